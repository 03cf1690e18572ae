package com.ibm.hats.rcp.ui.print.win32;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

/**
 * Win32 capture that asks the control to paint itself into the image, so covered or off-screen
 * parts are drawn too.
 */
public class ControlToImage extends com.ibm.hats.rcp.ui.print.ControlToImage
{
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.rcp.ui.print.win32.ControlToImage";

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
     * - uses GC and lowest level WM_PRINT message (can be used on textbox, listbox, mlt etc..)
     */
    protected Image getImage(Control theControl, int width, int height)
    {
        // perform Control to Image operation
        // WM_PRINT only available on Win32
        
        if ((width > 0) && (height > 0))
        {
            Image aImage = new Image(theControl.getDisplay(), width, height);
            int uMsg = 0x0317; // WM_PRINT
            long wParam;
            int lParam;
            // These are the Win32 PRF_ flags for WM_PRINT: non-client area, client area,
            // background erase and child windows.
            int PRF_NONCLIENT = 2;
            int PRF_CLIENT = 4;
            int PRF_ERASEBKGND = 8;
            int PRF_CHILDREN = 16;

            // Taken together (2|4|8|16 = 30), the control paints its frame, background, contents
            // and children into the device context.
            lParam = PRF_CLIENT | PRF_NONCLIENT | PRF_CHILDREN | PRF_ERASEBKGND;
            GC gc = new GC(aImage);
            // wParam takes the image's device context, so the control's painting goes into the
            // image and not onto the screen.
            wParam = gc.handle;
            // The win32 OS class is reached by reflection, so this compiles with any SWT fragment.
            try { Class.forName("org.eclipse.swt.internal.win32.OS").getMethod("SendMessage", long.class, int.class, long.class, long.class).invoke(null, Long.valueOf(theControl.handle), Integer.valueOf(uMsg), Long.valueOf(wParam), Long.valueOf(lParam)); } catch (Exception e) { }
            // The GC must be disposed only after SendMessage returns, because the message draws
            // synchronously into its handle.
            gc.dispose();
            return aImage;
        }
        return null;
    }
}
