/*
 * Resolves the client and resource folders, both as files and as links, from a ContextAttributes
 * map. Each getter calls init on first use, so the paths are computed once, lazily, from the
 * attributes given to the constructor. Without a transformInfo attribute, design-time defaults
 * from the map and the temporary directory are used. Otherwise the folders come from the context's
 * root path and the client-folder global variable.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.rcp.ui.jve.JveEditingUtil;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.transform.IPathInfo;
import com.ibm.hats.transform.context.ContextAttributes;

import java.beans.Beans;
import java.io.File;

public class RcpPathInfo implements IPathInfo {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$
	
	protected File clientFolderPath = null;
	protected File resourceFolderPath = null;
	protected String clientFolderLink = ""; //$NON-NLS-1$
	protected String resourceFolderLink = ""; //$NON-NLS-1$
	private boolean initialized = false;

	private ContextAttributes contextAttributes;

	public RcpPathInfo(ContextAttributes contextAttributes) {
		this.contextAttributes = contextAttributes;
		initialized = false;
	}

	public String getClientFolderLink() {
		if (!initialized) {
			init(contextAttributes);
		}
		return clientFolderLink;
	}
	public File getClientFolderPath() {
		if (!initialized) {
			init(contextAttributes);
		}
		return clientFolderPath;
	}
	public File getResourceFolderPath() {
		if (!initialized) {
			init(contextAttributes);
		}
		return resourceFolderPath;
	}
	public String getResourceFolderLink() {
		if (!initialized) {
			init(contextAttributes);
		}
		return resourceFolderLink;
	}
	
	/**
	 * Returns the URL unchanged.
	 */
	public String encodeClientLink(String url) {
		return url;
	}
	
	/**
	 * initialized is set before any work, so a run that returns early is not retried. The getters
	 * then return null paths and empty links.
	 */
	protected void init(ContextAttributes contextAttributes) {
		initialized = true;
		IContext context = (IContext) contextAttributes.get("context"); //$NON-NLS-1$
        clientFolderPath = null;
        clientFolderLink = ""; //$NON-NLS-1$
        resourceFolderPath = null;
        resourceFolderLink = ""; //$NON-NLS-1$

        TransformInfo tInfo = (TransformInfo)contextAttributes.get("transformInfo"); //$NON-NLS-1$
        // In Design time
        if (tInfo == null) {
        	clientFolderPath = (File)contextAttributes.get("studioTemporaryPath"); //$NON-NLS-1$
        	if (clientFolderPath == null) {
        		clientFolderPath = new File(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
        	}
        	String path = (String)contextAttributes.get("projectPath"); //$NON-NLS-1$
        	if (path != null) {
        		resourceFolderPath = new File(path);
        	}
        	if (resourceFolderPath == null) {
        		// Uses the project path from JveEditingUtil when Beans reports design time, and
        		// otherwise reuses the client folder.
        		resourceFolderPath = Beans.isDesignTime() ? new File(JveEditingUtil.getProjectPath()) : clientFolderPath;
        	}
        } else {
        	IGlobalVariable folderVariable = tInfo.getGlobalVariable("HATS_GV_ClientFolderPath"); //$NON-NLS-1$
        	// Without the client-folder global variable, every path stays null and every link
        	// stays empty.
        	if (folderVariable == null) {
        		return;
        	}
        	String clientFolderName = (String)folderVariable.get();        	

        	// setup important pathnames for convenience  
        	String contextRoot = context.getRealPath("/"); //$NON-NLS-1$

        	try {
				// The client folder is created if it is missing. For example, context name "app"
				// and folder "cf" give the link "app/cf". Any exception resets both client values.
				clientFolderPath = new File(contextRoot + File.separator + clientFolderName);
				if (!clientFolderPath.exists()) {
					clientFolderPath.mkdirs();
				}
				clientFolderLink = context.getContextName() + "/" + clientFolderName; //$NON-NLS-1$
			} catch(Exception e) {
				clientFolderPath = null;
				clientFolderLink = ""; //$NON-NLS-1$
			}

			try {
				resourceFolderPath = new File(contextRoot + File.separator);
				// The resource folder is the context root itself, and it is kept only if it exists
				// as a directory.
				if (!resourceFolderPath.exists() || !resourceFolderPath.isDirectory()) {
					resourceFolderPath = null;
					resourceFolderLink = ""; //$NON-NLS-1$
					return;
				}
				resourceFolderLink = context.getContextName();
			} catch(SecurityException e) {
				resourceFolderPath = null;
				resourceFolderLink = ""; //$NON-NLS-1$
				return;
			} 
        }
	}
}
