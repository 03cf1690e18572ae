/*
 * Models a function-key choice (an item, delimiter, caption and full caption) as a component
 * element whose default select action sends the matching aid key. The constructor derives that key
 * once from item, through calculateAidKey and extractNumberFromString, and stores it in a
 * one-element action list. doTextReplacement later rewrites item, caption and fullCaption but not
 * the stored action. setOnSelectActions can replace the whole list.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.actions.SendKeyAction;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class FunctionKeyComponentElement extends ComponentElement {
	
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	private String item;
	private String delimiter;
	private String caption;
	private String fullCaption;
	private List onSelectActions;
	
	public FunctionKeyComponentElement(
		String item,
		String delimiter,
		String caption,
		String fullCaption) {
		
		this.item = item;
		this.delimiter = delimiter;
		this.caption = caption;
		this.fullCaption = fullCaption;
		
		onSelectActions = new ArrayList(1);
		// The key string is fixed here from the item as given; a later doTextReplacement on item
		// does not rebuild it.
		onSelectActions.add(new SendKeyAction(calculateAidKey(item)));
	}
	
        public String getItem() {
                return item;
        }
        
 	public String getDelimiter() {
		return delimiter;
	}

	public String getCaption() {
		return caption;
	}

	public String getFullCaption() {
		return fullCaption;
	}

	public String toString() {
		return "{ " + item + ", " + delimiter + ", " + caption + ", " + fullCaption + " }";
	}

	public String getPreviewText() {
		return fullCaption;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.elements.ComponentElement#doTextReplacement(com.ibm.hats.common.TextReplacementPair, java.util.Hashtable)
	 */
	public void doTextReplacement(TextReplacementPair eachFilter, Hashtable contextAttributes) {
		item = TextReplacementEngine.replaceText(item, eachFilter, false, contextAttributes);
		caption = TextReplacementEngine.replaceText(caption, eachFilter, false, contextAttributes);
		fullCaption = TextReplacementEngine.replaceText(fullCaption, eachFilter, false, contextAttributes);
	}

	/**
	 * Upper-cases first so matching ignores case. Any "PA" wins over "ENTER", and anything else
	 * becomes a PF key: "f12" gives "[pf12]", "pa2" gives "[pa2]" and "Enter" gives "[enter]".
	 */
	private static String calculateAidKey(String aid) {
		aid = aid.toUpperCase();
		if (aid.indexOf("PA") != -1) {
			return "[pa" + extractNumberFromString(aid) + "]";
		}else if (aid.indexOf("ENTER") != -1) {
		        return "[enter]";
		} else {
			return "[pf" + extractNumberFromString(aid) + "]";
		}
	}
	
	private static int extractNumberFromString(String string) {
		// Starting from "0" keeps parseInt valid when there is no digit, so "HELP" yields 0. All
		// digits anywhere in the string are joined, so "F1X2" yields 12.
		String intString = "0";
		char[] chars = string.toCharArray();
		for (int i=0; i<chars.length; i++) {
			if (Character.isDigit(chars[i])) {
				intString += chars[i];
			}
		}
		return Integer.parseInt(intString);
	}

	/**
	 * Returns the onSelectActions.
	 * @return List
	 */
	public List getOnSelectActions() {
		return onSelectActions;
	}

	/**
	 * Sets the onSelectActions.
	 * @param onSelectActions The onSelectActions to set
	 */
	public void setOnSelectActions(List onSelectActions) {
		this.onSelectActions = onSelectActions;
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.transform.elements.ComponentElement#getType()
     */
	public int getType() {
		return ComponentElement.FUNCTION_KEY;
	}
}
