/*
 * Tells an application keypad which actions to show, such as disconnect, reset, refresh or reverse
 * screen, and which extra keypad keys to display.
 */
package com.ibm.hats.rcp.ui.misc;

public interface IApplicationKeypadDisplayInfo{
   final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
   boolean isToggleKeyboardVisible();
   boolean isDefaultVisible();
   boolean isDisconnectVisible();
   boolean isResetVisible();
   boolean isRefreshVisible();
   boolean isKeypadVisible();
   boolean isReverseScreenVisible();
   void setReverseScreenVisible(boolean reverseScreen);
   KeypadKey[] getOtherKeysToDisplay();
   void setOtherKeysToDisplay(KeypadKey[] keys);
}
