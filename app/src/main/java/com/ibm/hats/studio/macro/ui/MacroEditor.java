/*
 * Shows a macro's parsed screens in an editor panel hosted by a MacroFrame. The constructor stores
 * the macro and manager, then builds the panel from the macro's session, its screens and the
 * frame's status bar and buttons. display() attaches that panel as the frame's main panel before
 * the frame runs, and getButtonPressed() reduces the frame's result to two values.
 */
package com.ibm.hats.studio.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.HOD.HODLookAndFeelManager;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.macro.ui.HMacroEditorPanel;

import java.awt.Dimension;

/**  
 * 
 * This class displays the Macro Editor
 *  
 */
public class MacroEditor extends MacroFrame {

	/**
	 * Screens this tall or shorter get the editor wrapped in a scroll pane.
	 */
	private static final int VGA_SCREEN_HEIGHT = 480;

	private Macro macroBean;
	private MacroManager macroMgr;
	private ECLSession sess;
	private MacroScreens macScrns;
	private HMacroEditorPanel macMainPanel;
	private int buttonPressed = 0;
	private NCoDMsgLoader nls;

	/**
	 * MacroEditor constructor
	 */
	public MacroEditor(Macro macro, String title, MacroManager macromanager) {
		super(title);
		macroBean = macro;
		macroMgr = macromanager;
		initME();
	}

	private void initME() {
		sess = macroBean.eclSess;
		// Enable the HOD L&F...
		HODLookAndFeelManager.createPlatformLookAndFeel();
		nls = new NCoDMsgLoader("hod"); //$NON-NLS-1$

		macScrns = macroBean.getParsedMacro();
		MacroVariables origVars = macScrns.getVariables();
		if (origVars != null) {
			// The screens get a clone of their variables in place of the object they held; null
			// variables are left as they are.
			macScrns.setVariables((MacroVariables) origVars.clone());
		}
		macMainPanel =
			new HMacroEditorPanel(
				this,
				macroMgr,
				macroBean,
				macScrns,
				sess,
				nls,
				getStatusBar(),
				getOkYesButton(),
				getCancelNoButton(),
				getHelpButton(),
				getEditCodeButton(),
				getImportButton(),
				getExportButton(),
				getSaveAsButton(),
				getSaveOnlyButton(),
				macroMgr.getCurrentMacroIOProvider());
	}

	private void preDisplay() {
		macMainPanel.setMacro(macScrns);
		// For example, a 480-pixel-high screen gets a 600x350 scroll pane around the panel, while
		// a 768-pixel-high one gets the panel directly.
		if (this.getToolkit().getScreenSize().height <= VGA_SCREEN_HEIGHT) {
			HScrollPane sPane =
				new HScrollPane(HScrollPane.SCROLLBARS_AS_NEEDED);
			sPane.add(macMainPanel);
			sPane.setPreferredSize(new Dimension(600, 350));
			sPane.setSize(600, 350);
			HPanel p = new HPanel();
			p.add(sPane);
			setMainPanel(p);
		} else {
			setMainPanel(macMainPanel);
		}
	}

	public int display() {
		// The main panel is set here, before the frame is displayed.
		preDisplay();
		return super.display();
	}

	/**
	 * Overridden from MacroFrame: maps the frame's result to 1 when it
	 * reported 16, and to 2 for anything else.
	 * 
	 * @return 1 or 2
	 */
	public int getButtonPressed() {
		// For example, a frame result of 16 gives 1, and 0 or any other value gives 2.
		if (super.getButtonPressed() != 16)
			return 2;
		return 1;
	}
}
