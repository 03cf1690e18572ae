// Stand-in for com.ibm.wdht.enablement.ui.EnablementUiUtils (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement.ui;

public class EnablementUiUtils {
    public static org.eclipse.swt.widgets.Button createLicenseSettingsCheckbox(org.eclipse.swt.widgets.Composite a0) { return null; }
}
