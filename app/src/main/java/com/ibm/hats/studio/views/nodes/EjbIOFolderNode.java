package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This class represents a NodeResource for the integration object folder contained in the project.
 */
public class EjbIOFolderNode extends ContainerNode implements
		CommonConstants, StudioConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The name of the class of object to match to openable files
	 */
	public static final String CLASS_NAME =  "com.ibm.hats.studio.views.nodes.EjbIOFolderNode";

	/**
	 * Create a NodeResource for the integration object folder contained in the passed in project.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EjbIOFolderNode(EjbProjectNode parent) {
		// We always expect an integration object folder within the project
		IProject proj = parent.getProject();
		// The folder name does not depend on the project, because getEjbIOFolder takes no
		// argument.
		IFolder folder = proj.getFolder(getFolderName(proj));

		// The parent must be set first because getProjectNode casts it.
		setNodeParent(parent);
		setResource(folder);

	}

	/**
	 * Returns the physical resource (i.e., a Folder) associated with this integration object folder.
	 * 
	 * @return the folder managed by this node.
	 */
	public IFolder getFolder() {
		return (IFolder) resource;
	}

	/**
	 * Return the name of this node - in this case, "IO" - the value is resolved based on a resource bundle used for translation.
	 * 
	 * @return the name of the "IO" node.
	 */
	public String getName() {
		return HatsPlugin.getString("IO_node");
	}

	/**
	 * The getProjectNode method returns the project node associated with this node.
	 * 
	 * @return the project node.
	 */
	public ProjectNode getProjectNode() {
		// Unlike the connection node, this casts the parent directly, so the parent must itself be
		// a ProjectNode.
		return (ProjectNode)parent;
	}


	protected FileNode createFileNode(IFile file) {
		// Only files accepted by isEjbIOFile are shown; BeanInfo, helper and properties classes
		// inside MelvoVio are filtered out.
		if (EjbIOFileNode.isEjbIOFile(file))
			return new EjbIOFileNode(this, file);
		return null;
	}

	protected String getFolderName(IProject project) {
		return PathFinder.getEjbIOFolder();
	}


}
