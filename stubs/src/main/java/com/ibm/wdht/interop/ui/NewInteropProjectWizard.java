// Stand-in for com.ibm.wdht.interop.ui.NewInteropProjectWizard (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.interop.ui;

public class NewInteropProjectWizard extends org.eclipse.jface.wizard.Wizard {
    public NewInteropProjectWizard(com.ibm.wdht.interop.ProjectInfo[] a0, com.ibm.wdht.interop.ProjectInfo[] a1, org.eclipse.core.resources.IProject a2) { }
    public boolean performFinish() { return true; }
    public java.lang.Object init(org.eclipse.ui.IWorkbench a0, org.eclipse.jface.viewers.IStructuredSelection a1) { return null; }
}
