// Stand-in for com.ibm.etools.webtools.dojo.core.projectsetup.model.ProjectSetupWizardModelProvider (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webtools.dojo.core.projectsetup.model;

public class ProjectSetupWizardModelProvider {
    public org.eclipse.wst.common.project.facet.core.IFacetedProject create() { return null; }
    public org.eclipse.wst.common.frameworks.datamodel.IDataModel getDataModel() { return null; }
}
