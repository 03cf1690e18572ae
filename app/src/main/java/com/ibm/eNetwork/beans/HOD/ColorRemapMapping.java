package com.ibm.eNetwork.beans.HOD;

/**
 * A color given to one attribute: the category index, the attribute index within it, and the
 * color (foreground low 32 bits, background high 32 bits; -1 for none).
 */
public class ColorRemapMapping {
    private final int category;
    private final int attribute;
    private final long color;

    /**
     * The indexes and the colour are stored as given, without any check.
     */
    public ColorRemapMapping(int category, int attribute, long color) {
        this.category = category;
        this.attribute = attribute;
        this.color = color;
    }

    public int getCategory() {
        return category;
    }

    public int getAttribute() {
        return attribute;
    }

    public long getColor() {
        return color;
    }

    public String toString() {
        // The colour is printed in hex, so -1 (none) shows as ffffffffffffffff.
        return "ColorRemapMapping[" + category + "," + attribute + "," + Long.toHexString(color) + "]";
    }
}
