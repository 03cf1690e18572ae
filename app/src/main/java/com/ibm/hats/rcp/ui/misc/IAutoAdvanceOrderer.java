package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IAutoAdvanceOrderer {

   final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

   /** 
    * This method should be used to lay out the controls in the necessary
    * order.
    * 
    * @param baseComposite Composite that contains controls to be autoadvanced.
    */
   void init(Composite baseComposite);
   
   /** 
    * Returns the control that should have focus placed on it after the
    * given control in the autoadvance order.
    * 
    * @param currentControl Control to move onto the next one. 
    * @return next Control
    */
   Control getNext(Control currentControl);
}
