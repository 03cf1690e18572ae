/*
 * Models a run of screen cells in reading order from a start position to an end position, wrapping
 * across rows at colsize columns. The row and column fields and the position form are kept in
 * step: setters convert a position to row and column through CommonScreenFunctions and then
 * recompute length, and start() and end() convert back. Static helpers split spans or blocks into
 * per-row linear regions. Other helpers merge many regions into one span from the lowest start to
 * the highest end.
 */
package com.ibm.hats.transform.regions;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hsr.screen.CommonScreenFunctions;

public class LinearScreenRegion
	extends ScreenRegion {

	/**
	 * Row width used by every position conversion; defaults to 80.
	 */
	public int colsize = 80;
	/**
	 * First column given to continuation rows when a span is split per row.
	 */
	public int beginregion = 1;
	/**
	 * Cached cell count, equal to end() minus start() plus one; set(sr,sc,er,ec), setStart and
	 * setEnd refresh it.
	 */
	public int length = 0;

	/**
	 * The start is a linear position, converted to row and column using colSize.
	 */
	public LinearScreenRegion(int s, int len, int colSize) {
		set(s, len, colSize);
		type = type();
	}

	public LinearScreenRegion(int sr, int sc, int er, int ec, int colSize) {
		set(sr, sc, er, ec, colSize);
		type = type();
	}

	/**
	 * colsize is assigned before set(start,len) because that conversion reads it.
	 */
	public void set(int start, int len, int colSize) {
		colsize = colSize;
		set(start, len);
	}
	/**
	 * colsize is assigned first because the length computed by set(sr,sc,er,ec) converts both
	 * corners with it.
	 */
	public void set(
		int startrow,
		int startcol,
		int endrow,
		int endcol,
		int colSize) {
		colsize = colSize;
		set(startrow, startcol, endrow, endcol);

	}

	public LinearScreenRegion(int s, int len) {
		set(s, len);
		type = type();
	}
	public LinearScreenRegion(int sr, int sc, int er, int ec) {
		set(sr, sc, er, ec);
		type = type();
	}
	/**
	 * setStart must run first because setLength measures the new end from start().
	 */
	public void set(int start, int len) {
		setStart(start);
		setLength(len);
	}
	public void set(int sr, int sc, int er, int ec) {
		startRow = sr;
		startCol = sc;
		endRow = er;
		endCol = ec;
		length = end() - start() + 1;
	}
	
	/**
	 * Uses the same per-row split as BlockScreenRegion.blockArrayfromLinearScreenRegion, but the
	 * pieces are linear regions that keep the source colsize.
	 */
	public static LinearScreenRegion[] linearArrayfromLinearScreenRegion(LinearScreenRegion sr){
		int arraylen = sr.height();
		LinearScreenRegion[] ret =  new LinearScreenRegion[arraylen]; 
		if(arraylen == 1){
			ret[0] = new LinearScreenRegion(sr.startRow, sr.startCol, sr.endRow, sr.endCol, sr.colsize);
			return(ret);
		}
		
		ret[0] = new LinearScreenRegion(sr.startRow, sr.startCol, sr.startRow, sr.colsize, sr.colsize);
		for (int i = 1; i < ret.length-1; i++){
			ret[i] = new LinearScreenRegion(sr.startRow+i, sr.beginregion, sr.startRow+i, sr.colsize, sr.colsize);	
		}
		ret[ret.length-1] = new LinearScreenRegion(sr.endRow, sr.beginregion, sr.endRow, sr.endCol, sr.colsize);	
		
		return ret;
	}
	
	/**
	 * Each block row becomes a one-row span from startCol to endCol, measured with the given
	 * colSize.
	 */
	public static LinearScreenRegion[] linearArrayfromBlockScreenRegion(BlockScreenRegion sr, int colSize){
		int arraylen = sr.height();
		LinearScreenRegion[] ret =  new LinearScreenRegion[arraylen]; 
		for (int i = 0; i < ret.length; i++){
			ret[i] = new LinearScreenRegion(sr.startRow+i, sr.startCol, sr.startRow+i, sr.endCol, colSize);	
		}
		
		return ret;
	}
	
	public String toString(){
		return "line { "+startRow+","+startCol+","+endRow+","+endCol+" }";
	}
	
	/**
	 * Tests the cell's linear position against the inclusive start and end positions. A cell on a
	 * middle row of a wrapping span therefore counts as inside even when its column lies outside
	 * startCol to endCol.
	 */
	public boolean isInRegion(int row, int col) {
		int pos = CommonScreenFunctions.convertRowColToPos(row, col, colsize);
		return (start() <= pos && end() >= pos);
	}
	public int startCol() {
		return startCol;
	}
	public int startRow() {
		return startRow;
	}
	public int endCol() {
		return endCol;
	}
	public int endRow() {
		return endRow;
	}
	public int colSize() {
		return colsize;
	}
	public int start() {
		return CommonScreenFunctions.convertRowColToPos(
			startRow,
			startCol,
			colsize);
	}
	/**
	 * Moving the start keeps the end where it is and recomputes length.
	 */
	public void setStart(int start) {
		startRow = CommonScreenFunctions.convertPosToRow(start, colsize);
		startCol = CommonScreenFunctions.convertPosToCol(start, colsize);
		length = end() - start() + 1;
	}
	public int end() {
		return CommonScreenFunctions.convertRowColToPos(
			endRow,
			endCol,
			colsize);
	}
	public void setEnd(int end) {
		endRow = CommonScreenFunctions.convertPosToRow(end, colsize);
		endCol = CommonScreenFunctions.convertPosToCol(end, colsize);
		length = end() - start() + 1;
	}
	public int length() {
		return length;
	}
	/**
	 * The end is placed len minus 1 positions after the start, so a length of 1 makes start and
	 * end the same cell.
	 */
	public void setLength(int len) {
		setEnd(start() + len - 1);
	}
	public int height() {
		return (endRow - startRow + 1);
	}
	public int size() {
		return length;
	}
	/**
	 * Merges the elements' consumed regions, each cast to linear, into one span from the lowest
	 * start to the highest end, skipping null regions. colsize comes from the first region that is
	 * not null. Zero marks unset, so spans 100–120 and 90–95 merge into start 90, length 31.
	 */
	public static ScreenRegion compound(ComponentElement[] ce) {
		if (ce == null)
			return null;
		if (ce.length < 1)
			return null;
		LinearScreenRegion slsr = null;
		int tstart = 0, tend = 0, tcs = 0;
		for (int i = 0; i < ce.length; i++) {
			slsr = (LinearScreenRegion) ce[i].getConsumedRegion();
			if (slsr == null)
				 continue;
			if (tcs == 0)
				tcs = slsr.colsize;
			if ((tstart == 0) || (tstart > slsr.start()))
				tstart = slsr.start();
			if ((tend == 0) || (tend < slsr.end()))
				tend = slsr.end();
		}
		return new LinearScreenRegion(tstart, tend - tstart + 1, tcs);
	}
	/**
	 * Each block in the input is first split into per-row spans with colSize, and those spans are
	 * merged by this same method.
	 */
	public static ScreenRegion compound(ScreenRegion[] sr, int colSize) {
		if (sr == null)
			return null;
		if (sr.length < 1)
			return null;
		LinearScreenRegion tsr = null;
		int tstart = 0, tend = 0, tcs = 0;
		LinearScreenRegion slsr = null;
		for (int i = 0; i < sr.length; i++) {
			if (sr[i] != null) {
				slsr = null;
				if (sr[i].type == type())
					slsr = (LinearScreenRegion) sr[i];
				else
					slsr = (LinearScreenRegion)
						compound(linearArrayfromBlockScreenRegion((BlockScreenRegion)sr[i], colSize), colSize);
				if (tcs == 0)
					tcs = slsr.colsize;
				if ((tstart == 0) || (tstart > slsr.start()))
					tstart = slsr.start();
				if ((tend == 0) || (tend < slsr.end()))
					tend = slsr.end();
			}
		}
		return new LinearScreenRegion(tstart, tend - tstart + 1, tcs);
	}
	public static int type() {
		return 2;
	}
	public Object clone() {
		return new LinearScreenRegion(start(), length(), colsize);
	}

	/**
	 * Equal when corners and type match and colsize and beginregion also agree.
	 */
	public boolean equals(LinearScreenRegion sr){
		return (super.equals(sr) && (colsize == sr.colsize) && (beginregion == sr.beginregion));				
	}
	
	public boolean equals(BlockScreenRegion sr){
		return ((super.equals(sr)) && (sr.size() == length()));
	}
}
