package com.ibm.hats.vme.dialog;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionUtils;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for adding or editing a macro variable's name, type and initial value. Passing null for
 * the variable means add mode; setMacroVariables must be called before the dialog is opened.
 */
public class MacroVariableDialog extends Dialog implements SelectionListener
{
	// GUI elements.
    private Combo typeCombo;
    private Text  nameText;
    private Text  valueText;
    // Possible (standard) variable types.
    private static final String[] STANDARD_TYPES =
    {
        "string", //$NON-NLS-1$
        "integer", //$NON-NLS-1$
        "double", //$NON-NLS-1$
        "boolean", //$NON-NLS-1$
        "field" //$NON-NLS-1$
    };
    private MacroVariables vars;
    // MacroValueIntf object being edited.
    private MacroValueIntf mvi;
    // Name of the variable as adjusted from the GUI text.
    private String varName;
    
	/**
	 * Creates the dialog.
	 * 
	 * @param parentShell the parent window
	 */
	public MacroVariableDialog(Shell parentShell)
	{
		this(parentShell, null);
	}
	
	/**
     * Creates the dialog.
     * 
     * @param parentShell the parent window
     */
    public MacroVariableDialog(Shell parentShell, MacroValueIntf mvi)
    {
        super(parentShell);
        this.mvi = mvi;
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) 
	{
		Composite c = (Composite) super.createDialogArea(parent);
		c.setLayout(new GridLayout(2, false));

		Label label = new Label(c, SWT.NONE);
		label.setText(Messages.getString("MacroVariableDialog.nameField")); //$NON-NLS-1$
        nameText = new Text(c, SWT.BORDER);
        GridData data = new GridData();
        data.widthHint = 200;
        nameText.setLayoutData(data);
		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats0539"); //$NON-NLS-1$

        label = new Label(c, SWT.NONE);
        label.setText(Messages.getString("MacroVariableDialog.typeField")); //$NON-NLS-1$
        typeCombo = new Combo(c, SWT.READ_ONLY | SWT.BORDER);
        // The standard types come first, so index 0 is always string. User-defined types are
        // appended after them and each one's type object is attached under its name with setData.
        typeCombo.setItems(STANDARD_TYPES);
        data = new GridData(GridData.FILL_HORIZONTAL);
        typeCombo.setLayoutData(data);
        // Fill combo with user defined types if there are any.
        fillUserDefinedTypes();
        typeCombo.select(0);
        typeCombo.addSelectionListener(this);
        InfopopUtil.setHelp(typeCombo, "com.ibm.hats.doc.hats0540"); //$NON-NLS-1$

        label = new Label(c, SWT.NONE);
        label.setText(Messages.getString("MacroVariableDialog.initialValueField")); //$NON-NLS-1$
        valueText = new Text(c, SWT.BORDER);
        data = new GridData();
        data.widthHint = 200;
        valueText.setLayoutData(data);
		InfopopUtil.setHelp(valueText, "com.ibm.hats.doc.hats0553"); //$NON-NLS-1$
        
		init();
		return c;
	}

	/**
	 * Adds any defined user types to the type combo box.
	 */
    private void fillUserDefinedTypes()
    {
        // Dereferences vars, so setMacroVariables must be called before the dialog area is
        // created.
        Vector types = vars.getUserTypes();
        if (types != null)
        {
            Enumeration elements = types.elements();
            while (elements.hasMoreElements())
            {
                String name = (String) elements.nextElement();
                typeCombo.add(name);
                // Store the user type object under its name.
                typeCombo.setData(name, vars.getUserType(name));
			}
        }
    }
    
