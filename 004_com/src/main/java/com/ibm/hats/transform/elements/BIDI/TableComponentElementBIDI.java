package com.ibm.hats.transform.elements.BIDI;

import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;

/**
 * Definition of a Table Element
 *  
 */
public class TableComponentElementBIDI extends TableComponentElement
{
	private static final String Copyright = "(C) Copyright Example Software Co. 2003.";
	
    private boolean isrtl = false;   
    private String bidicolumnDelimiter;	
	
	public TableComponentElementBIDI(TableCellComponentElement[][] cells, String columnDelimiter, boolean dir)
	{
		super(cells, columnDelimiter);		
		// Only this constructor sets the delimiter. With the other constructor it stays null, and
		// no delimiter is then appended after each cell.
		bidicolumnDelimiter = columnDelimiter;
		isrtl = dir;
	}
	
	public TableComponentElementBIDI(TableCellComponentElement[][] cells, boolean dir)
	{
		super(cells);		
		isrtl = dir;
	}
	
	/**
	 * Unlike the base class, there is no newline after the header, and cells are separated by the
	 * delimiter.
	 */
	public String getPreviewText()
	{
		StringBuffer buffer = new StringBuffer(256); 
		
		if ( getHeader() != null)
		{
			buffer.append(getHeader().getPreviewText());	
		}
		
		for (int row=1; row<=getRowCount(); row++)
		{			
			// Prefix each row with a right-to-left or left-to-right override marker
			if(isrtl)			
				buffer.append("\u202e");
			else
				buffer.append("\u202d");
				
			// This loops to getColumnCount, which counts screen columns including spans. A row
			// whose cells span several columns therefore has fewer slots than that, and getCell
			// goes past its end. A null cell adds no text.
			for (int col=1; col<=getColumnCount(); col++)
			{
				TableCellComponentElement tcce = null;
				tcce =  getCell(row, col);				
				if (tcce != null) buffer.append(tcce.getPreviewText());		
				if (bidicolumnDelimiter != null)
					buffer.append(bidicolumnDelimiter);
			}
			buffer.append("\n");
		}	
		
		return buffer.toString();
	}
}
