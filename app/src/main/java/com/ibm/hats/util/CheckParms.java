package com.ibm.hats.util;

/**
 * Argument checks shared by the runtime services.
 */
public class CheckParms {

	/**
	 * Throws InvalidArgumentException when any of the given arguments is null; the message names
	 * the position (1-based) of the first null argument.
	 */
	public static void checkForNullParms(Object... parms) throws InvalidArgumentException {
		// A bare null argument reaches here as a null array. A call with no arguments throws
		// nothing.
		if (parms == null) {
			throw new InvalidArgumentException("null argument");
		}
		for (int i = 0; i < parms.length; i++) {
			if (parms[i] == null) {
				// For example, a null third of four arguments gives "argument 3 of 4 is null".
				throw new InvalidArgumentException("argument " + (i + 1) + " of " + parms.length + " is null");
			}
		}
	}
}
