// Stand-in for org.eclipse.wst.common.project.facet.core.IProjectFacet (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core;

public interface IProjectFacet {
    default java.lang.String getLabel() { return null; }
    default org.eclipse.wst.common.project.facet.core.IProjectFacetVersion getLatestSupportedVersion(org.eclipse.wst.common.project.facet.core.runtime.IRuntime a0) { return null; }
    default org.eclipse.wst.common.project.facet.core.IProjectFacetVersion getLatestVersion() { return null; }
    default org.eclipse.wst.common.project.facet.core.IProjectFacetVersion getVersion(java.lang.String a0) { return null; }
}
