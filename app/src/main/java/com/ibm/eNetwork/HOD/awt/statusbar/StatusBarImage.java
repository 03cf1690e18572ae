package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Canvas that shows one image at its own size and tells the status bar when that size becomes
 * known.
 */
class StatusBarImage extends HCanvas {

    private StatusBar statusBar;
    private Image image;
    private int width, height;

    // Default constructor
    protected StatusBarImage() {
	this( null );
    }

    // Constructor that takes an image
    protected StatusBarImage( Image image ) {
	setImage( image );
    }

    // Sets the reference to StatusBar into this
    protected void setStatusBar( StatusBar s ) {
	statusBar = s;
    }

    // Sets the image
    protected void setImage( Image image ) {

	// Ignore bad values
	if( null == image )
	    return;

	// Set our internal imag to null in case the prepare fails
	this.image = null;

	// Load the image to get ready
	if( prepareImage( image, this ) ) {
	    // Record the width and height
	    width = image.getWidth(this);
	    height = image.getHeight(this);
	    this.image = image;

	    // Let the status bar revalidate with the new size
	    if( null != statusBar )
		statusBar.componentChanged( this );
	}
    }

    // Paint hook; centres the image when one is loaded.
    protected void myPaint(Graphics g) {

	// Only paint an image if we have one to paint
	if( null == image )
	    return;

	Dimension size = getSize();
	// Centres the image; an image larger than the canvas gets a negative offset and is clipped
	// evenly on both sides.
	int x = size.width/2 - width/2;
	int y = size.height/2 - height/2;

	g.drawImage(image, x, y, this);
    }

    // Return the minimum size we need to be.  Will be the preferredSize()
    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    // Returns the size we would like to be if the image is known about
    public Dimension getPreferredSize() {
	if( null == image )
	    return new Dimension(0, 0);
	else
	    return new Dimension(width, height);
    }

    // Watch the image that was loaded for updates since it is loaded
    // asynchronously
    public boolean imageUpdate(Image image, int flags, int x, int y, int w, int h) {

	// The image is fully loaded, so its size can be read now
	if( (ImageObserver.ALLBITS & flags) != 0 ) {

	    // Record the width and height
	    width = image.getWidth(this);
	    height = image.getHeight(this);
	    this.image = image;

	    // Let the status bar revalidate with the new size
	    if( null != statusBar )
		statusBar.componentChanged( this );

	    // Nothing else to do
	    return false;
	}
	else
	    return true;
    }
}
