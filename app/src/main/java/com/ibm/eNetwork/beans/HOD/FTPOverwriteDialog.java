/*
 * Shows a dialog that asks what to do when a transferred file already exists, and records the
 * choice in boolean flags that the caller reads after the dialog is hidden. The constructor runs
 * init, which creates every button and the name field with this object as their action listener,
 * then builds the overwrite layout. Choosing Rename switches the same dialog to a save-as layout
 * with an editable name field. commonGUI does the panel rebuilding shared by both layouts and
 * resets the result flags. actionPerformed sets the flags and hides the dialog, after which isOK,
 * isCanceled, isClobber, isOverwriteAll, isSkipAll and getConfirmName give the result.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Prompt to overwrite or rename a file during transfers.
 */
public class FTPOverwriteDialog extends HDialog implements ActionListener, WindowListener
{
	private HButton okButton;
	private HButton overwriteButton;
	private HButton cancelButton;
	private HButton renameButton;
	private HButton skipButton;
	private HButton helpButton;
	private HButton overwriteAllButton;
	private HButton skipAllButton;
	private HTextField confirmTF;
	private HelpListener helpListener; // the help listener
	private int helpContext = 0; // the help context value
	/**
	 * Self-reference set in init; all layout, sizing and placement calls go through it.
	 */
	private HDialog FTPOverwriteDialog;
	private Frame parentFrame;
	private Environment env;
	/**
	 * Message key for the prompt label, either the overwrite or the rename wording; the layout
	 * builders set it and pass it to commonGUI.
	 */
	private String optionKey;
	private HPanel buttonPanel;
	/**
	 * True while the save-as layout is shown; only the two layout builders set it.
	 */
	private boolean renameIsActive;
	private HPanel centerPanel;
	/**
	 * canceled is set true only by Cancel; oK only by OK, Enter, Overwrite and Overwrite All;
	 * clobber only by Overwrite and Overwrite All. commonGUI resets all three to false.
	 */
	private boolean canceled, oK, clobber; //The return values from this dialog.
	private boolean isRemoveAll  = false;
	private boolean isOverwriteAll = false;  //used to overwrite all silently
	private boolean isSkipAll = false;  //used to skip all silently


	public FTPOverwriteDialog(Environment env,Frame f)
	{
		super(f, true);
		setTitle(env.getMessage("ftp", "FTPSCN_OverwriteTitle"));
		init(env,f);
	}

	private void init(Environment env, Frame f)
	{
		parentFrame = f;
		this.env=env;

		FTPOverwriteDialog = this;

		// env is registered as the single help listener, so the Help button forwards its request
		// there.
		addHelpListener(env);

		okButton = new HButton(env.nls("KEY_OK"));
		okButton.addActionListener(this);

		overwriteButton = new HButton(env.getMessage("ftp", "FTPSCN_OverwriteButton"));
		overwriteButton.addActionListener(this);

		overwriteAllButton = new HButton(env.getMessage("ftp", "FTPSCN_OverwriteAllButton"));
		overwriteAllButton.addActionListener(this);

		renameButton = new HButton(env.getMessage("ftp", "FTPSCN_RenameButton"));
		renameButton.addActionListener(this);

		skipButton = new HButton(env.getMessage("ftp", "FTPSCN_SkipButton"));
		skipButton.addActionListener(this);

		skipAllButton = new HButton(env.getMessage("ftp", "FTPSCN_SkipAllButton"));
		skipAllButton.addActionListener(this);

		cancelButton = new HButton(env.nls("KEY_CANCEL"));
		cancelButton.addActionListener(this);

		helpButton = new HButton(env.nls("KEY_HELP"));
		helpButton.addActionListener(this);

		// Twenty-column name field; pressing Enter in it fires an action that actionPerformed
		// treats like OK.
		confirmTF = new HTextField(20);
		confirmTF.addActionListener(this);

		buildOverwriteGUI();
 	 }

	private void buildOverwriteGUI()
	{
		// Clears the previous buttons so the shared button objects can be placed into the new
		// panel.
		if(buttonPanel!=null && buttonPanel.getComponentCount()>0)
		{
			buttonPanel.removeAll();
		}
		setTitle(env.getMessage("ftp", "FTPSCN_OverwriteTitle"));
		optionKey = "FTPSCN_OptionOverwrite";
		renameIsActive = false;

	    // Six choices; commonGUI may add Help as a seventh.
	    buttonPanel = new HPanel();
        buttonPanel.add(overwriteButton);
		buttonPanel.add(overwriteAllButton);
        buttonPanel.add(renameButton);
        buttonPanel.add(skipButton);
		buttonPanel.add(skipAllButton);
  	    buttonPanel.add(cancelButton);
		// The name field is shown but disabled in this mode until Rename enables it.
		confirmTF.setEnabled(false);
		commonGUI(buttonPanel,optionKey);
    	buttonPanel.setLayout(new GridLayout(2,3));

	}

