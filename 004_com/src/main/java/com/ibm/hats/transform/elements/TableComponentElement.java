/*
 * Holds a table as rows of cells, with an optional header table above it. Public row and column
 * arguments start at 1. A column "location" counts screen positions: each cell covers as many
 * locations as its span, and a null slot covers one. Empty-column detection walks those locations
 * through the table and its header, and removal shrinks spans and drops cells in both. The
 * consumed region reported to callers covers the header rows as well as the table.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Definition of a Table Element
 *  
 */
public class TableComponentElement extends ComponentElement
{
	private static final String Copyright = "(C) Copyright Example Software Co. 2003.";

	private TableComponentElement header = null;
	private TableCellComponentElement[][] cells = null;
	private String columnDelimiter = "";
	
	public TableComponentElement(TableCellComponentElement[][] cells, String columnDelimiter)
	{
		this.cells = cells;
		this.columnDelimiter = columnDelimiter;
	}
	
	public TableComponentElement(TableCellComponentElement[][] cells)
	{
		this.cells = cells;
	}

	
	public int getRowCount()
	{
		return cells.length;
	}
	
	/**
	 * Only the first non-null row is measured. With spans [2, null, 1] it returns 2 + 1 + 1 = 4.
	 * It returns 0 when there are no rows or every row is null.
	 */
	public int getColumnCount()
	{
		if (cells.length == 0) return 0;
		
		int cellcount = 0;
		
		// Skip leading null rows; the first non-null row determines the column count
		int row = 0;
		while ( row<cells.length && cells[row] == null )
		{
			row++;
		}

		if (row < cells.length && cells[row] != null)
		{
			for (int col=0; col<cells[row].length; col++)
			{
				if (cells[row][col] != null)
				{
					cellcount = cellcount + cells[row][col].getSpan();
				}
				else
				{
					cellcount++;
				}
			}
			return cellcount;
		}
		else
		{
			return cellcount; 
		}
	}
	
	/**
	 * The column is a 1-based index into the row array, not a span location. An index past the
	 * row's length throws ArrayIndexOutOfBoundsException.
	 */
	public TableCellComponentElement getCell(int row, int column)
	{
		TableCellComponentElement[] therow = getCellRow(row);
		if (therow == null) return null;
		
		return therow[column-1];
	}
	
	public TableCellComponentElement[] getCellRow(int row)
	{
		// Rows outside 1..getRowCount give null instead of throwing.
		if (row<=getRowCount() && row>0)
		{
			return cells[row-1];
		}
		return null;
	}
	
	public String getPreviewText()
	{
		StringBuffer buffer = new StringBuffer(256); 
		
		if (header != null)
		{
		    buffer.append(header.getPreviewText());	
		}
		buffer.append("\n");

		
		// Each cell's text is followed by one space, and a null cell adds only that space. Null
		// rows print as empty lines.
		for (int row=1; row<=cells.length; row++)
		{
		    TableCellComponentElement[] tccer = getCellRow(row);
			for (int col=1; tccer != null && col<=tccer.length; col++)
			{
				TableCellComponentElement tcce = tccer[col-1];
				if (tcce != null) buffer.append(tcce.getPreviewText());	
				buffer.append(" ");
			}
			buffer.append("\n");
		}	
		
		return buffer.toString();
	}

	public TableCellComponentElement[][] getCells() {
		return cells;
	}

	public void setCells(TableCellComponentElement[][] cells) {
		this.cells = cells;
	}

	public void doTextReplacement(TextReplacementPair pair, Hashtable contextAttributes)
	{
		// Every row is indexed directly. Afterwards the header gets the same replacement.
		for (int row=0; row<cells.length; row++)
		{
			for (int col=0; col<cells[row].length; col++)
			{
				TableCellComponentElement tcce = cells[row][col];
				if (tcce != null)
				{
					tcce.doTextReplacement(pair, contextAttributes);
				}
			}
		}
		
		if (header != null) header.doTextReplacement(pair, contextAttributes);
	}

	public TableComponentElement getHeader()
	{
		return header;
	}
	
	/**
	 * Returns the combined region, which includes the header. getConsumedTableRegion returns the
	 * table rows alone.
	 */
	public ScreenRegion getConsumedRegion()
	{
	    return totalScreenRegion;
	}
	
	public ScreenRegion getConsumedTableRegion()
	{
	    return super.getConsumedRegion();
	}
	
	public void setConsumedRegion(ScreenRegion region)
	{
	    // The total is recomputed so that it follows the new table region.
	    super.setConsumedRegion(region);
	    recalculateTotalRegion();
	}
	
	/**
	 * Set at construction to the consumedRegion value held at that time, then replaced only by
	 * recalculateTotalRegion.
	 */
	private ScreenRegion totalScreenRegion = consumedRegion;
	
