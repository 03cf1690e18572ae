package com.ibm.hats.studio.views;

import com.ibm.hats.studio.views.nodes.ResourceNode;

/**
 * Maps workspace objects (resources) to the nodes that show them in a project view's tree.
 */
public interface INodeAdaptable {

	/**
	 * The node of the view's tree that shows the object, of the given node type; null when the
	 * tree has no such node.
	 */
	public ResourceNode getAdapter(Object o, Class adapterType);
}
