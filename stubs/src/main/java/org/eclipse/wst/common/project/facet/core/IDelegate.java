// Stand-in for org.eclipse.wst.common.project.facet.core.IDelegate (Eclipse WTP faceted projects, not on Maven
// Central): the code a facet action (install, uninstall, version change) runs on a project, named by a facet's
// plug-in extension.
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IDelegate {
    void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException;
}
