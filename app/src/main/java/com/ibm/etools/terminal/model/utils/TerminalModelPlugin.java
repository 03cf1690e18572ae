/*
 * Eclipse plug-in singleton that also serves as an EMF ResourceLocator for this bundle's strings
 * and images. The platform-run constructor stores the new object as the static instance and
 * registers it with TerminalModelRuntimePlugin.INSTANCE, so runtime code reaches these resources
 * through that locator. getPlugin returns null until that constructor has run. Strings come from
 * the bundle's resource bundle, and the substitution variants format them with MessageFormat.
 * Images resolve to .gif URLs under the bundle's icons folder.
 */
package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;

/**
 * This is the central singleton for the Terminal Model plug-in.
 */
public class TerminalModelPlugin extends Plugin implements ResourceLocator {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
			+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// The shared instance.
	private static TerminalModelPlugin instance;

	/**
	 * Trace component for this class, registered under the "WBIMessageModel" group; most methods
	 * report entry and exit through it.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(TerminalModelPlugin.class, "WBIMessageModel");
	        
    /**
     * Returns the most recently constructed instance, or null if no instance has been built yet.
     */
    public static TerminalModelPlugin getPlugin(){
		tc.entry("getPlugin", new Object[0]);
    	tc.exit("getPlugin", instance);
		return instance;
    }
    
	/**
	 * Creates the Terminal Model plug-in instance.
	 */
	public TerminalModelPlugin() {
		super();
		instance = this;
		// Hands this plug-in to the runtime singleton so that getPluginResourceLocator there
		// resolves against this bundle; until this runs, that locator is null.
		TerminalModelRuntimePlugin.INSTANCE.setResourceLocator(this);
		tc.entry("MSGModelPlugin");
		tc.exit("MSGModelPlugin");
	}

	/**
	 * Returns the base URL of the plugin directory in the workbench install directory.
	 */
	public URL getBaseURL() {
		tc.entry("getBaseURL", new Object[0]);
		// Root entry of this bundle; getImage builds image URLs by appending a relative path to
		// it.
		final URL url = getBundle().getEntry("/"); //$NON-NLS-1$
		tc.exit("getBaseURL", url);
		return url;
	}

	public Object getImage(String key) {
		tc.entry("getImage", new Object[]{key});
		try {
			// For key "screen" the URL is the base URL followed by "icons/screen.gif".
			URL url = new URL(getBaseURL() + "icons/" + key + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			// The stream is opened and closed at once only to prove the resource exists; a missing
			// file raises IOException, which is reported as MissingResourceException.
			InputStream in = url.openStream();
			in.close();
			tc.exit("getImage", url);
			return url;
		} catch (MalformedURLException exception) {
			// A malformed URL is wrapped in EMF's unchecked WrappedException, so callers through
			// ResourceLocator need not handle a checked exception.
			final WrappedException ex = new WrappedException(exception); 
			tc.exit("getImage", ex);
			throw ex;
		} catch (IOException e) {
			final MissingResourceException ex = new MissingResourceException
					(CommonPlugin.INSTANCE.getString("_UI_StringResourceNotFound_exception", new Object [] {key}), //$NON-NLS-1$
					getClass().getName(),
					key);
			tc.exit("getImage", ex);
			throw ex;
		}
	}

	public String getString(String key) {
		tc.entry("getString", new Object[]{key});
		// A key absent from the bundle's resource bundle makes ResourceBundle.getString throw
		// MissingResourceException.
		final String retVal = Platform.getResourceBundle(getBundle()).getString(key);
		tc.exit("getString", retVal);
		return retVal;
	}

	public String getString(String key, Object[] substitutions) {
		tc.entry("getString", new Object[]{key, substitutions});
		// Example: the text "Screen {0} of {1}" with substitutions {3, 5} becomes "Screen 3 of 5".
		final String retVal = MessageFormat.format(getString(key), substitutions);
		tc.exit("getString", retVal);
		return retVal;
	}

	/**
	 * The translate flag is ignored; both overloads do the same lookup as the forms without it.
	 */
	public String getString(String key, boolean translate) {
		return getString(key);
	}

	public String getString(String key, Object[] substitutions, boolean translate) {
		return getString(key, substitutions);
	}


}
