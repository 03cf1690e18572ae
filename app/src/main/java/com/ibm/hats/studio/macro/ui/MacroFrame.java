/*
 * Wraps a MacroPanel in a fixed-size frame and turns clicks on its OK/Yes and Cancel/No buttons,
 * or closing the window, into a numeric result that callers read through getButtonPressed. display
 * registers the frame as its own window and action listener, and windowClosing removes those
 * listeners again. setMainPanel installs the content and then resizes the frame to fit it, and the
 * button getters hand the panel's buttons to callers.
 */
package com.ibm.hats.studio.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroStatusBar;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class MacroFrame 
  extends HFrame 
  implements WindowListener, ActionListener
{
	public static final String COPYRIGHT="\u00a9 Copyright Example Corp. 2007, 2013.";
	private String strTitle;
	private MacroPanel pnlMacro = new MacroPanel( false, false, false, false, true );
	/**
	 * Result code of the last close or button event: 0 until one arrives, then 1, 2, 4, 8 or 16,
	 * chosen from the panel's button flags.
	 */
	private int iButtonPressed;
	/**
	 * When true, a button click or window close also disposes the frame.
	 */
	private boolean bByeOnOK = false;
	private Frame frm;
    private static final int MIN_SCREEN_HEIGHT = 600;
    private static final int MIN_SCREEN_HEIGHT_MAC = 900;

    /**
     * <p>Constructs a MacroFrame.</p>
     * @param title The title of the frame
     */
    public MacroFrame(String title){
        super( title );
        strTitle = title;
        initDlg();
    }

	private void initDlg() 
	{
		setResizable( false );
		iButtonPressed = 0;	
		add(pnlMacro,"Center");
		pack();
 	}
    private void setDialogMinimumSize()
    {
	 // Adds the frame insets to the panel's preferred size so the border and title bar do not cut
	 // into the panel once setMainPanel has changed its content.
	 Dimension d = pnlMacro.getPreferredSize();
	 Insets i = getInsets();
	 d.width += (i.left + i.right);
	 d.height += (i.top + i.bottom);
     setSize(d.width, d.height );
	}
	
	public HButton getOkYesButton() {return pnlMacro.btnOkYes;}
	public HButton getCancelNoButton() {return pnlMacro.btnCancelNo;}
	public HButton getHelpButton() {return pnlMacro.btnHelp;}
	public HButton getEditCodeButton() {return pnlMacro.btnEditCode;}
	public HButton getImportButton() {return pnlMacro.btnImport;}
	public HButton getExportButton() {return pnlMacro.btnExport;}
	public HButton getSaveAsButton() {return pnlMacro.btnSaveAs;}
	public HButton getSaveOnlyButton() {return pnlMacro.btnSaveOnly;}
	public MacroStatusBar getStatusBar() { return pnlMacro.getStatusBar();}
	public int getButtonPressed() {return iButtonPressed;}
	public void setMainPanel( HPanel mainPanel ) 
	{ 
		pnlMacro.setMainPanel( mainPanel );
		setDialogMinimumSize();
	}
	private void removeAllListeners() 
	{
		removeWindowListener(this);
		pnlMacro.btnOkYes.removeActionListener(this);
		pnlMacro.btnCancelNo.removeActionListener(this);
	}
	public int display()
	{
		// Listeners are attached here rather than in the constructor, so events are only mapped to
		// results after display; windowClosing detaches them.
		addWindowListener( this );
		pnlMacro.btnOkYes.addActionListener(this);
		pnlMacro.btnCancelNo.addActionListener(this);
        AWTUtil.center( this );
		
		pack();
		return -1;
	}

	public void windowClosing(WindowEvent windowevent)
	{
		removeAllListeners();
		// Closing the window counts as the negative answer and picks its code the same way the
		// Cancel/No button does.
		iButtonPressed = 0;
		// bit 2 = cancel button available, otherwise treat as "no" (8)
		if( (pnlMacro.getButtons() & 2) == 2)
			iButtonPressed = 2;
		else
			iButtonPressed = 8;
		if (bByeOnOK)
			dispose();
	}

	public void windowOpened(WindowEvent windowevent){}
	public void windowClosed(WindowEvent windowevent){}
	public void windowIconified(WindowEvent windowevent){}
	public void windowDeiconified(WindowEvent windowevent){}
	public void windowActivated(WindowEvent windowevent){}
	public void windowDeactivated(WindowEvent windowevent){}
	
	public void actionPerformed(ActionEvent actionevent)
    {
        Object obj = actionevent.getSource();
        HButton btn = null;
		// Reset first so an event from any source other than the two panel buttons leaves 0.
		iButtonPressed = 0;
        if (obj instanceof HButton) 
		{
			btn = (HButton)actionevent.getSource();
			// With button flags 0x12, OK/Yes yields 16 because bit 1 is clear, while Cancel/No
			// yields 2 because bit 2 is set.
			if (btn == pnlMacro.btnOkYes )
			{
				// button flags: 1 = ok, 16 = yes, 4 = fallback
				if((pnlMacro.getButtons() & 1) == 1)
					iButtonPressed = 1;
				else if((pnlMacro.getButtons() & 0x10) == 16)
					iButtonPressed = 16;
				else 
					iButtonPressed = 4;
				if (bByeOnOK)
					dispose();
			}
			else if (btn == pnlMacro.btnCancelNo )
			{
				if((pnlMacro.getButtons() & 2) == 2)
					iButtonPressed = 2;
				else
					iButtonPressed = 8;
				if (bByeOnOK)
					dispose(); 
			}
		}
    }
}
