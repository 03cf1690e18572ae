package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Hats Studio tree view project node.
 */

public abstract class ProjectNode extends ContainerNode {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/**
	 * Default constructor.
	 */
	public ProjectNode() {
		super();
	}

	/**
	 * Default constructor
	 * 
	 * @param project
	 */
	public ProjectNode(IProject project) {
		// A new workspace node is built for each project constructed this way.
		this(new WorkspaceNode(project.getWorkspace().getRoot()), project);
	}

	/**
	 * Constructor taking a parent and the project of this node
	 * 
	 * @param parent
	 * @param project
	 */
	public ProjectNode(WorkspaceNode parent, IProject project) {
		super(parent, project);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.views.nodes.ITreeNode#getProjectNode()
	 */
	public ProjectNode getProjectNode() {
		return this;
	}

	/**
	 * Sets project resource.
	 * 
	 * @param project
	 */
	public void setProject(IProject project) {
		// Only the resource is changed here; the parent is left as it was.
		resource = project;
	}

	/**
	 * Returns project resource.
	 * 
	 * @return
	 */
	public IProject getProject() {
		return (IProject) resource;
	}

	/**
	 * Returns workspace node.
	 * 
	 * @return
	 */
	public WorkspaceNode getWorkspaceNode() {
		// The cast assumes the parent is a WorkspaceNode, as both constructors with arguments
		// ensure.
		return (WorkspaceNode) parent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.views.nodes.ContainerNode#getFolderName(org.eclipse.core.resources.IProject)
	 */

	public String getFolderName(IProject project) {
		// A project has no folder name of its own, so null marks the project root.
		return null;
	}

	public FileNode createFileNode(IFile file) {
		// The project root never creates file nodes directly; the application file comes from
		// getApplicationFile.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.views.nodes.ITreeNode#getChildren()
	 */

	public Vector getChildren() {
		// The application file is inserted at index 0 so it shows above the folders; this needs
		// getApplicationFolders to return a vector that can be changed.
		Vector children = getApplicationFolders();

		// add any app files to the root of the project
		FileNode appFileNode = getApplicationFile();
		if (appFileNode != null) {
			children.insertElementAt(appFileNode, 0);
		}

		return children;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.views.nodes.ContainerNode#getFolders()
	 */

	public Vector getFolders() {
		// Unlike getChildren, this leaves out the application file.
		Vector children = getApplicationFolders();

		return children;
	}

	/**
	 * Returns the single application level file used by the project
	 * 
	 * @return
	 */

	protected abstract FileNode getApplicationFile();

	/**
	 * Returns a vector (could be empty) of the container folders used by the application
	 * 
	 * @return
	 */

	protected abstract Vector getApplicationFolders();

}
