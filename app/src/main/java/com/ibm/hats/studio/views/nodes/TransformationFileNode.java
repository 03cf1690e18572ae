package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioConstants;

import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
  * Modeled for nodes in the transformation folder in the JFace tree viewer in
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
public class TransformationFileNode extends FileNode implements StudioConstants {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	/**
	 * This extension is shared with template and fragment files, so the parent folder decides
	 * which node type a jsp becomes.
	 */
	private static final String DEFAULT_EXT = "jsp"; //$NON-NLS-1$

	/**
	  * Instantiates a transformation file node keeping a reference to the eclipse
	  * resource, <code>file</code>, it represents.
	  *
	  * @param parent a reference to the parent node
	  * @param file an eclipse resource
	  * 
	  */
	public TransformationFileNode(ContainerNode parent, IFile file) {
		super(parent, file);
	}

	/**
	 * Returns true if the IFile's extension is the transformation file
	 * extension, false otherwise.
	 *
	 * @param file an eclipse resource
	 * @return true, if the resource is a transformation file, false otherwise
	 */
	public static boolean isTransformationFile(IFile file) {
		// A null extension is rejected.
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
	 * Returns the default extension for a transformation file
	 *
	 * @return transformation file default extension
	 */
	public final static String getDefaultFileExtension() {
		return DEFAULT_EXT;
	}

	/**
	 * Returns the supported extensions for a transformation file (currently only has one,
	 * "jsp")
	 *
	 * @return vector of transformation file extensions
	 */
	public static Vector getFileExtensions() {
		// A new Vector is returned on each call.
		Vector v = new Vector();
		v.add(DEFAULT_EXT);
		return v;
	}

	/**
	 * @return The image file name that represents this transformation file node in the
	 *         tree viewer
	 */
	@Override
	public String getImageFileName() {
		return "images/transformation.gif";
	}
}
