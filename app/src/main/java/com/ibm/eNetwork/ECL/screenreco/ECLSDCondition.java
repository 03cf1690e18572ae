package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.ParseException;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.ConditionalClause;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionTokenMgrError;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines an ECLSDCondition object
 *
 * <condition> Tag -
 *
 *        Conditional description
 *
 * Attributes -
 *
 *        value - Required
 *        optional - Optional ["false"]
 *        match - Optional ["default"], possible values = "default" or "begin"
 *        invert - Optional ["false"]
 *
 *  Example to Construct ECLSDCondition object -
 *
 *        ECLSDCondition cond = new ECLSDCondition();
 */
public class ECLSDCondition extends ECLScreenDescriptor
{
    private ConditionalClause conditional;
    private String conditionalString;

    /**
     * Constructs an ECLSDCondition object with default attribute values applied
     *
     *        value = "" (Don't use in matching except to advance)
     *        optional = false
     */
    public ECLSDCondition()
    {
        conditionalString = new String("");
    }

    /**
     * Constructs an ECLSDCondition object with the specified aValue & aOptional
     *
     * @param aValue
     *        string criteria
     * @param aOptional
     *        boolean flag indicating if a ECLSDCondition object is required to contain an ECLField object
     */
    public ECLSDCondition(String aValue, boolean aOptional)
    {
        super(aOptional);

        this.SetCondition(aValue);
    }

    /**
     * Formats an ECLSDCondition object.
     *
     * @param aTabs
     *        number of tabs to prefix the tag with
     * @param aVerbose
     *        whether or not to output default values
     *
     * @return String representation of an ECLSDCondition object
     *
     */
    public String Format(int aTabs, boolean aVerbose)
    {
        String tmp = "<condition value=\"" + escapeChars(conditionalString) + "\" ";
        return (Format(aTabs, aVerbose, tmp));
    }

    /**
     * Returns the value for this ECLSDCondition object.
     *
     * @return the string representation of the condition
     *
     */
    public String GetCondition()
    {
        return conditionalString;
    }

    /**
     * Sets a value for this ECLSDCondition object.
     *
     * @param aValue
     *        new string criteria
     */
    public void SetCondition(String aValue) throws VariableException
    {
        try
        {
            // A blank or whitespace-only condition is stored as the parse of "true", so it always
            // matches. Its text is kept empty, so Format writes it back out as value="".
            if (aValue.trim().equals(""))
            {
                setCond("true");
                conditionalString = new String("");
            }
            else
                setCond(aValue);
        }
        catch (ParseException e)
        {
            throw new VariableException("ECLSDCondition.setCondition() - " + nls.get("MACRO_VAR_INVALID_CONDITION"));
        }
    }

    private void setCond(String aValue) throws ParseException
    {
        // first parse the Condition string into an expression
        MacroExpressionParser parser = new MacroExpressionParser(macVars, aValue, -1, chainedVars);
        // setClause hands back the parsed clause through this one-element array.
        ConditionalClause[] aExpr = new ConditionalClause[1];
        parser.setClause(aValue, aExpr);
        conditional = aExpr[0];

        // reset the variables for the conditional in case macVars has changed
        conditional.setVariables(macVars, chainedVars);

        // update variables in parent
        updateSmartVars(conditional.getSmartVars());

        // The text is saved only after parsing succeeds, so a ParseException leaves the previous
        // conditional and its text unchanged.
        this.conditionalString = aValue;
    }

    /**
     * Evaluate method
     *
     * @return true or false depending on present session value of condition.
     *
     */
    public boolean Evaluate()
    {
        return conditional.evaluate();
    }

    /*
     * Creates an ECLSDCondition object.
     * @param data Hashtable containing attribute name-value pairs.
     * @return Vector containing any errors
     */
    public Vector Create(Hashtable aData)
    {
        String tmpValue = (String) aData.get("value");

        if (tmpValue == null)
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <condition> -> value");
        else
        {
            // The text is stored before parsing is tried, so even when parsing fails Format still
            // prints what the user wrote.
            conditionalString = new String(tmpValue);

            try
            {
                if (tmpValue.trim().equals(""))
                {
                    setCond("true"); // no condition, assume "true"
                    conditionalString = new String("");
                }
                else
                    setCond(tmpValue);
            }
            catch (ParseException pe)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <condition> -> value -> " + nls.get("MACRO_VAR_INVALID_CONDITION"));
            }
            catch (MacroExpressionTokenMgrError me)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <condition> -> value -> " + nls.get("MACRO_VAR_INVALID_CONDITION_TOK"));
            }
            catch (VariableException ve)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <condition> -> value -> " + ve.getMessage());
            }
        }

        return (super.Create(aData));
    }

    public void associateAttributes()
    {
        // always initially process conditions for comparison
        try
        {
            // Re-parsing binds the condition to the current macVars. A parse failure is only
            // printed, and the earlier conditional is kept.
            setCond(GetCondition());
        }
        catch (ParseException pe)
        {
            System.out.println("ECLSDCondition ParseException in Condition: " + pe);
        }
    }

    @Override
    public Object clone()
    {
        ECLSDCondition res = new ECLSDCondition();
        res.SetOptional(optional);
        res.SetMatch(match);
        res.SetInvertMatch(invert);

        res.SetVariables(macVars, chainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());

        res.smartVars = smartVars;
        // The shallow clone shares the parsed ConditionalClause with the original, so it stays
        // bound to the original's variables.
        res.conditional = conditional;
        res.conditionalString = conditionalString;

        return res;
    }

    @Override
    public Object mClone(MacroVariables aVars, Vector someChainedVars)
    {
        ECLSDCondition res = new ECLSDCondition();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());

        res.smartVars = new Vector();
        res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
        res.SetMatch(match);
        res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));

        // The cloned condition may fail to parse here, so parse errors are ignored
        try
        {
            // This repeats the blank-to-"true" rule from SetCondition, and runs after SetVariables
            // so that the parse sees aVars.
            if (conditionalString.trim().equals(""))
            {
                res.setCond("true"); // no condition, assume "true"
                res.conditionalString = new String("");
            }
            else
                res.setCond(conditionalString);
        }
        catch (ParseException pe)
        {
        }

        return res;
    }

} // ECLSDCondition
