/*
 * ConditionalClause groups conditions as (all ands) || any or. evaluate checks the and-list in
 * order, stops at the first false, and only then tries the or-list until one is true. Children may
 * be Conditions or nested clauses, each with its own not flag, and this clause's flag is applied
 * to the final result.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import java.io.Serializable;
import java.util.Vector;

public class ConditionalClause extends ConditionalEvaluable implements Serializable
{

    /**
     * Children are ConditionalEvaluable instances; smartVars merges their smart variables once
     * setVariables has run.
     */
    Vector ands = new Vector();
    Vector ors = new Vector();
    Vector smartVars;

    public void addAnd(ConditionalEvaluable eval)
    {
	ands.addElement(eval);
    }

    public void addOr(ConditionalEvaluable eval)
    {
	ors.addElement(eval);
    }

    public String toString()
    {
	StringBuffer buf = new StringBuffer();
	ConditionalEvaluable eval;



	for (int i = 0; i < ands.size(); i++)
	{
	    eval = (ConditionalEvaluable) ands.elementAt(i);

		if(eval instanceof ConditionalClause) {
			// A negated sub-clause prints with a leading "!", in the and-list and the or-list alike.
			if(eval.not)
				buf = buf.append("!(");
			else
				buf = buf.append("(");

		}

	    buf = buf.append(eval.toString());

		if(eval instanceof ConditionalClause)
			buf = buf.append(")");

	    if(i != (ands.size() - 1))
		buf = buf.append(" && ");
	}

	// Or-terms follow the and-terms, each after " || ", so ands [a, b] with ors [c] print "a && b
	// || c"; this clause's own not flag is printed only by a parent clause.
	for(int i=0; i < ors.size(); i++)
	{
	    buf = buf.append(" || ");
	     eval= (ConditionalEvaluable) ors.elementAt(i);

	if(eval instanceof ConditionalClause) {
	    if(eval.not)
		buf = buf.append("!(");
	    else
		buf = buf.append("(");
	}

	    buf = buf.append(eval.toString());

	if(eval instanceof ConditionalClause)
	    buf = buf.append(")");
	}

	return new String(buf);
    }

    /**
     * Children are cloned one by one, but smartVars is not copied and stays null until
     * setVariables runs on the clone.
     */
    public Object clone()
    {
	ConditionalClause cloneClause = new ConditionalClause();

	cloneClause.not = this.not;

	for (int i = 0; i < ands.size(); i++)
	{
	    ConditionalEvaluable eval = (ConditionalEvaluable) ((ConditionalEvaluable) ands.elementAt(i)).clone();
	    cloneClause.ands.addElement(eval);
	}

	for(int i=0; i < ors.size(); i++)
	{
	    ConditionalEvaluable eval = (ConditionalEvaluable) ((ConditionalEvaluable) ors.elementAt(i)).clone();
	    cloneClause.ors.addElement(eval);
	}
	return cloneClause;
    }

    public boolean evaluate()
    {
	int i = 0;

	while(i < ands.size())
	{
	    if(!((ConditionalEvaluable) ands.elementAt(i)).evaluate())
		break;
	    else
		i++;
	}

	// An empty and-list leaves i equal to its size, so the clause is true whatever the ors hold.
	// With ands [true, false] and ors [false, true], the and loop breaks at index 1 and the or
	// loop stops at index 1, giving true, or false with not set.
	if(i != ands.size())
	{


	    i = 0;
	    while(i < ors.size())
	    {
	    if(!((ConditionalEvaluable) ors.elementAt(i)).evaluate())
		i++;
	    else
		break;
	    }

	    if(i < ors.size())
		return not ? false : true;
	    else
		return not ? true : false;
	}
	else
	    return not ? false : true;
    }

    /**
     * Binds the or-list before the and-list, merging each child's smart variables right after its
     * own setVariables call.
     */
    public void setVariables(MacroVariables macVars,
	Vector declaredMacVars)
    {
	ConditionalEvaluable eval;

	for(int i=0; i < ors.size(); i++)
	{
	    eval = (ConditionalEvaluable) ors.elementAt(i);
	    eval.setVariables(macVars, declaredMacVars);

	    updateSmartVars(eval.getSmartVars());
	}

	for (int i = 0; i < ands.size(); i++)
	{
	    eval = (ConditionalEvaluable) ands.elementAt(i);
	    eval.setVariables(macVars, declaredMacVars);

	    updateSmartVars(eval.getSmartVars());
	}
    }

    /**
     * Merges new variables the same way Condition does, skipping elements already present by
     * equals.
     */
    private void updateSmartVars(Vector newVars)
    {
	if(newVars == null)
	    return;

	if(smartVars == null)
	    smartVars = new Vector();

	for(int i=0; i < newVars.size(); i++)
	{
            Object elem = newVars.elementAt(i);


	    if(!smartVars.contains(elem))
	    {
		smartVars.addElement(elem);
	    }
	}
    }

        public Vector getSmartVars()
    {
	return smartVars;
    }
}
