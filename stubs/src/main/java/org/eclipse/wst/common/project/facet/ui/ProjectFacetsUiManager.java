// Stand-in for org.eclipse.wst.common.project.facet.ui.ProjectFacetsUiManager (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.project.facet.ui;

public class ProjectFacetsUiManager {
    /**
     * Always an empty list in this stub. WTP's gives the wizard pages registered for the action.
     */
    public static java.util.List getWizardPages(java.lang.String a0) { return new java.util.ArrayList(); }
}
