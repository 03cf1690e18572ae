// Stand-in for com.ibm.wdht.enablement.ui.actions.OpenEnableRuntimeWizardAction (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement.ui.actions;

public class OpenEnableRuntimeWizardAction {
    public void run() { }
    public void run(Object a0) { }
    public void setParentShell(Object a0) { }
}
