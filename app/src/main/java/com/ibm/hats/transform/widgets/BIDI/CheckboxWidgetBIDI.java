/*
 * Renders checkboxes with bidirectional text handling on top of the base checkbox widget. drawHTML
 * resolves the screen orientation and code page, and loads the Arabic swapping and orientation
 * options when the code page is 420. It then computes the dir attribute and direction marker and
 * delegates to the base drawHTML. insertDir and convertBidi use those values, so they assume
 * drawHTML has already run; renderTable is overridden to return true.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.CheckboxWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

/**
 * Displays checkbox(es)
 * 
 */
public class CheckboxWidgetBIDI extends CheckboxWidget {
    private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.CheckboxWidgetBIDI";
	
    private String dirMarker = "";
    private int codepage;
    private boolean isSymmetricSwapping;
    private boolean isNumericSwapping;
    private String arabicOrientation;
    private String dir;
    private String dirAttribute = "";
    
    private String screenOrientation;
    
    public CheckboxWidgetBIDI(ComponentElement[] componentElements, Properties settings) {
    	super(componentElements, settings);
    }
    
	/**
	 * setup the screen orientation etc and then call the base class drawHTML
	 */
	public StringBuffer drawHTML() {
        boolean inStudio = false;
        
        // Studio mode requires a StudioContextAttributes that reports isInStudio; only then is
        // screen_orientation used.
        if ((contextAttributes instanceof StudioContextAttributes) && ((StudioContextAttributes) contextAttributes).isInStudio())
            inStudio = true;

        if (inStudio) {
            screenOrientation = (String) getContextAttribute("screen_orientation");
        } else {
            // The runtime orientation comes from the runtimeRTL attribute; like the studio value,
            // it must be non-null, because equals is called on it.
            screenOrientation = (String) getContextAttribute("runtimeRTL");
        }
        codepage = contextAttributes.getCodePage();
        // For codepage 420, the symmetricSwapping and numericSwapping attributes must be present
        // Booleans, and dir is the screen direction, inverted when dirText is set (rtl becomes
        // ltr).
        if (codepage == 420) {
            isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue();
            isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue();
            arabicOrientation = (String) getContextAttribute("arabicOrientation");
            
            if (settings.containsKey("dirText")) {
                dir = (screenOrientation.equals("ltr") ? "rtl" : "ltr");
            }
            else {
                dir = screenOrientation;
            }
        }
        
        // Let's check the dir
        if (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))
        {
            // When exactly one of dir and dirWidget is present, the attribute is flipped against
            // the screen; when neither or both are present, it keeps the screen orientation.
            dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
        }
        else {
            //means dir=ltr and widget=ltr, OR dir=rtl and widget=rtl
            dirAttribute = screenOrientation;
        }
        
    	// The override marker chosen here is what convertBidi prefixes to text, so it must be set
    	// before any text is converted.
    	dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
    	return super.drawHTML(); 		
  }

	protected boolean renderTable() { return true; }
	
	public void insertDir(HTMLElement htmlElement){
   	htmlElement.setDir(dirAttribute);
	}

    /**
     * Convert text to bidi; Arabic data exchange applies to codepage 420 only
     */
  public String convertBidi(String text, boolean isCaption) {
   	// Only codepage 420 text gets Arabic data exchange here; all non-null text then goes to the
   	// shared convertBidi with the caption flag.
   	if (text == null) {
		return null;
	} else if(codepage == 420) {
 		text = HTMLElementBIDIFactory.ArabicDataExchange(text, 
   		    		 dir.equals("ltr"), 
   		    		 arabicOrientation,
   		    		 dir.equals("rtl") && !isSymmetricSwapping,
   		    	     dir.equals("rtl") && isNumericSwapping,
   		    	     settings.containsKey("dirText"),
   		    	     contextAttributes);
	}
   	return HTMLWidgetUtilities.convertBidi(text, contextAttributes, isCaption, dirMarker, settings, screenOrientation, codepage);
  }    

}
