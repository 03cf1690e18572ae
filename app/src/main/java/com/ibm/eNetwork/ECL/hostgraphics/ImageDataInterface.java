package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Component;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;

/**
 * Something that shows an image that can be given in several forms; the
 * component (if any) is used to wait until the image is loaded.
 */
public interface ImageDataInterface
{
	public Image getImage();

	/**
	 * The setImage forms differ only in how the image is given. Without a component, nothing waits
	 * for the image to load.
	 */
	public void setImage(Image image, Component mediaTracker);

	public void setImage(URL url, Component mediaTracker);

	public void setImage(String imageLocation, Component mediaTracker);

	public void setImage(byte[] imageData, Component mediaTracker);

	public void setImage(InputStream imageData, Component mediaTracker);
}