	/**
	 * Switches to the save-as layout (OK, Skip, Cancel and an enabled name field) and centres it
	 * on the screen point p; actionPerformed passes the centre of the dialog as it was before the
	 * switch. If any corner of the packed dialog would fall off the screen, the dialog is centred
	 * on the screen instead. Example: screen 1024x768, dialog 300x100, p=(1000,400) gives top-left
	 * (850,350); the top-right corner (1150,350) is off screen, so the location becomes (362,334).
	 */
	public void buildRenameGUI(Point p)
	{
		if(buttonPanel!=null && buttonPanel.getComponentCount()>0)
		{
			buttonPanel.removeAll();
			// The old panel is also detached from the dialog before a new one replaces it.
			remove(buttonPanel);
		}

		setTitle(env.getMessage("ftp", "FTPSCN_SaveAsTitle"));
		optionKey = "FTPSCN_OptionRename";
		renameIsActive = true;
		buttonPanel=new HPanel();

        buttonPanel.add(okButton);
        buttonPanel.add(skipButton);
  	    buttonPanel.add(cancelButton);
		confirmTF.setEnabled(true);
		commonGUI(buttonPanel, optionKey);
		// The size is read after commonGUI has packed the new layout, so the corners below match
		// the final size.
		Dimension d = FTPOverwriteDialog.getSize();
		Point point = new Point(p.x - d.width / 2, p.y - d.height / 2);
		Point point2 = new Point(point.x + d.width, point.y);
		Point point3 = new Point(point.x, point.y + d.height);
		Point point4 = new Point(point.x + d.width, point.y + d.height);

		Dimension d2 = FTPOverwriteDialog.getToolkit().getScreenSize();
		Rectangle rect = new Rectangle(0, 0, d2.width, d2.height);

		//If the intended location is not on the screen, center the dialog
		if(!rect.contains(point) || !rect.contains(point2) || !rect.contains(point3) ||
		  !rect.contains(point4))
		{
			point = new Point(d2.width/2 - d.width/2, d2.height/2 - d.height/2);
		}
		FTPOverwriteDialog.setLocation(point);
	}

	/**
	 * Rebuilds the centre and south areas for either layout. It drops the previous panels, puts
	 * the prompt label for message key body and the name field into a new centre panel, appends
	 * Help when allowed, packs, and resets the result flags. The parameter hides the field of the
	 * same name.
	 */
	private void commonGUI(HPanel buttonPanel,String body)
	{
		if (centerPanel!=null)
		{
			remove (centerPanel);
		}
		if(buttonPanel!=null)
		{

			remove (buttonPanel);
		}
		centerPanel = new HPanel(new BorderLayout());
		// Help is offered only when capability 105 is supported and env supplies an applet; the
		// prompt label below needs only the capability.
		if (PkgCapability.hasSupport (105) && (env != null) && (env.getApplet () != null))
		{
			buttonPanel.add(helpButton);
		}
		FTPOverwriteDialog.setBackground(HSystemColor.control);
		FTPOverwriteDialog.setLayout(new BorderLayout(0,0));
		FTPOverwriteDialog.addWindowListener(this);

		if (PkgCapability.hasSupport (105))
		{
	    	centerPanel.add("North", new HLabel (env.getMessage ("ftp", body)));
	    }
		// With no constraint, BorderLayout places the field in its centre area.
		centerPanel.add(confirmTF);
    	FTPOverwriteDialog.add ("Center", centerPanel);
	    FTPOverwriteDialog.add ("South", buttonPanel);
	    // Resetting after pack means each layout starts with no choice recorded; isOverwriteAll
	    // and isSkipAll are not reset here.
	    FTPOverwriteDialog.pack ();
		oK = false;
		canceled = false;
		clobber=false;
	}
	public void setConfirmName(String s)
	{
		confirmTF.setText(s);
	}
	/**
	 * After OK or Enter in save-as mode, this is the new name the user typed.
	 */
	public String getConfirmName()
	{
		return confirmTF.getText();
	}

