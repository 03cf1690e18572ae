/*
 * Shows and edits the keys that the shared Data model marks as non-repeating, meaning keys whose
 * held-down auto-repeat is filtered. refresh rebuilds the on-screen list of key texts, and
 * keyTextToKeyCode maps each text back to its key-code string. Add moves focus to inputLabel,
 * which captures one key press; actionPerformed converts it to a key code and stores it in data.
 * Each change here calls data.notifyChanged(editor), and update skips notifications whose argument
 * is editor, so this panel does not rebuild in response to its own edits. Modifier keys are never
 * listed and never added.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.HODList;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class TypematicFilterEditor extends HPanel implements ActionListener,
		ItemListener, FocusListener, Observer
{
	private KeyboardRemapEditor editor;
	private BaseEnvironment env;
	private Data data;
	private HODList list;
	/**
	 * The list holds only display text, so this table is what turns a selected text back into the
	 * code that Data expects.
	 */
	private Hashtable keyTextToKeyCode;
	private InputLabel inputLabel;
	private HButton add;
	private HButton remove;

	public TypematicFilterEditor(BaseEnvironment env, Data data, KeyboardRemapEditor editor)
	{
		super();
		this.env = env;
		this.data = data;
		this.editor = editor;
		data.addObserver(this);

		Container panel = new LabelPanel(env.getMessage("keyremap", "KEY_NON_REPEATING"));
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		list = new HODList();
		list.setAccessName(env.getMessage("keyremap", "KEY_NON_REPEATING_LIST"));
		list.setAccessDesc(env.getMessage("keyremap", "KEY_NON_REPEATING_LIST_DESC"));
		list.addItemListener(this);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets.top = 10;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.weighty = 1;
		panel.add(list, gbc);

		// inputLabel, add and remove are always created and wired, but they are placed in the
		// panel only when PkgCapability.hasSupport(9) returns true.
		inputLabel = new InputLabel(env, null);
		inputLabel.addActionListener(this);
		inputLabel.addFocusListener(this);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		
		if (PkgCapability.hasSupport(9))
		   panel.add(inputLabel, gbc);

		add = new HButton(env.getMessage("keyremap", "KEY_ADD_KEY"));
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = 1;
		gbc.insets.right = 10;
		gbc.weightx = 1;
		add.addActionListener(this);
		if (PkgCapability.hasSupport(9))
		   panel.add(add, gbc);

		remove = new HButton(env.getMessage("keyremap", "KEY_REMOVE_KEY"));
		remove.addActionListener(this);
		// Starts disabled because nothing is selected yet; checkRemoveButton keeps it in step with
		// the selection afterwards.
		remove.setEnabled(false);
		gbc.insets.right = 0;
		if (PkgCapability.hasSupport(9))
			panel.add(remove, gbc);

		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		refresh();
	}

	public Insets getInsets()
	{
		return new Insets(5, 5, 5, 5);
	}

	private void refresh()
	{
		// The list and the map are reset together so they stay in step. If two codes give the same
		// text, both texts are listed, but the map keeps only the later code.
		list.removeAll();
		keyTextToKeyCode = new Hashtable();

		Enumeration e = data.nonTypematicKeys();
		while (e.hasMoreElements())
		{
			String keyCode = (String) e.nextElement();
			if (Data.isModifier(keyCode))
			{
				// modifier keys are not listed
				continue;
			}
			String keyText = Data.getKeyText(keyCode, env);
			list.add(keyText);
			keyTextToKeyCode.put(keyText, keyCode);
		}

		checkRemoveButton();
	}

	/**
	 * On an empty list, focus goes to add and remove is disabled; otherwise remove is enabled only
	 * while an item is selected (index not -1).
	 */
	private void checkRemoveButton()
	{
		if (list.getItemCount() == 0)
		{
			add.requestFocus();
			remove.setEnabled(false);
		} else
		{
			remove.setEnabled(list.getSelectedIndex() != -1);
		}
	}

	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource() == inputLabel)
		{
			add.setEnabled(true);

			// If the hash is null or getKeyCode throws, the exception is swallowed and keyCode
			// stays 0, so the string "0" is checked and stored.
			String hash = Data.hashKey(inputLabel.getKeyEvent());
			int keyCode = 0;
			try
			{
				if (hash != null) keyCode = Data.getKeyCode(hash);
			} catch (Exception cnfe)
			{
			}
			String keyCodeString = String.valueOf(keyCode);

			// Modifiers leave the list and data unchanged and send no notification.
			if (Data.isModifier(keyCodeString))
			{
				// modifier keys are not added
				inputLabel.transferFocus();
				return;
			}

			// A key that is already present is not added twice, but it is still selected below and
			// a notification is still sent.
			if (!data.isNonTypematicKey(keyCodeString))
			{
				list.add(inputLabel.getText());
				keyTextToKeyCode.put(inputLabel.getText(), keyCodeString);
				data.addNonTypematicKey(keyCodeString, 0);
			}

			inputLabel.transferFocus();
			list.selectItem(inputLabel.getText());
			// Passing editor as the argument makes update in this panel skip the refresh.
			data.notifyChanged(editor);
		} else if (ae.getSource() == remove)
		{
			String key = list.getSelectedItem();
			String keyCode = (String) keyTextToKeyCode.get(key);
			data.removeNonTypematicKey(keyCode, 0);

			// Keeps the selection near the removed row. For example, if row 2 of 3 is removed, the
			// count becomes 2 and min(2, 1) selects the new last row, 1.
			int index = list.getSelectedIndex();
			list.remove(key);
			index = Math.min(index, list.getItemCount() - 1);
			list.select(index);

			checkRemoveButton();
			data.notifyChanged(editor);
		} else if (ae.getSource() == add)
		{
			// Moving focus to inputLabel triggers focusGained here, which starts the capture.
			inputLabel.requestFocus(add); // so can set appropriate fields
		}
	}

	/**
	 * While a key is being captured, both buttons are disabled and the label shows the press-a-key
	 * prompt.
	 */
	public void focusGained(FocusEvent fe)
	{
		add.setEnabled(false);
		remove.setEnabled(false);
		inputLabel.setText(env.getMessage("keyremap", "KEY_PRESS_KEY"));
	}

	/**
	 * Capture ends: add is restored and takes focus, remove follows the selection again, and the
	 * prompt is cleared.
	 */
	public void focusLost(FocusEvent fe)
	{
		add.setEnabled(true);
		add.requestFocus();
		checkRemoveButton();
		inputLabel.eraseMessage();
	}

	public void itemStateChanged(ItemEvent ie)
	{
		checkRemoveButton();
	}

	public void update(Observable o, Object arg)
	{
		// Rebuilds only for changes made elsewhere.
		if (arg != editor) refresh();
	}
}
