/*
 * Provides a screen-recognition composite whose screen area is a CapturedScreenSelectionComposite
 * and whose enabled state is passed on to its child composites. The constructor hands the parent,
 * the advanced flag and the code page to ScreenRecoComposite unchanged.
 */
package com.ibm.hats.studio.composites;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

public class EndScreenRecoComposite extends ScreenRecoComposite implements SelectionListener {

   public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
   
   static public final String CLASS_NAME = "com.ibm.hats.studio.composites.EndScreenRecoComposite" ;//$NON-NLS-1$

   public EndScreenRecoComposite(Composite parent, boolean showAdvanced, int codePage) {

	   super( parent, showAdvanced, codePage );

   }

   /**
    * Creates the CapturedScreenSelectionComposite for the screen area
    * if it does not exist yet
    */
   @Override
   protected void createScreenArea() {

 	   // The null check means repeated calls keep the existing screen area instead of building a
 	   // second one. The flags and the 8 are fixed arguments with no per-instance variation.
 	   if ( screenComposite == null ) {
		   screenComposite = new CapturedScreenSelectionComposite( this, 
                                                                   true, 
                                                                   8, 
                                                                   true, 
                                                                   false, 
                                                                   true, 
                                                                   false,
                                                                   false, 
                                                                   true );
	   }

   }

   public void widgetDefaultSelected(SelectionEvent e) { /* nop */ }

	/**
	 * Selection events are accepted and ignored, so registering this composite as a listener has
	 * no effect.
	 */
	public void widgetSelected(SelectionEvent e) {

	}

	@Override
	public void setEnabled(boolean enabled) {
       super.setEnabled( enabled );
       // Each child follows this composite's enabled flag only if it exists; a child that is still
       // null is skipped.
       if (recoComposite!=null) {
          recoComposite.setEnabled(enabled);  
       }  
       if (screenComposite!=null) {
           screenComposite.setEnabled(enabled);  
       }  
	}
}
