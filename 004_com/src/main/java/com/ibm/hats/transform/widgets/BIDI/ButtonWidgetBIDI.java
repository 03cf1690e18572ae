/*
 * Renders function-key and list-item buttons with bidirectional text handling, wrapped in a
 * single-cell table, on top of ButtonWidget. drawHTML stores the orientation, override mark,
 * codepage and alignment in fields, opens the table, embeds the superclass output in an aligned
 * cell and closes it. That output comes from the drawItem overloads, which read those fields and
 * pass each caption and token through convertBidi, so the fields must be set before super.drawHTML
 * runs.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.ButtonWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

public class ButtonWidgetBIDI extends ButtonWidget {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$
	private int codepage;
	private String screenOrientation;
	// directional override mark prefixed to button values
	private String dirMarker;
	private boolean isSymmetricSwapping;
    private boolean isNumericSwapping;
    private String arabicOrientation;
    private String dir;
	
    //BIDI
    private String align =" "; //$NON-NLS-1$
	private String dirAttribute =""; //$NON-NLS-1$
	/**
	 * @param componentElement
	 * @param settings
	 */
	public ButtonWidgetBIDI(ComponentElement[] componentElement, Properties settings) {
		super(componentElement, settings);
		
	}
	public void insertDir(HTMLElement tableElement){
		// BIDI6
        tableElement.setDir(dirAttribute);
	}

	public StringBuffer drawHTML(){
		//BIDI
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio)
			screenOrientation = (String)getContextAttribute("screen_orientation"); //$NON-NLS-1$
		else
			screenOrientation = new String((String)contextAttributes.get("runtimeRTL")); //$NON-NLS-1$
		// right-to-left override or left-to-right override
		dirMarker = screenOrientation.equals("rtl")? "\u202e":"\u202d";
		
		Integer cp = (Integer) getContextAttribute("codepage");
		codepage = cp!=null? cp.intValue():37;
		// dir is assigned only under codepage 420, the only path on which convertBidi reads it.
		if (codepage == 420){
			isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
			isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();   //$NON-NLS-1$
			arabicOrientation = (String)getContextAttribute("arabicOrientation");   //$NON-NLS-1$
			if (settings.containsKey("dirText"))   //$NON-NLS-1$
				dir = screenOrientation.equals("ltr")?"rtl":"ltr";  //$NON-NLS-1$ //$NON-NLS-2$
			else
				dir = screenOrientation;
		}
		// Exactly one of dir and dirWidget flips the direction. Example: an "ltr" screen with only
		// dir set gives "rtl" and "right". Here align holds a bare keyword, used both as the
		// cell's align value and in each button's TEXT-ALIGN style.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {  //$NON-NLS-1$ $NON-NLS-2$
	        if (screenOrientation.equals("rtl")){ //$NON-NLS-1$
	            dirAttribute = "ltr"; //$NON-NLS-1$
	            align = "left";    //$NON-NLS-1$
	        }
	        else{
	            dirAttribute = "rtl"; //$NON-NLS-1$
	            align = "right";    //$NON-NLS-1$
	        }
		}
	    else{ 
	        if (screenOrientation.equals("rtl")){ //$NON-NLS-1$
	            dirAttribute = "rtl"; //$NON-NLS-1$
	        	align = "right";    //$NON-NLS-1$
	        }
	        else{
	            dirAttribute = "ltr"; //$NON-NLS-1$
	            align = "left";   //$NON-NLS-1$
	        }
	   }
	   // 325 is only the initial capacity; the table takes its style class and inline style from
	   // settings.
	   StringBuffer buffer = new StringBuffer(325);

	   HTMLElement tableElement = new HTMLElement("table");  //$NON-NLS-1$
	   tableElement.setClassName(settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")));   //$NON-NLS-1$
	   tableElement.setStyle(settings.getProperty("style"));   //$NON-NLS-1$
	   tableElement.render(buffer);
	   buffer.append("<td align=" + align + " >");   //$NON-NLS-1$ //$NON-NLS-2$
	   buffer.append(super.drawHTML());
	   buffer.append("</td>"   );//$NON-NLS-1$
	   buffer.append("</table>");//$NON-NLS-1$
		
		return buffer;
	}
	
	protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer){
		ButtonElement element = htmlElementFactory.createButton(fkce);
		// BIDI
		element.setStyle( "TEXT-ALIGN: " + align); //$NON-NLS-1$
		
		// BOTH gives caption then token in parentheses, TOKEN gives the token alone, and any other
		// value gives the caption. Example: caption " Exit " and token "F3" under BOTH give the
		// trimmed caption and the token, each converted, marked and escaped on its own.
		if (captionType.equalsIgnoreCase("BOTH"))  { //$NON-NLS-1$
        	element.setValue(
        		convertBidi(fkce.getCaption().trim(),true) + " (" + convertBidi(fkce.getItem(),false) + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }else if (captionType.equalsIgnoreCase("TOKEN")){ //$NON-NLS-1$
        	element.setValue(convertBidi(fkce.getItem(), false));
		} else
        	element.setValue(convertBidi(fkce.getCaption().trim(),true));
        element.render(buffer);
	}

	/**
	 * Mirrors the function-key overload, using the description as caption and the item as token.
	 */
	protected void drawItem(ListItemComponentElement lice, StringBuffer buffer){
		ButtonElement element = htmlElementFactory.createButton(lice);
		// BIDI
		element.setStyle( "TEXT-ALIGN: " + align); //$NON-NLS-1$
		
        if (captionType.equalsIgnoreCase("BOTH"))  { //$NON-NLS-1$
            element.setValue(
            	convertBidi(lice.getDescription().trim(),true) + " (" + convertBidi(lice.getItem(),false) + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }else if (captionType.equalsIgnoreCase("TOKEN")){ //$NON-NLS-1$
        	element.setValue(convertBidi(lice.getItem(), false));
		} else
	        element.setValue(convertBidi(lice.getDescription().trim(),true));
	    element.render(buffer);
	}
	
	/**
	 * Under codepage 420, ArabicDataExchange runs first, with flags for dir being "ltr", for
	 * dirText set with symmetric swapping on, and for dir "rtl" with numeric swapping on. Captions
	 * are then symmetric-swapped on an rtl screen outside 420 and reversed when dirText is set;
	 * tokens are reversed only when dirWidget is set. The result is escaped and prefixed with the
	 * override mark, and null stays null.
	 */
	private String convertBidi(String in, boolean isCaption){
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
	    
	    if (isCaption)
	    {
	  		if (codepage != 420 && screenOrientation.equals("rtl")){
		   		  HTMLWidgetUtilities.doSymSwap(out);
	  		}
	  	    
	  	    if (settings.containsKey("dirText")){ //$NON-NLS-1$
		   	    out = out.reverse();
		  	}
	    }else{		
   		  if (settings.containsKey("dirWidget")) //$NON-NLS-1$
   			  out = out.reverse();
	    }


		return dirMarker + HTMLWidgetUtilities.htmlEscape(out.toString());
	}
    
}
