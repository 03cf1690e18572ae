package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the descriptors that expect a number of fields on the screen: ECLSDFields
 * (&lt;numfields&gt;, all fields) and ECLSDInputFields (&lt;numinputfields&gt;, input fields).
 * Both take the attributes number (required), optional, invertmatch and hostid.
 */
public abstract class ECLSDFieldCount extends ECLScreenDescriptor
{
    private MacroEvaluableIntf num;
    private final String tag;

    /**
     * Constructs a descriptor for the given tag with a count of 0.
     */
    protected ECLSDFieldCount(String aTag)
    {
        super();
        tag = aTag;
        num = new MacroValueInteger(0);
        // Every field-count descriptor is marked multi-session, as ECLSDOIA and ECLSDString are;
        // ECLSDVarUpdate is not.
        multiSessionDescriptor = true;
    }

    /**
     * Constructs a descriptor for the given tag with the expected count.
     *
     * @param aTag the tag name, numfields or numinputfields
     * @param aNum the expected count
     * @param aOptional whether this descriptor is optional
     */
    protected ECLSDFieldCount(String aTag, int aNum, boolean aOptional)
    {
        super(aOptional);
        tag = aTag;
        num = new MacroValueInteger(aNum);
        multiSessionDescriptor = true;
    }

    public String Format(int aTabs, boolean aVerbose)
    {
        String tmp = "<" + tag + " number=\"" + num.toRawString() + "\" ";
        return (Format(aTabs, aVerbose, tmp));
    }

    /** Returns the expected count. */
    public int GetNum()
    {
        return num.toInteger();
    }

    public String GetNumRaw()
    {
        return num.toRawString();
    }

    public void SetNum(int aValue)
    {
        num = new MacroValueInteger(aValue);
    }

    public void SetNum(String aValue)
    {
        // Type code 1 is the same one the integer coordinate setters in ECLSDString pass to
        // createEvaluable.
        num = createEvaluable(aValue, 1);
    }

    public void SetNum(MacroEvaluableIntf aValue)
    {
        num = aValue;
    }

    public Vector Create(Hashtable aData)
    {
        String tmp = (String) aData.get("number");
        // A missing number records an error but parsing goes on, so num keeps its previous value
        // (0 after the tag-only constructor).
        if (tmp != null)
            num = createInteger(tag, "number", tmp, num);
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <" + tag + "> -> number");

        // The common attributes (optional, invertmatch, hostid) are read here even when number
        // failed.
        return (super.Create(aData));
    }

    public void associateAttributes()
    {
        // Each attribute is rebuilt from its raw text, so expressions are parsed again against the
        // variables in effect now.
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetNum(GetNumRaw());
        SetHostid(GetHostidRaw());
    }

    public void convertForVariables()
    {
        // Only the host id is converted; the count is left as it is.
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    /** Returns a new descriptor of the same kind with a count of 0. */
    protected abstract ECLSDFieldCount newCopy();

    /**
     * The copy shares num, mHostid and smartVars with this object; mClone is the one that clones
     * each value for other variables.
     */
    public Object clone()
    {
        // newCopy keeps the subclass, and so the tag that Format writes.
        ECLSDFieldCount res = newCopy();
        res.SetOptional(optional);
        res.SetMatch(match);
        res.SetInvertMatch(invert);
        res.SetVariables(macVars, chainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());
        res.smartVars = smartVars;
        res.SetNum(num);
        res.SetHostid(mHostid);
        return res;
    }

    public Object mClone(MacroVariables aVars, Vector someChainedVars)
    {
        ECLSDFieldCount res = newCopy();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());
        // A fresh vector must be in place before the mClone calls below, since each of them adds
        // to it.
        res.smartVars = new Vector();
        res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
        res.SetMatch(match);
        res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));
        res.SetNum((MacroEvaluableIntf) num.mClone(aVars, someChainedVars, res.smartVars));
        if (mHostid != null)
            res.SetHostid((MacroEvaluableIntf) mHostid.mClone(aVars, someChainedVars, res.smartVars));
        return res;
    }

} // ECLSDFieldCount
