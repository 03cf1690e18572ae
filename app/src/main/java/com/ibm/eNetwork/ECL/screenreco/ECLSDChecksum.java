package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines an ECLSDChecksum object
 *
 * 	<checksum> Tag -
 *
 *         Contains information checked against an ECLField object.
 *
 * 	Child Tags -
 *
 * 	        hostid - Optional
 *
 * 	Attributes -
 *
 * 	        value - Required
 *
 *                        The value has the following format:
 *
 *                            nnn         where nnn is a 32 bit integer representing the expected checksum.
 *                            \m          where m is any of the following
 *                            '         \\\\ --> Backslash
 *                            '         \" --> Double Quotation Mark
 *                            '         \t --> Tab
 *                            '         \n --> Newline
 *                            '
 * 	        optional - Optional ["false"]
 * 	        match - Optional ["default"], possible values = "default" or "begin"
 * 	        invert - Optional ["false"]
 *
 *        Example to Construct ECLSDChecksum object -
 *
 * 	        ECLSDChecksum chk = new ECLSDChecksum(658098527, false);
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ECLSDChecksum extends ECLScreenDescriptor
{
    private MacroEvaluableIntf value;

    /**
     * Constructs an ECLSDChecksum object with default attribute values applied
     *
     *        value   = 0
     *        optional = false
     */
    public ECLSDChecksum()
    {
        super();
        value = new MacroValueInteger(0);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDChecksum object with the specified aValue & aOptional
     *
     * @param aValue
     *        integer representing expected checksum
     * @param aOptional
     *        boolean flag indicating if a ECLSDChecksum object is required to contain an ECLField object
     */
    public ECLSDChecksum(int aValue, boolean aOptional)
    {
        super(aOptional);
        this.value = new MacroValueInteger(aValue);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDChecksum object with the specified aHostid, aValue & aOptional
     *
     * @param aHostid
     *        expected HostID
     * @param aValue
     *        integer representing expected checksum
     * @param aOptional
     *        boolean flag indicating if a ECLSDChecksum object is required to contain an ECLField object
     */
    public ECLSDChecksum(String aHostid, int aValue, boolean aOptional)
    {
        super(aOptional);
        if (aHostid != null)
            mHostid = createEvaluable(aHostid, 0);
        this.value = new MacroValueInteger(aValue);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDChecksum object with the specified String aValue & String aOptional
     *
     * @param aValue
     *        integer representing expected checksum ** String **
     * @param aOptional
     *        boolean flag indicating if a ECLSDChecksum object is required to contain an ECLField object ** String **
     */
    public ECLSDChecksum(String aValue, String aOptional)
    {
        super(aOptional);
        this.value = createEvaluable(aValue, 1);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDChecksum object with the specified String aHostid, aValue & String aOptional
     *
     * @param aHostid
     *        expected HostID ** String **
     * @param aValue
     *        integer representing expected checksum ** String **
     * @param aOptional
     *        boolean flag indicating if a ECLSDChecksum object is required to contain an ECLField object ** String **
     */
    public ECLSDChecksum(String aHostid, String aValue, String aOptional)
    {
        super(aOptional);
        if (aHostid != null)
            mHostid = createEvaluable(aHostid, 0);
        this.value = createEvaluable(aValue, 1);
        multiSessionDescriptor = true;
    }

    /**
     * Formats an ECLSDChecksum object.
     *
     * @param aTabs
     *        number of tabs to prefix the tag with
     * @param aVerbose
     *        whether or not to output default values
     *
     * @return String representation of an ECLSDChecksum object
     *
     */
    public String Format(int aTabs, boolean aVerbose)
    {
        String tmp = "<checksum ";
        tmp += "value=\"" + value.toRawString() + "\" ";

        return (Format(aTabs, aVerbose, tmp));
    }

    /**
     * Returns the value for this ECLSDChecksum object.
     *
     * @return an integer representation of the expected checksum.
     *
     */
    public int GetValue()
    {
        return (value.toInteger());
    }

    /**
     * Returns the value for this ECLSDChecksum object.
     *
     * @return a raw String representation of the expected checksum.
     *
     */
    public String GetValueRaw()
    {
        return (value.toRawString());
    }

    /**
     * Sets the value for this ECLSDChecksum object.
     *
     * @param aValue
     *        an integer representation of the expected checksum.
     */
    public void SetValue(int aValue)
    {
        value = new MacroValueInteger(aValue);
    }

    /**
     * Sets the value for this ECLSDChecksum object.
     *
     * @param aValue
     *        a raw String representation of the expected checksum.
     *
     */
    public void SetValue(String aValue)
    {
        this.value = createEvaluable(aValue, 1);
    }

    /**
     * Sets the value for this ECLSDChecksum object.
     *
     * @param aValue
     *        an evaluable representation of the expected checksum.
     *
     */
    public void SetValue(MacroEvaluableIntf aValue)
    {
        value = aValue;
    }

    /*
     * Creates an ECLSDChecksum object.
     * @param data Hashtable containing attribute name-value pairs.
     * @return Vector containing any errors
     */
    public Vector Create(Hashtable aData)
    {
        String tmpValue = (String) aData.get("value");

        if (tmpValue != null)
        {
            try
            {
                this.value = createEvaluable(tmpValue, 1);
                // Only literal values can be checked as integers here. Values containing variables
                // are resolved later, so they are not parsed at this point.
                if (!value.isDynamic())
                    try
                    {
                        value.toInteger();
                    }
                    catch (NumberFormatException e2)
                    {
                        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM")
                                + ": <description> -> <checksum> -> value -> " + nls.get("KEY_MP_HOD_NFE"));
                    }
            }
            catch (VariableException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                        + ": <description> -> <checksum> -> value -> " + e.getMessage());
            }
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <checksum> -> value");

        // The superclass still gets the attributes even when value is missing or bad, so errors
        // from both levels end up in the same Vector.
        return (super.Create(aData));
    }

    @Override
    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        // Rebuilding from the raw string makes any variable references get re-resolved against the
        // variables that are current now.
        SetValue(GetValueRaw());
        SetHostid(GetHostidRaw());
    }

    @Override
    public Object clone()
    {
        ECLSDChecksum res = new ECLSDChecksum();
        res.SetOptional(optional);
        res.SetMatch(match);
        res.SetInvertMatch(invert);

        // The shallow clone shares the variables, the smartVars Vector and the value evaluable
        // with the original, so changes to any of them are seen by both objects.
        res.SetVariables(macVars, chainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());

        res.smartVars = smartVars;
        res.SetValue(value);
        res.SetHostid(mHostid);

        return res;
    }

    @Override
    public Object mClone(MacroVariables aVars, Vector someChainedVars)
    {
        ECLSDChecksum res = new ECLSDChecksum();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());

        // mClone gets its own smartVars Vector, so that the variables collected while re-cloning
        // against aVars do not mix with those of the original.
        res.smartVars = new Vector();
        res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
        res.SetMatch(match);
        res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));

        res.SetValue((MacroEvaluableIntf) value.mClone(aVars, someChainedVars, res.smartVars));
        // mHostid is cloned only when present.
        if (mHostid != null)
            res.SetHostid((MacroEvaluableIntf) mHostid.mClone(aVars, someChainedVars, res.smartVars));

        return res;
    }

    /**
     * Calculate checksum from field location info.
     *
     * @param aFieldList
     *        List of fields in user data
     * @param aPointer
     *        Position in user data
     *
     * @return int representing expected checksum
     */
    public static int CalculateChecksum(ECLFieldList aFieldList, int aPointer)
    {
        // The hash starts at 17 and folds each term in by multiplying by 37, so both the order of
        // fields and the gaps between them change the result. Int overflow simply wraps, which is
        // fine because the value only needs to be compared with a stored checksum.
        final int prime = 37;
        // A null field list gives a checksum of 0, not the seed 17, so "no field list" can be told
        // apart from "a list with no fields".
        int checkSum = 0;

        if (aFieldList != null)
        {
            aFieldList.elements();
            checkSum = 17;

            ECLField fld1 = null, fld2 = null;
            // Each pass adds one gap, measured as the positions strictly between two consecutive
            // field starts. For starts 1, 11 and 31 the gaps are 9 and 19, so the checksum is
            // (17*37+9)*37+19 = 23625 before the pointer term is added.
            for (int i = 0; i < aFieldList.GetFieldCount() - 1; i++)
            {
                // On the first pass fld2 is seeded with the first field, so that fld1 always ends
                // up holding the previous field.
                if (i == 0)
                    fld2 = aFieldList.GetFirstField();
                fld1 = fld2;
                fld2 = aFieldList.GetNextField(fld1, 0);
                checkSum = checkSum * prime + (fld2.GetStart() - fld1.GetStart() - 1);
            }

            // With zero or one field the loop never runs and fld2 stays null. In that case the
            // pointer offset is measured from the first field instead of the last one.
            if (fld2 == null)
                fld2 = aFieldList.GetFirstField();

            // The last term is the offset of aPointer from the start of the last field visited.
            // With the example above and aPointer 35, this gives 23625*37+4.
            checkSum = checkSum * prime + (aPointer - fld2.GetStart());
        }

        return checkSum;
    }


} // ECLSDChecksum
