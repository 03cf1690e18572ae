package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The final panel of the Express Logon setup. It shows a completion message and a single OK
 * button, which MacroExpressLogonConfig listens to through btnOK.
 */
public class MacroExpressLogonDonePanel extends HPanel implements KeyListener
{
	private String className = this.getClass().getName();

	private NCoDMsgLoader nls;

	// Our text label
	private MultiLineLabel pnlScreenText;

	// Wizard buttons
	public com.ibm.eNetwork.HOD.common.gui.HButton btnOK;
	/**
	 * The same object as btnOK. It is kept under its own type so processActionEvent can be called
	 * directly.
	 */
	private MacroExpressLogonDonePanel.EventButton eBtnOK;

	private HPanel pnlDone;

	public void init()
	{
	}

	public MacroExpressLogonDonePanel(NCoDMsgLoader nls)
	{
		super();

		this.nls = nls;

		// initialize the panel
		initPanel();
	}

	// set up the panel
	void initPanel()
	{
		// create the text label
		pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_DONE_TEXT"), 250);

		// Create the OK button for this panel as a custom event button
		// for keyboard interaction. It is also saved as a regular
		// button for referencing in the main dialog class
		eBtnOK = new MacroExpressLogonDonePanel.EventButton(this, nls.get("KEY_OK"));
		// Exposed as an HButton so the config class can compare event sources by identity.
		btnOK = eBtnOK;

		// Add the button to the container
		HPanel p = new HPanel();
		p.add(btnOK);

		// add the panel
		setLayout(new BorderLayout());
		add(pnlScreenText, BorderLayout.NORTH);
		add(p, BorderLayout.SOUTH);

		//listen for the enter key
		eBtnOK.addKeyListener(this);
	}



	/*****************************************************************************
	 * KeyListener implementation.
	 *
	 */
	public void keyTyped(KeyEvent event)
	{

	}

	public void keyReleased(KeyEvent event)
	{

	}

	public void keyPressed(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// A disabled button ignores Enter.
			if (eBtnOK.isEnabled())
			{ // fire the OK button directly
				// The event source is btnOK, so actionPerformed in the config class matches it to
				// pnlELFDone.btnOK.
				ActionEvent click = new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand());
				eBtnOK.processActionEvent(click);
			}
		}
		if (event.getKeyCode() == KeyEvent.VK_TAB)
		{
			//toggle focus
			((Component) event.getSource()).transferFocus();
		}

	}

	/*****************************************************************
	 * Helper button that provides equivilent functioning of keyboard with
	 * cooresponding button.
	 *****************************************************************/
	public static class EventButton extends HButton implements KeyListener
	{

		private final MacroExpressLogonDonePanel owner;

		/****************************************************************
		 * Explicitly defined to allow direct manipulation of eventHandler method. Do
		 * not remove!
		 ****************************************************************/
		public void processActionEvent(ActionEvent e)
		{
			super.processActionEvent(e);
		}

		/*****************************************************************
		 * Set the name of the button in constructor.
		 *****************************************************************/
		public EventButton(MacroExpressLogonDonePanel panel, String label)
		{
			super(label);
			owner = panel;
			addKeyListener(this);
		}

		/*****************************************************************
		 * Key Listener which will detect the enter key clicking and will fire click
		 * event back to original button.
		 *****************************************************************/
		public void keyTyped(KeyEvent event)
		{
		}

		public void keyReleased(KeyEvent event)
		{
		}

		public void keyPressed(KeyEvent event)
		{
			if (event.getKeyCode() == KeyEvent.VK_ENTER && owner == null)
			{
				ActionEvent click = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
				processActionEvent(click);
			}
		}

	} //End: EventButton	
} // end: public class MacroExpressLogonDonePanel extends HPanel
