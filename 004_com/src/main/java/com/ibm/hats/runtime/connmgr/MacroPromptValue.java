/*
 * Pairs a result string with a MacroActionPrompt in package-visible fields; it has no methods.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;

public class MacroPromptValue
{
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	String result;
	MacroActionPrompt mActPrompt;
}
