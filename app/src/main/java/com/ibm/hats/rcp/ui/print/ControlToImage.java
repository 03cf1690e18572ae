/*
 * Wraps a control so that getImage reads its current size and passes the control, width and height
 * to the subclass's getImage, returning null instead when either dimension is zero or negative.
 */
package com.ibm.hats.rcp.ui.print;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

public abstract class ControlToImage {

	public static final String COPYRIGHT = 
		"© Copyright IBM Corp. 2007, 2011.";

	public static final String CLASS_NAME = "com.ibm.hats.rcp.ui.print.ControlToImage";
	
    private Control baseControl = null;

    public ControlToImage(final Control aControl){
        baseControl = aControl;
    }

    public Image getImage() {
        Point size = baseControl.getSize();
        int width = size.x;
        int height = size.y;
        Image image = null;
        if (width > 0 && height > 0) { // skip creating image if window is collapsed
            image = getImage(baseControl, width, height);
        }
        return image;
    }

    /**
     * Subclasses render the image here; it is only called with a positive width and height.
     */
    abstract protected Image getImage(final Control control, final int width, final int height);
}
