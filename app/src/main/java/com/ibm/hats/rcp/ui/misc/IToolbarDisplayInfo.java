package com.ibm.hats.rcp.ui.misc;

public interface IToolbarDisplayInfo{
   
   final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
   
   /**
    * Text and icons, text only and icons only designations
    */
   final int DISPLAY_TEXT = 1;
   final int DISPLAY_IMAGE = 2;
   final int DISPLAY_BOTH = 3;

   /**
    * @return indicator for display as icons, text and icons or text only
    */
   public int getDisplayType();
   public boolean isToolbarVisible();
   public boolean shouldDisplayText();
   public boolean shouldDisplayImage();
   public boolean shouldDisplayBoth();
}
