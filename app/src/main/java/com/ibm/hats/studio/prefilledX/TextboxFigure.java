/*
 * Draws an input field as a box whose size is given in character cells. The constructor multiplies
 * the field width in characters by the cell width from getOffsetDimension and uses one cell
 * height. The inner border paints the top and left edges in COLOR_BLACK and the right and bottom
 * edges in COLOR_GRAY, using 3-pixel lines, then restores the graphics state.
 */
package com.ibm.hats.studio.prefilledX;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class TextboxFigure extends ElementFigure {
	/** Copyright. */
	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/** Class name. */
	public final static String CLASS_NAME = TextboxFigure.class.getName();

	/**
	 * Width in pixels, not characters: 10 characters with a 7-pixel cell give 70.
	 */
	private int width;

	private int height;

	public static Color COLOR_BLACK = new Color(null, 0, 0, 0);

	public static Color COLOR_GRAY = new Color(null, 0, 255, 255);

	public TextboxFigure(int width, Element element) {
		super(element);
		setFont(PrefilledXUtil.getDefaultFont());
		Dimension dim = PrefilledXUtil.getOffsetDimension();
		this.width = width * dim.width;
		height = dim.height;

		setBorder(new TextFieldBorder());
	}

	/**
	 * Returns the pixel width computed in the constructor.
	 */
	public int getWidth() {
		return width;
	}

	class TextFieldBorder extends AbstractBorder {
		public Insets getInsets(IFigure figure) {
			// Zero insets keep the border from shrinking the figure's client area.
			return new Insets(0, 0, 0, 0);
		}

		public void paint(IFigure figure, Graphics graphics, Insets insets) {
			Rectangle paintRect = getPaintRectangle(figure, insets);
			// The box takes its size from the width and height fields, not from the paint
			// rectangle; only the top-left corner comes from the figure.
			Rectangle rect = new Rectangle(paintRect.x, paintRect.y, width,
					height);

			Color oldColor = graphics.getForegroundColor();
			int oldWidth = graphics.getLineWidth();
			graphics.setForegroundColor(COLOR_BLACK);
			graphics.setLineWidth(3);
			graphics.drawLine(rect.getTopLeft(), rect.getTopRight());
			graphics.drawLine(rect.getTopLeft(), rect.getBottomLeft());
			graphics.setForegroundColor(COLOR_GRAY);
			graphics.drawLine(rect.getTopRight(), rect.getBottomRight());
			graphics.drawLine(rect.getBottomLeft(), rect.getBottomRight());
			
			// Restores the color and line width so later painting with this Graphics is
			// unaffected.
			graphics.setForegroundColor(oldColor);
			graphics.setLineWidth(oldWidth);
		}
	}
}
