/*
 * Contract for an application keypad that is updated from keypad and toolbar display info and
 * tracks its visibility and a dirty flag.
 */
package com.ibm.hats.rcp.ui.misc;

public interface IApplicationKeypad
{
   final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$    
   boolean update(IApplicationKeypadDisplayInfo aInfo, IToolbarDisplayInfo toolbarInfo);
   void setVisible(boolean aIsVisible);
   boolean isVisible();
   boolean isDirty();
   void resetDirty();
}
