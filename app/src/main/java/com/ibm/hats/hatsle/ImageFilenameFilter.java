package com.ibm.hats.hatsle;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter for the image files a browser shows (.gif, .jpg, .jpeg, .png), used to list
 * the images of common/images that a template setting of type image can name.
 */
class ImageFilenameFilter implements FilenameFilter {

	ImageFilenameFilter() {
		super();
	}

	/**
	 * Accept if the file ends with an image extension; the match ignores case.
	 */
	public boolean accept(File folder, String filename) {
		// Lower-casing first lets one check match .GIF, .Jpg and similar. The folder argument is
		// not read.
		filename = filename.toLowerCase();
		return filename.endsWith(".gif") || filename.endsWith(".jpg")
			|| filename.endsWith(".jpeg") || filename.endsWith(".png");
	}
}
