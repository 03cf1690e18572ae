package com.ibm.hats.transform.html;

/**
 * Special Option element representing an option tag inside a select. If the user
 * wants one of these objects to be selected the setSelected( true ) must be
 * called.<br>
 * <b>NOTE: </b> Multiple items may be set as selected.<br>
 * 
 * 
 */
public class OptionElement extends HTMLElement
{
    /**
     * Null until setDescription is called.
     */
    private String description;

    /**
     * Constructor. Builds the HTML element representing an option.
     *  
     */
    public OptionElement()
    {
        // The implicit super() creates the attribute map and flag set before the tag name is set.
        setTagName("option");
    }

    /**
     * Render the appropriate HTML version of this option into a string buffer.
     * <br>
     * <br>
     * 
     * @param tagBuffer
     *            The StringBuffer to render this option into.
     */
    public void render(StringBuffer tagBuffer)
    {
        super.render(tagBuffer);
        // The description is appended unencoded. A null description is written as the text null.
        tagBuffer.append(description);
        // Each option ends with a newline. render writes no closing option tag.
        tagBuffer.append("\n");
    }

    /**
     * Determine if this element is set.<br>
     * <br>
     * 
     * @return <code>true</code> if it is set <code>false</code> if it is
     *         not.
     */
    public boolean isSelected()
    {
        // Selection is a flag, so several options in one select can carry it at once.
        return flags.contains(HTMLElement.FLAG_SELECTED);
    }

    /**
     * Set if this element is selected.<br>
     * 
     * @param select
     *            <code>true</code> to set this option as selected.
     *            <code>false</code> to unselect the option.
     */
    public void setSelected(boolean select)
    {
        if (select)
            flags.add(HTMLElement.FLAG_SELECTED);
        else
            flags.remove(HTMLElement.FLAG_SELECTED);
    }

    /**
     * Retrieve the description for this option.<br>
     * 
     * 
     * @return The description for this option.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Set the non-value description of this option.
     * 
     * @param aDescription
     *            The user visible description of this element.
     */
    public void setDescription(String aDescription)
    {
        description = aDescription;
    }

    /**
     * Get the value for this option.<br>
     * <br>
     * 
     * @return The value for this option.
     */
    public String getValue()
    {
        return getAttribute(HTMLElement.ATTR_VALUE);
    }

    /**
     * Set the given value to this option.<br>
     * <br>
     * 
     * @param val
     *            The value for this option.
     */
    public void setValue(String val)
    {
        setAttribute(HTMLElement.ATTR_VALUE, val);
    }
}
