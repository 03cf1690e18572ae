package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.FieldWidget;

import java.util.Properties;

/**
 * BIDI variant of FieldWidget.
 * This class is the HTML Field built by the transform.
 * It sets up the text and widget orientation before drawing the Field in HTML.
 *
 */

public class FieldWidgetBIDI extends FieldWidget {
  
  private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.FieldWidgetBIDI";//$NON-NLS-1$
  private String screenOrientation;
 
  private String runtimertl = null;
  private boolean isruntime = false;
  
  /**
   * @param element
   * @param properties
   */
  public FieldWidgetBIDI(ComponentElement[] element,
		    Properties properties) {
	super(element, properties);
   }

  /**
   * Uses the runtime text orientation when scripting is enabled outside Studio, and
   * "screen_orientation" otherwise.
   */
  public StringBuffer drawHTML() {
	 
	  
	codepage = contextAttributes.getCodePage();
    screenOrientation = new String((String) contextAttributes.get("screen_orientation"));//$NON-NLS-1$

    // Unlike the other BIDI widgets, this reads both swapping flags for every codepage, so they
    // must be present as Booleans.
    isSymmetricSwapping = ((Boolean) contextAttributes.get(
    	     "symmetricSwapping")).booleanValue(); //$NON-NLS-1$
	isNumericSwapping = ((Boolean) contextAttributes.get(
	     "numericSwapping")).booleanValue(); //$NON-NLS-1$
	
    // When "arabicOrientation" is absent, the field keeps whatever value it already had.
    if (contextAttributes.get("arabicOrientation") != null) { //$NON-NLS-1$
      arabicOrientation = new String((String) contextAttributes.get("arabicOrientation")); //$NON-NLS-1$
	}	
	
	runtimertl = contextAttributes.getRuntimeTextOrientation();

	if ( !contextAttributes.isScriptingDisabled() && !(contextAttributes instanceof StudioContextAttributes && ((StudioContextAttributes)contextAttributes).isInStudio()) ) {
      isruntime = true;
    }
 
    isInsideVCTView = contextAttributes.isInVCTContext();
	
	dir= new String("");//$NON-NLS-1$
	if(isruntime){
		dir = new String(runtimertl);
	}
	else{
		dir = new String(screenOrientation);
	}
	
    if (settings.containsKey("dirText")) { //$NON-NLS-1$
	dirText = (dir.equals("ltr")) ? "rtl" : "ltr";   //$NON-NLS-1$   //$NON-NLS-2$
    }
    else{
    	dirText = new String(dir);  
    }
    
    /* value for style="direction"-- only "ltr" or "rtl" are allowed */
    ScreenOrient = (dir.equals("ltr")) ? "ltr" : "rtl"; //$NON-NLS-1$   //$NON-NLS-2$
    
	// ScreenOrient was taken before this flip. The style direction therefore follows the text
	// direction, while dir follows dirWidget.
	if (settings.containsKey("dirWidget")) { //$NON-NLS-1$
	  dir = dir.equals("ltr") ? "rtl" : "ltr";  //$NON-NLS-1$  //$NON-NLS-2$
	} 
	
     // reversed is set only when exactly one flag is present; dirText and dirWidget together
     // cancel out. This method never sets it back to false.
     if (settings.containsKey("dirText") ^ settings.containsKey("dirWidget")) { //$NON-NLS-1$ //$NON-NLS-2$
	   reversed = true;
	 } 
    
    return super.drawHTML();    
  }
}
