/*
 * Keeps an off-screen image whose pixel size is the logical width and height mapped through the
 * graphics plane's Transform, filled with the component background. resize rebuilds the image at
 * the current transformed size and stretches the old contents into it.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

class OffScreenDrawable {
    Image image;
    Graphics g;
    int width, height;
    int scaled_width, scaled_height;
    GraphicsPlane _graphicsPlane;
    
    /** Constructs a new OffScreenDrawable.
    */

    public OffScreenDrawable(int maxx, int maxy,GraphicsPlane graphicsPlane) {
		width = maxx;
		scaled_width = maxx;
		height = maxy;
		scaled_height = maxy;
		_graphicsPlane = graphicsPlane;
		// A zero width or height creates no image or Graphics, so resize then has nothing to rescale.
		if (maxx * maxy != 0) {
			Transform xform =
				_graphicsPlane.getTransform();
			if (xform != null) {
				// The corner point is transformed to turn logical extents into pixel extents. With
				// no transform, the scaled size equals the logical size.
				Point p = new Point(maxx, maxy);
				xform.calculate(p);
				scaled_width = p.x;
				scaled_height = p.y;
			}
			Component comp = _graphicsPlane.getVisualComponent();
			image =
				comp.createImage(scaled_width, scaled_height);
			g = image.getGraphics();
			g.setColor(comp.getBackground());
			g.fillRect(0, 0, scaled_width, scaled_height);
		}
	}
    
    /**
    * resize the buffered graphics to the graphics plane size.
    *
    */
    
    public void resize() {
		if (width * height == 0) {
			return;
		}
		Transform xform =
			_graphicsPlane.getTransform();
		if (xform != null) {
			Point p = new Point(width, height);
			xform.calculate(p);
			scaled_width = p.x;
			scaled_height = p.y;
		}
		Image oldImage = image;
		Component comp = _graphicsPlane.getVisualComponent();
		image = comp.createImage(scaled_width, scaled_height);
		// The old Graphics is released before being replaced. oldImage stays referenced until its
		// contents are scaled into the new image.
		g.dispose();
		g = this.image.getGraphics();
		Image tmpImage =
			oldImage.getScaledInstance(scaled_width, scaled_height, Image.SCALE_FAST);
		g.drawImage(tmpImage, 0, 0, comp);
	}
    
    public String toString() {
        return "OffScreenDrawable: scaled Width - " + scaled_width 
                        + ", scaled_height - " + scaled_height;
	}
}
