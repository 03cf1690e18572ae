/*
 * Parses a comma-separated spec of caption=mnemonic pairs into a list of KeypadKey objects. The
 * list is built once in the constructor, and getKeys returns that same list.
 */
package com.ibm.hats.rcp.ui.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringKeypadKeySource implements IKeypadKeySource {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
	private List keypadKeys;

	public StringKeypadKeySource(String keySpec) {
		keypadKeys = new ArrayList();
		// A null spec, or one with no '=' anywhere, leaves the list empty.
		if ((keySpec == null) || (keySpec.indexOf('=') == -1)) {
			return;
		}
		StringTokenizer tokens = new StringTokenizer(keySpec, ","); //$NON-NLS-1$
		while (tokens.hasMoreTokens()) {
			try {
				String next = tokens.nextToken();
				int index = next.indexOf('=');
				if (index == -1) {
					continue;
				}
				String caption = next.substring(0, index);
				String mnemonic = next.substring(index + 1, next.length());

				// Entries whose caption ends in '!' are skipped. For example,
				// "Enter=[enter],Hide!=[pf3]" yields one key, because each entry is split at its
				// first '='.
				if (!caption.endsWith("!")) { //$NON-NLS-1$
					keypadKeys.add(new KeypadKey(mnemonic, caption));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public List getKeys() {
		return keypadKeys;
	}
}
