package com.ibm.hats.studio.views.nodes;

/**
 * A node that has a fixed place among its siblings in the project view: nodes of this kind are
 * sorted by their order, lowest first, rather than by name.
 */
public interface IOrderNode {

	/** The node's place among its siblings; lower comes first. */
	public int getOrder();
}
