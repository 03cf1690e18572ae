// Stand-in for com.ibm.wdht.enablement.ui.EnablementUiUtils (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement.ui;

public class EnablementUiUtils {
    /** The check box of a preference page that turns the license check at startup on or off, in the page's grid. */
    public static org.eclipse.swt.widgets.Button createLicenseSettingsCheckbox(org.eclipse.swt.widgets.Composite a0) {
        org.eclipse.swt.widgets.Button check = new org.eclipse.swt.widgets.Button(a0, org.eclipse.swt.SWT.CHECK);
        check.setText("Check the license settings at startup");
        return check;
    }
}
