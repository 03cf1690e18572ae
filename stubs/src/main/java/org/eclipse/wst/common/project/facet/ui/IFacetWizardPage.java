// Stand-in for org.eclipse.wst.common.project.facet.ui.IFacetWizardPage (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.ui;

public interface IFacetWizardPage extends org.eclipse.jface.wizard.IWizardPage {
    default void setConfig(org.eclipse.wst.common.frameworks.datamodel.IDataModel a0) { }
    default void setWizard(Object a0) { }
}
