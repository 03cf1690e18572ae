/*
 * Renders item-selection radio buttons through ISRadioButtonWidget with bidirectional direction,
 * layout and text handling. drawHTML resolves the screen orientation, the code-page options, the
 * element direction and the direction mark into fields before calling the superclass. insertDir,
 * appendBidiStyle and convertBidi read those fields, and dirAttribute and dirMarker stay empty
 * strings until drawHTML runs. convertBidi runs its own text pipeline rather than delegating to
 * HTMLWidgetUtilities.convertBidi.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.ISRadioButtonWidget;

import java.util.Properties;

public class ISRadioButtonWidgetBIDI extends ISRadioButtonWidget {
	private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.ISRadioButtonWidgetBIDI"; //$NON-NLS-1$

  private String dirMarker = ""; //$NON-NLS-1$
  private int codepage;
  private boolean isSymmetricSwapping;
  private boolean isNumericSwapping;
  private String arabicOrientation;
  private String dir;
  private String dirAttribute = ""; //$NON-NLS-1$
  private String screenOrientation;
  
  public ISRadioButtonWidgetBIDI(ComponentElement[] element,
			   Properties properties) {
    super(element, properties);
  } 

  public void insertDir(HTMLElement element) {
    element.setDir(dirAttribute);
  }
  
  public void appendBidiStyle(HTMLElement element)
  {
		// Browsers other than IE get a float toward the element's direction: "right" for "rtl" and
		// "left" for anything else, including the empty default.
		if (!HTMLWidgetUtilities.isIE(contextAttributes))
		{
			String align = dirAttribute.equals("rtl") ? "right" : "left";
			element.appendStyle("float: " + align + ";");
		}
  }
  
  public StringBuffer drawHTML() {
    boolean inStudio = false;
	if (contextAttributes instanceof StudioContextAttributes) {
	  inStudio = ((StudioContextAttributes) contextAttributes).isInStudio();
	}
	if (inStudio) {
	  screenOrientation = (String)
	  getContextAttribute("screen_orientation"); //$NON-NLS-1$
	}
	else {
	  // Outside the studio the orientation comes from "runtimeRTL" instead of
	  // "screen_orientation".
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
	 
	  // dir is read only by convertBidi's code page 420 branch; "dirText" turns an "ltr" screen
	  // into "rtl" and anything else into "ltr".
	  if (settings.containsKey("dirText")) { //$NON-NLS-1$
		dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";  //$NON-NLS-1$  //$NON-NLS-2$
	  } else {
		dir = screenOrientation;
     }	 
	}
	// Exclusive or: exactly one of "dir" and "dirWidget" flips the direction, while both or
	// neither keep the screen orientation; for example, "ltr" with only "dir" gives "rtl".
	if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) { //$NON-NLS-1$ //$NON-NLS-2$
	  dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl"; //$NON-NLS-1$ //$NON-NLS-2$
	}
    else {
	  dirAttribute =  screenOrientation;
	}
	
	// U+202E (right-to-left override) for "rtl", otherwise U+202D (left-to-right override).
	dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D";  //$NON-NLS-1$   //$NON-NLS-2$
 
	return super.drawHTML();
  }
  
  public String convertBidi(String data, boolean isEvent) {
    if (data == null)
		return null;
		
	StringBuffer sb;
	// The steps run in this order: the Arabic exchange on code page 420, or symmetric swapping of
	// right-to-left text on other code pages; then reversal when "dirText" is set; then the mark
	// is prepended; then HandleRTLReplacement runs over the whole result, mark included.
	if (codepage == 420)
	{
		String convData = HTMLElementBIDIFactory.ArabicDataExchange(data,
							dir.equals("ltr"), arabicOrientation,
							dir.equals("rtl") && !isSymmetricSwapping,
							dir.equals("rtl") && isNumericSwapping,
							settings.containsKey("dirText"),
							contextAttributes);
		sb = new StringBuffer(convData);
	}
	else
	{
		sb = new StringBuffer(data);
	}

	// Bidi strings  
	if (codepage != 420)
	{
		if (screenOrientation.equals("rtl"))
		{
			HTMLWidgetUtilities.doSymSwap(sb);
		}
	}
	
	if (settings.containsKey("dirText"))
	{
		sb = HTMLWidgetUtilities.reverseWidget(sb, false);
	}
	
	data = dirMarker + sb.toString();
	data = HTMLWidgetUtilities.HandleRTLReplacement(data, false);

    return data;
  }
 
}
