/*
 * Builds the editing panel for a macro action that assigns a new value to an existing macro
 * variable. It shows a read-only list of the macro's variables, a read-only display of the chosen
 * variable's type, and an editable value field. init loads these widgets from an existing
 * MacroActionVarUpdate. Choosing a variable or editing the value calls validate, which checks that
 * a variable is chosen and that the value parses as an expression of that variable's type.
 * getActionModels packs the current name and value into a new action model, and all variable
 * lookups go through the MacroVariables held by contextInfo.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.beans.HOD.MacroActionVarUpdate;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MacroActionVariableUpdateComposite extends AbstractMacroActionComposite implements SelectionListener, ModifyListener
{
	private Combo variableDropdown;
	private Text  typeText;
	private Text  valueText;

	/**
	 * @param parent
	 * @param contextInfo
	 */
	public MacroActionVariableUpdateComposite(Composite parent, MacroActionContextInfo contextInfo)
	{
		super(parent, contextInfo);
		GridLayout layout = new GridLayout(2, false);
		setLayout(layout);
		GridData data = new GridData();
		data.widthHint = 160;
		setLayoutData(data);

		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroActionVariableUpdateComposite.varField"));
		// Read-only, so the text can only be one of the listed names or empty; validate relies on
		// this when it treats an unselected index as an error.
		variableDropdown = new Combo(this, SWT.READ_ONLY | SWT.BORDER);
		variableDropdown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The dropdown's selection and the value field's edits both report to this object, and
		// each ends in validate(true), so errors show while the user works.
		variableDropdown.addSelectionListener(this);
		InfopopUtil.setHelp(variableDropdown, "com.ibm.hats.doc.hats5427"); //$NON-NLS-1$

		label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroVariableDialog.typeField"));
		typeText = new Text(this, SWT.READ_ONLY | SWT.BORDER);
		typeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(typeText, "com.ibm.hats.doc.hats5428"); //$NON-NLS-1$

		label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroActionVariableUpdateComposite.valueField"));
		valueText = new Text(this, SWT.BORDER);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueText.addModifyListener(this);
		InfopopUtil.setHelp(valueText, "com.ibm.hats.doc.hats5429"); //$NON-NLS-1$

		// Initialize the variable combo with all variables found in the macro.
		if (contextInfo.getVariables() != null)
		{
			MacroVariables vars = contextInfo.getVariables();
			Vector varNames = vars.getVarNames();
			if (varNames != null)
			{
				Iterator iterator = varNames.iterator();
				while (iterator.hasNext())
				{
					String str = (String) iterator.next();
					// Names are listed in GUI form; every later read of the combo text goes back
					// through MacroVariables.adjustNameFromGUI before the name is looked up or
					// stored.
					variableDropdown.add(MacroActionUtils.adjustVarNameForGUI(str));
				}
			}
		}
		// With no variables there is nothing to assign, so the value field is locked; validate
		// reports the noVars message for the same case.
		if (variableDropdown.getItemCount() == 0)
		{
			valueText.setEditable(false);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.vme.composites.macroActions.AbstractMacroActionComposite#getActionModels()
	 */
	@Override
	public MacroActionModel[] getActionModels()
	{
		MacroActionVarUpdate action = (MacroActionVarUpdate) MacroActionUtils.createMacroAction(MacroActionVarUpdate.class, contextInfo);
		MacroActionModel actionModel = null;
		// The stored name is the GUI name converted back, for example the inverse of what
		// adjustVarNameForGUI produced when the list was filled.
		action.setName(MacroVariables.adjustNameFromGUI(variableDropdown.getText()));
		action.setValue(valueText.getText());
		actionModel = MacroModelFactory.getInstance().createMacroActionModel(action);
		return new MacroActionModel[]
		{ actionModel };
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.vme.composites.macroActions.AbstractMacroActionComposite#init(com.ibm.hats.vme.model.MacroActionModel)
	 */
	@Override
	public void init(MacroActionModel actionModel)
	{
		if (actionModel.getHodMacroAction() instanceof MacroActionVarUpdate)
		{
			MacroActionVarUpdate action = (MacroActionVarUpdate) actionModel.getHodMacroAction();
			variableDropdown.setText(MacroActionUtils.adjustVarNameForGUI(action.getName()));
			// Passing false only refreshes the type field; validating here would run against the
			// value field before it holds the action's value.
			handleVariableSelected(false);
			// The listener is detached so loading the saved value does not fire modifyText and
			// show error messages during initialisation.
			valueText.removeModifyListener(this);
			valueText.setText(action.getValue());
			valueText.addModifyListener(this);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.vme.composites.macroActions.AbstractMacroActionComposite#validate(boolean)
	 */
	@Override
	public void validate(boolean showErrorMessages)
	{
		String error = null;
		// Checks run from cheapest to costliest: no variables at all, then no selection, then an
		// expression parse that needs a selected variable's type.
		if (variableDropdown.getItemCount() == 0)
		{
			error = Messages.getString("MacroActionVariableUpdateComposite.noVars");
		}
		else if (variableDropdown.getSelectionIndex() == -1 || variableDropdown.getText().trim().equals(""))
		{
			error = Messages.getString("MacroActionVariableUpdateComposite.noVarSelected");
		}
		else
		{
			try
			{
				String varName = MacroVariables.adjustNameFromGUI(variableDropdown.getText());
				MacroVariables vars = contextInfo.getVariables();
				// The stored value object supplies the numeric type that decides how the value
				// text must parse; the earlier branches ensure a name is selected.
				MacroValueIntf mvi = (MacroValueIntf) vars.get(varName);
				int varType = mvi.getType();
				// The parser throws a VariableException if it can't parse
				// the passed expression string.
				MacroExpressionParser parser = new MacroExpressionParser(vars, valueText.getText(), varType);
				parser.createEvaluable();
			}
			catch (VariableException ve)
			{
				// If we got here, the value was not parsable.
				error = Messages.getString("MacroVariableDialog.invalidExpression") + Messages.getString("MacroVariableDialog.invalidExpressionQuotes");
			}
		}
		// With false, the caller gets only the completeness flag; the error text is computed but
		// not shown.
		if (showErrorMessages) {
			setErrorMessage(error);
		}
		setComplete(error == null);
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
		if (event.getSource() == variableDropdown)
		{
			handleVariableSelected(true);
		}
	}

	protected void handleVariableSelected(boolean validate)
	{
		String ret = null;
		String variable = MacroVariables.adjustNameFromGUI(variableDropdown.getText());
		// An empty name skips the lookup, and a null type from getVariableType also leaves the
		// type field blank.
		if (!variable.trim().equals(""))
			ret = contextInfo.getVariables().getVariableType(variable);
		typeText.setText(ret != null ? ret : ""); //$NON-NLS-1$
		if (validate)
		{
			validate(true);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event)
	{
		// Any change to the value text, including each keystroke, revalidates and shows errors.
		validate(true);
	}
}
