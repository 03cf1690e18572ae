package com.ibm.eNetwork.beans.HOD;

import java.awt.image.RGBImageFilter;

/**
 * Turns an image into black and white for printing: dark pixels become black, light ones
 * white; transparency is kept.
 */
public class BlackWhiteColorFilter extends RGBImageFilter {
    public BlackWhiteColorFilter() {
        // The result depends only on the colour, so an indexed image can be filtered through its
        // palette.
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int argb) {
        int a = argb & 0xFF000000;
        int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
        // With these weights pure red 0xFF0000 gives 76 (black) and pure green gives 150 (white).
        int lum = (r * 30 + g * 59 + b * 11) / 100;
        return a | (lum < 128 ? 0x000000 : 0xFFFFFF);
    }
}
