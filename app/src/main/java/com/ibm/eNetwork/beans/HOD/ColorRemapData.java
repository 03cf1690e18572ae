package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

/**
 * A change of the color remapping, sent to the model: its type (ColorRemapModel.DEFAULT_COLOR,
 * MAPPED_COLOR, MAPPED_INIT_COLOR, MAPPED_CANCEL_COLOR or MAPPED_IGNORE_COLOR) and the colors
 * mapped.
 */
public class ColorRemapData {
    private final ColorRemapModel model;
    private final long mappedType;
    private final Vector mappings = new Vector();

    public ColorRemapData(ColorRemapModel model, long mappedType) {
        this.model = model;
        this.mappedType = mappedType;
    }

    /**
     * The category and attribute are indexes, not names. The colour is a packed foreground and
     * background pair, or -1 for none. Nothing here checks them.
     */
    public void addMapping(int category, int attribute, long color) {
        mappings.addElement(new ColorRemapMapping(category, attribute, color));
    }

    /** The ColorRemapMapping objects, in the order added. */
    public Vector getMappings() {
        // This is the live Vector: mappings added later, or by the caller, become part of this
        // change.
        return mappings;
    }

    public long getMappedType() {
        return mappedType;
    }

    public ColorRemapModel getModel() {
        return model;
    }
}
