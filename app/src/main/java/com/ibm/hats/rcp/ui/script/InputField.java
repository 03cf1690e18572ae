package com.ibm.hats.rcp.ui.script;

/**
 * One recorded Text or Combo: the widget class name and the text it held.
 */
public class InputField {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public String classname;

    public String value;

    /**
     * The value defaults to an empty string, so it is never null from this constructor.
     */
    public InputField(String classname) {
        this(classname, ""); //$NON-NLS-1$
    }

    public InputField(String classname, String value) {
        this.classname = classname;
        this.value = value;
    }

    /**
     * Equal to another field of the same widget class that held the same text.
     */
    public boolean equals(Object object) {
        if (!(object instanceof InputField))
            return false;
        InputField field = (InputField) object;
        return classname.equals(field.classname) && value.equals(field.value);
    }

    public int hashCode() {
        return classname.hashCode() ^ value.hashCode();
    }

}
