/*
 * Watches a Text or Combo field as it is edited and, while a preference allows it, opens a warning
 * dialog when the entered name is not a Java identifier with a non-uppercase first letter. The
 * dialog is built once in the constructor and reused for each warning; modifyText reads the
 * widget's text and isValidName decides.
 */
package com.ibm.hats.studio.terminal;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.DoNotDisplayWarningDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PromptExtractNameValidator implements ModifyListener {

    private DoNotDisplayWarningDialog warningDialog;

    public PromptExtractNameValidator() {
        warningDialog = new DoNotDisplayWarningDialog(new Shell(Display.getCurrent()),
                HatsPlugin.getString("standardDialogTitle"),
                HatsPlugin.getString("PromptExtractNameWarning"),
                "DISPLAY_NAME_WARNING_PREF");
    }

    public void modifyText(ModifyEvent modifyEvent) {
        IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
        // When the preference is false no check runs; the same key is handed to the dialog.
        if (!store.getBoolean("DISPLAY_NAME_WARNING_PREF")) {
            return;
        }
        String name = null;
        Object source = modifyEvent.getSource();
        if (source instanceof Text) {
            Text textWidget = (Text) source;
            name = textWidget.getText();
        } else if (source instanceof Combo) {
            Combo comboWidget = (Combo) source;
            name = comboWidget.getText();
        }

        // Sources other than Text or Combo leave name null and are ignored.
        if (name != null) {
            if (!isValidName(name)) {
                warningDialog.open();
            }
        }
    }

    /**
     * Empty text counts as valid; for example "Account" fails on its capital, "2x" fails
     * JavaConventions, and "account" passes.
     */
    private boolean isValidName(String name) {
        boolean rc = true;

        if ("".equals(name)) { //$NON-NLS-1$
            return rc;
        } else if (Character.isUpperCase(name.charAt(0))) {
            // Names starting with an uppercase letter are not accepted
            rc = false;
        } else {
            // Now ask JavaConventions
            IStatus status = JavaConventions.validateIdentifier(name);
            // Only ERROR severity rejects, so warnings still count as valid.
            if (status.getSeverity() == IStatus.ERROR) {
                rc = false;
            }
        }
        return rc;
    }
}
