package com.ibm.hats.studio.prefilledX;

import org.eclipse.draw2d.geometry.Point;

/**
 * Span of a host screen field in rows and columns, inclusive at both ends.
 */
public class Element {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.prefilledX.Element";
	
	// Instance variables
	public int srow; // starting row
	public int scol; // starting col
	public int erow; // end row
	public int ecol; // end col

	// Constructors
	public Element() {
		ecol = 0;
		erow = 0;
		scol = 0;
		srow = 0;
	}

	public Element(int srow, int scol, int erow, int ecol) {
		this.srow = srow;
		this.scol = scol;
		this.erow = erow;
		this.ecol = ecol;
	}
	
	// Return the element length
	public int len() {
		// Counts columns only, both ends included: scol 5 and ecol 9 give 5.
		return (ecol - scol + 1);
	}
	
	// Return the element starting location in the host screen
	public Point getLocation() {
		// x is the column and y the row, matching CustomizedScreen's grid.
		return new Point (scol, srow);
	}
}
