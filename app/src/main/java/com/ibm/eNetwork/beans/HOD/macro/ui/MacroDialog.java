package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/** 
 * Class MacroDialog encapsulates a MacroPanel in a dialog.
 *
 * <p>
 * The buttons are held on the Macro Panel. Panel is held in the Center 
 * Border of the Macro Panel.
 */

public class MacroDialog extends HDialog implements WindowListener, ActionListener {

	/**
	 * the title 
	 */
	private String strTitle="";

	/**
	 * the main display panel
	 */
	private MacroPanel pnlMacro;

	/**
	 * the button that was pressed
	 */
	private int iButtonPressed=0;

    /**
     * Flag to tell the dialog to dispose on ok
     */
	private boolean bByeOnOK;

	/**
	 * Default Constructor
	 */
	public MacroDialog() {
		super((java.awt.Frame)null,"");

		// Panel button mask 3 sets bits 1 and 2; actionPerformed maps these to OK and Cancel
		// results.
		pnlMacro = new MacroPanel(3, true);
		bByeOnOK = true;

		initDlg();
	}

	/**
	 * Constructor
	 * @param fParent Parent Frame in which this dialog is placed.
	 */
	public MacroDialog(java.awt.Frame fParent) {
		super(fParent,"");

		pnlMacro = new MacroPanel(3, true);
		bByeOnOK = true;

		initDlg();
	}

	/**
	 * Constructor
	 * @param fParent Parent Frame in which this dialog is placed.
	 * @param bSizable Dialog is sizable
	 */
	public MacroDialog(java.awt.Frame fParent, boolean bSizable) {
		super(fParent,"");

		pnlMacro = new MacroPanel(3, bSizable);
		bByeOnOK = true;

		initDlg();
	}

	/**
	 * Constructor
	 * @param fParent Parent Frame in which this dialog is placed.
	 * @param strTitle Title 
	 */
	public MacroDialog(java.awt.Frame fParent, String strTitle) {
		super(fParent,strTitle);
		this.strTitle=strTitle;

		pnlMacro = new MacroPanel(3, true);
		bByeOnOK = true;

		initDlg();
	}


	/**
	 * Constructor
	 * @param fParent Parent Frame in which this dialog is placed.
	 * @param strTitle Title 
	 * @param iButtons Buttons required (see setButtons())
	 * @param bSizable Dialog is sizable
	 * @param byeOnOK dispose() if returning with Ok
	 */
	public MacroDialog(java.awt.Frame fParent, String strTitle, int iButtons, boolean bSizable, boolean byeOnOK) {
		super(fParent,strTitle);
		this.strTitle=strTitle;

		pnlMacro = new MacroPanel(iButtons, bSizable);
		bByeOnOK = byeOnOK;

		initDlg();
	}


	/**
	 * Constructor
	 * @param fParent Parent Frame in which this dialog is placed.
	 * @param strTitle Title 
	 * @param iButtons Buttons required (not used)
	 * @param bSizable Dialog is sizable
     * @param bButtonOk button is ok button
     * @param bButtonCancel button is cancel button
     * @param bButtonHelp button is help button
	 */
	public MacroDialog( java.awt.Frame fParent, String strTitle, 
                        int iButtons, 
                        boolean bSizable, 
                        boolean bButtonOk, boolean bButtonCancel, boolean bButtonHelp ){
		super(fParent,strTitle);
		this.strTitle=strTitle;

		pnlMacro = new MacroPanel(bSizable, bButtonOk, bButtonCancel, bButtonHelp);
		// This constructor never disposes on OK or Cancel; the caller must close the dialog.
		bByeOnOK = false;

		initDlg();
	}


	/**
	 * Initialize the dialog
	 */
	private void initDlg() {
		this.setResizable(false);

		iButtonPressed=0;
		this.add(pnlMacro, BorderLayout.CENTER);
		this.pack();
	}


	/**
	 * Set the minimum size based on the preferred size
	 */
	private void setDialogMinimumSize() {
		// The panel's preferred size plus the frame insets, e.g. 300x200 with insets 4,4,24,4
		// gives 308x228.
		Dimension d = pnlMacro.getPreferredSize();
		java.awt.Insets insets = getInsets();
		d.width = d.width+insets.left+insets.right;
		d.height=d.height+insets.top+insets.bottom;

		this.setSize(d.width,d.height);
	}

	/**
	 * Set the title 
	 */
	public void setTitle(String strTitle) {
		this.strTitle=strTitle;
		super.setTitle(this.strTitle);
	}

	/**
	 * Get the title 
	 */
	public String getTitle() {
		// Returns the stored copy, kept in step by setTitle and the titled constructors.
		return strTitle;
	}
	/**
	 * After pressed Ok/Yes the Dialog needs to be dismissed.
     * Can be overriden in the constructor
	 */
	public void setDismissOnOk(boolean byeOnOk) {
		bByeOnOK=byeOnOk;
	}

	/**
	 * Set the buttons required by the panel. Default is OK,CANCEL
	 * Can be overridden in the constructor
	 * @param iButtons buttons to display. 
	 */
	public void setButtons(int iButtons) {
		pnlMacro.setButtons(iButtons);
	}

    /**
     * Get Ok/Yes button
     */
    public HButton getOkYesButton(){
        return pnlMacro.btnOkYes;
    }

    /** 
     * Get Cancel/No button
     */
    public HButton getCancelNoButton(){
        return pnlMacro.btnCancelNo;
    }
    
