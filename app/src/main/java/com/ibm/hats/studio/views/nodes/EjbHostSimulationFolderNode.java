package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This class represents a NodeResource for the Host_simulations folder contained in the project.
 */
public class EjbHostSimulationFolderNode extends ContainerNode implements
		CommonConstants, StudioConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The name of the class of object to match to openable files
	 */
	public static final String CLASS_NAME =  "com.ibm.hats.studio.views.nodes.EjbHostSimulationFolderNode";

	/**
	 * Create a NodeResource for the HostSimulation folder contained in the passed in project.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EjbHostSimulationFolderNode(EjbProjectNode parent) {
		// We always expect a host simulation folder within the project
		IProject proj = parent.getProject();
		// The folder may not exist yet; getChildren creates it on first listing.
		IFolder folder = proj.getFolder(getFolderName(proj));

		// The parent must be set before getProjectNode is called, because that call delegates
		// through it.
		setNodeParent(parent);
		setResource(folder);
	}

	/**
	 * Return the name of this node - in this case, "Host_simulations" - the value is resolved based on a resource bundle used for translation.
	 * 
	 * @return the name of the "Host_simulations" node.
	 */
	public String getName() {
		return HatsPlugin.getString("Host_simulations_node");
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
	 * Only files that pass the host-simulation test become children; any other file yields null
	 * and is skipped.
	 */
	protected FileNode createFileNode(IFile file) {
		if (EjbHostSimulationFileNode.isHostSimulationFile(file))
			return new EjbHostSimulationFileNode(this, file);
		return null;
	}

	protected String getFolderName(IProject project) {
		return PathFinder.getHostSimulationFolder(project);
	}


}
