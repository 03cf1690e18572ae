package com.ibm.hats.studio.ros;

import java.net.URL;

import org.eclipse.wst.server.core.IServer;

/**
 * Launch client that runs only for launchables pointing at admin.jsp, and it opens them in their
 * own browser id.
 */
public class AdminLaunchableClient extends AbstractLaunchableClient {
	
	public final static String Copyright =  "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	public final static String CLASS_NAME = "com.ibm.hats.studio.ros.AdminLaunchableClient";
	
	public static String BROWSER_ID = "runningHatsAdminBrowserId";
	
	/**
	 * Does a server support the launchable?
	 * 
	 * @param server -
	 *            The server
	 * @param launchable -
	 *            the launchable in question
	 * @param startMode -
	 *            the mode that the server was started in
	 * @return true if this client is able to launch something.
	 */
	public boolean supports(IServer server, Object launchable, String startMode) {
		// Anything that is not a HatsLaunchable is declined, so the cast in getURLToLaunch is safe
		// only after supports returned true.
		if (!(launchable instanceof HatsLaunchable))
			return false;

		if (((HatsLaunchable)launchable).isLaunchingAdmin()){
			return true;
		}
		
		return false;
    }
	
	/**
	 * Get the ID that should be associated with the browser.
	 * 
	 * @return the ID
	 */
	protected String getBrowserId(){
		return BROWSER_ID;
	}
	
	protected URL getURLToLaunch(IServer server, Object launchable){
		return ((HatsLaunchable)launchable).getURL();
	}

}
