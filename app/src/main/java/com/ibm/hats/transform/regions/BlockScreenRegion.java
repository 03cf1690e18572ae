/*
 * Models a rectangular screen area by its inclusive start and end row and column. It can split a
 * block or a wrapping linear span into one-row blocks and test whether a cell lies inside. It can
 * also merge many regions into one bounding rectangle. The merge methods turn any linear region
 * into a block first, then keep the smallest start row and column and the largest end row and
 * column.
 */
package com.ibm.hats.transform.regions;

import com.ibm.hats.transform.elements.ComponentElement;

public class BlockScreenRegion
	extends ScreenRegion {

	/**
	 * The type field is set from the static type(), which is 1, so ScreenRegion's dispatch and
	 * equals can tell blocks from linear regions.
	 */
	public BlockScreenRegion(int startrow, int startcol, int endrow, int endcol) {
		startRow = startrow;
		startCol = startcol;
		endRow = endrow;
		endCol = endcol;
		type = type();
	}
	
	/**
	 * Splits a span that wraps across rows into one block per row. The first row runs from the
	 * start column to colsize, middle rows run from beginregion to colsize, and the last row runs
	 * from beginregion to the end column. For example, rows 3 to 5, columns 10 to 20, colsize 80
	 * and beginregion 1 give {3,10,3,80}, {4,1,4,80} and {5,1,5,20}.
	 */
	public static BlockScreenRegion[] blockArrayfromLinearScreenRegion(LinearScreenRegion sr){
		int arraylen = sr.height();
		BlockScreenRegion[] ret =  new BlockScreenRegion[arraylen]; 
		// A span on a single row maps to one block that keeps its own columns.
		if(arraylen == 1){
			ret[0] = new BlockScreenRegion(sr.startRow, sr.startCol, sr.endRow, sr.endCol);
			return(ret);
		}
		
		ret[0] = new BlockScreenRegion(sr.startRow, sr.startCol, sr.startRow, sr.colsize);
		for (int i = 1; i < ret.length-1; i++){
			ret[i] = new BlockScreenRegion(sr.startRow+i, sr.beginregion, sr.startRow+i, sr.colsize);	
		}
		ret[ret.length-1] = new BlockScreenRegion(sr.endRow, sr.beginregion, sr.endRow, sr.endCol);	
		
		return ret;
	}
	
	
	/**
	 * Each row of the block becomes its own one-row block with the full column range.
	 */
	public static BlockScreenRegion[] blockArrayfromBlockScreenRegion(BlockScreenRegion sr){
		int arraylen = sr.height();
		BlockScreenRegion[] ret =  new BlockScreenRegion[arraylen]; 
		for (int i = 0; i < ret.length; i++){
			ret[i] = new BlockScreenRegion(sr.startRow+i, sr.startCol, sr.startRow+i, sr.endCol);	
		}
		
		return ret;
	}
	
	public String toString(){
		return "block { "+startRow+","+startCol+","+endRow+","+endCol+" }";
	}

	/**
	 * Both the row and the column bounds are inclusive.
	 */
	public boolean isInRegion(int row, int col) {
		if ((startRow <= row && row <= endRow)
			&& (startCol <= col && col <= endCol))
			return true;
		return false;
	}

	/**
	 * Bounds are inclusive, so columns 5 to 10 give a width of 6.
	 */
	public int width() {
		return endCol - startCol + 1;
	}
	public int height() {
		return endRow - startRow + 1;
	}
	public int size() {
		return (width() * height());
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
	/**
	 * Returns the bounding rectangle of the regions the elements consumed, casting each region to
	 * a block; null or empty input gives null. Zero marks a bound not yet set, so (2,5,3,10) and
	 * (4,1,4,8) merge into (2,1,4,10).
	 */
	public static ScreenRegion compound(ComponentElement[] ce) {
		if (ce == null)
			return null;
		if (ce.length < 1)
			return null;
		BlockScreenRegion br = null;
		int sr = 0, sc = 0, er = 0, ec = 0;
		for (int i = 0; i < ce.length; i++) {
				br = (BlockScreenRegion) ce[i].getConsumedRegion();
			if ((sr == 0) || (sr > br.startRow))
				sr = br.startRow;
			if ((er == 0) || (er < br.endRow))
				er = br.endRow;
			if ((sc == 0) || (sc > br.startCol))
				sc = br.startCol;
			if ((ec == 0) || (ec < br.endCol))
				ec = br.endCol;
		}
		return new BlockScreenRegion(sr, sc, er, ec);
	}

	/**
	 * Works like the element version but skips null entries. A non-block entry is first split per
	 * row and merged into a block by the element-free path above.
	 */
	public static ScreenRegion compound(ScreenRegion[] sr) {
		if (sr == null)
			return null;
		if (sr.length < 1)
			return null;
		BlockScreenRegion br = null;
		int tsr = 0, tsc = 0, ter = 0, tec = 0;
		for (int i = 0; i < sr.length; i++) {
			if (sr[i] != null) {
				br = null;
				if (sr[i].type == type())
					br = (BlockScreenRegion) sr[i];
				else
					br = (BlockScreenRegion) compound(blockArrayfromLinearScreenRegion((LinearScreenRegion)sr[i]));
				if ((tsr == 0) || (tsr > br.startRow))
					tsr = br.startRow;
				if ((ter == 0) || (ter < br.endRow))
					ter = br.endRow;
				if ((tsc == 0) || (tsc > br.startCol))
					tsc = br.startCol;
				if ((tec == 0) || (tec < br.endCol))
					tec = br.endCol;
			}
		}

		return new BlockScreenRegion(tsr, tsc, ter, tec);
	}
	public static int type() {
		return 1;
	}
	public Object clone() {
		return new BlockScreenRegion(startRow, startCol, endRow, endCol);
	}
	
	/**
	 * Matches only when ScreenRegion.equals holds, which also compares the type code, and the
	 * block's area equals the linear length.
	 */
	public boolean equals(LinearScreenRegion sr){
		return (super.equals(sr) && (size() == sr.length()));				
	}
	
	public boolean equals(BlockScreenRegion sr){
		return (super.equals(sr));
	}
	
}
