// Stand-in for org.eclipse.wst.common.project.facet.core.internal.FacetedProjectNature (Eclipse WTP faceted projects,
// not on Maven Central): the nature of a faceted project (declared by the stand-in plug-in
// stubs/plugins/org.eclipse.wst.common.project.facet.core), which ProjectFacetsManager gives a project it makes faceted
// and looks for before it reads the project's facet settings; it adds no builder (WTP's facet validation is left out).
package org.eclipse.wst.common.project.facet.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public class FacetedProjectNature implements IProjectNature {
    private IProject project;

    public void configure() { }
    public void deconfigure() { }
    public IProject getProject() { return project; }
    public void setProject(IProject project) { this.project = project; }
}
