package com.ibm.hats.util;

/**
 * Result checks shared by the runtime services.
 */
public class CheckResults {

	/**
	 * Throws InvalidResultException when any of the given results is null; the message names the
	 * position (1-based) of the first null result.
	 */
	public static void checkForNullResults(Object... results) throws InvalidResultException {
		// A bare null argument reaches here as a null array. A call with no results throws
		// nothing.
		if (results == null) {
			throw new InvalidResultException("null result");
		}
		for (int i = 0; i < results.length; i++) {
			if (results[i] == null) {
				// For example, a null second of two results gives "result 2 of 2 is null".
				throw new InvalidResultException("result " + (i + 1) + " of " + results.length + " is null");
			}
		}
	}
}
