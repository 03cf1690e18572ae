package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;
import java.io.Serializable;
import java.net.URL;

/**
 * An image that can be serialized: it keeps where it came from (URL or file)
 * or, for an image made in memory, its pixels, and builds the image again
 * after it was read back.
 */
public class SerialImage implements Serializable
{
	private static final long serialVersionUID = 3179L;

	/**
	 * The image is not serialized. getImage builds it again from imageLocation or, failing that,
	 * from pixels.
	 */
	private transient Image image;
	private String imageLocation = null;
	private boolean fromURL = false;
	private int[] pixels = null;
	private int width, height;

	public SerialImage(Image image, Component mediaTracker)
	{
		this.image = image;
		// The wait comes first because getWidth and getHeight return -1 while an image is still
		// loading. Without a tracker the size may be unknown and no pixels are kept.
		waitFor(image, mediaTracker);
		if (image != null)
		{
			width = image.getWidth(null);
			height = image.getHeight(null);
			if (width > 0 && height > 0)
			{
				pixels = new int[width * height];
				PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
				try
				{
					// If grabbing fails or is interrupted, pixels is null, and after
					// deserialization such an image cannot be built again.
					if (!pg.grabPixels())
						pixels = null;
				}
				catch (InterruptedException e)
				{
					pixels = null;
				}
			}
		}
	}

	public SerialImage(URL url, Component mediaTracker)
	{
		imageLocation = (url == null) ? null : url.toString();
		// fromURL is set even for a null url. The location is then null, and getImage returns null
		// after deserialization.
		fromURL = true;
		image = (url == null) ? null : Toolkit.getDefaultToolkit().getImage(url);
		waitFor(image, mediaTracker);
	}

	public SerialImage(String location, Component mediaTracker)
	{
		imageLocation = location;
		image = (location == null) ? null : Toolkit.getDefaultToolkit().getImage(location);
		waitFor(image, mediaTracker);
	}

	private static void waitFor(Image image, Component mediaTracker)
	{
		if (image != null && mediaTracker != null)
			Util.waitForImage(image, mediaTracker);
	}

	/** The image (built again after deserialization). */
	public synchronized Image getImage()
	{
		// The image is built only when it is missing. Once built, the same image is returned every
		// time.
		if (image == null)
		{
			// A location takes precedence over pixels. A location that no longer loads leaves the
			// image null, and each later call tries again.
			if (imageLocation != null)
			{
				try
				{
					image = fromURL ? Toolkit.getDefaultToolkit().getImage(new URL(imageLocation))
					                : Toolkit.getDefaultToolkit().getImage(imageLocation);
				}
				catch (Exception e)
				{
					image = null;
				}
			}
			else if (pixels != null)
				image = Toolkit.getDefaultToolkit().createImage(
					new java.awt.image.MemoryImageSource(width, height, pixels, 0, width));
		}
		return image;
	}

	/** Where the image came from, null for an image made in memory. */
	public String getImageLocation()
	{
		return imageLocation;
	}
}
