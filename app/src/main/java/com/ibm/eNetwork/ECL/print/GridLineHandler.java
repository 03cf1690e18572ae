package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

/**
 * Grid lines (3270 field outlining) of a DBCS print job.  The print code tells
 * the handler the grid attribute of the characters it prints
 * (setGridAttribute: 0x01 underline, 0x02 right line, 0x04 overline, 0x08 left
 * line) and, for each character, setSAGridInfo; at the end of a line
 * drawSAGrid draws what was collected.  This class keeps the grid state; it is
 * used as it is for printers that draw no grid, and the subclasses draw the
 * lines in the language of their printer (PS55GridLine, GDIGridLine,
 * ImageGridLine, LipsGridLine).
 * <p>
 * The grid bits of a column: 0x01 upper line in the left half, 0x02 upper line
 * in the right half, 0x04 lower line in the left half, 0x08 lower line in the
 * right half, 0x10 vertical line in the middle.  A grid starts in the middle of
 * its first column (SA_LeftGrid), goes on over the following columns
 * (SA_HorizontalGrid) and ends in the middle of the column after it
 * (SA_LastGrid).
 */
public class GridLineHandler
{
	/** The 3270 field outlining bits. */
	public static final short GRID_UNDERLINE = 0x01;
	public static final short GRID_RIGHT_LINE = 0x02;
	public static final short GRID_OVERLINE = 0x04;
	public static final short GRID_LEFT_LINE = 0x08;

	protected STEDB ste;
	protected PDT pdt;
	protected PrintHostData prtJob;

	/** Grid attribute of the characters printed now. */
	protected short gridAttribute = 0;

	/** Bits of the first column of a grid. */
	protected short SA_LeftGrid = 0;
	/** Bits of the columns inside a grid. */
	protected short SA_HorizontalGrid = 0;
	/** Bits of the column after the end of a grid. */
	protected short SA_LastGrid = 0;

	/** A grid attribute is in effect. */
	protected boolean bSA_GridDefined = false;
	/** The grid in effect has been started on this line. */
	protected boolean bSA_GridDrawed = false;
	/** The grid that just ended still has its end to be drawn at the next column. */
	protected boolean bSA_DrawLastGrid = false;
	/** The grid is to be forgotten once its end has been drawn. */
	protected boolean bSA_ClearGridInfo = false;
	/** Something is collected for drawSAGrid. */
	protected boolean bGridExist = false;

	/** Highest column (or printer position) collected on this line. */
	protected int SA_grid_pointer = 0;

	/** Horizontal position (twips) the line started at, where the grid is drawn from. */
	protected int originalTwipsPos = 0;

	public GridLineHandler(STEDB ste, PDT pdt, PrintHostData prtJob)
	{
		this.ste = ste;
		this.pdt = pdt;
		this.prtJob = prtJob;
	}

	/** A new job: no grid. */
	public void initialize()
	{
		gridAttribute = 0;
		SA_LeftGrid = SA_HorizontalGrid = SA_LastGrid = 0;
		bSA_GridDefined = bSA_GridDrawed = bSA_DrawLastGrid = bSA_ClearGridInfo = false;
		bGridExist = false;
		SA_grid_pointer = 0;
		originalTwipsPos = 0;
	}

	/** The grid attributes are reset (Set Attribute with type 0): the grid in effect ends. */
	public void reset()
	{
		setGridAttribute((short)0);
	}

	public short getGridAttribute()
	{
		return gridAttribute;
	}

