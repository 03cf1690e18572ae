/*
 * Makes an input element whose type attribute is preset to button.
 */
package com.ibm.hats.transform.html;

public class ButtonElement extends InputElement
{
    public ButtonElement()
    {
        setType("button");
    }
}
