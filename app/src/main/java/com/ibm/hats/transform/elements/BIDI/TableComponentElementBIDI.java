/*
 * Renders a table component's preview text row by row, opening each row with a Unicode directional
 * override chosen by the right-to-left flag so that the row's cells display in that direction.
 * Rows and columns are visited from 1, each cell is followed by the column delimiter, and each row
 * ends with a newline.
 */
package com.ibm.hats.transform.elements.BIDI;

import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;

public class TableComponentElementBIDI extends TableComponentElement{
	private boolean isrtl = false;
	/**
	 * Keeps the single-space default when the constructor without a delimiter is used.
	 */
	private String bidicolumnDelimiter = " ";
	
	public TableComponentElementBIDI(TableCellComponentElement[][]cells, String columnDelimiter, boolean rtl)
	{	
		super(cells, columnDelimiter);
		bidicolumnDelimiter = columnDelimiter;
		isrtl = rtl;
	}
	public TableComponentElementBIDI(TableCellComponentElement[][]cells, boolean rtl)
	{
		
		super(cells);
		isrtl = rtl;
	}
	
	
    /**
     * Returns whether the table is a right-to-left one.
     */
    public boolean isRtl()
    {
        return isrtl;
    }

    public String getPreviewText()
    {
        StringBuffer previewText = new StringBuffer(256);

        if (getHeader() != null){
            previewText.append(getHeader().getPreviewText());
        }
        for (int row = 1; row<=this.getRowCount(); row++)
        {
        	// directional override at the start of each row
        	if(isrtl)
        		previewText.append("\u202E");
        	else
        		previewText.append("\u202D");
        	
            for (int col = 1; col<=this.getColumnCount(); col++)
            {
                // A null cell still gets its delimiter, so later cells stay in their columns.
                if (this.getCell(row,col) != null)
                    previewText.append(this.getCell(row,col).getPreviewText());
                previewText.append(bidicolumnDelimiter);
            }
            previewText.append("\n");
        }
        return previewText.toString();
     }


}
