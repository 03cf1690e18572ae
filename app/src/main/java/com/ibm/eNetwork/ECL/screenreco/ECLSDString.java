package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines an ECLSDString object
 *
 * 	<string> Tag -
 *
 *         A string expected on the text plane, either beginning at a given row and column
 *         (STRING_ABSOLUTE) or anywhere inside a rectangle (STRING_INRECT). A rectangle of
 *         1,1 to -1,-1 is the whole screen; negative end values count from the last row/column.
 *
 * 	Attributes -
 *
 * 	        value - Required
 * 	        row, col - Optional (both or none) [1, 1]
 * 	        erow, ecol - Optional (both or none); without them the string is absolute
 * 	        casesense - Optional ["false"]
 * 	        wrap - Optional ["false"], a string in a rectangle may wrap from one row to the next
 * 	        optional - Optional ["false"]
 * 	        invertmatch - Optional ["false"]
 * 	        hostid - Optional
 *
 *        Example to Construct ECLSDString object -
 *
 * 	        ECLSDString str = new ECLSDString("Sign On", 1, 36, true, false);
 */
public class ECLSDString extends ECLScreenDescriptor
{
	/** The string begins at the start row and column. */
	public static final int STRING_ABSOLUTE = 1;
	/** The string may be anywhere inside the rectangle. */
	public static final int STRING_INRECT = 2;

	/**
	 * The type is a plain int, not an evaluable, so associateAttributes and the variable
	 * conversion never change it.
	 */
	private int stringType;
	private MacroEvaluableIntf text;
	private MacroEvaluableIntf srow;
	private MacroEvaluableIntf scol;
	private MacroEvaluableIntf erow;
	private MacroEvaluableIntf ecol;
	private MacroEvaluableIntf caseSense;
	private MacroEvaluableIntf wrap;
	/** The ECLSD_STR_* output format code, as in ECLSDBlock; 0 when none was set. */
	private int mFormat;

	/**
	 * Constructs an ECLSDString object looking for an empty string anywhere on the screen.
	 */
	public ECLSDString()
	{
		// The default rectangle, 1,1 to -1,-1, is the whole screen; the string is empty.
		super();
		stringType = STRING_INRECT;
		text = new MacroValueString("");
		srow = new MacroValueInteger(1);
		scol = new MacroValueInteger(1);
		erow = new MacroValueInteger(-1);
		ecol = new MacroValueInteger(-1);
		caseSense = new MacroValueBoolean(false);
		wrap = new MacroValueBoolean(false);
		multiSessionDescriptor = true;
	}

	/**
	 * Constructs an ECLSDString object for a string beginning at a given row and column.
	 *
	 * @param aString the string to look for
	 * @param aRow the row where the string begins
	 * @param aCol the column where the string begins
	 * @param aCaseSense whether the comparison is case sensitive
	 * @param aOptional whether this descriptor is optional
	 */
	public ECLSDString(String aString, int aRow, int aCol, boolean aCaseSense, boolean aOptional)
	{
		// this() runs first, so an absolute string keeps erow/ecol at -1 and wrap at false.
		this();
		SetOptional(aOptional);
		stringType = STRING_ABSOLUTE;
		text = createEvaluable(aString, 0);
		srow = new MacroValueInteger(aRow);
		scol = new MacroValueInteger(aCol);
		caseSense = new MacroValueBoolean(aCaseSense);
	}

	/**
	 * Constructs an ECLSDString object for a string inside a rectangle.
	 *
	 * @param aString the string to look for
	 * @param aSRow the start row of the rectangle
	 * @param aSCol the start column of the rectangle
	 * @param aERow the end row of the rectangle (-1 is the last row)
	 * @param aECol the end column of the rectangle (-1 is the last column)
	 * @param aCaseSense whether the comparison is case sensitive
	 * @param aOptional whether this descriptor is optional
	 */
	public ECLSDString(String aString, int aSRow, int aSCol, int aERow, int aECol,
					   boolean aCaseSense, boolean aOptional)
	{
		// this() runs first, so wrap keeps its default of false.
		this();
		SetOptional(aOptional);
		stringType = STRING_INRECT;
		text = createEvaluable(aString, 0);
		srow = new MacroValueInteger(aSRow);
		scol = new MacroValueInteger(aSCol);
		erow = new MacroValueInteger(aERow);
		ecol = new MacroValueInteger(aECol);
		caseSense = new MacroValueBoolean(aCaseSense);
	}

