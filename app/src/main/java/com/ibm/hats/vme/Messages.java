package com.ibm.hats.vme;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translatable strings of the visual macro editor, read from the bundle
 * com.ibm.hats.vme.messages. A missing bundle or key gives the key itself, so a missing string
 * never breaks the editor.
 */
public class Messages {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013."; //$NON-NLS-1$

	private static final String BUNDLE_NAME = "com.ibm.hats.vme.messages"; //$NON-NLS-1$

	private static ResourceBundle resourceBundle;
	/**
	 * Set before the lookup so a missing bundle is looked up only once; resourceBundle then stays
	 * null and every key comes back as itself.
	 */
	private static boolean loaded;

	private Messages() {
	}

	/**
	 * Synchronized so that callers on several threads see a single load and the same result.
	 */
	private static synchronized ResourceBundle getBundle() {
		if (!loaded) {
			loaded = true;
			try {
				resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch (MissingResourceException e) {
				resourceBundle = null;
			}
		}
		return resourceBundle;
	}

	/** Returns the string for the key, or the key when there is none. */
	public static String getString(String key) {
		ResourceBundle bundle = getBundle();
		if (bundle == null) {
			return key;
		}
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** Returns the string for the key with {0} replaced by the value. */
	public static String getString(String key, Object rep1) {
		return getString(key, new Object[] { rep1 });
	}

	/** Returns the string for the key with {0} and {1} replaced by the values. */
	public static String getString(String key, Object rep1, Object rep2) {
		return getString(key, new Object[] { rep1, rep2 });
	}

	/** Returns the string for the key with {0}, {1}, ... replaced by the values. */
	public static String getString(String key, Object[] reps) {
		String text = getString(key);
		try {
			// A text that is not a valid pattern, such as one with an unmatched brace, makes
			// format throw; the text is then returned with its placeholders unfilled.
			return MessageFormat.format(text, reps);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
