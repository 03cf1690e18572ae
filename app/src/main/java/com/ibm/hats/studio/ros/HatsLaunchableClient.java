package com.ibm.hats.studio.ros;

import java.net.URL;

import org.eclipse.wst.server.core.IServer;

/**
 * Default client, used only when the launchable is neither admin, portlet nor JSF.
 */
public class HatsLaunchableClient extends AbstractLaunchableClient {
	
	public final static String Copyright =  "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	public final static String CLASS_NAME = "com.ibm.hats.studio.ros.HatsLaunchableClient";
	
	public static String BROWSER_ID = "runningHatsRTEBrowserId";
	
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
		if (!(launchable instanceof HatsLaunchable))
			return false;

		// admin, portlet and JSF launches are handled by other clients
		if (((HatsLaunchable)launchable).isLaunchingAdmin()){
			return false;
		}
		
		if (((HatsLaunchable)launchable).isLaunchingPortlet()){
			return false;
		}
		
		if (((HatsLaunchable)launchable).isLaunchingJSF()){
			return false;
		}
		
		return true;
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
