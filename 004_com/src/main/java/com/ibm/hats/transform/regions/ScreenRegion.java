package com.ibm.hats.transform.regions;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.elements.ComponentElement;

/**
 * Base for block (type 1) and linear (type 2) regions. The subclasses set the public type field so
 * compound() can choose how to merge.
 */
public abstract class ScreenRegion implements Cloneable
{
    private static final String Copyright = "(C) Copyright Example Vendor 2003.";

    /**
     * Abstract class encapsulating a region of the screen
     */

    public int startRow;
    public int startCol;
    public int endRow;
    public int endCol;
    /**
     * Set by each subclass constructor. Regions built some other way keep 0, which compound() does
     * not handle.
     */
    public int type;

    public ScreenRegion()
    {
    }

    /**
     * determines if a row, col position lies within this 
     * region
     *
     * @param  row row of position
     *
     * @param  col col of position
     */
    public abstract boolean isInRegion(int row, int col);


    /**
     * returns size of region
     *
     */
    public abstract int size();


    /**
     * returns string of region
     *
     */
    public abstract String toString();


    /**
     * returns region type
     *
     * @return  type of screen region
     */
    public static int type()
    {
	return 0;
    }
    

    /**
     * Finds a screen region that includes all specified ComponentElements
     * and returns the new region.  
     *
     * @param ce  array of ComponentElements whose regions need
     * to be compounded
     */
    public static ScreenRegion compound(ComponentElement[] ce)
    {
	// Dispatches on the first element's consumed region only, and the chosen subclass casts all of
	// the rest to the same type.
	if (ce == null)
	    return null;

	if (ce.length < 1)
	    return null;

	ScreenRegion sr1 = ce[0].getConsumedRegion();

	if (sr1.type == BlockScreenRegion.type())
	    return BlockScreenRegion.compound(ce);

	return LinearScreenRegion.compound(ce);
    }


    /**
     * Finds a screen region that includes all specified ScreenRegions
     * and returns the new region.  
     *
     * works with linear or block regions as long all regions are same type
     *
     * @param sr  array of screen regions to be compounded
     */
    public static ScreenRegion compound(ScreenRegion[] sr)
    {
	if (sr == null)
	    return null;

	if (sr.length < 1)
	    return null;

	ScreenRegion sr1 = sr[0];

	// The first region decides whether the result is a block or a linear span. For a linear
	// result, the first region's colsize is used when converting any block regions.
	if (sr1.type == BlockScreenRegion.type()){
	    return BlockScreenRegion.compound(sr);
	}
	else if (sr1.type == LinearScreenRegion.type()){
	    return LinearScreenRegion.compound(sr, 
					       ((LinearScreenRegion)sr1).
					       colSize());
	}
	else System.out.println("huh2?");

	return null;
    }

    /**
     * Values below 1 mean "use the default": the first row or column for the start, and the host
     * screen's last row or column for the end.
     */
    public void adjustForDefault(HostScreen hs){
	if(startCol < 1) startCol = 1;	
	if(startRow < 1) startRow = 1;	
	if(endCol <1) endCol = hs.GetSizeCols();
	if(endRow < 1) endRow = hs.GetSizeRows();
    }

    /**
     * clone to prevent altered object
     *
     */
    public abstract Object clone();
}
