package com.ibm.etools.terminal.common;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The translated texts of the terminal tooling, from the bundle
 * com.ibm.etools.terminal.common.TerminalMessages; when the bundle or a key is missing, the
 * English text below is used, and for an unknown key the key itself.
 */
public class TerminalMessages {
	private static final String BUNDLE_NAME = "com.ibm.etools.terminal.common.TerminalMessages"; //$NON-NLS-1$

	/**
	 * These English texts are used when the bundle lacks a key. Their keys must match the bundle's
	 * keys.
	 */
	private static final Map DEFAULTS = new HashMap();
	static {
		DEFAULTS.put("scrField", "Field"); //$NON-NLS-1$ //$NON-NLS-2$
		DEFAULTS.put("VARIABLEFILECREATE_DEFAULTFILENAME", "Variables"); //$NON-NLS-1$ //$NON-NLS-2$
		DEFAULTS.put("VARIABLEFILECREATE_DEFAULTMESSAGENAME", "Variables"); //$NON-NLS-1$ //$NON-NLS-2$
		DEFAULTS.put("VARIABLEFILECREATE_PROGRESSMESSAGE", "Creating variable file {0}"); //$NON-NLS-1$ //$NON-NLS-2$
		DEFAULTS.put("SILENTVARIABLEMAPPING_AUTOVARIABLENAME", "variable{0}"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static ResourceBundle bundle;
	/**
	 * Set before the first load attempt, so a missing bundle is looked up only once and then stays
	 * null.
	 */
	private static boolean loaded;

	private TerminalMessages() {
	}

	/**
	 * Synchronized so that concurrent first calls load the bundle only once.
	 */
	private static synchronized ResourceBundle getBundle() {
		if (!loaded) {
			loaded = true;
			try {
				bundle = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch (MissingResourceException e) {
				bundle = null;
			}
		}
		return bundle;
	}

	public static String getMessage(String key) {
		ResourceBundle b = getBundle();
		if (b != null) {
			try {
				return b.getString(key);
			} catch (MissingResourceException e) {
				// fall back to the built-in text
			}
		}
		String text = (String) DEFAULTS.get(key);
		// An unknown key comes back as its own text, so a misspelt key shows on screen instead of
		// failing.
		return text != null ? text : key;
	}

	/** The message for key with {0} replaced by arg. */
	public static String getMessage(String key, String arg) {
		// MessageFormat treats single quotes in the text as quoting, so a literal quote must be
		// doubled. A null arg appears as "null".
		return MessageFormat.format(getMessage(key), new Object[] { arg });
	}
}
