package com.ibm.hats.studio.views.nodes;

import org.eclipse.core.resources.IFile;

/**
 * The connection file filter, isConnectionFile, comes from ConnectionFileNode; this subclass only
 * gives EJB-project trees their own node type.
 */
public class EjbConnectionFileNode extends ConnectionFileNode {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * Create a node for the specified connection file.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EjbConnectionFileNode(ContainerNode parent, IFile file) {
		super(parent, file);
	}

}
