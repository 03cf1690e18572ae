package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistUtils;

import java.util.Properties;

/**
 * class to provide common methods used to set/get properties
 */
public class SQLAssistTabPanel extends NotebookTabPanelComponent
{

	protected SQLAssistPanel		resource;
	protected Environment			env;
	protected UserProperties		userProp;
	
	/**
	 * SQLAssistTabPanel Constructor
	 * @param	resource	SQLAssistPanel
	 * @param	env		Environment
	 * @param	userProp	user properties
	 * @param	panelTitle	tab name
	 * @param	tabIDs		array of tab ids
	 */
	public SQLAssistTabPanel(SQLAssistPanel resource, Environment env, UserProperties userProp, String panelTitle, int tabIDs[])
	{
		super(resource, panelTitle, tabIDs);
		this.resource = resource;
		this.env = env;
		this.userProp = userProp;
	}

	/**
	 * Reset the fields
	 */
	public void reset()
	{
	}
	/**
	 * Replaces each {i} in the key with args[i] before storing. For example, "103_{0}" with {"0"}
	 * becomes "103_0". This is synchronized on the class.
	 */
	public static synchronized Object putProperty(String key, String value, String[] args, Properties prop)
	{
		if (args != null)
		{
			for (int i=0; i<args.length; i++)
			{
				key = SQLAssistUtils.replaceText(key, "{" + i + "}", args[i]);
			}
		}
		return prop.put(key, value);
	}
	/**
	 * Uses the same key expansion as putProperty, so values stored with given arguments are read
	 * back with the same arguments.
	 */
	public static String getProperty(String key, String defaultValue, String[] args, Properties prop)
	{
		if (args != null)
		{
			for (int i=0; i<args.length; i++)
			{
				key = SQLAssistUtils.replaceText(key, "{" + i + "}", args[i]);
			}
		}
		return prop.getProperty(key, defaultValue);
	}
}
