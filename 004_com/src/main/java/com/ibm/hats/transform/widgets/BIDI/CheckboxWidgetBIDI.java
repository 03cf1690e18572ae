/*
 * Adds bidirectional handling to CheckboxWidget. drawHTML fills the orientation, override mark,
 * codepage, Arabic flags and table direction fields before delegating to the superclass. insertDir
 * and convertBidi only read those fields, so calling them before drawHTML leaves them working with
 * the defaults or with the previous render's values.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.CheckboxWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

public class CheckboxWidgetBIDI extends CheckboxWidget {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$
	// directional override mark prefixed to converted text
	private String dirMarker;
	private int codepage;
    private boolean isSymmetricSwapping;
    private boolean isNumericSwapping;
    private String arabicOrientation;
    private String dir;
	
    //BIDI
	private String dirAttribute =""; //$NON-NLS-1$
	private String screenOrientation;
	
	/**
	 * @param componentElement
	 * @param settings
	 */
	public CheckboxWidgetBIDI(ComponentElement[] componentElement,
			Properties settings) {
		super(componentElement, settings);
	}
	/**
	 * Returns true on every call, replacing the superclass answer.
	 */
	protected boolean renderTable() {
		return true;
	}

	
	public void insertDir(HTMLElement tableElement){
		// BIDI6
		tableElement.setDir(dirAttribute);
	}
	
	/**
	 * Codepage 420 text is converted by ArabicDataExchange. Any other codepage gets symmetric
	 * swapping when the screen is "rtl". After either step, dirText reverses the whole text.
	 * Example: "ab1" on an rtl screen with dirText under codepage 37 is swapped, then becomes the
	 * rtl mark plus "1ba". Null input returns null.
	 */
	public String convertBidi(String in){
        String ret;
        if (in == null) return null;
        StringBuffer out = null;
        if (codepage == 420){
        	ret = HTMLElementBIDIFactory.ArabicDataExchange(in,dir.equals("ltr"), arabicOrientation, (settings.containsKey("dirText") && isSymmetricSwapping), (dir.equals("rtl") && isNumericSwapping));  //$NON-NLS-1$ //$NON-NLS-2$
	   	    out = new StringBuffer (ret);
        }
        else{
        	out = new StringBuffer (in);
        }
	    
        if (codepage != 420 && screenOrientation.equals("rtl")){  //$NON-NLS-1$
	   		  HTMLWidgetUtilities.doSymSwap(out);
  		}
  	    
        if (settings.containsKey("dirText")){  //$NON-NLS-1$
  		   	out = out.reverse();
        }


		return dirMarker.concat(out.toString());
		
	}
	public StringBuffer drawHTML(){
		//BIDI
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio)
			screenOrientation = (String)getContextAttribute("screen_orientation"); //$NON-NLS-1$
		else
			screenOrientation = (String)getContextAttribute("runtimeRTL"); //$NON-NLS-1$
		dirMarker = screenOrientation.equals("rtl")? "\u202e":"\u202d";

 		// The codepage attribute must be present, because it is unboxed without a default.
 		codepage = ((Integer)getContextAttributes().get("codepage")).intValue(); //$NON-NLS-1$
		if (codepage == 420){
		    isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
			isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();   //$NON-NLS-1$
			arabicOrientation = (String)getContextAttribute("arabicOrientation");   //$NON-NLS-1$
			// dir is assigned only under codepage 420, which is also the only path in convertBidi
			// that reads it.
			if (settings.containsKey("dirText"))   //$NON-NLS-1$
				dir = screenOrientation.equals("ltr")?"rtl":"ltr";  //$NON-NLS-1$ //$NON-NLS-2$
			else
				dir = screenOrientation;
		}
		// Exactly one of dir and dirWidget flips the direction against the screen, while both or
		// neither keep it. Example: an "rtl" screen with only dir set gives "ltr".
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) //$NON-NLS-1$ //$NON-NLS-2$
	        dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl"; //$NON-NLS-1$ //$NON-NLS-2$
	    else
	        if (screenOrientation.equals("rtl"))
	            dirAttribute = "rtl";//$NON-NLS-1$
	        else
	            dirAttribute = "ltr";//$NON-NLS-1$
		
		return super.drawHTML();
	}

}
