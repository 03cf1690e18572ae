package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button that shows an image. GrayImageFilter and WhiteImageFilter draw a disabled image: the
 * gray one in the shadow color, the white one as its highlight offset by a pixel.
 */
public class HImageButton extends JButton {

    public HImageButton() {
        super();
    }

    public HImageButton(Image image) {
        super(new ImageIcon(image));
    }

    public HImageButton(Image image, String text) {
        super(text, new ImageIcon(image));
    }

    public void setImage(Image image) {
        // Null removes the icon.
        setIcon(image == null ? null : new ImageIcon(image));
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }

    /** Turns every visible pixel into the shadow color, leaving transparent pixels alone. */
    public static class GrayImageFilter extends RGBImageFilter {
        private final int rgb;

        public GrayImageFilter(Component c) {
            // Falls back to gray when the system shadow color is not set.
            Color shadow = HSystemColor.controlShadow != null ? HSystemColor.controlShadow : Color.gray;
            // Only the RGB bits are kept, so each pixel's own alpha can be combined with them.
            rgb = shadow.getRGB() & 0x00FFFFFF;
            // The result depends only on the pixel value, not its position, so palette images can
            // be filtered through their color model.
            canFilterIndexColorModel = true;
        }

        public int filterRGB(int x, int y, int argb) {
            int alpha = argb & 0xFF000000;
            if (alpha == 0)
                return argb;
            // light pixels vanish in the background, dark ones take the shadow color
            int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
            // Brightness is weighted 30/59/11 percent. For example, white (255,255,255) gives 255,
            // above 192, and turns transparent, while black gives 0 and takes the shadow color.
            if ((r * 30 + g * 59 + b * 11) / 100 > 0xC0)
                return 0x00FFFFFF & argb;
            return alpha | rgb;
        }
    }

    /** Turns every dark visible pixel white, for the highlight under a disabled image. */
    public static class WhiteImageFilter extends RGBImageFilter {
        public WhiteImageFilter(Component c) {
            canFilterIndexColorModel = true;
        }

        public int filterRGB(int x, int y, int argb) {
            int alpha = argb & 0xFF000000;
            if (alpha == 0)
                return argb;
            int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
            if ((r * 30 + g * 59 + b * 11) / 100 > 0xC0)
                return 0x00FFFFFF & argb;
            // The pixel's alpha is kept, so a half-transparent dark pixel becomes a
            // half-transparent white one.
            return alpha | 0x00FFFFFF;
        }
    }
}