	/**
	 * Formats an ECLSDString object.
	 *
	 * @param format number of tabs to prefix the tag with
	 * @param print whether or not to output default values
	 * @return String representation of an ECLSDString object
	 */
	public String Format(int format, boolean print)
	{
		String tmp = "<string value=\"" + escapeChars(text.toRawString()) + "\" ";
		// A whole-screen rectangle drops all four coordinates unless print is set. Create reads a
		// tag with no coordinates back as the whole-screen rectangle.
		boolean whole = stringType == STRING_INRECT && entirePSCoord();

		// A raw "0" is written only when print is set.
		if ((!whole && !srow.toRawString().equals("0")) || print)
			tmp += "row=\"" + srow.toRawString() + "\" ";
		if ((!whole && !scol.toRawString().equals("0")) || print)
			tmp += "col=\"" + scol.toRawString() + "\" ";
		// End coordinates belong only to the rectangle form.
		if (stringType == STRING_INRECT)
		{
			if ((!whole && !erow.toRawString().equals("0")) || print)
				tmp += "erow=\"" + erow.toRawString() + "\" ";
			if ((!whole && !ecol.toRawString().equals("0")) || print)
				tmp += "ecol=\"" + ecol.toRawString() + "\" ";
		}
		// The raw text is compared, so "FALSE" or a variable reference is still written out.
		if (!caseSense.toRawString().equals("false") || print)
			tmp += "casesense=\"" + caseSense.toRawString() + "\" ";
		if (!wrap.toRawString().equals("false") || print)
			tmp += "wrap=\"" + wrap.toRawString() + "\" ";

		return (Format(format, print, tmp));
	}

	protected int getFormat()
	{
		return(mFormat);
	}

	/** Returns STRING_ABSOLUTE or STRING_INRECT. */
	public int GetStringType()
	{
		return stringType;
	}

	/** Sets STRING_ABSOLUTE or STRING_INRECT. */
	public void SetStringType(int aType)
	{
		stringType = aType;
	}

	public String GetString()
	{
		return text.toStr();
	}

	public String GetStringRaw()
	{
		return text.toRawString();
	}

	public void SetString(String aValue)
	{
		text = createEvaluable(aValue, 0);
	}

	public void SetString(MacroEvaluableIntf aValue)
	{
		text = aValue;
	}

	public int GetSRow()
	{
		return srow.toInteger();
	}

	public String GetSRowRaw()
	{
		return srow.toRawString();
	}

	public void SetSRow(int aValue)
	{
		srow = new MacroValueInteger(aValue);
	}

	public void SetSRow(String aValue)
	{
		// Type code 1 is used for all four coordinates; the boolean setters use 3 and the string
		// setter 0.
		srow = createEvaluable(aValue, 1);
	}

	public void SetSRow(MacroEvaluableIntf aValue)
	{
		srow = aValue;
	}

	public int GetSCol()
	{
		return scol.toInteger();
	}

	public String GetSColRaw()
	{
		return scol.toRawString();
	}

	public void SetSCol(int aValue)
	{
		scol = new MacroValueInteger(aValue);
	}

	public void SetSCol(String aValue)
	{
		scol = createEvaluable(aValue, 1);
	}

	public void SetSCol(MacroEvaluableIntf aValue)
	{
		scol = aValue;
	}

	public int GetERow()
	{
		return erow.toInteger();
	}

	public String GetERowRaw()
	{
		return erow.toRawString();
	}

