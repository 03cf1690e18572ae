package com.ibm.hats.studio.views.nodes;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Hats Studio tree view image file node.
 */

public class ImageFileNode extends FileNode {

    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    private static final String DEFAULT_EXT = "gif";

    private static final String OTHER_EXTS = "jpg;jpe;jpeg;bmp";

    /**
     * Default constructor.
     * 
     * @param parent
     * @param file
     */
    public ImageFileNode(ContainerNode parent, IFile file) {
        super(parent, file);
    }

    /**
     * Returns true if given file is an image file.
     * 
     * @param file
     * @return true or false
     */

    public static boolean isImageFile(IFile file) {
        // A file with no extension is rejected before the extension list is built.
        String ext = file.getFileExtension();

        if (ext == null) {
            return false;
        }

        // The list is rebuilt on each call, and matching ignores case, so "GIF" and "Jpeg" are
        // both accepted.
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
     * Returns default extension.
     * 
     * @return default extension
     */

    public static final String getDefaultFileExtension() {
        return DEFAULT_EXT;
    }

    /**
     * Returns image file extensions.
     * 
     * @return vector of extensions
     */

    public static Vector getFileExtensions() {
        Vector extensions = new Vector();
        extensions.add(DEFAULT_EXT);

        // The delimiters are semicolon and space, so "jpg;jpe;jpeg;bmp" adds four entries after
        // "gif", giving five in all.
        StringTokenizer tokenizer = new StringTokenizer(OTHER_EXTS, "; ");
        while (tokenizer.hasMoreTokens()) {
            extensions.add(tokenizer.nextToken());
        }

        return extensions;
    }
}
