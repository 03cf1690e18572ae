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
 * Defines an ECLSDInputFields object
 *
 * 	<numinputfields> Tag -
 *
 *         Defines the number of input (unprotected) fields expected on the screen.
 *
 * 	Attributes -
 *
 * 	        number - Required
 * 	        optional - Optional ["false"]
 * 	        invertmatch - Optional ["false"]
 * 	        hostid - Optional
 *
 *        Example to Construct ECLSDInputFields object -
 *
 * 	        ECLSDInputFields num = new ECLSDInputFields(5, false);
 */
public class ECLSDInputFields extends ECLScreenDescriptor
{
    private MacroEvaluableIntf num;

    /**
     * Constructs an ECLSDInputFields object with a count of 0.
     */
    public ECLSDInputFields()
    {
        super();
        num = new MacroValueInteger(0);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDInputFields object with the expected count.
     *
     * @param aNum the expected count
     * @param aOptional whether this descriptor is optional
     */
    public ECLSDInputFields(int aNum, boolean aOptional)
    {
        super(aOptional);
        num = new MacroValueInteger(aNum);
        multiSessionDescriptor = true;
    }

    public String Format(int aTabs, boolean aVerbose)
    {
        String tmp = "<numinputfields number=\"" + num.toRawString() + "\" ";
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
                        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <numinputfields> -> number -> " + nls.get("KEY_MP_HOD_NFE"));
                    }
            }
            catch (VariableException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <numinputfields> -> number -> " + e.getMessage());
            }
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <numinputfields> -> number");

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
        ECLSDInputFields res = new ECLSDInputFields();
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
        ECLSDInputFields res = new ECLSDInputFields();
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

} // ECLSDInputFields
