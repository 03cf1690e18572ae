package com.ibm.eNetwork.beans.HOD;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Keeps only the pixels of one color (the text color) and makes all others transparent, so
 * text drawn into an image can be laid over a graphic.
 */
public class TransparentColorFilter extends RGBImageFilter {
    private final int rgb;

    public TransparentColorFilter(Color keep) {
        // Alpha is masked off, so only the red, green and blue of the color decide which pixels
        // are kept.
        rgb = keep.getRGB() & 0x00FFFFFF;
        // Allowed because filterRGB ignores x and y, so palette entries can be filtered instead of
        // every pixel.
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int argb) {
        return ((argb & 0x00FFFFFF) == rgb) ? (0xFF000000 | rgb) : 0;
    }
}
