package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A rectangle the operator moves with the graphics cursor (extended graphics,
 * GDS comment orders of the application): set up by the comment "set move
 * rectangle parameters" (DS3179GX.VG_GCSMVRP) and begun by "begin move
 * rectangle" (VG_GCBMVRC).
 *
 * <p>Parameters after the comment code (offset + 12): the paint mode
 * (DS3179GX.VGMR_* bits) at offset + 13, then the upper left corner x and y
 * in graphics coordinates at offset + 14 and + 16 and the width and height in
 * graphics units at offset + 18 and + 20 (two bytes each). Missing parameters
 * are zero.</p>
 */
public class MoveRectangle implements DS3179GX
{
	private final Decoder decoder;
	private int paintMode;
	private final Point corner = new Point(0, 0);
	private int width;
	private int height;
	private boolean active;

	public MoveRectangle(Decoder decoder, char[] data, int offset)
	{
		this.decoder = decoder;
		// The field ends after its length byte plus that many bytes, cut at the end of the data.
		// Parameters past the end stay zero.
		int end = offset + 2 + data[offset + 1];
		if (end > data.length)
			end = data.length;
		// Each parameter is read only when its last byte lies before the end.
		if (offset + 13 < end)
			paintMode = data[offset + 13] & 0xFF;
		if (offset + 17 < end)
			corner.setLocation(Decoder.GET_COORD(data, offset + 14), Decoder.GET_COORD(data, offset + 16));
		if (offset + 21 < end)
		{
			// A negative width or height is taken by its size.
			width = Math.abs(Decoder.GET_LENGTH(data, offset + 18));
			height = Math.abs(Decoder.GET_LENGTH(data, offset + 20));
		}
	}

	/**
	 * Begins the move: the terminal moves the rectangle with the graphics
	 * cursor, anchored at the corner.
	 */
	public void start(char code)
	{
		active = true;
		TerminalInterface terminal = decoder.terminal;
		Point maxXY = decoder.getMaxXY();
		Transform tm = terminal.getTransform();
		Point a = Input.toScreen(corner, maxXY, tm);
		// The opposite corner lies width to the right and height down, since y grows upwards.
		Point b = Input.toScreen(new Point(corner.x + width, corner.y - height), maxXY, tm);
		// Built from both corners, so the rectangle is right whatever order the scaling leaves
		// them in.
		Rectangle r = new Rectangle(a);
		r.add(b);
		terminal.setReturnPoints((paintMode & VGMR_RETURN) != 0);
		// A new point, so the terminal and the MoveStretch do not share one Point object.
		terminal.setMousePosition(new Point(a));
		terminal.setRubberBandMode(false);
		terminal.setMoveStretch(new MoveStretch(MoveStretch.MOVE, a, r));
	}

	/** Ends the move. */
	public void stop()
	{
		active = false;
		decoder.terminal.setMoveStretch(null);
	}

	public boolean isActive()
	{
		return active;
	}

	public int getPaintMode()
	{
		return paintMode;
	}

	/** Rectangle in graphics coordinates (upper left corner, size). */
	public Rectangle getRectangle()
	{
		return new Rectangle(corner.x, corner.y, width, height);
	}
}
