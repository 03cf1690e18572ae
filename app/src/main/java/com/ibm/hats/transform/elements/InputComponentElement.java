package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Input elements represent editable fields
 */
public class InputComponentElement extends FieldComponentElement
{
	private String caption;
	private ComponentElementList hints;
	
    /**
     * @param <code>String</code> text
     * @param <code>int</code> startPos start position of this field
     * @param <code>int</code> length length of this field
     * @param <code>boolean</code> if this is hidden field
     */
    public InputComponentElement(String text, int startPos, int length, boolean isHidden){
        // Both constructors mark the field as unprotected, and isProtected always returns false,
        // whatever is set later.
        super();
        setStartPos(startPos);
        setLength(length);
        setText(text);
        setHidden(isHidden);
        setProtected(false);
    }

    /**
     * @param <code>String</code> text
     * @param <code>int</code> startPos start position of this field
     * @param <code>int</code> length length of this field
     */
    public InputComponentElement(String text, int startPos, int length){
        super();
        setStartPos(startPos);
        setLength(length);
        setText(text);
        setHidden(false);
        setProtected(false);
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
    
    public void doTextReplacement(TextReplacementPair replacementPair,ContextAttributes contextAttributes){
    	// Only the caption and the hints are replaced. The field text set through setText is left
    	// as is.
    	caption = TextReplacementEngine.replaceText(caption, replacementPair, false,contextAttributes);
    	if(hints != null)
    		hints.doTextReplacement(replacementPair,contextAttributes);
    }

	/**
	 * @see com.ibm.hats.transform.elements.ComponentElement#getType()
	 */
	public int getType() {
        return INPUT;
	}

	/**
	 * Every "<br>" in the caption becomes a newline for preview. The match is case-sensitive, so
	 * "<BR>" is kept. A null caption previews as empty text.
	 */
	public String getPreviewText() {
		
		String jcaption =caption;
		 if(caption==null)
			 jcaption ="";
		 else
		 {
			String brTag = "<br>" ;
			int tagLen = brTag.length();
			int start;
			while ((start = jcaption.indexOf(brTag)) != -1) {
			   jcaption = jcaption.substring(0, start) + "\n" +
			   jcaption.substring(start + tagLen);
			 }
		 }

		// The hints are listed only when they are set, wrapped in parentheses and separated by ",
		// ".
		return jcaption+"  ["+super.getPreviewText()+"] "+(hints!=null?"("+hints.getPreviewText(", ")+")":"");
	}

	/**
	 * Unlike the no-argument form, this keeps "<br>" tags as they are and separates hints with ","
	 * without a space.
	 */
	public String getPreviewText(boolean filter) {
		
		return (caption==null?"":caption)+"  ["+super.getPreviewText()+"] "+(hints!=null?"("+hints.getPreviewText(",", filter,false)+")":"");
	}
	
	public ComponentElementList getHints() {
		return hints;
	}

	public void setHints(ComponentElementList hints) {
		this.hints = hints;
	}
	
    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.FieldComponentElement#isProtected()
     */
    public boolean isProtected() {
        return false;
    }
}
