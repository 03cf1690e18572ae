/*
 * Fills the base class's path fields from the context attributes. The client folder is the File
 * under "studioTemporaryPath", linked by its URL. The resource link comes from the "projectPath"
 * string, or is ".." when that attribute is absent or cannot form a URL.
 */
package com.ibm.hats.transform;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Hashtable;

/**
 * Studio path info.
 * 
 */
public class StudioPathInfo extends PathInfo {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * Constructor for StudioPathInfo.
	 */
	public StudioPathInfo(Hashtable contextAttributes) {
		super(contextAttributes);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.PathInfo#extractPaths(java.util.Hashtable)
	 */
	protected void extractPaths(Hashtable contextAttributes) {

		// Client Paths
		clientFolderPath = null;
		// The link stays empty when no temporary path is set.
		clientFolderLink = "";
		clientFolderPath = (File) contextAttributes.get("studioTemporaryPath");
		if (clientFolderPath != null) {
			
			try {
				clientFolderLink = clientFolderPath.toURL().toString();
			} catch (Exception e) {
				// If the URL cannot be formed, the absolute file path serves as the link.
				clientFolderLink = clientFolderPath.getAbsolutePath();
			}
		}

		// Resource Paths
		resourceFolderPath = null;
		if (contextAttributes.get("projectPath") != null){
			File f = new File((String) contextAttributes.get("projectPath"));
			try{
				resourceFolderLink=f.toURL().toString();
			} catch(MalformedURLException e){
				resourceFolderLink="..";
			}
			
		}
		else 
			resourceFolderLink = "..";

	}

}
