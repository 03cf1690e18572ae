/*
 * Holds a single screen cell as a public row and column pair.
 */
package com.ibm.hats.transform.regions;

public class ScreenLocation {

	public int row = 0;
	public int col = 0;

	public ScreenLocation(int r, int c) {
		row = r;
		col = c;
	}

}
