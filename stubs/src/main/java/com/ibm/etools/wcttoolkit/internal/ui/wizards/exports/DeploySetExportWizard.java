// Stand-in for com.ibm.etools.wcttoolkit.internal.ui.wizards.exports.DeploySetExportWizard (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.wcttoolkit.internal.ui.wizards.exports;

public class DeploySetExportWizard extends org.eclipse.jface.wizard.Wizard {
    public boolean performFinish() { return true; }
    public void init(Object a0, org.eclipse.jface.viewers.StructuredSelection a1) { }
}
