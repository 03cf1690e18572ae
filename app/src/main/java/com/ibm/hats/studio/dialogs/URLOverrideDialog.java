/*
 * Shows a dialog where the user enters or picks a connection parameter name. The editable combo is
 * filled with the names from CommonFunctions.getSupportedHodConnectionParamNames(true). A name
 * given to the constructor or to setName is kept in the field and pushed into the combo once
 * createDialogArea has built it. okPressed refuses an empty name, otherwise stores the combo text
 * in name and closes with OK, so callers read getName after open returns. The value passed in is
 * only held and returned by getValue.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class URLOverrideDialog extends Dialog implements FocusListener
{
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public String title;
	public String name;
	public String value;
	public Combo nameCombo;
	public Text valueText;
	
	/**
	 * Constructor
	 * @param parent
	 * @param title
	 */
	public URLOverrideDialog(Shell parent, String title) {
		// Passes null for both name and value, so createDialogArea leaves the combo text empty and
		// getValue returns null unless setValue is called.
		this(parent, title, null, null);
	}

	/**
	 * Constructor
	 * @param parent
	 * @param title
	 * @param name
	 * @param value
	 */
	public URLOverrideDialog(Shell parent, String title, String name, String value) {
		super(parent);
		this.title = title;
		this.name = name;
		this.value = value;
	}
	
    /**
     * Method configureShell.
     * @param newShell
     */
    @Override
	public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
    }
    
    /**
     * 
     * @param parent
     * @return Control
     */
    @Override
	public Control createDialogArea(Composite parent) {
        // The two-column grid puts the label in the first column and the combo in the second.
        Composite composite = (Composite) super.createDialogArea(parent);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
        composite.setLayout(layout);
        
		createLabel(composite, HatsPlugin.getString("PARAMETER_DIALOG_NAME"));
		nameCombo = createCombo(composite, "");
		// The items are filled before setName writes the preset name. Because the combo is
		// SWT.DROP_DOWN without READ_ONLY it is editable, so a preset name that is not in the list
		// still shows as typed text.
		fillNameCombo();
        setName(name);
        InfopopUtil.setHelp(nameCombo, "com.ibm.hats.doc.hats0125");        
                    
        return composite;
    }

	/**
	 * 
	 * @param parent
	 * @param text
	 * @return Label
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}
	
	/**
	 * 
	 * @param parent
	 * @param text
	 * @return Text
	 */
	private Text createText(Composite parent, String text) {
		Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER);
		textField.setText(text);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		textField.setLayoutData(gridData);

		return textField;
	}

	/**
	 *	Create a combo.
	 */
	private Combo createCombo(Composite parent, String text) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);
		combo.setText(text);
		GridData gridData = new GridData();
		gridData.widthHint = 150;
		combo.setLayoutData(gridData);
		return combo;
	}
	
	@Override
	public void okPressed()
	{
		// An empty combo text shows an information box and leaves the dialog open. The text is not
		// trimmed, so a name of a single space is accepted and stored as " ".
		if (nameCombo.getText().equals("")) {
			MessageDialog.openInformation(
					getShell(), HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"),
					HatsPlugin.getString("PARAMETER_DIALOG_NAME_ERROR"));
		} else {
			// The stored name is the raw combo text, either typed or selected, and it replaces any
			// name given earlier.
			this.name = nameCombo.getText();
			setReturnCode(OK);
			close();
		}
	}
	
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        this.name = name;
        // Before createDialogArea runs, nameCombo is null, so only the field is set. The stored
        // value is applied when the combo is built.
        if (nameCombo != null && name != null) {
            nameCombo.setText(name);
        }
    }
    /**
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }
    /**
     * @param value
     *            The value to set.
     */
    public void setValue(String value) {
        this.value = value;
        if (valueText != null && value != null) {
            valueText.setText(value);
        }
    }
    
    
    private void fillNameCombo() {
    	Set s = CommonFunctions.getSupportedHodConnectionParamNames(true);
    	// The combo items follow the iteration order of the returned Set.
    	String[] items = (String[]) s.toArray(new String[s.size()]);
    	nameCombo.setItems(items);
    }

	public void focusGained(FocusEvent e) {
		// set text to be selected.
		if (e.getSource() == valueText) {
			// Selecting all text means the first keystroke after focus replaces the whole value
			// rather than adding to it.
			valueText.selectAll();
		}

	}

	public void focusLost(FocusEvent e) {
	}

}