	public void SetERow(int aValue)
	{
		erow = new MacroValueInteger(aValue);
	}

	public void SetERow(String aValue)
	{
		erow = createEvaluable(aValue, 1);
	}

	public void SetERow(MacroEvaluableIntf aValue)
	{
		erow = aValue;
	}

	public int GetECol()
	{
		return ecol.toInteger();
	}

	public String GetEColRaw()
	{
		return ecol.toRawString();
	}

	public void SetECol(int aValue)
	{
		ecol = new MacroValueInteger(aValue);
	}

	public void SetECol(String aValue)
	{
		ecol = createEvaluable(aValue, 1);
	}

	public void SetECol(MacroEvaluableIntf aValue)
	{
		ecol = aValue;
	}

	public boolean IsCaseSense()
	{
		return caseSense.toBoolean();
	}

	public String IsCaseSenseRaw()
	{
		return caseSense.toRawString();
	}

	public void SetCaseSense(boolean aValue)
	{
		caseSense = new MacroValueBoolean(aValue);
	}

	public void SetCaseSense(String aValue)
	{
		caseSense = createEvaluable(aValue, 3);
	}

	public void SetCaseSense(MacroEvaluableIntf aValue)
	{
		caseSense = aValue;
	}

	public boolean IsWrap()
	{
		return wrap.toBoolean();
	}

	public String IsWrapRaw()
	{
		return wrap.toRawString();
	}

	public void SetWrap(boolean aValue)
	{
		wrap = new MacroValueBoolean(aValue);
	}

	public void SetWrap(String aValue)
	{
		wrap = createEvaluable(aValue, 3);
	}

	public void SetWrap(MacroEvaluableIntf aValue)
	{
		wrap = aValue;
	}

	/*
	 * Creates an ECLSDString object from the attributes of a <string> tag.
	 * @param aData Hashtable containing attribute name-value pairs.
	 * @return Vector containing any errors
	 */
	public Vector Create(Hashtable aData)
	{
		String tmp = (String) aData.get("value");
		if (tmp != null)
		{
			try
			{
				text = createEvaluable(tmp, 0);
			}
			catch (VariableException ve)
			{
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <string> -> value -> " + ve.getMessage());
			}
		}
		else
			SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <string> -> value");

		// Row and col without erow make the string absolute; no coordinates at all mean the whole
		// screen.
		stringType = STRING_INRECT;
		// Only row decides absolute or rectangle. col alone records no error and leaves srow at
		// its previous value, 1 by default. row="3" col="5" is absolute at 3,5; adding erow="10"
		// ecol="80" makes it a rectangle.
		boolean hasRow = false;
		tmp = (String) aData.get("row");
		if (tmp != null)
		{
			srow = createInteger("string", "row", tmp, srow);
			hasRow = true;
		}
		tmp = (String) aData.get("col");
		if (tmp != null)
			scol = createInteger("string", "col", tmp, scol);
		else if (hasRow)
			SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <string> -> col");

		tmp = (String) aData.get("erow");
		if (tmp != null)
		{
			erow = createInteger("string", "erow", tmp, erow);
			tmp = (String) aData.get("ecol");
			if (tmp != null)
				ecol = createInteger("string", "ecol", tmp, ecol);
			else
				SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <string> -> ecol");
		}
		else if (hasRow)
			stringType = STRING_ABSOLUTE;

		tmp = (String) aData.get("casesense");
		if (tmp != null)
			caseSense = createBoolean(tmp, "casesense", caseSense);
		tmp = (String) aData.get("wrap");
		if (tmp != null)
			wrap = createBoolean(tmp, "wrap", wrap);

		return (super.Create(aData));
	}

