package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This class represents a NodeResource for the Connection folder contained in the project.
 */
public class EjbConnectionFolderNode extends ContainerNode implements
		CommonConstants, StudioConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The name of the class of object to match to openable files
	 */
	public static final String CLASS_NAME =  "com.ibm.hats.studio.views.nodes.EjbConnectionFolderNode";

	/**
	 * Create a NodeResource for the Connection folder contained in the passed in project.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EjbConnectionFolderNode(EjbProjectNode parent) {
		// We always expect a connection folder within the project
		IProject proj = parent.getProject();
		// The folder name depends only on the project, so it is resolved before the parent field
		// exists.
		IFolder folder = proj.getFolder(getFolderName(proj));

		// getProjectNode relies on this parent, so it has to be set before any child listing.
		setNodeParent(parent);
		setResource(folder);
	}

	/**
	 * Return the name of this node - in this case, "Connection" - the value is resolved based on a resource bundle used for translation.
	 * 
	 * @return the name of the "Connection" node.
	 */
	public String getName() {
		return HatsPlugin.getString("Connection_node");
	}

	/**
	 * The getProjectNode method returns the project node associated with this node.
	 * 
	 * @return the project node.
	 */
	public ProjectNode getProjectNode() {
		return parent.getProjectNode();
	}


	/**
	 * Files that fail the connection-file test are skipped because this returns null.
	 */
	protected FileNode createFileNode(IFile file) {
		if (EjbConnectionFileNode.isConnectionFile(file))
			return new EjbConnectionFileNode(this, file);
		return null;
	}

	/**
	 * The path is the same as in a web project; only the node types differ.
	 */
	protected String getFolderName(IProject project) {
		return PathFinder.getConnectionFolder(project);
	}
}
