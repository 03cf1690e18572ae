package com.ibm.hats.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files of a directory whose names end with an extension, given with or without its
 * leading dot (".hco" and "hco" are the same). A null or empty extension accepts every file.
 */
public class FileExtensionFilter implements FilenameFilter {

	private String suffix;

	public FileExtensionFilter(String extension) {
		if (extension == null || extension.length() == 0) {
			suffix = null;
		} else {
			// A leading dot is added when missing, so both spellings give the same suffix.
			suffix = extension.startsWith(".") ? extension : "." + extension;
		}
	}

	public boolean accept(File dir, String name) {
		if (suffix == null) {
			return true;
		}
		// Comparison ignores case. A name that is only the suffix, such as ".hco", is not
		// accepted.
		return name.length() > suffix.length() && name.toLowerCase().endsWith(suffix.toLowerCase());
	}
}
