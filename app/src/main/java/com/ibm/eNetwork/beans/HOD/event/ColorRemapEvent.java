package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.ColorRemapData;

/**
 * Carries a changed color mapping from the color remap model to the screens that draw it.
 */
public class ColorRemapEvent extends HODEvent {
    private ColorRemapData data;

    public ColorRemapEvent(Object source, ColorRemapData data) {
        super(source);
        // The data is stored, not copied; every listener gets the same object.
        this.data = data;
    }

    public ColorRemapData getColorRemapData() {
        return data;
    }
}
