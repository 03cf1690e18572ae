package com.ibm.extend.awt.support;

import java.awt.FontMetrics;

/**
 * Drawing helpers of the container views.
 */
public class Utilities {

    private Utilities() {
    }

    /**
     * The y of the baseline that centres a line of text of the font in the band that starts at top
     * and is height high.
     */
    public static int baseLineFromTop(FontMetrics fontMetrics, int top, int height) {
        // For a band 20 high at top 100, with a font 14 high and an ascent of 11, the baseline is
        // 100 + 3 + 11 = 114.
        return top + (height - fontMetrics.getHeight()) / 2 + fontMetrics.getAscent();
    }
}
