/*
 * Base for screen regions, holding inclusive start and end rows and columns plus a type code that
 * subclasses set (1 block, 2 linear). Merge requests go to the subclass matching the first entry's
 * type. It also pulls corners back within screen bounds and compares regions field by field.
 */
package com.ibm.hats.transform.regions;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hsr.screen.HsrScreen;

public abstract class ScreenRegion implements Cloneable {

	public int startRow;
	public int startCol;
	public int endRow;
	public int endCol;
	/**
	 * The type code, set by subclasses from their static type(); the compound methods and equals
	 * compare it to tell region kinds apart.
	 */
	public int type;

	abstract public int size();
	abstract public boolean isInRegion(int row, int col);

	/**
	 * The kind of the first element's consumed region decides which merge runs; any kind other
	 * than block goes to the linear merge.
	 */
	public static ScreenRegion compound(ComponentElement[] ce) {
		if (ce == null)
			return null;
		if (ce.length < 1)
			return null;

		if (ce[0].getConsumedRegion().type == BlockScreenRegion.type())
			return BlockScreenRegion.compound(ce);
		else
			return LinearScreenRegion.compound(ce);
	}
	
	public abstract String toString();

	public static int type() {
		return 0;
	}

	/**
	 * The first region picks the merge. For linear merges, its colsize is used to convert any
	 * blocks in the array. A type code that is neither kind returns null.
	 */
	public static ScreenRegion compound(ScreenRegion[] sr) {
		if (sr == null)
			return null;
		if (sr.length < 1)
			return null;

		ScreenRegion s = sr[0];

		if (s.type == BlockScreenRegion.type())
			return BlockScreenRegion.compound(sr);
		else if (s.type == LinearScreenRegion.type())
			return LinearScreenRegion.compound(
				sr,
				((LinearScreenRegion) s).colSize());
		System.out.println("huh2?");
		return null;
	}

	/**
	 * Replaces each corner that lies outside the screen: a start row or column becomes 1, and an
	 * end row or column becomes the screen's last. For example, endCol 0 on an 80-column screen
	 * becomes 80.
	 */
	public void adjustForDefault(HsrScreen s) {
		if (startCol < 1 || startCol > s.getSizeCols())
			startCol = 1;
		if (startRow < 1 || startRow > s.getSizeRows())
			startRow = 1;
		if (endCol < 1 || endCol > s.getSizeCols())
			endCol = s.getSizeCols();
		if (endRow < 1 || endRow > s.getSizeRows())
			endRow = s.getSizeRows();
	}
	abstract public Object clone();

	/**
	 * All four corners and the type code must match.
	 */
	public boolean equals(ScreenRegion sr) {
		return (
			(startCol == sr.startCol)
				&& (startRow == sr.startRow)
				&& (endCol == sr.endCol)
				&& (endRow == sr.endRow)
				&& (type == sr.type));
	}
}
