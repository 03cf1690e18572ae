// Stand-in for the old JDK-internal JPEG codec com.sun.image.codec.jpeg: JPEGEncodeParam, the
// compression quality (0.0 to 1.0) of an encoder.
package com.sun.image.codec.jpeg;

/**
 * A class here; in the JDK codec JPEGEncodeParam was an interface.
 */
public class JPEGEncodeParam implements Cloneable {
    private float quality = 0.75f;

    public float getQuality() { return quality; }

    /** Sets the quality; forceBaseline has no meaning for the javax.imageio writer. */
    public void setQuality(float quality, boolean forceBaseline) {
        if (quality < 0f || quality > 1f) throw new IllegalArgumentException("quality " + quality);
        this.quality = quality;
    }
}
