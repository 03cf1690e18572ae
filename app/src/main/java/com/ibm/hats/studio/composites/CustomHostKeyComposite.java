/*
 * An SWT composite that edits a list of custom host keys in a checkable two-column table of
 * caption and mnemonic, with Add, Edit and Remove buttons beside it. setValue parses a serialized
 * string into rows and remembers it, and getValue rebuilds a string of "caption=mnemonic," or
 * "caption!=mnemonic," entries, where "!=" marks an unchecked row. The inner dialog writes
 * straight into the table when OK is pressed. After an add, edit, remove or check toggle, the
 * composite passes a SelectionEvent whose widget is itself to the listener given at construction.
 * When trackChecks is false, check states come from the stored initial string and from
 * selectedKeys instead of the table, so setValue must run with a non-null value before getValue.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostKeypadTag;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.CustomPropertiesControl;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class CustomHostKeyComposite extends Composite implements
		SelectionListener, CustomPropertiesControl {

	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
	
	private Table customTable;
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private SelectionListener listener;
	/**
	 * When false, getValue takes each row's check state from initial, and setProperties sets
	 * checks from selectedKeys.
	 */
	private boolean trackChecks;
	/**
	 * The last non-null string passed to setValue, searched by getValue when checks are not
	 * tracked.
	 */
	private String initial;
	/**
	 * Row mnemonics are matched against this string as substrings in setSelectedChecks.
	 */
	private String selectedKeys;

	public CustomHostKeyComposite(Composite parent, SelectionListener listener,
			int style, boolean trackChecks, String selectedKeys) {
		super(parent, style);

		boolean inEditor = StudioFunctions.isCompositeInEditor(this);

		this.trackChecks = trackChecks;
		this.selectedKeys = selectedKeys;

		this.listener = listener;
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 3;
		setLayout(layout);
		setData(new Object[] { "extraKeys" });

		customTable = new Table(this, SWT.FULL_SELECTION | SWT.CHECK
				| SWT.BORDER);
		customTable.setHeaderVisible(true);
		customTable.setLinesVisible(true);

		GridData gridData;
		gridData = new GridData();
		int itemHeight = customTable.getItemHeight();
		// Sizes the table to show about six rows.
		gridData.heightHint = itemHeight * 6;
		// Spans two of the three layout columns, leaving the third for the button composite.
		gridData.horizontalSpan = 2;
		gridData.widthHint = 240;
		customTable.setLayoutData(gridData);
		customTable.addSelectionListener(this);

		TableLayout tlayout = new TableLayout();
		customTable.setLayout(tlayout);

		TableColumn column = new TableColumn(customTable, SWT.LEFT);
		column.setText(HatsPlugin.getString("HOST_KEYPAD_CAPTION"));//$NON-NLS-1$
		// Both columns get weight 50, so they share the table width equally.
		ColumnLayoutData cLayout = new ColumnWeightData(50, true);
		tlayout.addColumnData(cLayout);
		column = new TableColumn(customTable, SWT.LEFT);
		column.setText(HatsPlugin.getString("HOST_KEYPAD_MNEMONIC"));//$NON-NLS-1$
		cLayout = new ColumnWeightData(50, true);
		tlayout.addColumnData(cLayout);

		Composite buttonComposite = new Composite(this, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE));
		addButton.setText(HatsPlugin.getString("Add_action_button"));	
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		addButton.setLayoutData(gridData);
		addButton.addSelectionListener(this);
		
		editButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE));
		editButton.setText(HatsPlugin.getString("Edit_action_button"));	
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		editButton.setLayoutData(gridData);	
		editButton.addSelectionListener(this);
		
		removeButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE));
		removeButton.setText(HatsPlugin.getString("Remove_action_button"));	
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);		
		removeButton.setLayoutData(gridData);
		removeButton.addSelectionListener(this);

		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats1902");
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats1903");
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats1904");
	}

	/**
	 * Applies the colour to this composite and to each direct child, skipping any child that is
	 * the Add or Remove button.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] != addButton && children[i] != removeButton) {
				children[i].setBackground(c);
			}
		}
	}

	public void setProperties() {
		// An empty table is reset through setValue(""), which also sets initial to an empty
		// string.
		if (customTable.getItemCount() == 0) {
			setValue(""); // ensures one add button doesn't set the extraKeys
			// property when nothing has actually been set
		}

		if (!trackChecks) {
			setSelectedChecks();
		}
	}

	/**
	 * A null or empty selectedKeys leaves every check untouched. Otherwise a row is checked
	 * exactly when its mnemonic occurs anywhere in selectedKeys: with "[pf1],[enter]", rows
	 * "[pf1]" and "[enter]" are checked, and so is a row with an empty mnemonic, because
	 * indexOf("") is 0.
	 */
	private void setSelectedChecks() {
		if (selectedKeys != null && !selectedKeys.equals("")) {
			int length = customTable.getItemCount();
			for (int i = 0; i < length; i++) {
				TableItem item = customTable.getItem(i);
				item.setChecked(selectedKeys.indexOf(item.getText(1)) != -1);
			}
		}
	}

	/**
	 * Always clears the table first, so a null value leaves it empty but keeps the previous
	 * initial string.
	 */
	public void setValue(String value) {
		customTable.removeAll();
		if (value != null) {
			String[][] keys = HostKeypadTag.parseExtraKeys(value);
			if (keys != null) {
				for (int i = 0; i < keys.length; i++) {
					// Null entries from the parser are skipped. In each parsed entry, index 0
					// holds the mnemonic, index 1 the caption, and index 5 the check flag as
					// "true" or not.
					if (keys[i] != null) {
						TableItem item = new TableItem(customTable, 0);
						item.setChecked(keys[i][5].equals("true"));
						item.setText(0, keys[i][1]);
						item.setText(1, keys[i][0]);
					}
				}
			}
			initial = value;
		}
		updateButtons();
	}

	/**
	 * For rows ("Help","[pf1]", checked) and ("Print","[printhost]", unchecked), the result is
	 * "Help=[pf1],Print!=[printhost],", with a trailing comma after every entry. With no rows it
	 * is empty.
	 */
	public String getValue() {
		TableItem[] items = customTable.getItems();
		StringBuffer value = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			String caption = items[i].getText(0);
			String mnemonic = items[i].getText(1);
			boolean checked = items[i].getChecked();
			if (!trackChecks) {
				// The first match of the caption wins. With initial "Help!=[pf1],", "Help" is at
				// 0, the next '=' is at 5, and the '!' at 4 makes the row unchecked.
				int index = initial.indexOf(caption);
				if (index == -1) {
					// If the caption is not found, the mnemonic is looked up and the character two
					// places before it is tested. In "Help!=[pf1]", "[pf1]" is at 6 and index 4
					// holds '!'. The index > 1 guard keeps charAt in range, and if neither text is
					// found the table's own check state is kept.
					index = initial.indexOf(mnemonic);
					if (index > 1) {
						checked = (initial.charAt(index - 2) != '!');
					}
				} else {
					index = initial.indexOf('=', index);
					if (index > 0) {
						checked = (initial.charAt(index - 1) != '!');
					}
				}
			}
			value.append(caption).append(checked ? "=" : "!=") //$NON-NLS-1$
					//$NON-NLS-2$
					.append(mnemonic).append(',');
		}
		return value.toString();
	}

	/**
	 * Edit and Remove are enabled only while a row is selected, and Add is never disabled.
	 */
	public void updateButtons() {
		if (customTable.getSelectionIndex() >= 0) {
			removeButton.setEnabled(true);
			editButton.setEnabled(true);
		} else {
			removeButton.setEnabled(false);
			editButton.setEnabled(false);
		}
	}

	/**
	 * Returns {caption, mnemonic} pairs for checked rows only, in table order, or an empty array
	 * when none are checked.
	 */
	public String[][] getMapping() {
		TableItem[] items = customTable.getItems();
		ArrayList customs = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				customs.add(new String[] { items[i].getText(0),
						items[i].getText(1) });
			}
		}
		return (String[][]) customs.toArray(new String[0][0]);
	}

	public void widgetSelected(SelectionEvent event) {
		Control control = (Control) event.getSource();
		if (control == addButton) {
			Dialog dialog = new AddCustomHostKeyDialog(getShell());
			// A result of 0 is Window.OK. The dialog has already appended the row in okPressed, so
			// cancelling leaves the table unchanged.
			if (dialog.open() == 0) {
				Event e = new Event();
				e.widget = this;
				listener.widgetSelected(new SelectionEvent(e));
			}
		} else if (control == editButton) {
			int index = customTable.getSelectionIndex();

			if (index == -1) { // if no key is selected the first key will be
				// assigned to the selected key index and subsequently shown
				// on-screen
				customTable.setSelection(0);
				index = 0;
			}
			// The dialog edits this TableItem in place rather than building a new row.
			TableItem item = customTable.getItem(index);
			Dialog dialog = new AddCustomHostKeyDialog(getShell(), item);

			if (dialog.open() == Window.OK) {
				Event e = new Event();
				e.widget = this;
				// notify the listener that the keys have changed
				listener.widgetSelected(new SelectionEvent(e));
			}
		} else if (control == removeButton) {
			// The listener is notified once per removed row, so a multi-row selection fires
			// several events.
			TableItem[] items = customTable.getSelection();
			for (int i = 0; i < items.length; i++) {
				int index = customTable.indexOf(items[i]);
				if (index >= 0) {
					customTable.remove(index);
					Event e = new Event();
					e.widget = this;
					listener.widgetSelected(new SelectionEvent(e));
				}
			}
		} else if (control == customTable && event.detail == SWT.CHECK) {
			Event e = new Event();
			e.widget = this;
			listener.widgetSelected(new SelectionEvent(e));
		}
		// Runs after every branch, because an add, remove or selection change can change whether a
		// row is selected.
		updateButtons();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Changes every row's check without notifying the listener.
	 */
	public void setAllCheckValues(boolean value) {
		for (int i = 0; i < customTable.getItemCount(); i++) {
			customTable.getItem(i).setChecked(value);
		}
	}

	/**
	 * With no item it adds a row, and with an item it edits that row. The choice sets both the
	 * title and the initial field texts.
	 */
	class AddCustomHostKeyDialog extends Dialog {
		Text txtCaption;

		Combo txtMnemonic;

		TableItem item;

		public AddCustomHostKeyDialog(Shell parent) {
			super(parent);
		}

		public AddCustomHostKeyDialog(Shell parent, TableItem item) {
			super(parent);
			this.item = item;
		}

		public void configureShell(Shell newShell) {
			super.configureShell(newShell);
			if (item == null) // set the title
				newShell.setText(HatsPlugin.getString("Add_custom_host_key_title"));
			else
				newShell.setText(HatsPlugin.getString("Edit_custom_host_key_title"));
		}

		protected Control createDialogArea(Composite parent) {
			Composite composite = (Composite) super.createDialogArea(parent);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;			
			composite.setLayout(layout);
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));

			Label lblCaption = new Label(composite, SWT.LEFT);
			lblCaption.setText(HatsPlugin.getString("HOST_KEYPAD_CAPTION"));
			lblCaption.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
			txtCaption = new Text(composite, SWT.BORDER | SWT.SINGLE);
			if (item == null)
				txtCaption.setText("");
			else
				txtCaption.setText(item.getText(0));
			txtCaption.setFocus();
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 250;
			txtCaption.setLayoutData(data);

			Label lblMnemonic = new Label(composite, SWT.LEFT);
			lblMnemonic.setText(HatsPlugin.getString("HOST_KEYPAD_MNEMONIC"));
			lblMnemonic.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
			// DROP_DOWN lets the user pick a common host command or type any other mnemonic.
			txtMnemonic = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
			txtMnemonic.setItems(CommonFunctions.getCommonHodCommands());
			if (item == null)
				txtMnemonic.setText("");
			else
				txtMnemonic.setText(item.getText(1));
			txtMnemonic.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			((GridData) txtMnemonic.getLayoutData()).widthHint = 250;

			InfopopUtil.setHelp(txtCaption, "com.ibm.hats.doc.hats1907");
			InfopopUtil.setHelp(txtMnemonic, "com.ibm.hats.doc.hats1908");

			return composite;
		}

		/**
		 * In add mode the new row goes at the end of the table. Fields are not validated, so empty
		 * captions or mnemonics are stored as they are. Each saved row is checked, including one
		 * that was unchecked before editing.
		 */
		protected void okPressed() {
			if (item == null)
				item = new TableItem(customTable, SWT.CHECK);
			item.setText(new String[] { txtCaption.getText(),
					txtMnemonic.getText() });
			item.setChecked(true);
			close();
		}

	}
}
