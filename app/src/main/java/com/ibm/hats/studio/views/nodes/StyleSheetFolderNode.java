package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Modeled for nodes in the CommonStylesheet folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd>
 * <a href="CommonFolderNode.html">CommonFolderNode</a>,<br>
 * <a href="StyleSheetFileNode.html">StyleSheetFileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a>
 * </dd>
 * </dl>
 */
public class StyleSheetFolderNode extends ContainerNode implements CommonConstants, StudioConstants {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.StyleSheetFolderNode"; //$NON-NLS-1$

	/**
	 * Instantiates a style sheet reference folder node.
	 * Constructs the <code>IFolder<code> represented by this node using the
	 * given project. That style sheet reference folder node is then associated
	 * with the style sheet folder.
	 *
	 * @param parent a common folder node
	 *
	 */
	public StyleSheetFolderNode(CommonFolderNode parent) {
		// Get standard project folder
		IProject proj = parent.getProjectNode().getProject();
		// The project is reached through the CommonFolderNode, since this node's parent is not set
		// yet.
		IFolder folder = proj.getFolder(getFolderName(proj));

		// Hold reference to parent
		setNodeParent(parent);

		// Hold reference to resource
		setResource(folder);

	 }

	 /**
	  * Get the <code>IFolder<code> resource
	  * represented by this node
	  *
	  * @return the <code>IFolder<code> resource represented
	  *         by this node
	  */

	 public IFolder getFolder() {
	   // This cast holds because the constructor stored an IFolder.
	   return	(IFolder) resource;
	 }

	 /**
	  * Get user-readable name of this node
	  *
	  * @return name of this node
	  */
	 @Override
	 public String getName() {
			return HatsPlugin.getString("Stylesheet_node"); //$NON-NLS-1$
	 }

	 /**
	  * Get project node.
	  *
	  * @return project node
	  */
	 public ProjectNode getProjectNode() {
	    // The constructor takes a CommonFolderNode, so the cast holds, and the project node comes
	    // from that folder node.
	    return ((CommonFolderNode) parent).getProjectNode();
	 }

	 /**
	  * Creates and returns a file node if the given file is a
	  * style sheet reference file.  Or else, return null.
	  *
	  * @param file eclipse resource
	  * @return a file node for this eclipse resource
	  */
	 @Override
	 protected FileNode createFileNode(IFile file) {
	    // Only css files get a node here.
	    if (StyleSheetFileNode.isStyleSheetFile(file)) {
			return new StyleSheetFileNode(this, file);
	    }
	    return null;
	 }

	 /**
	  * Returns the proper name of style sheet reference folder.
	  *
	  * @return name of style sheet reference folder
	  */
	 @Override
	 protected String getFolderName(IProject project) {
		// This folder name is fixed and does not depend on the project.
		return PathFinder.getCommonStylesheetFolder();
	 }

	 /**
	  * Obtains the name of the image file to be used for this object when
	  * shown in the Viewer.
	  *
	  * @return image file name to use
	  */

	 @Override
	 public String getImageFileName() {
	 	 return "images/stylesheetFolder.gif";
	 }
}
