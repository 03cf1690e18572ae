/*
 * Shows a macro's XML in an editable text area and lets the user apply it to the macro. OK hands
 * the text to the Macro to parse. This frame registers itself as the macro's parse listener, so
 * the outcome comes back through parsePassed or parseFailed. On success, the parsed screens and
 * chained macros are pushed into the editor panel and the frame is disposed. On failure, the
 * errors are listed below the editor. Cancel and closing the window both set the panel's reset
 * flag and dispose.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;

/**
 * This dialog allows editting of the macro code that is in the XML format.  A textarea 
 * is used for the macro XML code editor and a small status area descripes the errors and 
 * their location in the macro editor.
 *
 */
class MacroEditCodeDlg extends HFrame implements ActionListener, WindowListener, MacroParseListener {

  /**
	* macro being editted in this dialog
	*/
  private Macro m;

  /**
	* message file
	*/
  private NCoDMsgLoader nls;

  /**
	* GUI Panel reference
	*/
  private MacroEditorPanel pnlGUI;

  /**
	* main panel
	*/
  private HPanel pnlMain;

  /**
	* GridBagLayout
	*/
  private GridBagLayout gbLayout;

  /**
	* GridBagConstraints
	*/
  private GridBagConstraints gbc = new GridBagConstraints();

  /**
	* GridBagLayout constraint insets
	*/
  private Insets gbcInsets = new Insets(2, 2, 2, 2);

  /**
	* the macro editor code
	*/
  private HTextArea txtXML;
  /**
   * Label and area below the editor, where parseFailed writes one line per parse error.
   */
  private HLabel lblMess;
  private HTextArea txtResults;

  /**
	* Simplier to add components to panel using GridBagLayout
	*/
  private void addComponent(HPanel p, Component c, int gridx, int gridy,
							int gridwidth, int gridheight, int fill, double weightx,
							double weighty, int anchor) {
	// The single shared gbc is overwritten on every call; this works because
	// GridBagLayout.setConstraints stores a copy of the constraints for each component.
	gbc.fill = fill;
	gbc.weightx = weightx;
	gbc.weighty = weighty;
	gbc.insets = gbcInsets;
	gbc.gridx = gridx;
	gbc.gridy = gridy;
	gbc.gridwidth = gridwidth;
	gbc.gridheight = gridheight;
	gbc.anchor = anchor;

	gbLayout.setConstraints(c, gbc);
	p.add(c);
  }

  /**
	* Constructor
	*/
  public MacroEditCodeDlg(HFrame parent, Macro m, String strXML, NCoDMsgLoader nls, MacroEditorPanel p) {

	// store the references
	this.m = m;
	this.nls = nls;
	pnlGUI = p;

	setTitle(this.nls.get("KEY_MACGUI_DLG_EDIT_CODE"));

	// create the layout manager
	gbLayout = new GridBagLayout();
	pnlMain = new HPanel(gbLayout);

	// xml area
	txtXML = new HTextArea(20, 50);
	txtXML.setText(strXML);
	txtXML.setCaretPosition(0);
	txtXML.setAccessName(this.nls.get("KEY_MACGUI_DLG_EDIT_CODE"));
	txtXML.setAccessDesc(this.nls.get("KEY_MACGUI_DLG_EDIT_CODE_DESC"));
	// The XML area fills row 0 and has weights of 1.0, so it grows when the frame is resized.
	addComponent(pnlMain, txtXML, 0, 0, GridBagConstraints.REMAINDER, 1,
				 GridBagConstraints.BOTH, 1.0, 1.0, GridBagConstraints.WEST);

	// result messages
	lblMess = new HLabel(this.nls.get("KEY_MACGUI_LBL_ERRORS"));
	// The label has zero weights, so it keeps its natural height between the two text areas.
	addComponent(pnlMain, lblMess, 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.RELATIVE,
				 GridBagConstraints.BOTH, 0.0, 0.0, GridBagConstraints.SOUTHWEST);

	txtResults = new HTextArea(5, 50);
	txtResults.setAccessName(this.nls.get("KEY_MACGUI_LBL_ERRORS"));
	txtResults.setAccessDesc(this.nls.get("KEY_MACGUI_LBL_ERRORS_DESC"));
	// The results area also has weights of 1.0, so extra space is shared between it and the XML
	// area.
	addComponent(pnlMain, txtResults, 0, 2, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER,
				 GridBagConstraints.BOTH, 1.0, 1.0, GridBagConstraints.WEST);

	add(pnlMain, BorderLayout.CENTER);

	// Add Ok and Cancel 
	
	Container pnlBottom = new HPanel();
	pnlBottom.setLayout(new FlowLayout());

	HButton btnOk = new HButton(this.nls.get("KEY_OK"));
	btnOk.setAccessDesc(this.nls.get("KEY_OK"));
	btnOk.addActionListener(this);

	HButton btnCancel = new HButton(this.nls.get("KEY_CANCEL"));
	btnCancel.setAccessDesc(this.nls.get("KEY_CANCEL"));
	btnCancel.addActionListener(this);

	pnlBottom.add(btnOk);
	pnlBottom.add(btnCancel);
	add(pnlBottom, BorderLayout.SOUTH);

	addWindowListener(this);
	setResizable(true);
	pack();
	// Centering happens after pack so that the frame's final size is known.
	com.ibm.eNetwork.HOD.awt.AWTUtil.center(this);

	try {
	  // A MacroException from registration is ignored, and the frame is still shown.
	  this.m.addMacroParseListener(this);
	}
	catch (MacroException e) {
	}
  }

