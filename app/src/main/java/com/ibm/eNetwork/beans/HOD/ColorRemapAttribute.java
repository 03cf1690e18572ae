package com.ibm.eNetwork.beans.HOD;

/**
 * One color of a color remap category: its display name, the property that stores its mapped
 * color, and its default color (foreground in the low 32 bits, background in the high 32 bits,
 * as ColorRemapModel.toRGB makes them).
 */
public class ColorRemapAttribute {
    private final String name;
    private final String propertyName;
    private final long defaultColor;

    /**
     * The default colour is a foreground and background pair in one long. The property name is the
     * key the mapped colour is stored under.
     */
    public ColorRemapAttribute(String name, String propertyName, long defaultColor) {
        this.name = name;
        this.propertyName = propertyName;
        this.defaultColor = defaultColor;
    }

    public String getName() {
        return name;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public long getDefaultColor() {
        return defaultColor;
    }

    /**
     * Gives the display name, so the attribute can go straight into a list or choice.
     */
    public String toString() {
        return name;
    }
}
