package com.ibm.hats.studio.views.nodes;

import org.eclipse.core.resources.IFile;

/**
 * This class represents a NodeResource for a macro file contained in the project's Macro folder.
 */
public class EjbMacroFileNode extends MacroFileNode {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * Create a node for the specified macro file.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EjbMacroFileNode(ContainerNode parent, IFile file) {
		// isMacroFile is inherited from MacroFileNode, so macro recognition is the same in both
		// project types.
		super(parent, file);
	}

}
