package com.ibm.hats.transform.regions;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.elements.ComponentElement;

/**
 * Region that runs in reading order from a start position to an end position, wrapping at colsize
 * columns per row. Rows after the first begin at beginregion.
 */
public class LinearScreenRegion extends ScreenRegion
{
    private static final String Copyright = "(C) Copyright Example Vendor 2003.";

    /**
     * Defaults are used only by the constructors that take no colsize.
     */
    public int colsize = 80;
    public int beginregion = 1;


    /**
     * Constructor
     *
     * @param  startPos  screen position to start region
     *
     * @param  len  length of region
     *
     * @param  colsize  number of columns per row
     */
    public LinearScreenRegion(int startPos, int len, int colsize)
    {
	set(startPos, len, colsize);
	this.type = type();
    }

    public LinearScreenRegion(int startRow, int startCol, int endRow, int endCol, int colsize)
    {
	set(startRow, startCol, endRow, endCol, colsize);
	this.type = type();	
    }


    /**
     * set screen position to start region & length to report on
     *
     * @param  startPos  screen position to start region
     *
     * @param  len  length of region
     *
     * @param  colsize  number of columns per row
     */
    public void set(int startPos, int len, int colsize)
    {
	// colsize must be assigned before set(startPos, len), because the position conversions depend
	// on it.
	this.colsize = colsize;
	set(startPos,len);
    }

    public void set(int startRow, int startCol, int endRow, int endCol, int colsize)
    {
	this.colsize = colsize;
	set(startRow, startCol, endRow, endCol);
    }

    /**
     * set screen position to start region & length to report on
     *
     * @param  startPos  screen position to start region
     *
     * @param  len  length of region
     */
    public LinearScreenRegion(int startPos, int len)
    {
	set(startPos,len);
	this.type = type();
    }

    public LinearScreenRegion(int startRow, int startCol, int endRow, int endCol)
    {
	set(startRow, startCol, endRow, endCol);
	this.type = type();
    }
    
    
    /**
     * set screen position to start region & length to report on
     *
     * @param  startPos  screen position to start region
     *
     * @param  len  length of region
     */
    public void set(int startPos, int len)
    {
	// setStart must run before setLength, because setLength measures from start().
	setStart(startPos);
	setLength(len);
    }

    public void set(int startRow, int startCol, int endRow, int endCol){
	this.startRow = startRow;
	this.startCol = startCol;
	this.endRow = endRow;
	this.endCol = endCol;
    }

    /**
     * Converts a linear region into an array of linear regions
     * Note: Input linear region can start and end anywhere
     *
     * @param  lsr the linear region to convert
     *
     * @return the converted linear array
     * 
     **/
    public static LinearScreenRegion[] linearArrayfromLinearScreenRegion(
	LinearScreenRegion lsr)
    {
	LinearScreenRegion[] lsrarray = new LinearScreenRegion[lsr.height()];

	// A single-row region is copied with its own start and end columns.
	if(lsrarray.length == 1){
	    lsrarray[0] = new LinearScreenRegion(lsr.startRow,
						 lsr.startCol,
						 lsr.endRow,
						 lsr.endCol,
						 lsr.colsize);
	    return lsrarray;
	}

	// The first row runs from the start column to the end of the row, colsize. Middle rows span
	// from beginregion to colsize, and the last row ends at endCol.
	lsrarray[0] = new LinearScreenRegion(lsr.startRow, 
					      lsr.startCol,
					      lsr.startRow, 
					      lsr.colsize,
					      lsr.colsize);
	
	for(int i=1; i<lsrarray.length-1;i++){
	    lsrarray[i]=new LinearScreenRegion(lsr.startRow + i, 
					    lsr.beginregion,
					    lsr.startRow + i, 
					    lsr.colsize,
					    lsr.colsize);
	}
	
	lsrarray[lsrarray.length-1] = new LinearScreenRegion(lsr.endRow,
							  lsr.beginregion,
							  lsr.endRow,
							  lsr.endCol,
							  lsr.colsize);		
	

	return lsrarray;
    }

