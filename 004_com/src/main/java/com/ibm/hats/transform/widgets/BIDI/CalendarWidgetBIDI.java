/*
 * Adds bidirectional handling to CalendarWidget. drawHTML stores the orientation, override mark,
 * codepage and table direction in fields, then delegates to the superclass. insertDir applies that
 * direction to a table and convertBidi converts text using the same fields, so both depend on
 * drawHTML having run first.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.CalendarWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

public class CalendarWidgetBIDI extends CalendarWidget {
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
	 * @param componentElements
	 * @param settings
	 */
	public CalendarWidgetBIDI(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}
	public StringBuffer drawHTML(){
		//BIDI
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio)
			screenOrientation = (String)getContextAttribute("screen_orientation"); //$NON-NLS-1$
		else
			screenOrientation = (String)getContextAttribute("runtimeRTL"); //$NON-NLS-1$
		dirMarker = screenOrientation.equals("rtl")? "\u202e":"\u202d";
		
		// There is no default here: the codepage attribute must be present as an Integer.
		codepage = ((Integer)getContextAttributes().get("codepage")).intValue(); //$NON-NLS-1$
		if (codepage == 420){
			isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
			isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();   //$NON-NLS-1$
			arabicOrientation = (String)getContextAttribute("arabicOrientation");   //$NON-NLS-1$
			// dir is set only under codepage 420, the only case in which convertBidi reads it.
			if (settings.containsKey("dirText")) //$NON-NLS-1$
				dir = screenOrientation.equals("ltr")?"rtl":"ltr"; //$NON-NLS-1$ //$NON-NLS-2$
			else
				dir = screenOrientation;
		}
		// Exactly one of dir and dirWidget flips the direction against the screen; an "ltr" screen
		// with both keys stays "ltr".
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) //$NON-NLS-1$ //$NON-NLS-2$
	        dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl"; //$NON-NLS-1$ //$NON-NLS-2$
	    else
	        if (screenOrientation.equals("rtl"))
	            dirAttribute = "rtl";//$NON-NLS-1$
	        else
	            dirAttribute = "ltr";//$NON-NLS-1$
		return super.drawHTML();
	}
	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.widgets.CalendarWidget#renderTable()
	 */
	protected boolean renderTable() {
		// Returns true on every call, replacing the superclass answer.
		return true;
	}
	public void insertDir(HTMLElement tableElement){
		// BIDI6  
		tableElement.setDir(dirAttribute);
	}
	
	/**
	 * Text under codepage 420 goes through ArabicDataExchange; other codepages are
	 * symmetric-swapped on an rtl screen. dirText then reverses the text, which is returned with
	 * the override mark prefixed and no HTML escaping. Example: "12:30" with dirText on an ltr
	 * screen under codepage 37 becomes the ltr mark plus "03:21".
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
    
}
