// Stand-in for org.eclipse.wst.common.project.facet.ui.IFacetWizardPage (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.project.facet.ui;

public interface IFacetWizardPage extends org.eclipse.jface.wizard.IWizardPage {
    default void setConfig(org.eclipse.wst.common.frameworks.datamodel.IDataModel a0) { }
    default void setWizard(Object a0) { }
}
