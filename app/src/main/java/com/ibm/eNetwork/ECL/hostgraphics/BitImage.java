package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.MemoryImageSource;

/**
 *
 * This class represents a colorized bit image. That is a 1 bit per pixel
 * image with an additional byte containing the foreground color of the
 * image. The color of the image will be used unless the current drawing
 * color differs. If this is the case then the image will be drawn in the
 * current color.
 */

public class BitImage
{

   protected Component    visualComponent;
   protected TerminalInterface            terminal;
   protected Dimension    size = new Dimension();
   protected Dimension    scaledSize = new Dimension();
   protected byte[]       imageData;
   protected int          baseColor;
   protected int          depth;
   protected int          scanLength;
   protected boolean      _useGraphicColors;
   protected byte[]       scaledImageData;
   protected Image        image[];
   protected Image        scaledImage[];

   /**
    *
    * Construct a new image.
    * This constructor takes an existing image which is described an
    * array of bytes, 1 bit per pixel. There is also an extra byte
    * defining the color of the image itself.
    *
    * @param width the width of the image in pixels
    * @param height the height of the image in pixels
    * @param image the uncompressed image.
    * @param baseColor the color of the image
    *
    */

   public BitImage(TerminalInterface terminal,
                   int width,
                   int height,
                   byte[] image,
                   int baseColor,
                   int depth,
                   boolean _useGraphicColors)
   {
      this.terminal = terminal;
      visualComponent = terminal.getVisualComponent();
      size.width = width;
      size.height = height;
      this._useGraphicColors = _useGraphicColors;
      imageData = image;
      this.baseColor = baseColor;
      this.depth = depth;
      this.image = new Image[depth == 1 ? 17 : 1];
      scaledImage = new Image[depth == 1 ? 17 : 1];
      buildImage();
   }

   /**
    *
    * @return the dimension of this image.
    *
    */

   public Dimension getSize()
   {
      return size;
   }

   public Dimension getScaledSize()
   {
      return scaledSize;
   }

   /**
    *
    * @return the image bits of this image.
    *
    */

   public int[] getImageData(int forgroundColor)
   {
       int[] tempImage = new int[size.width*size.height];
       if (depth != 1) {
           scanLength = size.width;
           for (int i=0; i<size.width*size.height; i++)
               tempImage[i] = imageData[i] != 0 ? getColor(imageData[i]) : 0;
       } else {
           int color = getColor(forgroundColor);
           scanLength = (size.width + 7) / 8;
           int index = 0;
           int lineIndex = 0;
           for (int row = 0; lineIndex < imageData.length &&
		    row < size.height;
	       row++, lineIndex+=scanLength)
	      for (int col = 0; col < size.width; col++)
		 tempImage[index++] = (Util.GetBit(imageData, lineIndex, col))
		     ? color : 0;
       }

       return tempImage;
   }
   /**
    *
    * @return the current image scaled to the specified color.
    *
    */

   public Image getImage  (int color)
   {
      return getImage(size.width, size.height, color);
   }

   /**
    *
    * @return the current image scaled to the specified color
    * and size.
    *
    */

   public Image getImage  (int width,
			   int height,
			   int color)
   {
      boolean using1BitColorFilter = false;

      // if depth is 1 then we want to use our color mask
      // however if color is the same, then just return the
      // non-filtered image, otherwise use the 1 bit filter
      if ( baseColor != color && depth == 1)
         using1BitColorFilter = true;

      boolean usingOriginalSize = (size.width == width &&
				   size.height == height);

      boolean usingScaledSize = (scaledSize.width == width &&
				 scaledSize.height == height);

      // case # 1
      if (using1BitColorFilter)
      {
	 if ( usingOriginalSize == false && usingScaledSize == false)
	 {
	    scaledSize.width = width;
	    scaledSize.height = height;
	    scaleImage();
	 }

	 Image filteredImage = usingOriginalSize ? 
                               image[color] : 
                               scaledImage[color];
	 if (filteredImage == null)
	 {
            ColorChangeFilter _imageFilter = new
                          ColorChangeFilter(getColor(color));
            Image scaledAndColorFilteredImage = usingOriginalSize ? 
               image[baseColor] : scaledImage[baseColor];

	    filteredImage = visualComponent.createImage (
               new FilteredImageSource(
                 scaledAndColorFilteredImage.getSource(), 
                 _imageFilter));
	    Util.waitForImage(filteredImage, visualComponent);

	    if (usingOriginalSize)
	       image[color] = filteredImage;
	    else // usingScaledSize
	       scaledImage[color] = filteredImage;
	 }

	 return filteredImage;
      }

      // case # 2
      if (usingOriginalSize)
      {
	 return image[depth==1?color:0];
      }

      // case # 3
      if (usingScaledSize)
      {
	 return scaledImage[depth==1?color:0];
      }

      // case # 4:
      // if we get here we didn't use the cached image
      // so step down and use the generic image
      scaledSize.width = width;
      scaledSize.height = height;
      scaleImage();
      return scaledImage[depth==1?color:0];
   }

