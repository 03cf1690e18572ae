package com.ibm.hats.transform.regions;

import com.ibm.hats.transform.elements.ComponentElement;

/**
 * Rectangular region: every row from startRow to endRow covers the same columns, from startCol to
 * endCol, all inclusive.
 */
public class BlockScreenRegion extends ScreenRegion
{
    private static final String Copyright = "(C) Copyright Example Vendor 2003.";

    /**
     * Constructor
     *
     */
    public BlockScreenRegion(int startRow, int startCol, int endRow, int endCol)
    {
	this.startRow = startRow;
	this.startCol = startCol;
	this.endRow = endRow;
	this.endCol = endCol;
	// type() here binds statically to this class, so type is always 1 and compound() can tell
	// block regions from linear ones without instanceof.
	this.type = type();
    }


    /**
     * Converts a linear region into an array of block regions, one per row
     *
     * @param  lr the linear region to convert
     * 
     **/
    public static BlockScreenRegion[] blockArrayfromLinearScreenRegion(
        LinearScreenRegion lr)
    {
	// One entry per row the linear region touches. For example, with colsize 80 and a region from
	// (2,70) to (4,10), the result is {2,70,2,80}, {3,1,3,80} and {4,1,4,10}.
	BlockScreenRegion[] bsrarray = new BlockScreenRegion[lr.height()];
	// A single-row linear region is already a rectangle, so it is copied as is. The general path
	// would give it beginregion or colsize as its columns instead.
	if(bsrarray.length == 1){
	    bsrarray[0] = new BlockScreenRegion(lr.startRow, 
						lr.startCol, 
						lr.endRow, 
						lr.endCol);
	    return bsrarray;
	}
	
	// The first row runs from the start column to the last column, colsize.
	bsrarray[0] = new BlockScreenRegion(lr.startRow, 
					    lr.startCol, 
					    lr.startRow, 
					    lr.colsize);
	
	// Middle rows span the full width, from beginregion to colsize. This loop runs zero times when
	// the region has exactly two rows.
	for(int i=1; i<bsrarray.length-1;i++){
	    bsrarray[i]=new BlockScreenRegion(lr.startRow + i, 
					      lr.beginregion,
					      lr.startRow + i, 
					      lr.colsize);
	}
	
	// The last row runs from beginregion to the end column.
	bsrarray[bsrarray.length-1] = new BlockScreenRegion(lr.endRow,
							    lr.beginregion,
							    lr.endRow,
							    lr.endCol);
	
	return bsrarray;
	
    }


    /**
     * Converts a block region into an array of block regions
     *
     * @param  br the block region to convert
     * 
     **/
    public static BlockScreenRegion[] blockArrayfromBlockScreenRegion(
	BlockScreenRegion br)
    {
	// Splits the block into one single-row block per row, each keeping the block's column range.
	// For example, {2,5,4,9} becomes {2,5,2,9}, {3,5,3,9} and {4,5,4,9}.
	BlockScreenRegion[] bsrarray = new BlockScreenRegion[br.height()];
	
	for(int i=0; i<bsrarray.length;i++){
	    bsrarray[i] = new BlockScreenRegion(br.startRow + i, 
					    br.startCol, 
					    br.startRow + i, 
					    br.endCol);
	}
	
	return bsrarray;
	
    }

    /**
     * Standard
     *
     * @return String
     * 
     **/
    public String toString()
    {
	return (
	    "block { " +
	    startRow +
	    "," +
	    startCol +
	    "," +
	    endRow +
	    "," +
	    endCol +
	    " }");
    }


    /**
     * determines if a row, col position lies within this 
     * region
     *
     * @param  row row of position
     *
     * @param  col col of position
     */
    public boolean isInRegion(int row, int col)
    {
	// Bounds are inclusive on all four sides.
	if (startRow <= row
		&& row <= endRow
		&& startCol <= col
		&& col <= endCol)
	{
	    return true;
	}

	return false;
    }


    /**
     * width of this region
     *
     * @return  width
     **/
    public int width()
    {
	// Inclusive bounds, so a region where startCol equals endCol has width 1.
	return endCol - startCol + 1;
    }


    /**
     * height of this region
     *
     * @return  height
     **/
    public int height()
    {
	return endRow - startRow + 1;
    }


    /**
     * returns size of region
     *
     **/
    public int size()
    {
	// Cell count. For example, {2,5,4,9} is 5 columns by 3 rows, which is 15.
	return width() * height();
    }


