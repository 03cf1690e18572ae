package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
  * Modeled for nodes in the transformation fragment folder in the JFace tree viewer in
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
public class TransformationFragmentFileNode extends FileNode {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	private static final String DEFAULT_EXT = "jsp"; //$NON-NLS-1$

	/**
	  * Instantiates a transformation fragment file node keeping a reference to the eclipse
	  * resource, <code>file</code>, it represents.
	  *
	  * @param parent a reference to the parent node
	  * @param file an eclipse resource
	  * 
	  */
	public TransformationFragmentFileNode(ContainerNode parent, IFile file) {
		super(parent, file);
	}

	/**
	 * Returns true if the IFile's extension is the transformation fragment
	 * file extension, false otherwise.
	 *
	 * @param file an eclipse resource
	 * @return true, if the resource is a transformation fragment file, false otherwise
	 */
	public static boolean isTransformationFragmentFile(IFile file) {
		// A name with no dot is rejected.
		String ext = file.getFileExtension();

		if (ext == null) {
			return false;
		}

		// The comparison ignores case, so "JSP" matches.
		if (ext.equalsIgnoreCase (DEFAULT_EXT)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the default extension for a transformation fragment file
	 *
	 * @return transformation fragment file default extension
	 */
	public final static String getDefaultFileExtension() {
		return DEFAULT_EXT;
	}

	/**
	 * Returns the supported extensions for a transformation fragment file (currently only has one,
	 * "jsp")
	 *
	 * @return vector of transformation fragment file extensions
	 */
	public static Vector getFileExtensions() {
		// A fresh Vector is built for each caller.
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		return v;
	}
}
