package com.ibm.eNetwork.beans.HOD;

/**
 * Ties a macro of a chain (macros started by playmacro actions) to the root macro of the chain
 * and to the child being played now.
 */
public class MacroContext {
    /**
     * Both fields are fixed at creation; another active child needs a new context.
     */
    private final Macro owner;
    private final Macro activeChild;

    public MacroContext(Macro owner, Macro activeChild) {
        this.owner = owner;
        this.activeChild = activeChild;
    }

    /** The macro the chain started with. */
    public Macro getOwner() {
        return owner;
    }

    /** The chained macro being played now. */
    public Macro getActiveChild() {
        return activeChild;
    }
}
