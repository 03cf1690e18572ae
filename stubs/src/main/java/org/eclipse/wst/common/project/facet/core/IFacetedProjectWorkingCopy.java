// Stand-in for org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core;

public interface IFacetedProjectWorkingCopy {
    default java.lang.Object addProjectFacet(org.eclipse.wst.common.project.facet.core.IProjectFacetVersion a0) { return null; }
    default void dispose() { }
    default org.eclipse.core.runtime.IStatus validate() { return null; }
}
