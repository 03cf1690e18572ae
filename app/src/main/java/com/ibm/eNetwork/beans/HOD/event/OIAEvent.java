package com.ibm.eNetwork.beans.HOD.event;

/**
 * A change of the operator information area: the new state bits, the mask of the bits that
 * changed and the data that goes with the state (for example an error code).
 */
public class OIAEvent extends HODEvent {
    private long newState;
    /**
     * A set bit here marks a bit that changed; read newState at those bits to learn what changed
     * to what.
     */
    private long changedMask;
    private String data;

    public OIAEvent(Object source, long newState, long changedMask, String data) {
        super(source);
        this.newState = newState;
        this.changedMask = changedMask;
        this.data = data;
    }

    public long getNewState() {
        return newState;
    }

    public long getChangedMask() {
        return changedMask;
    }

    public String getData() {
        return data;
    }
}