	/**
	 * Sets the values of this dialogs GUI objects.
	 */
	public void init()
	{
		if (mvi != null)
		{
			nameText.setText(MacroActionUtils.adjustVarNameForGUI(mvi.getRaw()));
			int index = typeCombo.indexOf(mvi.getTypeString());
			if (index != -1)
			{
				typeCombo.select(index);
			}
			// Field variables have no initial value, so the value box is disabled instead of
			// filled.
			if (mvi.getTypeString().equals("field")) //$NON-NLS-1$
			{
			    valueText.setEnabled(false);
			}
			else
			{
			    valueText.setText(mvi.getInitialValue());
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#create()
	 */
	@Override
	public void create()
	{
		super.create();
		// Set a different title if the dialog was called for a different purpose.
		getShell().setText(
				mvi == null ? Messages.getString("MacroVariableDialog.addTitle") : Messages.getString("MacroVariableDialog.editTitle") //$NON-NLS-1$ //$NON-NLS-2$
		);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed()
	{
		// Stored in a field so getVariable can look the created variable up after the dialog
		// closes.
		varName = MacroVariables.adjustNameFromGUI(nameText.getText());
		String currentName = ""; //$NON-NLS-1$
		if (mvi != null)
		{
			currentName = mvi.getRaw();
		}
		
		String error = null;
		if (!MacroVariables.isValidName(varName))
		{
			error = Messages.getString("MacroVariableDialog.invalidName"); //$NON-NLS-1$
		}
		// Don't check this if we are merely editing
		// an existing variable.
		else if (!currentName.equals(varName))
		{
			if (vars.containsKey(varName))
			{
				error = Messages.getString("MacroVariableDialog.nameAlreadyUsed"); //$NON-NLS-1$
			}
			else if (vars.isDefinedUserType(nameText.getText()))
			{
				error = Messages.getString("MacroUserDefinedTypeDialog.nameAlreadyUsed"); //$NON-NLS-1$
			}
		}
		
		if (error == null)
		{
			// Needed for if createVariable() fails when editing a var.
			boolean currVarDeleted = false;
			try
			{
				// If we are editing this variable, remove it
				// from the MacroVariables object before
				// creating the edited one; that way, we don't get
				// complaints from adding a duplicate var.
				if (mvi != null)
				{
					vars.removeVariable(mvi.getRaw());
					currVarDeleted = true;
				}
				vars.createVariable(
					varName,
					typeCombo.getText(),
					valueText.getText()
				);
				mvi = (MacroValueIntf) vars.get(varName);
				// Only close the dialog if the variable has been created/
				// saved without error.
				super.okPressed();
			}
			catch (VariableException ve)
			{
				// Expression couldn't be parsed so the variable wasn't created.
				// Restore the original variable if it was removed.
				if (currVarDeleted)
				{
					// mvi still points to the original variable here because its reassignment only
					// happens after createVariable succeeds.
					vars.createVariable(mvi.getRaw(), mvi.getTypeString(), mvi.getInitialValue());
				}
				MessageDialog.openError(
					getShell(),
					Messages.getString("MacroVariableDialog.errorTitle"), //$NON-NLS-1$
					Messages.getString("MacroVariableDialog.invalidExpression") //$NON-NLS-1$
						+ Messages.getString("MacroVariableDialog.invalidExpressionQuotes") //$NON-NLS-1$
				);
			}
		}
		else
		{
			MessageDialog.openError(
					getShell(),
					Messages.getString("MacroVariableDialog.errorTitle"), //$NON-NLS-1$
					error
			);
		}
	}

    /**
	 * @return Returns the variable MacroValueIntf object.
	 */
	public MacroValueIntf getVariable() {
		return mvi;
	}
	
	/**
	 * Sets the MacroVariables object used by this dialog.
	 * 
	 * @param vars - MacroVariables object
	 */
	public void setMacroVariables(MacroVariables vars)
	{
		this.vars = vars;
	}
    
    /**
     * Gets the base-level default value for the given value type.
     * 
     * @param type the variable type
     */
    private String getDefaultValue(String type)
    {
        if (type.equalsIgnoreCase("integer")) { //$NON-NLS-1$
            return "0"; //$NON-NLS-1$
        }
        else if (type.equalsIgnoreCase("double")) { //$NON-NLS-1$
            return "0.0"; //$NON-NLS-1$
        }
        else if (type.equalsIgnoreCase("boolean")){ //$NON-NLS-1$
            return "false"; //$NON-NLS-1$
        }
        else {
            return ""; //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event)
    {
        // Do nothing by default.
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event)
    {
        if (event.getSource() == typeCombo)
        {
            if (typeCombo.getText().equals("field")) { //$NON-NLS-1$
                valueText.setEnabled(false);
            }
            else {
                valueText.setEnabled(true);
                // Switching type discards any typed value in favour of that type's default, which
                // avoids carrying over a value the new type cannot parse.
                valueText.setText(getDefaultValue(typeCombo.getText()));
            }
        }
    }
}
