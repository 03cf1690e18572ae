/*
 * Builds a named hidden input carrying a preset value.
 */
package com.ibm.hats.transform.html;

public class HiddenElement extends InputElement
{
    public HiddenElement(String hiddenId, String initValue)
    {
        super();
        setType("hidden");
        this.setName(hiddenId);
        // Null becomes empty, since a null value would drop the attribute.
        if(initValue==null)
        {initValue="";}
        setValue(initValue);
    }
}
