package com.ibm.etools.host.connect;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the Host Connect editors: holds the shared instance, the translated texts of
 * the plug-in (its plugin.properties) and writes to the plug-in log.
 */
public class HostConnectPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.host.connect"; //$NON-NLS-1$

	private static HostConnectPlugin plugin;

	public HostConnectPlugin() {
		super();
		// The instance is set here and again in start, so getDefault works as soon as the platform
		// creates it.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before super.stop, so calls during shutdown log to System.err.
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance, or null when the plug-in is not active
	 */
	public static HostConnectPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in's resource bundle, or null when the plug-in is not active
	 */
	public ResourceBundle getResourceBundle() {
		return getBundle() == null ? null : Platform.getResourceBundle(getBundle());
	}

	/**
	 * Returns the translated text for the key; a key with no text comes back as "** key**" so
	 * that the gap shows in the user interface.
	 */
	public static String getResourceString(String key) {
		try {
			// With no active plug-in, bundle stays null and the key comes back marked.
			ResourceBundle bundle = plugin == null ? null : plugin.getResourceBundle();
			if (bundle != null) {
				return bundle.getString(key);
			}
		} catch (MissingResourceException e) {
			// reported below
		}
		// The key "title" gives "** title**".
		return "** " + key + "**"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the translated text for the key with {0}, {1}... replaced by the values; with no
	 * values the text is returned as it is.
	 */
	public static String getMessageText(String key, Object[] vars) {
		String text = getResourceString(key);
		// Without values the text skips MessageFormat, so single quotes stay as written.
		if (vars == null || vars.length == 0) {
			return text;
		}
		// With values a single quote must be doubled, as in "it''s {0}".
		return MessageFormat.format(text, vars);
	}

	/**
	 * Writes an information entry to the plug-in log.
	 */
	public static void log(String message) {
		log(message, IStatus.INFO, null);
	}

	/**
	 * Writes an entry to the plug-in log.
	 * @param severity IStatus.INFO, IStatus.WARNING or IStatus.ERROR
	 */
	public static void log(String message, int severity, Throwable exception) {
		if (message == null) {
			// A null message takes the exception's message, which is "null" when it has none, or
			// "" when there is no exception.
			message = exception != null ? String.valueOf(exception.getMessage()) : ""; //$NON-NLS-1$
		}
		// With no active plug-in, the entry goes to System.err.
		if (plugin != null && plugin.getBundle() != null) {
			plugin.getLog().log(new Status(severity, PLUGIN_ID, IStatus.OK, message, exception));
		} else {
			System.err.println(PLUGIN_ID + ": " + message); //$NON-NLS-1$
			if (exception != null) {
				exception.printStackTrace();
			}
		}
	}
}
