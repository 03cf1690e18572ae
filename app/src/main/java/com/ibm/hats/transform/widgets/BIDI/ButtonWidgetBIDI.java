/*
 * Renders function-key and list-item buttons with bidirectional text handling, wrapped in a
 * one-cell table. drawHTML computes orientation, direction marker, code page, Arabic options, dir
 * attribute and alignment, and stores them in fields. It then renders a table element and a td
 * aligned left or right, with the base class drawHTML output inside. The drawItem overloads style
 * each button from those fields and set its label through convertBidi according to captionType, so
 * they rely on drawHTML having set the fields first.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.ButtonWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

/**
 * Renders buttons with bidirectional text support.
 */
public class ButtonWidgetBIDI extends ButtonWidget {
	private static final String CLASSNAME="com.ibm.hats.transform.widgets.BIDI.ButtonWidgetBIDI";
	private int codepage;
	private String screenOrientation;
	private String dirMarker = "";
	 private boolean  isSymmetricSwapping;
	 private boolean  isNumericSwapping;
	 private String   arabicOrientation;
	 private String   dir; 
	 /**
	  * Holds a bare alignment keyword (left or right), used both as the td align value and in the
	  * button TEXT-ALIGN style; drawHTML overwrites the initial space.
	  */
	 private String align =" ";
	 private String dirAttribute = "";
	 private boolean isIE = true;
    public ButtonWidgetBIDI(ComponentElement[] componentElements, Properties settings) {
    	super(componentElements, settings);   	
    }
    
    public void insertDir(HTMLElement htmlElement){
    	htmlElement.setDir(dirAttribute);
    }

    public StringBuffer drawHTML() {
    	isIE = HTMLWidgetUtilities.isIE(contextAttributes);
        boolean inStudio =false;
        if ((contextAttributes instanceof StudioContextAttributes) && ((StudioContextAttributes)contextAttributes).isInStudio())
           inStudio = true; 
        // Studio contexts take the orientation from screen_orientation, other contexts from the
        // runtime text orientation; the value must be non-null.
        if(inStudio)
            screenOrientation= (String)getContextAttribute("screen_orientation");
         else
        	 screenOrientation= new String (contextAttributes.getRuntimeTextOrientation());
        
        dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
    	codepage = contextAttributes.getCodePage();
    	
    	// The Arabic options and dir are read only for codepage 420, which is also the only case
    	// in which convertBidi uses them; dir flips against the screen when dirText is set.
    	if(codepage == 420) {
    		isSymmetricSwapping= ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue();    
    		isNumericSwapping  = ((Boolean) getContextAttribute("numericSwapping")).booleanValue(); 
    		arabicOrientation = (String) getContextAttribute("arabicOrientation"); 
 		
    		if(settings.containsKey("dirText")){
    			dir =(screenOrientation.equals("ltr") ? "rtl" : "ltr");
    		}
    		else {
    			dir = screenOrientation;
    		}           		    
    	}  
    	//Now let's set DIRs and align
		if( settings.containsKey("dir") ^ settings.containsKey("dirWidget") ){
			// When exactly one of dir and dirWidget is present, direction and alignment oppose the
			// screen; for example, an rtl screen gives ltr and left.
			if (screenOrientation.equals("rtl")) {
    			dirAttribute = "ltr";
    			align = "left";
    		}
    		else  {
    			dirAttribute = "rtl";
    			align="right";
    		}
    	}
		else {         			
		
			// When neither or both are present, direction and alignment both follow the screen.
			if (screenOrientation.equals("rtl")){
				dirAttribute = "rtl";
    			align="right";
    		}
			else {
				dirAttribute = "ltr";
    			align = "left";
			}
		}   
		
		// The base output is nested inside a table and a single td whose align value is the bare
		// keyword, for example <td align=right >.
		StringBuffer itemsBuffer = new StringBuffer(325);
		HTMLElement htmlElement = new HTMLElement("table");
		htmlElement.setClassName(settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")));
		htmlElement.setStyle(settings.getProperty("style"));
		htmlElement.render(itemsBuffer);	
		itemsBuffer.append("<td align=" + align + " >");
		itemsBuffer.append(super.drawHTML().toString()); 
		itemsBuffer.append("</td>");
		itemsBuffer.append("</table>");
		return itemsBuffer;
  }

  /**
   * Builds a function-key button: text-aligned by align, bidi-overridden when isIE is false, and
   * labelled by captionType. BOTH gives caption (token), for example Exit (F3); TOKEN gives the
   * item alone; any other value gives the trimmed caption.
   */
  protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer sb) {
		ButtonElement button = htmlElementFactory.createButton(fkce);
		button.setStyle("TEXT-ALIGN: " + align);
		if (isIE == false) {
		    button.appendStyle("unicode-bidi: bidi-override; direction: " + screenOrientation);
		}
	    if(captionType.equalsIgnoreCase("BOTH")) {
           button.setValue(convertBidi(fkce.getCaption().trim(),true) + " (" + convertBidi(fkce.getItem(),false) + ")");
        }
        else if(captionType.equalsIgnoreCase("TOKEN")){
           button.setValue(convertBidi(fkce.getItem(),false));
        }
        else{
           button.setValue(convertBidi(fkce.getCaption().trim(),true));
        }     
        button.render(sb);
  }
    
