package com.ibm.hats.studio;

import java.io.File;

/**
 * Accepts the files with one extension (compared without regard to case), and every folder, so
 * that a listing can be walked into subfolders.
 */
public class FileFilter implements java.io.FileFilter {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	private String extension;

	/**
	 * @param extension the extension without its dot, for example "java"
	 */
	public FileFilter(String extension) {
		// Only one leading dot is dropped, so ".java" and "java" give the same filter.
		this.extension = extension.startsWith(".") ? extension.substring(1) : extension; //$NON-NLS-1$
	}

	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// Only the text after the last dot is compared. "a.tar.gz" matches "gz", and a name with
		// no dot never matches.
		return dot >= 0 && name.substring(dot + 1).equalsIgnoreCase(extension);
	}

	public String getExtension() {
		return extension;
	}
}
