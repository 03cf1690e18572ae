package com.ibm.hats.util;

/**
 * Told by HODRas when the terminal library's trace settings change.
 */
public interface HODRasListener {

	/** Called with a copy of the new settings. */
	public void HODRasEvent(HODRasSettings hrSettings);
}
