// Stand-in for the old JDK-internal JPEG codec com.sun.image.codec.jpeg (gone from current
// JDKs): JPEGCodec, makes encoders that write through javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
    private JPEGCodec() {}

    public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
        return new ImageIOJPEGEncoder(dest);
    }
}
