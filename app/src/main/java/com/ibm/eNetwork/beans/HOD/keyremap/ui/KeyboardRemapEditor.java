package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.GridLayout;
import java.awt.Window;

/**
 * A tabbed panel with two components to change keymappings.
 */

public class KeyboardRemapEditor extends HPanel {


	/** The environment for language settings. */
	private BaseEnvironment env;
	private Window parentWindow;

	private KeyRemap keyRemap = null;
	private Data data;

	private TabPanel tabPanel;
	private KeyMapEditor kme;

	/**
	 * The data object is passed to both tabs but not kept in this class, so the data field stays
	 * null.
	 */
	public KeyboardRemapEditor(BaseEnvironment env, Data data, Window owner) {

		this.env = env;
		parentWindow = owner;

		// create components
		kme = new KeyMapEditor(env, data, this);
		TypematicFilterEditor typematicEditor = new TypematicFilterEditor(env, data,this);
		// assemble components
		tabPanel = new TabPanel();
		// The order in which the tabs are added sets their index: 0 for key assignment and 1 for
		// key repetition. getHelpContext returns that index.
		tabPanel.addCard(new Tab(env.getMessage("keyremap",
					      "KEY_KEY_ASSIGNMENT")),
			kme);
		tabPanel.addCard(new Tab(env.getMessage("keyremap",
					      "KEY_KEY_REPETITION")),
			typematicEditor);
		// layout components
		setLayout(new GridLayout(1, 1));
		add(tabPanel);

		
	}

	/**
	 * This can stay null. KeyMapEditor then resets keys without any administrator defaults.
	 */
	public void setKeyRemap(KeyRemap p) {
		keyRemap = p;
	}

	public KeyRemap getKeyRemap() {
		return keyRemap;
	}

	public int getHelpContext() {
		return tabPanel.getSelectedIndex();
	}

	/**
	 * Returns the name of the currently selected function.
	 * @return The name of the currently selected function.
	 */
	public String getSelectedFunction() {
		return kme.getSelectedFunction();
	}

	/**
	 * Returns the selected category.
	 * @return The selected category.
	 */
	public String getCategory() {
		return kme.getCategory();
	}

	/**
	 * Returns the parent window. 
	 * @return The parent window.
	 */
	public Window getParentWindow() {
		return parentWindow;
	}

	/**
	 * Returns the KeyMapEditor.
	 * @return The KeyMapEditor.
	 */
	public KeyMapEditor getKeyMapEditor() {
		return kme;
	}


}
