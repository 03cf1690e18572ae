/*
 * A modal dialog edits one of three 3270 host-print property groups (printer, page or language),
 * chosen by flavor. The constructor builds an HPrintPanel, its DataPanelHPrint and a
 * DataPanelLanguage, and feeds all of them the given properties and two property-change events. It
 * then adds to the dialog only the panel that matches flavor. OK notifies a single external
 * listener and clears exitedOnCancel. Cancel and window closing leave exitedOnCancel true.
 * Defaults resets the shown panel and also notifies. getPrinterAndPageProperties and the help
 * context both follow the same flavor.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.beans.HOD.DataPanelHPrint;
import com.ibm.eNetwork.beans.HOD.DataPanelLanguage;
import com.ibm.eNetwork.beans.HOD.HPrintPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/***
 * Dialog for editing the printer, page or language properties.
 */
public class Macro3270PrinterDriverGUIHDialog extends HDialog implements ActionListener, HelpSource, WindowListener
{
	private DataPanelHPrint dpHPrint;
	private HPrintPanel hPrintPanel;
	private DataPanelLanguage dpLanguage;
	/**
	 * Only one help listener is held; the constructor sets it to env.
	 */
	private HelpListener helpListener = null;
	/**
	 * Set from flavor when Help is pressed, to 0, 1 or 2, the same values as the HID_ constants
	 * below.
	 */
	private int helpContext = 0;

	private final static short HID_PRINTER_HELP = 0;
	private final static short HID_PAGEPROP_HELP = 1;
	private final static short HID_LANGUAGE_HELP = 2;
	private HButton okButton;
	private HButton cancelButton;
	private HButton defaultButton;
	private HPanel buttonsPanel;
	private HButton helpButton;
	/**
	 * Holds at most one listener; addExternalPropertyChangeListener ignores new ones until this is
	 * cleared.
	 */
	private PropertyChangeListener externalPropertyChangeListener = null;
	private Properties defaultProperties = ECLHostPrintSession.createDefaultPrinterProperties(1);
	/**
	 * Stays true unless OK is pressed, so closing the window counts as a cancel.
	 */
	private boolean exitedOnCancel = true;
	/**
	 * Any value other than the three public constants adds no centre panel, makes Defaults and
	 * Help do nothing flavor-specific, and makes getPrinterAndPageProperties return the defaults.
	 */
	private int dialogFlavor = -1;

	public final static int PRINTER_PROPERTIES = 0;
	public final static int PAGE_PROPERTIES = 1;
	public final static int LANGUAGE = 2;

	public Macro3270PrinterDriverGUIHDialog(Frame frame, String title, Properties props, Environment env, int flavor)
	{
		super(frame, title, true);
		// The title is derived only when none is given. PRINTER_PROPERTIES gets KEY_PRINTER,
		// LANGUAGE gets KEY_BIDI_OPTIONS, and every other flavor gets KEY_PAGE.
		if (title == null || title.length() == 0)
		{
			setTitle(flavor == PRINTER_PROPERTIES ? env.nls("KEY_PRINTER") : env.nls("KEY_PAGE"));
			if (flavor == LANGUAGE)
			{
				setTitle(env.nls("KEY_BIDI_OPTIONS"));
			}
		}
		dialogFlavor = flavor;
		defaultProperties = ECLHostPrintSession.createDefaultPrinterProperties(1);
		setLayout(new BorderLayout());

		// The code page in props picks the argument passed to HPrintPanel: "5" when isDBCSCodePage
		// is true, "1" otherwise.
		if (CodePage.isDBCSCodePage((String) props.get("codePage")) == true)
			hPrintPanel = new HPrintPanel("5", env, null);
		else
			hPrintPanel = new HPrintPanel("1", env, null);
		dpHPrint = hPrintPanel.getDataPanelHPrint();
		dpLanguage = new DataPanelLanguage("5", env);
		dpLanguage.setProperties(props);
		// The codePage and useAdobePDF="true" changes are pushed into both panels, with an empty
		// old value, before hPrintPanel and dpHPrint receive props at the end of the constructor.
		PropertyChangeEvent pce = null;
		pce = new PropertyChangeEvent(this, "codePage", "", props.get("codePage"));
		hPrintPanel.propertyChange(pce);
		dpLanguage.propertyChange(pce);
		pce = new PropertyChangeEvent(this, "useAdobePDF", "", "true");
		hPrintPanel.propertyChange(pce);
		dpLanguage.propertyChange(pce);
		// All three panels are built and loaded, but only the one matching flavor is shown.
		switch (dialogFlavor)
		{
		case PRINTER_PROPERTIES:
			add(dpHPrint, BorderLayout.CENTER);
			break;
		case PAGE_PROPERTIES:
			add(hPrintPanel, BorderLayout.CENTER);
			break;
		case LANGUAGE:
			add(dpLanguage, BorderLayout.CENTER);
			break;
		}
		hPrintPanel.setProperties(props);
		dpHPrint.setProperties(props);
		addWindowListener(this);
		setResizable(false);
		okButton = new HButton(env.nls("KEY_OK"));
		okButton.addActionListener(this);
		cancelButton = new HButton(env.nls("KEY_CANCEL"));
		cancelButton.addActionListener(this);
		defaultButton = new HButton(env.nls("KEY_DEFAULTS_CAP"));
		defaultButton.addActionListener(this);
		helpButton = new HButton(env.nls("KEY_HELP"));
		helpButton.addActionListener(this);
		buttonsPanel = new HPanel();
		buttonsPanel.add(okButton);
		buttonsPanel.add(cancelButton);
		buttonsPanel.add(defaultButton);
		buttonsPanel.add(helpButton);
		add(buttonsPanel, BorderLayout.SOUTH);
		addHelpListener(env);
		pack();
		AWTUtil.center(this);
		addWindowListener(this);
	}

