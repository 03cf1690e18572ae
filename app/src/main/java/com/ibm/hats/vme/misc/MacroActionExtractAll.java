package com.ibm.hats.vme.misc;

import com.ibm.eNetwork.beans.HOD.MacroAction;

/**
 * Special action that means that all host screens must be reloaded.
 *
 */
@SuppressWarnings("nls")
public class MacroActionExtractAll extends MacroAction {
	/**
	 * Carries no fields or behavior; the type alone marks that all host screens must be reloaded.
	 */
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013.";

}
