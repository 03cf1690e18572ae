// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntimeComponent {
    default org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType getRuntimeComponentType() { return null; }
    default org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion getRuntimeComponentVersion() { return null; }
}
