package com.ibm.eNetwork.beans.HOD;

/**
 * A change of the blink remapping, sent to the blink model: its type (the ColorRemapModel
 * types) and, for a mapping, the blink state (0 blink, 1 no blink, 2 show in the blink color),
 * the blink color and whether the cursor blinks.
 */
public class BlinkRemapData {
    private final BlinkRemapModel model;
    private final long mappedType;
    private final boolean hasMapping;
    private int blinkState;
    private long blinkColor;
    private boolean cursorBlinkState;

    /**
     * A change without a mapping: the model keeps its state, colour and cursor state and only
     * passes the change on to its listeners.
     */
    public BlinkRemapData(BlinkRemapModel model, long mappedType) {
        this.model = model;
        this.mappedType = mappedType;
        this.hasMapping = false;
    }

    /**
     * A blinkColor of -1 leaves the model's current blink colour as it is (see
     * BlinkRemapModel.remap).
     */
    public BlinkRemapData(BlinkRemapModel model, long mappedType, int blinkState, long blinkColor, boolean cursorBlinkState) {
        this.model = model;
        this.mappedType = mappedType;
        this.hasMapping = true;
        this.blinkState = blinkState;
        this.blinkColor = blinkColor;
        this.cursorBlinkState = cursorBlinkState;
    }

    public BlinkRemapModel getModel() {
        return model;
    }

    public long getMappedType() {
        return mappedType;
    }

    /** Whether this change carries a blink state, color and cursor state. */
    public boolean hasMapping() {
        return hasMapping;
    }

    public int getBlinkState() {
        return blinkState;
    }

    public long getBlinkColor() {
        return blinkColor;
    }

    public boolean getCursorBlinkState() {
        return cursorBlinkState;
    }
}
