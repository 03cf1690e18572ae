package com.ibm.hats.studio.views.nodes;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Node representing a JSF file.
 */

public class JSFFileNode extends FileNode {

    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.JSFFileNode";

    /**
     * Default constructor.
     * 
     * @param parent
     * @param file
     */

    public JSFFileNode(ContainerNode parent, IFile file) {
        super(parent, file);
    }

    /**
     * Returns true if file is a JSF file, false otherwise.
     * 
     * @param file
     * @return true or false
     */

    public static boolean isJSFFile(IFile file) {
        // A file with no extension gives false before the extension list is scanned.
        String ext = file.getFileExtension();
        if (ext == null) {
            return false;
        }

        Enumeration enumFileExtensions = getFileExtensions().elements();
        while (enumFileExtensions.hasMoreElements()) {
            String next = (String) enumFileExtensions.nextElement();
            if (next.equalsIgnoreCase(ext)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns JSF file extensions.
     * 
     * @return vector of extensions
     */

    public static Vector getFileExtensions() {

        Vector extensions = new Vector();
        // Extensions are split on semicolons and spaces, so more can be added to FILE_EXTS as
        // "jsp;xhtml" style text.
        StringTokenizer tokenizer = new StringTokenizer(FILE_EXTS, "; ");
        while (tokenizer.hasMoreTokens()) {
            extensions.add(tokenizer.nextToken());
        }

        return extensions;
    }

    /**
     * This currently holds "jsp", the same extension IOJspFileNode accepts, so one file can match
     * both node types.
     */
    private static final String FILE_EXTS = "jsp";

}
