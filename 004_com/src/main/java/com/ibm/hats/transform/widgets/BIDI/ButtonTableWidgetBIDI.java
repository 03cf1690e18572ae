/*
 * Renders a table of function-key and list-item buttons with bidirectional text handling, on top
 * of ButtonTableWidget. drawHTML reads orientation, codepage and, for codepage 420, the swapping
 * flags from the context into fields, then delegates to the superclass, whose rendering reaches
 * insertDir and the drawItem overloads. Those calls read the stored fields, so drawHTML must run
 * first on each render. Button values go through disableReorder; captions and descriptions are
 * converted in drawItem and wrapped in a bdo element.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.ButtonTableWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

public class ButtonTableWidgetBIDI extends ButtonTableWidget {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$
	/**
	 * Falls back to 37 when the context has no codepage; only 420 routes text through
	 * HTMLElementBIDIFactory.ArabicDataExchange.
	 */
	private int codepage;
	private String screenOrientation;
	// directional override mark prefixed to button values
	private String dirMarker;
	
	// BIDI vars
	private String align = ""; //$NON-NLS-1$
	/**
	 * Set together with align in drawHTML and copied onto the table by insertDir.
	 */
	private String dirAttribute = ""; //$NON-NLS-1$
	private String inStudio;
	/**
	 * @param componentElement
	 * @param settings
	 */
	public ButtonTableWidgetBIDI(ComponentElement[] componentElement, Properties settings) {
		super(componentElement, settings);
	}
	
	// if arabic EBCDIC then it sets the following vars
	private boolean isSymmetricSwapping;
    private boolean isNumericSwapping;
    private String arabicOrientation;
    private String dir;


	public StringBuffer drawHTML(){
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio){
			screenOrientation = (String)getContextAttribute("screen_orientation"); //$NON-NLS-1$
		}
		else{
			// At runtime the runtimeRTL attribute must be present, because copying a null String
			// throws before anything renders.
			screenOrientation = new String((String)contextAttributes.get("runtimeRTL")); //$NON-NLS-1$
		}
		// right-to-left override or left-to-right override
		dirMarker = screenOrientation.equals("rtl")? "\u202e":"\u202d";
		
		Integer cp = (Integer) getContextAttribute("codepage");
		// Example: with no codepage attribute this gives 37, so the 420-only fields below are
		// neither set nor read.
		codepage = cp!=null? cp.intValue():37;
		if (codepage == 420){
			isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
			isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();   //$NON-NLS-1$
			arabicOrientation = (String)getContextAttribute("arabicOrientation");   //$NON-NLS-1$
		}
		
		if (settings.containsKey("dirText")) {//$NON-NLS-1$
			// dirText sets the text direction against the screen: an "ltr" screen gives "rtl", and
			// any other orientation gives "ltr".
			dir = screenOrientation.equals("ltr")?"rtl":"ltr"; //$NON-NLS-1$ //$NON-NLS-2$
		} else
			dir = screenOrientation;
		
		
		
		// BIDI
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) //$NON-NLS-1$ //$NON-NLS-2$
        {
			if (screenOrientation.equals("rtl"))//$NON-NLS-1$
			{
				dirAttribute = "ltr";//$NON-NLS-1$
				align = "align=\"left\"";//$NON-NLS-1$
			}
			else
			{
				dirAttribute = "rtl";//$NON-NLS-1$
				align = "align=\"right\"";//$NON-NLS-1$
			}
        } else if (screenOrientation.equals("rtl"))//$NON-NLS-1$
        {
            dirAttribute = "rtl";//$NON-NLS-1$
            align = "align=\"right\"";//$NON-NLS-1$
        } else
        {

            dirAttribute = "ltr";//$NON-NLS-1$
            align = "align=\"left\"";//$NON-NLS-1$
        }
		
		
		return super.drawHTML();
	}

	public void	insertDir(HTMLElement tableElement){
		// BIDI6
        tableElement.setDir(dirAttribute);
	}
	
	/**
	 * Appends two cells, the aligned button and its caption. Outside codepage 420 a non-empty
	 * caption is symmetric-swapped only when dir is "rtl"; under 420 ArabicDataExchange receives
	 * whether dir is "ltr", arabicOrientation, a flag true when dir is "rtl" with symmetric
	 * swapping off, and one true when dir is "rtl" with numeric swapping on.
	 */
	protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer){
		ButtonElement element = htmlElementFactory.createButton(fkce);
        element.setValue(disableReorder(fkce.getItem()));
        buffer.append("<td " + align + " >"); //$NON-NLS-1$ //$NON-NLS-2$
	    element.render(buffer);
	    buffer.append("</td><td>"); //$NON-NLS-1$

	    String line = fkce.getCaption().trim();
	   	if (codepage != 420 && dir.equals("rtl") && line.length()>0){
	   		StringBuffer out = new StringBuffer (line);
	   		HTMLWidgetUtilities.doSymSwap(out);
	   		line = out.toString(); 
	   	}
	   	else if (codepage ==420){
	   		line = HTMLElementBIDIFactory.ArabicDataExchange(line,dir.equals("ltr"), arabicOrientation, (dir.equals("rtl") && !isSymmetricSwapping), (dir.equals("rtl") && isNumericSwapping));  //$NON-NLS-1$ //$NON-NLS-2$
	   	}
	    
	   	// The escaped caption is wrapped in a bdo element, so its display order follows dir.
	   	HTMLElement bdoElement = new HTMLElement("bdo");  //$NON-NLS-1$
	   	bdoElement.setAttribute("dir", dir);  //$NON-NLS-1$
	   	bdoElement.render(buffer);
	   	buffer.append(HTMLWidgetUtilities.htmlEscape(line));
	   	bdoElement.renderEndTag(buffer);
	   	    
	   	buffer.append("</td>");//$NON-NLS-1$
	}
    
    /**
     * Same two-cell layout using the description; the settings argument is not read.
     */
    protected void drawItem(ListItemComponentElement lice, StringBuffer buffer, Properties settings)
    {
        ButtonElement element = htmlElementFactory.createButton(lice);
        element.setValue(disableReorder(lice.getItem()));
        buffer.append("<td " + align + " >"); //$NON-NLS-1$ //$NON-NLS-2$
    	element.render(buffer);
        buffer.append("</td><td>"); //$NON-NLS-1$

        String line = lice.getDescription().trim();
	   	if (codepage != 420 && dir.equals("rtl") && line.length()>0){
	   		StringBuffer out = new StringBuffer (line);
	   		HTMLWidgetUtilities.doSymSwap(out);
	   		line = out.toString(); 
	   	}
	   	else if (codepage ==420){
	   		line = HTMLElementBIDIFactory.ArabicDataExchange(line,dir.equals("ltr"), arabicOrientation, (dir.equals("rtl") && !isSymmetricSwapping), (dir.equals("rtl") && isNumericSwapping));  //$NON-NLS-1$ //$NON-NLS-2$
	   	}
	    
	   	HTMLElement bdoElement = new HTMLElement("bdo");  //$NON-NLS-1$
	   	bdoElement.setAttribute("dir", dir);  //$NON-NLS-1$
	   	bdoElement.render(buffer);
	   	buffer.append(HTMLWidgetUtilities.htmlEscape(line));
	   	bdoElement.renderEndTag(buffer);
	   	
	    buffer.append("</td>");//$NON-NLS-1$
    }

	/**
	 * Outside codepage 420 an rtl screen symmetric-swaps the value; dirText then reverses it, and
	 * under 420 the result goes through ArabicDataExchange. Example: "AB" with dirText on an ltr
	 * screen under codepage 37 becomes the ltr override mark plus "BA". Null returns null with no
	 * marker.
	 */
	private String disableReorder(String in){
		String ret;
		if (in == null) return null;
		StringBuffer out = new StringBuffer (in);
		
		if (codepage != 420 && screenOrientation.equals("rtl")){
			HTMLWidgetUtilities.doSymSwap(out);
		}
		
		if (settings.containsKey("dirText")){  //$NON-NLS-1$
			out = out.reverse();
		}
		
		if (codepage ==420){
			ret = HTMLElementBIDIFactory.ArabicDataExchange(out.toString(),dir.equals("ltr"), arabicOrientation, (dir.equals("rtl") && !isSymmetricSwapping), (dir.equals("rtl") && isNumericSwapping));  //$NON-NLS-1$ //$NON-NLS-2$
	   	}
		else
			ret = out.toString();
		
		return dirMarker + HTMLWidgetUtilities.htmlEscape(ret);
	}
}
