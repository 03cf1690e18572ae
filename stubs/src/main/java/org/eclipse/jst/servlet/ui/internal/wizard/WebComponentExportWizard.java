// Stand-in for org.eclipse.jst.servlet.ui.internal.wizard.WebComponentExportWizard (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.servlet.ui.internal.wizard;

public class WebComponentExportWizard extends org.eclipse.jface.wizard.Wizard {
    public boolean performFinish() { return true; }
    public void init(Object a0, org.eclipse.jface.viewers.IStructuredSelection a1) { }
}
