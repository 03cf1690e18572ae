package com.ibm.eNetwork.ECL;

/**
 * Decides whether one descriptor of a clause holds. A Clause evaluates its logic and asks the
 * evaluator about each descriptor it reaches; for screen recognition the parameters are the
 * presentation space, the screen description and the host id.
 */
public interface Evaluator
{
    /**
     * Returns true when the descriptor holds.
     * @param descriptor the descriptor (getID() is its 1-based number)
     * @param params what the caller passed to Clause.evaluate
     */
    public boolean evaluate(Descriptor descriptor, Object[] params);
}
