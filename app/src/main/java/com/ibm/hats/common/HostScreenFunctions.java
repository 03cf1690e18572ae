package com.ibm.hats.common;

/**
 * Conversions between linear screen positions and row/column coordinates.
 * Positions, rows and columns are all 1-based: on an 80-column screen position 1 is row 1,
 * column 1 and position 81 is row 2, column 1.
 */
public class HostScreenFunctions {

	public static int convertPosToRow(int pos, int numCols) {
		// numCols must be positive. Positions below 1 do not map back: position 0 gives row 1 and
		// column 0, because Java division truncates toward zero.
		return ((pos - 1) / numCols) + 1;
	}

	public static int convertPosToCol(int pos, int numCols) {
		return ((pos - 1) % numCols) + 1;
	}

	public static int convertRowColToPos(int row, int col, int numCols) {
		// Position 161 on an 80 column screen is row 3, column 1. A column past numCols runs into
		// the next row.
		return ((row - 1) * numCols) + col;
	}
}
