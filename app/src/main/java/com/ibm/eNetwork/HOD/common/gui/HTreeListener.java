package com.ibm.eNetwork.HOD.common.gui;

/**
 * Told which node of an HTree the user selected.
 */
public interface HTreeListener {
    /**
     * node is null when the selection was cleared.
     */
    public void nodeSelected(HTreeNode node);
}
