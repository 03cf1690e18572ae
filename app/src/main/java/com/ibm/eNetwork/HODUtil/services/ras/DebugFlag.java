package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * Set DEBUG to `true` to enable debugging information.
 */
public class DebugFlag {

	/**
	 * Compile-time constant: classes that read it inline the value, so changing it means
	 * recompiling them.
	 */
	public final static boolean DEBUG = true;
}
