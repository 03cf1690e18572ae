package com.ibm.hats.studio.views.nodes;

import org.eclipse.core.resources.IFile;

/**
 * This class represents a NodeResource for a host simulation file contained in the project.
 */
public class EjbHostSimulationFileNode extends HostSimulationFileNode {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The name of the class of object to match to openable files
	 */
	public static final String CLASS_NAME =  "com.ibm.hats.studio.views.nodes.EjbHostSimulationFileNode";

	/**
	 * Create a node for the specified host simulation file.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EjbHostSimulationFileNode(ContainerNode parent, IFile file) {
		// isHostSimulationFile is inherited from HostSimulationFileNode, so this node accepts the
		// same files and differs only in its type.
		super(parent, file);
	}
}
