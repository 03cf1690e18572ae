/*
 * Subclasses the ENPTUI scrollbar widget without overriding any methods, so all rendering comes
 * from EnptuiScrollbarWidget, and declares only a constructor.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.EnptuiScrollbarWidget;

import java.util.Properties;

/**
 * This is the Bidi renderer of the ENPTUI scrollbar widget.
 */
public class EnptuiScrollbarWidgetBIDI extends EnptuiScrollbarWidget
{
   private final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$
   
   private final static String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI,EnptuiScrollbarWidgetBIDI"; //$NON-NLS-1$

   public EnptuiScrollbarWidgetBIDI(ComponentElement[] componentElement,
             Properties settings)
   {
       // Both arguments go unchanged to the parent constructor, and nothing else is set up here.
       super(componentElement, settings);
   }
}
