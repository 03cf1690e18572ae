package com.ibm.hats.transform;

import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.TransformInfo;

import java.io.File;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Class for holding onto path and link information for files
 */
public class PathInfo extends IPathInfo {
	
	private static final String Copyright = "" +
			"(C) Copyright IBM Corp. 2003.";
	
	/** path to the folder containing client-specific files */
	protected File clientFolderPath = null;
	
	/** path to the folder containing non-client specific resources */
	protected File resourceFolderPath = null;
	
	/** link to the folder containing client-specific files */
	protected String clientFolderLink = "";	
	
	/** link to the folder containing non-client specific resources */
	protected String resourceFolderLink = "";		
	
	/**
	 * Constructor
	 *
	 * @param contextAttributes located attributes retrieved from the transform/p2r
	 */	
	public PathInfo(Hashtable contextAttributes) {
		extractPaths(contextAttributes);
	}
	
	/**
	 * get the link to the folder containing client-specific files
	 * relative to the servlet root
	 *
	 * @return link to the folder
	 */
	public String getClientFolderLink() {
		return clientFolderLink;
	}
	
	/**
	 * get the path to the folder containing client-specific files
	 * 
	 * @return path to the folder
	 */
	public File getClientFolderPath() {
		return clientFolderPath;
	}	
	
	/**
	 * get the path to the folder containing non-client specific resources
	 * 
	 * @return path to the folder
	 */
	public File getResourceFolderPath() {
		return resourceFolderPath;
	}	

	/**
	 * get the link to the folder containing non-client specific resources
	 * relative to the servlet root
	 *
	 * @return link to the folder
	 */
	public String getResourceFolderLink() {
		return resourceFolderLink;
	}	

	/**
	 * Updates the paths associated to this object
	 * using the updated context
	 * 
	 * @param contextAttributes located attributes retrieved from the transform/p2r
	 */	
	public void setContextAttributes(Hashtable contextAttributes) {
		extractPaths(contextAttributes);
	}	

	
	/**
	 * extracts the paths and links from context attributes
	 *
	 * @param contextAttributes located attributes retrieved from the transform/p2r
	 */	
	protected void extractPaths(Hashtable contextAttributes) {
		// A missing "servletContext" entry is only reached after both early returns, where
		// getRealPath then throws NullPointerException.
		ServletContext context = (ServletContext) contextAttributes.get("servletContext");
		
		// Client fields are cleared first so an early return leaves no link from an earlier
		// context; resource fields are not touched on those returns and keep their last values.
		clientFolderPath = null;
		clientFolderLink = "";		
		TransformInfo tInfo = (TransformInfo) contextAttributes.get("transformInfo");
		if (tInfo==null) {
			return;
		}
		IGlobalVariable folderVariable = tInfo.getGlobalVariable("HATS_GV_ClientFolderPath");
		if (folderVariable==null) {
			return;
		}
		
		String clientFolderName = (String) folderVariable.get();
		String contextRoot = context.getRealPath("/");
		HttpServletRequest request = (HttpServletRequest) contextAttributes.get("httpRequest");
		String contextLink = (request != null) ? request.getContextPath() : "/" + context.getServletContextName();
		
		try {
			clientFolderPath = new File(contextRoot + java.io.File.separator + clientFolderName);
			// Creates the client folder and any missing parents; a false result from mkdirs is
			// ignored, so the path is kept even if creation fails.
			clientFolderPath.mkdirs();
			HttpServletResponse response = (HttpServletResponse) contextAttributes.get("httpResponse");
			// Inside a portal the link is passed through encodeURL without the context name;
			// otherwise it is built as the request's context path + "/" + folder, e.g.
			// "/app/clients".
			if((request != null)&&(response != null)&&(request.getAttribute("inPortal")!=null) ) {
				clientFolderLink = response.encodeURL("/" + clientFolderName);								 
			}else{
				clientFolderLink = contextLink + "/" + clientFolderName;
			}
		} catch (SecurityException ex) {
			clientFolderPath = null;
			clientFolderLink = "";
		}	
		
		try {
			resourceFolderPath = new File(contextRoot + java.io.File.separator);
			// The resource link is set only when the context root really is a directory; otherwise
			// path and link are cleared as a pair.
			if (resourceFolderPath.exists() && resourceFolderPath.isDirectory()) {
				resourceFolderLink = contextLink;
			} else {
				resourceFolderPath = null;
				resourceFolderLink = "";
			}
		} catch (SecurityException ex) { 
			resourceFolderPath = null;
			resourceFolderLink = "";
		}		
	}
}
