package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.rcp.ui.jve.JveEditingUtil;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.transform.IPathInfo;
import com.ibm.hats.transform.context.ContextAttributes;

import java.beans.Beans;
import java.io.File;

/**
 * Resolution of path names, which appear in the HTML which is generated from 
 * the transformation of a 3270 or 5250 page. The paths in question contain 
 * HATS resources, such as images or javascript files, and have either an 
 * HTTP link which references their location, or a file path.
 * 
 * 
 * @see				com.ibm.hats.transform.IPathInfo
 */
public class RcpPathInfo extends IPathInfo {
	
	protected File clientFolderPath = null;
	protected File resourceFolderPath = null;
	protected String clientFolderLink = "";
	protected String resourceFolderLink = "";
	
    /**
     * Constructor to create a PathInfo and set the ContextAttributes.
     */
    public RcpPathInfo(ContextAttributes contextAttributes) {
        super();
        this.contextAttributes = contextAttributes;
        initialized = false;
    }

    /**
     * Get the link that the client will use to access transformation resources
     * 
     * @return		The link that the client will use to access transformation resources
     * 
     * @see			com.ibm.hats.transform.IPathInfo#getClientFolderLink
     */
    public String getClientFolderLink() {
    	if (!initialized)
    		init(contextAttributes);
        return clientFolderLink;
    }

    /**
     * Get the path to the folder used to store transformation resources.
     * 
     * @return		The path to the folder used to store transformation resources
     * 
     * @see			com.ibm.hats.transform.IPathInfo#getClientFolderPath
     */
    public File getClientFolderPath() {
    	if (!initialized)
    		init(contextAttributes);
        return clientFolderPath;
    }

    /**
     * Get the path to which HATS non-transformation resources are deployed (copied at runtime).
     * 
     * @return		The path to which HATS non-transformation resources are deployed (copied at runtime)
     * 
     * @see			com.ibm.hats.transform.IPathInfo#getResourceFolderPath
     */
    public File getResourceFolderPath() {
    	if (!initialized)
    		init(contextAttributes);
        return resourceFolderPath;
    }

    /**
     * Get the link used to access resources on the application server.  
     * 
     * @return		The link used to access resources on the application server
     * 
     * @see			com.ibm.hats.transform.IPathInfo#getResourceFolderLink
     */
    public String getResourceFolderLink() {
    	if (!initialized)
    		init(contextAttributes);
        return resourceFolderLink;
    }
    
	public String encodeClientLink(String url) {
		return url;
	}
    
    /**
     * The flag is set first, so an early return or an exception still leaves the object
     * initialized, with no second attempt.
     */
    protected void init (ContextAttributes contextAttributes) {
        initialized = true;
        IContext context = (IContext) contextAttributes.get("context");
        clientFolderPath = null;
        clientFolderLink = "";
        resourceFolderPath = null;
        resourceFolderLink = "";

		TransformInfo tInfo = (TransformInfo) contextAttributes.get("transformInfo");
		// Without transform info, for instance at design time, paths come from the supplied
		// attributes, with the system temp directory as the last fallback.
		if (tInfo == null){
	        clientFolderPath = (File) contextAttributes.get("studioTemporaryPath");
	        if (clientFolderPath==null)
	        	// try to use the system temp directory
	        	clientFolderPath = new File(System.getProperty("java.io.tmpdir"));
	        
	        
	        String path = (String) contextAttributes.get("projectPath");
	        if (path!=null)
	        	resourceFolderPath = new File (path);
	        
	        // Resource path fallback order: the projectPath attribute, then the design-time
	        // project path, then the client folder path.
	        if (resourceFolderPath==null)
		        if (Beans.isDesignTime())
		        	resourceFolderPath = new File (JveEditingUtil.getProjectPath());
		        else
		        	resourceFolderPath = clientFolderPath;
		     		        	
		} else {
			
			/***  COMPUTE PATH TO CLIENT PAGE FOLDER (BINARIES USED BY THE PAGE)  ***/
			
			IGlobalVariable folderVariable = tInfo.getGlobalVariable("HATS_GV_ClientFolderPath");
			// Without the client folder variable, all paths stay null and both links stay empty.
			if (folderVariable == null) {
				return;
			}
	        String clientFolderName = (String) folderVariable.get();
	
	        // A missing "context" attribute makes this throw a NullPointerException outside the
	        // try blocks.
	        String contextRoot =  context.getRealPath("/");
			try {
				// Compute the folder which will contain client files.
				clientFolderPath = new File(contextRoot + File.separator + clientFolderName);
				
				// Create the folder if it does not exist yet.
				if (!clientFolderPath.exists()) {
					// The mkdirs result is not checked, so the path is kept even when creation
					// fails.
					clientFolderPath.mkdirs();
				}
				// Example: context name "app" and folder "client" give the link "app/client".
				clientFolderLink = context.getContextName() + "/" + clientFolderName;
			}
			catch (Exception e) {
				// On any failure both client values are reset together, so the path and the link
				// stay consistent.
				clientFolderPath = null;
				clientFolderLink = "";
			}
	
			/***  COMPUTE PATH TO RESOURCE FOLDER (JAVASCRIPT, IMAGES, CSS)  ***/
	
			try {
				// The resource folder is the context root.
				resourceFolderPath = new File(contextRoot + File.separator);
				
				// The resource link is set only when the context root exists as a directory;
				// otherwise both resource values stay cleared.
				if (resourceFolderPath.exists() && resourceFolderPath.isDirectory()) {
					resourceFolderLink = context.getContextName();
				}
				else {
					resourceFolderPath = null;
					resourceFolderLink = "";
				}
			}
			catch (SecurityException e) {
				resourceFolderPath = null;
				resourceFolderLink = "";
			}
		}
    }
    
    private ContextAttributes contextAttributes;
    private boolean initialized = false;
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
}
