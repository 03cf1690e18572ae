package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.applet.Applet;
import java.awt.Frame;
import java.util.Properties;

/**
 * <code>HIFramework</code> is the interface used to communicate with the
 * Host On-Demand framework.
 */
public interface HIFramework {
	
	// use the UserID key defined here
	public final static String USERID = "UserID";
	
	// returns the object used for running Macros
	MacroManager getMacroManager();
	
	// returns session configuration information
	Properties getSessionConfigInfo();
	
	// returns handle to the bean instance
	HostTerminal getHostTerminal();
	
	// returns handle to the Host On-Demand applet
	Applet getApplet();

	// returns handle to the frame
	Frame getFrame();

	/**
	 * Closes the session
	 */
	public void close();
}