    /**
     * get Help button
     */
    public HButton getHelpButton(){
        return pnlMacro.btnHelp;
    }

    /**
     * get Edit Code button
     */
    public HButton getEditCodeButton(){
        return pnlMacro.btnEditCode;
    }

    /**
     * get Import button
     */
    public HButton getImportButton(){
        return pnlMacro.btnImport;
    }

    /**
     * get Export button
     */
    public HButton getExportButton(){
        return pnlMacro.btnExport;
    }

    /**
     * get SaveAs button
     */
    public HButton getSaveAsButton(){
        return pnlMacro.btnSaveAs;
    }

	/**
	 * Get the Save button (saves without closing), null when the panel has none
	 */
    public HButton getSaveOnlyButton(){
        return pnlMacro.btnSaveOnly;
    }
    /**
     * Get the buttons on if the Panel
     */
    public int getButtons() {
        return pnlMacro.getButtons();
    }


	/**
	 * Set the Panel to be displayed
	 */
	public void setMainPanel(HPanel p) {
		pnlMacro.setMainPanel(p);
		setDialogMinimumSize();
	}


	/**
	 * Get the panel in the dialog
	 */
	public HPanel getMainPanel() {
		return pnlMacro.getMainPanel();
	}


	/**
	 * Get the status bar for the dialog
	 */
	public MacroStatusBar getStatusBar() {
		return pnlMacro.getStatusBar();
	}




	/**
	 * Get the button that was pressed to exit the dialog
	 */
	public int getButtonPressed() {
		return iButtonPressed;
	}


	/**
	 * Display the Macro dialog over the given frame; returns the pressed button if modal, -1
	 * otherwise.
	 */
	public int display(java.awt.Frame fParent) {
		addWindowListener(this);
		pnlMacro.btnOkYes.addActionListener(this);
		pnlMacro.btnCancelNo.addActionListener(this);
		pnlMacro.btnHelp.addActionListener(this);

		pack();
		if (fParent != null)
			com.ibm.eNetwork.HOD.awt.AWTUtil.center(this, fParent);
		else
			com.ibm.eNetwork.HOD.awt.AWTUtil.center(this);
		show();

		if (isModal()) {
			removeAllListeners();
			return iButtonPressed;
		}
		return -1;
	}

	/**
	 * Display the Macro dialog; returns the pressed button if modal, -1 otherwise.
	 */
	public int display() {
		// Listeners are added on each call; for a modal dialog they are removed again before
		// returning, so repeated calls do not stack them.
		addWindowListener(this);
		pnlMacro.btnOkYes.addActionListener(this);
		pnlMacro.btnCancelNo.addActionListener(this);
		pnlMacro.btnHelp.addActionListener(this);

		com.ibm.eNetwork.HOD.awt.AWTUtil.center(this);

		pack();
		// For a modal dialog show blocks until the dialog is hidden or disposed, so iButtonPressed
		// is already set by then.
		show();

		if (isModal()) {
			removeAllListeners();
			return iButtonPressed;
		} else {
			// A non-modal dialog returns at once; the result must be read later through
			// getButtonPressed, and the listeners stay attached.
			return -1;
		}
	}

	/**
	 * Remove all the listeners for this class
	 */
	private void removeAllListeners() {
		removeWindowListener(this);
		pnlMacro.btnOkYes.removeActionListener(this);
		pnlMacro.btnCancelNo.removeActionListener(this);
		pnlMacro.btnHelp.removeActionListener(this);
	}

	/**
	 * When the window is closing,
	 * Remove all listeners, record a cancel and dispose if requested
	 */
	public void windowClosing(WindowEvent e) {
		removeAllListeners();
		iButtonPressed=0;
		 // Closing the window counts as the negative button: 2 if the mask has bit 2, otherwise 8.
		 if ((pnlMacro.getButtons() & 2) == 2) {
                        iButtonPressed=2;
                 } else {
                        iButtonPressed=8;
                 }
		// Without dispose-on-OK, closing the window only records the result and the dialog stays
		// shown.
		if (bByeOnOK) {
			dispose();
		}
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


	/**
     *
     * When Ok/Yes, Cancel/No or Help was pressed, iButtonPressed is
     * set the the which button was pressed.
     * It would be ok to dispose of the dialog if the buttons linked
     * to these actions.
     *
     * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		HButton tmpButton = null;
		// Reset first so an event from another source leaves the result 0.
		iButtonPressed=0;
		if (obj instanceof HButton) {
			tmpButton = (HButton)e.getSource();
			if (tmpButton == pnlMacro.btnOkYes) {
                 // The result takes the first positive bit in the mask: 1 before 16, otherwise 4;
                 // e.g. mask 18 gives 16.
                 if ((pnlMacro.getButtons() & 1) == 1) {
                        iButtonPressed=1;
                 } else if ((pnlMacro.getButtons() & 16) == 16) {
					    iButtonPressed=16;
                 } else {
                        iButtonPressed=4;
                 }
				if (bByeOnOK) {
					dispose();
				}
			} else if (tmpButton == pnlMacro.btnCancelNo) {
				 if ((pnlMacro.getButtons() & 2) == 2) {
                        iButtonPressed=2;
                 } else {
                        iButtonPressed=8;
                 }
				if (bByeOnOK) {
					dispose();
				}
			} else if (tmpButton == pnlMacro.btnHelp) {
					// Help records 32 but does not dispose, whatever bByeOnOK is.
					iButtonPressed=32;
			}
		}
	}

}