	public boolean isCanceled()
	{
		return canceled;
	}

	public boolean isOK()
	{
		return oK;
	}

	public boolean isClobber()
	{
		return clobber;
	}

	public boolean isRemoveAll()
	{
		return isRemoveAll;
	}
	public boolean isOverwriteAll()
	{
		return isOverwriteAll;
	}
	public boolean isSkipAll()
	{
		return isSkipAll;
	}


	//handle button action method
	public void actionPerformed (ActionEvent event)
	{
		// Only choices that end the prompt set this; Rename and Help leave the dialog up.
		boolean toDispose = false;
		// This test stands apart from the else-if chain below; Overwrite still reaches that chain
		// but matches none of its branches.
		if ( event.getSource()==okButton || event.getSource() == confirmTF || event.getSource() == overwriteButton)
		{
			oK = true;
			canceled = false;
			// Tells Overwrite (replace) apart from OK or Enter (save under the name in the field).
			clobber = (event.getSource()==overwriteButton);
			toDispose=true;
			isOverwriteAll = false;
			isSkipAll = false;
		}

		if (event.getSource() == renameButton)
		{
			// Passes the current on-screen centre so the save-as layout opens where this one was.
			Point pp = FTPOverwriteDialog.getLocationOnScreen();
			Dimension dd = FTPOverwriteDialog.getSize();
			buildRenameGUI(new Point(pp.x+dd.width/2, pp.y+dd.height/2));
			isOverwriteAll = false;
			isSkipAll = false;
		}
		else if ( event.getSource()==skipButton)
		{
			oK = false;
			canceled = false;
			clobber = false;
			toDispose=true;
			isOverwriteAll = false;
			isSkipAll = false;
		}
		else if ( event.getSource()==cancelButton)
		{
			oK = false;
			canceled = true;
			clobber = false;
			toDispose=true;
			isOverwriteAll = false;
			isSkipAll = false;
		}
		else if ( event.getSource()==overwriteAllButton)
		{
			oK = true;
			isOverwriteAll = true;
			canceled = false;
			clobber = true;
			toDispose=true;
			isSkipAll = false;
		}
		else if ( event.getSource()==skipAllButton)
		{
			// Skip All leaves isOverwriteAll as it was; the other ending branches clear it.
			oK = false;
			canceled = false;
			clobber = false;
			toDispose=true;
			isSkipAll = true;
		}
		else if(event.getSource() == helpButton)
		{
			fireHelpEvent ();
		}
		// Hiding ends the prompt; the caller then reads the flags.
		if (toDispose) setVisible (false);
	}


	/**
	* method--addHelpListener
	* @description This method listens to Help events.
	* @parm HelpListener listener - the help listener
	* @return void
	*/
	public void addHelpListener (HelpListener listener)
	{
		helpListener = listener;
	}

	/**
	* method--removeHelpListener
	* @desription This method removes the Help Listener
	* @parm HelpListener listener - the help listener to remove
	* @return void
	*/
	public void removeHelpListener (HelpListener listener)
	{
		// Clears only when the same listener instance is passed; any other listener leaves the
		// current one in place.
		if (helpListener == listener)
		helpListener = null;
	}

	/**
	* method--fireHelpEvent
	* @description This method fires the Help Listener
	* @return void
	*/
	public void fireHelpEvent ()
	{
		// notify the help listener
		if (helpListener != null)
		helpListener.helpRequest (new HelpEvent (this, getHelpContext ()));
	}

	/**
	* method--getHelpContext
	* @description This method gets the help context
	* @return the help context
	*/
	public int getHelpContext ()
	{
		// fireHelpEvent puts this value into each HelpEvent it sends.
		return (helpContext);
	}


	// for the window listener interface
	public void windowOpened (WindowEvent e)
	{
	}
	/**
	 * Closing from the title bar hides and disposes the window without touching the result flags.
	 * The caller sees whatever they held, which is all false right after a layout build.
	 */
	public void windowClosing (WindowEvent e)
	{
		if (e.getSource() == FTPOverwriteDialog)
			FTPOverwriteDialog.setVisible(false);
		((Window) e.getSource()).dispose();
	}
	public void windowClosed (WindowEvent e)
	{
	}
	public void windowIconified (WindowEvent e)
	{
	}
	public void windowDeiconified (WindowEvent e)
	{
	}
	public void windowActivated (WindowEvent e)
	{
	}
	public void windowDeactivated (WindowEvent e)
	{
	}
}
