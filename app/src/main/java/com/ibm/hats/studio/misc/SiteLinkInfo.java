package com.ibm.hats.studio.misc;

/**
 * One link of a bundle site installed into a target platform: the name of the link file written
 * in the platform's links folder, and the folder the link points at (the file gets the line
 * path=installLocation).
 */
public class SiteLinkInfo {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Name of the link file, for example "emf.link". */
	public String filename;

	/** Folder of the site the link points at. */
	public String installLocation;

	public SiteLinkInfo(String filename, String installLocation) {
		this.filename = filename;
		this.installLocation = installLocation;
	}

	public String getFilename() {
		return filename;
	}

	public String getInstallLocation() {
		return installLocation;
	}

	public String toString() {
		// Used for display only, for example "emf.link -> " followed by the site folder; a null
		// part prints as null.
		return filename + " -> " + installLocation; //$NON-NLS-1$
	}
}
