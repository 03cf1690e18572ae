package com.ibm.hats.transform.renderers;

import java.awt.image.BufferedImage;

/**
 * ImageRenderer
 * 
 * Most of the results returned by Renderer classes are in HTML.
 * ImageRenderer should be implemented if and only if the data returned
 * will override a provided image (mask) to create the needed content.
 * 
 * If the result is in hexa or semi-converted text, 
 * then HTMLRenderer should be extended instead.
 *
 *@see TextRenderer
 *@see HTMLRenderer
 */
public interface ImageRenderer {

	// copyright tag
	@SuppressWarnings("unused")
	static final String COPYRIGHT =
		"\u00A9 Copyright IBM Corp. 2007, 2011.";

	/**
	 * drawImage
	 * 
	 * This method returns the BufferedImage containing the overlay to be
	 * rendered and used to generate images on the generated page. 
	 *
	 */
	BufferedImage drawImage();
}
