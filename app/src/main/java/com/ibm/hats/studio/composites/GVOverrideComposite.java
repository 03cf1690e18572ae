package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.GVOverrideDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Edits the override permissions of global variables.
 */
public class GVOverrideComposite extends BasePropertiesComposite implements SelectionListener, MouseListener {
	/**
	 * Editor for the "allowAll" default and for per-variable exceptions, stored as properties
	 * keyed by hatssharedgv_ or hatsgv_ plus the variable name.
	 */
	private static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.GVOverrideComposite";	 //$NON-NLS-1$
	private static final String PERMISSION_CHANGED = "permissionChanged"; //$NON-NLS-1$
	/**
	 * Key prefixes decide the Shared column and are stripped for display, so keys not starting
	 * with either are never listed.
	 */
	private static final String SHARED_GV = "hatssharedgv_"; //$NON-NLS-1$
	private static final String UNSHARED_GV = "hatsgv_";  //$NON-NLS-1$
	private static final String UNDERSCORE = "_";
	
	
	
	private Button allowAllOption;

	private Button disallowAllOption;
	

	private boolean allowAll;
		
	/**
	 * This is the exclusions table. It lists the global variables whose
	 * permission differs from the default.
	 */
	private Table exclusionsTable;
	
	/**
	 * This is the vector of global variable keys shown in the table.
	 */
	private Vector parameterList = new Vector();

	/**
	 * This is a sub button in the panel, used to add a global variable to the
	 * exclusions table
	 */
	private Button addButton;
	
	/**
	 * This is a sub button in the panel, used to edit a global variable in the
	 * exclusions table
	 */
	private Button editButton;

	/**
	 * This is a sub button in the panel, used to remove a global variable from
	 * the exclusions table
	 */
	private Button removeButton;
	
	private static final int TABLE_WIDTH = 300; 
	private static final int TABLE_HEIGHT = 200; 
	
	private static final int COL_WEIGHT_PERMISSION = 25; 
	private static final int COL_WEIGHT_PARAMETER = 75;  
	
	
	/**
	 * This constructor will create the radio buttons and the table for parameters
	 * along with the buttons to open a GV Dialog box from where GV can be 
	 * selected.
	 */
	public GVOverrideComposite(Composite parent, int style) {
		super(parent, style);
		// Inside an editor the buttons are drawn flat instead of bordered.
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 10;

		setLayout(layout);
				
		Composite t = new Composite(this, SWT.NULL);
		GridData d = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		d.grabExcessHorizontalSpace = false;
		t.setLayoutData(d);	
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.numColumns = 1;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.verticalSpacing = 10;
		tempLayout.horizontalSpacing = 10;
		t.setLayout(tempLayout);
        t.setBackground(parent.getBackground());

		// Allow All Exceptions 
		allowAllOption = createExclusiveOption(t, "allowAll", HatsPlugin.getString("GV_OVERRIDE_ALLOW_ALL"), "true"); //$NON-NLS-1$
		allowAllOption.addSelectionListener(this);
		allowAllOption.setBackground(parent.getBackground());
		InfopopUtil.setHelp(allowAllOption, "com.ibm.hats.doc.hats2775"); //$NON-NLS-1$
		
		// Disallow All Exceptions 
		disallowAllOption = createExclusiveOption(t, "allowAll", HatsPlugin.getString("GV_OVERRIDE_DISALLOW_ALL"), "false"); //$NON-NLS-1$
		disallowAllOption.addSelectionListener(this);
		disallowAllOption.setBackground(parent.getBackground());
		InfopopUtil.setHelp(disallowAllOption, "com.ibm.hats.doc.hats2776"); //$NON-NLS-1$
		
		Composite t2 = new Composite(this, SWT.NULL);
		GridData d2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		d2.grabExcessHorizontalSpace = false;
		t2.setLayoutData(d2);
				
		//Description Label for table
		Label descriptionLabel = new Label(t, SWT.WRAP | SWT.H_SCROLL);
		descriptionLabel.setText(HatsPlugin.getString("OVERRIDE_TABLE_DESCRIPTION"));
		descriptionLabel.setBackground(parent.getBackground());
		GridData data = new GridData();
		data.widthHint = 350;
		descriptionLabel.setLayoutData(data);
  
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.verticalSpacing = 4;
		gridLayout.horizontalSpacing = 4;
		t2.setLayout(gridLayout);
		t2.setBackground(parent.getBackground());
		
		// This table will contain a check list of the excepted global variables.
		exclusionsTable = new Table(t2, 68386);
		initTableLayout();
		exclusionsTable.addSelectionListener(this);
		GridData tableData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		
		tableData.heightHint = TABLE_HEIGHT;
		tableData.widthHint = TABLE_WIDTH;
		tableData.grabExcessHorizontalSpace = true;
		exclusionsTable.setLayoutData(tableData);
				
		Composite buttons = new Composite(t2, SWT.NULL);
		buttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.numColumns = 1;
		buttonLayout.verticalSpacing = 4;
		buttons.setLayout(buttonLayout);
		buttons.setBackground(parent.getBackground());
		
		// 	add button
		addButton = new Button(buttons,SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT: SWT.BORDER));
		addButton.setText(HatsPlugin.getString("Add_action_button")); //$NON-NLS-1$
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats2777"); //$NON-NLS-1$

