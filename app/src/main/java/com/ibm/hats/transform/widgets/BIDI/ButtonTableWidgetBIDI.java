/*
 * Renders a button table, with one button cell and one caption cell per row, and handles
 * bidirectional text. drawHTML first works out the screen orientation, direction marker, code
 * page, Arabic options, dir and align, and stores them in fields. It then hands off to the base
 * class drawHTML. The drawItem overloads, insertDir, disableReorder and convertBidi all read those
 * fields, so their values only mean something after drawHTML has run. Button labels go through
 * disableReorder and captions through convertBidi; only codepage 420 takes the Arabic data
 * exchange path, with its options read from context attributes.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.ButtonTableWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

/**
 * This widget renders a two-column table, with each row having a button
 * and a description of the button, with bidirectional text support.
 */
public class ButtonTableWidgetBIDI extends ButtonTableWidget {
	private static final String CLASSNAME="com.ibm.hats.transform.widgets.BIDI.ButtonTableWidgetBIDI";

	 /**
	  * The fields below are recomputed on each drawHTML call and shared by the drawing methods.
	  */
	 private int codepage;
	 private String screenOrientation;
	 private String dirMarker = "";
	 private String align = "";
	 private String dirAttribute = "";
	 private String inStudio; 
	 private boolean  isSymmetricSwapping;
	 private boolean  isNumericSwapping;
	 private String   arabicOrientation;
	 private String   dir;
	 private boolean  isIE = true;
	
	public ButtonTableWidgetBIDI(ComponentElement[] componentElements, Properties settings) {
    	super(componentElements, settings);   	
    }

    /**
     * setup the screen orientation etc and then call the base class drawHTML
     */
    public StringBuffer drawHTML() {
        // Studio mode holds only when the context is a StudioContextAttributes that reports
        // isInStudio; this decides where the orientation is read from.
        boolean inStudio =false;
        if ((contextAttributes instanceof StudioContextAttributes) && ((StudioContextAttributes)contextAttributes).isInStudio())
           inStudio = true; 
        
    	isIE = HTMLWidgetUtilities.isIE(contextAttributes);    	
        
    	// In the studio the orientation comes from the screen_orientation context attribute,
    	// otherwise from the runtime text orientation; either way it must be non-null, because
    	// equals is later called on it.
    	if(inStudio)
            screenOrientation= (String)getContextAttribute("screen_orientation");
        else
            screenOrientation= new String (contextAttributes.getRuntimeTextOrientation());

        // The marker is prefixed to rendered text: U+202E (right-to-left override) for rtl, U+202D
        // (left-to-right override) for any other value.
        dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
    	codepage = contextAttributes.getCodePage();
    	
   		// Only codepage 420 reads the Arabic options; the symmetricSwapping and numericSwapping
   		// attributes must then be present Booleans, or the cast and booleanValue call fail.
   		if(codepage == 420) {
   	    	isSymmetricSwapping= ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue();    
   	    	isNumericSwapping  = ((Boolean) getContextAttribute("numericSwapping")).booleanValue(); 
   	    	arabicOrientation = (String) getContextAttribute("arabicOrientation"); 
   	    }   
   		
   		// dir is the effective text direction: with dirText present it is the opposite of the
   		// screen (an ltr screen gives rtl), otherwise it equals the screen orientation.
   		if(settings.containsKey("dirText")){
    		dir =(screenOrientation.equals("ltr") ? "rtl" : "ltr");
    	}
    	else {
    		dir = screenOrientation;
    	}   
   		//now let's set dir and align  
   		if( settings.containsKey("dir") ^ settings.containsKey("dirWidget") ){
    		// This branch runs when exactly one of dir and dirWidget is set, so the cell direction
    		// and alignment go against the screen: an rtl screen yields ltr and align="left".
    		if (screenOrientation.equals("rtl")) {
    			dirAttribute = "ltr";
    			align= "align=\"left\"";
    		}
    		else  {
    			dirAttribute = "rtl";
    			align= "align=\"right\"";
    		}
    	}
   		else  {
   			// When neither or both keys are set, direction follows the screen, and alignment is
   			// right for rtl and left otherwise.
   			dirAttribute = screenOrientation;	
   			if (screenOrientation.equals("rtl")){
   				align= "align=\"right\"";
   			}
   			else {
    			align= "align=\"left\"";
   			}         			         
   		}        
        return super.drawHTML(); 
      }
    
    	    
    
