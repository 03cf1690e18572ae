// Stand-in for org.eclipse.wst.common.project.facet.core.IFacetedProject (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core;

public interface IFacetedProject {
    default org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy createWorkingCopy() { return null; }
    default java.util.Set getFixedProjectFacets() { return null; }
    default org.eclipse.wst.common.project.facet.core.IProjectFacetVersion getInstalledVersion(org.eclipse.wst.common.project.facet.core.IProjectFacet a0) { return null; }
    default org.eclipse.wst.common.project.facet.core.runtime.IRuntime getPrimaryRuntime() { return null; }
    default java.lang.Object getProjectFacetVersion(org.eclipse.wst.common.project.facet.core.IProjectFacet a0) { return null; }
    default boolean hasProjectFacet(Object a0) { return false; }
    default java.lang.Object installProjectFacet(org.eclipse.wst.common.project.facet.core.IProjectFacetVersion a0, Object a1, org.eclipse.core.runtime.IProgressMonitor a2) { return null; }
    default java.lang.Object modify(java.util.Set a0, org.eclipse.core.runtime.IProgressMonitor a1) { return null; }
    default void setFixedProjectFacets(java.util.Set a0) { }
    default void setTargetedRuntimes(java.util.HashSet a0, org.eclipse.core.runtime.IProgressMonitor a1) { }
    default java.lang.Object uninstallProjectFacet(java.lang.Object a0, Object a1, org.eclipse.core.runtime.IProgressMonitor a2) { return null; }
    public static class Action {
    }
}
