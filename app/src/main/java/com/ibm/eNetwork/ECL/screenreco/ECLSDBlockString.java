package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 *Holds a single string of an {@link ECLSDBlock} object.
 *
 *<DL COMPACT>
 *<DD>Attributes:
 *  <OL>
 *<LI><B><I>string</I></B> - string found in text screen of session
 *  </OL>
 *</DL>
 *@see ECLSDBlock
 */
public class ECLSDBlockString extends ECLScreenDescriptor
{
	private MacroEvaluableIntf text;
	private int mFormat;

	/**
	 * These share the numeric values of ECLSDBlock's ECLSD_STR_* codes, with their own names.
	 */
	protected static final int ECLSD_BSTR_ONLYVALUE = 3003;
	protected static final int ECLSD_BSTR_SROW = 3004;
	protected static final int ECLSD_BSTR_SROWCOL = 3005;
	protected static final int ECLSD_BSTR_SALL = 3006;
	protected static final int ECLSD_BSTR_EROW = 3007;
	protected static final int ECLSD_BSTR_EROWCOL = 3008;
	protected static final int ECLSD_BSTR_EALL = 3009;

	/**
	 *Constructs an ECLSDBlockString object as a valid screen descriptor Block string child.
	 */
	public ECLSDBlockString()
	{
		super();
		// Starts out empty, so Format writes value="" until a string is set.
		text = new MacroValueString("");
	}

	/**
	 *Constructs an ECLSDBlockString object as a valid screen descriptor Block string child.
	 *
	 *@param text The string to use for this descriptor.
	 *
	 */
	public ECLSDBlockString(String text)
	{
		super();
		// Can throw VariableException when the text is not a valid expression.
		this.text = createEvaluable(text, 0);
	}

	public String Format(int format, boolean print)
	{
		// NOTE: Do not allow override of unspecified attributes that are
		// NOTE: considered to be at their default value.
		String presString = "<string ";

		// Always include the value="" attribute...	
		presString += "value=\"";
		// Format always writes the value attribute, even when the text is empty, and writes no
		// other attributes.
		if ((text != null && text.toRawString().length() != 0) || print)
			presString += escapeChars(text.toRawString()) + "\"";
		else	
			presString += "\"";									

		presString += " /> ";

		return(presString);
	}

	/**
	 *Gets the current stored string.
	 *
	 *@return The current string being searched for in the screen description table.
	 *
	 */
	public String GetString()
	{
		return(text.toStr());
	}

	/**
	 *Gets the raw stored string.
	 *
	 *@return The raw current string being searched for in the screen description table.
	 *
	 */
	public String GetStringRaw()
	{
		return(text.toRawString());
	}

	/**
	 *Sets the string to be used in the screen description table to be saved
	 *with the descriptor and searched for when it is activated.
	 *
	 *@param string The string to be searched for during activation of this descriptor.
	 *
	 */
	public void SetString(String string)
	{
		text = createEvaluable(string, 0);
	}

	/**
	 *Sets the string to be used in the screen description table to be saved
	 *with the descriptor and searched for when it is activated.
	 *
	 *@param string The string to be searched for during activation of this descriptor.
	 *
	 */
	public void SetString(MacroEvaluableIntf string)
	{
		this.text = string;
	}

	protected String getFormatAsString()
	{
		if (mFormat == ECLSD_BSTR_ONLYVALUE)
			return("ECLSD_BSTR_ONLYVALUE");
		else if (mFormat == ECLSD_BSTR_SROW)
			return("ECLSD_BSTR_SROW");
		else if (mFormat == ECLSD_BSTR_SROWCOL)
			return("ECLSD_BSTR_SROWCOL");
		else if (mFormat == ECLSD_BSTR_SALL)
			return("ECLSD_BSTR_SALL");
		else if (mFormat == ECLSD_BSTR_EROW)
			return("ECLSD_BSTR_EROW");
		else if (mFormat == ECLSD_BSTR_EROWCOL)
			return("ECLSD_BSTR_EROWCOL");
		else if (mFormat == ECLSD_BSTR_EALL)
			return("ECLSD_BSTR_EALL");
		return("");
	}

	protected int getFormat()
	{
		return(mFormat);
	}

	public Vector Create(Hashtable hash)
	{
		String tmp = (String)hash.get("value");

		if (tmp != null)
		{
			try
			{
				// The text is kept even if it is empty. Only a missing value attribute is reported
				// as an error.
				text = createEvaluable(tmp, 0);
			}
			catch (VariableException ve)
			{
				SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
						ECLScreenDescriptor.nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <string> -> value -> " +
						ve.getMessage());
			}
		}
		else
		{
			SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
				ECLScreenDescriptor.nls.get("KEY_REQ_PARM") + ": <description> -> <string> -> value");
		}

		return(super.Create(hash));
	}

	public void associateAttributes()
	{
		// set up any/all attributes that may contain variables...

		// first, our own value, then the base class values...
		SetString(GetStringRaw());
		SetOptional(IsOptionalRaw());
		SetInvertMatch(IsInvertMatchRaw());
	}

	public void convertForVariables()
	{
		// convert the text for variable evaluation...
		text = new MacroValueString(MacroVariables.doConvertForVars(text.toStr()));
	}

	/**
	 *Creates and returns a copy (clone) of this MacroDescriptor object.
	 *
	 *@return A clone of this macrodescriptor object
	 *
	 */
	public Object clone()
	{
		ECLSDBlockString bs = new ECLSDBlockString();

		// call base class method to initialize...
		bs.SetOptional(optional);
		bs.SetMatch(match);
		bs.SetInvertMatch(invert);
		bs.SetVariables(macVars, chainedVars);
		if (macComments != null)
			bs.SetComments((MacroComments)macComments.clone());
		// smartVars are copied as is not duplicated
		bs.smartVars = smartVars;

		// The text evaluable is shared with the original, not copied.
		bs.SetString(text);

		return(bs);
	}

	/**
	 *Creates and returns a copy of a MacroDescriptor object using the supplied MacroVariables.  This overrides
	 *any existing MacroVariables (if present) in the MacroDescriptor.
	 *
	 *@param mcv The MacroVariables container to use for the returned MacroDescriptor object.
	 *@param chv The ChainedVariables container to use for the returned MacroDescriptor object.
	 *
	 *@return An MacroDescriptor object associated with the supplied mcv.
	 *
	 */
	public Object mClone(MacroVariables mcv, Vector chv)
	{
		ECLSDBlockString bs = new ECLSDBlockString();

		// call base class method to initialize...
		bs.SetVariables(mcv, chv);
		if (macComments != null)
			bs.SetComments((MacroComments)macComments.clone());
		// smartVars are re-created
		bs.smartVars = new Vector();
		bs.SetOptional((MacroEvaluableIntf)optional.mClone(mcv, chv, bs.smartVars));
		bs.SetMatch(match);
		bs.SetInvertMatch((MacroEvaluableIntf)invert.mClone(mcv, chv, bs.smartVars));

		// Like optional and invert, the text is mClone'd against the supplied variable container.
		bs.SetString((MacroEvaluableIntf)text.mClone(mcv, chv, bs.smartVars));

		return(bs);
	}
}
