package com.ibm.etools.terminal.common;

/**
 * Constants shared by the terminal tooling.
 */
public interface ITerminalConstants {
	/**
	 * Display names of the 3270 screen sizes, indexed by size code minus 2: code 2 is 24x80,
	 * 3 is 32x80, 4 is 43x80 and 5 is 27x132 (the codes the session bean lists).
	 */
	String[] SCREEN_SIZES = { "24x80", "32x80", "43x80", "27x132" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
}
