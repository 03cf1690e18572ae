package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.HostKeySelectionComposite;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.HScrolledComposite;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick host keys, custom keys and a display style; the properties passed in seed the
 * key composite and are replaced by its values on OK.
 */
public class InsertHostKeyDialog extends Dialog {

    protected static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    HostKeySelectionComposite keyComposite;
    String selectedKeys;
    String[][] customKeys;
    Label instructionLabel;
    TabOrderListener tabListener = new TabOrderListener();
    boolean displayAsButton;
    Properties properties;
    private boolean allowOneSelectionOnly;

    /**
     * Creates a new dialog
     */
    public InsertHostKeyDialog(Shell parent, Properties properties) {
        this(parent, properties, false);
    }

    /**
     * Creates a new dialog
     */
    public InsertHostKeyDialog(Shell parent, Properties properties, boolean allowOneSelectionOnly) {
        super(parent);
        this.properties = properties;
        // Selected keys stay empty and custom keys null unless OK is pressed.
        selectedKeys = ""; //$NON-NLS-1$
        // Unlike the application key dialog, this starts with buttons and does not read the saved
        // DISPLAY_AS setting, though okPressed writes it.
        displayAsButton = true;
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
        newShell.setText(HatsPlugin.getString("Insert_host_key_dlg_title")); //$NON-NLS-1$
        newShell.setImage(HatsPlugin.getImage("images/insertIndividualHostKey.gif")); //$NON-NLS-1$
    }

    /**
     * Create the dialog area. The content is as follows: Label Host key page
     */
    public Control createDialogArea(Composite parent) {

        HScrolledComposite scrolledComposite = new HScrolledComposite(parent, SWT.V_SCROLL);
        GridData data = new GridData(GridData.FILL_BOTH);
        scrolledComposite.setLayoutData(data);

        Composite composite = new Composite(scrolledComposite, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        instructionLabel = new Label(composite, SWT.LEFT | SWT.WRAP);

        instructionLabel.setText(HatsPlugin.getString(allowOneSelectionOnly ? "Insert_rcp_host_key_desc" : "Insert_host_key_desc")); //$NON-NLS-1$ //$NON-NLS-2$
        keyComposite = new HostKeySelectionComposite(composite, null, true, allowOneSelectionOnly);
        // A null properties object leaves the composite with its own defaults.
        if (properties != null) {
            keyComposite.setProperties(properties);
        }
        tabListener.addNode(keyComposite.getFirstButton(), null, instructionLabel);

        // The content must be given its full preferred size before becoming the scrolled content,
        // or nothing would be shown to scroll.
        Point pt = composite.computeSize(-1, -1);
        composite.setSize(pt);
        scrolledComposite.setContent(composite);

        return scrolledComposite;
    }

    /**
     * Add the tab order listener
     * 
     * @param parent -
     *            the parent dialog area
     */
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);

        // set up tab order listener
        tabListener.addNode(this.getButton(1), instructionLabel, null);
    }

    /**
     * When pressed, retrieve the values selected
     */
    public void okPressed() {
        selectedKeys = keyComposite.getSelectedKeys();
        customKeys = keyComposite.getCustomKeys();
        displayAsButton = keyComposite.getDisplayType() == 0;
        HatsPlugin.getDefault().getDialogSettings().put("DISPLAY_AS", displayAsButton ? "Button" : "Link"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Replaces the constructor's properties, so getProperties returns the edited values only
        // after OK.
        properties = keyComposite.getProperties();
        super.okPressed();
    }

    /**
     * Get the list of selected keys
     */
    public String getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * Returns the custom keys properties
     */
    public String[][] getCustomKeys() {
        return customKeys;
    }

    /**
     * Returns key properties
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     *Return the type of display (buttons or links)
     */
    public boolean displayAsButton() {
        return displayAsButton;
    }
}
