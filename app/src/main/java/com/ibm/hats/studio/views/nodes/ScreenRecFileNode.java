package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Modeled for nodes in the screen recognize event folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 * 
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd><a href="FileNode.html">FileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a> </dd>
 * </dl>
 * 
 */
public class ScreenRecFileNode extends FileNode {
    private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

    /**
     * This matches ScreenComboFileNode's extension, so a file is classified by which folder node
     * holds it.
     */
    private static final String DEFAULT_EXT = "evnt"; //$NON-NLS-1$

    /**
     * Instantiates a screen recognizer file node keeping a reference to the
     * eclipse resource, <code>file</code>, it represents.
     * 
     * @param parent
     *            a reference to the parent node
     * @param file
     *            eclipse resource
     */
    public ScreenRecFileNode(ContainerNode parent, IFile file) {
        super(parent, file);
    }

    /**
     * Returns true if the IFile's extension is the screen recognizer file
     * extension, false otherwise.
     * 
     * @param file
     *            eclipse resource
     * @return true if the resource is a screen recognizer file, false otherwise
     */
    public static boolean isScreenRecFile(IFile file) {
        // A file name with no dot gives a null extension, which counts as not a screen recognizer
        // file.
        String ext = file.getFileExtension();

        if (ext == null) {
            return false;
        }

        // The comparison ignores case.
        if (ext.equalsIgnoreCase(DEFAULT_EXT)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the default extension for a screen recognizer file
     * 
     * @return screen recognizer file default extension
     */
    public static final String getDefaultFileExtension() {
        return DEFAULT_EXT;
    }

    /**
     * Returns the supported extensions for a screen recognizer file (currently
     * only has one, "evnt")
     * 
     * @return vector of screen rec file extensions
     */
    public static Vector getFileExtensions() {
        // The caller gets a fresh Vector on every call.
        Vector v = new Vector();
        v.add(DEFAULT_EXT);
        return v;
    }

}
