// Stand-in for org.eclipse.wst.common.project.facet.ui.ProjectFacetsUiManager (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.ui;

public class ProjectFacetsUiManager {
    public static java.util.List getWizardPages(java.lang.String a0) { return null; }
}
