/*
 * Attributes-view folder for a HATS Render node, building a RenderPage for each page it creates.
 */
package com.ibm.hats.studio.pdext.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.hats.studio.pdext.attrview.pages.RenderPage;

public class RenderFolder extends HTMLFolder
{
    public static final String Copyright           = "\u00a9 Copyright Example Vendor 2007, 2013.";
    public static final String CLASS_NAME          = "com.ibm.hats.studio.pdext.attrview.RenderFolder";
    
    /**
     * Ignores the descriptor and returns a fresh RenderPage on every call.
     */
    protected HTMLPage createPage(HTMLPageDescriptor descriptor)
    {
        return new RenderPage();
    }

    public void updateControl() {
        super.updateControl();
    }  
}
