package com.ibm.hats.hatsle;

import com.ibm.hats.common.Application;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Keeps connection settings in memory only, keyed by connection name. The application hooks do
 * nothing.
 */
class ConfigDataStorage
{
	
	public ConfigDataStorage()
	{
		super();
	}

/////////////////////////////////////////////////
// 
//  Setting/Getting information about individual HCO files
//
/////////////////////////////////////////////////
	
	private Hashtable connections = new Hashtable();
	
	/**
	 * Get a set of application properties for a given connection name
	 */
	public Properties getConnectionSettings(String hcoName) {
		// Returns the stored Properties object itself, so changes by the caller affect what is
		// stored here.
		if (connections.containsKey(hcoName)) {
			return (Properties)connections.get(hcoName);
		} else {
			return null;
		}
	}

	/**
	 * Get an individual property of a given connection name
	 */
	public String getConnectionSetting(String hcoName, String property) {
		if (connections.containsKey(hcoName)) {
			Properties p = (Properties)connections.get(hcoName);
			if (p.containsKey(property)) {
				return p.getProperty(property);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Replaces any earlier settings for the name completely rather than merging with them.
	 */
	public void setConnectionSettings(String hcoName, Properties hcoProps) {
		if (connections.containsKey(hcoName)) {
			connections.remove(hcoName);
		}

		connections.put(hcoName, hcoProps);		
		return;
	}

	/** 
	 * Add an associated property to a given connection name
	 * 
	 * If property already exists, this overrides; if not, it creates the property.
	 */
	public void setConnectionSetting(String hcoName, String property, String value) {
		
		Properties hcoProps = null;
		if (connections.containsKey(hcoName)) {
			hcoProps = (Properties)connections.remove(hcoName);
		} else {
			hcoProps = new Properties();
		}
		
		if (hcoProps.containsKey(property)) {
			hcoProps.remove(property);
		}
		
		hcoProps.setProperty(property, value);
		connections.put(hcoName, hcoProps);

		return;
	}
	
	public void putConnectionNamesIntoApplication(Application app) {
		// no action
	}
	
	public void updateHCOFiles() {
		// no action
	}

	// ************************************
	// getting default config
	// ************************************
	private String defaultHCO = "main";
	public void setDefaultConnectionName(String hcoName) {
		defaultHCO = hcoName;
	}
	
	public String getDefaultConnectionName() {
		return defaultHCO;
	}
	
	public void putDefaultConnectionNameIntoApplication(Application app) {
		// no action
	}
	
	public void pullDefaultConnectionNameFromApplication(Application app) {
		//no action
	}

	// ******************************************************
	// getting / setting connection listing
	// ******************************************************

	private String connectionListOrder = "main;";
	public void setConnectionListing(String newList) {
		connectionListOrder = newList;
	}
	
	public String getConnectionListing() {
		return connectionListOrder;
	}
	
	public void putConnectionListingIntoApplication(Application app) {
		// no action
	}
	
	public void pullConnectionListingFromApplication(Application app) {
		//no action
	}
}
