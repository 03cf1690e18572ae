/*
 * Stand-in for com.ibm.editors.utils.BidiFlag of the "com.ibm.editors.swtbidiextension" plug-in (an outside
 * BiDi plug-in no Maven repository serves): the values of the BiDi text attributes (text type, base
 * orientation, symmetric swapping). JDK only.
 */
package com.ibm.editors.utils;

public final class BidiFlag {

	public static final BidiFlag TYPE_IMPLICIT = new BidiFlag(0, "TYPE_IMPLICIT"); //$NON-NLS-1$
	public static final BidiFlag TYPE_VISUAL = new BidiFlag(0, "TYPE_VISUAL"); //$NON-NLS-1$

	public static final BidiFlag ORIENTATION_LTR = new BidiFlag(1, "ORIENTATION_LTR"); //$NON-NLS-1$
	public static final BidiFlag ORIENTATION_RTL = new BidiFlag(1, "ORIENTATION_RTL"); //$NON-NLS-1$

	public static final BidiFlag SWAP_YES = new BidiFlag(2, "SWAP_YES"); //$NON-NLS-1$
	public static final BidiFlag SWAP_NO = new BidiFlag(2, "SWAP_NO"); //$NON-NLS-1$

	/** 0 text type, 1 orientation, 2 swapping */
	final int attribute;
	private final String name;

	private BidiFlag(int attribute, String name) {
		this.attribute = attribute;
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
