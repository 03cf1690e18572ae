package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HTabPanel;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

/**
 * The settings of an FTP session (the "FTPTerminal" section) as a notebook of data panels:
 * connection, logon, proxy server, security, express logon and language. The pages are built
 * by done(); the panels then share one set of properties: setProperties, getProperties,
 * setObject and setData go to each of them.
 */
public class DataPanelFTPSession extends DataPanel
{
	private String title;
	private Config config;
	private boolean bIsBeansMode;

	private HTabPanel tabs;
	private Vector panels = new Vector();

	private DataPanelFTPConnection dpConnection;

	public DataPanelFTPSession(String title, Environment env, Config config, boolean bIsBeansMode)
	{
		super(env, false);
		this.title = title;
		this.config = config;
		this.bIsBeansMode = bIsBeansMode;

		setLayout(new BorderLayout());
		tabs = new HTabPanel();
		tabs.setAccessName(title);
		add(tabs, BorderLayout.CENTER);
	}

	/** Builds the pages; called once, before the properties are set. */
	public void done()
	{
		if (dpConnection != null)
			return;
		dpConnection = new DataPanelFTPConnection(env);
		addPanel("KEY_CONNECTION", dpConnection);
		addPanel("KEY_LOGON", new DataPanelFTPLogon(env));
		addPanel("KEY_PROXY_SERVER", new DataPanelFTPProxy(env));
		addPanel("KEY_SECURITY", new DataPanelFTPSecurity(env));
		addPanel("KEY_EXPRESS_LOGON", new DataPanelFTPSSO(env));
		addPanel("KEY_LANGUAGE", new DataPanelFTPINTL(env));
	}

	private void addPanel(String titleKey, DataPanel panel)
	{
		panels.addElement(panel);
		tabs.addTab(env.nls(titleKey), panel);
		if (properties != null)
			panel.setProperties(properties);
	}

	public String getTitle() { return title; }
	public boolean isBeansMode() { return bIsBeansMode; }

	/** The connection page (session name, host, port, ...), or null before done(). */
	public DataPanelFTPConnection getDataPanelConnection() { return dpConnection; }

	/** The help context: the index of the page shown, 0 for the connection page. */
	public int getHelpContext()
	{
		return Math.max(0, tabs.getSelectedIndex());
	}

	/** The data object of the property on any page, or null. */
	public Data getDataObject(String propertyName)
	{
		for (int i = 0; i < panels.size(); i++) {
			Data d = ((DataPanel) panels.elementAt(i)).getDataObject(propertyName);
			if (d != null)
				return d;
		}
		return null;
	}

	public void setProperties(Properties p)
	{
		properties = p;
		for (int i = 0; i < panels.size(); i++)
			((DataPanel) panels.elementAt(i)).setProperties(p);
	}

	public Properties getProperties()
	{
		for (int i = 0; i < panels.size(); i++)
			((DataPanel) panels.elementAt(i)).getProperties();
		return properties;
	}

	public void setObject(Object bean)
	{
		this.bean = bean;
		for (int i = 0; i < panels.size(); i++)
			((DataPanel) panels.elementAt(i)).setObject(bean);
	}

	public void setData() throws PropertyVetoException
	{
		for (int i = 0; i < panels.size(); i++)
			((DataPanel) panels.elementAt(i)).setData();
	}

	public synchronized void addKeyListener(KeyListener l)
	{
		super.addKeyListener(l);
		for (int i = 0; panels != null && i < panels.size(); i++)
			((DataPanel) panels.elementAt(i)).addKeyListener(l);
	}
}
