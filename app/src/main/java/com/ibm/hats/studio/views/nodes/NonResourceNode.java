package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

/**
 * Hats Studio tree view generic node without a resource.
 */

public abstract class NonResourceNode implements ITreeNode {

    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.NonResourceNode";

    protected ITreeNode parent;

    /**
     * Default constructor.
     */
    public NonResourceNode() {
        parent = null;
    }

    /**
     * Default constructor
     * 
     * @param parent
     */
    public NonResourceNode(ITreeNode parent) {
        this.parent = parent;
    }

    /**
     * Returns true if node has a resource.
     * 
     * @return
     */
    public final boolean hasResource() {
        // This method is final, so no subclass can claim to have a resource.
        return false;
    }

    /**
     * Returns parent node.
     * 
     * @return
     */
    public ITreeNode getNodeParent() {
        return parent;
    }

    /**
     * Sets parent node.
     * 
     * @param parent
     */

    public void setNodeParent(ITreeNode parent) {
        this.parent = parent;
    }

    /**
     * Returns true if node has children.
     * 
     * @return
     */

    public boolean hasChildren() {
        // The children are computed again on each call, which for a search-based subclass runs a
        // new search.
        Vector children = getChildren();
        if (children == null) {
            return false;
        } else {
            return (children.size() > 0);
        }
    }

    /**
     * Returns number of children.
     * 
     * @return
     */
    public int getNumChildren() {
        Vector children = getChildren();
        if (children == null) {
            return 0;
        } else {
            return children.size();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */

    public String toString() {
        return getName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof NonResourceNode)) {
            return false;
        }

        // Nodes are equal when their ids match, so two nodes with the same parent and name count
        // as the same node.
        return ((NonResourceNode) obj).getUniqueId().equals(getUniqueId());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getUniqueId()
     */

    public String getUniqueId() {
        // The id is built as the parent id, then "_", then the name, for example "p_Macros"; this
        // needs a parent set beforehand or it fails.
        return parent.getUniqueId() + "_" + getName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */

    public int hashCode() {
        // The hash uses the same id as equals, which keeps the two consistent.
        return getUniqueId().hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.studio.views.nodes.ITreeNode#getImageFileName()
     */

    public String getImageFileName() {
        return null;
    }
}
