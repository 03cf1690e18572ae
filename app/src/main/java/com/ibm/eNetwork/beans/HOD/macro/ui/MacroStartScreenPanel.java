/*
 * Builds one yes/no page of the express logon wizard passed in. The page shows a wrapped prompt
 * text above two mutually exclusive radio buttons, and the owner reads the answer through isYes or
 * isNo. Enter and Escape pressed on either radio button fire the wizard's Next or Back action when
 * that button is enabled. The public firstShowing flag is set from outside; it makes the next
 * focus arrival on Yes hand focus to the wizard's Next button, once.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroStartScreenPanel extends HPanel
	implements FocusListener, KeyListener
{
	private String className = this.getClass().getName();

	private NCoDMsgLoader nls;
	private MacroExpressLogonWizard elfWizard;

	private HLabel lblStartScreen;
	private MultiLineLabel pnlScreenText;
	private HCheckboxGroup Group1;
	private HRadioButton rdoYes;
	private HRadioButton rdoNo;
	private HPanel pnlStartScreen;
	/**
	 * While true, the first focus gained by the Yes button is redirected to the wizard's Next
	 * button, and the flag is then cleared.
	 */
	public boolean firstShowing = false;

	public MacroStartScreenPanel(NCoDMsgLoader nls, MacroExpressLogonWizard wizard)
	{
		this.nls = nls;
		this.elfWizard = wizard;
		initPanel();
	}


	public void init()
	{
	}
	
	void initPanel()
	{
		pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_START_SCREEN_TEXT"), 240);

		Group1 = new HCheckboxGroup();
		// Both buttons start unselected, so isYes and isNo both return false until the user picks
		// one or a setter runs.
		rdoYes  = new HRadioButton(nls.get("KEY_YES"), Group1, false);
		rdoNo   = new HRadioButton(nls.get("KEY_NO"), Group1, false);

		Container pnlRadio = new HPanel();
		pnlRadio.add(rdoYes);
		pnlRadio.add(rdoNo);

		GridBagLayout	lo = new GridBagLayout();
		GridBagConstraints	co = new GridBagConstraints();
		this.setLayout(lo);

		// Weights of 1.0 with fill NONE keep each component at its preferred size and share the
		// spare space around it, which centres the text and the radio row.
		co.weightx = 1.0;
		co.weighty = 1.0;
		co.fill = GridBagConstraints.NONE;

		pnlStartScreen = new HPanel(lo);

		co.anchor = GridBagConstraints.CENTER;
		// REMAINDER ends the grid row after each component, so the prompt sits on its own row
		// above the radio panel.
		co.gridwidth = GridBagConstraints.REMAINDER;
		lo.setConstraints(pnlScreenText, co);
		pnlStartScreen.add(pnlScreenText);

		co.anchor = GridBagConstraints.NORTH;
		co.gridwidth = GridBagConstraints.REMAINDER;
		lo.setConstraints(pnlRadio, co);
		pnlStartScreen.add(pnlRadio);

		// The BorderLayout replaces the grid on this panel, so pnlStartScreen goes into CENTER and
		// takes all the space, while lo keeps laying out pnlStartScreen.
		this.setLayout(new BorderLayout());
		this.add(pnlStartScreen);

		rdoYes.addKeyListener(this);
		rdoNo.addKeyListener(this);

		// Only Yes gets the focus listener, so the firstShowing hand-off can happen only through
		// the Yes button.
		rdoYes.addFocusListener(this);
	}


	public boolean isYes() { return rdoYes.getState(); }
	/**
	 * Setting one button's state and clearing the other keeps the pair exclusive even when the
	 * state is set directly.
	 */
	public void setYes(boolean isYes) 
	{ 
		rdoYes.setState(true); 
		rdoNo.setState(false); 
	}

	public boolean isNo() { return rdoNo.getState(); }
	public void setNo(boolean isNo) 
	{ 
		rdoNo.setState(true); 
		rdoYes.setState(false); 
	}


	public void focusGained(FocusEvent fe)
	{
		if (firstShowing == false)
		 return;

		// The cast holds because this listener is only registered on rdoYes.
		HRadioButton rb = (HRadioButton)fe.getSource();
		if (rb == rdoYes)
		{
		 elfWizard.btnNext.requestFocus(); 
		 firstShowing = false;
		}
	}


	public void focusLost(FocusEvent fe) { }
	public void keyTyped(KeyEvent ke)    { }
	public void keyReleased(KeyEvent ke) { }
	/**
	 * Enter runs the wizard's Next action and Escape runs its Back action. Each is fired as an
	 * ACTION_PERFORMED event whose source is btnNext or btnBack, and only while eBtnNext or
	 * eBtnBack is enabled.
	 */
	public void keyPressed(KeyEvent ke) 
	{
		if((ke.getKeyCode() == KeyEvent.VK_ENTER) && elfWizard.eBtnNext.isEnabled())
		{
			elfWizard.eBtnNext.processActionEvent(
			  new ActionEvent(elfWizard.btnNext, ActionEvent.ACTION_PERFORMED, elfWizard.btnNext.getActionCommand()));
		}
			
		if((ke.getKeyCode() == KeyEvent.VK_ESCAPE) && elfWizard.eBtnBack.isEnabled())
		{
			elfWizard.eBtnBack.processActionEvent(
			  new ActionEvent(elfWizard.btnBack, ActionEvent.ACTION_PERFORMED, elfWizard.btnBack.getActionCommand()));
		}

		// A Tab press on a radio button is handled here by moving focus to the next component.
		if(ke.getKeyCode() == KeyEvent.VK_TAB)
		{
			Component ctemp = (Component)ke.getSource();
			ctemp.transferFocus();
		}
	}
}
