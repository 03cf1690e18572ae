/*
 * Builds a settings panel that either allows every macro or lets the user tick individual macros
 * in a check-box table, and keeps the choice in a Properties object. The constructor lays out a
 * header label, two exclusive options that share the "allowAll" key, a check table listing the
 * project's macros, and buttons to select or deselect all. setProperties installs the Properties,
 * settles the "allowAll" value and syncs the radios and check marks from it. widgetSelected writes
 * each user change into that same object under the macro's name and fires one change event per
 * key. After every change the table is re-read from the properties, and setEnableStates enables
 * the table and buttons only while the disallow option is selected.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Properties;
import java.util.Vector;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorPart;

public class MacroContentAssistanceComposite extends BasePropertiesComposite
		implements SelectionListener {

	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.MacroContentAssistanceComposite"; //$NON-NLS-1$
	/**
	 * Has one check-box row per macro name; a row's check mark mirrors the property whose key is
	 * that name.
	 */
	private Table schemaTable;
	private String[] macroNames = null;
	private Button allowAllOption, disallowAllOption;
	/**
	 * Read once in the constructor; rows are built only there, so later changes to the project's
	 * macros are not reflected.
	 */
	Vector<String> macroList = null;
	Button selectAllButton, deselectAllButton;

	private static final int TABLE_WIDTH = 300;
	private static final int TABLE_HEIGHT = 200;
	/**
	 * Passed to ColumnWeightData; the table has a single weighted column, so that column takes the
	 * full width whatever the weight.
	 */
	private static final int COL_WEIGHT_PARAMETER = 75;

	public MacroContentAssistanceComposite(Composite parent, int style) {
		super(parent, style);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);

		Label label = new Label(this, SWT.WRAP | SWT.HORIZONTAL);
		label
				.setText(HatsPlugin
						.getString("MACRO_CONTENT_ASSISTANCE_HEADER")); //$NON-NLS-1$

		GridData data = new GridData();
		data.widthHint=400;
		data.horizontalSpan=2;
		
		label.setLayoutData(data);
		
		// Both options are created under the same "allowAll" key, with values "true" and "false";
		// this composite listens to both, so a click on either updates the property.
		allowAllOption = createExclusiveOption(this,
				"allowAll", //$NON-NLS-1$
				HatsPlugin.getString("MACRO_CONTENT_ASSISTANCE_ALLOW_ALL"), "true"); //$NON-NLS-1$ //$NON-NLS-2$
		data = new GridData();
		data.horizontalSpan=2;
		
		allowAllOption.setLayoutData(data);
		allowAllOption.addSelectionListener(this);
		InfopopUtil.setHelp(allowAllOption, "com.ibm.hats.doc.hats5623"); //$NON-NLS-1$

		disallowAllOption = createExclusiveOption(this,
				"allowAll", //$NON-NLS-1$
				HatsPlugin.getString("MACRO_CONTENT_ASSISTANCE_DISALLOW_ALL"), //$NON-NLS-1$
				"false"); //$NON-NLS-1$
		disallowAllOption.addSelectionListener(this);
		InfopopUtil.setHelp(disallowAllOption, "com.ibm.hats.doc.hats5624"); //$NON-NLS-1$

		// When a parent editor exists, controls get the flat style; when it is a ProjectEditor, it
		// also supplies the project used to list the macros.
		IEditorPart part = StudioFunctions.getParentEditor(this);
		boolean inEditor = (part != null);
		if (part instanceof ProjectEditor) {
			setProject(((ProjectEditor) part).getProject());
		}

		macroList = StudioFunctions.getMacros(getProject());
		macroNames = macroList.toArray(new String[macroList.size()]);
		// SWT.CHECK gives every row a check box; toggling one raises a selection event whose item
		// is that row.
		schemaTable = new Table(this, SWT.CHECK | SWT.BORDER | SWT.MULTI
				| SWT.H_SCROLL | SWT.V_SCROLL | (inEditor ? SWT.FLAT : 0));

		// Must run after schemaTable is assigned, because initTableLayout adds columns and rows to
		// that field.
		initTableLayout(macroNames);

		schemaTable.addSelectionListener(this);
		GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gridDataTable.heightHint = TABLE_HEIGHT;
		gridDataTable.widthHint = TABLE_WIDTH;
		gridDataTable.horizontalSpan = 2;
		gridDataTable.grabExcessHorizontalSpace = true;

		schemaTable.setLayoutData(gridDataTable);

		Composite buttonComposite = new Composite(this, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.numColumns = 2;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setBackground(parent.getBackground());

		selectAllButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		selectAllButton.setText(HatsPlugin.getString("Select_all_button")); //$NON-NLS-1$
		selectAllButton.addSelectionListener(this);
		selectAllButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(selectAllButton, "com.ibm.hats.doc.hats5625"); //$NON-NLS-1$

		deselectAllButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		deselectAllButton.setText(HatsPlugin.getString("Deselect_all_button")); //$NON-NLS-1$
		deselectAllButton.addSelectionListener(this);
		deselectAllButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(deselectAllButton, "com.ibm.hats.doc.hats5626"); //$NON-NLS-1$
		// set background

		this.setBackground(parent.getBackground());

	}

	@Override
	public Properties getProperties() {
		return properties;
	}

	@Override
	public void setProperties(Properties newProperties) {

		// The given object is kept, not copied, so every later edit in widgetSelected writes
		// straight into the caller's Properties.
		properties = newProperties;

		if (properties == null) {
			properties = new Properties();
		}

		// Set the initial state
		String value = properties
				.getProperty("allowAll"); //$NON-NLS-1$
		// An absent, empty or "true" value means allow-all and is normalized to "true"; any other
		// string, for example "no", is rewritten as "false" and selects the disallow option.
		if (value == null || value.equals("") || value.equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
			properties
					.setProperty("allowAll", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			// setOption first clears every Button that is a direct child of this composite; the
			// select and deselect buttons live in buttonComposite and are not touched.
			setOption(allowAllOption);
		} else {
			disallowAllOption.setSelection(true);
			properties
					.setProperty("allowAll", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			setOption(disallowAllOption);
		}
		
		// Check marks are re-read only after "allowAll" has been settled, and setEnableStates then
		// follows the option that was just selected.
		refreshParameterTable(schemaTable);
		setEnableStates();
	}
		
	/**
	 * Sets up a TableLayout with one weighted column and adds a row for each non-null name, in
	 * array order.
	 */
	private void initTableLayout(String[] macroNames) {
		TableLayout layout = new TableLayout();
		this.schemaTable.setLinesVisible(true);
		this.schemaTable.setHeaderVisible(true);
		this.schemaTable.setLayout(layout);

		TableColumn column = new TableColumn(schemaTable, SWT.NULL);
		column.setText(HatsPlugin
				.getString("MACRO_CONTENT_ASSISTANCE_COLUMN_HEADER")); //$NON-NLS-1$
		ColumnLayoutData cld1 = new ColumnWeightData(COL_WEIGHT_PARAMETER, true);
		layout.addColumnData(cld1);
		// pack sizes the column to its header text; on layout, the TableLayout weight then decides
		// the width.
		column.pack();

		for (int i = 0; i < macroNames.length; i++) {
			// Null entries are skipped, so the table can hold fewer rows than macroNames.length.
			if (macroNames[i] != null) {
				TableItem item = new TableItem(schemaTable, SWT.NONE);
				item.setText(macroNames[i]);
			}
		}
	}
	
	/**
	 * This sets every check mark from the properties. A row is cleared when its property is absent
	 * or "false".
	 */
	private void refreshParameterTable(Control schemaTable){
		// check table items based on properties
			Table t = (Table)schemaTable;
			TableItem[] items = t.getItems();
			// On an empty table nothing is done.
			if(null!=items && items.length>0){
				for(int i=0;i<items.length;i++){
					String sValue = properties
					.getProperty(items[i].getText());
			// equalsIgnoreCase also accepts null: "TRUE" checks the row, while null, "false" or
			// "yes" leave it unchecked.
			items[i].setChecked("true".equalsIgnoreCase(sValue)); //$NON-NLS-1$
		}
			}
	}

	/**
	 * Branches on the event source, updates the properties, fires change events, then always
	 * re-syncs the table and enable states.
	 */
	public void widgetSelected(SelectionEvent event) {

		if (event.getSource() == allowAllOption || event.getSource() == disallowAllOption) {
			String key = "allowAll"; //$NON-NLS-1$
			String value = "false"; //$NON-NLS-1$
			// The value comes from allowAllOption's current state, whichever of the two options
			// raised the event.
			if (allowAllOption.getSelection()) {
				value = "true"; //$NON-NLS-1$
			}
			properties.put(key, value);
			// The event carries only the key, with null old and new values, so listeners must read
			// the new value from the properties.
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(),
					key, null, null));
		} else if (event.getSource()
				.equals(this.schemaTable)) {
			try {
				// event.item is the row that was clicked or toggled; its current checked state is
				// written even when only the row selection changed.
				if (((Object)event.item) instanceof TableItem) {
					TableItem item = (TableItem) ((Object)event.item);

					boolean bValue = item.getChecked();
					// For example, a checked row gives "true" and an unchecked row gives "false".
					String sValue = new Boolean(bValue).toString();

					properties.setProperty(item.getText(), sValue);

					firePropertyChangeEvent(new PropertyChangeEvent(event
							.getSource(), item.getText(), null, null));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(event.getSource().equals(selectAllButton)){
			// For n rows this sets n properties to "true" and fires n events, one per macro name.
			for(int m=0; m < schemaTable.getItemCount(); m++){
			schemaTable.getItems()[m].setChecked(true);
			properties.setProperty(schemaTable.getItems()[m].getText(), "true");
			firePropertyChangeEvent(new PropertyChangeEvent(event
					.getSource(), schemaTable.getItems()[m].getText(), null, null));
		}
		}else if(event.getSource().equals(deselectAllButton)){
			// Writes "false" for each row instead of removing the key, so refreshParameterTable
			// still finds an explicit value.
			for(int m=0; m < schemaTable.getItemCount(); m++){
			schemaTable.getItems()[m].setChecked(false);
			properties.setProperty(schemaTable.getItems()[m].getText(), "false");
				firePropertyChangeEvent(new PropertyChangeEvent(event
						.getSource(), schemaTable.getItems()[m].getText(), null, null));
			}
		}
		// Runs after every branch, so the check marks always match the properties.
		refreshParameterTable(schemaTable);
		setEnableStates();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Acts as a manual radio group: every Button that is a direct child is cleared, then b is
	 * selected.
	 */
	private void setOption(Button b) {
		Control[] children = this.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button) {
				((Button) children[i]).setSelection(false);
			}
		}
		b.setSelection(true);
	}

	@Override
	protected void setEnableStates() {
		 // The table and both bulk buttons are enabled exactly when the disallow option is
		 // selected, so picking single macros only counts in that mode.
		 schemaTable.setEnabled(disallowAllOption
				 .getSelection());
		selectAllButton.
		setEnabled(disallowAllOption.
				getSelection());
		deselectAllButton.
		setEnabled(disallowAllOption.
				getSelection());
	}

	@Override
	public void setBackground(Color c){
		// Passes the color on to Label and Button children only; the table and the button
		// composite keep their own backgrounds.
		super.setBackground(c);
		Control[] controls = this.getChildren();
		for (int i=0; i<controls.length; i++) {
			if (controls[i] instanceof Label || controls[i] instanceof Button) 
				controls[i].setBackground(c);
		}
	}
}
