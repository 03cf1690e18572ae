package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.gui.HTreeNode;

/**
 * A node of the color remap tree: a category (type 0) or an attribute of one (type 1), with
 * its index in the model.
 */
public class ColorNode extends HTreeNode {
    /**
     * The type given to the constructor; any other int is stored unchecked.
     */
    public static final int CATEGORY = 0;
    public static final int ATTRIBUTE = 1;

    private final int type;
    private final int index;

    public ColorNode(String label, int type, int index) {
        super(label);
        this.type = type;
        // The index points into the model, not the tree's child order.
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