	/**
	 * The grid attribute of the characters that follow.  A grid that was started ends at the
	 * next column.
	 */
	public void setGridAttribute(short attribute)
	{
		// Only the four outlining bits count, so an attribute that differs only in higher bits is
		// no change.
		attribute &= 0x0F;
		if (attribute == gridAttribute)
			return;
		// The end of a started grid is taken from the old attribute, so this must run before
		// gridAttribute is overwritten.
		if (bSA_GridDefined && bSA_GridDrawed)
		{
			SA_LastGrid = lastBits(gridAttribute);
			// A grid with only a left line (0x08) gives 0, so no end column is drawn.
			bSA_DrawLastGrid = SA_LastGrid != 0;
		}
		gridAttribute = attribute;
		if (attribute == 0)
		{
			// With an end still pending, the grid stays defined until advanceState reaches the end
			// column, and only then is it cleared.
			if (bSA_DrawLastGrid)
				bSA_ClearGridInfo = true;
			else
				bSA_GridDefined = bSA_GridDrawed = false;
			return;
		}
		// A new grid cancels the pending clear, but an end already scheduled for the old grid is
		// still drawn.
		bSA_ClearGridInfo = false;
		SA_HorizontalGrid = horizontalBits(attribute);
		// For example, 0x0D (underline, overline, left line) gives horizontal 0x0F and first
		// column 0x0A | 0x10 = 0x1A.
		SA_LeftGrid = (short)(leftHalfOff(SA_HorizontalGrid) | ((attribute & GRID_LEFT_LINE) != 0 ? 0x10 : 0));
		bSA_GridDefined = true;
		// The new grid counts as started only at the next position passed.
		bSA_GridDrawed = false;
	}

	private static short horizontalBits(short attribute)
	{
		short bits = 0;
		if ((attribute & GRID_OVERLINE) != 0)
			bits |= 0x03;
		if ((attribute & GRID_UNDERLINE) != 0)
			bits |= 0x0C;
		return bits;
	}

	/** The right halves only: a grid starts in the middle of its first column. */
	private static short leftHalfOff(short horizontal)
	{
		return (short)(horizontal & 0x0A);
	}

	/**
	 * For example, 0x07 (underline, right line, overline) gives 0x01 | 0x04 | 0x10 = 0x15.
	 */
	private static short lastBits(short attribute)
	{
		short bits = 0;
		if ((attribute & GRID_OVERLINE) != 0)
			bits |= 0x01;
		if ((attribute & GRID_UNDERLINE) != 0)
			bits |= 0x04;
		if ((attribute & GRID_RIGHT_LINE) != 0)
			bits |= 0x10;
		return bits;
	}

	public boolean isGridDefined()
	{
		return bSA_GridDefined;
	}

	public boolean isGridDrawed()
	{
		return bSA_GridDrawed;
	}

	public boolean isGridExist()
	{
		return bGridExist;
	}

	/** Whether lines under the text are collected (they are drawn after the text line). */
	public boolean isLowerGrid()
	{
		// 0x0C are the lower-half bits; this reads the grid in effect, not one that has just
		// ended.
		return bGridExist && (SA_HorizontalGrid & 0x0C) != 0;
	}

	public void setOriginalPos(short twips)
	{
		originalTwipsPos = twips;
	}

	public short getOriginalPos()
	{
		// The value was stored from a short, so the cast returns it unchanged.
		return (short)originalTwipsPos;
	}

	/**
	 * The current character is printed: its grid is collected.  This class only keeps the
	 * state; the subclasses record the lines.
	 */
	public void setSAGridInfo()
	{
		bGridExist = true;
		advanceState();
	}

	/**
	 * A position is passed without a character (for example a field attribute): the grid state
	 * moves on as if it had been printed, but nothing is recorded for it.
	 */
	public void fakeSetSAGridInfo()
	{
		advanceState();
	}

	private void advanceState()
	{
		// The old grid's end is taken on this position before the new grid is marked started, so
		// both fall on the same column.
		if (bSA_DrawLastGrid)
		{
			bSA_DrawLastGrid = false;
			if (bSA_ClearGridInfo)
			{
				bSA_ClearGridInfo = false;
				bSA_GridDrawed = false;
				bSA_GridDefined = false;
			}
		}
		if (!bSA_GridDrawed && bSA_GridDefined)
			bSA_GridDrawed = true;
	}

	/** The end of the grid that just ended is not drawn. */
	public void ignoreLastGrid()
	{
		// This ends the pending grid the same way advanceState does, but without drawing its end.
		bSA_DrawLastGrid = false;
		if (bSA_ClearGridInfo)
		{
			bSA_ClearGridInfo = false;
			bSA_GridDrawed = false;
			bSA_GridDefined = false;
		}
	}

	/**
	 * Draws the grid collected on the line.  This class draws nothing and starts the next line
	 * empty.
	 */
	public void drawSAGrid() throws IOException
	{
		// Only the collected line is cleared; the grid attribute and its state carry over to the
		// next line.
		bGridExist = false;
		SA_grid_pointer = 0;
	}
}