    /**
     * returns upper left hand col position of this region
     *
     **/
    public int startCol()
    {
	return startCol;
    }


    /**
     * returns upper left hand row position of this region
     *
     **/
    public int startRow()
    {
	return startRow;
    }


    /**
     * returns lower right hand col position of this region
     *
     **/
    public int endCol()
    {
	return endCol;
    }


    /**
     * returns lower right hand row position of this region
     *
     **/
    public int endRow()
    {
	return endRow;
    }


    /**
     * Finds a screen region that includes all specified ComponentElements
     * and returns the new region.  If the component elements have
     * widely varying regions, then the region returned will be quite large
     *
     * input ComponentElements must have a getConsumedRegion
     *
     * @param ce  array of ComponentElements whose regions need
     * to be compounded
     */
    public static ScreenRegion compound(ComponentElement[] ce)
    {
	if (ce == null)
	    return null;

	if (ce.length < 1)
	    return null;

	BlockScreenRegion bsr = null;

	// 0 stands for "not yet set", which relies on row and column numbers starting at 1.
	int top = 0, bottom = 0, left = 0, right = 0;

	for (int i = 0; i < ce.length; i++)
	{
	    // Every consumed region must be a BlockScreenRegion and non-null, or this cast or the
	    // field reads that follow throw.
	    bsr = (BlockScreenRegion)ce[i].getConsumedRegion();
	    if (top == 0 || top > bsr.startRow)
	    {
		top = bsr.startRow;
	    }
	    if (bottom == 0 || bottom < bsr.endRow)
	    {
		bottom = bsr.endRow;
	    }
	    if (left == 0 || left > bsr.startCol)
	    {
		left = bsr.startCol;
	    }
	    if (right == 0 || right < bsr.endCol)
	    {
		right = bsr.endCol;
	    }
	}

	// Bounding rectangle of all the inputs. It can include cells that none of them cover.
	return new BlockScreenRegion(top, left, bottom, right);
    }


    /**
     * Finds a screen region that includes all specified ScreenRegions
     * and returns the new region.  If the component elements have
     * widely varying regions, then the region returned will be quite large
     * works with linear or block regions
     *
     * @param sr  array of screen regions to be compounded
     */
    public static ScreenRegion compound(ScreenRegion[] sr)
    {
	if (sr == null)
	    return null;

	if (sr.length < 1)
	    return null;

	int top = 0, bottom = 0, left = 0, right = 0;

	BlockScreenRegion temp = null;
	BlockScreenRegion[] bsrtemp = null;
	ScreenRegion[] srtemp = null;
	LinearScreenRegion lsr = null;

	for (int i = 0; i < sr.length; i++)
	{
	    // Null entries are skipped. If every entry is null, the result is {0,0,0,0}.
	    if(sr[i] == null) continue;
	    temp = null;
	    if(sr[i].type == type()){
		// Any region whose type is not block is cast to LinearScreenRegion.
		temp = (BlockScreenRegion)sr[i];
	    }
	    else {
		lsr = (LinearScreenRegion)sr[i];
		bsrtemp = BlockScreenRegion.blockArrayfromLinearScreenRegion(lsr);
		srtemp = bsrtemp;
		// The row array holds only block regions, so this nested call takes only the first branch
		// and does not recurse further. It yields the bounding rectangle of the linear region's
		// rows.
		temp = (BlockScreenRegion)BlockScreenRegion.compound(srtemp);
	    }
	    if (top == 0 || top > temp.startRow)
	    {
		top = temp.startRow;
	    }
	    if (bottom == 0 || bottom < temp.endRow)
	    {
		bottom = temp.endRow;
	    }
	    if (left == 0 || left > temp.startCol)
	    {
		left = temp.startCol;
	    }
	    if (right == 0 || right < temp.endCol)
	    {
		right = temp.endCol;
	    }
	}

	return new BlockScreenRegion(top, left, bottom, right);
    }


    /**
     * returns region type
     *
     * @return  type of screen region
     */
    public static int type()
    {
	return 1;
    }

    /**
     * clone to prevent altered object
     *
     */
    public Object clone()
    {
	// Returns a new, independent instance, so changing the copy's public fields does not affect
	// this region.
	return
	    new BlockScreenRegion(startRow, startCol, endRow, endCol);
    }
}
