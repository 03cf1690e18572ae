package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

/**
 * Hats Studio tree view node interface.
 */

public interface ITreeNode {
    static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /**
     * Returns true if node has a resource.<br>
     * 
     * @return
     */
    public boolean hasResource();

    /**
     * Returns parent node.<br>
     * 
     * @return
     */
    public ITreeNode getNodeParent();

    /**
     * Sets parent node.<br>
     * 
     * @param parent
     *  
     */
    public void setNodeParent(ITreeNode parent);

    /**
     * Returns true if node has children.<br>
     * 
     * @return
     */
    public boolean hasChildren();

    /**
     * Returns vector of children nodes.<br>
     * 
     * @return
     */
    public Vector getChildren();

    /**
     * Returns number of children nodes.<br>
     * 
     * @return
     */
    public int getNumChildren();

    /**
     * Returns hash code.
     * 
     * @return
     */
    public int hashCode();

    /**
     * Returns project node.<br>
     * 
     * @return
     */
    public ProjectNode getProjectNode();

    /**
     * Returns name of node.<br>
     * 
     * @return
     */
    public String getName();

    /**
     * Returns unique id.<br>
     * 
     * @return
     */
    public String getUniqueId();

    /**
     * Image of icon
     * @return
     */
    public String getImageFileName();
}
