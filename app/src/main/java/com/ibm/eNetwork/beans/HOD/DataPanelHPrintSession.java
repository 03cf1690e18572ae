package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The settings of a host print session (type "5" 3270 printer, "6" 5250 printer) as a notebook
 * of data panels: connection, language (3270), printer and page setup (the host print panel)
 * and, for 5250, the OS/400 options. The panels share one set of session properties; they find
 * each other through this panel (the printer panels follow the host code page of the
 * connection panel, which puts back its previous code page when the printer panel rejects a new
 * one).
 */
public class DataPanelHPrintSession extends DataPanelNotebook
{
	/**
	 * Expected to be "5" or "6". Any other value builds only the connection and host print pages.
	 */
	private String sessionType;

	private DataPanelConnection dpConnection;
	private DataPanelLanguageJava2 dpLanguage;
	private DataPanelHPrint dpHPrint;
	private HPrintPanel hPrintPanel;
	private DataPanel5250PrtOS400 dpOS400Options;

	public DataPanelHPrintSession(String title, String sessionType, Environment env, Config config, boolean bIsBeansMode)
	{
		super(title, env, config, bIsBeansMode);
		this.sessionType = sessionType;

		// the connection panel first: the printer panels listen to its host code page
		dpConnection = new DataPanelConnection(sessionType, env, config, this, bIsBeansMode);
		addPanel("KEY_CONNECTION", dpConnection);

		// Only type "5" gets a language page. For "6", dpLanguage and dpHPrint stay null, which
		// the null checks below and in getDataPanelHPrint depend on.
		if (sessionType.equals("5")) {
			// the 3270 printer settings are built here and used by the host print panel
			dpHPrint = new DataPanelHPrint(sessionType, env, this);
			dpLanguage = new DataPanelLanguageJava2(sessionType, env, config, this);
			addPanel("KEY_LANGUAGE", dpLanguage);
		}

		hPrintPanel = new HPrintPanel(sessionType, env, this);
		addPanel("KEY_PRINTER", hPrintPanel);

		if (sessionType.equals("6")) {
			dpOS400Options = new DataPanel5250PrtOS400(env, this);
			addPanel("KEY_ADVANCED", dpOS400Options);
			dpOS400Options.setSlaves();
		}

		// The connection panel is linked last, once every page it may drive already exists in this
		// notebook.
		dpConnection.setSlaves();
		if (dpLanguage != null)
			dpLanguage.setSlaves();
	}

	public String getSessionType() { return sessionType; }

	public DataPanelConnection getDataPanelConnection() { return dpConnection; }
	public DataPanelLanguageJava2 getDataPanelLanguage() { return dpLanguage; }
	/** The 3270 printer settings (type "5"); for 5250 they are those of the host print panel. */
	public DataPanelHPrint getDataPanelHPrint()
	{
		// Type "6" builds no printer settings of its own, so those of the host print panel are
		// returned.
		if (dpHPrint == null && hPrintPanel != null)
			return hPrintPanel.getDataPanelHPrint();
		return dpHPrint;
	}
	public HPrintPanel getHPrintPanel() { return hPrintPanel; }
	public DataPanel5250PrtOS400 getDataPanelOS400Options() { return dpOS400Options; }

	/** Puts back the host code page the connection panel had before the last change. */
	public void setHostCodePagePreviousValue()
	{
		dpConnection.setHostCodePagePreviousValue();
	}
}
