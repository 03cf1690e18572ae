/*
 * Renders item-selection links through ItemSelectionLinkWidget with bidirectional direction and
 * text handling. drawHTML overwrites the field defaults with the context's orientation, code page
 * and swapping options, then sets the element direction and direction mark before calling the
 * superclass. insertDir, addDir, is_rtl and convertBidi read those fields, so until drawHTML runs
 * they see the initial values: direction "ltr", code page 420, and dirMarker and dir unset.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.ItemSelectionLinkWidget;

import java.util.Properties;

public class ItemSelectionLinkWidgetBIDI extends ItemSelectionLinkWidget {	
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.BIDI.ItemSelectionLinkWidgetBIDI";

	    int codepage=420 ;
		String screenOrientation = "ltr";
		boolean isSymmetricSwapping=false;
		boolean isNumericSwapping=false;
		String arabicOrientation = "null";
		String runtimertl = "null";
	    private String dirAttribute = "ltr";
	  	private String dirMarker;
	    private String dir;	    
		
	
	public ItemSelectionLinkWidgetBIDI(ComponentElement[] element,
									   Properties properties)
	{
			
		
		super(element,properties);
		
	}
	
	
    public void insertDir(HTMLElement element) {
    	 element.setDir(dirAttribute);
    	  }
    
    public StringBuffer drawHTML() {
    	 boolean inStudio = false;
    	 if (contextAttributes instanceof StudioContextAttributes) {
    	 inStudio = ((StudioContextAttributes) contextAttributes).isInStudio();
    	 }
    	 if (inStudio) {
    	 // The studio preview uses "screen_orientation"; outside the studio "runtimeRTL" is read.
    	 screenOrientation = (String) getContextAttribute("screen_orientation");
    	 }
    	 else { screenOrientation = (String)
    	 getContextAttribute("runtimeRTL");	 }
    	 
    	 // U+202E (right-to-left override) for "rtl", otherwise U+202D (left-to-right override);
    	 // convertBidi prepends it to the text.
    	 dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D"; 
    	 
    	 codepage = contextAttributes.getCodePage();
    	 if (codepage == 420) {
    	 isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue();
    	 isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue();
    	 arabicOrientation = (String) getContextAttribute("arabicOrientation"); 
    	 // dir matters only for the Arabic exchange; "dirText" turns "ltr" into "rtl" and any
    	 // other value into "ltr".
    	 if (settings.containsKey("dirText")) {dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";}
    	 else { dir = screenOrientation;}	 
    	 
    	 
    	 }
    	 
    	 // Exactly one of "dir" and "dirWidget" flips the direction; otherwise "rtl" stays "rtl"
    	 // and any other value becomes "ltr". After drawHTML, dirAttribute is therefore always
    	 // "ltr" or "rtl".
    	 if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {
    	 dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
    	 }
    	  else {
    		  if(screenOrientation.equals("rtl")){
    			  dirAttribute="rtl"; } else{
    				  dirAttribute="ltr";
    			  }
    	 }
    	 
    	 return super.drawHTML();
    	 }
    
    public String convertBidi(String data, boolean isEvent) {
    	 if (data == null)
    	 return null;
    	 
    	 StringBuffer sb;	 
    	 	 	// The order is the Arabic exchange on code page 420 or symmetric swapping of
    	 	 	// right-to-left text elsewhere, then reversal for "dirText", then the mark, then
    	 	 	// HandleRTLReplacement over the marked text.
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
    
	/**
	 * Builds a new buffer that wraps the markup in a div whose dir value is unquoted, for example
	 * "<div dir=rtl>...</div>"; the buffer passed in is left unchanged.
	 */
	protected StringBuffer addDir(StringBuffer data)
	  {
	   data = new StringBuffer("<div dir="+dirAttribute+">" + data + "</div>");	  
	      return data;
	}

    /**
     * True only when the resolved direction is "rtl", which includes an "ltr" screen flipped by
     * "dir" or "dirWidget".
     */
    protected boolean is_rtl() {
		  return dirAttribute.equals("rtl"); 
	  }
	
}
