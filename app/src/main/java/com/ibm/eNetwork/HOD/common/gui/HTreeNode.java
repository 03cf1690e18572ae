/*
 * A Swing tree node whose label is its user object: setLabel stores the string, and getLabel
 * returns the object's toString, or null when none is set.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of an HTree, labelled by its text.
 */
public class HTreeNode extends DefaultMutableTreeNode {

    public HTreeNode() {
        super();
    }

    public HTreeNode(String label) {
        super(label);
    }

    public String getLabel() {
        Object o = getUserObject();
        return o == null ? null : o.toString();
    }

    public void setLabel(String label) {
        setUserObject(label);
    }
}
