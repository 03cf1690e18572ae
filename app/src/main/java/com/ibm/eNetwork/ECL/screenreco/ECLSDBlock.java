package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 *	Defines a screen-based descriptor block with string attributes.
 *
 *<P>This class provides additional attribute(s) beyond the base descriptor.
 *<DL COMPACT>
 *<DD>Attributes:
 *  <OL>
 *<LI><B><I>strings</I></B> - zero or more strings found in text screen of session
 *  </OL>
 *</DL>
 *
 */
public class ECLSDBlock extends ECLScreenDescriptor
{
	/**
	 *Symbol identifying the block type to be absolute (e.g. row,col only).
	 *Can only be used with the GetBlockType and SetBlockType methods.
	 *
	 */
	public static final int BLOCK_ABSOLUTE = 1;

	/**
	 *Symbol identifying the block type to be used in a screen rectangle (e.g. row, col, erow, ecol).
	 *Can only be used with the GetBlockType and SetBlockType methods.
	 *
	 */
	public static final int BLOCK_INRECT = 2;

	/**
	 * Either BLOCK_ABSOLUTE or BLOCK_INRECT. Format writes erow and ecol only for BLOCK_INRECT, so
	 * an absolute block keeps its end coordinates in memory but never serializes them.
	 */
	private int blockType;
	private MacroEvaluableIntf srow;
	private MacroEvaluableIntf scol;
	private MacroEvaluableIntf erow;
	private MacroEvaluableIntf ecol;
	private ECLSDBlockString[] strings;
	private MacroEvaluableIntf caseSense;
	private MacroComments endComments;
	private int mFormat;

	/**
	 * The ECLSD_STR_* codes are only turned into names by getFormatAsString. Nothing shown here
	 * assigns mFormat, so it stays 0 and getFormatAsString returns "" unless unshown code sets it.
	 */
	protected static final int ECLSD_STR_ONLYVALUE = 3003;
	protected static final int ECLSD_STR_SROW = 3004;
	protected static final int ECLSD_STR_SROWCOL = 3005;
	protected static final int ECLSD_STR_SALL = 3006;
	protected static final int ECLSD_STR_EROW = 3007;
	protected static final int ECLSD_STR_EROWCOL = 3008;
	protected static final int ECLSD_STR_EALL = 3009;

	/**
	 *Constructs an ECLSDBlock object as a valid screen descriptor covering
	 *the whole screen as a rectangle block.
	 *
	 */
	public ECLSDBlock()
	{
		super();
		blockType = BLOCK_INRECT;
		caseSense = new MacroValueBoolean(false);
		srow = new MacroValueInteger(1);
		scol = new MacroValueInteger(1);
		// An end row and column of -1 together with a start of 1,1 is the whole-screen default
		// that entirePSCoord recognizes, and Format omits it.
		erow = new MacroValueInteger(-1);
		ecol = new MacroValueInteger(-1);
		strings = new ECLSDBlockString[0];

		// Set to true again after super(), so every constructor ends with a multi-session
		// descriptor whatever the base constructor left. For the constructors that take
		// multiSession, this overrides the value just passed in.
		multiSessionDescriptor = true;
	}

	/**
	 *Constructs an absolute ECLSDBlock object as a valid screen descriptor.
	 *
	 *@param srow Starting row to begin string search.
	 *@param scol Starting column to begin string search.
	 *@param casense Indicates if string search is case sensitive or not.
	 *@param multiSession Indicates support for more than the current session.
	 *
	 */
	public ECLSDBlock(
		int srow,
		int scol,
		boolean casense,
		boolean multiSession)
	{
		super(multiSession);
		blockType = BLOCK_ABSOLUTE;
		caseSense = new MacroValueBoolean(casense);
		this.srow = new MacroValueInteger(srow);
		this.scol = new MacroValueInteger(scol);
		erow = new MacroValueInteger(-1);
		ecol = new MacroValueInteger(-1);
		strings = new ECLSDBlockString[0];

		multiSessionDescriptor = true;
	}

