// Stand-in for org.eclipse.wst.common.project.facet.core.ProjectFacetsManager (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core;

public class ProjectFacetsManager {
    public static org.eclipse.wst.common.project.facet.core.IFacetedProject create(Object a0, Object a1, org.eclipse.core.runtime.IProgressMonitor a2) { return null; }
    public static org.eclipse.wst.common.project.facet.core.IFacetedProject create(org.eclipse.core.resources.IProject a0) { return null; }
    public static org.eclipse.wst.common.project.facet.core.IProjectFacet getProjectFacet(java.lang.String a0) { return null; }
}
