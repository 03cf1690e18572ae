/*
 * Installs itself as the DocumentFilter of the field's document, which must be an AbstractDocument
 * for the cast to work. Every insert or replace first drops characters not allowed, then cuts the
 * text to the room left under maxLength. Min and max are not checked while typing. clamp runs on
 * focus loss and replaces an out-of-range number with the nearer bound. Setters only store values,
 * which take effect at the next edit or focus loss.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * The restrictions of a restricted text field: the characters that may be typed, the most
 * characters the field takes, and, for numbers, the smallest and largest value (a value out of
 * range is brought into it when the field loses the focus).
 */
class RestrictedInput extends DocumentFilter {
    private final JTextComponent field;
    private char[] allowed;
    private int maxLength = -1;
    /**
     * Null means no bound; parse returns null for blank or non-numeric text, so such a value
     * clears the bound.
     */
    private Long min, max;

    RestrictedInput(JTextComponent field) {
        this.field = field;
        ((AbstractDocument) field.getDocument()).setDocumentFilter(this);
        field.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                clamp();
            }
        });
    }

    void allow(char[] chars) {
        // The array is cloned, so later changes to the caller's array have no effect.
        allowed = (chars == null) ? null : chars.clone();
    }

    void setMaxLength(int n) {
        maxLength = n;
    }

    void setMin(String v) {
        min = parse(v);
    }

    void setMax(String v) {
        max = parse(v);
    }

    private static Long parse(String v) {
        if (v == null || v.trim().length() == 0)
            return null;
        try {
            return new Long(Long.parseLong(v.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String filter(String s) {
        // A null allowed list lets every character through.
        if (s == null || allowed == null)
            return s;
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            for (int j = 0; j < allowed.length; j++)
                if (allowed[j] == c) {
                    b.append(c);
                    break;
                }
        }
        return b.toString();
    }

    private String fit(FilterBypass fb, String s, int removed) {
        if (s == null || maxLength < 0)
            return s;
        // Characters being replaced count as freed. For example, maxLength 5, a length of 4 and a
        // replace of 2 chars with "abcd" leave room 3, giving "abc".
        int room = maxLength - (fb.getDocument().getLength() - removed);
        if (room <= 0)
            return "";
        return s.length() > room ? s.substring(0, room) : s;
    }

    public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
        String t = fit(fb, filter(s), 0);
        if (t != null && t.length() > 0)
            super.insertString(fb, offset, t, a);
    }

    public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
        String t = fit(fb, filter(s), length);
        // super.replace runs even with an empty result, so the selected text is still removed when
        // nothing typed is allowed.
        super.replace(fb, offset, length, t == null ? "" : t, a);
    }

    /** Brings a number out of range into the range. */
    void clamp() {
        if (min == null && max == null)
            return;
        String text = field.getText();
        if (text == null || text.trim().length() == 0)
            return;
        Long v = parse(text);
        // Text that is not a number is left unchanged.
        if (v == null)
            return;
        long n = v.longValue();
        // Min is checked first, so if min exceeds max, a value below min becomes min.
        if (min != null && n < min.longValue())
            field.setText(min.toString());
        else if (max != null && n > max.longValue())
            field.setText(max.toString());
    }
}
