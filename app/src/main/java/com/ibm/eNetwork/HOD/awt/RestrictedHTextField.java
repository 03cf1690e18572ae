package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HTextField;

/**
 * A text field that takes only the characters allowed, up to a length, and, for numbers, only
 * values in a range.
 */
public class RestrictedHTextField extends HTextField {
    /**
     * A field initializer runs after the super constructor, so text passed to a constructor is set
     * before the filter exists and is not checked.
     */
    private final RestrictedInput restrictions = new RestrictedInput(this);

    public RestrictedHTextField() {
        super();
    }

    public RestrictedHTextField(int columns) {
        super(columns);
    }

    public RestrictedHTextField(String text, int columns) {
        super(text, columns);
    }

    /** Only these characters may be typed (null: any). */
    public void allow(char[] chars) {
        restrictions.allow(chars);
    }

    /** The most characters the field takes (negative: no limit). */
    public void setMaxLength(int n) {
        restrictions.setMaxLength(n);
    }

    /**
     * Blank or unparsable text removes the bound. A value out of range is corrected only when the
     * field loses the focus.
     */
    public void setMin(String min) {
        restrictions.setMin(min);
    }

    public void setMax(String max) {
        restrictions.setMax(max);
    }
}
