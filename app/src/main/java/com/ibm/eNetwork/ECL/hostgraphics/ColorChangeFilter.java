package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.image.RGBImageFilter;

/**
 * RGB image filter to paint 1 bit images in the color specified.
 *
 *
 */

class ColorChangeFilter extends RGBImageFilter
{	
	int _newRGB;
	
	/**
	 * Create a ColorChangeFilter
	 * @param _newRGB the rgb index to use for 1 pixels in the image
	 */

        public	ColorChangeFilter (int _newRGB)
        {
        	this._newRGB = _newRGB | 0xFF000000; // add alpha
    		canFilterIndexColorModel = true;
        }

	/**
	 * Filter the pixel according to the construction color
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param rgb the rgb value of the pixel
	 * @return the constructor defined rgb value, or rgb unchanged if its
	 * alpha is 0
	 */

        public	synchronized int	filterRGB (	int	x	,
                                                int	y	,
                                                int	rgb	)
        {
        	return ((rgb & (0xFF << 24)) != 0 ? _newRGB : rgb);
        }
}
