package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A rubber band the operator draws with the graphics cursor (extended
 * graphics, GDS comment orders of the application): set up by the comment
 * "set rubber band parameters" (DS3179GX.VG_GCSRBP) and begun by one of
 * "begin rubber band rectangle / line / ellipse" (VG_GCBRBRC, VG_GCBRBLN,
 * VG_GCBRBEL).
 *
 * <p>Parameters after the comment code (offset + 12): the paint mode
 * (DS3179GX.VGMR_* bits) at offset + 13, then the anchor point x and y in
 * graphics coordinates (two bytes each) at offset + 14 and + 16, then, when
 * the comment is long enough, the constraint (DS3179GX.VGCO_*) at offset + 18.
 * Missing parameters keep their defaults (anchor at the graphics cursor of the
 * origin, no constraint).</p>
 */
public class RubberBand implements DS3179GX
{
	/** Shapes of rubber band. */
	public static final int RECTANGLE = VG_GCBRBRC;
	/**
	 * Shapes are the comment codes themselves, so start stores the code as it comes.
	 */
	public static final int LINE = VG_GCBRBLN;
	public static final int ELLIPSE = VG_GCBRBEL;

	private final Decoder decoder;
	private int paintMode;
	private final Point anchor = new Point(0, 0);
	private int constraint;
	private int shape;
	private boolean active;

	public RubberBand(Decoder decoder, char[] data, int offset)
	{
		this.decoder = decoder;
		// data[offset + 1] is the length of the comment from offset + 2
		int end = offset + 2 + data[offset + 1];
		if (end > data.length)
			end = data.length;
		// Each parameter is taken only when its last byte lies before end. Otherwise paint mode
		// and constraint stay 0 and the anchor stays (0,0).
		if (offset + 13 < end)
			paintMode = data[offset + 13] & 0xFF;
		// The anchor needs all four bytes, through offset + 17.
		if (offset + 17 < end)
			anchor.setLocation(Decoder.GET_COORD(data, offset + 14), Decoder.GET_COORD(data, offset + 16));
		if (offset + 18 < end)
			constraint = data[offset + 18] & 0xFF;
	}

	/**
	 * Begins the rubber band of the shape given by the comment code: the
	 * terminal tracks it from the anchor with the graphics cursor.
	 */
	public void start(char code)
	{
		shape = code;
		active = true;
		TerminalInterface terminal = decoder.terminal;
		// The anchor is held in graphics coordinates; the terminal gets it in screen pixels
		// through the current transform.
		Point a = Input.toScreen(anchor, decoder.getMaxXY(), terminal.getTransform());
		terminal.setReturnPoints((paintMode & VGMR_RETURN) != 0);
		terminal.setMousePosition(new Point(a));
		// Tracking starts from a zero-size rectangle at the anchor. MoveStretch treats RUBBER_BAND
		// like a stretch.
		terminal.setMoveStretch(new MoveStretch(MoveStretch.RUBBER_BAND, a, new Rectangle(a.x, a.y, 0, 0)));
		terminal.setRubberBandMode(true);
	}

	/** Ends the rubber band. */
	public void stop()
	{
		active = false;
		decoder.terminal.setRubberBandMode(false);
	}

	public boolean isActive()
	{
		return active;
	}

	public int getShape()
	{
		return shape;
	}

	public int getPaintMode()
	{
		return paintMode;
	}

	public int getConstraint()
	{
		return constraint;
	}

	/** Anchor point in graphics coordinates. */
	public Point getAnchor()
	{
		return new Point(anchor);
	}
}
