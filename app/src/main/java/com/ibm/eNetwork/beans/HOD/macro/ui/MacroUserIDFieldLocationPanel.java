/*
 * Collects where the user ID goes on the host screen and the user ID to type there, as one page of
 * the express logon wizard. The row and column fields are disabled and are filled only by the
 * Current button, which copies the cursor position from macroBean.eclPS. A text change in any of
 * the three fields turns the wizard's Next button on only while the user ID is non-empty and this
 * page is the wizard's current one. Layout goes through the static addComponent helper, and Enter,
 * Escape and Tab are handled the same way as on the yes/no pages.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroUserIDFieldLocationPanel extends HPanel
	implements TextListener, ActionListener, KeyListener
{
	private String className = this.getClass().getName();

	private NCoDMsgLoader nls;
	private Macro macroBean;
        private MacroExpressLogonWizard elfWizard;
	private MultiLineLabel pnlScreenText;
	private HTextField tfRow;
	private HTextField tfColumn;
	private HTextField tfUserID;
	private HButton btnCurrent;

	/**
	 * Shared by every instance and every addComponent call. Reuse works because
	 * GridBagLayout.setConstraints stores a copy of the constraints, including the insets.
	 */
	private static GridBagConstraints gbc = new GridBagConstraints();
	private static Insets gbcInsets = new Insets(2, 2, 2, 2);

	public MacroUserIDFieldLocationPanel(NCoDMsgLoader nls, Macro mcroBean, MacroExpressLogonWizard wizard)
	{
		this.nls = nls;
		this.macroBean = mcroBean;
		this.elfWizard = wizard;
		initPanel();
	}


	public void init()
	{
	}
	
	void initPanel()
	{
		pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_USER_ID_FIELD_LOC_TEXT"), 250);

		btnCurrent = new HButton(nls.get("KEY_MACGUI_BTN_CURRENT"));

		tfRow = new HTextField("", 2);
		// Overrides the 2 columns given to the constructor, so row and column fields are sized for
		// 4 columns.
		tfRow.setColumns(4);

		tfColumn = new HTextField("", 2);
		tfColumn.setColumns(4);

		tfUserID = new HTextField("", 10);

		GridBagLayout	lo = new GridBagLayout();
		this.setLayout(lo);
		HPanel pnlRowCol = new HPanel(lo);

		/* Row -------------------------------------------------------------------- */
		addComponent(pnlRowCol, lo, new HLabel(nls.get("KEY_MACRO_ROW")), 
					 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		addComponent(pnlRowCol, lo, tfRow, 
					 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

		// A left inset of 10 sets the Current button apart from the fields. It must go back to 2
		// afterwards, because the static insets object would otherwise widen every later
		// component, in this and in later instances.
		gbcInsets.left = 10;
		// Placed at x 2 with a height of 2 and vertical fill, the button spans both the Row and
		// Column rows and stretches to their combined height.
		addComponent(pnlRowCol, lo, btnCurrent, 
					 2, 0, 1, 2, GridBagConstraints.VERTICAL, GridBagConstraints.CENTER);
		gbcInsets.left = 2;

		/* Column ----------------------------------------------------------------- */
		addComponent(pnlRowCol, lo, new HLabel(nls.get("KEY_MACRO_COL")), 
					 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		addComponent(pnlRowCol, lo, tfColumn, 
					 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

		/* User ID ---------------------------------------------------------------- */
		addComponent(pnlRowCol, lo, new HLabel(nls.get("KEY_MACRO_USER_ID")), 
					 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		// A width of 0 equals GridBagConstraints.REMAINDER, so the user ID field ends its row.
		addComponent(pnlRowCol, lo, tfUserID, 
					 1, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
	
		// Swapping in a BorderLayout leaves lo serving only pnlRowCol, with the prompt text on top
		// and the field grid at the bottom.
		this.setLayout(new BorderLayout());
		this.add(pnlScreenText, BorderLayout.NORTH);
		this.add(pnlRowCol, BorderLayout.SOUTH);

		tfRow.addKeyListener(this);
		tfRow.addTextListener(this);
		tfColumn.addKeyListener(this);
		tfColumn.addTextListener(this);
		tfUserID.addKeyListener(this);
		tfUserID.addTextListener(this);

		/* Row and column are filled in only through the Current button */
		tfRow.setEnabled(false);
		tfColumn.setEnabled(false);

		btnCurrent.addActionListener(this);
	}


	/**
	 * Fills in the static gbc with the given cell, span, fill and anchor, zero weights and the
	 * current shared insets. It then registers a copy with g and adds c to pn, so call order
	 * matters only through gbcInsets.
	 */
	protected static void addComponent(HPanel pn, GridBagLayout g, Component c, 
									   int x, int y, int w, int h, 
									   int n1, int anchor)
	{
		gbc.fill = n1;          
		gbc.weightx = gbc.weighty = 0.0;
		gbc.insets = gbcInsets;
		gbc.gridx = x;           gbc.gridy = y;
		gbc.gridwidth = w;       gbc.gridheight = h;
		gbc.anchor = anchor;
		g.setConstraints(c, gbc);
		pn.add(c);
	}

	public void setRow(String sRow)
	{
		tfRow.setText(sRow);
	}

	public String getRow()
	{
		return tfRow.getText();
	}


	public void setColumn(String sCol)
	{
		tfColumn.setText(sCol);
	}

	public String getColumn()
	{
		return tfColumn.getText();
	}


	public void setUserID(String sUserID)
	{
		tfUserID.setText(sUserID);
	}

	public String getUserID()
	{
		return tfUserID.getText();
	}


	/**
	 * true puts focus on the Current button; false puts it on the user ID field.
	 */
	public void setFocus(boolean atCurrent)
	{
		if (atCurrent)
			btnCurrent.requestFocus();
		else
			tfUserID.requestFocus();
	}

	public void textValueChanged(TextEvent te)
	{
		// Returns early so that text set while another wizard page is showing never changes the
		// Next button.
		if (elfWizard.currentPanel != MacroExpressLogonWizard.UID_FIELD_LOC) return;
		
		boolean validText = false;
		
		HTextField userText = (HTextField)te.getSource();
		if (userText == tfUserID ||
			userText == tfRow ||
			userText == tfColumn)
		{
			String sUserID = tfUserID.getText();
			String sRow = tfRow.getText();
			String sCol = tfColumn.getText();
			  
			// Only the user ID decides. For example, a row and column copied in with an empty user
			// ID still leave Next disabled.
			if (sUserID != null && sUserID.length() != 0)
			{
				validText = true;
			}
		}

		if (validText)
			elfWizard.btnNext.setEnabled(true);
		else
			elfWizard.btnNext.setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		HTextField target = null;

		if (source instanceof HButton)
		{
			HButton hb = (HButton)e.getSource();

			if (hb == btnCurrent)
			{
				// Copies the cursor position as decimal text, for example row 5 and column 12
				// become "5" and "12".
				tfRow.setText(String.valueOf(macroBean.eclPS.GetCursorRow()));
				tfColumn.setText(String.valueOf(macroBean.eclPS.GetCursorCol()));

				// Enables Next only when a user ID is already present; this handler never disables
				// it.
				if (tfUserID != null && getUserID().length() != 0)
				{
					elfWizard.btnNext.setEnabled(true);
				}
			}
		}
	}

	public void keyTyped(KeyEvent ke)    { }
	public void keyReleased(KeyEvent ke) { }
	/**
	 * Enter and Escape fire the wizard's Next or Back action only while eBtnNext or eBtnBack is
	 * enabled. Tab moves focus to the next component from whichever field had it.
	 */
	public void keyPressed(KeyEvent ke)
	{
		if((ke.getKeyCode() == KeyEvent.VK_ENTER) &&
		   elfWizard.eBtnNext.isEnabled() )
		{
			elfWizard.eBtnNext.processActionEvent(
				new ActionEvent(elfWizard.btnNext, 
								ActionEvent.ACTION_PERFORMED, 
								elfWizard.btnNext.getActionCommand()));
		}
			
		if((ke.getKeyCode() == KeyEvent.VK_ESCAPE) && 
		   elfWizard.eBtnBack.isEnabled() )
		{
			elfWizard.eBtnBack.processActionEvent(
				new ActionEvent(elfWizard.btnBack, 
								ActionEvent.ACTION_PERFORMED, 
								elfWizard.btnBack.getActionCommand()));
		}

		if(ke.getKeyCode() == KeyEvent.VK_TAB)
		{
			Component ctemp = (Component)ke.getSource();
			ctemp.transferFocus();
		}
	}

}
