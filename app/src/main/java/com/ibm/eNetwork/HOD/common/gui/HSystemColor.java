/*
 * Holds the colors the GUI paints with as shared static fields. Each field starts as the matching
 * AWT system color. retrieveColorsFromUIDefaults overwrites a field with the look and feel's color
 * for the same key. Readers get whatever value was last stored, so a color read before that call
 * stays the system one. The private constructor means the class is never instantiated.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.UIDefaults;

/**
 * The colors the HOD GUI draws with. They start as the system colors and follow the look and
 * feel once it hands over its defaults.
 */
public class HSystemColor {
    /**
     * These fields are public and mutable, so assigning one changes the color for every later
     * reader.
     */
    public static Color activeCaption = SystemColor.activeCaption;
    public static Color control = SystemColor.control;
    public static Color controlText = SystemColor.controlText;
    public static Color controlHighlight = SystemColor.controlHighlight;
    public static Color controlLtHighlight = SystemColor.controlLtHighlight;
    public static Color controlShadow = SystemColor.controlShadow;
    public static Color controlDkShadow = SystemColor.controlDkShadow;
    public static Color window = SystemColor.window;
    public static Color windowText = SystemColor.windowText;
    public static Color text = SystemColor.text;
    public static Color textText = SystemColor.textText;
    public static Color textHighlight = SystemColor.textHighlight;
    public static Color textHighlightText = SystemColor.textHighlightText;
    public static Color textInactiveText = SystemColor.textInactiveText;

    private HSystemColor() {
    }

    /** Takes the colors of the look and feel defaults that have them. */
    public static void retrieveColorsFromUIDefaults(UIDefaults table) {
        // A null table leaves every color as it was.
        if (table == null)
            return;
        activeCaption = pick(table, "activeCaption", activeCaption);
        control = pick(table, "control", control);
        controlText = pick(table, "controlText", controlText);
        controlHighlight = pick(table, "controlHighlight", controlHighlight);
        controlLtHighlight = pick(table, "controlLtHighlight", controlLtHighlight);
        controlShadow = pick(table, "controlShadow", controlShadow);
        controlDkShadow = pick(table, "controlDkShadow", controlDkShadow);
        window = pick(table, "window", window);
        windowText = pick(table, "windowText", windowText);
        text = pick(table, "text", text);
        textText = pick(table, "textText", textText);
        textHighlight = pick(table, "textHighlight", textHighlight);
        textHighlightText = pick(table, "textHighlightText", textHighlightText);
        textInactiveText = pick(table, "textInactiveText", textInactiveText);
    }

    /**
     * Keeps the old color when the table holds no Color under the key. For example, a table
     * lacking textInactiveText leaves that field at its previous value.
     */
    private static Color pick(UIDefaults table, String key, Color old) {
        Color c = table.getColor(key);
        return c != null ? c : old;
    }
}
