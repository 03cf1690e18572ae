package com.ibm.hats.transform.html;

/**
 * Add some helper methods for input fields. Specifically:
 * 
 * <ul>
 * <li>value property.
 * <li>disabled flag
 * <li>type
 * <li>onFocus event property.
 * <li>onBlur event property.
 * <li>onClick event property.
 * </ul>
 */

public class InputElement extends HTMLElement
{

    /**
     * Creates an instance of InputElement.
     *  
     */
    public InputElement()
    {
        super();
        // super() leaves the tag name null, so it is set right after.
        this.setTagName("input");
    }

    /**
     * overrides an end tag since "input" does not require one
     */
    public void renderEndTag(StringBuffer tagBuffer)
    {
        // input has no end tag. Subclasses inherit this, and the string form of renderEndTag
        // returns "".
        return;
    }

    /**
     * Returns the Javascript value run OnClick.
     *  
     * @return onClick string.
     */
    public String getOnClick()
    {
        return getAttribute(HTMLElement.ATTR_ON_CLICK);
    }

    /**
     * Returns the Javascript value run OnFocus.
     *  
     * @return onFocus string.
     */
    public String getOnFocus()
    {
        return getAttribute(HTMLElement.ATTR_ON_FOCUS);
    }

    /**
     * Returns the Javascript value run OnBlur.
     *  
     * @return the onBlur event handler.
     */
    public String getOnBlur()
    {
        return getAttribute(HTMLElement.ATTR_ON_BLUR);
    }

    /**
     * Returns the type of the InputElement.
     *  
     * @return the input type.
     */
    public String getType()
    {
        return getAttribute(HTMLElement.ATTR_TYPE);
    }

    /**
     * Sets the Javascript to be run OnClick.
     * 
     * @param onClick The click event handler.
     */
    public void setOnClick(String onClick)
    {
        setAttribute(HTMLElement.ATTR_ON_CLICK, onClick);
    }

    // focus properties
    /**
     * Sets the Javascript to be run OnFocus.
     * 
     * @param onFocus The focus event handler.
     */
    public void setOnFocus(String onFocus)
    {
        setAttribute(HTMLElement.ATTR_ON_FOCUS, onFocus);
    }

    /**
     * Sets the Javascript to be run OnBlur.
     * 
     * @param onBlur The blur event handler.
     */
    public void setOnBlur(String onBlur)
    {
        setAttribute(HTMLElement.ATTR_ON_BLUR, onBlur);
    }

    /**
     * Sets the type of the InputElement.
     * 
     * @param type The updated type.
     */
    public void setType(String type)
    {
        // type is an ordinary attribute, so setType(null) removes it.
        setAttribute(HTMLElement.ATTR_TYPE, type);
    }

    /**
     * Returns the current value of an InputElement.
     *  
     * @return the value string.
     */
    public String getValue()
    {
        return getAttribute(HTMLElement.ATTR_VALUE);
    }

    /**
     * Set the value associated with this InputElement.
     * 
     * @param value The new value string.
     */
    public void setValue(String value)
    {
        // setValue(null) removes the value attribute rather than rendering it empty.
        setAttribute(HTMLElement.ATTR_VALUE, value);
    }

    /**
     * Is the input element disabled?
     *  
     * @return <code>true</code> only if this object is disabled.
     */
    public boolean isDisabled()
    {
        return flags.contains(FLAG_DISABLED);
    }

    /**
     * Sets the state of a InputElement.
     * 
     * @param disabled <code>true</code> if the item is to be disabled. <code>false</code> if it
     *            is to be enabled.
     */
    public void setDisabled(boolean disabled)
    {
        // Disabled is a valueless flag. Enabling removes it completely.
        if (disabled)
        {
            flags.add(FLAG_DISABLED);
        }
        else
        {
            flags.remove(FLAG_DISABLED);
        }
    }

}
