package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * The terminal (the graphics presentation space, PS3179G) as the graphics
 * decoder, the graphics plane and the images see it: its screen and character
 * cell sizes, the conversion between character cells and pixels, its colours,
 * its program symbols and the state of the graphics cursor and input.
 */
public interface TerminalInterface
{
	/** Screen size in characters (columns, rows). */
	public Dimension getScreenSize();

	/** Screen size in pixels. */
	public Dimension getScreenExtent();

	/** The character cell the graphics were defined for. */
	public Dimension getDefaultCharSize();

	/** The character cell shown now. */
	public Dimension getCharSize();

	public int columnToX(int column);

	public int rowToY(int row);

	public int xToColumn(int pixelX);

	public int yToRow(int pixelY);

	/**
	 * RubberBand passes this transform to Input.toScreen to turn graphics coordinates into screen
	 * pixels.
	 */
	public Transform getTransform();

	/** The component the graphics are shown on. */
	public Component getVisualComponent();

	/**
	 * RubberBand and the graphics share this one manager, so symbols the host loads are seen by
	 * every drawing.
	 */
	public ProgramSymbolManager getProgramSymbolManager();

	public GraphicsPlane getGraphicsPlane();

	/** Area changed since the last update. */
	public Bounds getUpdateBounds();

	public Color getTextColor(int num);

	public Color getGraphicsColor(int num);

	/** Draws host characters (converted with convertToUnicode) at a position. */
	public void drawChars(Graphics g, char[] str, int offset, int length, Point startpos, int attr, int lang);

	/** Host characters of the session to Unicode. */
	public char[] convertToUnicode(char[] s, int offset, int length, int lang);

	public void clearGraphics();

	public void setHasGraphics(boolean flag);

	public boolean isScalingGraphics();

	public boolean isExtendedGraphicsMode();

	public void setExtendedGraphicsMode(boolean flag);

	/** Graphics cursor on or off, and its shape. */
	public void setGCursor(boolean onOff);

	public void setGCursorShape(int shape);

	public void setLastOSDGotten(boolean flag);

	public void setLastColorLoaded(boolean flag, Color color);

	// graphics input
	public void setReturnPoints(boolean flag);

	/**
	 * RubberBand passes the anchor already converted to screen pixels, as a point of its own.
	 */
	public void setMousePosition(Point point);

	/**
	 * RubberBand turns this on at start and off at stop. It is not turned off again on a later
	 * start.
	 */
	public void setRubberBandMode(boolean flag);

	/**
	 * RubberBand gives a RUBBER_BAND MoveStretch whose rectangle starts with zero size at the
	 * anchor.
	 */
	public void setMoveStretch(MoveStretch ms);

	public void setBlockInput(boolean block);
}
