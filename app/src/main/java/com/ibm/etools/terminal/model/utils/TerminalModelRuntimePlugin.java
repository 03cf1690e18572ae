package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the Terminal Model Runtime.
 */
public class TerminalModelRuntimePlugin extends EMFPlugin {

	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
			+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(TerminalModelRuntimePlugin.class, "WBIMessageModel");       
        
	/**Resource locator for the plugin.
	 */
	private ResourceLocator fResourceLocator;

	/**
	 * Creates the singleton instance.
	 */
	public TerminalModelRuntimePlugin() {
		// Starts with no delegate locators; string and image lookups depend on the locator set
		// later by the plug-in.
		super(new ResourceLocator[] {});
		tc.entry("MSGModelRuntimePlugin");
		tc.exit("MSGModelRuntimePlugin");
	}

	/**
	 * Returns the resource locator for the plugin.
	 * @return the resource locator for the plugin
	 */
	public ResourceLocator getPluginResourceLocator() {
		tc.entry("getPluginResourceLocator", new Object[0]);
		tc.exit("getPluginResourceLocator", fResourceLocator);
		return fResourceLocator;
	}
	
	/**
	 * Sets the ResourceLocator for this Plugin.
	 * <p>
	 * 
	 * @param inResourceLocator Resource locator for this plugin.
	 */	
	public void setResourceLocator(ResourceLocator inResourceLocator) {
		tc.entry("setResourceLocator", new Object[]{inResourceLocator});
		fResourceLocator = inResourceLocator;
		tc.exit("setResourceLocator");
	}

	/**
	 * The singleton instance.
	 */
	public static final TerminalModelRuntimePlugin INSTANCE = new TerminalModelRuntimePlugin();
}
