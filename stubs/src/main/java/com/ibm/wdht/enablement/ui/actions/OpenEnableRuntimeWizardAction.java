// Stand-in for com.ibm.wdht.enablement.ui.actions.OpenEnableRuntimeWizardAction (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.enablement.ui.actions;

public class OpenEnableRuntimeWizardAction {
    public java.lang.Object run() { return null; }
    public java.lang.Object run(Object a0) { return null; }
    public void setParentShell(Object a0) { }
}