	/**
	 * Both regions must be BlockScreenRegion, or the casts throw. The total begins the header's
	 * height above the table: a table starting on row 10 under a 2-row header starts at row 8.
	 */
	protected void recalculateTotalRegion()
	{
	    if (header != null)
	    {
		    BlockScreenRegion h = (BlockScreenRegion)header.getConsumedRegion();
		    BlockScreenRegion t = (BlockScreenRegion)super.getConsumedRegion();

		    totalScreenRegion = new BlockScreenRegion(t.startRow-h.height(), t.startCol, t.endRow, t.endCol);
	    }
	    else totalScreenRegion = super.getConsumedRegion();
	}
	
	public void setHeader(TableComponentElement header) 
	{
		this.header = header;		
		recalculateTotalRegion();
	}

	public void removeEmptyCols()
	{
		NumberedSet ns = emptyCols();
		if (ns.size() == 0) return;
		removeCols(ns);
	}
	
	/**
	 * A location is added only when it is blank in both the table and the header.
	 */
	public NumberedSet emptyCols()
	{
		NumberedSet ns = new NumberedSet("");
		
		int colcount = getColumnCount();
		for (int col=1; col<=colcount; col++)
		{	
			boolean colisblank = isBlankForLocationColumn(col);
			if (colisblank)
			{
				colisblank = headerIsBlankForLocationColumn(col);
				if (colisblank)
				{
					ns.addToSet(col);
				}
			}		
		}
		
		return ns;
	}

	private boolean headerIsBlankForLocationColumn(int col)
	{
		if (header == null) return true;
		return header.isBlankForLocationColumn(col);
	}
	
	/**
	 * A location with no owning cell counts as blank. An unprotected cell makes it non-blank even
	 * when empty, and a protected cell does so only if its trimmed text is not empty.
	 */
	public boolean isBlankForLocationColumn(int col)
	{
		for (int row=1; row<=getRowCount(); row++)
		{
			TableCellComponentElement test = getCellSpaceOwner(row, col);
			if (test != null)
			{
				if (test.isProtected())
				{
					if (test.getText() != null && test.getText().trim().length()!=0) return false;
				}
				else
				{
					return false;
				}
			}
		}		
		
		return true;	
	}

	/**
	 * Walks the row, advancing by each cell's span and by one for each null slot. With spans [2,
	 * null, 3], locations 1-2 map to the first cell, 3 to null, and 4-6 to the third cell, so
	 * location 5 returns the third cell.
	 */
	private TableCellComponentElement getCellSpaceOwner(int rowsearch, int colsearch)
	{	
		int row = rowsearch - 1;
		
		if (cells.length <= row)
			return null;
		
		int cellcount = 1;
		if (cells[row] == null) return null;
		for (int col=0; col<cells[row].length; col++)
		{
			if ( cells[row][col]==null )
			{
				cellcount++;
			}
			else
			{
				int span = cells[row][col].getSpan();
				int startposition = cellcount;
				int endposition = cellcount+span-1;
			
				if (colsearch>=startposition && colsearch<=endposition)
				{
					return cells[row][col];
				}
				cellcount = cellcount+span;
			}
		}
		return null;	
	}

	/**
	 * Each row is rebuilt. A cell's span drops by one for each removed location it covers, and a
	 * cell whose span reaches 0 is left out: a span-3 cell at locations 2-4 with {3} removed keeps
	 * span 2. setSpan changes the existing cell objects, a null row becomes an empty array, and
	 * the header gets the same set.
	 */
	public void removeCols(NumberedSet cols)
	{
		if (cols.size()==0) return;
		
		for (int row=1; row<=getRowCount(); row++)
		{
		    List rowcells = new ArrayList();
		    		    
			int location = 1;
			TableCellComponentElement[] tccel = getCellRow(row);
			if (tccel != null )
			{
				for (int col=1; col<=tccel.length; col++)
				{ 
					TableCellComponentElement tcce = null;
					tcce = getCell(row, col);
					if (tcce == null)
					{
						// Null slots become new placeholder elements, so the rebuilt row has no
						// nulls.
						tcce = new TableCellComponentElement("", 0, 0, true, true);
					}
					
					int span = tcce.getSpan();
					int nextlocation = location + span;
					for (int loc=location; loc<nextlocation; loc++)
					{
						if ( cols.isInSet(loc) )
						{
							span--;
						}
					}
					if (span > 0)
					{
						tcce.setSpan(span);
						rowcells.add(tcce);
					}
					location = nextlocation;
				}
			}
			cells[row-1] = (TableCellComponentElement[])rowcells.toArray(new TableCellComponentElement[rowcells.size()]);
		}
		
		if (header!=null) header.removeCols(cols);
	}
	
	public int getType()
	{
		return TABLE;
	}
}
