package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This class represents a NodeResource for the Connection folder contained in the project.
 */
public class ConnectionFolderNode extends ContainerNode implements
		CommonConstants, StudioConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The name of the class of object to match to openable files
	 */
	public static final String CLASS_NAME =  "com.ibm.hats.studio.views.nodes.ConnectionFolderNode";

	/**
	 * Create a NodeResource for the Connection folder contained in the passed in project.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public ConnectionFolderNode(ProjectNode parent) {
		// We always expect a connection folder within the project
		IProject proj = parent.getProject();
		// getFolderName depends only on the project argument, so it can run before the parent and
		// resource fields are set.
		IFolder folder = proj.getFolder(getFolderName(proj));

		// The parent must be set here because getProjectNode delegates to it; until then the node
		// has no place in the tree.
		setNodeParent(parent);
		// getChildren later checks this folder's existence and creates it on demand, so a missing
		// folder at construction time is allowed.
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
	 * Returns the physical resource (i.e., a Folder) associated with this Connection folder.
	 * 
	 * @return the folder managed by this node.
	 */
	public IFolder getFolder() {
		return (IFolder) resource;
	}


	/**
	 * Only files recognised as connection files become children; returning null makes
	 * ContainerNode.getChildren skip the file.
	 */
	protected FileNode createFileNode(IFile file) {
		if (ConnectionFileNode.isConnectionFile(file))
			return new ConnectionFileNode(this, file);
		return null;
	}

	protected String getFolderName(IProject project) {
		return PathFinder.getConnectionFolder(project);
	}

	/**
	 * Returning null here means subfolders of the connection folder never appear as children.
	 */
	protected FolderNode createFolderNode(IFolder folder) {
		return null;
	}

	/**
	 * This returns null rather than an empty Vector, so callers must check for null before
	 * iterating.
	 */
	public Vector getFolders() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.views.nodes.ResourceNode#getImageFileName()
	 */
	public String getImageFileName() {
		return "images/connectionsFolder.gif";
	}

}
