package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Encapsulates a Hat application profile file.
 *
 */
public class HapFileNode extends FileNode {
	
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private static final String DEFAULT_EXT = "hap"; //$NON-NLS-1$
	
	public HapFileNode(ProjectNode parent, IFile file) {
		super(parent, file);
	}

	/*
	 *   Overwriting this method for displaying a project setting file by its name 
	 *   rather than its file extension
	 */	
	public String getName(){

			// Always shows the localized label instead of the file name. FileNode's name-based
			// helpers such as getNameNoExt call this getName, so they work on the label too.
			return HatsPlugin.getString("Project_settings_node");
		
		
	}

	/**
	 * Static method to return whether a file is an Hat 
	 * application profile file.
	 */
	public static boolean isHapFile(IFile file) {
		String ext = file.getFileExtension();
		if (ext == null) {
			return false;
		}
		// The match ignores case, so "HAP" and "Hap" both count.
		if (ext.equalsIgnoreCase("hap")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Static routine returning the default file extension.
	 */
	public static final String getDefaultFileExtension() {
		return DEFAULT_EXT;
	}

	/**
	 * Static routine returning the set of valid file extensions.
	 */
	public static Vector getFileExtensions() {
		// A new Vector is built on each call, so callers may change it freely.
		Vector v = new Vector();
		v.add("hap");
		return v;
	}
	

}
