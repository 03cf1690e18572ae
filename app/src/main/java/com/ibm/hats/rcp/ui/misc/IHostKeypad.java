package com.ibm.hats.rcp.ui.misc;

public interface IHostKeypad
{   
   final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
/**
    * Update the HostKeypad with the displayInfo
    * 
    * @param displayInfo new display info
    * @return true if visible and dirty
    */
   public boolean update(IHostKeypadDisplayInfo displayInfo);
   
   /**
    * Set the visibility.
    * 
    * @param visibility
    */
   public void setVisible(boolean visibility);
   
   /**
    * Validates whether the host keypad is visible or not.
    * 
    * @return true if the host keypad is visible
    */
   public boolean isVisible();
   
   /**
    * Validates whether the current information is different from what was previously displayed.
    * 
    * @return true if dirty
    */
   public boolean isDirty();
   
   /**
    * Reset the dirty flag
    */
   public void resetDirty();
}
