package com.ibm.hats.transform;

import java.io.File;

/**Provides the resource and client folder locations of an application.
*/
public abstract class IPathInfo {

	
	/** the full path to the resource folder
	* e.g. c:\AppPreview1\template\libraries\resource
	*/
	abstract public File getResourceFolderPath();
	
	/** the URL string that points to the resources for this app.
	* http://localhost:9080/AppDesigner/libraries/resource/
	*/
	abstract public String getResourceFolderLink();
	
	/**the full path to the client folder
	* e.g. c:\AppPreview1\template
	*/
	abstract public File getClientFolderPath();
	
	/** the URL string that points to the client folder (docroot) for this app.
	* e.g. http://localhost:9080/AppDesigner/
	*/
	abstract public String getClientFolderLink();	

	/**
	 * Returns the link to use in the client for the given URL. By default the URL is used as it
	 * is; a path info for an environment that must rewrite client links (for example to keep the
	 * session) overrides this.
	 */
	public String encodeClientLink(String url) {
		return url;
	}
}
