package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Hats Studio tree view macro file node.
 * 
 */

public class MacroFileNode extends FileNode
{
    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";  
    private static final String DEFAULT_EXT = "hma";

    /**
     * Default constructor.
     * 
     * @param parent
     * @param file
     */
    public MacroFileNode(ContainerNode parent, IFile file) 
    {
	super(parent, file);
    }

    /**
     * Returns true if given file is a macro file.
     *  
     * @param file
     * @return true or false
     */
    public static boolean isMacroFile(IFile file) 
    {
        // A file with no extension gives false instead of failing on the comparison.
        String ext = file.getFileExtension();
        if (ext == null) 
        {
            return false;
        }
        else if (ext.equalsIgnoreCase(DEFAULT_EXT)) 
        {
            return true;
        }
        else 
        {
            return false;
        }
    }

    /**
     * Returns default extension.
     * 
     * @return default extension
     */

    public static final String getDefaultFileExtension() 
    {
	return DEFAULT_EXT;
    }
	
    /**
     * Returns macro file extensions.
     * 
     * @return vector of extensions 
     */
    public static Vector getFileExtensions() 
    {
        // Each call builds a new single-entry vector holding "hma".
        Vector extensions = new Vector();
	extensions.add("hma");

        return extensions;
    }


}
