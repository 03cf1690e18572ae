package com.ibm.hats.transform.html;

public class CheckboxElement extends InputElement
{
    /**
     * When null, nothing follows the checkbox, and any wrapper is ignored.
     */
    private String description = null;
    private HTMLElement descriptionWrapper = null;

    public CheckboxElement()
    {
        super();
        setType("checkbox");
    }

    /**
     * Determine if this checkbox is selected. <br>
     * <br>
     * 
     * @return <code>true</code> if this checkbox is set, <code>false</code> if it is not
     */
    public boolean isSelected()
    {
        // The checked state lives only in the flag set and renders as the bare word checked.
        return flags.contains(FLAG_CHECKED);
    }

    /**
     * Sets if this checkbox is selected and appears checked. <br>
     * <br>
     * 
     * @param select <code>true</code> if this checkbox is set, <code>false</code> if it is not
     */
    public void setSelected(boolean select)
    {
        if (select)
            flags.add(FLAG_CHECKED);
        else
            flags.remove(FLAG_CHECKED);
    }

    /**
     * Gets the description for this element, if any. <br>
     * <br>
     * 
     * @return The description for HTML test or <code>null</code> if it is missing.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the description for this element. <br>
     * <br>
     * 
     * @param description The description for HTML test or <code>null</code> if it is missing.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    /**
     * Get the wrapper for this element's description, if any. <br>
     * <i>See also: </i> setDescriptionWrapper<br>
     * 
     * @return The wrapper for this checkbox's description or <code>null</code> if
     *         none.
     */
    public HTMLElement getDescriptionWrapper() {
        return descriptionWrapper;
    }

    /**
     * Set an optional wrapper for this element's description.<br>
     * 
     * @param descriptionWrapper The wrapper for this checkbox's description or
     *                <code>null</code> if none.
     */
    public void setDescriptionWrapper(HTMLElement descriptionWrapper) {
        this.descriptionWrapper = descriptionWrapper;
    }


    /**
     * Render the appropriate HTML version of this input field into a string buffer. <br>
     * <br>
     * 
     * @param tagBuffer The StringBuffer to render this buffer into.
     */
    public void render(StringBuffer tagBuffer)
    {
        // Input elements write no end tag, so the description follows the input tag directly.
        super.render(tagBuffer);
        // The space and the wrapper are written only when there is a description. The description
        // text is appended unencoded.
        if (description != null)
        {
            tagBuffer.append(" ");
            if (descriptionWrapper != null) {
                descriptionWrapper.render(tagBuffer);
            }
            tagBuffer.append(description);
            if (descriptionWrapper != null) {
                descriptionWrapper.renderEndTag(tagBuffer);
            }
        }
    }
}
