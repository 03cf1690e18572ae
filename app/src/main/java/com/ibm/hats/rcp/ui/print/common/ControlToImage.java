package com.ibm.hats.rcp.ui.print.common;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

/**
 * Generic capture that copies pixels from the screen through a GC on the control.
 */
public class ControlToImage extends com.ibm.hats.rcp.ui.print.ControlToImage
{
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.rcp.ui.print.common.ControlToImage";

    /* 
     * Constructor 
     * - uses methods from com.ibm.hats.rcp.ui.print.ControlToImage
     */
    public ControlToImage(Control aControl)
    {
        super(aControl);
    }

    /* 
     * getImage: performs Control to Image conversion. subClasses should override
     *           this method when needing OS specific implementation of this process
     * - uses GC to get image of Control
     */
    protected Image getImage(Control theControl, int width, int height)
    {
        // perform Control to Image operation
        if ((width > 0) && (height > 0))
        {
            // A zero or negative size returns null, since an Image cannot be created with no area.
            Image aImage = new Image(theControl.getDisplay(), width, height);
            GC gc = new GC(theControl);
            // copyArea reads what is on screen, so parts of the control that are hidden or covered
            // show up as whatever lies over them.
            gc.copyArea(aImage, 0, 0);
            // The GC holds a native handle and must be disposed here; the image is returned to the
            // caller, who must dispose it.
            gc.dispose();
            return aImage;
        }
        return null;
    }
}
