// Stand-in for com.ibm.etools.wcttoolkit.internal.ui.wizards.exports.DeploySetExportWizard (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.wcttoolkit.internal.ui.wizards.exports;

public class DeploySetExportWizard extends org.eclipse.jface.wizard.Wizard {
    public boolean performFinish() { return true; }
    public java.lang.Object init(Object a0, org.eclipse.jface.viewers.StructuredSelection a1) { return null; }
}
