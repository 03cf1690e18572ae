package hsr.builders;

import com.ibm.hats.transform.context.WebContextAttributes;

import hsr.context.attributes.HsrDBCSSettings;
import hsr.context.attributes.HsrEclBidiServices;
import hsr.context.attributes.HsrPathInfo;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *  This class is used to build the IBM Host Access Transformation Services WebContextAttributes.
 */
public class HsrServletContextBuilder implements ContextBuilder {
	
	// Local objects
	private HsrDBCSSettings dbcsSettingsObj = null;
	private HsrEclBidiServices hsrBidiObj = null;	
	private boolean inLinuxOS = false;
	private HsrPathInfo pathInfoObj = null;	
	private boolean inIEviewer = false;
	private boolean inSafariViewer = false;
	
	// Resulting settings object
	private WebContextAttributes webContext = null;
	
	// Objects taken from the request passed into the constructor
	private HttpServletRequest request;
	private HttpServletResponse response;
	private HttpSession session;
	private ServletContext servletContext;
	
	/**  
	 * Constructor
	 * @param aRequest
	 * @param aResponse
	 */
	public HsrServletContextBuilder(HttpServletRequest aRequest,HttpServletResponse aResponse) {
		// Get the passed in objects and save them
		request = aRequest;
		response = aResponse;
		// Both the servlet context and the stored session come from getSession(), which creates a
		// session when none exists, so session is never null here. A null request throws
		// NullPointerException before the null checks in buildContext run.
		servletContext = aRequest.getSession().getServletContext();
		session = aRequest.getSession();
	}
	
	/**
	 * Build the context objects 
	 */
	public boolean buildContext() {
		boolean retVal = false;
		
		// Fields are only assigned when every servlet object is present. Otherwise the method
		// returns false and getContext() keeps returning null.
		if(request != null && response != null && session != null && servletContext != null) {
			// Create the DBCS settings object
			dbcsSettingsObj = new HsrDBCSSettings();
			
			// Create the path info object
			pathInfoObj = new HsrPathInfo(request, response, servletContext, session);
			
	        if((dbcsSettingsObj != null) && (pathInfoObj != null)) {
	            // Set basic detection flags
	        	String agent = request.getHeader("User-Agent");
	        	// Without a User-Agent header all three flags stay false. Each one is a plain
	        	// substring match, so any agent containing "Linux" counts as Linux.
	        	if (agent != null) {
	        		inLinuxOS = agent.indexOf("Linux") > -1;
	        		inIEviewer = agent.indexOf("MSIE") > -1;
	        		// Only the Safari test ignores case, so "safari" and "Safari" both match,
	        		// while "MSIE" and "Linux" must match case exactly.
	        		inSafariViewer = agent.toLowerCase().indexOf("safari") > -1;
	        	}
	        	
	        	// Create the WebContextAttributes object
	        	webContext = new WebContextAttributes();
	        	
	            // Put all of the pieces into the webContext
	        	webContext.setPathInfo(pathInfoObj);
	        	webContext.setDBCSSettings(dbcsSettingsObj);
	        	webContext.setIsLinuxOS(inLinuxOS);
	        	webContext.setIsInIEViewer(inIEviewer);
	        	webContext.setIsInSafariViewer(inSafariViewer);
	        	
	        	// Set the return value
	        	retVal = true;
	        }
		}
		
        return retVal;
	}
	
	/**
	 * Get the WebContextAttributes from this Builder, called by the factory method after
	 * buildContext
	 * @return WebContextAttributes that were built from the context 
	 */
	public WebContextAttributes getContext() {
		// Returns null until buildContext() has succeeded, so callers should check its boolean
		// result first.
		return webContext;
	}
}
