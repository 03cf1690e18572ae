/*
 * Panel behind the tabs. It paints the optional image over its full size, then draws a line two
 * pixels above its bottom with a corner at its right end.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

public class TabHolder extends BorderPanel {
	protected Image backgroundImage;

	protected  void myPaint (Graphics g) {
		if (backgroundImage != null) {
			Rectangle rectangle = new Rectangle(0, 0, getSize().width, getSize().height);
			AWTUtil.drawImage(this, backgroundImage, rectangle, 1);
		}
		drawTop (g, 0, getSize().height - 2, getSize().width);
		drawTopRightCorner (g, getSize().width - 3, getSize().height - 2);
	}

	public Insets getInsets () {
		return new Insets(0, 0, 0, 0);
	}
}
