/*
 * Base checkbox widget that is allowed in every context and offers one property page. It hides the
 * columnsPerRow property under default rendering, and a null context counts as not default
 * rendering.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;

/**
 * Base Widget class which creates a checkbox to set or unset 
 * a field on the host.
 *
 */
public class AbstractCheckboxWidget extends Widget implements IContextDependent {
    
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
	
   /**
    * Constructs an AbstractCheckboxWidget
    */
   public AbstractCheckboxWidget(ComponentElement[] componentElements, Properties settings) {
      super(componentElements, settings);
   }   
   

   public int getPropertyPageCount() {
      return 1;
   }
   
   public boolean isAllowed(ContextAttributes contextAttributes) {
      return true;
   }

   public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
      boolean inDefaultRendering = contextAttributes != null && contextAttributes.isInDefaultRendering();
   
	  // Only the literal columnsPerRow key is hidden, and only under default rendering; a null
	  // name is always allowed.
	  if (inDefaultRendering && name != null && name.equals("columnsPerRow"))
	     return false;
	  else /* Always allow */
         return true;
   }

   
   /**
    * Setting keys for the values used when the box is selected or cleared.
    */
   public static final String PROPERTY_SELECT_VALUE = "selectValue";
   public static final String PROPERTY_DESELECT_VALUE = "deselectValue";
   
   protected String selectValue; 
   protected String deselectValue;
}
