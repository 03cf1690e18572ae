package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioConstants;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Modeled for nodes in the screen combination event folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd><a href="FileNode.html">FileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a> </dd>
 * </dl>
 */
public class ScreenComboFileNode extends FileNode implements StudioConstants {
    private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

    /**
     * Both this class and ScreenRecFileNode use "evnt", so the extension alone does not tell the
     * two kinds apart; the parent folder does.
     */
    private static final String DEFAULT_EXT = "evnt"; //$NON-NLS-1$

    /**
     * Instantiates a screen combination event file node keeping a reference to the eclipse
     * resource, <code>file</code>, it represents.
     * 
     * @param parentIn
     *            a reference to the parent node
     * @param file
     *            eclipse resource
     */
    public ScreenComboFileNode(ContainerNode parentIn, IFile file) {
        super(parentIn, file);
    }

    /**
     * Returns true if the IFile's extension is the screen combination event file
     * extension, false otherwise.
     * 
     * @param file
     *            eclipse resource
     * @return true if the resource is a screen combination event file, false otherwise
     */
    public static boolean isScreenComboFile(IFile file) {
        // IFile.getFileExtension returns null for a name with no dot, and that case is rejected
        // before the comparison.
        String ext = file.getFileExtension();

        if (ext == null) {
            return false;
        }

        // The match ignores case, so "EVNT" and "Evnt" are accepted too.
        if (ext.equalsIgnoreCase(DEFAULT_EXT)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the default extension for a screen combination event file
     * 
     * @return screen comb event file default extension
     */
    public static final String getDefaultFileExtension() {
        return DEFAULT_EXT;
    }

    /**
     * Returns the supported extensions for a screen combination event file (currently only
     * has one, "evnt")
     * 
     * @return vector of screen combination event file extensions
     */
    public static Vector getFileExtensions() {
        // A new Vector is built on each call, so a caller may change it without affecting later
        // calls.
        Vector v = new Vector();
        v.add(DEFAULT_EXT);

        return v;
    }

    /**
     * @return The image file name that represents this screen combination event file node
     *         in the tree viewer
     */
    @Override
    public String getImageFileName() {
        return "images/combinedScreenFile.gif";
    }

}
