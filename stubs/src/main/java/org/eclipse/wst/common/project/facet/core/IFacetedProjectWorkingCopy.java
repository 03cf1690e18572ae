// Stand-in for org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy (Eclipse WTP faceted projects,
// not on Maven Central): pending facet additions that are applied on commit.
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IFacetedProjectWorkingCopy {
    void addProjectFacet(IProjectFacetVersion version);
    void removeProjectFacet(IProjectFacetVersion version);
    java.util.Set getProjectFacets();
    IStatus validate();
    void commitChanges(IProgressMonitor monitor) throws CoreException;
    void dispose();
}
