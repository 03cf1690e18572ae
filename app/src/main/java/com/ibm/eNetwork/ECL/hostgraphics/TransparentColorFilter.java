/*
 * Makes every pixel of one RGB color fully transparent by clearing its alpha byte, and leaves all
 * other pixels unchanged.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class TransparentColorFilter extends RGBImageFilter {
  protected int _color;

  public TransparentColorFilter(Color color) {
    _color = color.getRGB();
    // Alpha from the given Color is dropped, so only RGB is compared.
    _color &= 0xffffff;
    canFilterIndexColorModel = true; // filtering does not depend on pixel position
  }

  public synchronized int filterRGB(int x, int y, int rgb) {
    if (((rgb & 0xffffff) == _color))
      return rgb & 0xffffff;
    else
      return rgb;
  }
}
