/*
 * Base for button widgets laid out in a table. setSettings reads the columns-per-row setting into
 * a protected field that is kept at 1 or more. isPropertyAllowed hides that setting in the studio
 * wizard when the component being configured is a function key component under default rendering.
 * isAllowed accepts every context.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.logging.Logger;

public abstract class AbstractButtonTableWidget extends Widget implements IContextDependent {
   
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
	
   /**
    * Constructs an AbstractButtonTableWidget
    */
   public AbstractButtonTableWidget(ComponentElement[] componentElements, Properties settings) {
      super(componentElements, settings);
   }

   /**
    * @see com.ibm.hats.common.IContextDependent#isPropertyAllowed(String, ContextAttributes)
    */
   public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
      // Logging failures, including a missing hsrLogger entry or one that is not a Logger, are
      // swallowed so they never change the answer.
      if (ContextAttributes.anyLogging) {
		 try {
			((Logger) contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget", "isPropertyAllowed", new Object[] { name, contextAttributes });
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
         // The class is loaded without initialization, from the context's loader or else this
         // widget's. Any failure, such as an unknown class or a value that is not a String, leaves
         // the flag false, so the property stays allowed. The test is true when the named class is
         // FunctionKeyComponent or one of its supertypes.
         String componentClassName = (String)contextAttributes.get("componentClassName");
         if (componentClassName != null) {
            ClassLoader cl = contextAttributes.getClassLoader();
            java.lang.Class c = java.lang.Class.forName(componentClassName, false, cl != null ? cl : getClass().getClassLoader());
            isFunctionKeyComponent = c.isAssignableFrom(FunctionKeyComponent.class);
         }
      } catch (Exception e) {}

      // All three conditions must hold; outside the wizard or outside default rendering every
      // property is allowed.
      if (inWizard && isFunctionKeyComponent && inDefaultRendering) {         
    	  if (name.equals(PROPERTY_COLUMNS_PER_ROW))
    		  ret = false;    	  
      }

      if (ContextAttributes.anyLogging) {
		 try {
		 	((Logger) contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget", "isPropertyAllowed", new Boolean(ret));
		 } catch (Exception e) {}
      }

      return ret;
   }
   
   /**
    * @see com.ibm.hats.common.IContextDependent#isAllowed(ContextAttributes)
    */
   public boolean isAllowed(ContextAttributes contextAttributes) {
      boolean allowed = true;
      return allowed;
   }
   
   /**
    * Sets the input settings for this widget.
    * @param newSettings an instance of java.util.Properties containing the properties to
    * be applied to this widget.
    */
   public void setSettings(Properties newSettings) {
      super.setSettings(newSettings);    
	  // The default is 1, and zero or negative values are clamped, so "0" and "-3" both yield one
	  // column per row.
	  columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);
	  if(columnsPerRow <= 0)
		  columnsPerRow = 1;
   }

   /**
    * Widget properties
    */
   public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
   protected int columnsPerRow;

}
