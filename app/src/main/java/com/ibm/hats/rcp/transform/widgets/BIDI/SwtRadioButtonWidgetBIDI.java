package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.widgets.SwtRadioButtonWidget;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Implements redrawing of a "button on/off" widget on the workstation.
 */
public class SwtRadioButtonWidgetBIDI extends SwtRadioButtonWidget
{
	
   private static final String COPYRIGHT = "© Copyright Sample Software Co. 2007, 2011."; //$NON-NLS-1$
	
   /**
    * SwtRadioButtonWidgetBIDI constructor.
    * 
    * @param componentElements The instance of ComponentElement in the current
    *        conversational state.
    */
   public SwtRadioButtonWidgetBIDI(ComponentElement[] componentElements,
         Properties settings)
   {
      super(componentElements, settings);
   }

   /**
    * Implements creation of the widget on the workstation.
    * 
    * @param parent The composite in which to create the widget.
    */
   public Control[] drawSwt(Composite parent)
   {      
      // Assumes settings and the default "captionSource" are not null.
      String captionSource = settings.getProperty(
              "captionSource", 
              defaults.getProperty("captionSource"));
      if (captionSource.equals("COMPONENT")) {
         return super.drawSwt(parent); 
      }
      else {
          // Any caption source other than COMPONENT marks the settings as "logical" before
          // drawing; the entry stays in the shared settings for later draws.
          settings.put("logical", new Object());

          return super.drawSwt(parent); 
      }
   }
}
