/*
 * Paints a thick vertical bar along the horizontal center in up to three segments (top, middle,
 * bottom), with an optional image or X mark in the center. The image constructor sets which outer
 * segments appear from the location code, and the color and X setters repaint at once. myPaint()
 * does all the drawing, and imageUpdate() repaints once a loading image is complete.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

class HPrintCanvas extends HCanvas implements ImageObserver {

	private static final int OFFSET = 20;

	static final int TOP=0;
	static final int MIDDLE=1;
	static final int BOTTOM=2;

	private transient Image     image;
	private transient Dimension imageSize;
	private transient int       location;
	private transient boolean   drawTopLine;
	private transient boolean   drawBottomLine;
	private transient boolean   drawX;
	private transient boolean   drawImage;
	private transient Color     topLineColor;
	private transient Color     bottomLineColor;
	private transient Color     lineColor;

	HPrintCanvas() {
		this.topLineColor = Color.red;
		this.bottomLineColor = Color.red;
		this.lineColor = Color.red;
		this.image = null;
		// -1 matches none of TOP, MIDDLE or BOTTOM, and the line flags are set explicitly below.
		this.location = -1;
	        this.drawTopLine = true;
	        this.drawBottomLine = true;
	        this.drawX = false;
		this.drawImage = false;
		this.setBackground(HSystemColor.window);
	}
	HPrintCanvas(Image image, Dimension imageSize, int location) {
		this.topLineColor = Color.red;
		this.bottomLineColor = Color.red;
		this.lineColor = Color.red;

		// Center MIDDLE, TOP or BOTTOM
		this.image = image;
		this.imageSize = imageSize;
		this.location = location;
		this.drawX = false;
		this.drawImage = true;

		// TOP draws only the bottom segment, BOTTOM only the top one, MIDDLE both; any other code
		// leaves both flags false, so only the image is drawn.
		switch (this.location) {
		case TOP:
			this.drawTopLine = false;
			this.drawBottomLine = true;
			break;
		case MIDDLE:
			this.drawTopLine = true;
			this.drawBottomLine = true;
			break;
		case BOTTOM:
			this.drawTopLine = true;
			this.drawBottomLine = false;
			break;
		}
		this.setBackground(HSystemColor.window);
		// The canvas takes the image's size, so drawImage() centers the image with no margin.
		this.setSize(imageSize);
            	this.setPreferredSize(imageSize);
	}

	protected void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
		this.topLineColor = lineColor;
		this.bottomLineColor = lineColor;
		this.repaint();
	}

	protected void setTopLineColor(Color topLineColor) {
		this.topLineColor = topLineColor;
		this.repaint();
	}
	protected void setBottomLineColor(Color bottomLineColor) {
		this.bottomLineColor = bottomLineColor;
		this.repaint();
	}
	protected void setXOn (boolean drawX) {
		this.drawX     = drawX;
		this.repaint();
	}

	/**
	 * Draws a 7-pixel-wide band: five pixels in the given color on x-2..x+2 with black edges at
	 * x-3 and x+3. For width 100, x is 50, the color covers 48..52 and the black edges fall on 47
	 * and 53. When the X is on, a black cap closes the end nearest the center.
	 */
	private void drawLine(Graphics graphics,int width,int start,int finish, Color lineColor, boolean topLine) {
		int x = width / 2;
		graphics.setColor(lineColor);
		graphics.drawLine(x,   start, x,   finish);
		graphics.drawLine(x+1, start, x+1, finish);
		graphics.drawLine(x+2, start, x+2, finish);
		graphics.drawLine(x-1, start, x-1, finish);
		graphics.drawLine(x-2, start, x-2, finish);
		graphics.setColor(Color.black);
		graphics.drawLine(x-3, start, x-3, finish);
		graphics.drawLine(x+3, start, x+3, finish);
		if (drawX) {
			if (topLine)
				graphics.drawLine(x-3, finish, x+3, finish);
			else
				graphics.drawLine(x-3, start, x+3, start);
		}
	}

	/**
	 * Radius is a quarter of the height, so height 40 gives strokes 20 pixels across each way.
	 * Five offset passes make each stroke 5 pixels thick; moving the center up 2 puts that
	 * thickness on center-2..center+2.
	 */
	private void drawX(Graphics graphics,Dimension dimension) {
		Point center = new Point(dimension.width / 2,dimension.height / 2);
		int   radius = dimension.height / 4;
		graphics.setColor(Color.black);
		center.y -= 2;
		for (int i = 0; i < 5; i++) {
			graphics.drawLine(center.x - radius, center.y + i - radius, center.x + radius, center.y + i + radius);
			graphics.drawLine(center.x - radius, center.y + i + radius, center.x + radius, center.y + i - radius);
		}
	}

	private void drawImage(Graphics graphics,Dimension dimension) {
		graphics.drawImage(image, dimension.width / 2 - imageSize.width / 2, dimension.height / 2 - imageSize.height / 2, this);
	}

	/**
	 * The segments leave a gap of height/5 on each side of center. For height 100: offset 20,
	 * center 50, so the top runs 0..30, the middle 30..70 and the bottom 70..100. The middle
	 * segment is drawn only when there is neither an X nor an image.
	 */
	protected void myPaint(Graphics graphics) {
		Dimension dimension = getSize();
		int offset = dimension.height / 5;
		int center = dimension.height / 2;
		if (drawTopLine) {
			drawLine(graphics,dimension.width,0,center - offset, topLineColor, true);
		}
		if (drawX) {
			drawX(graphics,dimension);
		}
		else {
			if (image == null)
				drawLine(graphics,dimension.width,center - offset, center + offset, lineColor, false);
		}
		if (drawBottomLine)
			drawLine(graphics,dimension.width,center + offset, dimension.height, bottomLineColor, false);
		if (drawImage)
			drawImage(graphics,dimension);
		// Flushes pending drawing to the screen.
		getToolkit().sync();
	}
	/**
	 * Returning false once ALLBITS is set stops further updates after the final repaint; true
	 * keeps updates coming while the image loads.
	 */
	public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height) {
		if ((infoflags & ALLBITS) != 0) {
			repaint();
			return false;
		}
		return true;
	}
}
