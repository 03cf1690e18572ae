package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A graphics input the operator makes by moving or stretching a rectangle (or
 * a rubber band line) with the graphics cursor: the anchor point, the
 * rectangle as it is now, and whether it is moved or stretched.
 */
public class MoveStretch
{
	/**
	 * Mode values. track treats every mode other than MOVE, including RUBBER_BAND, as a stretch
	 * from the anchor.
	 */
	public static final int MOVE = 0;
	public static final int STRETCH = 1;
	public static final int RUBBER_BAND = 2;

	private final int mode;
	private final Point anchor;
	private final Rectangle rect;
	private final int dx;
	private final int dy;

	public MoveStretch(int mode, Point anchor, Rectangle rect)
	{
		this.mode = mode;
		// Anchor and rectangle are copied, so later changes to the caller's objects do not move
		// this input.
		this.anchor = new Point(anchor);
		this.rect = new Rectangle(rect);
		// These are the offsets of the anchor from the rectangle's corner, so a move keeps the
		// grabbed point under the cursor. For example, anchor (15,12) and rectangle at (10,10)
		// give dx 5, dy 2; tracking to (40,40) puts the rectangle at (35,38).
		this.dx = anchor.x - rect.x;
		this.dy = anchor.y - rect.y;
	}

	public int getMode()
	{
		return mode;
	}

	public Point getAnchor()
	{
		return new Point(anchor);
	}

	public Rectangle getRectangle()
	{
		return new Rectangle(rect);
	}

	/** The cursor moved to p: the rectangle follows (move) or changes its size (stretch). */
	public void track(Point p)
	{
		// A stretch spans the rectangle between the fixed anchor and the cursor, whichever side of
		// the anchor the cursor is on.
		if (mode == MOVE)
			rect.setLocation(p.x - dx, p.y - dy);
		else
			rect.setFrameFromDiagonal(anchor, p);
	}

	public String toString()
	{
		return "MoveStretch[mode=" + mode + " anchor=" + anchor + " rect=" + rect + "]";
	}
}