		// edit button
		editButton = new Button(buttons, SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT: SWT.BORDER));
		editButton.setText(HatsPlugin.getString("Edit_action_button")); //$NON-NLS-1$
		editButton.addSelectionListener(this);
		editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats2781"); //$NON-NLS-1$
		
		// remove button
		removeButton = new Button(buttons, SWT.PUSH | SWT.CENTER | (inEditor? SWT.FLAT: SWT.BORDER));
		removeButton.setText(HatsPlugin.getString("Remove_action_button")); //$NON-NLS-1$
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats2779"); //$NON-NLS-1$
		
		// Set background
		setBackground(parent.getBackground());
	}
	
	
	/**
	* @see com.ibm.hats.studio.composites.BasePropertiesComposite#getProperties()
	*/
	 public Properties getProperties() {
	 	return properties;
	 }
    
	/**
	* @see com.ibm.hats.studio.composites.BasePropertiesComposite#setProperties(Properties)
	*/
	/**
	  * This method is called to set the current properties associated with the
	  * composite. When it is called, it refreshes all values in the composite.
	  * @param newProperties newProperties are the new properties to be set.
	  */

	 public void setProperties(Properties newProperties) {
		 // The caller's Properties object is kept, not copied, so edits made here change it
		 // directly.
		 properties = newProperties;
				 
		 // handle null property objects
		 if (properties == null) {
			 properties = new Properties();
		 }
		 
		 // Check various options for control arrangement
		 String value = properties.getProperty("allowAll"); //$NON-NLS-1$
		 
		 //For the first time, by default select Allow All Option
		 if (value == null) {
			 value = "true"; //$NON-NLS-1$
			 properties.setProperty("allowAll", value); //$NON-NLS-1$
		 } else if (value.equals("")) //$NON-NLS-1$
		 {
			 value = "false"; //$NON-NLS-1$
			 properties.setProperty("allowAll", "false"); //$NON-NLS-1$
		 }
		 
		 // Anything other than exactly "true" selects disallow-all.
		 if (value.equals("true")) { //$NON-NLS-1$
			 allowAllOption.setSelection(true);
			 allowAll = true;
		 } else {
			 disallowAllOption.setSelection(true);
			 allowAll = false;
		 }

	
		 
		// Set the items into the parameter table
		refreshParameterTable();
		
		// set the button states
		setButtonStates();
		
	}
	
	 /**
	  * This will specify the column names for the table.
	  */
	 private void initTableLayout() {
		 // Three columns: permission check (weight 25), variable name (weight 75) and shared flag
		 // (weight 25); getKeyFromItem reads text indexes 1 and 2, so the order must stay the
		 // same.
		 TableLayout layout = new TableLayout();
		 exclusionsTable.setLinesVisible(true);
		 exclusionsTable.setHeaderVisible(true);
		 exclusionsTable.setLayout(layout);
		 
		 TableColumn permissionsColumn = new TableColumn(exclusionsTable, SWT.NONE);
		 permissionsColumn.setText(HatsPlugin.getString("GV_OVERRIDE_HEADER_PERMISSIONS")); //$NON-NLS-1$
		 ColumnLayoutData permissionsColumnData = new ColumnWeightData(COL_WEIGHT_PERMISSION, true);
		 layout.addColumnData(permissionsColumnData);
		 
		 TableColumn parameterColumn = new TableColumn(exclusionsTable, SWT.NONE);
		 parameterColumn.setText(HatsPlugin.getString("GV_OVERRIDE_HEADER_PARAMS")); //$NON-NLS-1$
		 ColumnLayoutData parameterColumnData = new ColumnWeightData(COL_WEIGHT_PARAMETER, true);
		 layout.addColumnData(parameterColumnData);
		 
		
		 TableColumn sharedColumn = new TableColumn(exclusionsTable, SWT.NONE);
		 sharedColumn.setText(HatsPlugin.getString("GV_OVERRIDE_HEADER_SHARED")); //$NON-NLS-1$
		 ColumnLayoutData sharedColumnData = new ColumnWeightData(COL_WEIGHT_PERMISSION, true);
		 layout.addColumnData(sharedColumnData);
	 }

	
	 private void refreshParameterTable() {
		 //Clear current exclusionsTable and vector
		 exclusionsTable.removeAll();
		 parameterList.clear();
		 String yesString = HatsPlugin.getString("GV_SHARED_YES");
		 String noString = HatsPlugin.getString("GV_SHARED_NO");
		 
		 //Repopulate
		 Enumeration e = properties.keys();
		 while (e.hasMoreElements()) {
			 String parmKey = (String)e.nextElement();
			 if(!parmKey.equals("allowAll")){ //$NON-NLS-1$
				 if(parmKey.startsWith(SHARED_GV) || parmKey.startsWith(UNSHARED_GV)){
					 parameterList.addElement(parmKey);
				 }
			 }
		 }
		
		 // Sorted before the rows are built, so row order follows key order, shared keys grouped
		 // apart from unshared ones.
		 parameterList = StudioFunctions.sortStringVector(parameterList);
		 
		 for (int i = 0; i < parameterList.size(); i++) {
			TableItem item = new TableItem(exclusionsTable, SWT.NONE);
			String key = (String)parameterList.elementAt(i);
						
			item.setText(1, getDisplayNameFromKey(key));
			String sValue = (String)properties.get(key);
			// A row is checked when its value differs from the default: with allowAll true, a
			// stored "false" shows as checked; with allowAll false, a stored "true" does.
			boolean bValue = new Boolean(sValue).booleanValue();						
			if(allowAll)
				bValue = !bValue;
			item.setText(2, (key.startsWith(SHARED_GV))? yesString: noString);
			
			item.setChecked(bValue);
		 }
				
		 // set the button states
		 setButtonStates();
		
	 }
	 
	 /**
	  * This method is used to handle selection events on this panel. It will
	  * handle the case of user selecting/deselecting a check box.
	  */
	public void widgetSelected(SelectionEvent event) {
			
		// A choice was made on the All Allow / All disallow move
		if (event.getSource() == allowAllOption || event.getSource() == disallowAllOption) {
			String key = "allowAll"; //$NON-NLS-1$
			String value = "false"; //$NON-NLS-1$
			if (allowAllOption.getSelection()) {
				allowAll = true;
				value = "true"; //$NON-NLS-1$
			} else {
				allowAll = false;
			}			
			properties.put(key,value);
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, null));
			
			//Toggle checked items
			refreshParameterTable();
		}
		// Add button 
		else if (event.getSource().equals(addButton)) {
			addPressed();
		}
		//Edit Button
		else if (event.getSource() == editButton) {
			editPressed();
		}
		// remove button
		else if (event.getSource().equals(removeButton)) {
			removePressed();
		}
		//item was checked/unchecked by user in table
		else if (event.getSource().equals(exclusionsTable)) {
			try {
				if(event.item instanceof TableItem) {
					TableItem item = (TableItem) event.item;
				
					//Determine bValue from allowAll and item.getChecked()
					boolean bValue = item.getChecked();
					
					//If not checked, use the allowAll default
					if(!bValue) {
						bValue = allowAll;
					} else {
						//If Checked, then reverse
						bValue = !(allowAll);
					}
										
					String sValue = new Boolean(bValue).toString();
					// The key is rebuilt from the row's text, so it depends on the Shared column
					// text equalling the localized "yes" string.
					String key = getKeyFromItem(item);
					
					//set new property
					properties.setProperty(key,sValue);

					//fire property change event
					firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, null));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setButtonStates();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		editPressed();
	}
	
	private void setOption(Button b) {
		// step 1 - reset all other buttons
		Control[] children = getChildren();
		for (int i=0;i<children.length;i++) {
			if (children[i] instanceof Button) {
				((Button)children[i]).setSelection(false);
			}
		}
		// step 2 - set the one of interest
		b.setSelection(true);
	}

	
	/**
	 * This method is used to set the background color for this composite. If you
	 * want to override this method, ensure that you call super.setBackground(Color)
	 *  
	 * @param c - A valid background color for the composite.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		
		// iterate over all children to make sure that they support the
		// background color request
		Control[] controls = getChildren();
		for (int i=0;i<controls.length;i++) {
			if (controls[i] instanceof Label || controls[i] instanceof Button) {
				controls[i].setBackground(c);
			}
		}
	}

	public void mouseUp(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}
	
	public void mouseDoubleClick(MouseEvent e) {
		if ((e.getSource()).equals(exclusionsTable)) {
			// Double-clicking empty table space opens the add dialog; double-clicking a row does
			// nothing here.
			if (exclusionsTable.getItem(new Point(e.x, e.y)) == null) {
				addPressed();
			}
		}
	}

	/**
	 * addPressed opens a dialog when the add button is pressed to add a
	 * global variable to the exclusions table.
	 */
	private void addPressed() {
		//Create the dialog box
		GVOverrideDialog dialog = new GVOverrideDialog(getShell(), HatsPlugin.getString("ADV_SETTINGS_ADD_GV_TITLE"));
		dialog.setProject(project);
		
		// Return code 0 means the dialog was confirmed.
		if(dialog.open() == 0) {
			String parameter = dialog.getName();
			int index = 0;
			boolean found = false;
			//Do not add the duplicate names to table.
			for (int j = 0; j < exclusionsTable.getItemCount() && !found; j++) {
				TableItem t = exclusionsTable.getItem(j);
				// The dialog's name is compared to whole keys, prefix included.
				if (getKeyFromItem(t).equals(parameter)) {
					found = true;
					index = j;
				}
			}
			
			// A new exception always starts as the opposite of the current default, which shows as
			// a checked row.
			if (!found) {
				//adding the item to the table
				String value = new Boolean(!allowAll).toString();
				properties.setProperty(parameter, value);
				refreshParameterTable();
				setButtonStates();
			}
			// Fired even when the name was already present and nothing changed.
			firePropertyChangeEvent(new PropertyChangeEvent(this, PERMISSION_CHANGED, parameter, parameter));
		}
	}

	/**
	 * This method is used to edit a GV in the list.
	 */
	private void editPressed() {
		
		int numSelected = exclusionsTable.getSelectionCount();
		int[] index = exclusionsTable.getSelectionIndices();
		
		if (numSelected > 0) {
			 Vector edits = new Vector();
			 edits.clear();
			//Edit selected item.
			 for (int i = numSelected - 1; i > -1; i--) {
				TableItem item = exclusionsTable.getItem(index[i]);
				GVOverrideDialog dialog =
					new GVOverrideDialog(getShell(), HatsPlugin.getString("ADV_SETTINGS_EDIT_GV_TITLE"),getKeyFromItem(item));
				dialog.setProject(project);
				if (dialog.open() == 0) {
					// The old entry is removed only when its dialog is confirmed; new names are
					// collected and added after all dialogs close, so each starts at the opposite
					// of the default and loses the old value.
					removeSelectedItem(i);
					String parameter = dialog.getName();
					edits.add(parameter);
				}
			 }
			 for (Enumeration e=edits.elements();e.hasMoreElements();) {
				 String parameter = (String)e.nextElement();
				 
				 //Add the new item to table
				 int addIndex = 0;
				 boolean found = false;
				 //Do not add the duplicate names to table.
				 for (int j = 0; j < exclusionsTable.getItemCount() && !found; j++) {
					 TableItem t = exclusionsTable.getItem(j);
					 if (getKeyFromItem(t).equals(parameter)) {
						 found = true;
						 addIndex = j;
					 }
				 }
			 
				 if (!found) {
					 String value = new Boolean(!allowAll).toString();
					 properties.setProperty(parameter, value);
					 refreshParameterTable();
					 setButtonStates();
				 }
				 firePropertyChangeEvent(new PropertyChangeEvent(this, PERMISSION_CHANGED, parameter, parameter));
			 }
		}
	}

	/**
	 * removePressed fires an event when the remove button is pressed.
	 */
	private void removePressed() {
		int numSelected = exclusionsTable.getSelectionCount();
		int[] index = exclusionsTable.getSelectionIndices();
		//Remove all selected items.
		if (numSelected > 0) {
			// Backwards for the same reason as in editPressed: later indexes stay valid after each
			// removal.
			for (int i = numSelected - 1; i > -1; i--){
				TableItem item = exclusionsTable.getItem(index[i]);
				properties.remove(getKeyFromItem(item));
				exclusionsTable.remove(index[i]);
			}
		}
		
		firePropertyChangeEvent(new PropertyChangeEvent(this, PERMISSION_CHANGED, null, null));
		setButtonStates();
	}
	
	private void removeSelectedItem(int i){
		// Reads the live selection again, so it depends on the earlier removals having been of
		// higher indexes.
		int[] index = exclusionsTable.getSelectionIndices();
		TableItem item = exclusionsTable.getItem(index[i]);
		properties.remove(getKeyFromItem(item));
		exclusionsTable.remove(index[i]);
	}

	private String getKeyFromItem(TableItem item){
		String yesString = HatsPlugin.getString("GV_SHARED_YES");
		// The prefix is chosen by matching the Shared column, case-insensitively, against the
		// localized "yes" string.
		String keyname = (item.getText(2).compareToIgnoreCase(yesString)==0)? SHARED_GV: UNSHARED_GV; //$NON-NLS-1$
		keyname += item.getText(1);
		
		return keyname;
	}
	 
	public static String getDisplayNameFromKey(String key){
		// Cuts at the first underscore, so "hatsgv_my_var" displays as "my_var"; with no
		// underscore past index 0 it drops the first character instead.
		int underscoreIndex = (key.indexOf(UNDERSCORE) > 0)? key.indexOf(UNDERSCORE):0;
		String displayName = (underscoreIndex < key.length())? key.substring(underscoreIndex+1,key.length()) : key;
			
		return displayName;
	}
	
	/**
	 * Set the button states either on or off based on the selection in the
	 * exclusions table.
	 */
	protected void setButtonStates() {
		int numSelected = exclusionsTable.getSelectionCount();
		
		removeButton.setEnabled(numSelected != 0);	
		editButton.setEnabled(numSelected != 0);	
	}		
}
