package com.ibm.eNetwork.beans.HOD.editors;

import java.beans.PropertyEditorSupport;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * Property editor for a pop-up list. Each choice has a message key, translated through the
 * named message bundle for display, and the internal value it stands for (a String, Boolean or
 * other object). Keys and values are paired by index.
 */
public class ListPropertyEditor extends PropertyEditorSupport {
    private final String[] texts;
    private final Object[] values;

    /**
     * @param keys   message keys of the choices
     * @param values the values the choices stand for
     * @param bundle the message bundle of the keys, for example "hod"
     */
    public ListPropertyEditor(String[] keys, Object[] values, String bundle) {
        // Each editor makes its own environment for the translations.
        Environment env = Environment.createEnvironment();
        // Keys or values beyond the shorter array are dropped.
        int n = Math.min(keys.length, values.length);
        texts = new String[n];
        this.values = new Object[n];
        for (int i = 0; i < n; i++) {
            String t = null;
            // A failed lookup or an empty message shows the raw key instead, so every choice has a
            // text.
            try {
                t = env.getMessage(bundle, keys[i]);
            } catch (RuntimeException e) {
                t = null;
            }
            texts[i] = (t == null || t.length() == 0) ? keys[i] : t;
            this.values[i] = values[i];
        }
    }

    /** The display text of the current value; the value itself when it is not in the list. */
    public String getAsText() {
        Object v = getValue();
        // Matched with equals, and null matches a null entry; with equal values the first one
        // wins.
        for (int i = 0; i < values.length; i++)
            if (values[i] == null ? v == null : values[i].equals(v))
                return texts[i];
        return v == null ? null : v.toString();
    }

    /**
     * Sets the value of the choice shown as the text (or whose value has that text).
     *
     * @exception IllegalArgumentException if the text matches no choice
     */
    public void setAsText(String text) throws IllegalArgumentException {
        // Display texts are tried before the values' own strings, so a text shown for one choice
        // wins over another's value.
        for (int i = 0; i < texts.length; i++)
            if (texts[i].equals(text)) {
                setValue(values[i]);
                return;
            }
        for (int i = 0; i < values.length; i++)
            if (values[i] != null && values[i].toString().equals(text)) {
                setValue(values[i]);
                return;
            }
        throw new IllegalArgumentException(text);
    }

    public String[] getTags() {
        // A copy, so callers cannot change the editor's texts.
        return texts.clone();
    }

    public String getJavaInitializationString() {
        Object v = getValue();
        if (v instanceof String)
            return "\"" + v + "\"";
        if (v instanceof Boolean)
            return ((Boolean) v).booleanValue() ? "Boolean.TRUE" : "Boolean.FALSE";
        // Other values use their string form; a null value gives "null".
        return String.valueOf(v);
    }
}
