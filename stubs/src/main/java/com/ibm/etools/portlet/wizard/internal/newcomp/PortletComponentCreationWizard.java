// Stand-in for com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard (IDE tooling plug-in, not on
// Maven Central), the new portlet project wizard of File > New: its data model comes from createDataModel (made once,
// on first use), its first page from createFirstPage; Finish runs the model's default operation.
package com.ibm.etools.portlet.wizard.internal.newcomp;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletComponentCreationWizard extends org.eclipse.jface.wizard.Wizard implements org.eclipse.ui.INewWizard {
    private IDataModel model;

    public IDataModel getDataModel() {
        if (model == null) model = createDataModel();
        return model;
    }
    protected org.eclipse.wst.common.frameworks.datamodel.IDataModel createDataModel() { return null; }
    protected org.eclipse.jface.wizard.IWizardPage createFirstPage() { return new PortletComponentCreationPage(getDataModel()); }
    public void addPages() { addPage(createFirstPage()); }
    protected java.lang.String getFinalPerspectiveID() { return null; }
    public org.eclipse.jface.wizard.IWizardPage getNextPage(org.eclipse.jface.wizard.IWizardPage a0) { return super.getNextPage(a0); }
    public void init(org.eclipse.ui.IWorkbench a0, org.eclipse.jface.viewers.IStructuredSelection a1) { }
    /** Runs the model's operation; its error is shown on the current page. */
    public boolean performFinish() {
        IStatus status;
        try {
            status = getDataModel().getDefaultOperation().execute(new NullProgressMonitor(), null);
        } catch (org.eclipse.core.commands.ExecutionException e) {
            status = new org.eclipse.core.runtime.Status(IStatus.ERROR, "com.ibm.etools.portlet.wizard", e.getMessage(), e);
        }
        if (!status.isOK() && getContainer() != null && getContainer().getCurrentPage() instanceof org.eclipse.jface.wizard.WizardPage)
            ((org.eclipse.jface.wizard.WizardPage) getContainer().getCurrentPage()).setErrorMessage(status.getMessage());
        return status.isOK();
    }
}
