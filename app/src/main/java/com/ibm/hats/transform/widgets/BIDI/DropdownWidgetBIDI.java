/*
 * Renders a dropdown through DropdownWidget and adjusts its direction and text for bidirectional
 * screens. drawHTML must run first: it reads the screen orientation and the code-page options from
 * the context into fields, then derives the element direction and the direction mark before
 * handing off to the superclass. insertDir and convertBidi read only those fields, so until
 * drawHTML runs they see the empty-string defaults for dirAttribute and dirMarker. Option text
 * gets the Arabic data exchange on code page 420, then the shared HTMLWidgetUtilities.convertBidi
 * step.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.DropdownWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

public class DropdownWidgetBIDI extends DropdownWidget {
	private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.DropdownWidgetBIDI"; //$NON-NLS-1$

  private String dirMarker = ""; //$NON-NLS-1$
  private int codepage;
  private boolean isSymmetricSwapping;
  private boolean isNumericSwapping;
  private String arabicOrientation;
  private String dir;
 
  private String dirAttribute = ""; //$NON-NLS-1$
  private String screenOrientation;
  
  private boolean isIE = true;

  public DropdownWidgetBIDI(ComponentElement[] element,
			   Properties properties) {
    super(element, properties);
  } 

  protected boolean renderTable() {
   return true;
  }
  
  public void insertDir(HTMLElement element) {
    element.setDir(dirAttribute);
  }

  public StringBuffer drawHTML() {
    isIE = HTMLWidgetUtilities.isIE(contextAttributes);
    boolean inStudio = false;
	if (contextAttributes instanceof StudioContextAttributes) {
	  inStudio = ((StudioContextAttributes) contextAttributes).isInStudio();
	}
	// The studio preview takes its orientation from "screen_orientation"; outside the studio it
	// comes from "runtimeRTL".
	if (inStudio) {
	  screenOrientation = (String)
	  getContextAttribute("screen_orientation"); //$NON-NLS-1$
	}
	else {
	  screenOrientation = (String)
	  getContextAttribute("runtimeRTL");	
	}  
	codepage = contextAttributes.getCodePage();
	if (codepage == 420) {
 	  isSymmetricSwapping = ((Boolean) getContextAttribute(
	     "symmetricSwapping")).booleanValue(); //$NON-NLS-1$
	  isNumericSwapping = ((Boolean) getContextAttribute(
	     "numericSwapping")).booleanValue(); //$NON-NLS-1$

      arabicOrientation = (String)
	  getContextAttribute(
		  "arabicOrientation"); //$NON-NLS-1$
	 
	  // dir is used only by convertBidi's code page 420 branch and is the opposite of the screen
	  // orientation when "dirText" is set; for example, "rtl" with "dirText" gives "ltr".
	  if (settings.containsKey("dirText")) { //$NON-NLS-1$
		dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";  //$NON-NLS-1$  //$NON-NLS-2$
	  } else {
		dir = screenOrientation;
     }	 
	}
	// Exclusive or: exactly one of "dir" and "dirWidget" flips the element direction, while both
	// or neither keep the screen orientation; for example, "rtl" with only "dirWidget" gives
	// "ltr".
	if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) { //$NON-NLS-1$ //$NON-NLS-2$
	  dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl"; //$NON-NLS-1$ //$NON-NLS-2$
	}
    else {
	  dirAttribute =  screenOrientation;
	}
	
	// U+202E forces right-to-left display and U+202D forces left-to-right; the mark is handed to
	// HTMLWidgetUtilities.convertBidi with each converted string.
	dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D";  //$NON-NLS-1$   //$NON-NLS-2$
 
	return super.drawHTML();
  }
  
  public String convertBidi(String data, boolean isEvent) {
    if (data == null)
		return null;

	// Null returns null before either step; the Arabic exchange runs first, so the shared
	// conversion receives already exchanged text.
	if (codepage == 420) {
	  data = HTMLElementBIDIFactory.ArabicDataExchange(
							data, dir.equals("ltr"), arabicOrientation, //$NON-NLS-1$
							dir.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
							dir.equals("rtl") && isNumericSwapping, //$NON-NLS-1$
							settings.containsKey("dirText"), //$NON-NLS-1$
							contextAttributes);
	}
    return HTMLWidgetUtilities.convertBidi(data, contextAttributes, isEvent,
		  dirMarker, settings, screenOrientation, codepage);
  }
 
}
