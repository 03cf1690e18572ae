package com.ibm.hats.hatsle;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter for filenames that end with .css.
 */
class StyleSheetFilenameFilter implements FilenameFilter {

	StyleSheetFilenameFilter() {
		super();
	}
	/**
	 * Accept if the file ends with .css.
	 */
	public boolean accept(File folder, String filename) {
		// Change to lower case.
		filename = filename.toLowerCase();
		// Check if file name ends with ".css".
		return filename.endsWith(".css");		
		
	}
}
