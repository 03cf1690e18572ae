package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 *
 * FTPScreenDefaults provides default values to the FTP screen: its properties
 * (FTPScreen.FTPScreenProperties) are the view, stacked unless set otherwise (the screen's own
 * fallback for a missing view), and the busy flag, off.
 *
 */
class FTPScreenDefaults
{
	/**
	 * Returns a new Properties object on each call. Every value is a String.
	 */
	static Properties defaults()
	{
		Properties props = new Properties();
		props.put(FTPScreen.VIEW, FTPScreen.STACKED);
		// This is the String "false", not a Boolean, because Properties.getProperty returns only
		// String values.
		props.put(FTPScreen.SCREEN_BUSY, "false");
		return props;
	}
}
