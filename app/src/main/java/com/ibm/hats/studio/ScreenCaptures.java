package com.ibm.hats.studio;

import java.util.Vector;

/**
 * The screen capture names of a project, as cached by StudioFunctions: the captures of 3270 and
 * 5250 screens, and apart from them the captures of virtual terminal (VT) screens.
 */
public class ScreenCaptures {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private Vector nonVTscreens;
	private Vector vtScreens;

	/**
	 * @param nonVTscreens the names of the captures that are not of virtual terminal screens
	 * @param vtScreens the names of the captures of virtual terminal screens
	 */
	public ScreenCaptures(Vector nonVTscreens, Vector vtScreens) {
		// Null arguments become empty Vectors, so the getters never return null and getAllscreens
		// needs no checks.
		this.nonVTscreens = nonVTscreens != null ? nonVTscreens : new Vector();
		this.vtScreens = vtScreens != null ? vtScreens : new Vector();
	}

	/** All capture names: those that are not of virtual terminal screens first, then the others. */
	public Vector getAllscreens() {
		// A new Vector on every call, so changing it does not affect the lists kept here. The two
		// getters below, by contrast, return the live lists.
		Vector all = new Vector(nonVTscreens);
		all.addAll(vtScreens);
		return all;
	}

	/** The names of the captures that are not of virtual terminal screens. */
	public Vector getNonVTscreens() {
		return nonVTscreens;
	}

	/** The names of the captures of virtual terminal screens. */
	public Vector getVTscreens() {
		return vtScreens;
	}
}
