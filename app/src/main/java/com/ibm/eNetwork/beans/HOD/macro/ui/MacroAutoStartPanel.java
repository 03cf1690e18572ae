/*
 * Shows a yes/no question about starting a macro automatically, with two radio buttons in one
 * group and an OK button. Enter pressed on either radio fires OK. The OK button fires itself on
 * Enter through EventButton. The public firstShowing flag works with the focus listener on the Yes
 * radio: while it is set, the next focus gain on Yes passes focus to OK and clears the flag.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroAutoStartPanel extends HPanel implements FocusListener, KeyListener {

	private String className = this.getClass().getName();

	private NCoDMsgLoader nls;

	// Auto start yes/no selection
	private MultiLineLabel yesNoText;
	private HCheckboxGroup Group1;
	private HRadioButton rdoYes;
	private HRadioButton rdoNo;
	public HButton btnOK;
	private EventButton eBtnOK;
	// The main panel
	private HPanel pnlAutoStart;

	/**
	 * Set from outside the class before the panel is shown. focusGained clears it after one
	 * redirect, so later focus on Yes stays there.
	 */
	public boolean firstShowing=false;

	public MacroAutoStartPanel(NCoDMsgLoader nls) {
		this.nls = nls;
		initPanel();
	}

	public void init() {
	}

	void initPanel() {
		yesNoText = new MultiLineLabel(nls.get("MACRO_ELF_AUTO_START_YES_NO"), 200);
		yesNoText.setAccessDesc(nls.get("MACRO_ELF_AUTO_START_YES_NO"));
		Group1 = new HCheckboxGroup();
		// Both radios start unselected, so isYes and isNo both return false until the user picks
		// one or setYes or setNo is called.
		rdoYes = new HRadioButton(nls.get("KEY_YES"), Group1, false);
		rdoYes.setAccessDesc(nls.get("KEY_YES"));
		rdoNo = new HRadioButton(nls.get("KEY_NO"), Group1, false);
		rdoNo.setAccessDesc(nls.get("KEY_NO"));
		eBtnOK = new EventButton(this, nls.get("KEY_OK"));
		eBtnOK.setAccessDesc(nls.get("KEY_OK"));
		btnOK = eBtnOK;

		HPanel pnlRdo = new HPanel();
		pnlRdo.add(rdoYes);
		pnlRdo.add(rdoNo);
		HPanel pnlButt = new HPanel();
		pnlButt.add(btnOK);

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		setLayout(layout);
		gbc.weightx = 1.0D;
		gbc.weighty = 1.0D;
		gbc.fill = 0;
		gbc.insets = new Insets(4, 4, 4, 4);

		pnlAutoStart = new HPanel(layout);

		// Anchor 10 is CENTER and 15 is SOUTH. A gridwidth of 0 (REMAINDER) stacks the text, the
		// radio row and the button row vertically.
		gbc.anchor = 10;
		gbc.gridwidth = 0;
		layout.setConstraints(yesNoText, gbc);
		pnlAutoStart.add(yesNoText);

		gbc.anchor = 10;
		gbc.gridwidth = 0;
		layout.setConstraints(pnlRdo, gbc);
		pnlAutoStart.add(pnlRdo);

		gbc.anchor = 15;
		gbc.gridwidth = 0;
		layout.setConstraints(pnlButt, gbc);
		pnlAutoStart.add(pnlButt);
		setLayout(new BorderLayout());
		add(pnlAutoStart);
		rdoYes.addKeyListener(this);
		rdoNo.addKeyListener(this);
		eBtnOK.addKeyListener(this);
		// Only the Yes radio gets the focus listener, so in focusGained the event source is always
		// a radio button and the cast holds.
		rdoYes.addFocusListener(this);
	}

	public boolean isYes() {
		return rdoYes.getState();
	}

	public void setYes(boolean yes) {
		rdoYes.setState(true);
		rdoNo.setState(false);
	}

	public boolean isNo() {
		return rdoNo.getState();
	}

	public void setNo(boolean yes) {
		rdoNo.setState(true);
		rdoYes.setState(false);
	}

	public static class EventButton extends HButton implements KeyListener {
		public void processActionEvent(ActionEvent e) {
			super.processActionEvent(e);
		}

		public EventButton(MacroAutoStartPanel parent, String label) {
			super(label);
			owner = parent;
			addKeyListener(this);
		}

		private final MacroAutoStartPanel owner;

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

	public void focusGained(FocusEvent e) {
		if (!firstShowing)
			return;
		// Focus moves to OK only when Yes is the component that gained it, and only once, because
		// the flag is cleared in the same step.
		HRadioButton oRdoButton = (HRadioButton) e.getSource();
		if (oRdoButton == rdoYes) {
			eBtnOK.requestFocus();
			firstShowing=false;
		}
	}

	public void focusLost(FocusEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		// The OK button is excluded because it fires its own action on Enter. Without that check
		// one keypress would fire OK twice. OK is also fired only while it is enabled.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getSource() != eBtnOK)
			if (eBtnOK.isEnabled()) {
				ActionEvent ae = new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand());
				eBtnOK.processActionEvent(ae);
			}
		// Tab moves focus from whichever radio or button received the key to the next component.
		if (e.getKeyCode() == KeyEvent.VK_TAB) {
			Component c = (Component) e.getSource();
			c.transferFocus();
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
