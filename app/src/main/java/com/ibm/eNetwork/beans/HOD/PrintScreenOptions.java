/*
 * Builds and runs the print-screen setup dialog, which shows a DataPanelPrintScreenOptions panel
 * above OK, Page Setup, Printer and Cancel buttons, plus Help when that capability is supported.
 * Settings come from either a Config's "Terminal" section or a bare Properties object. That same
 * choice decides where OK and window-close write the settings back, and which PrintScreenWork
 * page-setup overload the Page Setup button calls. The Printer and Page Setup buttons both act
 * through the shared PrintScreenWork. Help is sent as a HelpEvent to a single registered listener,
 * which initPanel sets to the Environment.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

public class PrintScreenOptions implements ActionListener, WindowListener, PropertyChangeListener
{

	DataPanelPrintScreenOptions dppso;
	PrintScreenWork psWork;
	Environment env;
	Config config;
	Frame parentFrame;
	/**
	 * Settings used when no Config is given. When a Config is present, initPanel overwrites this
	 * with the Config's "Terminal" section before handing it to the panel.
	 */
	Properties p;


	HDialog dialog;
	HPanel buttonHolderPanel;
	HButton ok, cancel, help, page, printer;

	/**
	 * Initial enabled state of the Page Setup and Printer buttons. For session type "1",
	 * showOptions later overrides both.
	 */
	boolean isPageButton;
	boolean isPrinterButton;
	private HelpListener helpListener;
	/**
	 * Never changed here, so every HelpEvent carries context 0.
	 */
	private int helpContext = 0;
	private Terminal terminal;

	/**
	 * Properties-backed form: config stays null, so OK writes the panel's properties back into p
	 * rather than into a Config.
	 */
	public PrintScreenOptions(Environment env, Properties p,
											  	Frame parentFrame, boolean isPageButton, boolean isPrinterButton,
											  	PrintScreenWork psWork)
	{
		this.env = env;
		config = null;
		this.p = p;
		this.parentFrame = parentFrame;
		this.isPageButton = isPageButton;
		this.isPrinterButton = isPrinterButton;
		this.psWork = psWork;
		initPanel();
	}


	public PrintScreenOptions(Environment env, Config config, Frame parentFrame,
											  	boolean isPageButton, boolean isPrinterButton, PrintScreenWork psWork)
	{
		this.env = env;
		this.config = config;
		this.parentFrame = parentFrame;
		this.isPageButton = isPageButton;
		this.isPrinterButton = isPrinterButton;
		this.psWork = psWork;
		initPanel();
	}

	/**
	 * Convenience form that creates its own PrintScreenWork, with Page Setup enabled and Printer
	 * disabled.
	 */
	public PrintScreenOptions(Environment env, Config config, Frame parentFrame)
	{
		this.env = env;
		this.config = config;
		this.parentFrame = parentFrame;
		this.isPageButton = true;
		this.isPrinterButton = false;
		psWork = new PrintScreenWork();
		initPanel();
	}

	private void initPanel()
	{
		dialog = new HDialog(parentFrame, env.getMessage("hod", "KEY_DIALOG_PRINT_SCREEN_SETUP"), true);
		dialog.setBackground(HSystemColor.control);
		dialog.setResizable(false);
		dialog.setLayout(new BorderLayout(0, 0));
		dialog.addWindowListener(this);

		// With a Config, the panel gets this object as owner plus the session type. Without one,
		// it is built from the Environment alone.
		if (config != null)
		{
			dppso = new DataPanelPrintScreenOptions(this,
									env,
									config.getProperty("Terminal", "sessionType"));
		}
		else
			dppso = new DataPanelPrintScreenOptions(env);

		if (config != null)
			p = config.get("Terminal");

		dppso.setProperties(p);

		ok = new HButton(env.getMessage("hod", "KEY_OK"));
		cancel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
		help = new HButton(env.getMessage("hod", "KEY_HELP"));
		printer = new HButton(env.getMessage("hod", "KEY_PRINT_SCREEN_PRINTER"));
		page = new HButton(env.getMessage("hod", "KEY_PRINT_SCREEN_PAGESETUP"));

		ok.addActionListener(this);
		cancel.addActionListener(this);
		help.addActionListener(this);
		printer.addActionListener(this);
		page.addActionListener(this);

		buttonHolderPanel = new HPanel();
		buttonHolderPanel.add(ok);
		buttonHolderPanel.add(page);
		buttonHolderPanel.add(printer);

		if(!isPageButton)
			page.setEnabled(false);
		if(!isPrinterButton)
			printer.setEnabled(false);

		buttonHolderPanel.add(cancel);
		if (PkgCapability.hasSupport(105)) //If help is supported
			buttonHolderPanel.add(help);

		// Session type "1" adds wrapped explanatory text at the top: the message is split into
		// lines at most 350 pixels wide in the panel's font, with one left-aligned label per line.
		if (config != null && config.getProperty("Terminal", "sessionType").equals("1"))
		{

        	int maxWidth = 350;
        	Container hold = new HPanel();

        	GridBagLayout panelLayout = new GridBagLayout();
        	hold.setLayout(panelLayout);

        	GridBagConstraints constraints = new GridBagConstraints();
        	constraints.gridwidth = GridBagConstraints.REMAINDER;
        	constraints.anchor = GridBagConstraints.WEST; //left align
        	constraints.insets = new Insets(0, 10, 0, 0);
        	constraints.weightx = 2.0;

        	Vector v1 = AWTUtil.lineBreak(env.getMessage("hod", "KEY_PRT_SCRN_JAVA_PRINT_TEXT"),
                                dppso.getFontMetrics(dppso.getFont()), maxWidth, maxWidth);

        	HLabel[] m = new HLabel[v1.size()];

        	for (int i=0; i < v1.size(); i++) {
        	    m[i] = new HLabel((String)v1.elementAt(i));
        	    panelLayout.setConstraints(m[i], constraints);
        	    hold.add(m[i]);
        	}
            dialog.add("North", hold);
            // PrtScrnJavaMode (default "true") sets the initial state of the Page Setup and
            // Printer buttons and of the panel's options. Because it runs after the
            // isPageButton/isPrinterButton checks, it overrides them.
            showOptions((new Boolean (dppso.getProperties().getProperty ("PrtScrnJavaMode", "true"))).booleanValue ());
		}


		dialog.add("Center", dppso);
		dialog.add("South", buttonHolderPanel);

		// Register the environment as help listener
        addHelpListener (env);


	}


	public void show()
	{
		if (dialog == null)
			initPanel();

		dialog.pack();

		AWTUtil.center(dialog);

		dialog.setVisible(true);
	}


	/**
	 * Disposes the dialog and returns focus to the parent frame. Called from OK, Cancel and window
	 * close.
	 */
	private void endDialog()
	{
		dialog.dispose();
		parentFrame.requestFocus();
	}

	public void setTerminal(Terminal t)
	{
		terminal = t;
	}

	/**
	 * A Config is updated in place under "Terminal"; otherwise p is replaced by the panel's
	 * properties object.
	 */
	private void saveProperties()
	{
		if (config != null)
		    config.put("Terminal", dppso.getProperties());
		else
			p = dppso.getProperties();
	}



	/**
	 * Only one listener is kept, so a new one replaces the previous.
	 */
	public void addHelpListener(HelpListener hl){

	    helpListener = hl;
	}

	/**
	 * Clears the listener only if hl is the current one, so removing any other listener has no
	 * effect.
	 */
	public void removeHelpListener(HelpListener hl){

	    if (helpListener == hl)
		helpListener = null;
	    }

	public void fireHelpEvent(){

		if (helpListener != null){

	        helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
	    }
	}

    public int getHelpContext(){
        return helpContext;
    }

	public void actionPerformed(ActionEvent evt)
	{

		if( evt.getSource() == ok)
		{
			saveProperties();
			endDialog();
		}
		else if( evt.getSource() == cancel)
		{
			endDialog();
		}
		else if(evt.getSource() == page)
		{
			// With a Config, the page setup result is written back into the Config's "Terminal"
			// section; otherwise it goes into p.
			if(psWork != null)
			{
				if(config != null)
					psWork.printScreenSetupPage(config);
				else
					psWork.printScreenSetupPage(p);

			}
			// Focus goes back to this dialog after the page or printer dialog closes.
			dialog.requestFocus();
		}
		else if(evt.getSource() == printer)
		{
			if(psWork != null)
				psWork.showPrinterDialog();
			dialog.requestFocus();
		}
		else if(evt.getSource() == help)
		{
			fireHelpEvent();
		}
	}

	public void windowOpened(WindowEvent evt)
	{
	}

	public void windowClosing(WindowEvent evt)
	{
		// Closing the window saves the settings like OK does, unlike Cancel.
		if( evt.getSource() == dialog)
		{
			saveProperties();
			endDialog();
		}
	}

	public void windowClosed(WindowEvent evt)
	{
	}

	public void windowIconified(WindowEvent evt)
	{
	}

	public void windowDeiconified(WindowEvent evt)
	{
	}

	public void windowActivated(WindowEvent evt)
	{
	}

	public void windowDeactivated(WindowEvent evt)
	{
	}


	public void showOptions(boolean flag)
	{
		this.page.setEnabled(flag);
		this.printer.setEnabled(flag);
    	dppso.showOptions(flag);
	}

	/**
	 * Expects a String value. new Boolean(String) is true only for "true" in any letter case, so
	 * null or any other text disables the options.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		showOptions((new Boolean ((String) evt.getNewValue ())).booleanValue ());
	}
}