  /**
   * Reuses this frame for another macro: it registers with the new macro, replaces the editor text
   * and clears the messages left by earlier parse errors.
   */
  public void resetMacro(Macro m, String strXML) {
	this.m = m;
	try {
	  this.m.addMacroParseListener(this);
	}
	catch (MacroException e) {
	}
	txtXML.setText(strXML);
	txtXML.setCaretPosition(0);
	txtResults.setText("");
  }

  public void actionPerformed(ActionEvent e) {
	Object obj = e.getSource();
	HButton tmpButton = null;

	if (obj instanceof HButton) {
	  tmpButton = (HButton) e.getSource();

	  // Buttons are told apart by comparing their label with the localized OK and Cancel strings,
	  // so both labels must stay exactly as created in the constructor.
	  String btnLabel = new String(tmpButton.getLabel());

	  // OK - Read the Macro; the result arrives through parsePassed/parseFailed
	  if (btnLabel.compareTo(nls.get("KEY_OK")) == 0) {
		String strXML = new String(txtXML.getText());

		try {
		  // The frame stays open here; it is disposed only when parsePassed runs. A MacroException
		  // thrown by setMacro is ignored.
		  m.setMacro(strXML, true);
		}
		catch (MacroException m) {
		}
	  }

	  // Cancel - Dismiss
	  else if (btnLabel.compareTo(nls.get("KEY_CANCEL")) == 0) {
		// Tells the editor panel to reset its editor code, since the edited text is being
		// abandoned.
		pnlGUI.setResetEditorCode(true);
		dispose();
	  }
	}
  }


  /**
   * Runs after a successful parse; the panel is updated before the frame is disposed.
   */
  public void parsePassed() {
	// Pick up the new values. 
	MacroScreens ms = m.getParsedMacro();
	pnlGUI.setMacro(ms);
	pnlGUI.setChainedMacros(m.getChainedMacros());

	dispose();
  }

  public void parseFailed(MacroParseEvent mpe) {

	txtResults.setText("");
	Enumeration e = mpe.parseStats();
	while (e.hasMoreElements()) {
	  MacroParseStat mps = (MacroParseStat) e.nextElement();

	  String strMess = String.valueOf(mps.getStatMessage());
	  strMess += ": ";
	  strMess += m.getMacroName();
	  strMess += "(";
	  strMess += mps.getLineNum();
	  strMess += "): ";
	  strMess += mps.getLineText();
	  strMess += "\n";

	  txtResults.append(strMess);
	}
  }

  /**
   * Closing the window has the same effect as pressing Cancel.
   */
  public void windowClosing(WindowEvent e) {
	pnlGUI.setResetEditorCode(true);
	dispose();
  }

  public void windowOpened(WindowEvent e) {
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }


}
