package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

/**
 * Grid lines for LIPS printers: the grid bits are collected per column as for
 * the other DBCS printers and sent at the end of the line with the grid
 * command of the printer definition table (entry 0x0130), the column count in
 * two bytes in front; the printer draws them from the position the line
 * started at.  Lines under the text (isLowerGrid) are drawn when the print
 * position is on the next line, so the caller draws them at a form feed too.
 */
public class LipsGridLine extends GridLineHandler
{
	/** Grid bits of each column, index = column (1-based); index 0 is the lead byte. */
	byte[] SA_GridPosition = new byte[260];
	short horizontalDPI;

	public LipsGridLine(STEDB ste, PDT pdt, PrintHostData prtJob)
	{
		super(ste, pdt, prtJob);
		horizontalDPI = (short)pdt.getIntParameter("HORIZONTAL_PEL");
	}

	public void initialize()
	{
		super.initialize();
		for (int i = 0; i < SA_GridPosition.length; i++)
			SA_GridPosition[i] = 0;
	}

	public void setSAGridInfo()
	{
		short column = prtJob.getCurrentColumn();
		boolean dbcs = prtJob.isDBCSChar();
		// A DBCS character also marks column + 1, so column + 1 must stay inside the array;
		// columns past 258 are dropped.
		if (column < 0 || column + 1 >= SA_GridPosition.length)
			return;
		bGridExist = true;
		// SA_grid_pointer is the highest column marked so far, and drawSAGrid sends columns 0 to
		// SA_grid_pointer.
		if (SA_grid_pointer < column)
			SA_grid_pointer = column;
		if (bSA_DrawLastGrid)
		{
			// A DBCS cell spreads each single byte bit of the last grid over both halves: 0x01
			// becomes 0x03, 0x04 becomes 0x0c, and 0x10 becomes 0x40.
			if (dbcs)
			{
				if ((SA_LastGrid & 0x01) != 0) SA_GridPosition[column] |= 0x03;
				if ((SA_LastGrid & 0x04) != 0) SA_GridPosition[column] |= 0x0c;
				if ((SA_LastGrid & 0x10) != 0) SA_GridPosition[column] |= 0x40;
			}
			else
				SA_GridPosition[column] |= SA_LastGrid;
			bSA_DrawLastGrid = false;
			if (bSA_ClearGridInfo)
			{
				bSA_ClearGridInfo = false;
				bSA_GridDrawed = false;
				bSA_GridDefined = false;
			}
		}
		if (bSA_GridDrawed)
		{
			SA_GridPosition[column] |= SA_HorizontalGrid;
			if (dbcs)
				SA_GridPosition[column + 1] |= SA_HorizontalGrid;
		}
		else if (bSA_GridDefined)
		{
			if (dbcs)
			{
				if ((SA_LeftGrid & 0x10) != 0)
					SA_GridPosition[column] |= 0x40;
				SA_GridPosition[column + 1] |= SA_HorizontalGrid;
			}
			else
				SA_GridPosition[column] |= SA_LeftGrid;
			bSA_GridDrawed = true;
		}
		// A DBCS character takes two columns, so the pointer must cover its second column.
		if (dbcs && SA_grid_pointer < column + 1)
			SA_grid_pointer = column + 1;
	}

	public boolean isLowerGrid()
	{
		if (!bGridExist)
			return false;
		// Bits 0x0C mark a grid under the text.
		for (int i = 1; i <= SA_grid_pointer && i < SA_GridPosition.length; i++)
			if ((SA_GridPosition[i] & 0x0C) != 0)
				return true;
		return false;
	}

	public void drawSAGrid() throws IOException
	{
		if (bGridExist)
		{
			ste.sendTableEntry(0x0130);
			// The count includes the lead byte at index 0: a pointer of 10 sends 11 bytes, with
			// the length bytes 0x00 0x0B.
			int length = SA_grid_pointer + 1;
			ste.sendData(new byte[] {(byte)((length >> 8) & 0xff), (byte)(length & 0xff)});
			SA_GridPosition[0] = 0x02;
			ste.sendData(SA_GridPosition, 0, length);
			ste.sendTableEntry(0x09);
			// Twips to dots at 1440 twips an inch: 720 twips at 300 dpi gives 150 dots. The dots
			// go high byte first, and only when the line started right of zero.
			int dots = (originalTwipsPos * horizontalDPI) / 1440;
			if (dots > 0)
			{
				ste.sendTableEntry(0x01a6);
				ste.sendData(new byte[] {(byte)((dots >> 8) & 0xff), (byte)(dots & 0xff)});
				ste.sendTableEntry(0x01a7);
			}
		}
		// The grid is cleared even when nothing was sent, so the next line starts empty.
		for (int i = 0; i < SA_GridPosition.length; i++)
			SA_GridPosition[i] = 0;
		bGridExist = false;
		SA_grid_pointer = 0;
	}
}
