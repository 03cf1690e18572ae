/*
 * Makes a selector field's attention action a function key whose caption is the field's designator
 * character. Choosing it sends one key action at the given screen position.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.SelectorField;
import com.ibm.hats.transform.actions.SendKeyAction;

import java.util.ArrayList;

public class SelectorAttentionComponentElement extends FunctionKeyComponentElement {

	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
    public static final String CLASS_NAME = "com.ibm.hats.transform.elements.SelectorAttentionComponentElement";

	private SelectorField selectorField;
	private int position;

	/**
	 * 
	 * @param caption
	 * @param fullCaption
	 * @param position
	 * @param selectorField
	 */
	public SelectorAttentionComponentElement(String caption, String fullCaption, int position, SelectorField selectorField) {
		super(selectorField.getDesignatorCharacter()+"", " ", caption, fullCaption);
		
		this.selectorField = selectorField;
		this.position = position;
		// ENTER_ATTN maps to "[enter]" and every other selector field maps to "[cursel]". The list
		// is created new, so this SendKeyAction is its only entry after construction.
		mnemonic = selectorField == SelectorField.ENTER_ATTN ? "[enter]" : "[cursel]";
		this.onSelectActions = new ArrayList();
		onSelectActions.add(new SendKeyAction(mnemonic, position));  
	}
	
	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}
	
	/**
	 * @param position the position to set
	 */
	public void setPosition(int position) {
		// The SendKeyAction built in the constructor keeps the original position. Changing it here
		// does not move the key that gets sent.
		this.position = position;
	}
	/**
	 * @return the selectorField
	 */
	public SelectorField getSelectorField() {
		return selectorField;
	}
	/**
	 * @param selectorField the selectorField to set
	 */
	public void setSelectorField(SelectorField selectorField) {
		this.selectorField = selectorField;
	}
}
