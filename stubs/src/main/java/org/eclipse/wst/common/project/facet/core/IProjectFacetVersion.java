// Stand-in for org.eclipse.wst.common.project.facet.core.IProjectFacetVersion (Eclipse WTP faceted projects, not on
// Maven Central): one version of a facet.
package org.eclipse.wst.common.project.facet.core;

public interface IProjectFacetVersion {
    IProjectFacet getProjectFacet();
    String getVersionString();
    IActionDefinition getActionDefinition(java.util.Set base, IFacetedProject.Action.Type type)
        throws org.eclipse.core.runtime.CoreException;
}
