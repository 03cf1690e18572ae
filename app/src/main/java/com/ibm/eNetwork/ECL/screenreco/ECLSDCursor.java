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
 * Defines an ECLSDCursor object
 *
 * 	<cursor> Tag -
 *
 *         Defines the location of the cursor expected when the object is constructed for matching with a user data object.
 *
 * 	Child Tags -
 *
 * 	        hostid - Optional
 *
 * 	Attributes -
 *
 * 	        row - Required
 * 	        col - Required
 * 	        optional - Optional ["false"]
 * 	        match - Optional ["default"], possible values = "default" or "begin"
 * 	        invert - Optional ["false"]
 *
 *        Example to Construct ECLSDCursor object -
 *
 * 	        ECLSDCursor cursor = new ECLSDCursor(10, 25, false);
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ECLSDCursor extends ECLScreenDescriptor
{
    private MacroEvaluableIntf row, col;

    /**
     * Constructs an ECLSDCursor object with default attribute values applied
     *
     *        row = 1 (Don't use in matching except to advance)
     *        col = 1 (Don't use in matching except to advance)
     *        optional = false
     */
    public ECLSDCursor()
    {
        super();
        this.row = new MacroValueInteger(1);
        this.col = new MacroValueInteger(1);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDCursor object with the specified aRow, aCol & aOptional
     *
     * @param aRow
     *        row where cursor is expected
     * @param aCol
     *        column where cursor is expected
     * @param aOptional
     *        boolean flag indicating if a ECLSDCursor object is required to contain an ECLField object
     */
    public ECLSDCursor(int aRow, int aCol, boolean aOptional)
    {
        super(aOptional);
        this.row = new MacroValueInteger(aRow);
        this.col = new MacroValueInteger(aCol);
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDCursor object with the specified aHostid, aRow, aCol & aOptional
     *
     * @param aHostid
     *        expected HostID
     * @param aRow
     *        row where cursor is expected
     * @param aCol
     *        column where cursor is expected
     * @param aOptional
     *        boolean flag indicating if a ECLSDCursor object is required to contain an ECLField object
     */
    public ECLSDCursor(String aHostid, int aRow, int aCol, boolean aOptional)
    {
        super(aOptional);
        if (aHostid != null)
            mHostid = createEvaluable(aHostid, 0);
        this.row = new MacroValueInteger(aRow);
        this.col = new MacroValueInteger(aCol);
        multiSessionDescriptor = true;
    }

    /**
     * Formats an ECLSDCursor object.
     *
     * @param aTabs
     *        number of tabs to prefix the tag with
     * @param aVerbose
     *        whether or not to output default values
     *
     * @return String representation of an ECLSDCursor object
     *
     */
    public String Format(int aTabs, boolean aVerbose)
    {
        String tmp = "<cursor ";
        // Row or col is left out of non-verbose output only when its raw text is exactly "0". The
        // default of 1 from the no-argument constructor is always written.
        if (!row.toRawString().equals("0") || aVerbose)
            tmp += "row=\"" + row.toRawString() + "\" ";

        if (!col.toRawString().equals("0") || aVerbose)
            tmp += "col=\"" + col.toRawString() + "\" ";

        return (Format(aTabs, aVerbose, tmp));
    }

    /**
     * Returns the row value for this ECLSDCursor object.
     *
     * @return the row value for this ECLSDCursor object.
     *
     */
    public int GetRow()
    {
        return row.toInteger();
    }

    /**
     * Returns the row value for this ECLSDCursor object.
     *
     * @return the raw String row value for this ECLSDCursor object.
     *
     */
    public String GetRowRaw()
    {
        return row.toRawString();
    }

    /**
     * Sets the row value for this ECLSDCursor object.
     *
     * @param aValue
     *        the row value for this ECLSDCursor object.
     */
    public void SetRow(int aValue)
    {
        row = new MacroValueInteger(aValue);
    }

    /**
     * Sets the row value for this ECLSDCursor object.
     *
     * @param aValue
     *        the row value for this ECLSDCursor object.
     */
    public void SetRow(String aValue)
    {
        this.row = createEvaluable(aValue, 1);
    }

    /**
     * Sets the row value for this ECLSDCursor object.
     *
     * @param aValue
     *        the row value for this ECLSDCursor object.
     */
    public void SetRow(MacroEvaluableIntf aValue)
    {
        this.row = aValue;
    }

    /**
     * Returns the col value for this ECLSDCursor object.
     *
     * @return the col value for this ECLSDCursor object.
     *
     */
    public int GetCol()
    {
        return col.toInteger();
    }

    /**
     * Returns the col value for this ECLSDCursor object.
     *
     * @return the col value for this ECLSDCursor object.
     *
     */
    public String GetColRaw()
    {
        return col.toRawString();
    }

    /**
     * Sets the col value for this ECLSDCursor object.
     *
     * @param aValue
     *        the col value for this ECLSDCursor object.
     *
     */
    public void SetCol(int aValue)
    {
        col = new MacroValueInteger(aValue);
    }

    /**
     * Sets the col value for this ECLSDCursor object.
     *
     * @param aValue
     *        the col value for this ECLSDCursor object.
     *
     */
    public void SetCol(String aValue)
    {
        col = createEvaluable(aValue, 1);
    }

    /**
     * Sets the col value for this ECLSDCursor object.
     *
     * @param aValue
     *        the col value for this ECLSDCursor object.
     *
     */
    public void SetCol(MacroEvaluableIntf aValue)
    {
        col = aValue;
    }

    /*
     * Creates an ECLSDCursor object.
     * @param data Hashtable containing attribute name-value pairs.
     * @return Vector containing any errors
     */
    public Vector Create(Hashtable aData)
    {
        // set row
        String tmpRow = (String) aData.get("row");
        // Row and col are checked independently, so one Create call can record errors for both.
        if (tmpRow != null)
        {
            try
            {
                row = createEvaluable(tmpRow, 1);
                // Only literal values are checked as integers here. Dynamic expressions are
                // resolved when matching.
                if (!row.isDynamic())
                    try
                    {
                        row.toInteger();
                    }
                    catch (NumberFormatException e1)
                    {
                        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <cursor> -> row -> " + nls.get("KEY_MP_HOD_NFE"));
                    }
            }
            catch (VariableException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <cursor> -> row -> " + e.getMessage());
            }
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <cursor> -> row");

        // set column
        String tmpCol = (String) aData.get("col");
        if (tmpCol != null)
        {
            try
            {
                col = createEvaluable(tmpCol, 1);
                if (!col.isDynamic())
                    try
                    {
                        col.toInteger();
                    }
                    catch (NumberFormatException e2)
                    {
                        SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <cursor> -> col -> " + nls.get("KEY_MP_HOD_NFE"));
                    }
            }
            catch (VariableException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <cursor> -> col -> " + e.getMessage());
            }
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <cursor> -> col");

        return (super.Create(aData));
    }

    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetRow(GetRowRaw());
        SetCol(GetColRaw());
        SetHostid(GetHostidRaw());
    }

    public void convertForVariables()
    {
        // When present, the hostid is replaced by a plain string holding its converted text, so
        // any evaluable form it had is lost.
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    @Override
    public Object clone()
    {
        ECLSDCursor res = new ECLSDCursor();
        res.SetOptional(optional);
        res.SetMatch(match);
        res.SetInvertMatch(invert);

        res.SetVariables(macVars, chainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());

        res.smartVars = smartVars;
        res.SetRow(row);
        res.SetCol(col);
        res.SetHostid(mHostid);

        return res;
    }

    @Override
    public Object mClone(MacroVariables aVars, Vector someChainedVars)
    {
        ECLSDCursor res = new ECLSDCursor();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());

        res.smartVars = new Vector();
        res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
        res.SetMatch(match);
        res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));

        res.SetRow((MacroEvaluableIntf) row.mClone(aVars, someChainedVars, res.smartVars));
        res.SetCol((MacroEvaluableIntf) col.mClone(aVars, someChainedVars, res.smartVars));
        // mHostid is cloned only when present.
        if (mHostid != null)
            res.SetHostid((MacroEvaluableIntf) mHostid.mClone(aVars, someChainedVars, res.smartVars));

        return res;
    }

} // ECLSDCursor
