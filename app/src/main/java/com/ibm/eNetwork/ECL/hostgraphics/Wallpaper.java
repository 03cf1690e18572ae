/*
 * Paints an image across the part in TILE, CENTER or STRETCH mode. The image is held as a
 * SerialImage, and the setters wait through a MediaTracker until it has loaded. CENTER draws
 * straight onto the given Graphics. TILE and STRETCH render into a cached offscreen image the size
 * of the part minus its insets. paintView reuses that cache while its size still matches, and
 * changing the image or the mode clears it.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class Wallpaper extends Part implements ImageDataInterface {

    // Wallpaper display options

    public static final int TILE=0;
    public static final int CENTER=1;
    public static final int STRETCH=2;

    // Wallpaper attributes

    protected SerialImage _image;

    // Wallpaper's default display attribute

    protected int _display = CENTER;

    // Wallpaper's bitmap cache

    protected transient Image _backgroundImage;

    public Wallpaper() {
    }

    public Wallpaper(int display) {
	this();
	// The value is stored without the checks in setDisplay, so values other than the three
	// constants can reach paintView.
	_display = display;
    }

    public Wallpaper(Image image, int display) {
	this(display);
	setImage(image);
    }

    public Wallpaper(URL url, int display) {
	this(display);
	setImage(url);
    }

    public Wallpaper(String imageLocation, int display) {
	this(display);
	setImage(imageLocation);
    }

    // Paint method
    @Override
    public void paint(Component comp, Graphics g,
		      int x, int y, int width, int height) {

	// The bounds are recorded before super.paint runs, so the part's position and size match this
	// paint request.
	setBounds(x,y,width,height);
	super.paint(comp,g,x,y,width,height);
    }

    protected void paintView(Graphics g) {

	Image image = getImage();
	int display = getDisplay();
	Component parent = getParent();

	if (image != null && parent != null) {
	    if (display == CENTER) {
		centerImage(g, image);
	    }
	    else {
		// try to use an existing background image
		_backgroundImage = getBackgroundImage(g);
		if (_backgroundImage == null) {
		    // no background image exists so create a new one
		    Graphics imageG = null;
		    try {
			_backgroundImage = createBackgroundImage();
			imageG = _backgroundImage.getGraphics();
		    }
		    // out of memory means no background image should be used
		    catch(OutOfMemoryError e) {
			_backgroundImage=null;
			System.gc();
			// If the offscreen image cannot be allocated, painting goes straight onto g, and the
			// final drawImage is skipped because the cache is null.
			imageG = g;
		    }
		    // paint the background image
		    Color oldColor = imageG.getColor();
		    imageG.setColor(parent.getBackground());
		    imageG.fillRect(x,y,width,height);
		    switch(display) {
		    case TILE:
			tileImage(imageG, image);
			break;
		    case STRETCH:
			stretchImage(imageG, image);
			break;
		    default:
			// Reached only for a mode other than the three constants. Nothing is drawn after the
			// fill, and no cache is kept.
			_backgroundImage = null;
			break;
		    }
		    imageG.setColor(oldColor);
		}

		if (_backgroundImage != null) {
		    g.drawImage(_backgroundImage,0,0,parent);
		}
	    } // end of if (centered=false)
	}   // end of if(image!=null)

    }

    // Retrieves a pre-made background image

    protected Image getBackgroundImage(Graphics g) {
	Component parent = getParent();
	if (_backgroundImage != null && parent != null) {
	    Dimension size = getSize();
	    Insets insets = getInsets();
	    size.width = size.width - (insets.left + insets.right);
	    size.height = size.height - (insets.top + insets.bottom);
	    Dimension imageSize = getImageSize(g, _backgroundImage, parent);
	    // Dimension.equals compares width and height, so any resize or inset change forces a new
	    // cache.
	    return (imageSize.equals(size) ? _backgroundImage : null);
	}
	return null;
    }

    // Creates a background image the size of this part, excluding the insets.

    protected Image createBackgroundImage() {
	Component parent = getParent();
	if (parent != null) {
	    Dimension size = getSize();
	    Insets insets = getInsets();
	    size.width = size.width - (insets.left + insets.right);
	    size.height = size.height - (insets.top + insets.bottom);
	    // The offscreen image covers only the inner area.
	    return parent.createImage(size.width,size.height);
	}
	return null;
    }

    // Tiles the image onto the background image

    protected void tileImage(Graphics g, Image image) {

	Component parent = getParent();
	Dimension size = getSize();
	Insets insets = getInsets();
	int _x = x + insets.left;
	int _y = y + insets.top;
	int width = size.width - (insets.left + insets.right);
	int height = size.height - (insets.top + insets.bottom);
	if (parent != null) {
	    Dimension imageSize = getImageSize(g, image, parent);
	    int i,j;
	    // The + 1 covers the partial tile at the edge: for width 250 and image width 100, three
	    // columns start at offsets 0, 100 and 200.
	    int numX = width/imageSize.width + 1;
	    int numY = height/imageSize.height + 1;
	    for (i=0; i<numX; i++) {
		for (j=0; j<numY; j++) {
		    g.drawImage(image,_x,_y,parent);
		    _y+=imageSize.height;
		}
		_x+=imageSize.width;
		// Each new column starts again at the top inset.
		_y=y + insets.top;
	    }
	}
    }

    // Centers the image onto the background image.  If the image
    // is bigger than the background Image or Container, then it is
    // centered anyway.

    protected void centerImage(Graphics g, Image image) {

	Dimension size = getSize();
	Insets insets = getInsets();
	Component parent = getParent();
	if (parent != null) {
	    Dimension imageSize = getImageSize(g, image, parent);
	    g.drawImage(
			image,
			x + insets.left + (size.width - imageSize.width)/2,
			y + insets.top + (size.height - imageSize.height)/2,
			parent);
	}
    }

    // Resizes the image to the same size as the background image, then
    // draws it.

    protected void stretchImage(Graphics g, Image image) {
	Dimension size = getSize();
	Insets insets = getInsets();
	Component parent = getParent();
	if (parent != null) {

	    // The image is scaled to the inner area, so its aspect ratio follows the part.
	    g.drawImage(
			image,
			x + insets.left,
			y + insets.top,
			size.width - (insets.left + insets.right),
			size.height - (insets.top + insets.bottom),
			parent);
	}
    }

    // Sets the display property
    public void setDisplay(int display) {
	switch(display) {
	case TILE:
	case CENTER:
	case STRETCH:
	    break;
	default:
	    // Unknown values fall back to CENTER.
	    display = CENTER;
	}

	// The cache is cleared only when the mode actually changes.
	if (_display != display) {
	    _backgroundImage = null; // invalidate the cache
	    _display = display;
	}
    }

    // Gets the display property
    public int getDisplay() {
	return _display;
    }

    // gets the image from this object's layout
    public synchronized Image getImage() {
	return (_image == null ? null : _image.getImage());
    }

    void setImage(Image image) {
	// Uses the parent component as the tracker that waits for loading.
	this.setImage(image,getParent());
    }

    void setImage(URL url) {
	this.setImage(url,getParent());
    }

    void setImage(String imageLocation) {
	this.setImage(imageLocation,getParent());
    }

    // sets the image to be used in this object's layout
    public synchronized void setImage(Image image, Component mediaTracker) {
	if (mediaTracker != null) {
	    MediaTracker mt = new MediaTracker(mediaTracker);
	    mt.addImage(image,0);

	    try {
		// Blocks until the image has loaded. Any exception while waiting is ignored and the image
		// is still stored.
		mt.waitForAll();
	    }
	    catch(Exception e)
		{
		}
	}

	SerialImage anImage = new SerialImage(image, mediaTracker);
	if ( _image == null )
	    {
	    _image = anImage;
	    _backgroundImage = null;	// invalidate the cache
	}
	else if ( !anImage.getImage().equals(_image.getImage()) )
	{
	    _image = anImage;
	    _backgroundImage = null;	// invalidate the cache
	}
    }

    public void setImage(URL url, Component mediaTracker) {

	// This overload does not wait through a MediaTracker before comparing with the current image.
	SerialImage anImage = new SerialImage(url, mediaTracker);
	if ( _image == null )
	    {
	    _image = anImage;
	    _backgroundImage = null;	// invalidate the cache
	}
	else if ( !anImage.getImage().equals(_image.getImage()) )
	{
	    _image = anImage;
	    _backgroundImage = null;	// invalidate the cache
	}
    }

    public void setImage(String imageLocation, Component mediaTracker) {

	SerialImage anImage = new SerialImage(imageLocation, mediaTracker);
	if ( _image == null )
	    {
	    _image = anImage;
	    _backgroundImage = null;	// invalidate the cache
	}
	else if ( !anImage.getImage().equals(_image.getImage()) )
	{
	    _image = anImage;
	    _backgroundImage = null;	// invalidate the cache
	}
    }

    public void setImage(byte[] imagedata, Component mediaTracker) {
	Image image =
	    Toolkit.getDefaultToolkit().createImage(imagedata);
	// The decoded image goes through the Image overload, so it is waited for and compared like any
	// other.
	setImage(image,mediaTracker);
    }

    public void setImage(InputStream imagedata, Component mediaTracker) {

	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	BufferedInputStream bis = new BufferedInputStream(imagedata);

	try {
	    int num = bis.available();
	    // A zero-length read would return 0 instead of -1 and never end the loop, so the buffer is
	    // always at least one byte.
	    if (num==0)
		num=1;
	    byte[] buf = new byte[num];
	    int read;
	    while((read = bis.read(buf,0,num))!=-1){
		baos.write(buf,0,read);
		num = bis.available();
		if (num==0)
		    num=1;
		buf = new byte[num];
	    }
	    bis.close();
	    baos.close();
	}
	catch(Exception e){
	}

	// If reading fails, the bytes collected so far are still passed on, possibly none.
	setImage(baos.toByteArray(),mediaTracker);
    }

    public Object getImageLocation() {
	try {
	    // With no image set, this call throws NullPointerException, which is caught so the method
	    // returns null.
	    return _image.getImageLocation();
	}
	catch(NullPointerException e) {
	    return null;
	}
    }

    // Static method for getting images size
    public final static Dimension getImageSize(Graphics g, Image image,
					       Component mediaTracker)
	throws NullPointerException {

	Dimension size = new Dimension(0,0);
	if (image == null) {
	    // A null image is reported by exception instead of a zero size.
	    throw new NullPointerException("null Image");
	}
	else {
	    MediaTracker mt = new MediaTracker(mediaTracker);
	    mt.addImage(image,0);

	    try {
		mt.waitForAll();
	    }
	    catch(Exception e){
	    }

	    // The width and height are read after waiting. Image.getWidth and getHeight return -1 if
	    // the size is still unknown.
	    size.width = image.getWidth(mediaTracker);
	    size.height = image.getHeight(mediaTracker);
	}
	return size;
    }

}
