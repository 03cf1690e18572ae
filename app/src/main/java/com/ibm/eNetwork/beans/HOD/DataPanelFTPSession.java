package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The settings of an FTP session (the "FTPTerminal" section) as a notebook of data panels:
 * connection, logon, proxy server, security, express logon and language. The pages are built
 * by done(); the panels then share one set of properties: setProperties, getProperties,
 * setObject and setData go to each of them.
 */
public class DataPanelFTPSession extends DataPanelNotebook
{
	private DataPanelFTPConnection dpConnection;

	public DataPanelFTPSession(String title, Environment env, Config config, boolean bIsBeansMode)
	{
		super(title, env, config, bIsBeansMode);
	}

	/** Builds the pages; called once, before the properties are set. */
	public void done()
	{
		// A second call does nothing, so the pages are never added twice.
		if (dpConnection != null)
			return;
		dpConnection = new DataPanelFTPConnection(env);
		// The order of these calls gives the tab indexes that getHelpContext returns: 0 connection
		// through 5 language.
		addPanel("KEY_CONNECTION", dpConnection);
		addPanel("KEY_LOGON", new DataPanelFTPLogon(env));
		addPanel("KEY_PROXY_SERVER", new DataPanelFTPProxy(env));
		addPanel("KEY_SECURITY", new DataPanelFTPSecurity(env));
		addPanel("KEY_EXPRESS_LOGON", new DataPanelFTPSSO(env));
		addPanel("KEY_LANGUAGE", new DataPanelFTPINTL(env));
	}

	/** The connection page (session name, host, port, ...), or null before done(). */
	public DataPanelFTPConnection getDataPanelConnection() { return dpConnection; }

	/** The help context: the index of the page shown, 0 for the connection page. */
	public int getHelpContext()
	{
		// A negative index (no page selected) gives 0, the connection page.
		return Math.max(0, tabs.getSelectedIndex());
	}
}
