// Stand-in for org.eclipse.wst.common.project.facet.core.IProjectFacet (Eclipse WTP faceted projects, not on Maven
// Central): a facet id with its known versions.
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IProjectFacet {
    String getId();
    String getLabel();
    java.util.Set getVersions();
    IProjectFacetVersion getVersion(String version);
    IProjectFacetVersion getLatestVersion();
    IProjectFacetVersion getLatestSupportedVersion(IRuntime runtime);
    boolean hasVersion(String version);
}
