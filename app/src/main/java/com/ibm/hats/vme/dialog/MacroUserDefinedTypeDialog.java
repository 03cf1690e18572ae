package com.ibm.hats.vme.dialog;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for adding or editing a user-defined type, given as a short name plus a Java class name.
 * Passing null for the type means add mode.
 */
public class MacroUserDefinedTypeDialog extends Dialog 
{
	// General.
	private MacroVariables vars;
	private Type type;
	
	// GUI elements.
	private Text nameText;
	private Text classText;
	/**
	 * Creates the dialog.
	 * 
	 * @param parentShell the parent window
	 */
	public MacroUserDefinedTypeDialog(Shell parentShell)
	{
		this(parentShell, null);
	}
	
	/**
	 * Creates the dialog.
	 * 
	 * @param parentShell the parent window
	 */
	public MacroUserDefinedTypeDialog(Shell parentShell, Type type)
	{
		super(parentShell);
		this.type = type;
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
		label.setText(Messages.getString("MacroUserDefinedTypeDialog.nameField")); //$NON-NLS-1$
		nameText = new Text(c, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 200;
		nameText.setLayoutData(data);
		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats0557"); //$NON-NLS-1$

        label = new Label(c, SWT.NONE);
        label.setText(Messages.getString("MacroUserDefinedTypeDialog.classField")); //$NON-NLS-1$
        classText = new Text(c, SWT.BORDER);
        data = new GridData();
        data.widthHint = 200;
        classText.setLayoutData(data);
        InfopopUtil.setHelp(classText, "com.ibm.hats.doc.hats0558"); //$NON-NLS-1$
        
        init();
		return c;
	}

	/**
	 * Sets the values of this dialogs GUI objects.
	 */
	public void init()
	{
		// Called from createDialogArea after the text fields exist; in add mode the fields stay
		// empty.
		if (type != null)
		{
			nameText.setText(type.getShortName());
			classText.setText(type.getName());
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#create()
	 */
	@Override
	public void create()
	{
		super.create();
		// Set a different title if the dialog was called for a different purpose.
		getShell().setText(
				type == null ? Messages.getString("MacroUserDefinedTypeDialog.addTitle") : Messages.getString("MacroUserDefinedTypeDialog.editTitle") //$NON-NLS-1$
		);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed()
	{
		String shortName = nameText.getText();
		String className = classText.getText();
		// Empty in add mode, so the uniqueness checks below always run for a new type.
		String currentShortName = "";
		String currentClassName = "";
		if (type != null)
		{
			currentShortName = type.getShortName();
			currentClassName = type.getName();
		}
		
		String error = null;
		// The short name shares a namespace with variables: it must not clash with another type's
		// short name or with an existing variable name.
		if (shortName.equals("") || !MacroVariables.isValidNameString(shortName, true)) //$NON-NLS-1$
		{
			error = Messages.getString("MacroVariableDialog.invalidName"); //$NON-NLS-1$
		}
		else if (vars != null && !currentShortName.equals(shortName))
		{
			if (vars.getUserTypes() != null && vars.isDefinedUserTypeShortName(shortName) )
			{
				error = Messages.getString("MacroUserDefinedTypeDialog.nameAlreadyUsed"); //$NON-NLS-1$
			}
			else if (vars.containsKey(MacroVariables.adjustNameFromGUI(shortName)))
			{
				error = Messages.getString("MacroVariableDialog.nameAlreadyUsed"); //$NON-NLS-1$
			}
		}
		// Check if the class is valid. If it already exists, return an error.
		if (error == null)
		{
			// The class must be a valid macro name and a valid Java class name. A class name
			// already owned by a type other than the one being edited is rejected.
			if (className.equals("") || !MacroVariables.isValidNameString(className, true) || !StudioFunctions.isValidJavaClassname(className, true)) //$NON-NLS-1$
			{
				error = Messages.getString("MacroUserDefinedTypeDialog.invalidClass"); //$NON-NLS-1$
			}
			else if (!currentClassName.equals(className)
					&& vars.getUserType(className) != null
					&& vars.getUserType(className) != type )
			{
				error = Messages.getString("MacroUserDefinedTypeDialog.invalidClass"); //$NON-NLS-1$
			}
		}

		if (error == null)
		{
			try
			{
				// Remove the old type before adding the edited one.
				if (type != null)
				{
					vars.removeType(type);
				}
				// Add the new type.
				vars.addUserDefinedType(shortName, className);
				// Replaces the field with the stored type object so getType returns what
				// MacroVariables now holds.
				type = vars.getUserType(className);
				super.okPressed();
			}
			catch (Exception e)
			{
				e.printStackTrace();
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
	 * Sets the MacroVariables object used by this dialog.
	 * 
	 * @param vars - MacroVariables object
	 */
	public void setMacroVariables(MacroVariables vars)
	{
		this.vars = vars;
	}
	
	/**
	 * Returns the type.
	 * 
	 * @return Type.
	 */
	public Type getType() {
		return type;
	}
	
}
