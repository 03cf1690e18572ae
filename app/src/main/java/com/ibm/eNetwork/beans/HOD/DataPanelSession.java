package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

/**
 * The settings of a display session (type "1" 3270, "2" 5250, "3" VT, "4" CICS) as a notebook
 * of data panels: connection, backup servers, associated printer, language, history log (VT),
 * printing (VT) and, when added, screen and preferences. The panels share one set of session
 * properties: setProperties, getProperties, setObject and setData go to each of them. The
 * panels find each other through this panel (the connection panel makes the LU names of the
 * backup servers, the associated printer and the language settings follow its fields).
 */
public class DataPanelSession extends DataPanelNotebook
{
	/**
	 * One of "1" to "4". The pages built depend on it.
	 */
	private String sessionType;

	private DataPanelConnection dpConnection;
	private DataPanelBackupServer dpBackupServer;
	private DataPanel dpConAssocPrinter;
	private DataPanelLanguageJava2 dpLanguage;
	private DataPanel dpHistory;
	private DataPanelHPrint dpHPrint;
	private DataPanelScreen dpScreen;
	private DataPanelPreferences dpPreferences;

	public DataPanelSession(String title, String sessionType, Environment env, Config config, boolean bIsBeansMode)
	{
		super(title, env, config, bIsBeansMode);
		this.sessionType = sessionType;

		// the connection panel first: the others listen to its fields
		dpConnection = new DataPanelConnection(sessionType, env, config, this, bIsBeansMode);
		addPanel("KEY_CONNECTION", dpConnection);

		// Backup servers exist for 3270 and 5250 only.
		if (sessionType.equals("1") || sessionType.equals("2")) {
			dpBackupServer = new DataPanelBackupServer(sessionType, env, config, this);
			addPanel("KEY_BACKUP_SERVER", dpBackupServer);
		}

		if (sessionType.equals("1"))
			dpConAssocPrinter = new DataPanelConAssocPrinter(env, config, this);
		else if (sessionType.equals("2") && config != null)
			dpConAssocPrinter = new DataPanel5250ConAssocPrinter(env, config, this);
		if (dpConAssocPrinter != null)
			addPanel("KEY_ASSOCIATED_PRINTER", dpConAssocPrinter);

		// Every display type gets a language page, so the call at the end needs no null check.
		dpLanguage = new DataPanelLanguageJava2(sessionType, env, config, this);
		addPanel("KEY_LANGUAGE", dpLanguage);

		if (sessionType.equals("3")) {
			// Without this capability there is no history page, and getDataPanelHistory returns
			// null.
			if (PkgCapability.hasSupport(22)) {
				dpHistory = new DataPanel(env);
				dpHistory.addData(new DataBoolean("KEY_VT_HISTORY_LOG", "History", "KEY_YES", "KEY_NO", env,
						env.getMessage("hod", "KEY_HISTORY_LOG_Y_DESC"), env.getMessage("hod", "KEY_HISTORY_LOG_N_DESC")));
				dpHistory.addData(new DataText("KEY_VT_HISTORY_LOG_SIZE", "HistorySize", true, env));
				addPanel("KEY_HISTORY", dpHistory);
			}
			dpHPrint = new DataPanelHPrint(sessionType, env, this);
			addPanel("KEY_PRINTING", dpHPrint);
		}

		// The links are made only after every page built here exists. The screen page links its
		// own in addScreen.
		dpConnection.setSlaves();
		dpLanguage.setSlaves();
	}

	/** Adds the screen settings page. */
	public void addScreen()
	{
		// A second call does nothing, so there is at most one screen page.
		if (dpScreen == null) {
			dpScreen = new DataPanelScreen(sessionType, env, config, this);
			addPanel("KEY_SCREEN", dpScreen);
			dpScreen.setSlaves();
		}
	}

	/** Adds the preferences page. */
	public void addPreferences()
	{
		// A second call does nothing. This page has no links to set.
		if (dpPreferences == null) {
			dpPreferences = new DataPanelPreferences(sessionType, env, config, this);
			addPanel("KEY_PREFERENCES", dpPreferences);
		}
	}

	public String getSessionType() { return sessionType; }

	public DataPanelConnection getDataPanelConnection() { return dpConnection; }
	public DataPanel getDataPanelBackupServer() { return dpBackupServer; }
	public DataPanel getDataPanelConAssocPrinter() { return dpConAssocPrinter; }
	public DataPanelLanguageJava2 getDataPanelLanguage() { return dpLanguage; }
	public DataPanel getDataPanelHistory() { return dpHistory; }
	public DataPanelHPrint getDataPanelHPrint() { return dpHPrint; }
	public DataPanelScreen getDataPanelScreen() { return dpScreen; }
	public DataPanelPreferences getDataPanelPreferences() { return dpPreferences; }
}
