// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntimeComponentType {
    default java.lang.String getId() { return null; }
}
