/*
 * Collects a name and a value for a print session parameter. The name combo lists the
 * HostPrintSession default property names that are not also Session defaults, plus five fixed
 * names, sorted with the locale's Collator. Initial values are held until createDialogArea builds
 * the widgets. okPressed requires a non-empty name before reading both fields and closing with OK;
 * no other names are refused.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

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
 * PrintParameterDialog is used to collect the name and value of a print session
 * paramter using a name-value pair table.
 * @see com.ibm.eNetwork.beans.HOD.HostPrintSession#defaults() for names and possible
 *	values.
 */
public class PrintParameterDialog 
	extends Dialog 
	implements FocusListener {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    
	public String title;
	public String name;
	public String value;
	public Combo nameCombo;
	public Text valueText;
	

	public PrintParameterDialog(Shell shell, String parentTitle) {
		this(shell, parentTitle, null, null);
	}
	public PrintParameterDialog(Shell shell, String parentTitle, 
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
		// create the outer panel
        Composite panel = (Composite)super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
        panel.setLayout(layout);
        createLabel(panel, HatsPlugin.getString("PARAMETER_DIALOG_NAME"));
        nameCombo = createCombo(panel, "");
        
        fillNameCombo();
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
		GridData gridData = new GridData();
		// The combo has a fixed width of 150 pixels, while the value field fills the rest of the
		// row.
		gridData.widthHint = 150;
		combo.setLayoutData(gridData);
		return combo;
	}
	
    public void okPressed() {
        // Only an exactly empty name is refused, so a name of spaces passes. The fields are read
        // only after this check, so name and value keep their old values when the dialog stays
        // open.
        if (nameCombo.getText().equals("")) {
            MessageDialog.openInformation(getShell(),
                    HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"),
                    HatsPlugin.getString("PARAMETER_DIALOG_NAME_ERROR"));
        } else {
            // The name is stored as typed, untrimmed.
            name = nameCombo.getText();
            value = valueText.getText();
            setReturnCode(OK);
            close();
        }
    }

	public String getName() {
	    return name;
	}
	
	public void setName(String parmName) {
	    name = parmName;
	    // While the combo does not exist yet the name is only held; createDialogArea applies it
	    // after filling the list.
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

		// Retrieve session params so they can be removed
		// from the list of all available parameter names

        Properties smpProps = Session.defaults();
        Vector hiddenProps = new Vector(smpProps.size());
        Enumeration ekeys = smpProps.keys();
        while (ekeys.hasMoreElements()) {
          String key = (String)ekeys.nextElement();
          hiddenProps.addElement(key);
        }
          
        Properties workingProps = HostPrintSession.defaults();
        // The Collator sorts the names in locale order, and the TreeSet drops any name the
        // Collator treats as equal to one already added.
        TreeSet sortedProps = new TreeSet(Collator.getInstance());
        
        Enumeration keys = workingProps.keys();
        while (keys.hasMoreElements()) {
          String key = (String)keys.nextElement();
          // A key that is also a plain session default is skipped, leaving only print-specific
          // names.
          if (hiddenProps.contains(key)) {
            ; // Nothing to do -- do not add
          } else {
            sortedProps.add(key);
          }
        }
        // Add Special Props
        sortedProps.add("printDestination");
        sortedProps.add("printMimeType");
        sortedProps.add("printSaveAsExtension");
        sortedProps.add("separateFiles");
        sortedProps.add("pdfDebug");

        // The combo is cleared first, so refilling it does not duplicate entries.
        nameCombo.removeAll();
        Iterator ii = sortedProps.iterator();
        while ( ii.hasNext() ) {
          String key = (String)ii.next();
          nameCombo.add(key);
        }
      
	}
	/**
	 * Select the text in the value text field when it gains focus.
	 */
	public void focusGained(FocusEvent e) {
	    // Selects all text only when the value field gains focus, so typing replaces the old
	    // value.
	    if (e.getSource().equals(valueText)) 
	        valueText.selectAll();
	}

	public void focusLost(FocusEvent e) {
	}
}
