package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines an ECLSDAttrib object
 *
 * 	<attrib> Tag -
 *
 *         Defines the attribute value expected at one position of one plane of the
 *         presentation space (for example the color on the color plane).
 *
 * 	Attributes -
 *
 * 	        value - Required, the attribute, "0x.." hexadecimal or decimal
 * 	        row - Required
 * 	        col - Required
 * 	        plane - Required, "TEXT_PLANE", "COLOR_PLANE", "FIELD_PLANE", "EXFIELD_PLANE",
 * 	                "DBCS_PLANE", "GRID_PLANE" or the plane number
 * 	        optional - Optional ["false"]
 * 	        invertmatch - Optional ["false"]
 * 	        hostid - Optional
 *
 *        Example to Construct ECLSDAttrib object -
 *
 * 	        ECLSDAttrib attr = new ECLSDAttrib((char)0x27, 5, 10, 2, false);
 */
public class ECLSDAttrib extends ECLScreenDescriptor
{
    /** Plane numbers, as the presentation space numbers them. */
    private static final int[] PLANES = { 1, 2, 4, 8, 16, 32 };
    /**
     * PLANE_NAMES[i] names PLANES[i]; the two arrays must keep the same order and length.
     */
    private static final String[] PLANE_NAMES = { "TEXT_PLANE", "COLOR_PLANE", "DBCS_PLANE",
                                                  "GRID_PLANE", "FIELD_PLANE", "EXFIELD_PLANE" };

    private char attrib;
    private MacroEvaluableIntf row, col;
    private int plane;

    /**
     * Constructs an ECLSDAttrib object for attribute 0 at row 1, column 1 of the field plane.
     */
    public ECLSDAttrib()
    {
        super();
        attrib = 0;
        row = new MacroValueInteger(1);
        col = new MacroValueInteger(1);
        // 16 is the field plane.
        plane = 16;
        multiSessionDescriptor = true;
    }

    /**
     * Constructs an ECLSDAttrib object.
     *
     * @param aAttrib the attribute expected
     * @param aRow the row of the position
     * @param aCol the column of the position
     * @param aPlane the plane (1 text, 2 color, 4 DBCS, 8 grid, 16 field, 32 extended field)
     * @param aOptional whether this descriptor is optional
     */
    public ECLSDAttrib(char aAttrib, int aRow, int aCol, int aPlane, boolean aOptional)
    {
        super(aOptional);
        attrib = aAttrib;
        row = new MacroValueInteger(aRow);
        col = new MacroValueInteger(aCol);
        plane = aPlane;
        multiSessionDescriptor = true;
    }

    public String Format(int aTabs, boolean aVerbose)
    {
        // The value is written as 0x plus upper-case hex so parseAttrib reads it back: 0x27
        // becomes "0x27".
        String tmp = "<attrib value=\"0x" + Integer.toHexString(attrib).toUpperCase() + "\" ";
        tmp += "row=\"" + row.toRawString() + "\" ";
        tmp += "col=\"" + col.toRawString() + "\" ";
        // This writes one of the six names, or the bare number for any other plane; parsePlane
        // accepts both.
        tmp += "plane=\"" + planeName(plane) + "\" ";
        return (Format(aTabs, aVerbose, tmp));
    }

    private static String planeName(int aPlane)
    {
        for (int i = 0; i < PLANES.length; i++)
            if (PLANES[i] == aPlane)
                return PLANE_NAMES[i];
        return String.valueOf(aPlane);
    }

