package com.ibm.hats.transform.html;

/**
 * Add helper methods for radio button fields. Specifically:
 * <ul>
 * <li>setOnChange( javascriptHandler ) supply the on change handler.
 * <li>setValue( value ) sets the value of the input field.
 * <li>setChecked( boolean ) sets the checked state of this radio button.
 * </ul>
 * 
 */

public class RadioInputElement extends InputElement
{
    private String description;
    /**
     * Optional. When null, the description is written without wrapping.
     */
    private HTMLElement descriptionWrapper;

    /**
     * Constructor. Set the type to be a radio button.
     */
    public RadioInputElement()
    {
        super();
        this.setType("radio");
    }

    /**
     * Render the appropriate HTML version of this radio button into a string
     * buffer. <br>
     * <br>
     * 
     * @param tagBuffer The StringBuffer to render this radio button into.
     */
    public void render(StringBuffer tagBuffer)
    {
        // Unlike the checkbox, the space and description are always written. A null description
        // renders as the text null.
        super.render(tagBuffer);
        tagBuffer.append(" ");
        if (descriptionWrapper != null) {
            descriptionWrapper.render(tagBuffer);
        }
        // The description is appended unencoded, so it may carry markup.
        tagBuffer.append(description);
        if (descriptionWrapper != null) {
            descriptionWrapper.renderEndTag(tagBuffer);
        }
    }

    /**
     * Returns the currently define value for the on change event.
     * 
     * @return onChange string.
     */
    public String getOnChange()
    {
        // The handler is stored as an ordinary attribute, so null removes it.
        return getAttribute(ATTR_ON_CHANGE);
    }

    /**
     * Set the onChange handler for this radio button.
     * 
     * @param onChange The onChange handler.
     */
    public void setOnChange(String onChange)
    {
        setAttribute(HTMLElement.ATTR_ON_CHANGE, onChange);
    }

    /**
     * Determine if this radio button is set.<br>
     * <br>
     * 
     * @return <code>true</code> if it is set <code>false</code> if it is not.
     */
    public boolean isChecked()
    {
        return flags.contains(HTMLElement.FLAG_CHECKED);
    }

    /**
     * Set the checked state of this button.<br>
     * 
     * @param select <code>true</code> to check this button. <code>false</code>
     * to uncheck it.
     */
    public void setChecked(boolean select)
    {
        // Checking one radio here does not uncheck others with the same name. Each element keeps
        // its own flag.
        if (select)
            flags.add(HTMLElement.FLAG_CHECKED);
        else
            flags.remove(HTMLElement.FLAG_CHECKED);
    }

    /**
     * Retrieve the description for this button.
     * 
     * @return The description for this button.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Set the non-value description of this button.
     * 
     * @param aDescription The user visible description of this element.
     */
    public void setDescription(String aDescription)
    {
        description = aDescription;
    }

    /**
     * Get the wrapper for this element's description, if any. <br>
     * <i>See also: </i> setDescriptionWrapper <br>
     * 
     * @return The wrapper for this radio button's description or <code>null</code>
     * if none.
     */
    public HTMLElement getDescriptionWrapper() {
        return descriptionWrapper;
    }

    /**
     * Set an optional wrapper for this element's description. <br>
     * 
     * @param descriptionWrapper The wrapper for this radio button's description or
     * <code>null</code> if none.
     */
    public void setDescriptionWrapper(HTMLElement descriptionWrapper) {
        this.descriptionWrapper = descriptionWrapper;
    }
}