	/**
	 *Constructs an absolute ECLSDBlock object as a valid screen descriptor.
	 *
	 *@param hostid Identifies a specific host application this descriptor requires for successful matching.  If null, no host id is set.
	 *@param srow Starting row to begin string search.
	 *@param scol Starting column to begin string search.
	 *@param casense Indicates if string search is case sensitive or not.
	 *@param multiSession Indicates support for more than the current session.
	 *
	 */
	public ECLSDBlock(
		String hostid,
		int srow,
		int scol,
		boolean casense,
		boolean multiSession)
	{
		super(multiSession);
		if (hostid != null)
			mHostid = createEvaluable(hostid, 0);
		blockType = BLOCK_ABSOLUTE;
		caseSense = new MacroValueBoolean(casense);
		this.srow = new MacroValueInteger(srow);
		this.scol = new MacroValueInteger(scol);
		erow = new MacroValueInteger(-1);
		ecol = new MacroValueInteger(-1);
		strings = new ECLSDBlockString[0];

		multiSessionDescriptor = true;
	}

	/**
	 *Constructs a rectangle ECLSDBlock object as a valid screen descriptor.
	 *
	 *@param srow Starting row to begin string search.
	 *@param scol Starting column to begin string search.
	 *@param erow Ending row of string search.
	 *@param ecol Ending column of string search.
	 *@param casense Indicates if string search is case sensitive or not.
	 *@param multiSession Indicates support for more than the current session.
	 *
	 */
	public ECLSDBlock(
		int srow,
		int scol,
		int erow,
		int ecol,
		boolean casense,
		boolean multiSession)
	{
		super(multiSession);
		blockType = BLOCK_INRECT;
		caseSense = new MacroValueBoolean(casense);
		this.srow = new MacroValueInteger(srow);
		this.scol = new MacroValueInteger(scol);
		this.erow = new MacroValueInteger(erow);
		this.ecol = new MacroValueInteger(ecol);
		strings = new ECLSDBlockString[0];

		multiSessionDescriptor = true;
	}

	/**
	 *Constructs a rectangle ECLSDBlock object as a valid screen descriptor.
	 *
	 *@param hostid Identifies a specific host application this descriptor requires for successful matching.  If null, no host id is set.
	 *@param srow Starting row to begin string search.
	 *@param scol Starting column to begin string search.
	 *@param erow Ending row of string search.
	 *@param ecol Ending column of string search.
	 *@param casense Indicates if string search is case sensitive or not.
	 *@param multiSession Indicates support for more than the current session.
	 *
	 */
	public ECLSDBlock(
		String hostid,
		int srow,
		int scol,
		int erow,
		int ecol,
		boolean casense,
		boolean multiSession)
	{
		super(multiSession);
		if (hostid != null)
			mHostid = createEvaluable(hostid, 0);
		blockType = BLOCK_INRECT;
		caseSense = new MacroValueBoolean(casense);
		this.srow = new MacroValueInteger(srow);
		this.scol = new MacroValueInteger(scol);
		this.erow = new MacroValueInteger(erow);
		this.ecol = new MacroValueInteger(ecol);
		strings = new ECLSDBlockString[0];

		multiSessionDescriptor = true;
	}

