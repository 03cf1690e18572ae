/*
 * Renders an input field through InputWidget with bidirectional handling. drawHTML reads the
 * orientation from "screen_orientation" in the studio or "runtimeRTL" at run time, and on code
 * page 420 also the swapping and Arabic orientation options, into fields. It then derives the
 * element direction and the direction mark before calling the superclass. insertDir and
 * convertBidi read these fields, so their results follow the most recent drawHTML call.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.InputWidget;

import java.util.Properties;

public class InputWidgetBIDI extends InputWidget { 

  private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.InputWidgetBIDI"; //$NON-NLS-1$
  
  private HTMLElementBIDIFactory htmlFactory;  
  private String dirAttribute = ""; //$NON-NLS-1$
  private String dirMarker = ""; //$NON-NLS-1$
  private String screenOrientation;
  private String inStudio;
  private int codepage;
  private boolean isSymmetricSwapping;
  private boolean isNumericSwapping;
  private String arabicOrientation;
  private String dir;
  
  public InputWidgetBIDI(ComponentElement[] element,
			   Properties properties) {
	super(element, properties);
  }  
	
  protected boolean renderTable() {
	return true;
  }
 
  public StringBuffer drawHTML() {

    boolean isStudio = false;

	if (contextAttributes instanceof StudioContextAttributes) {
	  isStudio = ((StudioContextAttributes) contextAttributes).isInStudio();
	}
	if (isStudio) {
	  screenOrientation = (String)
	  getContextAttribute("screen_orientation"); //$NON-NLS-1$
	} else {
	  screenOrientation = (String)
	  getContextAttribute("runtimeRTL");	//$NON-NLS-1$
	}
	 
	codepage = contextAttributes.getCodePage();
	if (codepage == 420) {
      isSymmetricSwapping = ((Boolean) getContextAttribute(
         "symmetricSwapping")).booleanValue(); //$NON-NLS-1$
      isNumericSwapping = ((Boolean) getContextAttribute(
         "numericSwapping")).booleanValue(); //$NON-NLS-1$

      arabicOrientation = (String) getContextAttribute(
         "arabicOrientation"); //$NON-NLS-1$
      // dir is used only in convertBidi's code page 420 branch; with "dirText" it is the opposite
      // of the screen, for example "ltr" gives "rtl".
      if (settings.containsKey("dirText")) { //$NON-NLS-1$
      	dir = screenOrientation.equals("ltr") ? "rtl" : "ltr"; //$NON-NLS-1$  //$NON-NLS-2$
      } else {
        dir = screenOrientation;
      }
    } 
    // Exclusive or: exactly one of "dir" and "dirWidget" flips the attribute, while both or
    // neither keep the screen orientation; for example, "rtl" with both set stays "rtl".
    if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) { //$NON-NLS-1$ //$NON-NLS-2$
      dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl"; //$NON-NLS-1$ //$NON-NLS-2$
	} else {
      dirAttribute = screenOrientation;
	}
	
	// U+202E (right-to-left override) for "rtl", otherwise U+202D (left-to-right override); the
	// mark is passed on to the shared conversion.
	dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D";  //$NON-NLS-1$ //$NON-NLS-2$

    return super.drawHTML();
  }
  
  public void insertDir(HTMLElement element) {
	element.setDir(dirAttribute);
  }

  public String convertBidi(String data, boolean isEvent) {
	// Null is returned at once, so neither the Arabic exchange nor HTMLWidgetUtilities.convertBidi
	// sees it.
	if (data == null) {
	  return null;
	}

    if (codepage == 420) {
      data = HTMLElementBIDIFactory.ArabicDataExchange(
						data, dir.equals("ltr"), arabicOrientation, //$NON-NLS-1$
						dir.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
					  	dir.equals("rtl") && isNumericSwapping, //$NON-NLS-1$
						settings.containsKey("dirText"), //$NON-NLS-1$
						contextAttributes);
    }
	// The shared conversion receives the possibly exchanged text together with isEvent, the mark,
	// the settings, the orientation and the code page, so any rule that depends on those values is
	// applied there.
	return HTMLWidgetUtilities.convertBidi(data, contextAttributes, isEvent,
		dirMarker, settings, screenOrientation, codepage);
  } 
}
