package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * Base for button widgets; it holds the caption type and the layout property names.
 */
public abstract class AbstractButtonWidget extends Widget implements IContextDependent {
   
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
	
   public static final String CLASS_NAME = AbstractButtonWidget.class.getName(); //NLS_EXCLUDE
   
   /**
    * Constructs an AbstractButtonWidget
    */
   public AbstractButtonWidget(ComponentElement[] componentElements, Properties settings) {
      super(componentElements, settings);
   }

   /**
    * Returns true if the specified property is allowed. Layout, separator and columns per row
    * are hidden in the wizard for function key components in default rendering.
    */
   public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
      if (ContextAttributes.anyLogging) {
		 try {
			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "isPropertyAllowed", new Object[] { name, contextAttributes });
		 } catch (Exception e) {
		 }
      }

      boolean ret = true;
      
      boolean inWizard = false;
      if (contextAttributes instanceof StudioContextAttributes)
         inWizard = ((StudioContextAttributes)contextAttributes).isInWizard();
      boolean inDefaultRendering = contextAttributes.isInDefaultRendering();
      boolean isFunctionKeyComponent = false;
      try {
         String componentClassName = (String)contextAttributes.get("componentClassName");
         if (componentClassName != null) {
            ClassLoader cl = contextAttributes.getClassLoader();
            // The class is loaded without initialization; any lookup failure leaves
            // isFunctionKeyComponent false.
            java.lang.Class c = java.lang.Class.forName(componentClassName, false, cl != null ? cl : getClass().getClassLoader());
            // This is true for FunctionKeyComponent or one of its supertypes, not for its
            // subclasses.
            isFunctionKeyComponent = c.isAssignableFrom(FunctionKeyComponent.class);
         }
      } catch (Exception e) {}

      // The layout, separator and columnsPerRow properties are hidden together only in the wizard,
      // for a function key component, in default rendering.
      if (inWizard && isFunctionKeyComponent && inDefaultRendering) {         
    	  if (
    		  name.equals(PROPERTY_LAYOUT) 
    		  || name.equals(PROPERTY_SEPARATOR)
    		  || name.equals(PROPERTY_COLUMNS_PER_ROW) 
    	  )
    		  ret = false;
      }

      if (ContextAttributes.anyLogging) {
		 try {
		 	((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(ret));
		 } catch (Exception e) {}
      }

      return ret;
   }

   /**
    * Returns true if this Widget is allowed in the current context described by the
    * contextAttributes parameter; this widget is allowed in every context.
    *
    * @param contextAttributes Attributes describing the current context, including the
    * client rendering type.
    * @return always true.
    */
   public boolean isAllowed(ContextAttributes contextAttributes) {
      return true;
   }
   
   
   /**
    * Sets the input settings for this widget.
    * @param settings an instance of java.util.Properties containing the properties to
    * be applied to this widget.
    */
   public void setSettings(Properties settings) {
      super.setSettings(settings);
      // With null settings the caption type keeps its previous value, which may still be null.
      if (settings != null) {
          // retrieve caption type
          captionType = settings.getProperty(PROPERTY_CAPTION_TYPE, CAPTION_TYPE_DESCRIPTION);
          // BOTH and DESCRIPTION are matched ignoring case, but TOKEN must match exactly. For
          // example, "token" falls back to DESCRIPTION while "both" is kept as written.
          if (!captionType.equalsIgnoreCase(CAPTION_TYPE_BOTH) && !captionType.equalsIgnoreCase(CAPTION_TYPE_DESCRIPTION) && !captionType.equals(CAPTION_TYPE_LEADING_TOKEN))
             captionType = CAPTION_TYPE_DESCRIPTION;
      }
   }

   public static final String PROPERTY_CAPTION_TYPE = "captionType";
   
   public static final String PROPERTY_LAYOUT = "layout";
   public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
   public static final String PROPERTY_SEPARATOR = "separator";

   protected String captionType; 
   public static final String CAPTION_TYPE_LEADING_TOKEN = "TOKEN";
   public static final String CAPTION_TYPE_DESCRIPTION = "DESCRIPTION";
   public static final String CAPTION_TYPE_BOTH = "BOTH";

   public static final String LAYOUT_TABLE = "TABLE";
   public static final String LAYOUT_SEPARATED = "SEPARATED";
}