	/**
	 * Builds the <block ...> element. Attributes at their default are left out unless print is
	 * true. For example, a block at 1,1,-1,-1 with no other changes gives "<block > " followed by
	 * one <string> line per entry and the closing tag.
	 */
	public String Format(int format, boolean print)
	{
		// NOTE: Do not allow override of unspecified attributes that are
		// NOTE: considered to be at their default value.
		String presString;

		// initialize the string...	
		presString = "<block ";
		// Coordinates are compared as raw text. "0" is dropped as an unspecified value, and all
		// four are dropped together when they are exactly "1","1","-1","-1". Any other set, such
		// as 1,1,24,80, is written in full.
		if ((srow.toRawString().equals("0") == false &&
			entirePSCoord() == false) ||									// whole-screen default coordinates are omitted
			print)															// printing always includes it
			presString += "row=\"" + srow.toRawString() + "\" ";
		if ((scol.toRawString().equals("0") == false &&
			entirePSCoord() == false) ||									// whole-screen default coordinates are omitted
			print)															// printing always includes it
			presString += "col=\"" + scol.toRawString() + "\" ";
		// End coordinates belong only to the rectangle form. An absolute block never writes erow
		// or ecol, even when print is true.
		if (blockType == BLOCK_INRECT)
		{
			if ((erow.toRawString().equals("0") == false &&
				entirePSCoord() == false) ||								// whole-screen default coordinates are omitted
				print)														// printing always includes it
				presString += "erow=\"" + erow.toRawString() + "\" ";
			if ((ecol.toRawString().equals("0") == false &&
				entirePSCoord() == false) ||								// whole-screen default coordinates are omitted
				print)														// printing always includes it
				presString += "ecol=\"" + ecol.toRawString() + "\" ";
		}
		// The raw text is compared against lowercase "false", so a stored "FALSE" or a variable
		// expression is still written out.
		if (caseSense.toRawString().equals("false") == false ||
			print)															// printing always includes it
			presString += "casesense=\"" + caseSense.toRawString() + "\" ";

		// Add remainder of optional attributes...
		if (optional.toRawString().equals("false") == false ||
			print)															// printing always includes it
			presString += "optional=\"" + optional.toRawString() + "\" ";
		if (invert.toRawString().equals("false") == false ||
			print)															// printing always includes it
			presString += "invertmatch=\"" + invert.toRawString() + "\" ";

		// only add hostid text for multi-session descriptors
		// also, do not include if zero length string
		if (multiSessionDescriptor == true && mHostid != null && mHostid.toStr().length() != 0)
			presString += "hostid=\"" + mHostid.toRawString() + "\" ";

		presString += "> ";
		String line = System.getProperty("line.separator");
		String spaces = "     ";												// 5 spaces

		// Each string can carry its own comment block, written just before its <string> line so
		// the pairing survives a round trip through Format and Create.
		for (int x = 0; x < strings.length; x++)
		{
			if (strings[x].macComments != null)
				presString += strings[x].macComments.format(format, line + spaces + spaces);
			presString += line + spaces + spaces + "<string value=\"" + escapeChars(strings[x].GetStringRaw()) + "\" />";
		}

		// add end comment block...
		if (endComments != null)
			presString += endComments.format(format, line + spaces);

		// The closing tag is indented three times the 5-space unit, while string lines use two
		// units and end comments one.
		presString += line + spaces + spaces + spaces + "</block> ";

		return(presString);
	}

	/**
	 *Get the type of this ECLSDBlock.  There are two possible types as defined by BLOCK_ABSOLUTE and
	 *BLOCK_INRECT.
	 *
	 *@return The block type for this ECLSDBlock descriptor.
	 *
	 */
	public int GetBlockType()
	{
		return(blockType);
	}

	/**
	 *Set the type of this ECLSDBlock.  There are two possible types as defined by BLOCK_ABSOLUTE and
	 *BLOCK_INRECT.
	 *
	 *@param blockType The block type for this ECLSDBlock descriptor.
	 *
	 */
	public void SetBlockType(int blockType)
	{
		// Not checked against the two constants. An unrecognized value makes Format skip erow and
		// ecol, just as BLOCK_ABSOLUTE does.
		this.blockType = blockType;
	}

	/**
	 *Gets the position of the starting row.
	 *
	 *@return The PS position value for the beginning row of the intended string location.
	 *
	 */
	public int GetSRow()
	{
		return(srow.toInteger());
	}

