/*
 * Base input widget that is allowed in every context and declares the setting keys for input
 * rendering. isPropertyAllowed hides only the columns-per-row property, and only under default
 * rendering.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;

/**
 * Widget which transforms fields in host screens and converts them to text boxes in html
 *
 */
public class AbstractInputWidget extends Widget implements IContextDependent {
   
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
	
   /**
    * Constructs an AbstractInputWidget
    */

   public AbstractInputWidget(ComponentElement[] componentElements, Properties settings) {
      super(componentElements, settings);
   }

   public boolean isAllowed(ContextAttributes contextAttributes) {
      return true;
   }

   public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
      // A null context counts as not default rendering, so every property, including
      // columnsPerRow, is allowed then; a null name is also allowed.
      boolean inDefaultRendering = contextAttributes != null && contextAttributes.isInDefaultRendering();
   
	  // Hiding applies whether or not the studio wizard is open, unlike the table button widget,
	  // which also requires the wizard and a function key component.
	  if (inDefaultRendering && name != null && name.equals(PROPERTY_COLUMNS_PER_ROW))
	     return false;
	  else /* Always allow */
         return true;
   }

   public static final String PROPERTY_OVERRIDE_SIZE = "overrideSize";
   public static final String PROPERTY_SIZE = "size";
   public static final String PROPERTY_OVERRIDE_MAXLEN = "overrideMaxLen";
   public static final String PROPERTY_MAXLEN = "maxlen";
   public static final String PROPERTY_ADD_INPUTATTR = "addInputAttributes";
   public static final String PROPERTY_INPUT_ATTR = "addAttrString";
   /**
    * This key string matches the columns-per-row key of the button table and checkbox widgets, and
    * it is the only key isPropertyAllowed can reject.
    */
   public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
   public static final String PROPERTY_CAPTION_SOURCE = "captionSource";
   public static final String PROPERTY_CAPTION = "caption";
   public static final String PROPERTY_ENABLE_INPUT_RESTRICTIONS = "enableInputRestrictions";
   public static final String PROPERTY_ENABLE_CHECK_ATTRIBUTES = "enableCheckAttributes";
   public static final String PROPERTY_ENABLE_NUMERIC_LOCK = "enableNumericLock";
   public static final String PROPERTY_STRIP_UNDERLINES_ON_INPUTS = "stripUnderlinesOnInputs";
   public static final String PROPERTY_TRIM_SPACES_ON_INPUTS = "trimSpacesOnInputs";   
   public static final String PROPERTY_ELIMINATE_MAX_LENGTH = "eliminateMaxlengthInIdeographicFields";
   public static final String PROPERTY_READ_ONLY = "readOnly";
   
   public static final String SOURCE_COMPONENT = "COMPONENT";
   public static final String SOURCE_VALUE = "VALUE";
   
}