   /**
    * Build the image, 1 bit per pixel
    */
   private void buildImage()
   {
      if (depth != 1)
      {
	 scanLength = size.width;
	 int[] fpixels = new int[size.width * size.height];
	 for (int j=0; j<size.width * size.height; j++)
	    fpixels[j] = imageData[j] != 0 ? getColor(imageData[j]) : 0;

	 image[0] = Toolkit.getDefaultToolkit().
	    createImage(new MemoryImageSource(size.width, size.height,
					      fpixels, 0, size.width));
	 Util.waitForImage(image[0], visualComponent);
	 return;
      }

      int fcolor = getColor(baseColor);
      scanLength = (size.width + 7) / 8;
      int[] fpixels = new int[size.width * size.height];
      int ndx = 0;
      int lineIndex = 0;
      for (int row = 0; lineIndex < imageData.length && row < size.height;
	      row++, lineIndex += scanLength)
	 for (int col = 0; col < size.width; col++)
	    fpixels[ndx++] = (Util.GetBit(imageData, lineIndex, col))
	                      ? fcolor : 0;
      image[baseColor] = Toolkit.getDefaultToolkit().
         createImage(new MemoryImageSource(size.width, size.height,
               				      fpixels, 0, size.width));
      Util.waitForImage(image[baseColor], visualComponent);
   }

   /**
    * Build the scaled image, 1 bit per pixel
    */
   private void buildScaledImage()
   {
      if (depth != 1)
      {
	 scanLength = size.width;
	 int[] fpixels = new int[scaledSize.width * scaledSize.height];
	 for (int j=0; j<scaledSize.width * scaledSize.height; j++)
	 {
	    byte color = scaledImageData[j];
	    fpixels[j] = color != 0 ? getColor(color) : 0;
	 }
	 scaledImage[0] = Toolkit.getDefaultToolkit().
	      createImage(new MemoryImageSource(scaledSize.width,
					        scaledSize.height,
					        fpixels, 0, scaledSize.width));
	 Util.waitForImage(scaledImage[0], visualComponent);
	 return;
      }

      int fcolor = getColor(baseColor);
      int scanLength = (scaledSize.width + 7) / 8;
      int[] fpixels = new int[scaledSize.width * scaledSize.height];
      int ndx = 0;
      int lineIndex = 0;
      for (int row = 0; row < scaledSize.height;
	      row++, lineIndex+=scanLength)
      {
	 for (int col = 0; col < scaledSize.width; col++)
	 {
	    boolean bit = Util.GetBit(scaledImageData, lineIndex, col);
	    fpixels[ndx++] = bit ? fcolor : 0;
	 }
      }
      scaledImage[baseColor] = Toolkit
                       .getDefaultToolkit()
                       .createImage(new MemoryImageSource(scaledSize.width,
							  scaledSize.height,
							  fpixels, 0,
                                                          scaledSize.width));
      Util.waitForImage(scaledImage[baseColor], visualComponent);
   }

   /**
    *
    * @param color the color index to fetch
    * @return the RGB value of the color; index 0 yields the background color.
    *
    */

   private int getColor (int color)
   {
      if (color == 0)
	 return visualComponent.getBackground().getRGB();

      return _useGraphicColors ? 
             terminal.getGraphicsColor(color).getRGB() : 
             terminal.getTextColor(color).getRGB();
   }

   /**
    * Scale the image to a new size
    */
   private void scaleImage()
   {
      scaledImage = new Image[scaledImage.length];  // recoloured images of the old size are stale
      scaledImage[baseColor] = image[baseColor].getScaledInstance(scaledSize.width,
                 scaledSize.height, java.awt.Image.SCALE_FAST);

      Util.waitForImage(scaledImage[baseColor], visualComponent);
   }
}
