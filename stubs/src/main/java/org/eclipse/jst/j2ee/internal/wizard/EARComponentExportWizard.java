// Stand-in for org.eclipse.jst.j2ee.internal.wizard.EARComponentExportWizard (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.internal.wizard;

public class EARComponentExportWizard extends org.eclipse.jface.wizard.Wizard {
    public boolean performFinish() { return true; }
    public java.lang.Object init(Object a0, org.eclipse.jface.viewers.IStructuredSelection a1) { return null; }
}
