/*
 * Shared base for single conditions and clauses. It holds the negation flag that each subclass
 * applies in evaluate, and declares the binding, evaluation, printing and cloning operations.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import java.util.Vector;

/**
 * This is the root class of the conditional expressions
 */
public abstract class ConditionalEvaluable
{
    protected boolean not = false;

    public void setNot(boolean snot)
    {
	not = snot;
    }

    public boolean getNot()
    {
	return not;
    }

    public abstract String toString();
    public abstract Object clone();
    public abstract boolean evaluate();
    public abstract void setVariables(MacroVariables macVars, Vector declaredMacVars);
    public abstract Vector getSmartVars();
}
