package com.ibm.hats.transform.html;

import java.util.ArrayList;

/**
 * A DIV holding a table: a header row with the closer element, then one row per LinkElement in
 * options.
 */
public class PopupElement extends HTMLElement{

	private static final String Copyright =
		"(C) Copyright IBM Corp. 2003.";

	private InputElement field;
	private HTMLElement popupLauncher;
	private HTMLElement popupCloser;
	private HTMLElement popupTable;
	private HTMLElement popupTR;
	private HTMLElement popupTD;
	private HTMLElement popupTH;
	
	private ArrayList options;

	/**
	 * Constructor for PopupElement.
	 */
	public PopupElement() {
		super();
		setTagName("DIV");
		options = new ArrayList(5);
	}
		
	/**
	 * @see com.ibm.hats.transform.html.HTMLElement#render(StringBuffer)
	 */
	public void render(StringBuffer buff) {
		super.render(buff);
		popupTable.render(buff);
		popupTR.render(buff);
		popupTH.render(buff);
	 	popupCloser.render(buff);
	 	popupCloser.renderEndTag(buff);
		popupTH.renderEndTag(buff);
		popupTR.renderEndTag(buff);
		
		// Every entry in options must be a LinkElement or the cast fails; an empty list gives a
		// table with only the header row.
		for (int i = 0; i < options.size(); i++) {
			popupTR.render(buff);
			popupTD.render(buff);
			LinkElement option = (LinkElement)(options.get(i));
			option.render(buff);
			option.renderEndTag(buff);
			popupTD.renderEndTag(buff);
			popupTR.renderEndTag(buff);
		}
		// The DIV itself is not closed here; the caller must call renderEndTag.
		popupTable.renderEndTag(buff);
	}
	
	/**
	 * Returns the field.
	 * @return InputElement
	 */
	public InputElement getField() {
		return field;
	}

	/**
	 * Returns the options.
	 * @return ArrayList
	 */
	public ArrayList getOptions() {
		return options;
	}

	/**
	 * Returns the popupLauncher.
	 * @return HTMLElement
	 */
	public HTMLElement getPopupLauncher() {
		return popupLauncher;
	}

	/**
	 * Sets the field.
	 * @param field The field to set
	 */
	public void setField(InputElement field) {
		this.field = field;
	}

	/**
	 * Sets the options.
	 * @param options The options to set
	 */
	public void setOptions(ArrayList options) {
		this.options = options;
	}

	/**
	 * Sets the popupLauncher.
	 * @param popupLauncher The popupLauncher to set
	 */
	public void setPopupLauncher(HTMLElement popupLauncher) {
		this.popupLauncher = popupLauncher;
	}

	/**
	 * Returns the popupCloser.
	 * @return HTMLElement
	 */
	public HTMLElement getPopupCloser() {
		return popupCloser;
	}

	/**
	 * Sets the popupCloser.
	 * @param popupCloser The popupCloser to set
	 */
	public void setPopupCloser(HTMLElement popupCloser) {
		this.popupCloser = popupCloser;
	}

	public HTMLElement getPopupTable() {
		return popupTable;
	}
	
	public HTMLElement getPopupTD() {
		return popupTD;
	}

	public HTMLElement getPopupTH() {
		return popupTH;
	}

	public HTMLElement getPopupTR() {
		return popupTR;
	}

	public void setPopupTable(HTMLElement element) {
		popupTable = element;
	}
	
	public void setPopupTD(HTMLElement element) {
		popupTD = element;
	}

	public void setPopupTH(HTMLElement element) {
		popupTH = element;
	}

	public void setPopupTR(HTMLElement element) {
		popupTR = element;
	}

}
