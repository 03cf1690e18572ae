// Stand-in for com.ibm.wdht.interop.ui.NewInteropProjectWizard (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.interop.ui;

public class NewInteropProjectWizard extends org.eclipse.jface.wizard.Wizard {
    public NewInteropProjectWizard(com.ibm.wdht.interop.ProjectInfo[] a0, com.ibm.wdht.interop.ProjectInfo[] a1, org.eclipse.core.resources.IProject a2) { }
    public boolean performFinish() { return true; }
    public void init(org.eclipse.ui.IWorkbench a0, org.eclipse.jface.viewers.IStructuredSelection a1) { }
}
