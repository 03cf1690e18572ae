package com.ibm.hats.transform.html;

import java.util.ArrayList;

/**
 * Special Select element representing a select tag. When defining the options
 * all items should be passed as OptionElements. The order of the options will
 * be preserved on render().
 */
public class SelectElement extends HTMLElement
{
    public static final String CLASSNAME = "com.ibm.hats.transform.html.SelectElement";

    /**
     * Every member must be an OptionElement, because render casts each one. Options render in list
     * order.
     */
    private ArrayList options;
    
    /**
     * Creates a SelectElement.
     *  
     */
    
    public SelectElement()
    {
        super();
        setTagName("select");
        options = new ArrayList(5);
    }
    
    /**
     * Render the appropriate HTML version of this selection into a string buffer.
     *  
     * @param tagBuffer the StringBuffer to render the select element and options into.
     */
    public void render(StringBuffer tagBuffer)
    {
        // The options follow the start tag. The closing select tag comes from renderEndTag.
        super.render(tagBuffer);
        for (int i = 0; i < options.size(); i++)
        {
            ((OptionElement)options.get(i)).render(tagBuffer);
        }
    }
    
    /**
     * This repeats the buffer version rather than calling it. Keep the two loops the same.
     */
    public String render()
    {
        StringBuffer tagBuffer = new StringBuffer();
        super.render(tagBuffer);
        for (int i = 0; i < options.size(); i++)
        {
            ((OptionElement)options.get(i)).render(tagBuffer);
        }
        return tagBuffer.toString();
    }

    /**
     * Returns the value currently defined for the on change event.
     *  
     * @return with current onChange string.
     */
    public String getOnChange()
    {
        return getAttribute(ATTR_ON_CHANGE);
    }

    /**
     * Sets the Javascript to be run OnChange.
     * 
     * @param onChange the new onChange
     */
    public void setOnChange(String onChange)
    {
        setAttribute(HTMLElement.ATTR_ON_CHANGE, onChange);
    }

    /**
     * Returns the value currently defined for the on focus event.
     *  
     * @return with current onFocus string.
     */
    public String getOnFocus()
    {
        return getAttribute(HTMLElement.ATTR_ON_FOCUS);
    }

    /**
     * Sets the Javascript to be run OnFocus.
     * 
     * @param onFocus on focus string.
     */
    public void setOnFocus(String onFocus)
    {
        setAttribute(HTMLElement.ATTR_ON_FOCUS, onFocus);
    }

    /**
     * Returns the size of this selection.
     *  
     * @return the size, or -1 if it is not set or not a number.
     */
    public int getSize()
    {
        try
        {
            // A missing attribute gives null, and non-numeric text cannot be parsed. Both throw
            // here, so the method returns -1. For example, "abc" gives -1.
            return new Integer(getAttribute(HTMLElement.ATTR_SIZE)).intValue();
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * Sets the size of this selection.
     * 
     * @param size The new size.
     */
    public void setSize(int size)
    {
        // The size is stored as decimal text. For example, 5 becomes "5".
        setAttribute(HTMLElement.ATTR_SIZE, size + "");

    }

    /**
     * Determines if multiple items may be selected.<br>
     * <br>
     * 
     * @return <code>true</code> if multiple items may be selected.
     */
    public boolean isMultiple()
    {
        return flags.contains(FLAG_MULTIPLE);
    }

    /**
     * Sets whether multiple items may be selected.
     * 
     * @param multiple <code>true</code> if multiple items may be selected. <code>false</code>
     * if multiple items may not be selected.
     */
    public void setMultiple(boolean multiple)
    {
        if (multiple)
            flags.add(FLAG_MULTIPLE);
        else
            flags.remove(FLAG_MULTIPLE);
    }

    /**
     * Get any options associated with this select object. This is NOT a deep
     * clone thus any changes to the members will be saved in the select list.
     * 
     * @return The selections associated with this select object.
     */
    public ArrayList getOptions()
    {
        return options;
    }

    /**
     * Set the options for this select object. This is NOT a deep clone thus any
     * changes is the passed list will be used by this element in whatever order
     * and with whatever contents exist. The object passed will not be cloned. To
     * clear the contents of options pass an empty ArrayList.<br>
     * <br>
     * 
     * @param options
     *            the options for this select.
     */
    public void setOptions(ArrayList options)
    {
        // The list is kept as passed. A null list makes render throw.
        this.options = options;
    }
}
