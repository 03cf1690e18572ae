package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

public class KeyMapEditor extends HPanel 
                          implements ActionListener, FocusListener, ItemListener,
                                     Observer, WindowListener {

	// Modes
	private static final int ASSIGN = 0;
	private static final int SEARCH = 1;

	// user fields
	private BaseEnvironment env;
	private Data data;
	private KeyboardRemapEditor editor;

	// user components
	private FunctionSelector functionSelector;
	private InputLabel inputLabel;
	private HButton assign;
	private HButton unassign;  
	private HButton customFunction;
	private HButton defaultB;
	private HButton search;
	private HButton reset;
	private HButton overwriteYes;
	private HButton overwriteNo;

	private HODDialog dialog;  // overwrite message
	private HODDialog resetDialog;
	private HButton resetYes;
	private HButton resetNo;
	private boolean transferFocus;
	private int mode;

	public KeyMapEditor(BaseEnvironment env, Data data, KeyboardRemapEditor editor) {
		this.env = env;
		this.data = data;
		// get pointer to top level container
		this.editor = editor;
		// observe remapping
		data.addObserver(this);
		// components
		functionSelector = new FunctionSelector(env, data);
		functionSelector.addItemListener(this);
		// ---
		inputLabel = new InputLabel(env, data);
		inputLabel.addFocusListener(this);
		inputLabel.addActionListener(this);
		// ---
		assign = new HButton(env.getMessage("keyremap", "KEY_ASSIGN"));
		assign.setAccessDesc(env.getMessage("keyremap", "KEY_ASSIGN"));
		assign.addActionListener(this);
		assign.setEnabled(false);
		// ---
		unassign = new HButton(env.getMessage("keyremap", "KEY_UNASSIGN"));
		unassign.setAccessDesc(env.getMessage("keyremap", "KEY_UNASSIGN"));
		unassign.addActionListener(this);
		unassign.addFocusListener(this);
		unassign.setEnabled(false);
		// ---
		customFunction = new HButton(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_BUTTON"));
		customFunction.setAccessDesc(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_BUTTON"));
		customFunction.addActionListener(this);
		// ---
		defaultB = new HButton(env.getMessage("keyremap", "KEY_DEFAULT"));
		defaultB.setAccessDesc(env.getMessage("keyremap", "KEY_DEFAULT"));
		defaultB.addActionListener(this);
		// ---
		reset = new HButton(env.getMessage("keyremap", "KEY_RESET"));
		reset.setAccessDesc(env.getMessage("keyremap", "KEY_RESET"));
		reset.addActionListener(this);
		// ---
		search = new HButton(env.getMessage("keyremap", "KEY_SEARCH"));
		search.setAccessDesc(env.getMessage("keyremap", "KEY_SEARCH"));
		search.addActionListener(this);
		// create attached panel for inputLabel
		Container p1 = new HPanel(new GridBagLayout());
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.fill = GridBagConstraints.HORIZONTAL;
		gbc1.insets.right = 3;
		gbc1.insets.left = 3;
		gbc1.insets.top = 3;
		gbc1.insets.bottom =3;
		gbc1.weightx = 1.0;
		gbc1.gridwidth = 1;
		// Capability 9 decides whether the editing buttons appear at all. Without it, only the
		// search button is added.
		if (PkgCapability.hasSupport(9)) {
			p1.add(assign, gbc1);
			p1.add(unassign, gbc1);
			// A REMAINDER width ends the row, so the buttons are laid out in rows of three:
			// assign, unassign, custom; then default, reset, search.
			gbc1.gridwidth = GridBagConstraints.REMAINDER;
			p1.add(customFunction, gbc1);
			gbc1.gridwidth = 1;
			p1.add(defaultB, gbc1);
			p1.add(reset, gbc1);
		}
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		p1.add(search, gbc1);
		// layout components ( p0 [ inputLabel, p1 ] )
		Container p0 = new HPanel(new BorderLayout(0, 5));
		p0.add(inputLabel, BorderLayout.NORTH);
		p0.add(p1, BorderLayout.SOUTH);
		// layout components ( functionSelector, p0 )
		LabelPanel p2 = new LabelPanel();
		p2.setLayout(new BorderLayout(0, 10));
		p2.add(functionSelector, BorderLayout.CENTER);
		p2.add(p0, BorderLayout.SOUTH);
		// add components
		setLayout(new BorderLayout(0, 10));
		add(p2, BorderLayout.CENTER);
		
	}

	public Insets getInsets() {
		return new Insets(5, 5, 5, 5);
	}

	public String getSelectedFunction() {
		return functionSelector.getSelectedFunction();
	}

	public String getCategory() {
		return functionSelector.getCategory();
	}

	/**
	 * Enables/disables buttons depending on the value of the argument.
	 * @param enabled Set to true if we need to enable the buttons
	 */
	private void enableButtons(boolean enabled) {
		// assign disabled by default
		// unassign disabled by default
		search.setEnabled(enabled);
		defaultB.setEnabled(enabled);
		reset.setEnabled(enabled);
		customFunction.setEnabled(enabled);
	}

	/**
	 * Prompts the user to specify a value in the InputLabel.
	 * @param b The button that requested the user input.
	 */
	private void requestInput(HButton b) {
		inputLabel.setFocusComponent(b);
		// prompt user
		inputLabel.setText(env.getMessage("keyremap", "KEY_PRESS_KEY"));
		inputLabel.repaint();
		inputLabel.requestFocus();
	}

	/**
	 * Erases the prompt text inside inputLabel.
	 */
	public void clearMessageText() {
		inputLabel.eraseMessage();
	}

	/**
	 * Displays the reset dialog.
	 */
	private void showResetDialog() {
		// The reset dialog is built only once and reused, unlike the overwrite dialog, which is
		// built again on every call.
		if (resetDialog == null) {
			// create dialog to confirm reset 
			resetDialog = new HODDialog(
				env.getMessage("keyremap", "KEY_RESET_QUESTION"),
				AWTUtil.findParentFrame(this),
				true); // modal
			resetDialog.setTitle(env.getMessage("keyremap", "KEY_WARNING"));
			resetDialog.addWindowListener(this);
			resetDialog.setResizable(false);
			// yes
			resetYes = new HButton(env.getMessage("keyremap", "KEY_YES"));
			resetYes.addActionListener(this);
			resetDialog.addButton(resetYes);
			// no
			resetNo = new HButton(env.getMessage("keyremap", "KEY_NO"));
			resetNo.addActionListener(this);
			resetDialog.addButton(resetNo);
			// pack dialog
			resetDialog.pack();
		}
		AWTUtil.center(resetDialog);
		resetDialog.show();
		resetYes.requestFocus();
	}

	/**
	 * Displays the overwrite dialog.
	 * @param key The text describing the key to be assigned.
	 * @param oldFunction The old function mapped to the specified key.
	 * @param newFunction The new function that the key is going to be assigned to.
	 */
	private void showOverwriteDialog(String key, String oldFunction, String newFunction) {
		String msg = env.getMessage("keyremap", "KEY_REASSIGN_QUESTION",
			key, oldFunction, newFunction);
		// create dialog to confirm overwrite 
		dialog = new HODDialog(msg, AWTUtil.findParentFrame(this));
		dialog.setTitle(env.getMessage("keyremap", "KEY_WARNING"));
		dialog.addWindowListener(this);
		dialog.setResizable(false);
		// yes
		overwriteYes = new HButton(env.getMessage("keyremap", "KEY_YES"));
		overwriteYes.addActionListener(this);
		dialog.addButton(overwriteYes);
		// no
		overwriteNo = new HButton(env.getMessage("keyremap", "KEY_NO"));
		overwriteNo.addActionListener(this);
		dialog.addButton(overwriteNo);
		// pack dialog
		dialog.pack();
		// center dialog
		AWTUtil.center(dialog);
		// show dialog
		dialog.show();
		overwriteYes.requestFocus();
	}

	// ========== interface implementation methods ==========

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Any button other than the label clears the prompt. The label's own event must keep its
		// text, because that text names the pressed key.
		if (source != inputLabel) {
			inputLabel.eraseMessage();
		}
		// ACTIONS
		if (source == assign) {
			// Buttons stay disabled while a key is awaited. They are enabled again after the key
			// is handled, or when the label loses focus for good.
			enableButtons(false);
			requestInput(assign);
			return;
		}
		if (source == defaultB) {
			enableButtons(false);
			requestInput(defaultB);
			return;
		}
		if (source == search) {
			enableButtons(false);
			requestInput(search);
			return;  // action is invoked from internal filter
		}
		// The label fires after a key has passed the filter chain. The object attached to the
		// label tells which button asked for the key.
		if (source == inputLabel) {
			String text = "";
			Object obj = inputLabel.getObject();
			if (obj == assign) {
				// new function to assign if any
				String function = functionSelector.getSelectedFunction();
				// key specified by user if any
				KeyEvent key = inputLabel.getKeyEvent();
				String existingFunction = data.getMapping(Data.hashKey(key));
				// If the key is already mapped, nothing is changed yet. The overwrite dialog asks
				// first, and the buttons stay disabled until it is answered.
				if (existingFunction != null) {
					// warn user of action and return to editor
					String functionText =  data.getFunctionText(existingFunction, env);
					String newFunctionText =  data.getFunctionText(function, env);
					showOverwriteDialog(inputLabel.getText(), functionText, newFunctionText);
					inputLabel.eraseMessage();
					return;  // return without enabling buttons
				}
				else {
					// replace
					data.addMapping(Data.hashKey(key), function, 0);
					// update function selector
					functionSelector.getSelectedFunctionKeys().addElement(Data.hashKey(key));
					functionSelector.updateCurrentList();
					// notify all that something changed
					data.notifyChanged(editor);
				}
			}
			if (obj == defaultB) {
				resetKeyToDefault(inputLabel.getKeyEvent());
				// update function selector
				functionSelector.rebuildInformation();
				functionSelector.updateAllLists();
				// notify all that something changed
				data.notifyChanged(editor);
			}
			if (obj == search) {
				// key specified by user if any
				KeyEvent key = inputLabel.getKeyEvent();
				Object function = data.getMapping(Data.hashKey(key));
				if (function == null) {
					text = env.getMessage("keyremap", "KEY_NOT_ASSIGNED");
					// When the key has no mapping, focus stays with the next component in normal
					// order instead of going back to the search button, and the not-assigned
					// message is shown once the label loses focus.
					inputLabel.setFocusComponent(null);
				}
				else {
					functionSelector.selectFunction(Data.hashKey(key));
				}
			}
			enableButtons(true);
			// An empty string here clears the label when focus moves away after a successful
			// action.
			inputLabel.setLostFocusText(text);
			inputLabel.transferFocus();
			return;
		}
		if (source == unassign) {
			String key = functionSelector.getSelectedKey();
			data.removeMapping(key, 0);
			functionSelector.getSelectedFunctionKeys().removeElement(key);
			functionSelector.updateCurrentList();
			data.notifyChanged(editor);
			return;
		}
		if (source == customFunction) {
			Frame parent = AWTUtil.findParentFrame(this);
			CustomFunctionDialog cfd = new CustomFunctionDialog(
								parent,
								env,
								data,
								editor,
								editor.getParentWindow(),
								false);
			// The dialog is created and finished in its constructor, so the result can be checked
			// right away.
			if (cfd.isExitOK() == true) {
				// update function selector
				functionSelector.rebuildInformation();
				functionSelector.updateCustomList();
				functionSelector.selectCategory("custom");
				data.notifyChanged(editor);
			}
			customFunction.requestFocus();
			return;
		}
		if (source == reset) {
			showResetDialog();
			return;
		}
		if (source == resetYes) {
			resetKeyboardToDefault();
			resetDialog.dispose();
			reset.requestFocus();
			return;
		}
		if (source == resetNo) {
			resetDialog.dispose();
			reset.requestFocus();
			return;
		}
		if (source == overwriteYes || source == overwriteNo) {
			dialog.setVisible(false);
			if (source == overwriteYes) {
				// The overwrite uses the key stored in the label. No other key can have been read
				// since, because the buttons were disabled.
				// new function to assign if any
				String function = functionSelector.getSelectedFunction();
				// key specified by user if any
				KeyEvent key = inputLabel.getKeyEvent();
				data.addMapping(Data.hashKey(key), function, 0);
				// update function selector
				functionSelector.refresh();
				// notify all that something changed
				data.notifyChanged(editor);
			}
			// we are done enable buttons
			enableButtons(true);
			inputLabel.transferFocus();
			return;
		}
	}

	private void resetKeyToDefault(KeyEvent ke) {

		Data def = null;
		String funcName = null;
		// If the administrator has a default for this key, that default is restored. Otherwise the
		// mapping is simply reset.
		String keyHash = Data.hashKey(ke);
		KeyRemap kr = editor.getKeyRemap();

		if (kr != null)
			def = kr.getAdminDefaultData();

		if (def != null)
			funcName = def.getMapping(keyHash);

		if (funcName == null) {
			// no admin default, reset the mapping
			data.resetMapping(keyHash);
		} else {
			data.addMapping(keyHash, funcName, 0);
		}

	}

	private void resetKeyboardToDefault()
	{
		Data def = null;
		Enumeration keys = null;
		String key = null;
		String value = null;
		KeyRemap kr = editor.getKeyRemap();

		if (kr != null)
			def = kr.getAdminDefaultData();

		// All mappings are cleared first, then the administrator's non-typematic keys and mappings
		// are copied in, when there are any.
		data.resetKeyMappings();

		if (def != null) {
			// Get non-typematic keys
			for (keys = def.saveNonTypematicKeys();
				keys.hasMoreElements();) {
				key = (String)keys.nextElement();
				data.addNonTypematicKey(key, 0);
			}

			// Get key mappings
			for (keys = def.saveKeys();
				keys.hasMoreElements();) {
				key = (String)keys.nextElement();
				value = def.getMapping(key);
				data.addMapping(key, value, 0);
			}
		}

		// notify all that something changed
		data.notifyChanged(this);
	}

	public void itemStateChanged(ItemEvent ie) {

		// Assign is enabled only while a function is selected. Unassign also needs a key to be
		// selected.
		assign.setEnabled(ie.getStateChange() == ItemEvent.SELECTED);

		if (functionSelector.getSelectedKey() != null) {
			unassign.setEnabled(true);
		}
		else {
			// If the selected key was removed while unassign had focus, focus moves to assign so
			// it is not left on a disabled button.
			if (transferFocus) {
				assign.requestFocus();
			}
			unassign.setEnabled(false);
		}
	}

	// ========== internal events ==========

	public void focusGained(FocusEvent e) {
		if (e.getSource() == unassign) {
			transferFocus = true;
			return;
		}
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() == unassign) {
			transferFocus = false;
			return;
		}
		// Permanent loss of focus from the label, for example by clicking elsewhere, cancels the
		// wait for a key and enables the buttons again.
		if (!e.isTemporary()) {
			enableButtons(true);
		}
	}

	public void update(Observable o, Object arg) {
		// Changes made by this editor already updated the selector, so only changes from other
		// sources cause a refresh.
		if (arg != editor) {
			functionSelector.refresh();
		}
	}

	// ========== Window Listener ==========

	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
		// close and redo focus shifting
		e.getWindow().setVisible(false);
		// Closing the overwrite dialog counts as answering no: the buttons are enabled again and
		// focus goes back to assign.
		if (e.getWindow() == dialog) {
			enableButtons(true);
			inputLabel.transferFocus();
		}
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}
}