  /**
   * Applies the same labelling to list items, with the description in place of the caption; BOTH
   * and the default case both need a non-null description, because of trim.
   */
  protected void drawItem(ListItemComponentElement lice, StringBuffer sb) {
	  ButtonElement button = htmlElementFactory.createButton(lice);
	  button.setStyle("TEXT-ALIGN: " + align);
	  if (isIE == false) {
		    button.appendStyle("unicode-bidi: bidi-override; direction: " + screenOrientation);
	  }
      if (captionType.equalsIgnoreCase("BOTH")) {
		       button.setValue(convertBidi(lice.getDescription().trim(),true) + " (" + convertBidi(lice.getItem(),false) + ")");
      }
      else if (captionType.equalsIgnoreCase("TOKEN")) {
		   button.setValue(convertBidi(lice.getItem(),false));
      }
      else {
    	   button.setValue(convertBidi(lice.getDescription().trim(),true));
      }             
      button.render(sb);
  }
    
  /**
   * Convert text to bidi and HTML-escape it; Arabic data exchange applies to codepage 420 only
   */
  public String convertBidi(String text, boolean isCaption) {   	
  	 // Null passes through unchanged.
  	 if (text == null) {
			return null;
	 }
	 StringBuffer sb;
	 // Codepage 420 text goes through Arabic data exchange, using the dir and options set by
	 // drawHTML; other code pages start from the text as given.
	 if (codepage == 420) {
	    String dt = HTMLElementBIDIFactory.ArabicDataExchange(text, 
	    		dir.equals("ltr"), 
	    		arabicOrientation,
	            dir.equals("rtl") && !isSymmetricSwapping,
	            dir.equals("rtl") && isNumericSwapping,
	            settings.containsKey("dirText"),
	            contextAttributes);
	    sb = new StringBuffer(dt); 
	 } else {
		 sb = new StringBuffer(text);		
	 }
	 	 
	// For captions, a non-420 rtl screen gets a symmetric swap, dirText reverses the text, and the
	// direction marker plus HandleRTLReplacement are applied last.
	if (isCaption) {
		if (codepage != 420 && screenOrientation.equals("rtl")){
			HTMLWidgetUtilities.doSymSwap(sb);
		}
		if (settings.containsKey("dirText")){    	
	    	 sb = HTMLWidgetUtilities.reverseWidget(sb, false);		     
	    }
	    text =  HTMLWidgetUtilities.HandleRTLReplacement(dirMarker + sb.toString(), false);
     } else {
    	 // Tokens are changed only when dirWidget is set, becoming the marker followed by the
    	 // reversed text.
    	 if (settings.containsKey("dirWidget")){
    		 text = dirMarker + HTMLWidgetUtilities.reverseWidget(sb.toString(), false); 
    	}
	 }
    // The label is HTML-escaped last, after all marker and reordering steps.
    return HTMLWidgetUtilities.htmlEscape(text);
  }    
}
