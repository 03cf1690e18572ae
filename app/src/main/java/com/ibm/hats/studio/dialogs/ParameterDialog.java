/*
 * Collects a name and a value for a session connection parameter. The name combo lists the
 * supported connection parameter names minus an excluded set. okPressed also rejects those
 * excluded names when they are typed and names the settings tab where each one belongs. Values
 * given to the constructor or setters reach the widgets once createDialogArea has built them, and
 * name and value are read back from the widgets only in okPressed.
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

/**
 * ParameterDialog is used to collect the name and value of a session
 * paramter using a name-value pair table.
 */
public class ParameterDialog 
	extends Dialog 
	implements FocusListener {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    
	public String title;
	public String name;
	public String value;
	public Combo nameCombo;
	public Text valueText;
	
	/**
	 * Parameters set elsewhere in the connection settings. They are removed from the combo list
	 * and refused in okPressed, compared after trimming and ignoring case.
	 */
	private static String[] excludedParameterNames =
	        {"host", "port", "codePage",  "screenSize", "sessionType", 
	            "VTTerminalType", "SSL", "workstationID", "LUName"};

	public ParameterDialog(Shell shell, String parentTitle) {
		this(shell, parentTitle, null, null);
	}
	public ParameterDialog(Shell shell, String parentTitle, 
		String nameIn, String valueIn) {
		super(shell);
		title = parentTitle;
		name = nameIn;
		value = valueIn;
	}
	
    public void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(title);
    }	

    public Control createDialogArea(Composite parent) {
        Composite panel = (Composite)super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;

        panel.setLayout(layout);
        GridData tmpData = new GridData();
        // The panel asks for a width of 250 pixels.
        tmpData.widthHint = 250;
        panel.setLayoutData(tmpData);
        createLabel(panel, HatsPlugin.getString("PARAMETER_DIALOG_NAME"));
        nameCombo = createCombo(panel, "");
        fillNameCombo();
        // Goes through setName, so a null name leaves the combo empty instead of failing.
        setName(name);
        InfopopUtil.setHelp(nameCombo, 
            "com.ibm.hats.doc.hats0125");
        createLabel(panel, HatsPlugin.getString("PARAMETER_DIALOG_VALUE"));
        valueText = createText(panel, "");
	    valueText.addFocusListener(this);
        setValue(value);
        InfopopUtil.setHelp(valueText, 
            "com.ibm.hats.doc.hats0126");
        
        return panel;
    }
	
	private Label createLabel(Composite parent, String txt) {
		Label lbl = new Label(parent, SWT.HORIZONTAL);
		lbl.setText(txt);
		return lbl;
	}
	
	private Text createText(Composite parent, String txt) {
		Text text = new Text(parent, SWT.SINGLE|SWT.BORDER);
		text.setText(txt);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}
	
	private Combo createCombo(Composite parent, String txt) {
		Combo combo = new Combo(parent,  SWT.DROP_DOWN|SWT.BORDER);
		combo.setText(txt);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(gridData);
		return combo;
	}
	
    public void okPressed() {
        // Both fields are read before validation, so name and value hold the typed text even when
        // an error keeps the dialog open.
        name = nameCombo.getText();
        value = valueText.getText();
        boolean allow = true;
        for (int i = 0; i < excludedParameterNames.length; i++) {
            // For example " ssl " trims to "ssl", matches "SSL" ignoring case, and is refused.
            if (excludedParameterNames[i].trim().equalsIgnoreCase(name.trim())) {
                allow = false;
                break;
            }
        }
        // A blank name is checked first, so its message takes priority over the exclusion check.
        if (name.trim().equals("")) {
            MessageDialog.openInformation(getShell(),
                    HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"),
                    HatsPlugin.getString("PARAMETER_DIALOG_NAME_ERROR"));
            nameCombo.setFocus();
        }
        else if (!allow) {
            String whichTab = HatsPlugin.getString("Conn_basic_settings");
            // workstationID and LUName point to the advanced settings tab, SSL to the security
            // tab, and the other excluded names to the basic tab.
            if (name.trim().equalsIgnoreCase("workstationID") || name.trim().equalsIgnoreCase("LUName"))
                whichTab = HatsPlugin.getString("Conn_advanced_settings");
            else if (name.trim().equalsIgnoreCase("SSL"))
                whichTab = HatsPlugin.getString("Conn_security_settings");
            String errMsg = HatsPlugin.getString("PARAMETER_DIALOG_NAME_CANNOT_SET", name)
                + " " + HatsPlugin.getString("PARAMETER_DIALOG_NAME_CORRECT_TAB", whichTab);
            MessageDialog.openError(getShell(), 
                    HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"), errMsg);
            nameCombo.setFocus();
        } else {
            // Closes with OK directly; the stored name keeps any surrounding spaces.
            setReturnCode(OK);
            close();
        }
    }

	public String getName() {
	    return name;
	}
	
	public void setName(String parmName) {
	    name = parmName;
	    // Before createDialogArea runs the combo is null, so the name is only held and applied
	    // later. A null name never reaches the widget.
	    if (nameCombo != null && name != null) 
	        nameCombo.setText(name);
	}
	
	public String getValue() {
	    return value;
	}
	
	public void setValue(String parmValue) {
	    value = parmValue;

	    if (valueText != null && value != null) 
	        valueText.setText(value);
	}
	
	private void fillNameCombo() {
        // The excluded names are removed from the returned set before it fills the combo.
        Set set = CommonFunctions.getSupportedHodConnectionParamNames(false);
        for (int i = 0; i < excludedParameterNames.length; i++)
            set.remove(excludedParameterNames[i]);
        // Items follow the set's iteration order.
        String[] items = (String[]) set.toArray(new String[set.size()]);
        int numVisSize = set.size();
        // At most 25 rows are visible at once: 40 names show 25, while 10 names show 10.
        if (numVisSize > 25) {
            numVisSize = 25;
        }
        nameCombo.setVisibleItemCount(numVisSize);
        nameCombo.setItems(items);
        
	}
	/**
	 * Select the text in the value text field when it gains focus.
	 */
	public void focusGained(FocusEvent e) {
	    // An identity check is enough, because only valueText registers this listener.
	    if (e.getSource() == valueText) 
	        valueText.selectAll();
	}

	public void focusLost(FocusEvent e) {
	}
}
