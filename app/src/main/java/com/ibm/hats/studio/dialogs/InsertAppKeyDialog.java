/*
 * Shows a modal dialog where the user picks application keys and chooses whether they render as
 * buttons or links. The constructor reads the remembered "DISPLAY_AS" dialog setting, and
 * createDialogArea preselects the display combo from it. okPressed copies the key selection and
 * combo choice into fields and writes the choice back to the settings before closing. Callers read
 * getSelectedKeys and displayAsButton after the dialog returns. The allowOneSelectionOnly flag
 * switches the instruction text, the selection composite's mode and the singular/plural combo
 * labels.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.AppKeySelectionComposite;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class InsertAppKeyDialog extends Dialog {

    protected static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    AppKeySelectionComposite keyComposite;
    Combo displayType;
    /**
     * Starts as "" and changes only in okPressed, so a cancelled dialog reports an empty
     * selection.
     */
    String selectedKeys;
    TabOrderListener tabListener = new TabOrderListener();
    Label instructionLabel;
    /**
     * True means buttons. It is seeded from the saved setting and overwritten only on OK.
     */
    boolean displayAsButton;
    private boolean allowOneSelectionOnly;
    
    public InsertAppKeyDialog(Shell parent) {
        this(parent, false);
    }

    public InsertAppKeyDialog(Shell parent, boolean allowOneSelectionOnly) {
        super(parent);
        selectedKeys = ""; //$NON-NLS-1$
        String displayAsStr = HatsPlugin.getDefault().getDialogSettings().get("DISPLAY_AS"); //$NON-NLS-1$
        // Any value other than exactly "Link" gives buttons, including null when nothing has been
        // saved yet: null gives !false, which is true.
        displayAsButton = !"Link".equals(displayAsStr); //$NON-NLS-1$
        this.allowOneSelectionOnly = allowOneSelectionOnly;
    }

    /**
     * Set the title and icon of the dialog
     * 
     * @param newShell -
     *            the new shell
     */
    public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(HatsPlugin.getString("Insert_app_key_dlg_title")); //$NON-NLS-1$
        newShell.setImage(HatsPlugin.getImage("images/insertIndividualAppKey.gif")); //$NON-NLS-1$
    }

    /**
     * Create the dialog area. The content is as follows: Label, app key selection, display type
     */
    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        instructionLabel = new Label(composite, SWT.LEFT | SWT.WRAP);
        instructionLabel.setText(HatsPlugin.getString(allowOneSelectionOnly ? "Insert_rcp_app_key_desc" : "Insert_app_key_desc")); //$NON-NLS-1$ //$NON-NLS-2$
        keyComposite = new AppKeySelectionComposite(composite, allowOneSelectionOnly);

        Composite childComp = new Composite(composite, SWT.NONE);
        GridLayout childLayout = new GridLayout();
        childLayout.numColumns = 2;
        childLayout.marginWidth = 10;
        childComp.setLayout(childLayout);
        childComp.setLayoutData(new GridData(GridData.FILL_BOTH));

        Label label1 = new Label(childComp, SWT.LEFT);
        label1.setText(HatsPlugin.getString("APP_KEYPAD_DISPLAY_AS")); //$NON-NLS-1$

        displayType = new Combo(childComp, SWT.READ_ONLY);
        displayType.setLayoutData(new GridData());
        // Button must stay before link in both branches, because index 0 is read as "button" at
        // the preselect below and in okPressed.
        if (allowOneSelectionOnly) {
            displayType.add(HatsPlugin.getString("Host_keypad_button"));
            displayType.add(HatsPlugin.getString("Host_keypad_link"));
        }
        else {
            displayType.add(HatsPlugin.getString("Host_keypad_buttons"));
            displayType.add(HatsPlugin.getString("Host_keypad_links"));
        }
        // Maps the flag to the combo order: true selects 0 (button), false selects 1 (link).
        displayType.select(displayAsButton ? 0 : 1);
        InfopopUtil.setHelp(displayType, "com.ibm.hats.doc.hats2003"); //$NON-NLS-1$

        // set up tab order listener
        tabListener.addNode(keyComposite.getResetButton(), null, instructionLabel);
        return composite;
    }

    /**
     * Add the tab order listener
     * 
     * @param parent -
     *            the parent dialog area
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // The Cancel button (id 1) exists only after the superclass creates the button bar, so it
        // can be registered with the tab listener only after this call.
        super.createButtonsForButtonBar(parent);

        // set up tab order listener
        tabListener.addNode(this.getButton(1), instructionLabel, null);
    }

    /**
     * When pressed, retrieve the values selected
     */
    public void okPressed() {
        selectedKeys = keyComposite.getSelectedKeys();
        // Index 0 is the button entry, so any other index, including -1 for no selection, means
        // links.
        displayAsButton = displayType.getSelectionIndex() == 0;
        // Persisting the choice makes the next dialog open with the same choice. The constructor
        // tests only for "Link", so "Button" is simply the other case.
        HatsPlugin.getDefault().getDialogSettings().put("DISPLAY_AS", displayAsButton ? "Button" : "Link"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Values are read before this call because it closes the dialog and disposes the widgets.
        super.okPressed();
    }

    /**
     * Get the list of selected keys
     */
    public String getSelectedKeys() {
        return selectedKeys;
    }

    /**
     *Return the type of display (buttons or links)
     */
    public boolean displayAsButton() {
        return displayAsButton;
    }
}
