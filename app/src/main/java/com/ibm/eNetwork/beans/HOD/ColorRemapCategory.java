package com.ibm.eNetwork.beans.HOD;

/**
 * A named group of color remap attributes (for example the base colors of a 3270 screen).
 */
public class ColorRemapCategory {
    private final String name;
    private final ColorRemapAttribute[] attributes;

    public ColorRemapCategory(String name, ColorRemapAttribute[] attributes) {
        this.name = name;
        // A null array becomes an empty one, so callers can loop over getAttributes without a null
        // check.
        this.attributes = (attributes == null) ? new ColorRemapAttribute[0] : attributes;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the category's own array, not a copy; changes to its elements show in the category.
     */
    public ColorRemapAttribute[] getAttributes() {
        return attributes;
    }

    public String toString() {
        return name;
    }
}
