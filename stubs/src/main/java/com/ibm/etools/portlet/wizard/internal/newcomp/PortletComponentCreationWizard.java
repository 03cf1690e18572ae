// Stand-in for com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard (IDE tooling plug-in, not on Maven Central), a JFace wizard: only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.wizard.internal.newcomp;

public class PortletComponentCreationWizard extends org.eclipse.jface.wizard.Wizard {
    protected org.eclipse.wst.common.frameworks.datamodel.IDataModel createDataModel() { return null; }
    protected org.eclipse.jface.wizard.IWizardPage createFirstPage() { return null; }
    protected java.lang.String getFinalPerspectiveID() { return null; }
    public org.eclipse.jface.wizard.IWizardPage getNextPage(org.eclipse.jface.wizard.IWizardPage a0) { return null; }
    public void init(org.eclipse.ui.IWorkbench a0, org.eclipse.jface.viewers.IStructuredSelection a1) { }
    public boolean performFinish() { return false; }
}
