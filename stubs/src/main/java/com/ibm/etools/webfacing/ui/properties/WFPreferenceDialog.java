// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project actions and property pages: WFPreferenceDialog, the dialog that shows a WebFacing project's property pages.
package com.ibm.etools.webfacing.ui.properties;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Shell;

public class WFPreferenceDialog extends PreferenceDialog {
    public WFPreferenceDialog(Shell parentShell, PreferenceManager manager) {
        super(parentShell, manager);
    }
}
