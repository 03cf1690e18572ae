package com.ibm.hats.transform.html;

/**
 * This class represents the HTML <input type="text"> tag and attributes.
 */
public class TextInputElement extends InputElement {
    /**
     * Construct the class with the type set to Text
     *
     */
    public TextInputElement() {
        super();
        setType("text");
    }

    /**
     * Method to return the maxlength attribute value
     * @return int maxlength, or -1 if missing or not a number
     */
    public int getMaxLength() {
        int mxLength = -1;
        try {
            // Any parse failure, including a null or empty value or text like "20px", is swallowed
            // and leaves the -1 default.
            mxLength = (new Integer(getAttribute("maxLength"))).intValue();
        } catch (Exception e) {
        }
        return mxLength;
    }

    /**
     * Method to return the onchange attribute value
     * @return java.lang.String onchange
     */
    public String getOnChange() {
        return getAttribute("onChange");
    }

    /**
     * Method to return the size attribute value
     * @return int size, or -1 if missing or not a number
     */
    public int getSize() {
        int sze = -1;
        try {
            // As with maxLength, a missing or non-numeric size yields -1.
            sze = (new Integer(getAttribute("size"))).intValue();
        } catch (Exception e) {
        }
        return sze;
    }

    /**
     * Method to return the onKeyPress attribute value
     * @return java.lang.String onkeypress
     */
    public String getOnKeyPress() {
        return getAttribute("onKeyPress");
    }

    /**
     * Method to set the onkeypress attribute value
     * @param value java.lang.String
     */
    public void setOnKeyPress(String value) {
        setAttribute("onKeyPress", value);
    }

    /**
     * Method to set the maxlength attribute value
     * @param len int
     */
    public void setMaxLength(int len) {
        // The int is written as a decimal string, e.g. 20 becomes "20"; a negative len such as -1
        // reads back as -1.
        setAttribute("maxLength", len + "");
    }

    /**
     * Method to set the onchange attribute value
     * @param value java.lang.String
     */
    public void setOnChange(String value) {
        setAttribute("onChange", value);
    }

    /**
     * Method to set the size attribute value
     * @param len int
     */
    public void setSize(int len) {
        setAttribute("size", len + "");
    }

    /**
     * Alt text is stored in the title attribute, so setAlt and getAlt use "title", not "alt".
     */
    public void setAlt(String alt) {
        setAttribute("title", alt);
    }

    public String getAlt() {
        return getAttribute("title");
    }

}
