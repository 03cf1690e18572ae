package com.ibm.eNetwork.HOD;

/**
 * The Java console window of the workstation (web start) client, loaded by name and shown from
 * a button of the client panels.
 */
public interface WSJavaConsoleIntf
{
	/** Shows the console window, bringing it to the front. */
	public void show();
}