    /**
     * Applies the direction computed by drawHTML to an element; before drawHTML has run, the field
     * still holds its initial empty string.
     */
    public void insertDir(HTMLElement htmlElement){
    	htmlElement.setDir(dirAttribute);
    }
    
    /**
     * Builds one function-key row: a button cell carrying the align attribute string, then a
     * caption cell. The label goes through disableReorder and the trimmed caption through
     * convertBidi, so getCaption must not return null.
     */
    protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer sb) {
		HTMLElement td = htmlElementFactory.createGenericElement ("td", "tableCell");
		HTMLElement tc = htmlElementFactory.createGenericElement ("td", "tableCaptionCell");
		ButtonElement button = htmlElementFactory.createButton(fkce);
		button.setValue(disableReorder(fkce.getItem()));
	
		// When isIE is false the button gets a CSS bidi-override in the screen direction, which
		// keeps the browser from reordering the label.
		if (isIE ==false) {
		    button.appendStyle("unicode-bidi: bidi-override; direction: " + screenOrientation);
		}
		
		sb.append("<td " + align + " >");
		button.render(sb);
		sb.append("</td>");
		tc.render(sb);
		HTMLWidgetUtilities.renderCaption(convertBidi(fkce.getCaption().trim()), htmlElementFactory, sb);
		tc.renderEndTag(sb);
    }
    
    /**
     * Uses the same row layout for list items; a placeholder item yields two cells that each hold
     * only a non-breaking space, with no button.
     */
    protected void drawItem(ListItemComponentElement lice, StringBuffer sb, Properties settings) {
		HTMLElement td;
		HTMLElement tc = htmlElementFactory.createGenericElement ("td", "tableCaptionCell");
        if (lice.getType() == ComponentElement.PLACEHOLDER_LIST_ITEM) {
            td = htmlElementFactory.createGenericElement ("td", "tableCell");
            td.render(sb);
            sb.append("&nbsp;");
            td.renderEndTag(sb);
            tc.render(sb);
            sb.append("&nbsp;");
            tc.renderEndTag(sb);
        } else {
        	ButtonElement button = htmlElementFactory.createButton(lice);
        	button.setValue(disableReorder(lice.getItem()));
    		
    		if (isIE ==false) {
    		    button.appendStyle("unicode-bidi: bidi-override; direction: " + screenOrientation);
    		}
    		
    		sb.append("<td " + align + " >");
    		button.render(sb);
    		sb.append("</td>");
    		tc.render(sb);
    		HTMLWidgetUtilities.renderCaption(convertBidi(lice.getDescription().trim()), htmlElementFactory, sb);
    		tc.renderEndTag(sb);
        }
	}
    
    /**
     * Prepares a button label. For codepages other than 420 on an rtl screen it swaps symmetric
     * characters, and dirText reverses the text. It then prefixes the marker, passing codepage 420
     * text through Arabic data exchange first, and finally applies HandleRTLReplacement. Example:
     * item F3, codepage 424, ltr screen and no dirText give U+202D plus F3 before replacement.
     * Null returns null.
     */
    private String disableReorder(String item) {
    	if (item == null) return null;	    	
    	StringBuffer text = new StringBuffer(item);
        //local orientation set to RTL: swap symmetric characters
    	if (!(codepage==420) && screenOrientation.equals("rtl"))  
    		HTMLWidgetUtilities.doSymSwap(text);
    	if (settings.containsKey("dirText")){
    		text = HTMLWidgetUtilities.reverseWidget(text, false);             		
    	}
    	String marked;
    	if(codepage == 420) {
    		marked = dirMarker + 
    		     HTMLElementBIDIFactory.ArabicDataExchange(text.toString(), 
    		    		 dir.equals("ltr"), 
    		    		 arabicOrientation,
    		    		 dir.equals("rtl") && !isSymmetricSwapping,
    		    	     dir.equals("rtl") && isNumericSwapping,
    		    	     settings.containsKey("dirText"),
    		    	     contextAttributes);    		    	
    	} else {
    		marked = dirMarker + text.toString();
    	}
    	return HTMLWidgetUtilities.HandleRTLReplacement(marked, false);
    }
    
    /**
     * Convert text to bidi; Arabic data exchange applies to codepage 420 only
     */
    public String convertBidi(String text) {
    	// Null passes through; codepage 420 text first gets Arabic data exchange, then all text
    	// goes to the shared convertBidi as a caption, with this widget's marker and orientation.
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
    	return HTMLWidgetUtilities.convertBidi(text, contextAttributes, true, dirMarker, settings, screenOrientation, codepage);    	
    }
}
