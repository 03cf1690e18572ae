package com.ibm.hats.rcp.ui.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The standard host keys: the function keys [pf1] to [pf24], then the other host keys, with their
 * captions read from the language bundle (PF1_CAPTION ..., ENTER_CAPTION ...). A key whose caption
 * is missing from the bundle gets a plain caption of its own.
 */
public class DefaultKeypadKeySource implements IKeypadKeySource {

	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	/** mnemonic, bundle key of the caption, caption used when the bundle has none */
	private static final String[][] OTHER_KEYS = {
		{"[enter]", "ENTER_CAPTION", "Enter"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[clear]", "CLEAR_CAPTION", "Clear"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[sysreq]", "SYSTEM_REQUEST_CAPTION", "System Request"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[attn]", "ATTENTION_CAPTION", "Attention"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[pageup]", "PAGE_UP_CAPTION", "Page Up"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[pagedn]", "PAGE_DOWN_CAPTION", "Page Down"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[help]", "HELP_CAPTION", "Help"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[printhost]", "PRINT_CAPTION", "Print"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[pa1]", "PA1_CAPTION", "PA1"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[pa2]", "PA2_CAPTION", "PA2"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[pa3]", "PA3_CAPTION", "PA3"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[altview]", "ALTERNATE_VIEW_CAPTION", "Alternate View"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[reset]", "RESET_CAPTION", "Reset"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[fldext]", "FIELD_EXIT_CAPTION", "Field Exit"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[field+]", "FIELD_PLUS_CAPTION", "Field +"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{"[field-]", "FIELD_MINUS_CAPTION", "Field -"} //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	};

	private List keypadKeys;

	public DefaultKeypadKeySource(ResourceBundle resourceBundle) {
		keypadKeys = new ArrayList();
		// Function keys come first, so [pf1] is index 0 and [pf24] is index 23. OTHER_KEYS follow
		// from index 24 in table order, giving 40 keys in all.
		for (int i = 1; i <= 24; i++) {
			keypadKeys.add(new KeypadKey("[pf" + i + "]", //$NON-NLS-1$ //$NON-NLS-2$
					caption(resourceBundle, "PF" + i + "_CAPTION", "PF" + i))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		for (int i = 0; i < OTHER_KEYS.length; i++) {
			keypadKeys.add(new KeypadKey(OTHER_KEYS[i][0], caption(resourceBundle, OTHER_KEYS[i][1], OTHER_KEYS[i][2])));
		}
	}

	/**
	 * A null bundle or a missing key gives the fallback. Any other exception from the bundle is
	 * not caught here.
	 */
	private static String caption(ResourceBundle bundle, String key, String fallback) {
		if (bundle == null)
			return fallback;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return fallback;
		}
	}

	/**
	 * Returns the live list of keys, in keypad order.
	 */
	public List getKeys() {
		// Callers share this one list, so a change made through it is seen by every later caller.
		return keypadKeys;
	}
}
