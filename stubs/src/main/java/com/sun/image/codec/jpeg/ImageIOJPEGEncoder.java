// Stand-in for the old JDK-internal JPEG codec com.sun.image.codec.jpeg: the encoder, which
// writes the image with the javax.imageio JPEG writer at the chosen quality. Images with an
// alpha channel are drawn onto an RGB image first, as JPEG has no alpha.
package com.sun.image.codec.jpeg;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

class ImageIOJPEGEncoder implements JPEGImageEncoder {
    private final OutputStream dest;
    private JPEGEncodeParam param = new JPEGEncodeParam();

    ImageIOJPEGEncoder(OutputStream dest) {
        this.dest = dest;
    }

    /**
     * The image is ignored: every call gives quality 0.75, where the JDK codec fitted the
     * parameters to the given image.
     */
    public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
        return new JPEGEncodeParam();
    }

    public void setJPEGEncodeParam(JPEGEncodeParam param) {
        if (param != null) this.param = param;
    }

    public void encode(BufferedImage image) throws IOException {
        BufferedImage rgb = image;
        if (image.getColorModel().hasAlpha() || image.getType() == BufferedImage.TYPE_CUSTOM) {
            rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(image, 0, 0, java.awt.Color.WHITE, null);
            g.dispose();
        }
        Iterator<ImageWriter> it = ImageIO.getImageWritersByFormatName("jpeg");
        if (!it.hasNext()) throw new IOException("no JPEG writer");
        ImageWriter writer = it.next();
        ImageOutputStream ios = ImageIO.createImageOutputStream(dest);
        try {
            writer.setOutput(ios);
            ImageWriteParam wp = writer.getDefaultWriteParam();
            wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            wp.setCompressionQuality(param.getQuality());
            writer.write(null, new IIOImage(rgb, null, null), wp);
            ios.flush();
        } finally {
            writer.dispose();
            ios.close();
        }
    }
}
