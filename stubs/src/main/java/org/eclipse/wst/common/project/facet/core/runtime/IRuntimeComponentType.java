// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntimeComponentType {
    default java.lang.String getId() { return null; }
}