	/**
	 *Gets the raw position of the starting row.
	 *
	 *@return The raw PS position value for the beginning row of the intended string location.
	 *
	 */
	public String GetSRowRaw()
	{
		return(srow.toRawString());
	}

	/**
	 *Set the starting row for a block descriptor.
	 *
	 *@param srow The PS position value for the beginning row of the intended string location.
	 *
	 */
	public void SetSRow(int srow)
	{
		this.srow = new MacroValueInteger(srow);
	}

	/**
	 *Set the starting row for a block descriptor.
	 *
	 *@param srow The PS position value for the beginning row of the intended string location.
	 *
	 */
	public void SetSRow(String srow)
	{
		// Can throw VariableException when the text is not a valid expression. Create catches that
		// around the same call, but this setter passes it on to the caller.
		this.srow = createEvaluable(srow, 1);
	}

	/**
	 *Set the starting row for a block descriptor.
	 *
	 * @param srow The PS position value for the beginning row of the intended string location.
	 *
	 */
	public void SetSRow(MacroEvaluableIntf srow)
	{
		this.srow = srow;
	}

	/**
	 *Gets the position of the starting column.
	 *
	 *@return The PS position value for the beginning column of the intended string location.
	 *
	 */
	public int GetSCol()
	{
		return(scol.toInteger());
	}

	/**
	 *Gets the raw position of the starting column.
	 *
	 *@return The raw PS position value for the beginning column of the intended string location.
	 *
	 */
	public String GetSColRaw()
	{
		return(scol.toRawString());
	}

	/**
	 *Set the starting column for a block descriptor.
	 *
	 *@param scol The PS position value for the beginning column of the intended string location.
	 *
	 */
	public void SetSCol(int scol)
	{
		this.scol = new MacroValueInteger(scol);
	}

	/**
	 *Set the starting column for a block descriptor.
	 *
	 *@param scol The PS position value for the beginning column of the intended string location.
	 *
	 */
	public void SetSCol(String scol)
	{
		this.scol = createEvaluable(scol, 1);
	}

	/**
	 *Set the starting column for a block descriptor.
	 *
	 * @param scol The PS position value for the beginning column of the intended string location.
	 */
	public void SetSCol(MacroEvaluableIntf scol)
	{
		this.scol = scol;
	}

	/**
	 *Gets the position of the ending row.
	 *
	 *@return The block ending row.
	 *
	 */
	public int GetERow()
	{
		return(erow.toInteger());
	}

	/**
	 *Gets the raw position of the ending row.
	 *
	 *@return The raw block ending row.
	 *
	 */
	public String GetERowRaw()
	{
		return(erow.toRawString());
	}

	/**
	 *Set the ending row for a block descriptor.
	 *
	 *@param erow The PS position value of the end row of the intended string location.
	 *
	 */
	public void SetERow(int erow)
	{
		this.erow = new MacroValueInteger(erow);
	}

	/**
	 *Set the ending row for a block descriptor.
	 *
	 *@param erow The PS position value of the end row of the intended string location.
	 *
	 */
	public void SetERow(String erow)
	{
		this.erow = createEvaluable(erow, 1);
	}

	/**
	 *Set the ending row for a block descriptor.
	 *
	 *@param erow The ending row.
	 *
	 */
	public void SetERow(MacroEvaluableIntf erow)
	{
		this.erow = erow;
	}

	/**
	 *Gets the position of the ending column.
	 *
	 *@return The block ending column.
	 *
	 */
	public int GetECol()
	{
		return(ecol.toInteger());
	}

	/**
	 *Gets the raw position of the ending column.
	 *
	 *@return The raw block ending column.
	 *
	 */
	public String GetEColRaw()
	{
		return(ecol.toRawString());
	}

	/**
	 *Set the ending column for a block descriptor.
	 *
	 *@param ecol The PS position value of the end column of the intended string location.
	 *
	 */
	public void SetECol(int ecol)
	{
		this.ecol = new MacroValueInteger(ecol);
	}

