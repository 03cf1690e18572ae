package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Modeled for nodes in the CommonStylesheet folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd>
 * <a href="FileNode.html">FileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a>
 * </dd>
 * </dl>
 */
public class StyleSheetFileNode extends FileNode {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The check against this extension ignores case.
	 */
	private static final String DEFAULT_EXT = "css"; //$NON-NLS-1$

	/**
	 * Instantiates a style sheet file node keeping a reference to the eclipse
	 * resource, <code>file</code>, it represents.
	 *
	 * @param parent a reference to the parent node
	 * @param file an eclipse resource
	 */
	public StyleSheetFileNode(ContainerNode parent, IFile file) {
		super(parent, file);
	}

	/**
	 * Returns true if the IFile's extension is the style sheet file
	 * extension, false otherwise.
	 *
	 * @param file an eclipse resource
	 * @return true, if the resource is a style sheet file, false otherwise
	 */
	public static boolean isStyleSheetFile(IFile file) {
		// A null extension, from a name with no dot, is rejected.
		String ext = file.getFileExtension();

		if (ext == null) {
			return false;
		}

		if (ext.equalsIgnoreCase (DEFAULT_EXT)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the default extension for a style sheet file
	 *
	 * @return style sheet file default extension
	 */
	public final static String getDefaultFileExtension() {
		return DEFAULT_EXT;
	}

	/**
	 * Returns the supported extensions for a style sheet file (currently only has one,
	 * "css")
	 *
	 * @return vector of style sheet file extensions
	 */
	public static Vector getFileExtensions() {
		// A new single-entry Vector is returned on each call.
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		return v;
	}

}
