package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Hats Studio tree view IO jsp file node.
 */

public class IOJspFileNode extends FileNode 
{
    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";  
    private static final String DEFAULT_EXT = "jsp";

    /**
     * Default constructor.
     * 
     * @param parent
     * @param file
     */
    public IOJspFileNode(ContainerNode parent, IFile file) {
	super(parent, file);
    }

    /**
     * Returns true if given file is an IO JSP file.
     *  
     * @param file
     * @return true or false
     */
    public static boolean isIOJspFile(IFile file) {
        // A file with no extension gives null here and is rejected before any comparison is made.
        String ext = file.getFileExtension();
        if (ext == null) {
            return false;
        }
        else if (ext.equalsIgnoreCase(DEFAULT_EXT)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns IO JSP file extensions.
     * 
     * @return vector of extensions 
     */
    public static Vector getFileExtensions() {
        // A new vector is built on each call, so callers may change it without affecting later
        // calls.
        Vector extensions = new Vector();
	extensions.add("jsp");

	return extensions;
    }


}
