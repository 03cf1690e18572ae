/*
 * Shows the custom functions held in cfData as a sorted list, with Add and Delete buttons below
 * it. refresh rebuilds the list from cfData, appends a marker to each function that is not
 * editable, and shows the static-function message only when at least one such function is present.
 * checkStateDeleteButton enables Delete only when the selected entry maps back to an editable
 * function. Add opens an edit dialog, stores the new function in cfData and remembers it for
 * getNewFunction. Delete asks for confirmation first. As an Observer, the panel rebuilds on every
 * notification whose argument is not the owning editor.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.HODCollator;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.StringComparator;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class CustomFunctionEditor extends HPanel implements ActionListener, ItemListener, Observer{
			
	private KeyboardRemapEditor editor;

	private BaseEnvironment env;
	private HDialog parentDialog; // used for modality and positioning of edit dialogs
	private Data data; 
	private CustomFunctionData cfData;
	private HList list;
	private HButton add;
	private HButton delete;
	private HLabel staticLabel;
	private QuickSorter sorter;
	
	private String strStaticFunctionMessage = "";
	
	/**
	 * Marker appended to the descriptions of non-editable functions, so "Foo" is shown as "Foo *".
	 * checkStateDeleteButton strips it again before mapping the text back to a key.
	 */
	protected static final String defaultFunctionString = " *";
	private static final String emptyString = "";
	
	/**
	 * Function string from the last successful Add; it stays empty until one succeeds.
	 */
	private String newFunction = "";

	/**
	 * Constructor
	 */	
	public CustomFunctionEditor(BaseEnvironment env, HDialog parentDialog, Data data, CustomFunctionData cfData, KeyboardRemapEditor editor) {
		this.env = env;
		this.parentDialog = parentDialog;
		this.data = data;
		this.cfData = cfData;
		this.editor = editor;
		
		strStaticFunctionMessage = env.getMessage("keyremap", "KEY_STATIC_FUNCTION_MESSAGE");
		
		LabelPanel lp = new LabelPanel(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_LABEL"));
		lp.setLayout(new BorderLayout());
		
		list = new HList(11);
		list.setAccessName(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_LABEL"));
		list.setAccessDesc(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_LABEL"));
		list.addItemListener(this);
		lp.add( list, BorderLayout.CENTER);
		
		HPanel sp = new HPanel();
		sp.setLayout(new BorderLayout());
		
		staticLabel = new HLabel(strStaticFunctionMessage);
		sp.add(staticLabel, BorderLayout.NORTH);
		
		HPanel hp = new HPanel();
		FlowLayout fl = new FlowLayout(FlowLayout.CENTER,5,5);
		hp.setLayout(fl);
		
		add = new HButton( env.getMessage("keyremap", "KEY_ADD"));
		add.setAccessDesc( env.getMessage("keyremap", "KEY_ADD_DESC"));
		add.addActionListener(this);
		hp.add(add);
		
		delete = new HButton( env.getMessage("keyremap", "KEY_DELETE"));
		delete.setAccessDesc( env.getMessage("keyremap", "KEY_DELETE_DESC"));
		delete.addActionListener(this);
		delete.setEnabled(false);
		hp.add(delete);
		
		sp.add(hp, BorderLayout.SOUTH);
		lp.add( sp, BorderLayout.SOUTH);
		
		setLayout(new BorderLayout());
		add(lp, BorderLayout.CENTER);
		
		sorter = new QuickSorter();
  		
  		// Uses the locale-aware collator when one is available, otherwise falls back to a
  		// case-insensitive string comparison.
  		if (HODCollator.isLocaleAvailable()) {
	    	sorter.setComparator(new HODCollator());	    		    	
	    } else {
	    	StringComparator comparator = new StringComparator();
			comparator.setIgnoreCase(true);
			sorter.setComparator(comparator);	
	    }
		sorter.setSortOrder(0);
		
		// Must run last, because refresh uses the list, the label and both buttons created above.
		refresh();
	}

	/**
	 * Member functions
	 */
	 private void refresh() {
	 	boolean staticFunctions = false;
	 	Vector tempV = new Vector();
		int listRowCount = 0;
	 	AWTUtil.setWaitCursor(this);
	 	
	 	// Clears the list before refilling it, so repeated refreshes do not duplicate entries.
	 	list.removeAll();
		
		Enumeration fkeys = cfData.functions();
		
		while( fkeys.hasMoreElements() ) {
			String key = (String)fkeys.nextElement();
			String description = cfData.getFunctionText(key, env);
			
			if( !cfData.isFunctionEditable(key) ) {
				description = description + defaultFunctionString;
				staticFunctions = true;
			}
			
			tempV.addElement( description );					
		}
		
		listRowCount = tempV.size();
		String[] functions = null;
		
		// With no functions the list stays empty; sorting is skipped for a single entry.
		if( listRowCount > 0 ) {
			functions = new String[listRowCount];
			tempV.copyInto(functions);
			
			if( listRowCount > 1 ) {
				sorter.sort(functions);
			}
			
			for (int i=0; i<listRowCount; i++) {
				list.add( functions[i] );
			}
		}
		
		if( staticFunctions ) {
			staticLabel.setText(strStaticFunctionMessage);
		} else {
			staticLabel.setText(emptyString);
		}
		
		// The list contents were just replaced, so the Delete state is re-evaluated against the
		// new contents.
		checkStateDeleteButton();
	 	
	 	AWTUtil.setReadyCursor(this);
	 	add.requestFocus();
	 }

	private void checkStateDeleteButton() {
		// An empty list disables Delete without looking at the selection.
		if (list.getItemCount() == 0) {
			delete.setEnabled(false);
			return;
		}
		
		int idx = list.getSelectedIndex();
			
		if (idx != -1) {
			
			String item = list.getSelectedItem();
			
			// Strip the trailing defaultFunctionString that marks a non-editable function.
			String tmpString = item;
			if (tmpString.endsWith(defaultFunctionString)) tmpString = tmpString.substring(0, tmpString.length() - defaultFunctionString.length()); 
			
			// Maps the displayed text back to its function key; a null result leaves Delete
			// disabled.
			String key = cfData.getFunctionFromMRIKey(tmpString);
			
			if ( key != null &&
				cfData.isFunctionEditable(key))
			{
				delete.setEnabled(true);
			} else {
				delete.setEnabled(false);	
			}
		} else {
			delete.setEnabled(false);
		}
	}
	 
	public void actionPerformed(ActionEvent e) {	
		
		if (e.getSource() == delete) {
			
			String key = null;
					
			CustomFunctionVerifyDialog cfvd = new CustomFunctionVerifyDialog( env, env.getMessage("keyremap", "KEY_DELETE_QUESTION"),parentDialog);		
			cfvd.setVisible(true);
			if (cfvd.isOK() ) {
				// Delete is enabled only for editable entries, which carry no marker, so the
				// displayed text is looked up as it stands.
				String function = list.getSelectedItem();
				key = cfData.getFunctionFromMRIKey(function);
				cfData.removeFunction(key, 0);
				
				// After removal, selection stays at the same position, or moves to the new last
				// item: deleting index 3 of 4 items gives maxIndex 2, so index 2 is selected.
				int selectedIndex = list.getSelectedIndex();
				list.remove(function);
				int maxIndex = list.getItemCount() - 1;
				int idxToSelect = Math.min(selectedIndex, maxIndex);
				list.select(idxToSelect);
			}
			
			// Focus goes to Delete if the new selection is still deletable, otherwise to Add.
			checkStateDeleteButton();
			
			if (delete.isEnabled()) {
				delete.requestFocus();
			} else {
				add.requestFocus();
			}			
		} else if (e.getSource() == add) {
			
			String title = env.getMessage("keyremap", "KEY_ADD_CUSTOM_FUNCTION_TITLE");
			boolean addFunction = true;
			
			CustomFunctionEditDialog cfDialog = new CustomFunctionEditDialog(
				parentDialog, env, data, cfData, title, "", "");
				
			if (cfDialog.isExitOK()) {
				String caption = cfDialog.getName();
				String function = cfDialog.getData();
				
				// The new function is stored under the "custom" group, with the current code page
				// flags and the caption entered in the dialog.
				cfData.addFunction(function, cfData.getCodePageFlags(), "custom", caption, 0);
															
				
				// set the defined function in case the user wants to map it to a key
				setNewFunction(function);
				
				// Refresh list
				refresh();
			} else {
				// Even in the case of cancel from the Edit dialog the action listener
				// can reset the state of the delete button
				checkStateDeleteButton();				
			}			
			add.requestFocus();
		}
	}
	
	/**
	 * Sets the defined function key for possible mapping to a keyboard key.
	 * @param newFunction The string defining the function key.
	 */
	private void setNewFunction( String newFunction ) {
		this.newFunction = newFunction;	
	}
	
	/**
	 * Returns the defined function key.
	 * @return The string defining the function key.
	 */
	public String getNewFunction() {
		return newFunction;	
	}
	
	/**
	 * Requests focus on the add button.
	 */	
	public void editorRequestFocus() {
		add.requestFocus();	
	}
	
	/**
	 * Updates when the state of the list has changed.
	 */	 
	public void itemStateChanged(ItemEvent e) {
		checkStateDeleteButton();
	}
	
	/**
	 * Update when notified by Observable class.
	 * 
	 * @param o Observable object.
	 * @param arg Argument passed from the Observable object.
	 */	
	public void update(Observable o, Object arg) {	
		// A notification whose argument is this panel's own editor is ignored; any other argument,
		// including null, triggers a full rebuild.
		if( arg != editor ) {
			refresh();	
		}
	}
}