	/**
	 * On an expression error the previous value is returned, so the attribute is unchanged. A
	 * static value must be "true" or "false" in any case; a dynamic one is not checked here.
	 */
	private MacroEvaluableIntf createBoolean(String value, String name, MacroEvaluableIntf old)
	{
		try
		{
			MacroEvaluableIntf res = createEvaluable(value, 3);
			if (!res.isDynamic())
			{
				String s = res.toStr();
				if (!s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false"))
					SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <string> -> " + name + " -> " + nls.get("KEY_MP_HOD_TFE"));
			}
			return res;
		}
		catch (VariableException ve)
		{
			SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <string> -> " + name + " -> " + ve.getMessage());
			return old;
		}
	}

	/**
	 * stringType is not derived again here; only the evaluable attributes are rebuilt from raw
	 * text.
	 */
	public void associateAttributes()
	{
		SetOptional(IsOptionalRaw());
		SetInvertMatch(IsInvertMatchRaw());
		SetString(GetStringRaw());
		SetSRow(GetSRowRaw());
		SetSCol(GetSColRaw());
		SetERow(GetERowRaw());
		SetECol(GetEColRaw());
		SetCaseSense(IsCaseSenseRaw());
		SetWrap(IsWrapRaw());
		SetHostid(GetHostidRaw());
	}

	public void convertForVariables()
	{
		// text is converted every time; mHostid only when it is set.
		text = new MacroValueString(MacroVariables.doConvertForVars(text.toStr()));
		if (mHostid != null)
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
	}

	/** True for the whole-screen default coordinates 1,1,-1,-1. */
	private boolean entirePSCoord()
	{
		// Raw text is compared, so "01", or a variable that evaluates to 1, does not count as the
		// whole screen.
		return srow.toRawString().equals("1") && scol.toRawString().equals("1")
			&& erow.toRawString().equals("-1") && ecol.toRawString().equals("-1");
	}

	public Object clone()
	{
		// The copy shares every evaluable and smartVars with this object.
		ECLSDString res = new ECLSDString();
		res.SetOptional(optional);
		res.SetMatch(match);
		res.SetInvertMatch(invert);
		res.SetVariables(macVars, chainedVars);
		if (macComments != null)
			res.SetComments((MacroComments) macComments.clone());
		res.smartVars = smartVars;

		res.stringType = stringType;
		res.SetString(text);
		res.SetSRow(srow);
		res.SetSCol(scol);
		res.SetERow(erow);
		res.SetECol(ecol);
		res.SetCaseSense(caseSense);
		res.SetWrap(wrap);
		res.SetHostid(mHostid);
		return res;
	}

	public Object mClone(MacroVariables aVars, Vector someChainedVars)
	{
		ECLSDString res = new ECLSDString();
		res.SetVariables(aVars, someChainedVars);
		if (macComments != null)
			res.SetComments((MacroComments) macComments.clone());
		// A fresh vector must be in place before the mClone calls below, since each of them adds
		// to it.
		res.smartVars = new Vector();
		res.SetOptional((MacroEvaluableIntf) optional.mClone(aVars, someChainedVars, res.smartVars));
		res.SetMatch(match);
		res.SetInvertMatch((MacroEvaluableIntf) invert.mClone(aVars, someChainedVars, res.smartVars));

		res.stringType = stringType;
		res.SetString((MacroEvaluableIntf) text.mClone(aVars, someChainedVars, res.smartVars));
		res.SetSRow((MacroEvaluableIntf) srow.mClone(aVars, someChainedVars, res.smartVars));
		res.SetSCol((MacroEvaluableIntf) scol.mClone(aVars, someChainedVars, res.smartVars));
		res.SetERow((MacroEvaluableIntf) erow.mClone(aVars, someChainedVars, res.smartVars));
		res.SetECol((MacroEvaluableIntf) ecol.mClone(aVars, someChainedVars, res.smartVars));
		res.SetCaseSense((MacroEvaluableIntf) caseSense.mClone(aVars, someChainedVars, res.smartVars));
		res.SetWrap((MacroEvaluableIntf) wrap.mClone(aVars, someChainedVars, res.smartVars));
		if (mHostid != null)
			res.SetHostid((MacroEvaluableIntf) mHostid.mClone(aVars, someChainedVars, res.smartVars));
		return res;
	}
}
