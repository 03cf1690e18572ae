package com.ibm.eNetwork.beans.HOD;

import java.awt.Rectangle;

/**
 * A labelled box around consecutive data rows of a data panel: it starts at the row of the
 * named property and takes in count rows. The panel's layout sets the bounds; the panel draws
 * the box and its label there.
 */
public class DataGroup {
    /** The label of the box. */
    public String name;
    /** The property of the first row in the box. */
    public String firstProperty;
    /** The number of rows in the box. */
    public int count;
    /** Where the box is drawn, set by the layout (empty until the panel is laid out). */
    public Rectangle bounds = new Rectangle();
    /**
     * A box starts enabled and draws its label normally.
     */
    private boolean enabled = true;

    public DataGroup(String name, String firstProperty, int count) {
        this.name = name;
        this.firstProperty = firstProperty;
        // The count includes the first row. The rows it takes in must follow that row directly.
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getFirstProperty() {
        return firstProperty;
    }

    public int getCount() {
        return count;
    }

    /**
     * This is the Rectangle the layout fills, not a copy.
     */
    public Rectangle getBounds() {
        return bounds;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A disabled box draws its label grayed. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
