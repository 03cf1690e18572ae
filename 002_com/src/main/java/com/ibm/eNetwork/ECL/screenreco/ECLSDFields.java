package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines an ECLSDFields object
 *
 * 	<numfields> Tag -
 *
 *         Defines the number of fields (protected and unprotected) expected on the screen.
 *
 * 	Attributes -
 *
 * 	        number - Required
 * 	        optional - Optional ["false"]
 * 	        invertmatch - Optional ["false"]
 * 	        hostid - Optional
 *
 *        Example to Construct ECLSDFields object -
 *
 * 	        ECLSDFields num = new ECLSDFields(5, false);
 */
public class ECLSDFields extends ECLScreenDescriptor
{
    private MacroEvaluableIntf num;

    /**
     * Constructs an ECLSDFields object with a count of 0.
     */
    public ECLSDFields()
    {
        super();
        num = new MacroValueInteger(0);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDFields object with the expected count.
     *
     * @param aNum the expected count
     * @param aOptional whether this descriptor is optional
     */
    public ECLSDFields(int aNum, boolean aOptional)
    {
        super(aOptional);
        num = new MacroValueInteger(aNum);
        multiSessionDescriptor = true;
    }

    public String Format(int aTabs, boolean aVerbose)
    {
        String tmp = "<numfields number=\"" + num.toRawString() + "\" ";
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
        num = createEvaluable(aValue, 1);
    }

    public void SetNum(MacroEvaluableIntf aValue)
    {
        num = aValue;
    }

    public Vector Create(Hashtable aData)
    {
        String tmp = (String) aData.get("number");
        if (tmp != null)
        {
            try
            {
                num = createEvaluable(tmp, 1);
                if (!num.isDynamic())
                    try
                    {
                        num.toInteger();
                    }
                    catch (NumberFormatException e1)
                    {
                        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <numfields> -> number -> " + nls.get("KEY_MP_HOD_NFE"));
                    }
            }
            catch (VariableException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <numfields> -> number -> " + e.getMessage());
            }
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <numfields> -> number");

        return (super.Create(aData));
    }

    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetNum(GetNumRaw());
        SetHostid(GetHostidRaw());
    }

    public void convertForVariables()
    {
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    public Object clone()
    {
        ECLSDFields res = new ECLSDFields();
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
        ECLSDFields res = new ECLSDFields();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());
        res.smartVars = new Vector();
        res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
        res.SetMatch(match);
        res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));
        res.SetNum((MacroEvaluableIntf) num.mClone(aVars, someChainedVars, res.smartVars));
        if (mHostid != null)
            res.SetHostid((MacroEvaluableIntf) mHostid.mClone(aVars, someChainedVars, res.smartVars));
        return res;
    }

} // ECLSDFields
