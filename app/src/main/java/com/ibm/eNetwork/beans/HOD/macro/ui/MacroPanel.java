/*
 * Builds a dialog body with a replaceable main area in the center and, along the bottom, a row of
 * buttons plus an optional status bar. A bit mask chooses which of the shared OK/Yes/Save,
 * Cancel/No and Help slots appear and how they are labelled. The five-flag constructor can also
 * add Edit code, Import, Export, Save As and Save buttons. EventButton lets Enter fire a button's
 * action, and its public processActionEvent lets the wizard pages fire Next and Back directly.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroPanel extends HPanel {
	/**
	 * Each constant is a single bit so they can be ORed into one mask for setButtons, e.g.
	 * BUTTONS_SAVECANCELHELP is 16|2|32 = 50.
	 */
	static final int BUTTON_OK = 1;
	static final int BUTTON_CANCEL = 2;
	static final int BUTTON_YES = 4;
	static final int BUTTON_NO = 8;
	static final int BUTTON_SAVE = 16;
	static final int BUTTON_HELP = 32;
	static final int BUTTONS_YESNO = BUTTON_YES | BUTTON_NO;
	static final int BUTTONS_YESNOHELP = BUTTONS_YESNO | BUTTON_HELP;
	static final int BUTTONS_OKCANCEL = BUTTON_OK | BUTTON_CANCEL;
	static final int BUTTONS_OKCANCELHELP = BUTTONS_OKCANCEL | BUTTON_HELP;
	static final int BUTTONS_SAVECANCEL = BUTTON_SAVE | BUTTON_CANCEL;
	static final int BUTTONS_SAVECANCELHELP = BUTTONS_SAVECANCEL | BUTTON_HELP;
	/**
	 * btnOkYes and btnCancelNo are reused slots whose label depends on the mask, and each refers
	 * to the same object as its eBtn twin.
	 */
	public HButton btnOkYes, btnCancelNo, btnHelp;
	/**
	 * These stay null unless the five-flag constructor creates them, and setButtons places only
	 * the ones that are non-null.
	 */
	public HButton btnEditCode = null;
	public HButton btnImport = null;
	public HButton btnExport = null;
	public HButton btnSaveAs = null;
	public HButton btnSaveOnly = null;
	public EventButton eBtnOkYes, eBtnCancelNo, eBtnHelp;
	public EventButton eBtnEditCode, eBtnImport, eBtnExport,
			eBtnSaveAs, eBtnSaveOnly;
	private NCoDMsgLoader nls;
	/**
	 * Stays 0 in the single-flag constructor, so that panel gets no OK, Cancel or Help button.
	 */
	private int iButtons = 0;
	private MacroStatusBar pnlStatBar;
	private HPanel pnlMain;
	private HPanel pnlButtons;

	public static class EventButton extends HButton implements KeyListener {
		private final MacroPanel owner;

		public EventButton(MacroPanel owner) {
			super();
			this.owner = owner;
			addKeyListener(this);
		}

		public EventButton(MacroPanel owner, String s) {
			super(s);
			this.owner = owner;
			addKeyListener(this);
		}

		/**
		 * Public so code outside the button can fire its action listeners as if it were clicked.
		 */
		public void processActionEvent(ActionEvent e) {
			super.processActionEvent(e);
		}

		public void keyPressed(KeyEvent e) {
			// Enter builds an ACTION_PERFORMED event carrying the button's own action command, so
			// listeners cannot tell it from a mouse click.
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
				processActionEvent(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, getActionCommand()));
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	public MacroPanel(boolean bHasStatusBar) {
		initPnl(bHasStatusBar);
	}

	public MacroPanel(int iButtons0, boolean bHasStatusBar) {
		iButtons = iButtons0;
		initPnl(bHasStatusBar);
	}

	/**
	 * A panel with only the buttons asked for (OK, Cancel, Help).
	 */
	public MacroPanel(boolean bHasStatusBar, boolean bButtonOk, boolean bButtonCancel, boolean bButtonHelp) {
		iButtons = (bButtonOk ? BUTTON_OK : 0) | (bButtonCancel ? BUTTON_CANCEL : 0) | (bButtonHelp ? BUTTON_HELP : 0);
		initPnl(bHasStatusBar);
	}

	/**
	 * The extra buttons must exist before initPnl runs, because setButtons adds only non-null
	 * ones. btnSaveAs is a plain HButton, so Enter does not fire it. This constructor always uses
	 * Save, Cancel and Help and always adds a status bar.
	 */
	public MacroPanel(boolean bHasImportEditCode, boolean bHasImport,
			boolean bHasExport, boolean bHasSaveAs, boolean bHasSaveOnly) {
		if (bHasImportEditCode) {
			eBtnEditCode = new EventButton(this);
			btnEditCode = eBtnEditCode;
		}
		if (bHasImport) {
			eBtnImport = new EventButton(this);
			btnImport = eBtnImport;
		}
		if (bHasExport) {
			eBtnExport = new EventButton(this);
			btnExport = eBtnExport;
		}
		if (bHasSaveAs) {
			btnSaveAs = new HButton();
		}
		if (bHasSaveOnly) {
			eBtnSaveOnly = new EventButton(this);
			btnSaveOnly = eBtnSaveOnly;
		}
		iButtons = BUTTONS_SAVECANCELHELP;
		initPnl(true);
	}

	private void initPnl(boolean bHasStatusBar) {
		if (bHasStatusBar) {
			pnlStatBar = new MacroStatusBar();
		}
		// The loader must be created before setButtons, which reads every label from it.
		nls = new NCoDMsgLoader("hod");
		pnlButtons = new HPanel();
		pnlButtons.setLayout(new FlowLayout());
		// This placeholder is not added to the panel, and until setMainPanel is called
		// getPreferredSize measures it.
		pnlMain = new HPanel();
		eBtnOkYes = new EventButton(this);
		btnOkYes = eBtnOkYes;
		eBtnCancelNo = new EventButton(this);
		btnCancelNo = eBtnCancelNo;
		eBtnHelp = new EventButton(this);
		btnHelp = eBtnHelp;
		setButtons(iButtons);
		// Buttons take the container's center and the status bar its south, and the whole
		// container sits at this panel's south, leaving the center for the main panel.
		HPanel pnlContainer = new HPanel(new BorderLayout());
		pnlContainer.add(pnlButtons, BorderLayout.CENTER);
		if (bHasStatusBar) {
			pnlContainer.add(pnlStatBar, BorderLayout.SOUTH);
		}
		this.setLayout(new BorderLayout());
		this.add(pnlContainer, BorderLayout.SOUTH);
	}

	public void setMainPanel(HPanel pnl) {
		// Swaps the center component and lays out again at once, so a new main panel shows without
		// another call.
		remove(pnlMain);
		pnlMain = pnl;
		add(pnlMain, BorderLayout.CENTER);
		this.doLayout();
	}

	public HPanel getMainPanel() {
		return pnlMain;
	}

	public MacroStatusBar getStatusBar() {
		return pnlStatBar;
	}

	/**
	 * Height is the sum of the status bar, button row and main panel heights, and width is the
	 * widest of the three. For example, a 300x20 bar, 250x30 buttons and a 400x200 main panel give
	 * 400x250, and the bar is then stretched to 400.
	 */
	public Dimension getPreferredSize() {
		Dimension size;
		Dimension pnlMinSize;
		final Dimension pnlMainMinSize;
		Dimension pnlButtonsMinSize;

		size = new Dimension();
		if (pnlStatBar != null) {
			pnlMinSize = pnlStatBar.getPreferredSize();
			size = pnlMinSize;
		}
		pnlMainMinSize = pnlMain.getPreferredSize();
		pnlButtonsMinSize = pnlButtons.getPreferredSize();
		size.height += pnlButtonsMinSize.height;
		size.height += pnlMainMinSize.height;
		size.width = Math.max(size.width, pnlButtonsMinSize.width);
		size.width = Math.max(size.width, pnlMainMinSize.width);

		// set the statusbar width to the computed width
		if (pnlStatBar != null) {
			pnlStatBar.setStatusBarWidth(size.width);
		}

		return size;
	}

	/**
	 * Clears the row and adds buttons again in a fixed order: OK/Yes/Save, Save As, Save,
	 * Cancel/No, Edit code, Import, Export, Help.
	 */
	public void setButtons(int buttons) {
		if (pnlButtons.getComponentCount() > 0) {
			pnlButtons.removeAll();
		}
		iButtons = buttons;
		// The first slot appears only when exactly one of OK, Yes and Save is set. With OK|YES =
		// 5, none of the branches match and no first button is added.
		if (((iButtons & BUTTON_OK) == BUTTON_OK)
				&& ((iButtons & BUTTON_SAVE) != BUTTON_SAVE)
				&& ((iButtons & BUTTON_YES) != BUTTON_YES)) {
			btnOkYes.setLabel(nls.get("KEY_OK"));
			btnOkYes.setAccessDesc(nls.get("KEY_OK"));
			pnlButtons.add(btnOkYes);
		} else if (((iButtons & BUTTON_YES) == BUTTON_YES)
				&& ((iButtons & BUTTON_SAVE) != BUTTON_SAVE)
				&& ((iButtons & BUTTON_OK) != BUTTON_OK)) {
			btnOkYes.setLabel(nls.get("KEY_YES"));
			btnOkYes.setAccessDesc(nls.get("KEY_YES"));
			pnlButtons.add(btnOkYes);
		} else if (((iButtons & BUTTON_SAVE) == BUTTON_SAVE)
				&& ((iButtons & BUTTON_YES) != BUTTON_YES)
				&& ((iButtons & BUTTON_OK) != BUTTON_OK)) {
			btnOkYes.setLabel(nls.get("KEY_SAVE"));
			btnOkYes.setAccessDesc(nls.get("KEY_SAVE"));
			pnlButtons.add(btnOkYes);
		}
		if (btnSaveAs != null) {
			btnSaveAs.setLabel(nls.get("KEY_SAVE_AS_OPTION"));
			btnSaveAs.setAccessDesc(nls.get("KEY_SAVE_AS_OPTION"));
			pnlButtons.add(btnSaveAs);
		}

		// This runs after the first slot is added and only changes its label, so when a Save
		// button exists that slot reads save-and-exit.
		if (btnSaveOnly != null) {
			btnOkYes.setLabel(nls.get("KEY_SAVE_AND_EXIT"));
			btnOkYes.setAccessDesc(nls.get("KEY_SAVE_AND_EXIT"));
			btnSaveOnly.setLabel(nls.get("KEY_SAVE"));
			btnSaveOnly.setAccessDesc(nls.get("KEY_SAVE"));
			pnlButtons.add(btnSaveOnly);
		}

		// As with the first slot, Cancel|No sets both bits, so neither branch matches and no
		// Cancel/No button appears.
		if (((iButtons & BUTTON_CANCEL) == BUTTON_CANCEL)
				&& ((iButtons & BUTTON_NO) != BUTTON_NO)) {
			btnCancelNo.setLabel(nls.get("KEY_CANCEL"));
			btnCancelNo.setAccessDesc(nls.get("KEY_CANCEL"));
			pnlButtons.add(btnCancelNo);
		} else if (((iButtons & BUTTON_NO) == BUTTON_NO)
				&& ((iButtons & BUTTON_CANCEL) != BUTTON_CANCEL)) {
			btnCancelNo.setLabel(nls.get("KEY_NO"));
			btnCancelNo.setAccessDesc(nls.get("KEY_NO"));
			pnlButtons.add(btnCancelNo);
		}

		if (btnEditCode != null) {
			btnEditCode.setLabel(nls.get("KEY_MACGUI_BTN_EDITCODE"));
			btnEditCode.setAccessDesc(nls.get("KEY_MACGUI_BTN_EDITCODE"));
			pnlButtons.add(btnEditCode);
		}
		if (btnImport != null) {
			btnImport.setLabel(nls.get("KEY_MACGUI_BTN_IMPORT"));
			btnImport.setAccessDesc(nls.get("KEY_MACGUI_BTN_IMPORT"));
			pnlButtons.add(btnImport);
		}
		if (btnExport != null) {
			btnExport.setLabel(nls.get("KEY_MACGUI_BTN_EXPORT"));
			btnExport.setAccessDesc(nls.get("KEY_MACGUI_BTN_EXPORT"));
			pnlButtons.add(btnExport);
		}

		// Help button only when requested and help is supported by the package
		if (((iButtons & BUTTON_HELP) == BUTTON_HELP)
				&& PkgCapability.hasSupport(105)) {
			btnHelp.setLabel(nls.get("KEY_HELP"));
			btnHelp.setAccessDesc(nls.get("KEY_HELP"));
			pnlButtons.add(btnHelp);
		}
		doLayout();
	}

	public int getButtons() {
		return iButtons;
	}
}
