package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.BlinkRemapData;

/**
 * Carries a changed blink mapping from the blink remap model to the screens that draw it.
 */
public class BlinkRemapEvent extends HODEvent {
    private BlinkRemapData data;

    public BlinkRemapEvent(Object source, BlinkRemapData data) {
        super(source);
        // The data is stored, not copied; every listener gets the same object.
        this.data = data;
    }

    public BlinkRemapData getBlinkRemapData() {
        return data;
    }
}