    /**
     * Converts a block region into an array of linear regions
     *
     * @param  br the block region to convert
     * @param  colsize desired column size of linear array
     *
     * @return the converted linear array
     * 
     **/
    public static LinearScreenRegion[] linearArrayfromBlockScreenRegion(
	BlockScreenRegion br, int colsize)
    {
	// Each block row becomes one linear region covering the block's columns on that row. The
	// regions are not contiguous with one another.
	LinearScreenRegion[] lsrarray = new LinearScreenRegion[br.height()];

	for(int i=0; i<lsrarray.length;i++){
	    lsrarray[i] = new LinearScreenRegion(br.startRow + i, 
						 br.startCol, 
						 br.startRow + i, 
						 br.endCol, 
						 colsize);
	}

	return lsrarray;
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
	    "line { " +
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
    	// Compares linear positions, so a cell past endCol on an earlier row still counts as
    	// inside.
    	int val = HostScreen.ConvertRowColToPos(row,col, this.colsize);
	if ((start() <= val) && (end() >= val))
	    return true;

	return false;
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
     * returns number of columns per row
     *
     **/
    public int colSize(){
    	return colsize;
    }
  
    
    /**
     * returns start position of the region
     *
     **/
    public int start()
    {
    	// Positions come from HostScreen using this region's colsize. Changing colsize moves
    	// start() and end() without changing the row and column fields.
    	return HostScreen.ConvertRowColToPos(startRow,startCol, colsize);
    }


    /**
     * set start position for this screen region 
     *
     * @param st  start location
     */
    public void setStart(int st)
    {
    	startRow = HostScreen.ConvertPosToRow(st,colsize);
    	startCol = HostScreen.ConvertPosToCol(st,colsize);
    }


    /**
     * returns end position of the region
     *
     **/
    public int end()
    {
    	return HostScreen.ConvertRowColToPos(endRow,endCol,colsize);
    }


    /**
     * set end position of this screen region
     *
     */
    public void setEnd(int en)
    {
	endRow = HostScreen.ConvertPosToRow(en, colsize);
	endCol = HostScreen.ConvertPosToCol(en, colsize);
    }


    /**
     * length of region
     * this is end-start+1. Requires contiguous region; 
     * WILL NOT WORK on linear array regions
     *
     */
    public int length()
    {
	// Counts cells across wrapped rows. For example, with colsize 80, (1,80) to (2,1) has length
	// 2.
	return end() - start() + 1;
    }


    /**
     * set length of region
     * end becomes start + length - 1
     *
     */
    public void setLength(int ln)
    {
	// A length of 0 puts the end one position before the start.
	setEnd(start() + ln - 1);
    }
    
    public int height(){
    	return (endRow - startRow + 1);
    }

    /**
     * returns size of region
     */
    public int size()
    {
	return length();
    }


    /**
     * Finds a contiguous screen region that includes all specified ComponentElements
     * and returns the new region.  If the component element's have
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

	LinearScreenRegion lsr = null;

	// 0 stands for "not yet set", as in the block version.
	int start = 0, end = 0;
	int colsize = 0;

	for (int i = 0; i < ce.length; i++)
	{
	    lsr = (LinearScreenRegion)ce[i].getConsumedRegion();
	    if(lsr == null) continue;
	    // The first non-null element's colsize is used for the result. Elements with a different
	    // colsize are still compared by their own positions.
	    if(colsize == 0) colsize = lsr.colsize;
	    if (start == 0 || start > lsr.start())
	    {
		start = lsr.start();
	    }
	    if (end == 0 || end < lsr.end())
	    {
		end = lsr.end();
	    }
	}

	// Gives one contiguous span from the earliest start to the latest end, including any gaps
	// between the elements.
	return new LinearScreenRegion(start, end - start + 1, colsize);
    }


    /**
     * Finds a contiguous screen region that includes all specified ScreenRegions
     * and returns the new region.  If the component element's have
     * widely varying regions, then the region returned will be quite large
     *
     * allows for linear or block regions
     *
     * @param sr  array of screen regions to be compounded
     * @param hscolsize column size used when converting block regions
     */
    public static ScreenRegion compound(ScreenRegion[] sr, int hscolsize)
    {
	if (sr == null)
	    return null;

	if (sr.length < 1)
	    return null;

	int start = 0, end = 0;
	int colsize = 0;

	LinearScreenRegion temp = null;
	ScreenRegion[] srtemp = null;
	LinearScreenRegion[] lsrtemp;
	BlockScreenRegion bsr;

	for (int i = 0; i < sr.length; i++)
	{
	    if(sr[i] == null) continue;
	    temp = null;
	    if(sr[i].type == type()){
		temp = (LinearScreenRegion)sr[i];
	    }
	    else {
		bsr = (BlockScreenRegion)sr[i];
		// A block region is flattened using the caller's hscolsize, then merged into a single span
		// covering from its first row to its last row.
		lsrtemp = LinearScreenRegion.linearArrayfromBlockScreenRegion(
		    bsr, hscolsize);
		srtemp = lsrtemp;
		temp = (LinearScreenRegion)LinearScreenRegion.compound(
		    srtemp, hscolsize);
	    }
	    if(colsize == 0) colsize = temp.colsize;
	    if (start == 0 || start > temp.start())
	    {
		start = temp.start();
	    }
	    if (end == 0 || end < temp.end())
	    {
		end = temp.end();
	    }
	}

	return new LinearScreenRegion(start, end - start + 1, colsize);
    }


    /**
     * returns region type
     *
     * @return  type of screen region
     */
    public static int type()
    {
	return 2;
    }

    /**
     * clone to prevent altered object
     *
     */
    public Object clone()
    {
	return new LinearScreenRegion(start(), length(), colsize);
    }
}
