/*
 * Produces the leading-token values for selection lists in the character order used on bidi
 * screens. It follows the same steps as the function-key variant: bidi text to logical order,
 * conditional reversal, then bracket mirroring.
 */
package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.transform.components.SelectionListComponent;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Properties;

public class SelectionListComponentBIDI extends SelectionListComponent {

	public SelectionListComponentBIDI(HsrScreen hsrScreen) {
		super(hsrScreen);
	}

	public String[] getValueBefore(Properties parms) {
		HsrBidiServices hsrBidi = null;
		if (hostScreen != null)
			hsrBidi = hostScreen.getHsrBidiServices();
		// The parameter falls back to the component defaults when parms lacks it.
		String[] truth = CommonScreenFunctions.getMultipleValues(parms.getProperty("reqValueBeforeLeadingToken", defaults.getProperty("reqValueBeforeLeadingToken")));

		boolean isrtlscreen = false;

		// Screen orientation is looked up on every call rather than stored.
		if (hsrBidi != null) {
			isrtlscreen = hsrBidi.isRTLScreen() || hsrBidi.getRuntimeRtl();
		}

		for (int i = 0; i < truth.length; i++) {
			char cc[] = (truth[i]).toCharArray();
			for (int ii = 0; ii < cc.length; ii++) {
				if (cc[ii] >= 0x0500) { // bidi
					if (hsrBidi != null) {
						truth[i] = hsrBidi.convertVisualToLogical(truth[i], true, true, true);
					}
					break;
				}
			}
			// Reversal still happens without bidi services when "dir" is present, since
			// isrtlscreen stays false.
			if (isrtlscreen ^ parms.containsKey("dir")) {
				truth[i] = new StringBuffer(truth[i]).reverse().toString();
			}
			if (hsrBidi != null && hostScreen.isArabic() && isrtlscreen && hsrBidi.isSymmetricSwap()) {
				truth[i] = symSwap(truth[i]);
			}
		}
		return truth;
	}

	/**
	 * Swaps only round and angle brackets; braces are left as they are.
	 */
	public String symSwap(String str) {
		char c[] = str.toCharArray();
		for (int i = 0; i < c.length; ++i) {
			if (c[i] == ')') {
				c[i] = '(';
			} else if (c[i] == '(') {
				c[i] = ')';
			} else if (c[i] == '>') {
				c[i] = '<';
			} else if (c[i] == '<') {
				c[i] = '>';
			}
		}
		return new String(c);
	}
}
