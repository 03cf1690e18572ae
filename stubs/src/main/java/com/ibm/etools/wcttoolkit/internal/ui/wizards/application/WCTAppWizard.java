// Stand-in for com.ibm.etools.wcttoolkit.internal.ui.wizards.application.WCTAppWizard (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.wcttoolkit.internal.ui.wizards.application;

public class WCTAppWizard extends org.eclipse.jface.wizard.Wizard {
    public boolean performFinish() { return true; }
    public java.lang.Object init(Object a0, org.eclipse.jface.viewers.IStructuredSelection a1) { return null; }
}
