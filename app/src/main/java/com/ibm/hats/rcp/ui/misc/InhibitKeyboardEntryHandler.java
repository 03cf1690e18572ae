package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Attach as a verify listener to block all typing while input is inhibited.
 */
public class InhibitKeyboardEntryHandler implements VerifyListener
{

   private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

   /**
    * Handler for the verify event while input is inhibited
    * 
    * Function: Vetoes every text modification
    * 
    * @param e
    *           verify event
    */
   public void verifyText(VerifyEvent e)
   {
      // veto the change
      e.doit = false;
   }

}
