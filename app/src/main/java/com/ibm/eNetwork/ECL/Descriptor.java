package com.ibm.eNetwork.ECL;

/**
 * A leaf of a Clause: the descriptor with the given 1-based number in the screen description.
 * Whether it holds is decided by the Evaluator.
 */
public class Descriptor extends Clause
{
    private int id;

    public Descriptor(int id)
    {
        this.id = id;
    }

    /** Returns the 1-based number of the descriptor. */
    public int getID()
    {
        return id;
    }

    public boolean evaluate(Evaluator evaluator, Object[] params)
    {
        // The leaf does not decide for itself; the evaluator gets this descriptor and can read its
        // number.
        return evaluator.evaluate(this, params);
    }

    public int getBiggestID()
    {
        // The biggest number of a lone leaf is its own number.
        return id;
    }

    public Object clone()
    {
        // Only the number needs copying, so a new leaf serves as the copy.
        return new Descriptor(id);
    }

    public String toString()
    {
        return String.valueOf(id);
    }
}