    /** Parses a plane name (with or without a class prefix) or number; -1 when not valid. */
    private static int parsePlane(String s)
    {
        s = s.trim();
        // Only the text after the last dot is compared, ignoring case, so "ECLPS.COLOR_PLANE"
        // gives 2.
        int dot = s.lastIndexOf('.');
        String name = (dot >= 0) ? s.substring(dot + 1) : s;
        for (int i = 0; i < PLANE_NAMES.length; i++)
            if (PLANE_NAMES[i].equalsIgnoreCase(name))
                return PLANES[i];
        try
        {
            // The number is not checked against PLANES; Create accepts any value of 0 or more.
            return Integer.parseInt(s);
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    /** Parses "0x.." hexadecimal, a decimal number or a single character; -1 when not valid. */
    private static int parseAttrib(String s)
    {
        String t = s.trim();
        try
        {
            if (t.startsWith("0x") || t.startsWith("0X"))
                return Integer.parseInt(t.substring(2), 16);
            return Integer.parseInt(t);
        }
        catch (NumberFormatException e)
        {
            // The fallback uses the untrimmed text, so "A" gives 65 but " A" is invalid. A single
            // digit was already parsed as a number, so "5" gives 5.
            return (s.length() == 1) ? s.charAt(0) : -1;
        }
    }

    public char GetAttrib()
    {
        return attrib;
    }

    public void SetAttrib(char aValue)
    {
        attrib = aValue;
    }

    public int GetRow()
    {
        return row.toInteger();
    }

    public String GetRowRaw()
    {
        return row.toRawString();
    }

    public void SetRow(int aValue)
    {
        row = new MacroValueInteger(aValue);
    }

    public void SetRow(String aValue)
    {
        row = createEvaluable(aValue, 1);
    }

    public void SetRow(MacroEvaluableIntf aValue)
    {
        row = aValue;
    }

    public int GetCol()
    {
        return col.toInteger();
    }

    public String GetColRaw()
    {
        return col.toRawString();
    }

    public void SetCol(int aValue)
    {
        col = new MacroValueInteger(aValue);
    }

    public void SetCol(String aValue)
    {
        col = createEvaluable(aValue, 1);
    }

    public void SetCol(MacroEvaluableIntf aValue)
    {
        col = aValue;
    }

    public int GetPlane()
    {
        return plane;
    }

    public void SetPlane(int aValue)
    {
        plane = aValue;
    }

    /** Sets the plane by name ("COLOR_PLANE", ...) or number; an invalid value is ignored. */
    public void SetPlane(String aValue)
    {
        int p = parsePlane(aValue);
        if (p != -1)
            plane = p;
    }

    public Vector Create(Hashtable aData)
    {
        // Errors are recorded through SetError and parsing goes on, so every bad or missing
        // attribute is reported; a bad field keeps its earlier value.
        String tmp = (String) aData.get("value");
        if (tmp != null)
        {
            int a = parseAttrib(tmp);
            // attrib is a char, so only 0 to 0xFFFF fit.
            if (a < 0 || a > 0xFFFF)
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <attrib> -> value -> " + nls.get("KEY_MP_HOD_NFE"));
            else
                attrib = (char) a;
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <attrib> -> value");

        // A missing row or col keeps its old value.
        row = createPosition(aData, "row", row);
        col = createPosition(aData, "col", col);

        tmp = (String) aData.get("plane");
        if (tmp != null)
        {
            int p = parsePlane(tmp);
            if (p < 0)
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <attrib> -> plane");
            else
                plane = p;
        }
        else
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <attrib> -> plane");

        // The attributes not handled above are left to the superclass.
        return (super.Create(aData));
    }

    private MacroEvaluableIntf createPosition(Hashtable aData, String name, MacroEvaluableIntf old)
    {
        String tmp = (String) aData.get(name);
        if (tmp == null)
        {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <attrib> -> " + name);
            return old;
        }
        return createInteger("attrib", name, tmp, old);
    }

    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        // Row and col are rebuilt from their raw text.
        SetRow(GetRowRaw());
        SetCol(GetColRaw());
        SetHostid(GetHostidRaw());
    }

    public void convertForVariables()
    {
        // Only hostid is converted here; row and col are not.
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    public Object clone()
    {
        ECLSDAttrib res = new ECLSDAttrib();
        res.SetOptional(optional);
        res.SetMatch(match);
        res.SetInvertMatch(invert);
        res.SetVariables(macVars, chainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());
        res.smartVars = smartVars;
        res.attrib = attrib;
        res.plane = plane;
        // clone shares the row, col and hostid objects with the original, while mClone builds new
        // ones against the given variables.
        res.SetRow(row);
        res.SetCol(col);
        res.SetHostid(mHostid);
        return res;
    }

    public Object mClone(MacroVariables aVars, Vector someChainedVars)
    {
        ECLSDAttrib res = new ECLSDAttrib();
        res.SetVariables(aVars, someChainedVars);
        if (macComments != null)
            res.SetComments((MacroComments) macComments.clone());
        // The fresh list collects the variables found by the mClone calls below, so it must be set
        // before them.
        res.smartVars = new Vector();
        res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
        res.SetMatch(match);
        res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));
        res.attrib = attrib;
        res.plane = plane;
        res.SetRow((MacroEvaluableIntf) row.mClone(aVars, someChainedVars, res.smartVars));
        res.SetCol((MacroEvaluableIntf) col.mClone(aVars, someChainedVars, res.smartVars));
        // hostid is optional and may be null.
        if (mHostid != null)
            res.SetHostid((MacroEvaluableIntf) mHostid.mClone(aVars, someChainedVars, res.smartVars));
        return res;
    }

} // ECLSDAttrib
