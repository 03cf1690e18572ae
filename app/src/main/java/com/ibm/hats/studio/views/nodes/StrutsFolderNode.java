package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Modeled for nodes in the struts folder in the JFace tree viewer in
 * <code>HatsProjectView</code>.
 * <p>
 *
 * <dl>
 * <dt><b>See Also: </b></dt>
 * <dd>
 * <a href="StrutsFileNode.html">StrutsFileNode</a>,<br>
 * <a href="../HatsProjectView.html">HatsProjectView</a>
 * </dd>
 * </dl>
 */
public class StrutsFolderNode extends ContainerNode {
	private static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.StrutsFolderNode"; //$NON-NLS-1$

	/**
	 * Instantiates a struts folder node. Constructs the
	 * <code>IFolder<code>
	 * represented by this node using the given project. That
	 * struts folder node is then associated with the
	 * struts folder.
	 *
	 * @param parent a WebContentFolderNode node
	 *
	 */
	public StrutsFolderNode(WebContentFolderNode parent) {
		// Get standard project folder
		IProject proj = parent.getProjectNode().getProject();
		// The project is found through the WebContentFolderNode before the parent field is set.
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
	   // The resource is always the IFolder that the constructor stored.
	   return	(IFolder) resource;
	 }

	 /**
	  * Get user-readable name of this node
	  *
	  * @return name of this node
	  */
	 @Override
	 public String getName() {
			return HatsPlugin.getString("Struts_node"); //$NON-NLS-1$
	 }

	/**
	 * Returns the proper name of struts folder.
	 *
	 * @return name of struts folder
	 */
	@Override
	protected String getFolderName(IProject project) {
		// Unlike most folder nodes, this name does not depend on the project passed in.
		return PathFinder.getStrutsFolder();
	}

	/**
	 * Creates and returns a file node if the given file is a struts file.
	 * Or else, return null.
	 *
	 * @param file eclipse resource
	 * @return a file node for this eclipse resource
	 */
	@Override
	protected FileNode createFileNode(IFile file) {
		// Files that are neither gph nor jsp get null and are not shown.
		if (StrutsFileNode.isStrutsFile(file)) {
			return new StrutsFileNode(this, file);
		}
		return null;
	}

	/**
	 * Get project node.
	 *
	 * @return project node
	 */
	public ProjectNode getProjectNode() {
		// The parent is the WebContentFolderNode from the constructor, and its project node is
		// returned.
		return (
		(WebContentFolderNode) parent)
			.getProjectNode();
   }
}
