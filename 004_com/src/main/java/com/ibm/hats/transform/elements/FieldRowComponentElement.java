package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.util.Util;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * The FieldRowComponentElement Class extends an ComponentElementList and
 * contains FieldComponentElements that are contained in the same row.
 * <p>
 * The getPreviewText method method is implemented for this element.
 * The preview text simply is a concatenation of all field elements. 
 * <p>
 * All methods must be thread safe
 */
public class FieldRowComponentElement extends ComponentElementList
{
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";

	/**
	 * This method calculates the preview text for the component element.  The preview text
	 * includes the preview text of all component elements in the row.
	 * 
	 * @return		String representing the preview text of the component element.
	 */
	public String getPreviewText()
	{
		StringBuffer sb = new StringBuffer(256);
        for (Iterator i = elements.iterator(); i.hasNext(); ) {
            ComponentElement ce = (ComponentElement) i.next();
			sb.append(ce.getPreviewText());
        }
		return sb.toString();
	}
	
	public int getType() {
		return ComponentElement.FIELD_ROW;
	}

	/**
	 * Every element must be a FieldComponentElement, or the casts fail. Only protected fields get
	 * their text replaced.
	 */
	public void doTextReplacement(TextReplacementPair textreplacementResolver, Hashtable contextAttributes)
    {    	
    	int count = this.getElementCount();
    	// With HTML replacement, each protected field is handled on its own, without treating its
    	// text as variables.
    	if (textreplacementResolver.containsHTML()) {
    		// don't treat field string as variables
    		for (int i = 0; i < count; i++) {
    			FieldComponentElement fce = (FieldComponentElement) this.getElement(i);
    			if (fce.isProtected()) {
    				String str = fce.getText();
    				str = TextReplacementEngine.replaceText(str, textreplacementResolver, false, contextAttributes);
    				fce.setText(str);
    			}
    		}
    	} else {   		
    	
	    	int startIndex = -1;
	    	int endIndex = -1;
	    	StringBuffer sbAll = new StringBuffer();
	    	// Consecutive protected fields are joined into one run, so a match can cross field
	    	// boundaries. The run ends at an unprotected field or at the last field.
	    	for (int i=0; i<count; i++) { //string together the protected fields
	    		FieldComponentElement fce = (FieldComponentElement)this.getElement(i);
	    		if (fce.isProtected()) {
	    			endIndex = i;
	    			if (startIndex == -1) startIndex = i;
	    			sbAll.append(fce.getText());
	    			//there may circumstances where a variable lies in two adjacent fields(no space inbetween)
	    			//in these cases maybe we should not include fce.getText()?
	    		}
	    		if (!fce.isProtected() || i == count-1) { //not protected or the end of the row
	    			if (startIndex != -1) {
	    				String preStr = sbAll.toString();
	    				String tmpStr = preStr;
			    		tmpStr = TextReplacementEngine.replaceText(tmpStr, textreplacementResolver, true, contextAttributes);
			    		if (!tmpStr.equals(preStr)) {
				    		// Double the DBCS characters so the text lines up with the field
				    		// positions, then hand each field its shrunk slice.
				    		String dbcsDoubledString = Util.getDBCSDoubledString(tmpStr);
					    	int t_startIndex=0;
			    			// The span runs from the first field's start to the last field's end.
			    			// Example: fields at 10 (len 5) and 20 (len 4) give 20-10+4 = 14.
			    			int maxLen = (((FieldComponentElement)this.getElement(endIndex)).getStartPos())
			    			   -(((FieldComponentElement)this.getElement(startIndex)).getStartPos())
			    			   +(((FieldComponentElement)this.getElement(endIndex)).getLength());
			    			dbcsDoubledString = padString(dbcsDoubledString, maxLen);
				    		// Each field takes its own length from the padded string, in order. A
				    		// replacement longer than maxLen leaves its extra text out, and a gap
				    		// between fields shifts the slices.
				    		for (int j=startIndex; j<=endIndex;j++) {
				    			FieldComponentElement fce2 = (FieldComponentElement)this.getElement(j);
				    			fce2.setText(Util.getDBCSShrunkString(dbcsDoubledString.substring(t_startIndex, t_startIndex+fce2.getLength())));
				    			t_startIndex+=fce2.getLength();
				    		}			    			
			    		} 
		    		sbAll = new StringBuffer();
		    		// endIndex is not reset here because the next protected field overwrites it.
		    		startIndex = -1; 
		    		}
	    			
	    		}
	    	}		
    	}

    }

	// Pads a string with spaces up to the totalLen size.
    private String padString(String str, int totalLen)
	{
    	// A string already as long as totalLen or longer comes back unchanged, not cut short.
    	StringBuffer sb = new StringBuffer(str);
    	int len = str.length();
    	for (int i=len; i<totalLen; i++) {
    		sb.append(' ');
    	}
    	return sb.toString();
	}
}
