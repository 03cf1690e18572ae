// Stand-in for com.ibm.etools.wcttoolkit.internal.ui.wizards.application.WCTAppWizard (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.wcttoolkit.internal.ui.wizards.application;

public class WCTAppWizard extends org.eclipse.jface.wizard.Wizard {
    public boolean performFinish() { return true; }
    public void init(Object a0, org.eclipse.jface.viewers.IStructuredSelection a1) { }
}
