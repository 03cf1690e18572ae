package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Point;

/**
 * Builds the inbound graphics input of the 3179G graphics terminal: where the
 * graphics cursor is and what triggered the input (a mouse button or an
 * attention key).
 *
 * <p>The result is the 56 bytes that tn3270.DS3270.sendMouseAid sends after the
 * structured field AID (0x88) and before the attention AID, the cursor address
 * and the modified fields. It is made of two structured fields:</p>
 * <pre>
 *  0- 1  length of the graphics input field (52)
 *  2- 3  structured field id (GRAPHICS_INPUT_SFID)
 *  4     partition id (0)
 *  5     flags: 0x80 pointer (mouse) input, 0x40 points returned, 0x20 move or
 *        stretch / rubber band result
 *  6     trigger: mouse button (1, 2) or the AID of the attention key
 *  7     reserved (0)
 *  8- 9  x of the graphics cursor, in graphics coordinates (origin at the
 *        centre of the graphics area, y growing upwards), two's complement
 * 10-11  y of the graphics cursor
 * 12-13  largest x of the graphics area
 * 14-15  largest y of the graphics area
 * 16-51  reserved (0)
 * 52-53  length 0: the next field runs to the end of the inbound data
 * 54     0x80, Inbound 3270DS: the AID, cursor address and fields follow
 * 55     partition id (0)
 * </pre>
 * <p>The layout of bytes 0 to 51 is this implementation's own reading of the
 * 3179G graphics input; it was not taken from a host trace.</p>
 */
public class Input
{
	/** Length of the inbound graphics input, as DS3270.sendMouseAid sends it. */
	public static final int LENGTH = 56;

	/** Length of the graphics input structured field. */
	public static final int GRAPHICS_INPUT_LENGTH = 52;

	/** Structured field id of the graphics input. */
	public static final char[] GRAPHICS_INPUT_SFID = { 0x0F, 0x11 };

	/** Structured field id of Inbound 3270DS. */
	public static final char SFID_INBOUND_3270DS = 0x80;

	public static final int FLAG_POINTER = 0x80;
	public static final int FLAG_RETURN_POINTS = 0x40;
	public static final int FLAG_MOVE_STRETCH = 0x20;

	private Input()
	{
	}

	/**
	 * @param pt         the graphics cursor in pixels of the screen as shown
	 * @param maxXY      largest x and y of the graphics area (Decoder.getMaxXY)
	 * @param tm         scaling from the default character cell to the shown one
	 *                   (null: no scaling)
	 * @param trigger    mouse button or AID of the attention key
	 * @param pointer    the input comes from the mouse
	 * @param points     points are returned (return points mode)
	 * @param moveStretch the input ends a move/stretch or rubber band
	 */
	public static char[] getInput(Point pt, Point maxXY, Transform tm, char trigger,
			boolean pointer, boolean points, boolean moveStretch)
	{
		// Bytes 16 to 51 stay zero from the new array; only the fields below are written.
		char[] data = new char[LENGTH];
		Point g = toGraphics(pt, maxXY, tm);

		Decoder.SET_LENGTH(data, 0, GRAPHICS_INPUT_LENGTH);
		data[2] = GRAPHICS_INPUT_SFID[0];
		data[3] = GRAPHICS_INPUT_SFID[1];
		data[4] = 0;
		int flags = 0;
		if (pointer)
			flags |= FLAG_POINTER;
		if (points)
			flags |= FLAG_RETURN_POINTS;
		if (moveStretch)
			flags |= FLAG_MOVE_STRETCH;
		data[5] = (char) flags;
		// Only the low byte of the trigger is sent.
		data[6] = (char) (trigger & 0xFF);
		data[7] = 0;
		// Masked to 16 bits, so a negative coordinate goes as two's complement: -5 is sent as
		// 0xFFFB.
		Decoder.SET_COORD(data, 8, g.x & 0xFFFF);
		Decoder.SET_COORD(data, 10, g.y & 0xFFFF);
		// Without maxXY the largest x and y are sent as 0.
		Decoder.SET_COORD(data, 12, (maxXY == null ? 0 : maxXY.x) & 0xFFFF);
		Decoder.SET_COORD(data, 14, (maxXY == null ? 0 : maxXY.y) & 0xFFFF);

		// Bytes 52 to 55: length 0, the Inbound 3270DS id, then partition 0.
		Decoder.SET_LENGTH(data, GRAPHICS_INPUT_LENGTH, 0);
		data[GRAPHICS_INPUT_LENGTH + 2] = SFID_INBOUND_3270DS;
		data[GRAPHICS_INPUT_LENGTH + 3] = 0;
		return data;
	}

	/**
	 * A point in pixels of the screen as shown to graphics coordinates: scaled
	 * back to the default character cell, then taken from the centre of the
	 * graphics area with y growing upwards (the inverse of Decoder.SETX/SETY),
	 * and kept inside the area.
	 */
	public static Point toGraphics(Point pt, Point maxXY, Transform tm)
	{
		double x = pt.x;
		double y = pt.y;
		// Scaling is skipped when either factor is 0, so there is no division by zero.
		if (tm != null && tm.getXTrans() != 0 && tm.getYTrans() != 0)
		{
			x = x / tm.getXTrans();
			y = y / tm.getYTrans();
		}
		int mx = (maxXY == null) ? 0 : maxXY.x;
		int my = (maxXY == null) ? 0 : maxXY.y;
		// With maxXY (100, 80) and no scaling, the point (30, 20) gives (-70, 60).
		int gx = (int) Math.round(x) - mx;
		int gy = my - (int) Math.round(y);
		// Clamped to -max..max. Without maxXY the origin is the top left, y is negated and nothing
		// is clamped.
		if (maxXY != null)
		{
			gx = Math.max(-mx, Math.min(mx, gx));
			gy = Math.max(-my, Math.min(my, gy));
		}
		return new Point(gx, gy);
	}

	/** Graphics coordinates back to pixels of the screen as shown. */
	public static Point toScreen(Point g, Point maxXY, Transform tm)
	{
		int mx = (maxXY == null) ? 0 : maxXY.x;
		int my = (maxXY == null) ? 0 : maxXY.y;
		// The inverse of the offset in toGraphics, with no clamping: maxXY (100, 80) and g (-70,
		// 60) give (30, 20) before tm.calculate.
		Point p = new Point(g.x + mx, my - g.y);
		return (tm == null) ? p : tm.calculate(p);
	}
}
