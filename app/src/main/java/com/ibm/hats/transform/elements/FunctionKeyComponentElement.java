package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.context.ContextAttributes;

import com.ibm.hsr.screen.HsrAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a function key
 */
public class FunctionKeyComponentElement extends ComponentElement
{
	
	private String item;
	private String delimiter;
	private String caption;
	private String fullCaption;
	protected List onSelectActions;
	/** The aid key sent for this function key, e.g. "[pf3]" */
	protected String mnemonic;
	/** Host attributes of the field the key was found in, used to keep its colors; may be null */
	private HsrAttributes extendedAttributes;
	
	/**
	 * Construct an element based on input parameters
	 * @param item      the function key value (e.g. "PF2", "Enter", etc.)
	 * @param delimiter the delimiter (e.g. ".", "=", "--", etc.)
	 * @param caption   the function key caption (e.g. "Exit", "Undo", etc.)
	 * @param fullCaption  the full caption (e.g. "PF2.Exit", "Enter=Continue", etc.)
	 */
	public FunctionKeyComponentElement(String item, String delimiter, String caption, String fullCaption){
		this.item = item;
		this.delimiter = delimiter;
		this.caption = caption;
		this.fullCaption = fullCaption;
		
        // The send-key action is derived once from the constructor's item, so later text
        // replacement on item does not change the key that gets sent.
        mnemonic = calculateAidKey(item);
        onSelectActions = new ArrayList(1);
        onSelectActions.add(new SendKeyAction(mnemonic));
	}
	
    /**
     * Get the function key value
     * @return String the function key value (e.g. "PF1")
     */
    public String getItem(){
    	return item;
    }
    
    /**
     * Get the delimiter value
     * @return String the delimiter (e.g. "=")
     */
    public String getDelimiter(){
    	return delimiter;
    }
    
    /**
     * Get the caption
     * @return String the function key caption (e.g. "Help", "Exit", etc.)
     */
    public String getCaption(){
    	return caption;
    }
    
    /**
     * Get the full caption
     * @return String the full caption (e.g. "PF12=Abort", "F3=Exit", etc.)
     */
    public String getFullCaption(){
    	return fullCaption;
    }
	
	/**
	 * Get a String representation of this object
	 * @return String the object display name
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("{ ").append(item).append(", ").append(delimiter).append(", ");
		sb.append(caption).append(", ").append(fullCaption).append(" }");
		return sb.toString();
	}
	/**
	 * @see com.ibm.hats.transform.elements.ComponentElement#getPreviewText()
	 */
	public String getPreviewText()
	{
		return fullCaption;
	}

	public void doTextReplacement(TextReplacementPair replacementPair,ContextAttributes contextAttributes){
		// The delimiter is never replaced. The onSelectActions already built from the old item
		// keep their old key.
		item        = TextReplacementEngine.replaceText(item, replacementPair, false,contextAttributes);
		caption     = TextReplacementEngine.replaceText(caption, replacementPair, false,contextAttributes);
		fullCaption = TextReplacementEngine.replaceText(fullCaption, replacementPair, false,contextAttributes);
	}
	
    /**
     * Get the function key name for use in an action string e.g. transforms PF1 to [pf1], Enter to [enter]
     * @param fkString  text to be converted to an aidKey, e.g. pf1 or enter
     * @return String converted aid key text, e.g. [pf1] or [enter]
     */
    protected String calculateAidKey(String fkString) {
	    //Search for PA1 or PA2 or PA3   
        String upperCaseFKString = fkString.toUpperCase();
	    // The order of checks matters because the tests are substring matches. "PA" is checked
	    // first, so any label containing PA is treated as a PA key even if it also has other text.
	    if ((upperCaseFKString.indexOf("PA")) != -1) {
	        return "[pa" + extractNumberFromString(upperCaseFKString) + "]";
	    } //Search for enter
        else if ((upperCaseFKString.indexOf("ENTER")) != -1) {
	        return "[enter]";
	    } //Search for clear
        else if ((upperCaseFKString.indexOf("CLEAR")) != -1) {
	        return "[clear]";
	    } //Else search for pf1 - pf24 
        else {
	        // Anything not matched above falls through to a PF key. For example "F3" gives [pf3],
	        // and a label with no digits gives [pf0].
	        return "[pf" + extractNumberFromString(upperCaseFKString) + "]";
	    }
    }

    /**
     * This joins every digit in the text, wherever it appears, after a leading "0". For example
     * "PF1/13" gives "0113", which parses to 113. Many digits can overflow int and make parseInt
     * throw NumberFormatException.
     */
    protected static int extractNumberFromString(String text) {
        String number;
        number = "0";

        char[] inputChars = text.toCharArray();

        for (int k = 0; k < inputChars.length; k++) {
            if (Character.isDigit(inputChars[k]))
                number = number + inputChars[k];
        }

        return (Integer.parseInt(number));
    }
    public String getMnemonic() {
        return mnemonic;
    }

    public HsrAttributes getExtendedAttributes() {
        return extendedAttributes;
    }

    public void setExtendedAttributes(HsrAttributes extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }

    /**
     * @return Returns the onSelectActions.
     */
    public List getOnSelectActions() {
        return onSelectActions;
    }
    /**
     * @param onSelectActions The onSelectActions to set.
     */
    public void setOnSelectActions(List onSelectActions) {
        this.onSelectActions = onSelectActions;
    }

	/**
	 * @see com.ibm.hats.transform.elements.ComponentElement#getType()
	 */
	public int getType() {
		return FUNCTION_KEY;
	}
}
