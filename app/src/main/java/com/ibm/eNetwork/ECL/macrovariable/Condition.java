/*
 * Condition compares two macro expressions, or tests one expression for truth when the type is
 * UNARY. setVariables must run before evaluate, because it parses the left and right text into the
 * evaluables that evaluate reads and gathers the smart variables the parser reports. evaluate
 * tries integer, then double, then lower-cased collated string comparison, with a separate path
 * when either side has value type 6. It inverts the final answer when the inherited not flag is
 * set.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;

import java.io.Serializable;
import java.text.Collator;
import java.util.Vector;

public class Condition extends ConditionalEvaluable implements Serializable
{

    /**
     * Operator codes kept in type; typeToString maps each one to its symbol and any other value to
     * "??".
     */
    public static final int LESS = -2;
    public static final int LESSEQUAL = -1;
    public static final int EQUAL = 0;
    public static final int GREATEQUAL = 1;
    public static final int GREAT = 2;
    public static final int NOTEQUAL = 3;

    public static final int UNARY = 100;

    /**
     * Private codes for how evaluate compares parsed values; INTCOMP is the starting value and is
     * left in place for UNARY.
     */
    private static final int INTCOMP = -1;
    private static final int DOUBCOMP = 0;
    private static final int STRCOMP = 1;


    /**
     * Raw expression text; right is ignored for UNARY, and toString prints the parts back as left,
     * operator, right.
     */
    String left;
    String right;
    int type;
    MacroVariables macVars;
    /**
     * Built from left and right by setVariables; rightEval stays unset for UNARY conditions.
     */
    MacroEvaluableIntf leftEval;
    MacroEvaluableIntf rightEval;

    /**
     * Merged smart variables from both sides without duplicates; stays null until a parser reports
     * any.
     */
    Vector smartVars = null;

    Condition(String left,
	String right,
	int type)

    {
	this.left = left;
	this.right = right;
	this.type = type;
    }

    String typeToString()
    {
	String retString;
	switch(type)
	{
	    case LESS: retString = "<"; break;
	    case LESSEQUAL: retString = "<="; break;
	    case EQUAL: retString = "=="; break;
	    case GREATEQUAL: retString = ">="; break;
	    case GREAT: retString = ">"; break;
	    case NOTEQUAL: retString = "!="; break;
	    case UNARY: retString = ""; break;
	    default: retString = "??"; break;
	}
	return retString;
    }

    public Object clone()
    {
	// The clone shares the evaluables and variables with no deep copy, and keeps the not flag and
	// a copy of the smartVars list.
	Condition cloneCon = new Condition(left, right, type);
	cloneCon.leftEval = leftEval;
	cloneCon.rightEval = rightEval;
	cloneCon.macVars = macVars;
	if(smartVars != null)
	    cloneCon.smartVars = (Vector) smartVars.clone();
	cloneCon.not = not;
	return cloneCon;
    }

    public String toString()
    {
	if(type == UNARY)
	    return (left);
	else
	    return (left + " " + typeToString() + " " + right);
    }

    public boolean evaluate()
    {
	double doubLeft = 0, doubRight = 0;
	int intLeft = 0, intRight = 0;
	String strLeft = "", strRight = "";
	Collator col = null;
	int comparisonType = INTCOMP;

 	boolean ret = false;


	// UNARY skips all value handling and reaches the switch using only leftEval.
	if(type != UNARY) {
		MacroValueIntf LRet = leftEval.getValue();
		MacroValueIntf RRet = rightEval.getValue();

		// value type 6 is a null value, type 5 a user object
		if(LRet.getType() == 6) {

			// eq is true when the right side is also type 6 or is a user object whose wrapped
			// object is null; e.g. a user object holding null under EQUAL gives true, under LESS
			// false.
			if(RRet.getType() == 5) {

				if(((MacroValueUserType)RRet).getObject() == null) {

					return(nullResult(true));
				}
				else
					return(nullResult(false));
			}
			else if(RRet.getType() == 6) {
				return(nullResult(true));
			}
			return(nullResult(false));
		}
		else if(RRet.getType() == 6) {

			// Same test as the branch above, with the sides swapped.
			if(LRet.getType() == 5) {
				if(((MacroValueUserType)LRet).getObject() == null) {
					return(nullResult(true));
				}
				else {
					return(nullResult(false));
				}
			}
			else if(LRet.getType() == 6) {
				return(nullResult(true));
			}
			return(nullResult(false));
		}

		strLeft = leftEval.toStr();
		strRight = rightEval.toStr();

		// numeric comparison is attempted unless a side is type 0 or a non-numeric user object
		if((LRet.getType() != 0) &&
			((LRet.getType() != 5) ||
				LRet.getParameterClass().getName().equals("java.lang.Double") ||
				LRet.getParameterClass().getName().equals("java.lang.Integer")) &&
			(RRet.getType() != 0) &&
			((RRet.getType() != 5) ||
				RRet.getParameterClass().getName().equals("java.lang.Double") ||
				RRet.getParameterClass().getName().equals("java.lang.Integer"))) {

				// Both sides must parse as int; "3000000000" or "2.5" fails over to Double, so
				// "10" against "9.5" compares 10.0 > 9.5.
				try {
					intLeft = Integer.valueOf(strLeft.trim()).intValue();
					intRight = Integer.valueOf(strRight.trim()).intValue();
					comparisonType = INTCOMP;
				}
				catch (NumberFormatException nfe)
				{
					try {
						doubLeft = Double.valueOf(strLeft.trim()).doubleValue();
						doubRight = Double.valueOf(strRight.trim()).doubleValue();
						comparisonType = DOUBCOMP;
					}
					catch(NumberFormatException nfe2)
					{
						// Neither side is numeric, so both are lower-cased before collation and
						// "abc" against "ABD" compares "abc" < "abd".
						strLeft = strLeft.toLowerCase();
						strRight = strRight.toLowerCase();
						col = Collator.getInstance();
						comparisonType = STRCOMP;
					}
				}
		}
		else {
			// A type 0 side forces string order even for digit text, so "10" against "9" collates
			// as "10" < "9" and GREAT yields false.
			strLeft = strLeft.toLowerCase();
			strRight = strRight.toLowerCase();
			col = Collator.getInstance();
			comparisonType = STRCOMP;
		}
	}
	// An unknown type matches no case and leaves ret false before the not flag is applied.
	switch(type)
	{
	    case LESS:
		switch(comparisonType)
		{
		    case INTCOMP:
			if(intLeft < intRight)
			    ret = true;
			break;
		    case DOUBCOMP:
			if(doubLeft < doubRight)
			    ret = true;
			break;
		    case STRCOMP:
		    default:
			if(col.compare(strLeft, strRight) < 0)
			    ret = true;
			else
			    ret = false;
			break;
		}
		break;
	    case LESSEQUAL:
		switch(comparisonType)
		{
		    case INTCOMP:
			if(intLeft <= intRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case DOUBCOMP:
			if(doubLeft <= doubRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case STRCOMP:
		    default:
			if(col.compare(strLeft, strRight) <= 0)
			    ret = true;
			else
			    ret = false;
			break;
		}
		break;
	    case EQUAL:
		switch(comparisonType)
		{
		    case INTCOMP:
			if(intLeft == intRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case DOUBCOMP:
			if(doubLeft == doubRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case STRCOMP:
		    default:
			if(col.compare(strLeft, strRight) == 0)
			    ret = true;
			else
			    ret = false;
			break;
		}
		break;
	    case GREATEQUAL:
		switch(comparisonType)
		{
		    case INTCOMP:
			if(intLeft >= intRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case DOUBCOMP:
			if(doubLeft >= doubRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case STRCOMP:
		    default:
			if(col.compare(strLeft, strRight) >= 0)
			    ret = true;
			else
			    ret = false;
			break;
		}
		break;
	    case GREAT:
		switch(comparisonType)
		{
		    case INTCOMP:
			if(intLeft > intRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case DOUBCOMP:
			if(doubLeft > doubRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case STRCOMP:
		    default:
			if(col.compare(strLeft, strRight) > 0)
			    ret = true;
			else
			    ret = false;
			break;
		}
		break;
	    case NOTEQUAL:

		switch(comparisonType)
		{
		    case INTCOMP:
			if(intLeft != intRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case DOUBCOMP:
			if(doubLeft != doubRight)
			    ret = true;
			else
			    ret = false;
			break;
		    case STRCOMP:
		    default:
			if(col.compare(strLeft, strRight) == 0)
			    ret = false;
			else
			    ret = true;
			break;
		}
		break;
	    // UNARY ignores comparisonType and uses only the truth value of the left evaluable.
	    case UNARY:
		ret = leftEval.toBoolean();
		break;
	}

        // The not flag is applied once, after the operator result, for every type including UNARY.
        if(super.getNot())
	    ret = !ret;

	return ret;
    }

    /**
     * Maps the eq flag from a type 6 comparison to the result: NOTEQUAL inverts it, LESS and GREAT
     * give false, and the rest return it unchanged, so two type 6 values satisfy >= but not >. The
     * not flag is applied afterwards.
     */
    private boolean nullResult(boolean eq)
    {
	boolean ret;
	if(type == NOTEQUAL)
	    ret = !eq;
	else if(type == LESS || type == GREAT)
	    ret = false;
	else
	    ret = eq;
	if(super.getNot())
	    ret = !ret;
	return ret;
    }

    /**
     * Repeated calls append to the same smartVars list and never clear it.
     */
    public void setVariables(MacroVariables macVars,
	Vector declaredMacVars)
    {
	this.macVars = macVars;
	leftEval = createEvaluable(left, declaredMacVars);
	if(type != UNARY)
	    rightEval = createEvaluable(right, declaredMacVars);
    }

    /**
     * Each side gets a fresh parser over its own text; the parser's smart variables are merged
     * before the evaluable is returned.
     */
    private MacroEvaluableIntf createEvaluable(String expStr,
	Vector declaredVars)
    {
	MacroExpressionParser parser = new MacroExpressionParser(macVars, expStr, 0, declaredVars);
	MacroEvaluableIntf eval = parser.createEvaluable();

	updateSmartVars(parser.getSmartVars());

	return eval;
    }

    /**
     * Adds only elements not already present by equals, so a variable used on both sides appears
     * once; a null list changes nothing.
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

    /**
     * Returns the live list, not a copy, or null if no smart variables were found.
     */
    public Vector getSmartVars()
    {
	return smartVars;
    }

}
