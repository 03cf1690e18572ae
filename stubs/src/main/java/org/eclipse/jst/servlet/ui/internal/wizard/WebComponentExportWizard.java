// Stand-in for org.eclipse.jst.servlet.ui.internal.wizard.WebComponentExportWizard (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.servlet.ui.internal.wizard;

public class WebComponentExportWizard extends org.eclipse.jface.wizard.Wizard {
    public boolean performFinish() { return true; }
    public java.lang.Object init(Object a0, org.eclipse.jface.viewers.IStructuredSelection a1) { return null; }
}
