package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.components.URLComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * Base widget which renders components as hyperlinks.
 *
 */
public abstract class AbstractLinkWidget extends Widget implements IContextDependent {
   
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
	
   public static final String CLASS_NAME = AbstractLinkWidget.class.getName(); //NLS_EXCLUDE
    
   /**
    * Constructs an AbstractLinkWidget
    */
   public AbstractLinkWidget(ComponentElement[] componentElements, Properties settings) {
      super(componentElements, settings);
   }

   /**
    * Returns true if the specified property is allowed. Layout related properties are hidden
    * in the wizard for function key components in default rendering and for URL components;
    * the target property is only allowed for URL components.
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
       boolean isUrlComponent = false;
       try {
    	   String componentClassName = (String)contextAttributes.get("componentClassName");
    	   if (componentClassName != null) {
    		   ClassLoader cl = contextAttributes.getClassLoader();
    		   // The class is loaded without initialization; any failure leaves both flags false.
    		   java.lang.Class c = java.lang.Class.forName(componentClassName, false, cl != null ? cl : getClass().getClassLoader());
    		   // Each check is true for the named class itself or one of its supertypes, not for
    		   // subclasses.
    		   isFunctionKeyComponent = c.isAssignableFrom(FunctionKeyComponent.class);
    		   isUrlComponent = c.isAssignableFrom(URLComponent.class);
    	   }
       } catch (Exception e) {}

       // The function key case takes priority: URL component rules apply only when the function
       // key rule does not match.
       if (inWizard && isFunctionKeyComponent && inDefaultRendering) {
    	   if (
               name.equals("layout")
               || name.equals("separator")
               || name.equals("columnsPerRow")
    	   )
    		   ret = false;
       } else if (inWizard && isUrlComponent) {
    	   if (
               name.equals("layout")
               || name.equals("separator")
               || name.equals("columnsPerRow")
               || name.equals("captionType")
               || name.equals("**separator**") //NLS-1 //$NON-NLS-1$
   	   )
                ret = false;
       }

       // This check runs whatever the context, so target is hidden whenever the component class is
       // unknown or not URLComponent-compatible.
       if (name.equals(PROPERTY_TARGET) && !isUrlComponent) {
    	   ret = false;
       }
       
       if (ContextAttributes.anyLogging) {
		   try {
		   	((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(ret)); //$NON-NLS-1$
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
      if (settings != null) {
          // retrieve caption type
          captionType = settings.getProperty("captionType", "BOTH");
          // Any value that is not recognised falls back to BOTH, unlike the button widgets, which
          // fall back to DESCRIPTION. TOKEN must match exactly, including case.
          if (!captionType.equalsIgnoreCase("BOTH") && !captionType.equalsIgnoreCase("DESCRIPTION") && !captionType.equals("TOKEN"))
             captionType = "BOTH";
      }
   }

   public static final String PROPERTY_TARGET = "target";

   protected String captionType;

   /**
    * to set field codepage 
    */
   protected int codepage=31; 
   
   /**
    * to set whether the field is BIDI field
    */
   protected boolean isBIDI=false; 
   
   /**
    * to set field dir
    */
   protected String dir=null; 
}
