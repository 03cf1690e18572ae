package com.ibm.hats.transform.html;

/**
 * TextInputElements are HTML inputs of type text. You can control both the size of the
 * element, and the maximum length of the text which can be entered into the element.
 */
public class TextInputElement extends InputElement {

	/**
	 * Constructor for TextInputElement
	 */
	public TextInputElement() {
		super();
		setType("text");

	}

	/**
	 * Retrieves the maximum number of characters the user can enter into this 
	 * TextInputElement.
	 * @return max number of characters
	 */
	public int getMaxLength() {
		try {
			// Returns -1 when the attribute is unset or not an integer, because new Integer throws
			// NumberFormatException in both cases.
			return (new Integer(getAttribute(ATTR_MAX_LENGTH))).intValue();
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Retrieves the onChange code that is run when the element value is changed.
	 */
	public String getOnChange() {
		return getAttribute(ATTR_ON_CHANGE);
	}
	/**
	 * Retrieves the size of this element. The size determines the length of the element,
	 * or how many characters can be seen at once.
	 * @return size
	 */
	public int getSize() {
		try {
			// Returns -1 on the same conditions as getMaxLength.
			int ret = (new Integer(getAttribute(ATTR_SIZE))).intValue();
			return ret;
		} catch (Exception e) {
			return -1;
		}
	}
	/**
	 * Returns the OnKeyPress action expression.
	 */
	public String getOnKeyPress() {
		return getAttribute(ATTR_ON_KEY_PRESS);
	}

	/**
	 * Sets the OnKeyPress action.
	 */

	public void setOnKeyPress(String oKeyPressAction) {
		setAttribute(ATTR_ON_KEY_PRESS, oKeyPressAction);
	}
	/**
	 * Returns the OnKeyUp action expression.
	 */
	public String getOnKeyUp() {
		return getAttribute(ATTR_ON_KEY_UP);
	}

	/**
	 * Sets the OnKeyUp action.
	 */

	public void setOnKeyUp(String oKeyUpAction) {
		setAttribute(ATTR_ON_KEY_UP, oKeyUpAction);
	}

	/**
	 * Sets the maximum number of characters the user can enter into this 
	 * TextInputElement.
	 * @param newMaxLength 
	 */
	public void setMaxLength(int newMaxLength) {
		// Stored as a decimal string, so any int, including a negative one, is kept as given.
		setAttribute(ATTR_MAX_LENGTH, newMaxLength + "");
	}
	/**
	 * Sets the onChange code that is run when the element value is changed.
	 * @param newOnChange Code to run onChange eg. "setCsrFocus();"
	 */
	public void setOnChange(String newOnChange) {
		setAttribute(ATTR_ON_CHANGE, newOnChange);
	}
	/**
	 * Sets the size of the element.
	 * @param newSize size of text element.
	 */
	public void setSize(int newSize) {
		setAttribute(ATTR_SIZE, newSize + "");
	}
	//Set the alternative text (title attribute)
	public void setAlt(String value) {
		// A null value removes the title attribute.
		setAttribute(ATTR_ALT,value);
	}
	
	//Get the alternative text (title attribute)
	public String getAlt(){
		return getAttribute(ATTR_ALT);
	}
}
