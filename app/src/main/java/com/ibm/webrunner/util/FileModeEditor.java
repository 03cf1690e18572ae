/*
 * Edits a FileTable mode as one of two text tags. A tag's position in TAGS equals the mode
 * constant it stands for: TEXT is 0 and OBJECT is 1.
 */
package com.ibm.webrunner.util;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for the mode of a FileTable: a choice between TEXT and OBJECT.
 */
public class FileModeEditor extends PropertyEditorSupport {

    private static final String[] TAGS = { "TEXT", "OBJECT" };

    public String[] getTags() {
        return TAGS.clone();
    }

    public String getAsText() {
        Object v = getValue();
        // A non-Integer value, or a number outside the tags, is shown as TEXT.
        int mode = (v instanceof Integer) ? ((Integer) v).intValue() : FileTable.TEXT;
        return (mode >= 0 && mode < TAGS.length) ? TAGS[mode] : TAGS[0];
    }

    public void setAsText(String text) throws IllegalArgumentException {
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equalsIgnoreCase(text)) {
                setValue(Integer.valueOf(i));
                return;
            }
        }
        throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString() {
        // Yields source text such as com.ibm.webrunner.util.FileTable.OBJECT, which names the
        // constant itself.
        return "com.ibm.webrunner.util.FileTable." + getAsText();
    }
}
