/*
 * Shows the global variable overrides held in the page's preference store as rows in a checkable
 * table, lets the user add, edit and remove rows, and writes the table back to the store when OK
 * is pressed. createContents builds the table with name, value and shared columns beside a column
 * of buttons, then loadUserPreferences fills the rows from RcpUiUtils.loadGlobalVariableOverrides.
 * Each row's check state carries the override's enabled flag, and the shared column holds a
 * localized true or false label that is compared again when the row is read back. The page listens
 * to its own table and buttons, and widgetSelected finishes every event by calling setEnableStates
 * so Edit and Remove follow the selection.
 */
package com.ibm.hats.rcp.ui.properties;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.dialogs.AddVariableDialog;
import com.ibm.hats.runtime.GlobalVariableOverride;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This class displays a tabular UI to allow the user to see and modify the currently defined global
 * variables and their corresponding values.
 */
public class VariableOverridePage extends PropertyPage
implements SelectionListener {
	
	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$	

	protected Table variablesTable;

	protected Button addButton;
	protected Button editButton;
	protected Button removeButton;

	/**
	 * Localized labels shown in the shared column; handleEdit and saveUserPreferences read the
	 * flag back by comparing the cell with stringTrue, so any other cell text counts as not
	 * shared.
	 */
	private String stringTrue = RcpUiPlugin.getString("TRUE");
	private String stringFalse = RcpUiPlugin.getString("FALSE");

	/**
	 * Creates a new instance of VariableOverridePage.
	 */
	public VariableOverridePage() {
		super();
		// Hides the Restore Defaults and Apply buttons, so table changes are written only by
		// performOk.
		noDefaultAndApplyButton();
	}

	protected Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 10;
		container.setLayout(layout);

		// SWT.CHECK gives every row a checkbox; its state is the override's enabled flag, set in
		// loadUserPreferences and read in saveUserPreferences.
		variablesTable = new Table(container, SWT.BORDER | SWT.CHECK);
		variablesTable.setHeaderVisible(true);
		variablesTable.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 200;
		variablesTable.setLayoutData(data);
		// The page handles its own table events: a plain selection goes to widgetSelected, which
		// refreshes the button states, and a default selection goes to widgetDefaultSelected,
		// which edits the row.
		variablesTable.addSelectionListener(this);

		// Column order is fixed: text index 0 is the name, 1 the value and 2 the shared label, and
		// every setText and getText call in this class relies on that order.
		TableColumn column = new TableColumn(variablesTable, SWT.NONE);
		column.setText(RcpUiPlugin.getString("COLUMN_NAME"));
		column.setWidth(125);
		column = new TableColumn(variablesTable, SWT.NONE);
		column.setText(RcpUiPlugin.getString("COLUMN_VALUE"));
		column.setWidth(125);
		column = new TableColumn(variablesTable, SWT.NONE);
		column.setText(RcpUiPlugin.getString("COLUMN_SHARED"));
		column.setWidth(50);

		Composite buttonComp = new Composite(container, SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		buttonComp.setLayout(layout);
		buttonComp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		addButton = new Button(buttonComp, SWT.PUSH);
		addButton.setText(RcpUiPlugin.getString("BUTTON_ADD"));
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		addButton.addSelectionListener(this);

		editButton = new Button(buttonComp, SWT.PUSH);
		editButton.setText(RcpUiPlugin.getString("BUTTON_EDIT"));
		editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		editButton.addSelectionListener(this);

		removeButton = new Button(buttonComp, SWT.PUSH);
		removeButton.setText(RcpUiPlugin.getString("BUTTON_REMOVE"));
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		removeButton.addSelectionListener(this);

		// Loading last means the Edit and Remove buttons already exist when loadUserPreferences
		// calls setEnableStates.
		loadUserPreferences();

		return container;
	}

	/**
	 * A double-click or Enter on a row opens the edit dialog for the selected row.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		if (e.getSource() == variablesTable) {
			handleEdit();
		}
	}

	public void widgetSelected(SelectionEvent e) {
		boolean changed = false;
		if (e.getSource() == addButton) {
			// A row is appended only if the dialog ends with OK; it starts checked, so it is
			// enabled, and it becomes the selection so that Edit and Remove apply to it.
			AddVariableDialog dialog = new AddVariableDialog(getShell());
			dialog.create();
			dialog.getShell().setText(RcpUiPlugin.getString("ADD_VARIABLE_TITLE"));
			if (dialog.open() == Dialog.OK) {
				TableItem item = new TableItem(variablesTable, SWT.NONE);
				item.setText(new String[] { dialog.getName(), dialog.getValue(), //
					dialog.getShared() ? stringTrue : stringFalse });
				item.setChecked(true);
				variablesTable.setSelection(variablesTable.getItemCount() - 1);
				variablesTable.setFocus();
				changed = true;
			}
		} else if (e.getSource() == editButton) {
			handleEdit();
		} else if (e.getSource() == removeButton)/* remove */{
			if (variablesTable.getItemCount() > 0 && variablesTable.getSelectionIndex() != -1/* if something is selected */) {
				variablesTable.getSelection()[0].getText(0);
				// After removal the row above moves into the selection: removing index 2 of five
				// rows leaves four and selects index 1.
				int index = variablesTable.getSelectionIndex();
				variablesTable.remove(index);
				if (index - 1 <= variablesTable.getItemCount() - 1) {
					variablesTable.setSelection(index - 1);
					variablesTable.setFocus();
				}
			}
		}
		// This runs for every source, including plain table selections, so the button states
		// always match the current selection.
		setEnableStates();
	}

	/**
	 * Edit and Remove are enabled only while the table has rows and one of them is selected.
	 */
	protected void setEnableStates() {
		if (variablesTable.getItemCount() == 0
			|| variablesTable.getSelectionIndex() == -1/* if nothing is selected */) {
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
		} else {
			editButton.setEnabled(true);
			removeButton.setEnabled(true);
		}
	}

	/**
	 * Returns true only when the dialog for the selected row ends with OK; the row is then
	 * rewritten in place and stays selected. The dialog is seeded with the row's three cells.
	 */
	protected boolean handleEdit() {

		boolean changed = false;
		if (variablesTable.getItemCount() > 0 && variablesTable.getSelectionIndex() != -1/* if something is selected */) {
			int index = variablesTable.getSelectionIndex();
			TableItem item = variablesTable.getItem(index);
			AddVariableDialog dialog =
				new AddVariableDialog(
					getShell(),
					item.getText(0),
					item.getText(1),
					item.getText(2).equals(stringTrue));
			dialog.create();
			dialog.getShell().setText(RcpUiPlugin.getString("EDIT_VARIABLE_TITLE"));
			if (dialog.open() == Dialog.OK) {
				item.setText(new String[] { dialog.getName(), dialog.getValue(), //
					dialog.getShared() ? stringTrue : stringFalse });
				variablesTable.setSelection(index);
				variablesTable.setFocus();
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * The table is cleared first, so a second call, such as the one from performDefaults, replaces
	 * the rows instead of adding duplicates; without a preference store the table stays empty.
	 */
	protected void loadUserPreferences() {
		variablesTable.removeAll();
		IPreferenceStore store = this.getPreferenceStore();
		if (store != null) {
			GlobalVariableOverride[] overrides = RcpUiUtils.loadGlobalVariableOverrides(store);
			for (int i = 0; i < overrides.length; i++) {
				TableItem item = new TableItem(variablesTable, SWT.NONE);
				item.setText(new String[] { overrides[i].getName(),
					overrides[i].getValue(), //
					overrides[i].isShared() ? stringTrue : stringFalse });
				item.setChecked(overrides[i].isEnabled());
			}
		}

		setValid(true);
		// refresh the button states for the reloaded table
		setEnableStates();
	}

	/**
	 * The stored overrides are read again, which throws away unsaved table edits, before the
	 * superclass handling runs.
	 */
	protected void performDefaults() {
		loadUserPreferences();
		super.performDefaults();
	}

	/**
	 * Walks the rows in table order and builds one override per row from its name, value, shared
	 * label and check state, then passes the array to RcpUiUtils to store; nothing is written when
	 * there is no preference store.
	 */
	protected void saveUserPreferences() {

		IPreferenceStore store = this.getPreferenceStore();
		if (store != null) {
			ArrayList list = new ArrayList();
			for (int i = 0; i < variablesTable.getItemCount(); i++) {
				TableItem item = variablesTable.getItem(i);
				GlobalVariableOverride override =
					new GlobalVariableOverride( //
						item.getText(0), //
						item.getText(1), //
						item.getText(2).equals(stringTrue), //
						item.getChecked());
				list.add(override);
			}
			RcpUiUtils.storeGlobalVariableOverrideParameters(
				store,
				(GlobalVariableOverride[]) list.toArray(new GlobalVariableOverride[list.size()]));
		}
	}

	/**
	 * The table is saved first, and returning true lets the dialog close.
	 */
	public boolean performOk() {
		saveUserPreferences();
		return true;
	}

	protected void performApply() {
		super.performApply();
	}

}
