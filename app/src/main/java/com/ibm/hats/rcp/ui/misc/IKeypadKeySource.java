package com.ibm.hats.rcp.ui.misc;

import java.util.List;

/**
 * Specifies a source for keypad keys. This could be the keys defined in a language bundle,
 * or the list of keypad keys defined in a macro file.  Most implementations would return 
 * list of KeypadKey objects. 
 * 
 *
 */
public interface IKeypadKeySource {
	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	/**
	 * Returns the keys provided by this source.
	 * @return List of KeypadKeys
	 */
	public List getKeys();
}
