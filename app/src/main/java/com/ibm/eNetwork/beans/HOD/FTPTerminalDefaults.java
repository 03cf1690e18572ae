package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 *
 * FTPTerminalDefaults provides default values to the FTP terminal. The terminal's session and
 * screen share the terminal's properties, so its defaults are those of both.
 *
 */
class FTPTerminalDefaults
{
	/**
	 * Returns a new Properties object on each call: the session defaults, then the screen's.
	 */
	static Properties defaults()
	{
		Properties props = FTPSessionDefaults.defaults();
		// Applied after the session defaults, so on a shared key the screen's value wins.
		props.putAll(FTPScreenDefaults.defaults());
		return props;
	}
}
