package com.ibm.hats.rcp.ui.misc;

public interface IFieldInfoListener {
	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
	/**
	 * Provide the FieldInfoListener implementor with a Field that has been entered.
	 * 
	 * @param fie field that has been entered, via traversal from one control to another
	 */
	public void fieldEntered(FieldInfoEvent fie);
	
	/**
	 * Provide the FieldInfoListener implementor with a Field that has been exited.
	 * 
	 * @param fie field that has been exited, via traversal from one control to another
	 */
	public void fieldExited(FieldInfoEvent fie);
}
