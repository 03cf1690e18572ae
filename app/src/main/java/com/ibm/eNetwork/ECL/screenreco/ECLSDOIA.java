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
 * Defines an ECLSDOIA object
 *
 * 	<oia> Tag -
 *
 *         Defines the OIA input inhibit status expected for the screen: DONTCARE (0) always
 *         matches, NOTINHIBITED (1) matches only when input is not inhibited.
 *
 * 	Attributes -
 *
 * 	        status - Required, "NOTINHIBITED" or "DONTCARE" (or a value giving 1 or 0)
 * 	        optional - Optional ["false"]
 * 	        invertmatch - Optional ["false"]
 * 	        hostid - Optional
 *
 *        Example to Construct ECLSDOIA object -
 *
 * 	        ECLSDOIA oia = new ECLSDOIA("", ECLSDOIA.NOTINHIBITED, false);
 */
public class ECLSDOIA extends ECLScreenDescriptor
{
    /** The OIA status does not matter. */
    public static final int DONTCARE = 0;
    /** Input must not be inhibited. */
    public static final int NOTINHIBITED = 1;

    /**
     * The status is kept as its keyword, not as the int, so Format writes status="NOTINHIBITED" or
     * status="DONTCARE".
     */
    private static final String DONTCARE_STR = "DONTCARE";
    private static final String NOTINHIBITED_STR = "NOTINHIBITED";

    private MacroEvaluableIntf oiaType;

    /**
     * Constructs an ECLSDOIA object expecting input not inhibited.
     */
    public ECLSDOIA()
    {
        super();
        oiaType = new MacroValueString(NOTINHIBITED_STR);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDOIA object for any host id.
     *
     * @param aType DONTCARE or NOTINHIBITED
     * @param aOptional whether this descriptor is optional
     */
    public ECLSDOIA(int aType, boolean aOptional)
    {
        // A null host id leaves mHostid unset.
        this(null, aType, aOptional);
    }

    /**
     * Constructs an ECLSDOIA object.
     *
     * @param aHostid host id of the session whose OIA is checked (null or "" for any)
     * @param aType DONTCARE or NOTINHIBITED
     * @param aOptional whether this descriptor is optional
     */
    public ECLSDOIA(String aHostid, int aType, boolean aOptional)
    {
        super(aOptional);
        SetOIAType(aType);
        // Only a non-null host id is turned into an evaluable.
        if (aHostid != null)
            mHostid = createEvaluable(aHostid, 0);
        multiSessionDescriptor = true;
    }

    public String Format(int aTabs, boolean aVerbose)
    {
        String tmp = "<oia status=\"" + oiaType.toRawString() + "\" ";
        return (Format(aTabs, aVerbose, tmp));
    }

    /** Returns DONTCARE or NOTINHIBITED. */
    public int GetOIAType()
    {
        // Resolution order: keyword in any case, then a name ending in ".NOTINHIBITED" or
        // ".DONTCARE", then a number. Only 0 gives DONTCARE, so "2" or any text that is not a
        // number gives NOTINHIBITED.
        String s = oiaType.toStr().trim();
        if (s.equalsIgnoreCase(NOTINHIBITED_STR) || s.endsWith("." + NOTINHIBITED_STR))
            return NOTINHIBITED;
        if (s.equalsIgnoreCase(DONTCARE_STR) || s.endsWith("." + DONTCARE_STR))
            return DONTCARE;
        try
        {
            return (Integer.parseInt(s) == DONTCARE) ? DONTCARE : NOTINHIBITED;
        }
        catch (NumberFormatException e)
        {
            return NOTINHIBITED;
        }
    }

    public String GetOIATypeRaw()
    {
        return oiaType.toRawString();
    }

    public void SetOIAType(int aValue)
    {
        // Any int other than DONTCARE is stored as NOTINHIBITED, e.g. 5.
        oiaType = new MacroValueString(aValue == DONTCARE ? DONTCARE_STR : NOTINHIBITED_STR);
    }

    public void SetOIAType(String aValue)
    {
        oiaType = createStatus(aValue);
    }

    /** The status keywords, as Format writes them, are literals with variables on and off. */
    private MacroEvaluableIntf createStatus(String aValue)
    {
        if (aValue != null && (aValue.trim().equalsIgnoreCase(NOTINHIBITED_STR) || aValue.trim().equalsIgnoreCase(DONTCARE_STR)))
            return new MacroValueString(aValue.trim());
        return createEvaluable(aValue, 0);
    }

    public void SetOIAType(MacroEvaluableIntf aValue)
    {
        oiaType = aValue;
    }

    public Vector Create(Hashtable aData)
    {
        String tmp = (String) aData.get("status");
        if (tmp != null)
        {
            try
            {
                oiaType = createStatus(tmp);
                // A dynamic value can only be checked once it is evaluated. A static one must be a
                // keyword, a name ending in one, "0" or "1".
                if (!oiaType.isDynamic())
                {
                    String s = oiaType.toStr().trim();
                    if (!s.equalsIgnoreCase(NOTINHIBITED_STR) && !s.equalsIgnoreCase(DONTCARE_STR)
                        && !s.endsWith("." + NOTINHIBITED_STR) && !s.endsWith("." + DONTCARE_STR)
                        && !s.equals("0") && !s.equals("1"))
                        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <oia> -> status");
                }
            }
            catch (VariableException e)
            {
                // If createStatus throws, oiaType keeps its previous value.
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <oia> -> status -> " + e.getMessage());
            }
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <oia> -> status");

        // The common attributes are read even after a status error.
        return (super.Create(aData));
    }

    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetOIAType(GetOIATypeRaw());
        SetHostid(GetHostidRaw());
    }

    public void convertForVariables()
    {
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    public Object clone()
    {
        // The copy shares oiaType, mHostid and smartVars with this object.
        ECLSDOIA res = new ECLSDOIA();
        res.SetOptional(optional);
        res.SetMatch(match);
        res.SetInvertMatch(invert);
        res.SetVariables(macVars, chainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());
        res.smartVars = smartVars;
        res.SetOIAType(oiaType);
        res.SetHostid(mHostid);
        return res;
    }

    public Object mClone(MacroVariables aVars, Vector someChainedVars)
    {
        ECLSDOIA res = new ECLSDOIA();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());
        // A fresh vector must be in place before the mClone calls below, since each of them adds
        // to it.
        res.smartVars = new Vector();
        res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
        res.SetMatch(match);
        res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));
        res.SetOIAType((MacroEvaluableIntf) oiaType.mClone(aVars, someChainedVars, res.smartVars));
        if (mHostid != null)
            res.SetHostid((MacroEvaluableIntf) mHostid.mClone(aVars, someChainedVars, res.smartVars));
        return res;
    }

} // ECLSDOIA