	/**
	 *Set the ending column for a block descriptor.
	 *
	 *@param ecol The PS position value of the end column of the intended string location.
	 *
	 */
	public void SetECol(String ecol)
	{
		this.ecol = createEvaluable(ecol, 1);
	}

	/**
	 *Set the ending column for a block descriptor.
	 *
	 *@param ecol The PS position value for the ending column.
	 *
	 */
	public void SetECol(MacroEvaluableIntf ecol)
	{
		this.ecol = ecol;
	}

	/**
	 *Gets the strings to search for in the screen.
	 *
	 *@return The strings for this block.
	 *
	 */
	public String[] GetStrings()
	{
		// Resolves each entry with GetString. Use GetStringsRaw for the unevaluated text that
		// Format writes.
		String[] presStrings = new String[strings.length];

		for (int x = 0; x < strings.length; x++)
			presStrings[x] = strings[x].GetString();

		return(presStrings);
	}

	/**
	 *Gets the raw strings to search for in the screen.
	 *
	 *@return The raw strings for this block.
	 *
	 */
	public String[] GetStringsRaw()
	{
		String presStrings[] = new String[strings.length];

		for (int x = 0; x < strings.length; x++)
			presStrings[x] = strings[x].GetStringRaw();

		return(presStrings);
	}

	/**
	 *Sets the strings to search for in the screen.
	 *
	 *@param strings String to search for in screen starting at position defined by srow and scol.
	 *
	 */
	public void SetStrings(String[] strings)
	{
		// A NullPointerException is thrown for a null array. An empty array leaves the block with
		// no strings. Each new entry shares this block's macVars and chainedVars so its variables
		// resolve against the same containers.
		ECLSDBlockString[] str = new ECLSDBlockString[strings.length];

		for (int x = 0; x < strings.length; x++)
		{
			str[x] = new ECLSDBlockString();
			str[x].SetVariables(macVars, chainedVars);
			str[x].SetString(strings[x]);
		}

		this.strings = str;
	}

	/**
	 * Keeps the given array itself without copying it. clone relies on this after cloning the
	 * array shallowly.
	 */
	protected void SetStrings(ECLSDBlockString[] strings)
	{
		this.strings = strings;
	}

	/**
	 *Sets the string comments on a per string basis.  The comments array should have a 1:1 relation to the strings array.
	 *
	 *@param comments Comments to be associated with each string element.
	 *
	 */
	public void SetComments(MacroComments[] comments)
	{
		// The loop is driven by strings.length. A comments array shorter than strings throws
		// ArrayIndexOutOfBoundsException, and extra comments are ignored.
		for (int x = 0; x < strings.length; x++)
			strings[x].SetComments(comments[x]);
	}

	/**
	 *Gets the case sense state.
	 *
	 *@return Indicates whether the string search is case sensitive or not.
	 *
	 */
	public boolean IsCaseSense()
	{
		return(caseSense.toBoolean());
	}

	/**
	 *Gets the raw string representation of the case sense state.
	 *
	 *@return Indicates whether the string search is case sensitive or not.
	 *
	 */
	public String IsCaseSenseRaw()
	{
		return(caseSense.toRawString());
	}

	/**
	 *Set the case sensitivity of the string search.  By default, strings, in a screen, are
	 *not case sensitive.
	 *
	 *@param flag Indicates whether the string search is case sensitive or not.
	 *
	 */
	public void SetCaseSense(boolean flag)
	{
		caseSense = new MacroValueBoolean(flag);
	}

	/**
	 *Set the case sensitivity of the string search.  By default, strings, in a screen, are
	 *not case sensitive.
	 *
	 *@param flag Indicates whether the string search is case sensitive or not.
	 *
	 */
	public void SetCaseSense(String flag)
	{
		caseSense = createEvaluable(flag, 3);
	}

