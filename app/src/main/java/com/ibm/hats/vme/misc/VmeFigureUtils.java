/*
 * Supplies the SWT colors and fonts for drawing screen figures in plain, isolated and selected
 * variants. Each getter asks the ColorManager or FontManager singleton for the resource by RGB
 * components, or by font name, height and style, so no resource is created in this class itself.
 */
package com.ibm.hats.vme.misc;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;

public class VmeFigureUtils {

    private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    private static final RGB SCREEN_BACKGROUND_COLOR = new RGB(225, 239, 252);

    private static final RGB SCREEN_FOREGROUND_COLOR = new RGB(20, 20, 20);

    private static final RGB SCREEN_BORDER_COLOR = new RGB(184, 203, 226);

    private static final RGB ISOLATED_SCREEN_BACKGROUND_COLOR = new RGB(247, 243, 247);

    private static final RGB ISOLATED_SCREEN_FOREGROUND_COLOR = new RGB(85, 85, 85);

    private static final RGB ISOLATED_SCREEN_BORDER_COLOR = new RGB(198, 195, 198);

    private static final RGB SELECTED_SCREEN_BACKGROUND_COLOR = new RGB(255, 219, 72);

    /**
     * Selected screens reuse the isolated screen border color, so changing
     * ISOLATED_SCREEN_BORDER_COLOR changes both.
     */
    private static final RGB SELECTED_SCREEN_BORDER_COLOR = ISOLATED_SCREEN_BORDER_COLOR;

    public static Color getScreenBackgroundColor() {
        return ColorManager.getInstance().getColor(225, 236, 225);
    }

    public static Color getScreenForegroundColor() {
        return ColorManager.getInstance().getColor(SCREEN_FOREGROUND_COLOR);
    }

    public static Color getScreenBorderColor() {
        return ColorManager.getInstance().getColor(192, 216, 192);
    }

    public static Color getIsolatedScreenBackgroundColor() {
        return ColorManager.getInstance().getColor(ISOLATED_SCREEN_BACKGROUND_COLOR);
    }

    public static Color getIsolatedScreenForegroundColor() {
        return ColorManager.getInstance().getColor(ISOLATED_SCREEN_FOREGROUND_COLOR);
    }

    public static Color getIsolatedScreenBorderColor() {
        return ColorManager.getInstance().getColor(ISOLATED_SCREEN_BORDER_COLOR);
    }

    public static Color getSelectedScreenBackgroundColor() {
        return ColorManager.getInstance().getColor(SELECTED_SCREEN_BACKGROUND_COLOR);
    }

    public static Color getSelectedScreenBorderColor() {
        return ColorManager.getInstance().getColor(SELECTED_SCREEN_BORDER_COLOR);
    }

    /**
     * Read once, when the class loads, from the first FontData of the JFace default font, so a
     * later change to that default does not reach the fonts below.
     */
    public static final String DEFAULT_FONT_NAME = JFaceResources.getDefaultFont().getFontData()[0].getName();

    /**
     * All three fonts use height 8 in the default font's family, and this one and getDefaultFont
     * ask for the same name, height and style.
     */
    public static Font getScreenNameFont() {
        return FontManager.getInstance().getFont(DEFAULT_FONT_NAME, 8, SWT.NORMAL);
    }

    public static Font getScreenNameBoldFont() {
        return FontManager.getInstance().getFont(DEFAULT_FONT_NAME, 8, SWT.BOLD);
    }

    public static Font getDefaultFont() {
        return FontManager.getInstance().getFont(DEFAULT_FONT_NAME, 8, SWT.NORMAL);
    }
}
