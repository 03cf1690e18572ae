package com.ibm.hats.studio.ros;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IServer;

/**
 * Handles JSF pages and shares its browser id with the plain client.
 */
public class JSFLaunchableClient extends AbstractLaunchableClient {
	
	public final static String Copyright =  "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	public final static String CLASS_NAME = "com.ibm.hats.studio.ros.JSFLaunchableClient";
	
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

		if (((HatsLaunchable)launchable).isLaunchingJSF()){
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
		//In order to launch a jsf page in a stand alone 
		//context, we need to take the launch URL, get each 
		//segment except the first segment ("/project name"),
		//and add a "/faces".   ie. /hatsTest/hatsJSF/page1.jsp becomes
		// /hatsTest/faces/hatsJSF/page1.jsp
		HatsLaunchable hats = (HatsLaunchable)launchable;
		URL url = hats.getURL();
		IPath path = new Path(url.getPath());
		
		String[] segments = path.segments();
		
		StringBuffer newPath = new StringBuffer();
		
		// "/faces" goes in before the second segment. A path with a single segment gets no
		// "/faces", for example "/hatsTest" stays "/hatsTest".
		for (int i = 0; i < segments.length; i++){
			if (i == 1)
				newPath.append("/faces");
			
			newPath.append("/"+segments[i]);
		}
		
		try {
			// The query and fragment of the original URL are dropped. If this throws, the
			// unchanged URL is returned.
			url =  new URL(url.getProtocol() + "://" + url.getAuthority() + newPath.toString());
		} catch (Exception e) {
			//should never get here since url originally was non-null
		}
		
		return url;
	}
}