	/**
	 *Set the case sensitivity of the string search.  By default, strings, in a screen, are
	 *not case sensitive.
	 *
	 *@param flag Indicates whether the string search is case sensitive or not.
	 *
	 */
	public void SetCaseSense(MacroEvaluableIntf flag)
	{
		this.caseSense = flag;
	}

	protected String getFormatAsString()
	{
		if (mFormat == ECLSD_STR_ONLYVALUE)
			return("ECLSD_STR_ONLYVALUE");
		else if (mFormat == ECLSD_STR_SROW)
			return("ECLSD_STR_SROW");
		else if (mFormat == ECLSD_STR_SROWCOL)
			return("ECLSD_STR_SROWCOL");
		else if (mFormat == ECLSD_STR_SALL)
			return("ECLSD_STR_SALL");
		else if (mFormat == ECLSD_STR_EROW)
			return("ECLSD_STR_EROW");
		else if (mFormat == ECLSD_STR_EROWCOL)
			return("ECLSD_STR_EROWCOL");
		else if (mFormat == ECLSD_STR_EALL)
			return("ECLSD_STR_EALL");
		return("");
	}

	protected int getFormat()
	{
		return(mFormat);
	}

	/**
	 * Parses the attribute table of a <block> element. Each bad value is recorded with SetError
	 * rather than thrown, so parsing goes on and reports every problem. Missing attributes keep
	 * their current values.
	 */
	public Vector Create(Hashtable hash)
	{
		// check for block type
		boolean blockTypeInRect = false;

		// Start from the rectangle form. The erow branch below settles the final type.
		blockType = BLOCK_INRECT;

		String tmp = (String)hash.get("row");
		if (tmp != null)
		{
			try
			{
				srow = createEvaluable(tmp, 1);

				// Dynamic values can only be checked when evaluated, so only literals are tested
				// for a numeric form here.
				if (srow.isDynamic() == false)
				{
					try
					{
						srow.toInteger();
					}
					catch (NumberFormatException nfe)
					{
						SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
							ECLScreenDescriptor.nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> row -> " +
							ECLScreenDescriptor.nls.get("KEY_MP_HOD_NFE"));
					}
				}
				// Records that a row was given. That makes col mandatory and lets a missing erow
				// make the block absolute.
				blockTypeInRect = true;
			}
			catch (VariableException ve)
			{
				SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
						ECLScreenDescriptor.nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <block> -> row - > " +
						ve.getMessage());
			}
		}

		tmp = (String)hash.get("col");
		if (tmp != null)
		{
			try
			{
				scol = createEvaluable(tmp, 1);

				if (scol.isDynamic() == false)
				{
					try
					{
						scol.toInteger();
					}
					catch (NumberFormatException nfe)
					{
						SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
							ECLScreenDescriptor.nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> col -> " +
							ECLScreenDescriptor.nls.get("KEY_MP_HOD_NFE"));
					}
				}
			}
			catch (VariableException ve)
			{
				SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
						ECLScreenDescriptor.nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <block> -> col -> " +
						ve.getMessage());
			}
		}
		else
		{
			// A column is required only when a row was given. With neither attribute, the start
			// stays at its prior value, which is 1,1 for a new block.
			if (blockTypeInRect == true)
			{
				SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
					ECLScreenDescriptor.nls.get("KEY_REQ_PARM") + ": <description> -> <block> -> col");
			}
		}

		tmp = (String)hash.get("erow");
		if (tmp != null)
		{
			try
			{
				erow = createEvaluable(tmp, 1);

				if (erow.isDynamic() == false)
				{
					try
					{
						erow.toInteger();
					}
					catch (NumberFormatException nfe)
					{
						SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
							ECLScreenDescriptor.nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> erow -> " +
							ECLScreenDescriptor.nls.get("KEY_MP_HOD_NFE"));
					}
				}
			}
			catch (VariableException ve)
			{
				SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
						ECLScreenDescriptor.nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <block> -> erow -> " +
						ve.getMessage());
			}

			// ecol is read only when erow is present, so a lone ecol attribute is ignored.
			tmp = (String)hash.get("ecol");
			if (tmp != null)
			{
				try
				{
					ecol = createEvaluable(tmp, 1);

					if (ecol.isDynamic() == false)
					{
						try
						{
							ecol.toInteger();
						}
						catch (NumberFormatException nfe)
						{
							SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
								ECLScreenDescriptor.nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> ecol -> " +
								ECLScreenDescriptor.nls.get("KEY_MP_HOD_NFE"));
						}
					}

					// This only repeats the initial assignment, since the type is already
					// BLOCK_INRECT on this path.
					blockType = BLOCK_INRECT;
				}
				catch (VariableException ve)
				{
					SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
							ECLScreenDescriptor.nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <block> -> ecol -> " +
							ve.getMessage());
				}
			}
			else
			{
				SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
					ECLScreenDescriptor.nls.get("KEY_REQ_PARM") + ": <description> -> <block> -> ecol");
			}
		}
		else
		{
			// Row and col without erow mean an absolute block. With no row at all the type stays
			// BLOCK_INRECT.
			if (blockTypeInRect == true)
				blockType = BLOCK_ABSOLUTE;
		}

		// check for case sensitivity...
		tmp = (String)hash.get("casesense");
		if (tmp != null)
		{
			try
			{
				caseSense = createEvaluable(tmp, 3);

				if (caseSense.isDynamic() == false)
				{
					String sense = caseSense.toStr();
					// A literal case-sense value must be true or false in any letter case.
					// Anything else is reported but still stored.
					if (sense.equalsIgnoreCase("true") == false &&
						sense.equalsIgnoreCase("false") == false)
					{
						SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
							ECLScreenDescriptor.nls.get("KEY_INVALID_PARM") + ": <description> -> <block> -> casesense -> " +
							ECLScreenDescriptor.nls.get("KEY_MP_HOD_TFE"));
					}
				}
			}
			catch (VariableException ve)
			{
				SetError(ECLScreenDescriptor.nls.get("KEY_ERROR") + " -- " +
						ECLScreenDescriptor.nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <block> -> casesense -> " +
						ve.getMessage());
			}
		}

		// The base class parses the shared attributes and returns the result vector, with the
		// errors set above included.
		return(super.Create(hash));
	}

	/**
	 * Rebinds this block and its strings to another variable container. It does nothing when the
	 * container is the same or has no user variables.
	 */
	public void associateWithMacro(MacroVariables mv)
	{
		if (macVars == mv || mv.hasUserVariables() == false)
			return;

		// the variables may already be in use: re-associate the smart variables
		if (macVars.isUseVars() == true)
		{
			macVars = mv;
			if (smartVars != null)
			{
				int total = smartVars.size();
				for (int x = 0; x < total; x++)
				{
					SmartMacroVariable tmp = (SmartMacroVariable)smartVars.elementAt(x);
					tmp.associate(macVars);
				}
			}
		}
		else
		{
			// otherwise re-evaluate the attributes against the new variables
			macVars = mv;

			associateAttributes();
		}

		// Strings are rebound in both branches, because each one holds its own variable
		// references.
		for (int x = 0; x < strings.length; x++)
		{
			strings[x].associateWithMacro(mv);
		}
	}

	/**
	 *Gets any/all variable attribute(s) resolved and assigned to their current values.
	 *
	 */
	public void associateAttributes()
	{
		// set up any/all attributes that may contain variables...

		// first, the base class attributes...
		SetOptional(IsOptionalRaw());
		SetInvertMatch(IsInvertMatchRaw());

		// now process our extended attributes..
		SetSRow(GetSRowRaw());
		SetSCol(GetSColRaw());
		SetERow(GetERowRaw());
		SetECol(GetEColRaw());
		SetCaseSense(IsCaseSenseRaw());
		SetHostid(GetHostidRaw());
	}

	public void convertForVariables()
	{
		for (int count = 0; count < strings.length; count++)
			strings[count].convertForVariables();

		// convert the host id, if present, for variable evaluation...
		if (mHostid != null)
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
	}

	public void setEndComments(MacroComments mc)
	{
		endComments = mc;
	}

	/**
	 *Creates and returns a copy (clone) of this MacroDescriptor object.
	 *
	 *@return A clone of this macrodescriptor object
	 *
	 */
	public Object clone()
	{
		ECLSDBlock sdb = new ECLSDBlock();

		// call base class method to initialize...
		sdb.SetOptional(optional);
		sdb.SetMatch(match);
		sdb.SetInvertMatch(invert);
		sdb.SetVariables(macVars, chainedVars);
		if (macComments != null)
			sdb.SetComments((MacroComments)macComments.clone());
		if (endComments != null)
			sdb.endComments = (MacroComments)endComments.clone();
		// smartVars are copied as is not duplicated
		sdb.smartVars = smartVars;

		sdb.SetBlockType(blockType);
		sdb.SetSRow(srow);
		sdb.SetSCol(scol);
		sdb.SetERow(erow);
		sdb.SetECol(ecol);
		sdb.SetStrings(strings.clone());
		sdb.SetCaseSense(caseSense);
		sdb.SetHostid(mHostid);

		return(sdb);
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
		// A deep copy for a different variable container. Each attribute is mClone'd into a fresh
		// smartVars vector so no smart variable is shared with the original.
		ECLSDBlock sdb = new ECLSDBlock();

		// call base class method to initialize...
		sdb.SetVariables(mcv, chv);
		// Comments are cloned before the attributes are set up; the comment objects themselves are
		// not tied to a variable container.
		if (macComments != null)
			sdb.SetComments((MacroComments)macComments.clone());
		if (endComments != null)
			sdb.endComments = (MacroComments)endComments.clone();
		// smartVars are re-created
		sdb.smartVars = new Vector();
		sdb.SetOptional((MacroEvaluableIntf)optional.mClone(mcv, chv, sdb.smartVars));
		sdb.SetMatch(match);
		sdb.SetInvertMatch((MacroEvaluableIntf)invert.mClone(mcv, chv, sdb.smartVars));

		sdb.SetBlockType(blockType);
		sdb.SetSRow((MacroEvaluableIntf)srow.mClone(mcv, chv, sdb.smartVars));
		sdb.SetSCol((MacroEvaluableIntf)scol.mClone(mcv, chv, sdb.smartVars));
		sdb.SetERow((MacroEvaluableIntf)erow.mClone(mcv, chv, sdb.smartVars));
		sdb.SetECol((MacroEvaluableIntf)ecol.mClone(mcv, chv, sdb.smartVars));

		ECLSDBlockString sds[] = new ECLSDBlockString[strings.length];
		for (int x = 0; x < sds.length; x++)
			sds[x] = (ECLSDBlockString)strings[x].mClone(mcv, chv);
		sdb.SetStrings(sds);

		sdb.SetCaseSense((MacroEvaluableIntf)caseSense.mClone(mcv, chv, sdb.smartVars));
		if (mHostid != null)
			sdb.SetHostid((MacroEvaluableIntf)mHostid.mClone(mcv, chv, sdb.smartVars));

		return(sdb);
	}

	/**
	 * True only for the exact raw texts "1","1","-1","-1". An equivalent value written another
	 * way, such as "01", does not count as the default.
	 */
	private boolean entirePSCoord()
	{
		boolean full = false;

		// true when the block still has the whole-screen default coordinates
		if (srow.toRawString().equals("1") == true &&
			scol.toRawString().equals("1") == true &&
			erow.toRawString().equals("-1") == true &&
			ecol.toRawString().equals("-1") == true)
		{
			full = true;
		}

		return(full);
	}
}
