/*
 * Puts each page in an HTabPanel that fills the panel and keeps the pages in panels in the order
 * they were added. Property and bean calls go to the pages in that order. setProperties gives
 * every page the same Properties object, so all pages read and write one set. A page added after
 * setProperties receives that set in addPanel.
 */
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
 * A notebook of data panels that share one set of session properties: setProperties,
 * getProperties, setObject and setData go to each page. Base of the display, host print and
 * FTP session panels.
 */
public class DataPanelNotebook extends DataPanel
{
	protected String title;
	protected Config config;
	protected boolean bIsBeansMode;

	protected HTabPanel tabs;
	protected Vector panels = new Vector();

	protected DataPanelNotebook(String title, Environment env, Config config, boolean bIsBeansMode)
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

	protected void addPanel(String titleKey, DataPanel panel)
	{
		panels.addElement(panel);
		tabs.addTab(env.nls(titleKey), panel);
		// Before setProperties, properties is null and the page gets nothing here.
		if (properties != null)
			panel.setProperties(properties);
	}

	public String getTitle() { return title; }
	public boolean isBeansMode() { return bIsBeansMode; }

	/** The data object of the property on any page, or null. */
	public Data getDataObject(String propertyName)
	{
		// When several pages hold the property, the first page added wins.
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
		// The pages' return values are ignored. The call returns the shared set, which is null if
		// setProperties was never called.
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
		// The first page that throws PropertyVetoException stops the loop, so later pages are not
		// applied.
		for (int i = 0; i < panels.size(); i++)
			((DataPanel) panels.elementAt(i)).setData();
	}

	public synchronized void addKeyListener(KeyListener l)
	{
		super.addKeyListener(l);
		// panels is null if this runs during the superclass constructor, before the field
		// initializer. Pages added afterwards do not get the listener.
		for (int i = 0; panels != null && i < panels.size(); i++)
			((DataPanel) panels.elementAt(i)).addKeyListener(l);
	}
}
