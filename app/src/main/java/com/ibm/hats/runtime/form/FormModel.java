package com.ibm.hats.runtime.form;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of a form, by the id of the element that holds each one (for a screen form,
 * the names of its input fields and its cursor position).
 */
public class FormModel
{
    private Map values = new HashMap();

    public FormModel()
    {
        super();
    }

    /**
     * Returns the value of the element with the given id, or null when it has none.
     */
    public Object getValue(String id)
    {
        return values.get(id);
    }

    /**
     * Sets the value of the element with the given id; a null value removes it.
     */
    public void setValue(String id, Object value)
    {
        // Null is never stored, so a null from getValue always means the element has no value. It
        // never means a value of null was kept.
        if (value == null)
            values.remove(id);
        else
            values.put(id, value);
    }

    /**
     * The values by element id; changes to the map change the form.
     */
    public Map getValues()
    {
        return values;
    }
}
