// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntimeComponent {
    default org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType getRuntimeComponentType() { return null; }
    default org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion getRuntimeComponentVersion() { return null; }
}
