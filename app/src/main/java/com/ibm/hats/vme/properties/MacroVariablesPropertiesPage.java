/*
 * Lets the user turn on variable support for a macro and edit its variables and user-defined types
 * in two tables. createContents builds the widgets and then calls init, which clones the model's
 * macro screens and variables into working copies and fills the tables from them. Buttons, the
 * checkbox and double-clicks on table rows all go to the one selection listener, which opens
 * dialogs against the working copy and updates the table rows, setting varsChanged.
 * createUpdateCommand later turns that pending state into a compound command, or into null when
 * nothing needs applying.
 */
package com.ibm.hats.vme.properties;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.ConvertForVariablesCommand;
import com.ibm.hats.vme.commands.UpdateMacroVariablesCommand;
import com.ibm.hats.vme.dialog.MacroUserDefinedTypeDialog;
import com.ibm.hats.vme.dialog.MacroVariableDialog;
import com.ibm.hats.vme.editparts.MacroEditPart;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroModel;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class MacroVariablesPropertiesPage extends AbstractVmePropertiesPage implements SelectionListener {

    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    
    /**
     * Once this is selected, from the model or after a confirmed conversion, it is disabled, so
     * variables cannot be switched back off from this page.
     */
    private Button enableVariablesCheckbox;
	private Table variablesTable;
	private Table typesTable;
	private Button addVarButton;
	private Button editVarButton;
	private Button removeVarButton;
	private Button addTypeButton;
	private Button editTypeButton;
	private Button removeTypeButton;
	
	// the working copy of the macro variables
	MacroVariables vars = new MacroVariables();
	
	// a working copy of the macro screens
	MacroScreens macroScreens;
	
	// flag indicating whether the variables have changed
	boolean varsChanged = false; 

	/**
	 * Hides the Restore Defaults and Apply buttons, so changes are applied only through
	 * createUpdateCommand.
	 */
	public MacroVariablesPropertiesPage() {
		super();
		noDefaultAndApplyButton();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		// Two columns: the checkbox and the tables sit on the left, and each button column sits on
		// the right. The empty label below fills the right cell of the checkbox row, so each table
		// lines up with its own buttons.
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		c.setLayout(layout);

		enableVariablesCheckbox = new Button(c, SWT.CHECK);
		enableVariablesCheckbox.setText(Messages.getString("MacroVariablesPropertiesPage.enableCheckbox"));
		enableVariablesCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(enableVariablesCheckbox, "com.ibm.hats.doc.hats0538"); //$NON-NLS-1$
		
		new Label(c, SWT.NONE);

		variablesTable = new Table(c, SWT.BORDER | SWT.FULL_SELECTION);
		variablesTable.setHeaderVisible(true);
		variablesTable.setLinesVisible(true);
		variablesTable.addSelectionListener(this);
		
		TableColumn vtc = new TableColumn(variablesTable,SWT.NONE);
		vtc.setText(Messages.getString("MacroVariablesPropertiesPage.variableColumn"));
		vtc.setWidth(120);		
		vtc = new TableColumn(variablesTable,SWT.NONE);
		vtc.setText(Messages.getString("MacroVariablesPropertiesPage.typeColumn"));
		vtc.setWidth(160);
		vtc = new TableColumn(variablesTable,SWT.NONE);
		vtc.setText(Messages.getString("MacroVariablesPropertiesPage.initialValueColumn"));
		vtc.setWidth(160);   

		// A width of 440 matches the three column widths 120 + 160 + 160; the types table below
		// uses 220 + 220 for the same total.
		GridData data = new GridData();
		data.heightHint = 250;
		data.widthHint = 440;
		variablesTable.setLayoutData(data);

		createVarButtons(c);
		
		typesTable = new Table(c, SWT.BORDER | SWT.FULL_SELECTION);
		typesTable.setHeaderVisible(true);
		typesTable.setLinesVisible(true);
		typesTable.addSelectionListener(this);
		
		TableColumn ttc = new TableColumn(typesTable,SWT.NONE);
		ttc.setText(Messages.getString("MacroVariablesPropertiesPage.shortNameColumn"));
		ttc.setWidth(220);
		ttc = new TableColumn(typesTable,SWT.NONE);
		ttc.setText(Messages.getString("MacroVariablesPropertiesPage.classColumn"));
		ttc.setWidth(220);
		
		GridData tData = new GridData();
		tData.heightHint = 100;
		tData.widthHint = 440;
		typesTable.setLayoutData(tData);

		// Must come before init, because updateEnableStates in init touches the type buttons, and
		// those fields would still be null otherwise.
		createTypeButtons(c);
		
		
		// initialize the contents of the dialog
		init();
		return c;
	}
	
	protected Composite createVarButtons(Composite parent) {
		Composite c = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout(1,false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		c.setLayout(layout);
		c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		addVarButton = createButton(c,Messages.getString("MacroVariablesPropertiesPage.addButton"));
		InfopopUtil.setHelp(addVarButton, "com.ibm.hats.doc.hats5467"); //$NON-NLS-1$
		editVarButton = createButton(c,Messages.getString("MacroVariablesPropertiesPage.editButton"));
		InfopopUtil.setHelp(editVarButton, "com.ibm.hats.doc.hats5468"); //$NON-NLS-1$
		removeVarButton = createButton(c,Messages.getString("MacroVariablesPropertiesPage.removeButton"));
		InfopopUtil.setHelp(removeVarButton, "com.ibm.hats.doc.hats5469"); //$NON-NLS-1$
		
		// add a label
		new Label(c,SWT.NONE);
	
		return c;
	}

	protected Composite createTypeButtons(Composite parent) {
		Composite c = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout(1,false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		c.setLayout(layout);
		c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		addTypeButton = createButton(c,Messages.getString("MacroVariablesPropertiesPage.addButton2"));
		InfopopUtil.setHelp(addTypeButton, "com.ibm.hats.doc.hats5470"); //$NON-NLS-1$
		editTypeButton = createButton(c,Messages.getString("MacroVariablesPropertiesPage.editButton2"));
		InfopopUtil.setHelp(editTypeButton, "com.ibm.hats.doc.hats5471"); //$NON-NLS-1$
		removeTypeButton = createButton(c,Messages.getString("MacroVariablesPropertiesPage.removeButton2"));
		InfopopUtil.setHelp(removeTypeButton, "com.ibm.hats.doc.hats5472"); //$NON-NLS-1$

		// add a label
		new Label(c,SWT.NONE);
		
		
		return c;
	}

	/**
	 * Each push button fills the width of its column and reports to this page's widgetSelected,
	 * which tells the buttons apart by event source.
	 */
	protected Button createButton(Composite parent, String text) {
		Button b = new Button(parent,SWT.PUSH);
		b.setText(text);
		b.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		b.addSelectionListener(this);
		return b;
	}
	
	/**
	 * The page element must be a MacroEditPart whose model is a MacroModel; any other element
	 * fails the cast.
	 */
	protected MacroModel getMacroModel() {
		MacroEditPart mep = (MacroEditPart)getElement();
		return (MacroModel)mep.getModel();
	}
	
	protected void init() {
		// Both clones keep edits off the live model until the command from createUpdateCommand
		// runs.
		macroScreens = (MacroScreens)getMacroModel().getHodMacroScreens().clone();
		vars = (MacroVariables)macroScreens.getVariables().clone();
		
		enableVariablesCheckbox.setSelection(macroScreens.isUseVars());
		// Disabled when already checked, so the checkbox can only be turned on here, never off.
		enableVariablesCheckbox.setEnabled(!enableVariablesCheckbox.getSelection());
		
		if (vars != null) {
			// User types are stored by short name, and each name is resolved to its Type before it
			// is added as a row.
			Vector types = vars.getUserTypes();
			if (types != null) {
				Enumeration e = types.elements();
				while (e.hasMoreElements()) {
					String shortName = (String)e.nextElement();
					addToTable(vars.getUserType(shortName));
				}
			}
			
			Enumeration e = vars.elements();
			while (e.hasMoreElements()) {
				MacroValueIntf mvi = (MacroValueIntf)e.nextElement();
				// Variables whose raw name starts with $HML, in any case, are kept in vars but not
				// shown, so they can't be edited or removed here.
				if (!mvi.getRaw().toUpperCase().startsWith("$HML")) {
					addToTable(mvi);
				}
			}
		}
		
		// Reset because updateTableItem marks a change for every row loaded above; without this,
		// merely opening the page would always produce an update command.
		varsChanged = false;
		updateEnableStates();
	}
	
	protected void addToTable(Type type) {
		TableItem item = new TableItem(typesTable, SWT.NONE);
		updateTableItem(item, type);
	}
	
	/**
	 * The Type is stored as the row's data so the edit and remove handlers can get it back from
	 * the selection.
	 */
	protected void updateTableItem(TableItem item, Type type) {
		item.setText(new String[] {type.getShortName(), type.getName()});
		item.setData(type);
		varsChanged = true;
	}
	
	protected void addToTable(MacroValueIntf mvi) {
		TableItem item = new TableItem(variablesTable, SWT.NONE);
		updateTableItem(item, mvi);
	}
	
	protected void updateTableItem(TableItem item, MacroValueIntf mvi) {
		// Only the shown name goes through adjustVarNameForGUI; the row data keeps the original
		// object with its raw name.
		item.setText(new String[] {MacroActionUtils.adjustVarNameForGUI(mvi.getRaw()), mvi.getTypeString(), mvi.getInitialValue()});
		item.setData(mvi);
		varsChanged = true;
	}

	/**
	 * Turning the checkbox on adds the conversion only when the live model is not yet using
	 * variables. Because it is added first, the conversion runs before the variables update.
	 * Enabling alone, with no table edits, yields just the conversion, and no changes at all
	 * yields null.
	 */
	protected Command createUpdateCommand() {
		CompoundCommand command = new CompoundCommand(Messages.getString("MacroVariablesPropertyDialog.command_label"));
		
		// check the enable variables checkbox
		if (enableVariablesCheckbox.getSelection() && 
			enableVariablesCheckbox.getSelection() != getMacroModel().getHodMacroScreens().isUseVars()) {
			// use the command that runs convertForVariables
			command.add(new ConvertForVariablesCommand(getMacroModel()));
		}

		if (varsChanged) {
			command.add(new UpdateMacroVariablesCommand(getMacroModel(),vars));
		}

		if (!command.isEmpty()) {
			return command;
		} else {
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		if (event.getSource() == variablesTable) {
			editVarPressed();
		} else if (event.getSource() == typesTable) {
			editTypePressed();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// This runs for every listened widget, including plain row selection in either table, so
		// the call to updateEnableStates at the end keeps the edit and remove buttons in step with
		// the selection.
		if (event.getSource() == addVarButton) {
			addVarPressed();
		} else if (event.getSource() == editVarButton) {
			editVarPressed();
		} else if (event.getSource() == removeVarButton) {
			removeVarPressed();
		} else if (event.getSource() == addTypeButton) {
			addTypePressed();
		} else if (event.getSource() == editTypeButton) {
			editTypePressed();
		} else if (event.getSource() == removeTypeButton) {
			removeTypePressed();
		} else if (event.getSource() == enableVariablesCheckbox &&
				   enableVariablesCheckbox.getSelection()) {
			if (MessageDialog.openQuestion(getShell(),
					Messages.getString("MacroVariablesPropertiesPage.confirmTitle"),
					Messages.getString("MacroVariablesPropertiesPage.confirmEnableMessage"))) {
				// Disabled after confirmation so the conversion can't be undone from here. vars is
				// then swapped for the converted copy's variables; the tables are disabled while
				// the box is unchecked, so no edits made here are lost by this.
				enableVariablesCheckbox.setEnabled(false);
				macroScreens.convertForVariables();
				vars = macroScreens.getVariables();
			} else {
				// Declining the question unchecks the box again, so the tables stay disabled.
				enableVariablesCheckbox.setSelection(false);
			}
		}
		updateEnableStates();
	}
	
	protected void addVarPressed() {
		MacroVariableDialog dialog = new MacroVariableDialog(getShell());
		dialog.setMacroVariables(vars);
		// The new row marks varsChanged through updateTableItem.
		if (dialog.open() == Window.OK) {
			MacroValueIntf mvi = dialog.getVariable();
			addToTable(mvi);
		}
	}
	
	protected void editVarPressed() {
		// Uses the first selected row; the button is enabled only with exactly one selection, and
		// a double-click always comes from a selected row.
		MacroValueIntf selectedMvi = (MacroValueIntf)variablesTable.getSelection()[0].getData();
		MacroVariableDialog dialog = new MacroVariableDialog(getShell(), selectedMvi);
		dialog.setMacroVariables(vars);
		if (dialog.open() == Window.OK) {
			MacroValueIntf mvi = dialog.getVariable();
			// A dialog closed with OK but no change leaves the row and varsChanged as they were.
			if (!selectedMvi.equals(mvi)) {
				updateTableItem(variablesTable.getSelection()[0], mvi);
			}
		}
	}
	
	protected void removeVarPressed() {
		MacroValueIntf mvi = (MacroValueIntf)variablesTable.getSelection()[0].getData();
		// Removes the variable by its raw name, then removes the row at the selection index.
		vars.removeVariable(mvi.getRaw());
		variablesTable.remove(variablesTable.getSelectionIndex());
		varsChanged = true;
	}

	protected void addTypePressed() {
		MacroUserDefinedTypeDialog dialog = new MacroUserDefinedTypeDialog(getShell());
		dialog.setMacroVariables(vars);
		if (dialog.open() == Window.OK) {
			Type type = dialog.getType();
			addToTable(type);
		}
	}
	
	protected void editTypePressed() {
		MacroUserDefinedTypeDialog dialog =
			new MacroUserDefinedTypeDialog(getShell(), (Type)typesTable.getSelection()[0].getData());
		dialog.setMacroVariables(vars);
		if (dialog.open() == Window.OK) {
			Type type = dialog.getType();
			// Unlike variable edits, the row is updated, and varsChanged set, even when the type
			// came back unchanged.
			updateTableItem(typesTable.getSelection()[0], type);
		}
	}
	
	protected void removeTypePressed() {
		vars.removeType((Type)typesTable.getSelection()[0].getData());
		typesTable.remove(typesTable.getSelectionIndex());
		varsChanged = true;
	}
	
	protected void updateEnableStates() {
		// Everything follows the checkbox; edit and remove also need exactly one selected row in
		// their own table.
		variablesTable.setEnabled(enableVariablesCheckbox.getSelection());
		typesTable.setEnabled(enableVariablesCheckbox.getSelection());
		addVarButton.setEnabled(enableVariablesCheckbox.getSelection());
		editVarButton.setEnabled(enableVariablesCheckbox.getSelection() &&
								 variablesTable.getSelectionCount() == 1);
		removeVarButton.setEnabled(enableVariablesCheckbox.getSelection() &&
								 variablesTable.getSelectionCount() == 1);
		addTypeButton.setEnabled(enableVariablesCheckbox.getSelection());
		editTypeButton.setEnabled(enableVariablesCheckbox.getSelection() &&
								 typesTable.getSelectionCount() == 1);
		removeTypeButton.setEnabled(enableVariablesCheckbox.getSelection() &&
								 typesTable.getSelectionCount() == 1);
	}
	
	protected String getUpdateCommandLabel() {
		// Uses the same message key as the compound command built in createUpdateCommand.
		return Messages.getString("MacroVariablesPropertyDialog.command_label");
	}

}