	/**
	 * The first listener registered wins.
	 */
	public void addExternalPropertyChangeListener(PropertyChangeListener x)
	{
		if (externalPropertyChangeListener != null)
			return;
		externalPropertyChangeListener = x;
	}

	public void removeExternalPropertyChangeListener()
	{
		externalPropertyChangeListener = null;
	}

	/**
	 * The event carries only a name with empty old and new values, so the listener has to call
	 * getPrinterAndPageProperties to see the data.
	 */
	protected void firePropertyChangeEventExternally()
	{
		if (externalPropertyChangeListener != null)
		{
			PropertyChangeEvent evt = new PropertyChangeEvent(this, "printerAndPagePropertiesUpdated", "", "");
			externalPropertyChangeListener.propertyChange(evt);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
		{
			// The listener is notified before dispose is called.
			firePropertyChangeEventExternally();
			exitedOnCancel = false;
			dispose();
		}
		else if (e.getSource() == cancelButton)
		{
			exitedOnCancel = true;
			dispose();
		}
		else if (e.getSource() == defaultButton)
		{
			// Printer flavor reloads defaultProperties; page and language flavors call their
			// panel's own reset. The dialog stays open.
			switch (dialogFlavor)
			{
			case PRINTER_PROPERTIES:
				dpHPrint.setProperties(defaultProperties);
				break;
			case PAGE_PROPERTIES:
				hPrintPanel.setDefaultPageOptions();
				break;
			case LANGUAGE:
				dpLanguage.setDefaultOptions();
				break;
			}
			firePropertyChangeEventExternally();
		}
		else if (e.getSource() == helpButton)
		{
			switch (dialogFlavor)
			{
			case PRINTER_PROPERTIES:
				helpContext = 0;
				break;
			case PAGE_PROPERTIES:
				helpContext = 1;
				break;
			case LANGUAGE:
				helpContext = 2;
				break;
			}
			fireHelpEvent();
		}
	}

	public Properties getDefaultPrinterAndPageProperties()
	{
		return defaultProperties;
	}

	public Properties getPrinterAndPageProperties()
	{
		// Reads from whichever panel matches flavor; any other flavor prints a marker line and
		// returns defaultProperties.
		if (dialogFlavor == PRINTER_PROPERTIES)
		{
			return dpHPrint.getProperties();
		}
		else if (dialogFlavor == PAGE_PROPERTIES)
		{
			return hPrintPanel.getProperties();
		}
		else if (dialogFlavor == LANGUAGE)
		{
			return dpLanguage.getProperties();
		}
		System.out.println("DEFAULTS");
		return defaultProperties;
	}

	public void setPrinterAndPageProperties(Properties p)
	{
		// Only hPrintPanel is updated, whatever the flavor.
		hPrintPanel.setProperties(p);
	}

	/**
	 * Runs the cancel path: exitedOnCancel becomes true, the dialog is disposed, and no external
	 * event is fired.
	 */
	public void windowClosing(WindowEvent e)
	{
		// Simulate the cancel button.
		actionPerformed(new ActionEvent(cancelButton, 0, ""));
	}

	public void windowOpened(WindowEvent e)
	{
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}

	// HelpSource methods
	public void addHelpListener(HelpListener hl)
	{
		helpListener = hl;
	}

	public void removeHelpListener(HelpListener hl)
	{
		// Clears the listener only if the same instance is passed in.
		if (helpListener == hl)
			helpListener = null;
	}

	public void fireHelpEvent()
	{
		if (helpListener != null)
			helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
	}

	public int getHelpContext()
	{
		return helpContext;
	}

	public boolean isExitedOnCancel()
	{
		return exitedOnCancel;
	}
}
