package com.ibm.hats.studio.ros;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.wst.server.core.IServer;

/**
 * Handles portlet launches with its own browser id.
 */
public class PortletLaunchableClient extends AbstractLaunchableClient { 
	
	public final static String Copyright =  "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	public final static String CLASS_NAME = "com.ibm.hats.studio.ros.PortletLaunchableClient";
	
	public static String BROWSER_ID = "runningHatsPortletBrowserId";
	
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

		if (((HatsLaunchable)launchable).isLaunchingPortlet())
			return true;
		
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
		HatsLaunchable hatsLaunchable=  (HatsLaunchable)launchable;
		URL url = hatsLaunchable.getURL();

		String serverType = server.getServerType().getId();
		// Only this server type gets the portlet name resolved against the module root URL. A root
		// ending in "/" gets the name appended, otherwise the last segment is replaced.
		if (serverType.equals("com.ibm.ws.ast.st.v61.server.base")){
			try {
				// A malformed result is ignored and the unchanged URL is used.
				url = new URL(url, hatsLaunchable.getPortletName());
			} catch (MalformedURLException e) {}
		} 
		
		return url;
	}
}
