/*
 * Holds one screen position as a public row and column, both assignable after construction.
 */
package com.ibm.hats.transform.regions;

public class ScreenLocation
{
    private static final String Copyright = "(C) Copyright Example Vendor 2003.";

    public int row;
    public int col;

    public ScreenLocation(int row, int col)
    {
	this.row = row;
	this.col = col;
    }
}
