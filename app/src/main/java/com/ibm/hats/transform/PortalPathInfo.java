package com.ibm.hats.transform;

import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.TransformInfo;

import java.io.File;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

/**
 * Class for holding onto path and link information for files
 * Portal Specific Version for getting client folder link
 */
public class PortalPathInfo extends PathInfo {
	
	private static final String Copyright = "" +
			"(C) Copyright IBM Corp. 2003.";
		
	/**
	 * Constructor
	 *
	 * @param contextAttributes located attributes retrieved from the transform/p2r
	 */	
	public PortalPathInfo(Hashtable contextAttributes) {
		super(contextAttributes);
	}
	
	/**
	 * extracts the paths and links from context attributes
	 *
	 * @param contextAttributes located attributes retrieved from the transform/p2r
	 */	
	protected void extractPaths(Hashtable contextAttributes) {
		// Client fields are reset before the early returns, so a missing transformInfo or folder
		// variable leaves no client path.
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
		
		// Unlike the base class, response is used without a null check, so the attributes must
		// hold "httpResponse" once the folder variable exists.
		HttpServletResponse response = (HttpServletResponse) contextAttributes.get("httpResponse");
		ServletContext context = (ServletContext) contextAttributes.get("servletContext");

		
		String clientFolderName = (String) folderVariable.get();
		String contextRoot = context.getRealPath("/");
		
		try {
			clientFolderPath = new File(contextRoot + java.io.File.separator + clientFolderName);
			clientFolderPath.mkdirs();
			// Portal links always go through encodeURL and never include the servlet context name.
			clientFolderLink = response.encodeURL("/" + clientFolderName);
		} catch (SecurityException ex) {
			clientFolderPath = null;
			clientFolderLink = "";
		}	
		
		try {
			resourceFolderPath = new File(contextRoot + java.io.File.separator);
			if (resourceFolderPath.exists() && resourceFolderPath.isDirectory()) {
				// The resource link is the encoded root "/", not "/" plus the context name as in
				// the base class.
				resourceFolderLink = response.encodeURL("/");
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
