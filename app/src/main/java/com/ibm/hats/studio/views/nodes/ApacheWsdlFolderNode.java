/*
 * Shows the Apache WSDL folder under web content in the navigator with a localized name. It keeps
 * WsdlFolderNode's behaviour and overrides only the display name and the folder path.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import java.io.File;

import org.eclipse.core.resources.IProject;

/**
 * ApacheWsdlFolderNode
 * 
 */
public class ApacheWsdlFolderNode extends WsdlFolderNode implements
		StudioConstants, CommonConstants {
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.ApacheWsdlFolderNode";

	public ApacheWsdlFolderNode(WebContentFolderNode parent) {
		super(parent);
	}

	public String getName() {
		return HatsPlugin.getString("Apache_wsdl_node");
	}

	/**
	 * @see WsdlFolderNode#getFolderName
	 */
	protected String getFolderName(IProject project) {
		// Ignores the project argument. The path is the web content folder plus "wsdl", joined
		// with File.separator, so the separator depends on the platform.
		return PathFinder.getWebContentFolder() + File.separator + "wsdl";
	}

}
