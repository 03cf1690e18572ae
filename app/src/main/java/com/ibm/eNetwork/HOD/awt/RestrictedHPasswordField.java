package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HPasswordField;

/**
 * A password field that takes only the characters allowed, up to a length, and, for numbers
 * (such as a wait time), only values up to a largest one.
 */
public class RestrictedHPasswordField extends HPasswordField {
    /**
     * A field initializer runs after the super constructor, so text passed to a constructor is set
     * before the filter exists and is not checked.
     */
    private final RestrictedInput restrictions = new RestrictedInput(this);

    public RestrictedHPasswordField() {
        super();
    }

    public RestrictedHPasswordField(int columns) {
        super(columns);
    }

    public RestrictedHPasswordField(String text, int columns) {
        super(text, columns);
    }

    public void allow(char[] chars) {
        restrictions.allow(chars);
    }

    public void setMaxLength(int n) {
        restrictions.setMaxLength(n);
    }

    /** The largest value the field takes, when it holds a number of milliseconds to wait. */
    public void setMaxWaitTime(String max) {
        // Works the same as setMax. The text is parsed as a whole number, and blank or unparsable
        // text removes the bound.
        restrictions.setMax(max);
    }

    public void setMin(String min) {
        restrictions.setMin(min);
    }

    public void setMax(String max) {
        restrictions.setMax(max);
    }
}
