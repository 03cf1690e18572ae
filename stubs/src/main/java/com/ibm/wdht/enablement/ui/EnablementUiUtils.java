// Stand-in for com.ibm.wdht.enablement.ui.EnablementUiUtils (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.enablement.ui;

public class EnablementUiUtils {
    public static org.eclipse.swt.widgets.Button createLicenseSettingsCheckbox(org.eclipse.swt.widgets.Composite a0) { return null; }
}
