/*
 * Opens a non-modal, resizable dialog that shows macro XML in an editable text area, with an
 * errors label and a results area below it. The constructor registers the dialog as a parse
 * listener on the given MacroManager. A successful parse closes the dialog, and a failed parse
 * clears the results area. Cancel and the window close box also dispose of it.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;

class MacroCodeEditor extends MacroDialog implements ActionListener, WindowListener, MacroParseListener {
	private NCoDMsgLoader nls;

	private HPanel pnlMain;
	private GridBagLayout gbLayout;
	private HTextArea txtXML;
	private HLabel lblMess;
	private HTextArea txtResults;

	/** GridBagConstraints. */
	private GridBagConstraints gbc = new GridBagConstraints();

	/** Insets values. */
	private Insets gbcInsets = new Insets(2, 2, 2, 2);

	private MacroManager mMM;

	public MacroCodeEditor(Frame f, MacroManager mM, String xml) {
		super(f, false);
		mMM = mM;
		nls = new NCoDMsgLoader("hod");
		setTitle(nls.get("KEY_MACGUI_DLG_EDIT_CODE"));
		setButtons(18);
		setDismissOnOk(false);
		gbLayout = new GridBagLayout();
		pnlMain = new HPanel(gbLayout);
		txtXML = new HTextArea(20, 50);
		txtXML.setText(xml);
		// The XML area spans the full row, which is what a gridwidth of 0 (REMAINDER) means. Its
		// weights of 1.0 let it grow with the dialog. The label takes weight 0, so it keeps its
		// preferred height.
		addComponent(pnlMain, txtXML, 0, 0, 0, 1, GridBagConstraints.BOTH, 1.0, 1.0, GridBagConstraints.WEST);
		lblMess = new HLabel(nls.get("KEY_MACGUI_LBL_ERRORS"));
		addComponent(pnlMain, lblMess, 0, 1, 0, GridBagConstraints.RELATIVE, GridBagConstraints.BOTH, 0, 0,
				GridBagConstraints.SOUTHWEST);
		txtResults = new HTextArea(5, 50);
		// A gridheight of REMAINDER makes the results area the last row. Its weights of 1.0 let it
		// share extra space with the XML area.
		addComponent(pnlMain, txtResults, 0, 2, 0, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, 1.0, 1.0,
				GridBagConstraints.WEST);
		setMainPanel(pnlMain);
		getOkYesButton().addActionListener(this);
		getCancelNoButton().addActionListener(this);
		addWindowListener(this);
		setModal(false);
		setResizable(true);
		// If registering throws MacroException, the exception is ignored and the dialog is still
		// built and usable.
		try {
			mM.addMacroParseListener(this);
		} catch (MacroException me) {
		}
	}

	/**
	 * All calls reuse one GridBagConstraints. Each call sets every field it depends on, and
	 * setConstraints stores a copy, so later calls don't alter earlier components.
	 */
	private void addComponent(HPanel p, Component c, int x, int y, int w, int h, int f, double dx, double dy, int a) {
		gbc.fill = f;
		gbc.weightx = dx;
		gbc.weighty = dy;
		gbc.insets = gbcInsets;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.anchor = a;
		gbLayout.setConstraints(c, gbc);
		p.add(c);
	}

	public void actionPerformed(ActionEvent ae) {

		Object source = ae.getSource();
		AbstractButton btn = null;
		String tmpStr = null;

		// Buttons are identified by comparing their label with the localized strings. If the label
		// text differs from the message value, neither branch runs.
		if (source instanceof HButton) { // Buttons

			btn = (HButton) ae.getSource();
			tmpStr = new String(btn.getLabel());

			if (tmpStr.compareTo(nls.get("KEY_SAVE")) == 0) {
				String xml = new String(txtXML.getText());
			} else if (tmpStr.compareTo(nls.get("KEY_CANCEL")) == 0) {
				dispose();
			}
		}
	}

	public void parsePassed() {
		dispose();
	}

	public void parseFailed(MacroParseEvent e) {
		txtResults.setText("");
		Enumeration en = e.parseStats();
		while (en.hasMoreElements()) {
			MacroParseStat mps = (MacroParseStat) en.nextElement();
		}
	}

	public void windowClosing(WindowEvent w) {
		dispose();
	}

	public void windowOpened(WindowEvent w) {
	}

	public void windowClosed(WindowEvent w) {
	}

	public void windowIconified(WindowEvent w) {
	}

	public void windowDeiconified(WindowEvent w) {
	}

	public void windowActivated(WindowEvent w) {
	}

	public void windowDeactivated(WindowEvent w) {
	}
}
