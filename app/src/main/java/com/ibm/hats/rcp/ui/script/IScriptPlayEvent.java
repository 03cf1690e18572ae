package com.ibm.hats.rcp.ui.script;

/**
 * Event type with no members; nothing in this package creates it.
 */
public class IScriptPlayEvent {
	/** a copyright */
	private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

}
