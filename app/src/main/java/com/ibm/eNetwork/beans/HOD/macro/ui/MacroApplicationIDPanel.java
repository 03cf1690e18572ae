/*
 * Builds a panel that asks for an application ID: a heading, a text block that varies with the SSO
 * flag, a text field, and OK, Cancel and Help buttons. Typing in the field enables OK only while
 * the trimmed text is non-empty. One key listener serves the field and the three buttons. Enter in
 * the field fires OK, Escape fires Cancel, and Tab moves focus on. Each button is an EventButton,
 * which fires its own action when Enter is pressed on it. The public button fields give callers
 * the components whose action events carry the user's choice.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroApplicationIDPanel extends HPanel implements TextListener, KeyListener {

	private String className = this.getClass().getName();

	private NCoDMsgLoader nls;

	// Panel for Application ID
	private HLabel lblApplicationIDPanel;
	private MultiLineLabel pnlScreenText;
	private HTextField tfApplicationID;
	public HButton btnOK;
	public HButton btnCancel;
	public HButton btnHelp;
	private EventButton eBtnOK;
	private EventButton eBtnCancel;
	private EventButton eBtnHelp;
	// The main panel
	private HPanel pnlApplicationID;

	public MacroApplicationIDPanel(NCoDMsgLoader nls) {
		this.nls = nls;
		initPanel(false);
	}

	public MacroApplicationIDPanel(NCoDMsgLoader nls, boolean flag) {
		this.nls = nls;
		initPanel(flag);
	}

	public void init() {
	}

	/**
	 * The flag only picks which message key fills the text block. Layout and behaviour are the
	 * same either way.
	 */
	void initPanel(boolean bIsSso) {
		lblApplicationIDPanel = new HLabel(nls.get("MACRO_ELF_APPL_ID_LABEL"), 2);
		if (!bIsSso)
			pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_APPL_ID_TEXT"), 220);
		else
			pnlScreenText = new MultiLineLabel(nls.get("MACRO_SSO_APPL_ID_TEXT"), 220);
		tfApplicationID = new HTextField(10);
		eBtnOK = new EventButton(this, nls.get("KEY_OK"));
		eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));
		eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));
		eBtnOK.setAccessDesc(nls.get("KEY_OK"));
		eBtnCancel.setAccessDesc(nls.get("KEY_CANCEL"));
		eBtnHelp.setAccessDesc(nls.get("KEY_HELP"));
		btnOK = eBtnOK;
		btnCancel = eBtnCancel;
		btnHelp = eBtnHelp;

		// Hides Help right after creation, so it stays hidden until a caller invokes
		// showHelp(true). It also has to run after btnHelp is assigned, because showHelp
		// dereferences it.
		showHelp(false);

		HPanel pnlButt = new HPanel();
		pnlButt.add(btnOK);
		pnlButt.add(btnCancel);
		// The Help button is placed in the row only when this capability check passes, which is
		// the same check showHelp uses before touching it.
		if (PkgCapability.hasSupport(105))
			pnlButt.add(btnHelp);

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		// This GridBagLayout is later given to the inner panel. The outer panel is switched to
		// BorderLayout further down, and the inner panel fills its center.
		setLayout(layout);
		gbc.weightx = 1.0D;
		gbc.weighty = 1.0D;
		gbc.fill = 0;
		gbc.insets = new Insets(4, 4, 4, 4);

		pnlApplicationID = new HPanel(layout);

		gbc.anchor = 18;
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so each component ends its row and the
		// four parts stack vertically. The anchors used are NORTHWEST, WEST, CENTER and SOUTH.
		gbc.gridwidth = 0;
		layout.setConstraints(lblApplicationIDPanel, gbc);
		pnlApplicationID.add(lblApplicationIDPanel);

		gbc.anchor = 17;
		gbc.gridwidth = 0;
		layout.setConstraints(pnlScreenText, gbc);
		pnlApplicationID.add(pnlScreenText);

		gbc.anchor = 10;
		gbc.gridwidth = 0;
		layout.setConstraints(tfApplicationID, gbc);

		pnlScreenText.createAssociation(tfApplicationID);

		pnlApplicationID.add(tfApplicationID);

		gbc.anchor = 15;
		gbc.gridwidth = 0;
		layout.setConstraints(pnlButt, gbc);
		pnlApplicationID.add(pnlButt);
		setLayout(new BorderLayout());
		add(pnlApplicationID);

		// The buttons already listen to their own keys. Adding the panel as a listener too means
		// both handlers run for a key pressed on a button, which is why keyPressed ignores Enter
		// from an EventButton.
		tfApplicationID.addTextListener(this);
		tfApplicationID.addKeyListener(this);
		eBtnOK.addKeyListener(this);
		eBtnCancel.addKeyListener(this);
		eBtnHelp.addKeyListener(this);
	}

	/**
	 * An empty field is returned as a single space rather than "". For example, "" gives " ",
	 * while "  " is not empty and comes back unchanged.
	 */
	public String getApplicationID() {
		String str = tfApplicationID.getText();
		if ((str != null) && (str.equals(""))) {
			return " ";
		} else {
			return str;
		}
	}

	public void setApplicationID(String s) {
		tfApplicationID.setText(s);
	}

	public void showHelp(boolean bShow) {
		if (PkgCapability.hasSupport(105)) {
			btnHelp.setVisible(bShow);
		}
	}

	/**
	 * Only events from the ID field are handled. The text is trimmed before the test, so "   "
	 * disables OK and " A1 " enables it.
	 */
	public void textValueChanged(TextEvent te) {
		if (te.getSource() == tfApplicationID) {
			String value = tfApplicationID.getText();
			if (value == null)
				return;
			value = value.trim();
			if (value.length() != 0) {
				btnOK.setEnabled(true);
			} else {
				btnOK.setEnabled(false);
			}
		}
	}

	/**
	 * The override of processActionEvent makes it callable from the panel. On Enter the button
	 * builds an ACTION_PERFORMED event with its own action command and processes it, so its action
	 * listeners see the same event a mouse click would give.
	 */
	public static class EventButton extends HButton implements KeyListener {
		public void processActionEvent(ActionEvent e) {
			super.processActionEvent(e);
		}

		public EventButton(MacroApplicationIDPanel parent, String label) {
			super(label);
			owner = parent;
			addKeyListener(this);
		}

		private final MacroApplicationIDPanel owner;

		public void keyTyped(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
				processActionEvent(ae);
			}
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Enter in the field fires OK only while OK is enabled. Escape always fires Cancel. Tab moves focus on to
	 * the next component.
	 */
	public void keyPressed(KeyEvent e) {
		// Enter from a button is skipped here because that button fires itself. From the field, OK
		// fires only while it is enabled, so Enter on a blank ID does nothing.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && !(e.getSource() instanceof EventButton)) {
			if (eBtnOK.isEnabled()) {
				ActionEvent ae = new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand());
				eBtnOK.processActionEvent(ae);
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			ActionEvent ae = new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED, btnCancel.getActionCommand());
			eBtnCancel.processActionEvent(ae);
		}
		// Focus moves on from whichever component had the key: the field or any of the three
		// buttons.
		if (e.getKeyCode() == KeyEvent.VK_TAB) {
			Component c = (Component) e.getSource();
			c.transferFocus();

		}
	}
}
