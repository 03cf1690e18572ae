/*
 * Implements the extract step of a host macro: it reads a region of a session's presentation space
 * and passes the result to listeners and, if asked, to a macro variable. Coordinates, name, plane
 * list and the unwrap and continuous switches are held as evaluables, so each may be a literal or
 * an expression that is resolved when execute runs. setAttributes parses these values from a tag's
 * attribute table, and format writes them back as tag text. clone and mClone copy the action,
 * either sharing its evaluables or rebinding them to new variable tables. At run time execute
 * picks the session, converts the coordinates and fills one array per selected plane. It then
 * passes the text through updateVariable and fires an extract event that carries all the planes.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueField;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordListener;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance is one extract step. Every constructor sets multiSessionAction to true, so the
 * action can name a host session other than the macro's own through mHostid.
 */
public class MacroActionExtract extends MacroAction implements ECLConstants
{
	/**
	 * Start row, 1-based. A negative value counts back from the last row, so -1 means the last row
	 * (see the conversion in execute).
	 */
	private MacroEvaluableIntf mSRow;

	/**
	 * Start column, 1-based. A negative value counts back from the last column in the same way as
	 * the rows.
	 */
	private MacroEvaluableIntf mSCol;

	/**
	 * End row, inclusive. The default constructor sets it to -1, which execute turns into the last
	 * row of the screen.
	 */
	private MacroEvaluableIntf mERow;

	/**
	 * End column, inclusive. A negative value is handled like the other coordinates.
	 */
	private MacroEvaluableIntf mECol;

	/**
	 * Extract name that is passed to listeners in the event. A null name gives an empty name at
	 * run time and a null from getName.
	 */
	private MacroEvaluableIntf mName;

	/**
	 * Plane selection flags. execute clears them and then sets them again from mPlaneType through
	 * SetPlane. SetPlane can only set a flag to true, so without the clearing a plane chosen
	 * earlier would stay on.
	 */
	private boolean mText;

	private boolean mColor;

	private boolean mField;

	private boolean mExField;

	private boolean mDBCS;

	private boolean mGrid = false;

	/**
	 * Plane names. Each entry is either a literal such as TEXT_PLANE or an expression that should
	 * evaluate to one of the six names SetPlane accepts.
	 */
	private MacroEvaluableIntf[] mPlaneType;

	/**
	 * The unwrap switch. When true, planes are read field by field from the PS field list instead
	 * of as a rectangle or a span.
	 */
	private MacroEvaluableIntf mFieldLevel = new MacroValueBoolean(false);

	/**
	 * When true, the region is read as a running span from the start position to the end position,
	 * wrapping across rows, instead of as a rectangle.
	 */
	private MacroEvaluableIntf mContinuous = new MacroValueBoolean(false);

	/**
	 * Name of the variable that receives the joined text. The empty string means the text is not
	 * assigned to any variable.
	 */
	private String mAssToVar;

	/**
	 * Resolved target variable for mAssToVar. It is set by setResponseVar only when the name is
	 * valid, and by mClone.
	 */
	private SmartMacroVariable mVar;

	/**
	 * Set by createPlaneEvaluable when a literal plane name is not one that SetPlane knows.
	 * setAttributes clears it before parsing the plane list and reports an error afterwards if it
	 * was set.
	 */
	private boolean planeError;

	/**
	 * Decides whether massageString2SBCS drops codes 14 and 15 instead of turning them into
	 * spaces. It is refreshed from the session properties only when the session is DBCS.
	 */
	private boolean mOmitSOSI;

	/**
	 * Constructor
	 */
	public MacroActionExtract()
	{
		// The defaults cover the whole screen: rows and columns 1,1 to -1,-1, which execute maps
		// to the last row and the last column.
		this.mSRow = new MacroValueInteger(1);
		this.mSCol = new MacroValueInteger(1);
		this.mERow = new MacroValueInteger(-1);
		this.mECol = new MacroValueInteger(-1);
		this.mName = null;

		// Text is the only plane unless another one is chosen.
		this.mPlaneType = new MacroEvaluableIntf[1];
		mPlaneType[0] = new MacroValueString("TEXT_PLANE");

		this.mAssToVar = new String("");
		// Lets format write a hostid attribute for this action.
		multiSessionAction = true;
	}

	/**
	 * Constructor
	 * 
	 * @param ssRow
	 * @param ssCol
	 * @param seRow
	 * @param seCol
	 * @param extractName
	 */
	public MacroActionExtract(int ssRow, int ssCol, int seRow, int seCol, String extractName)
	{
		this.mSRow = new MacroValueInteger(ssRow);
		this.mSCol = new MacroValueInteger(ssCol);
		this.mERow = new MacroValueInteger(seRow);
		this.mECol = new MacroValueInteger(seCol);
		// A null name leaves mName null. execute treats that as an empty name and getName returns
		// null.
		if (extractName != null)
			this.mName = createEvaluable(extractName, 0);
		else
			this.mName = null;

		this.mPlaneType = new MacroEvaluableIntf[1];
		mPlaneType[0] = new MacroValueString("TEXT_PLANE");

		this.mAssToVar = new String("");
		multiSessionAction = true;
	}

	/**
	 * Constructor
	 * 
	 * @param hostId
	 * @param ssRow
	 * @param ssCol
	 * @param seRow
	 * @param seCol
	 * @param extractName
	 */
	public MacroActionExtract(String hostId, int ssRow, int ssCol, int seRow, int seCol, String extractName)
	{
		// A null host id leaves mHostid untouched. execute then uses the macro's original host
		// whenever mHostid is missing or blank.
		if (hostId != null)
			this.mHostid = createEvaluable(hostId, 0);
		this.mSRow = new MacroValueInteger(ssRow);
		this.mSCol = new MacroValueInteger(ssCol);
		this.mERow = new MacroValueInteger(seRow);
		this.mECol = new MacroValueInteger(seCol);
		if (extractName != null)
			this.mName = createEvaluable(extractName, 0);
		else
			this.mName = null;
		this.mPlaneType = new MacroEvaluableIntf[1];
		mPlaneType[0] = new MacroValueString("TEXT_PLANE");

		this.mAssToVar = new String("");
		multiSessionAction = true;
	}

	/**
	 * Constructor
	 * 
	 * @param ssRow
	 * @param ssCol
	 * @param seRow
	 * @param seCol
	 * @param extractName
	 * @param planeType
	 */
	public MacroActionExtract(int ssRow, int ssCol, int seRow, int seCol, String extractName, String planeType)
	{
		this.mSRow = new MacroValueInteger(ssRow);
		this.mSCol = new MacroValueInteger(ssCol);
		this.mERow = new MacroValueInteger(seRow);
		this.mECol = new MacroValueInteger(seCol);
		if (extractName != null)
			this.mName = createEvaluable(extractName, 0);
		else
			this.mName = null;
		// Parses a comma-separated plane list. An unknown literal name sets planeError, but the
		// entry is still kept.
		this.setPlaneType(planeType);
		this.mAssToVar = new String("");
		multiSessionAction = true;
	}

	/**
	 * Constructor
	 * 
	 * @param hostId
	 * @param ssRow
	 * @param ssCol
	 * @param seRow
	 * @param seCol
	 * @param extractName
	 * @param planeType
	 */
	public MacroActionExtract(String hostId, int ssRow, int ssCol, int seRow, int seCol, String extractName, String planeType)
	{
		if (hostId != null)
			this.mHostid = createEvaluable(hostId, 0);
		this.mSRow = new MacroValueInteger(ssRow);
		this.mSCol = new MacroValueInteger(ssCol);
		this.mERow = new MacroValueInteger(seRow);
		this.mECol = new MacroValueInteger(seCol);
		if (extractName != null)
			this.mName = createEvaluable(extractName, 0);
		else
			this.mName = null;
		this.setPlaneType(planeType);
		this.mAssToVar = new String("");
		multiSessionAction = true;
	}

	/**
	 * Prepares a row of text from a DBCS session for single-byte use. Code 28 becomes '*' and code
	 * 30 becomes ';'. Codes 14 and 15 become a space, or are dropped when mOmitSOSI is set. A code
	 * 0 ends the result. For example, with mOmitSOSI false, the input 'A', 14, 'B', 0, 'C' gives
	 * "A B".
	 */
	private String massageString2SBCS(String inStr)
	{
		StringBuffer massageStr = new StringBuffer();
		int len = inStr.length();
		for (int i = 0; i < len; i++)
		{
			// special treatment for some character
			if (inStr.charAt(i) == (char) 28)
				massageStr.append('*');
			else if (inStr.charAt(i) == (char) 30)
				massageStr.append(';');
			else if (inStr.charAt(i) == (char) 14 || inStr.charAt(i) == (char) 15)
			{
				// In omit mode both codes are skipped, so the result can be shorter than the
				// input. Otherwise each one keeps its cell as a space.
				if (!mOmitSOSI)
				{
					massageStr.append((char) 32);
				}
			}
			else if (inStr.charAt(i) == (char) 0)
				break;
			else
			{
				// Every other character is copied unchanged.
				massageStr.append(inStr.charAt(i));
			}
		}
		return new String(massageStr);
	}

	/**
	 * Reads the session property omitSOSI. Boolean parsing counts only "true", in any case, so a
	 * missing property or a missing session gives false.
	 */
	private boolean isOmitSOSI()
	{
		if (mECLSession == null)
			return false;
		return (new Boolean(mECLSession.getProperties().getProperty("omitSOSI")).booleanValue());
	}

	/**
	 * Executes this Extract.
	 * 
	 */
	public void execute()
	{
		// Any exception from evaluating expressions or reading the PS is caught at the end of this
		// method and only logged. A failed extract therefore neither stops the macro nor fires an
		// error event.
		try
		{
			String name;
			String hostId = null;

			// A missing or blank host id means the macro's original session.
			if ((mHostid != null) && (!mHostid.toStr().trim().equals("")))
			{
				hostId = mHostid.toStr();
			}
			else
			{
				hostId = mMacro.ORIGINAL_HOSTID;
			}

			// If no session is active for the id, the else branch at the end stops the macro and
			// fires an error event.
			mECLSession = ActiveSessionManager.getActiveSession(hostId);
			if (mECLSession != null)
			{
				mPS = mECLSession.GetPS();

				// Listeners hear about the extract before any coordinate expression is evaluated.
				fireExtractCoordEvent();

				// mOmitSOSI is read only by massageString2SBCS, which runs only in DBCS sessions,
				// so it is refreshed only in that case.
				if (mECLSession.getCodePage().IsDBCSsession())
				{
					mOmitSOSI = isOmitSOSI();
				}

				if (mName != null)
					name = mName.toStr();
				else
					name = "";

				// Coordinates and switches are evaluated once per run, so values given as
				// expressions follow the current variable values.
				int pSRow = mSRow.toInteger();
				int pSCol = mSCol.toInteger();
				int pERow = mERow.toInteger();
				int pECol = mECol.toInteger();
				boolean unWrap = ((Boolean) mFieldLevel.toBoolean()).booleanValue();
				boolean isContinuous = ((Boolean) mContinuous.toBoolean()).booleanValue();

				// process plane vector
				mGrid = false;
				// The clearing is needed because SetPlane can only turn flags on, and
				// createPlaneEvaluable may already have set flags when the action was parsed.
				mDBCS = false;
				mExField = false;
				mField = false;
				mColor = false;
				mText = false;

				// The false result from SetPlane is not checked here, so a plane expression that
				// evaluates to an unknown name simply selects nothing.
				for (int i = 0; i < mPlaneType.length; i++)
					SetPlane(mPlaneType[i].toStr());

				int sizeRows = mPS.GetSizeRows();
				int sizeCols = mPS.GetSizeCols();

				// negative coordinates count back from the last row/column
				if (pSRow < 0 || pSCol < 0 || pERow < 0 || pECol < 0)
				{
					if (pSRow < 0)
						pSRow = sizeRows + pSRow + 1;
					if (pSCol < 0)
						pSCol = sizeCols + pSCol + 1;
					if (pERow < 0)
						pERow = sizeRows + pERow + 1;
					if (pECol < 0)
						pECol = sizeCols + pECol + 1;
				}

				// xLen counts rows and yLen counts columns, both inclusive. Rows 2 to 4 and
				// columns 10 to 20 give xLen 3 and yLen 11.
				int xLen = pERow - pSRow + 1;
				int yLen = pECol - pSCol + 1;

				char[][] finalColor = null;
				char[][] finalField = null;
				char[][] finalExField = null;
				char[][] finalDBCS = null;
				char[][] finalGrid = null;
				String[] finalText = null;

				int buflen = 0;

				// A rectangle needs xLen*yLen cells, 33 in the example above. A continuous span
				// needs every position from the start to the end inclusive, as numbered by
				// ConvertRowColToPos.
				if (!isContinuous)
					buflen = xLen * yLen;
				else
					buflen = mPS.ConvertRowColToPos(pERow, pECol) - mPS.ConvertRowColToPos(pSRow, pSCol) + 1;

				// Each plane branch below refills this same buffer.
				char[] buffer = new char[buflen];

				// Color plane. Each non-text plane below follows this same shape, but passes its
				// own plane code to the PS and field calls.
				if (mColor)
				{
					if (unWrap)
					{
						// Unwrap mode: walk the PS field list and collect the data of each field
						// that lies in the region.
						ECLFieldList fieldList = mPS.GetFieldList(2);
						ECLField field = fieldList.GetFirstField();
						Vector fis = new Vector(0);
						String tempText = new String();
						int curRow = pSRow;
						int maxColLen = 0;

						// The walk ends at the first field that starts below the end row, or at
						// the end of the list.
						while (field != null && field.GetStartRow() <= pERow)
						{
							int row = field.GetStartRow();
							int col = field.GetStartCol();

							// A field on a later row starts a new accumulated string.
							if (row > curRow)
							{
								curRow++;
								tempText = new String();
							}
							boolean isInBound = false;
							// In continuous mode a field also counts if it starts on the first row
							// at or after the start column, on the last row at or before the end
							// column, or on any row in between, whatever its column.
							if (isContinuous)
								if (row == pSRow || row == pERow)
								{
									if (row == pSRow && col >= pSCol)
										isInBound = true;
									else if (row == pERow && col <= pECol)
										isInBound = true;
								}
								else
									isInBound = true;

							// Each selected field is appended to the row's running string, and the
							// whole running string is added. Two fields "AB" and "CD" on one row
							// therefore give the entries "AB" and "ABCD".
							if (row >= pSRow && row <= pERow && ((col >= pSCol && col <= pECol) || isInBound))
							{
								int length = field.GetLength();
								if (length > maxColLen)
									maxColLen = length;
								// GetScreen is told the buffer size including one extra slot, and
								// only length characters are kept.
								char[] temp = new char[length + 1];
								field.GetScreen(temp, length + 1, 2);

								tempText = tempText + new String(temp, 0, length);
								fis.addElement(tempText);
							}
							field = fieldList.GetNextField(field);
						}
						int colorLen = fis.size();
						// Rows are allocated with maxColLen and then replaced by the strings' own
						// arrays, so each row has the length of its string. A region with no
						// fields gives an array with zero rows.
						finalColor = new char[colorLen][maxColLen];
						for (int count = 0; count < colorLen; count++)
							finalColor[count] = ((String) fis.elementAt(count)).toCharArray();
						fis.removeAllElements();
					}
					else
					{
						if (isContinuous)
						{
							// Continuous mode without unwrap reads the whole span in one call and
							// then cuts it into one piece per row.
							finalColor = new char[xLen][];

							mPS.GetScreen(buffer, buflen, pSRow, pSCol, buflen, 2);

							// A span on a single row keeps the shared buffer itself as its only
							// row.
							if ((pERow - pSRow + 1) != 1)
							{
								// Cutting example on 80 columns, from column 75 of one row to
								// column 5 two rows below, with buflen 91. Row 0 takes 80 - 75 + 1
								// = 6 cells. The middle row takes 80 cells from offset 6. The last
								// row takes the final 5 cells from offset 86.
								finalColor[0] = new String(buffer, 0, sizeCols - pSCol + 1).toCharArray();
								for (int i = 1; i < xLen - 1; i++)
								{
									finalColor[i] = new String(buffer, (i - 1) * sizeCols + sizeCols - pSCol + 1, sizeCols).toCharArray();
								}
								finalColor[xLen - 1] = new String(buffer, buflen - pECol, pECol).toCharArray();
							}
							else
								finalColor[0] = buffer;

							for (int xCount = 0; xCount < xLen; xCount++)
								for (int yCount = 0; yCount < finalColor[xCount].length; yCount++)
								{}
						}
						else
						{
							// In rectangle mode GetScreenRect must report a positive count,
							// otherwise this plane stays null in the event. The row-major buffer
							// is then split every yLen cells.
							if (mPS.GetScreenRect(buffer, buflen, pSRow, pSCol, pERow, pECol, 2) > 0)
							{
								finalColor = new char[xLen][yLen];
								for (int xCount = 0; xCount < xLen; xCount++)
									finalColor[xCount] = new String(buffer, xCount * yLen, yLen).toCharArray();
							}
						}
					}
				}
				// Field plane, with the same branches as the color plane. Only its unwrap read
				// goes through mPS.GetScreen at the field's start position instead of the field's
				// own GetScreen.
				if (mField)
				{
					if (unWrap)
					{
						ECLFieldList fieldList = mPS.GetFieldList(16);
						ECLField field = fieldList.GetFirstField();
						Vector fis = new Vector(0);
						String tempText = new String();
						int curRow = pSRow;
						int maxColLen = 0;

						while (field != null && field.GetStartRow() <= pERow)
						{
							int row = field.GetStartRow();
							int col = field.GetStartCol();

							if (row > curRow)
							{
								curRow++;
								tempText = new String();
							}
							boolean isInBound = false;
							if (isContinuous)
								if (row == pSRow || row == pERow)
								{
									if (row == pSRow && col >= pSCol)
										isInBound = true;
									else if (row == pERow && col <= pECol)
										isInBound = true;
								}
								else
									isInBound = true;

							if (row >= pSRow && row <= pERow && ((col >= pSCol && col <= pECol) || isInBound))
							{
								int length = field.GetLength();
								if (length > maxColLen)
									maxColLen = length;
								char[] temp = new char[length + 1];
								// Reads length + 1 cells with this plane's code, starting at the
								// field's start position.
								mPS.GetScreen(temp, length + 1, field.GetStart(), length + 1, 16);

								tempText = tempText + new String(temp, 0, length);
								fis.addElement(tempText);
							}
							field = fieldList.GetNextField(field);
						}
						int fieldLen = fis.size();
						finalField = new char[fieldLen][maxColLen];
						for (int count = 0; count < fieldLen; count++)
							finalField[count] = ((String) fis.elementAt(count)).toCharArray();
						fis.removeAllElements();
					}
					else
					{
						if (isContinuous)
						{
							finalField = new char[xLen][];

							mPS.GetScreen(buffer, buflen, pSRow, pSCol, buflen, 16);

							if ((pERow - pSRow + 1) != 1)
							{
								finalField[0] = new String(buffer, 0, sizeCols - pSCol + 1).toCharArray();
								for (int i = 1; i < xLen - 1; i++)
								{
									finalField[i] = new String(buffer, (i - 1) * sizeCols + sizeCols - pSCol + 1, sizeCols).toCharArray();
								}
								finalField[xLen - 1] = new String(buffer, buflen - pECol, pECol).toCharArray();
							}
							else
								finalField[0] = buffer;

							for (int xCount = 0; xCount < xLen; xCount++)
								for (int yCount = 0; yCount < finalField[xCount].length; yCount++)
								{}
						}
						else
						{
							if (mPS.GetScreenRect(buffer, buflen, pSRow, pSCol, pERow, pECol, 16) > 0)
							{
								finalField = new char[xLen][yLen];
								for (int xCount = 0; xCount < xLen; xCount++)
									finalField[xCount] = new String(buffer, xCount * yLen, yLen).toCharArray();
							}
						}
					}
				}

				// Extended-field plane, built by the same three branches as the color plane.
				if (mExField)
				{
					if (unWrap)
					{
						ECLFieldList fieldList = mPS.GetFieldList(32);
						ECLField field = fieldList.GetFirstField();
						Vector fis = new Vector(0);
						String tempText = new String();
						int curRow = pSRow;
						int maxColLen = 0;

						while (field != null && field.GetStartRow() <= pERow)
						{
							int row = field.GetStartRow();
							int col = field.GetStartCol();

							if (row > curRow)
							{
								curRow++;
								tempText = new String();
							}

							boolean isInBound = false;
							if (isContinuous)
								if (row == pSRow || row == pERow)
								{
									if (row == pSRow && col >= pSCol)
										isInBound = true;
									else if (row == pERow && col <= pECol)
										isInBound = true;
								}
								else
									isInBound = true;

							if (row >= pSRow && row <= pERow && ((col >= pSCol && col <= pECol) || isInBound))
							{
								int length = field.GetLength();
								if (length > maxColLen)
									maxColLen = length;
								char[] temp = new char[length + 1];
								field.GetScreen(temp, length + 1, 32);
								tempText = tempText + new String(temp, 0, length);
								fis.addElement(tempText);
							}
							field = fieldList.GetNextField(field);
						}

						int exLen = fis.size();
						finalExField = new char[exLen][maxColLen];

						for (int count = 0; count < exLen; count++)
							finalExField[count] = ((String) fis.elementAt(count)).toCharArray();
						fis.removeAllElements();
					}
					else
					{
						if (isContinuous)
						{
							finalExField = new char[xLen][];

							mPS.GetScreen(buffer, buflen, pSRow, pSCol, buflen, 32);

							if ((pERow - pSRow + 1) != 1)
							{
								finalExField[0] = new String(buffer, 0, sizeCols - pSCol + 1).toCharArray();
								for (int i = 1; i < xLen - 1; i++)
								{
									finalExField[i] = new String(buffer, (i - 1) * sizeCols + sizeCols - pSCol + 1, sizeCols).toCharArray();
								}
								finalExField[xLen - 1] = new String(buffer, buflen - pECol, pECol).toCharArray();
							}
							else
								finalExField[0] = buffer;

							for (int xCount = 0; xCount < xLen; xCount++)
								for (int yCount = 0; yCount < finalExField[xCount].length; yCount++)
								{}

						}
						else
						{
							if (mPS.GetScreenRect(buffer, buflen, pSRow, pSCol, pERow, pECol, 32) > 0)
							{
								finalExField = new char[xLen][yLen];
								for (int xCount = 0; xCount < xLen; xCount++)
									finalExField[xCount] = new String(buffer, xCount * yLen, yLen).toCharArray();
							}
						}
					}
				}

				// The DBCS plane is read only in a DBCS session. Elsewhere it stays null even when
				// it was selected.
				if (mDBCS && mECLSession.getCodePage().IsDBCSsession())
				{
					if (unWrap)
					{
						ECLFieldList fieldList = mPS.GetFieldList(4);
						ECLField field = fieldList.GetFirstField();
						Vector fis = new Vector(0);
						String tempText = new String();
						int curRow = pSRow;
						int maxColLen = 0;

						while (field != null && field.GetStartRow() <= pERow)
						{
							int row = field.GetStartRow();
							int col = field.GetStartCol();

							if (row > curRow)
							{
								curRow++;
								tempText = new String();
							}
							boolean isInBound = false;
							if (isContinuous)
								if (row == pSRow || row == pERow)
								{
									if (row == pSRow && col >= pSCol)
										isInBound = true;
									else if (row == pERow && col <= pECol)
										isInBound = true;
								}
								else
									isInBound = true;

							if (row >= pSRow && row <= pERow && ((col >= pSCol && col <= pECol) || isInBound))
							{
								int length = field.GetLength();

								if (length > maxColLen)
									maxColLen = length;
								char[] temp = new char[length + 1];
								field.GetScreen(temp, length + 1, 4);
								tempText = tempText + new String(temp, 0, length);
								fis.addElement(tempText);
							}
							field = fieldList.GetNextField(field);
						}
						int dbcsLen = fis.size();
						finalDBCS = new char[dbcsLen][maxColLen];
						for (int count = 0; count < dbcsLen; count++)
							finalDBCS[count] = ((String) fis.elementAt(count)).toCharArray();
						fis.removeAllElements();
					}
					else
					{
						if (isContinuous)
						{
							finalDBCS = new char[xLen][];

							mPS.GetScreen(buffer, buflen, pSRow, pSCol, buflen, 4);

							if ((pERow - pSRow + 1) != 1)
							{
								finalDBCS[0] = new String(buffer, 0, sizeCols - pSCol + 1).toCharArray();
								for (int i = 1; i < xLen - 1; i++)
								{
									finalDBCS[i] = new String(buffer, (i - 1) * sizeCols + sizeCols - pSCol + 1, sizeCols).toCharArray();
								}
								finalDBCS[xLen - 1] = new String(buffer, buflen - pECol, pECol).toCharArray();
							}
							else
								finalDBCS[0] = buffer;

							for (int xCount = 0; xCount < xLen; xCount++)
								for (int yCount = 0; yCount < finalDBCS[xCount].length; yCount++)
								{}
						}
						else
						{
							if (mPS.GetScreenRect(buffer, buflen, pSRow, pSCol, pERow, pECol, 4) > 0)
							{
								finalDBCS = new char[xLen][yLen];
								for (int xCount = 0; xCount < xLen; xCount++)
									finalDBCS[xCount] = new String(buffer, xCount * yLen, yLen).toCharArray();
							}
						}
					}
				}
				// Grid plane, built by the same three branches as the color plane.
				if (mGrid)
				{
					if (unWrap)
					{
						ECLFieldList fieldList = mPS.GetFieldList(8);
						ECLField field = fieldList.GetFirstField();
						Vector fis = new Vector(0);
						String tempText = new String();
						int curRow = pSRow;
						int maxColLen = 0;

						while (field != null && field.GetStartRow() <= pERow)
						{
							int row = field.GetStartRow();
							int col = field.GetStartCol();

							if (row > curRow)
							{
								curRow++;
								tempText = new String();
							}
							boolean isInBound = false;
							if (isContinuous)
								if (row == pSRow || row == pERow)
								{
									if (row == pSRow && col >= pSCol)
										isInBound = true;
									else if (row == pERow && col <= pECol)
										isInBound = true;
								}
								else
									isInBound = true;

							if (row >= pSRow && row <= pERow && ((col >= pSCol && col <= pECol) || isInBound))
							{
								int length = field.GetLength();

								if (length > maxColLen)
									maxColLen = length;
								char[] temp = new char[length + 1];
								field.GetScreen(temp, length + 1, 8);
								tempText = tempText + new String(temp, 0, length);
								fis.addElement(tempText);
							}
							field = fieldList.GetNextField(field);
						}
						int gridLen = fis.size();

						finalGrid = new char[gridLen][maxColLen];
						for (int count = 0; count < gridLen; count++)
							finalGrid[count] = ((String) fis.elementAt(count)).toCharArray();
						fis.removeAllElements();
					}
					else
					{
						if (isContinuous)
						{
							finalGrid = new char[xLen][];

							mPS.GetScreen(buffer, buflen, pSRow, pSCol, buflen, 8);

							if ((pERow - pSRow + 1) != 1)
							{
								finalGrid[0] = new String(buffer, 0, sizeCols - pSCol + 1).toCharArray();
								for (int i = 1; i < xLen - 1; i++)
								{
									finalGrid[i] = new String(buffer, (i - 1) * sizeCols + sizeCols - pSCol + 1, sizeCols).toCharArray();
								}
								finalGrid[xLen - 1] = new String(buffer, buflen - pECol, pECol).toCharArray();
							}
							else
								finalGrid[0] = buffer;

							for (int xCount = 0; xCount < xLen; xCount++)
								for (int yCount = 0; yCount < finalGrid[xCount].length; yCount++)
								{}
						}
						else
						{
							if (mPS.GetScreenRect(buffer, buflen, pSRow, pSCol, pERow, pECol, 8) > 0)
							{
								finalGrid = new char[xLen][yLen];
								for (int xCount = 0; xCount < xLen; xCount++)
									finalGrid[xCount] = new String(buffer, xCount * yLen, yLen).toCharArray();
							}
						}

					}

				}
				// Text is also read when a target variable is set, because updateVariable builds
				// the variable's value from finalText.
				if (mText || !mAssToVar.equals(""))
				{
					if (!unWrap)
					{
						char[] temp;
						// temp is sized for the longest piece this mode asks for, plus one slot.
						if (!isContinuous)
							temp = new char[yLen + 1];
						else
						{
							temp = new char[sizeCols + 1];
						}
						finalText = new String[xLen];
						for (int xCount = 0; xCount < xLen; xCount++)
						{
							// Rectangles and one-row spans read yLen characters from the start
							// column of each row.
							if (!isContinuous || xLen == 1)
							{
								mPS.GetString(temp, yLen + 1, pSRow + xCount, pSCol, yLen);
								finalText[xCount] = new String(temp, 0, yLen);
							}
							else
							{
								if (xCount == 0)
								{
									// First row of a span: from the start column to the end of the
									// row. For example, column 75 on an 80-column screen gives 6
									// characters.
									mPS.GetString(temp, sizeCols - pSCol + 1 + 1, pSRow, pSCol, sizeCols - pSCol + 1);
									finalText[xCount] = new String(temp, 0, sizeCols - pSCol + 1);
								}
								else if (xCount == xLen - 1)
								{
									// Last row of a span: columns 1 through the end column.
									mPS.GetString(temp, pECol + 1, pSRow + xCount, 1, pECol);
									finalText[xCount] = new String(temp, 0, pECol);
								}
								else
								{
									// Rows in the middle of a span are read across their full
									// width.
									mPS.GetString(temp, sizeCols + 1, pSRow + xCount, 1, sizeCols);
									finalText[xCount] = new String(temp, 0, sizeCols);
								}
							}
							// In DBCS sessions each row is passed through massageString2SBCS,
							// which may shorten it.
							if (mECLSession.getCodePage().IsDBCSsession())
								finalText[xCount] = massageString2SBCS(finalText[xCount]);
						}
					}
					else
					{
						// Unwrap text uses the same field walk as the planes. Each field's text
						// comes from GetString, and no maxColLen is tracked because the results
						// are Strings.
						ECLFieldList fieldList = mPS.GetFieldList(1);
						ECLField field = fieldList.GetFirstField();
						Vector fis = new Vector(0);
						String tempText = new String();
						int curRow = pSRow;

						while (field != null && field.GetStartRow() <= pERow)
						{
							int row = field.GetStartRow();
							int col = field.GetStartCol();

							if (row > curRow)
							{
								curRow++;
								tempText = new String();
							}
							boolean isInBound = false;
							if (isContinuous)
								if (row == pSRow || row == pERow)
								{
									// Unlike the plane walks, when the start row and end row are
									// the same, a field must lie within both column bounds.
									if (row == pSRow && col >= pSCol)
									{
										if (pSRow != pERow)
											isInBound = true;
										else if (col <= pECol)
											isInBound = true;
									}
									else if (row == pERow && col <= pECol)
									{
										if (pSRow != pERow)
											isInBound = true;
										else if (col >= pSCol)
											isInBound = true;
									}
								}
								else
									isInBound = true;

							if (row >= pSRow && row <= pERow && ((col >= pSCol && col <= pECol) || isInBound))
							{
								int length = field.GetLength();

								char[] temp = new char[length + 1];
								field.GetString(temp, length + 1);
								tempText = tempText + new String(temp, 0, length);
								fis.addElement(tempText);
							}
							field = fieldList.GetNextField(field);
						}
						int textLen = fis.size();
						finalText = new String[textLen];
						for (int count = 0; count < textLen; count++)
						{
							finalText[count] = (String) fis.elementAt(count);
							// In DBCS sessions each entry is also passed through
							// massageString2SBCS.
							if (mECLSession.getCodePage().IsDBCSsession())
								finalText[count] = massageString2SBCS(finalText[count]);
						}
						fis.removeAllElements();
					}
				}

				// updateVariable may convert finalText in place on bidi screens, so the event
				// below receives the converted rows.
				updateVariable(finalText);

				// Planes that were not selected are passed as null.
				fireExtractEvent(name, finalText, finalColor, finalField, finalExField, finalDBCS, finalGrid);
			}
			else
			{
				// No active session: the macro is stopped and reports the missing host id.
				mMacro.stop();
				mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR",hostId, mMacro.nls.get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME")), 10, 8);
			}
		}
		catch (Exception ex)
		{
			// The exception is logged with the macro; execute returns normally.
			mMacro.logExceptionEntry(
				"MacroActionExtract" + "." + "execute" + "(): " + mMacro.nls.get("KEY_M_INTERAL_ERR"),
				ex,
				8);
		}
	}

	/**
	 * Evaluates the start row against the current variables.
	 */
	public int getSRow()
	{
		return this.mSRow.toInteger();
	}

	/**
	 * Returns the unevaluated text, as used by format and associateAttributes.
	 */
	public String getSRowRaw()
	{
		return mSRow.toRawString();
	}

	public void setSRow(int srow)
	{
		this.mSRow = new MacroValueInteger(srow);
	}

	/**
	 * Set the start row of extract plane.
	 */
	public void setSRow(String expr)
	{
		// Parses expr as a coordinate expression. setAttributes catches VariableException from
		// this same kind of call.
		mSRow = createEvaluable(expr, 1);
	}

	/**
	 * Set the start row of extract plane.
	 */
	public void setSRow(MacroEvaluableIntf expr)
	{
		// Stores the evaluable itself, so clone ends up sharing it with the original action.
		mSRow = expr;
	}

	public int getSCol()
	{
		return this.mSCol.toInteger();
	}

	public String getSColRaw()
	{
		return mSCol.toRawString();
	}

	public void setSCol(int scol)
	{
		this.mSCol = new MacroValueInteger(scol);
	}

	/**
	 * Set the start col of extract plane.
	 */
	public void setSCol(String expr)
	{
		mSCol = createEvaluable(expr, 1);
	}

	/**
	 * Set the start col of extract plane.
	 */
	public void setSCol(MacroEvaluableIntf expr)
	{
		mSCol = expr;
	}

	public int getERow()
	{
		return this.mERow.toInteger();
	}

	public String getERowRaw()
	{
		return mERow.toRawString();
	}

	public void setERow(int erow)
	{
		this.mERow = new MacroValueInteger(erow);
	}

	/**
	 * Set the end row of extract plane.
	 */
	public void setERow(String expr)
	{
		mERow = createEvaluable(expr, 1);
	}

	/**
	 * Set the end row of extract plane.
	 */
	public void setERow(MacroEvaluableIntf expr)
	{
		mERow = expr;
	}

	public int getECol()
	{
		return this.mECol.toInteger();
	}

	public String getEColRaw()
	{
		return mECol.toRawString();
	}

	public void setECol(int ecol)
	{
		this.mECol = new MacroValueInteger(ecol);
	}

	/**
	 * Set the end col of extract plane.
	 */
	public void setECol(String expr)
	{
		mECol = createEvaluable(expr, 1);
	}

	/**
	 * Set the end col of extract plane.
	 */
	public void setECol(MacroEvaluableIntf expr)
	{
		mECol = expr;
	}

	// Bidi screen orientation ("rtl" or "ltr") the extract was recorded on; null when not bidi.
	private MacroEvaluableIntf mScreenOrientation = null;
	/**
	 * Returns null when no orientation is set, while the raw getter returns the empty string
	 * instead.
	 */
	public String getScreenOrientation() { return (mScreenOrientation == null) ? null : mScreenOrientation.toStr(); }
	public String getScreenOrientationRaw() { return (mScreenOrientation == null) ? "" : mScreenOrientation.toRawString(); }
	/**
	 * A null orientation clears the value, so format leaves the attribute out.
	 */
	public void setScreenOrientation(String orientation) { mScreenOrientation = (orientation == null) ? null : createEvaluable(orientation, 0); }

	/**
	 * Returns null when no name was ever set, unlike getNameRaw, which returns the empty string.
	 */
	public String getName()
	{
		String s = null;
		if (mName != null)
		{
			s = mName.toStr();
		}
		return s;

	}

	public String getNameRaw()
	{
		String s = "";
		if (mName != null)
		{
			s = mName.toRawString();
		}
		return s;
	}

	public void setName(String name)
	{
		this.mName = createEvaluable(name, 0);
	}

	/**
	 * Set the name of extract.
	 */
	public void setName(MacroEvaluableIntf expr)
	{
		mName = expr;
	}

	/**
	 * Whether to wrap field or not.
	 */
	public void setUnwrap(boolean unWrap)
	{
		// A plain boolean is wrapped as a literal value.
		mFieldLevel = new MacroValueBoolean(unWrap);
	}

	public void setUnwrap(String expr)
	{
		// A string may be an expression. For values without variables, setAttributes checks that
		// they read true or false.
		mFieldLevel = createEvaluable(expr, 3);
	}

	/**
	 * Whether to wrap field or not.
	 */
	public void setUnwrap(MacroEvaluableIntf expr)
	{
		mFieldLevel = expr;
	}

	public boolean isUnwrap()
	{
		// The result of toBoolean is cast to Boolean and then unboxed.
		return ((Boolean) mFieldLevel.toBoolean()).booleanValue();
	}

	public String isUnwrapRaw()
	{
		return mFieldLevel.toRawString();
	}

	/**
	 * Whether to extract continuously or not.
	 */
	public void setContinuous(boolean cont)
	{
		// A plain boolean is wrapped as a literal value.
		mContinuous = new MacroValueBoolean(cont);
	}

	public void setContinuous(String expr)
	{
		// A string may be an expression, checked by setAttributes in the same way as unwrap.
		mContinuous = createEvaluable(expr, 3);
	}

	public void setContinuous(MacroEvaluableIntf expr)
	{
		mContinuous = expr;
	}

	public boolean isContinuous()
	{
		return ((Boolean) mContinuous.toBoolean()).booleanValue();
	}

	public String isContinuousRaw()
	{
		return mContinuous.toRawString();
	}

	public String getAssignToVar()
	{
		return mAssToVar;
	}

	public boolean isAssignToVar()
	{
		// Any non-empty name counts as an assignment, even one that failed validation.
		if (!mAssToVar.equals(""))
			return true;
		else
			return false;
	}

	/**
	 * Set the variable the extracted text is assigned to.
	 */
	public void setAssignToVar(String assToVar)
	{
		// A non-empty valid name is resolved at once. In any other case mVar is not touched.
		mAssToVar = new String(assToVar);
		if (!mAssToVar.equals(""))
		{
			if (MacroVariables.isValidName(mAssToVar))
			{
				setResponseVar();
			}
		}
	}

	/**
	 * Prepares the response variables and add it to smartVars
	 */
	private void setResponseVar()
	{
		// Lookup order: the macro's own variables first, then each chained table in order,
		// stopping at the first match. An unknown name creates a new SmartMacroVariable by name.
		// The result is registered through updateSmartVars.
		if (macVars != null && macVars.containsKey(mAssToVar))
		{
			mVar = new SmartMacroVariable((MacroValueIntf) macVars.get(mAssToVar));
		}
		else
		{
			boolean gotValue = false;
			if (chainedVars != null)
			{
				int size = chainedVars.size();
				for (int ii = 0; ii < size; ii++)
				{
					MacroVariables var = (MacroVariables) chainedVars.elementAt(ii);
					if (var != null && var.containsKey(mAssToVar))
					{
						mVar = new SmartMacroVariable((MacroValueIntf) var.get(mAssToVar));
						gotValue = true;
						break;
					}
				}
			}
			if (!gotValue)
				mVar = new SmartMacroVariable(mAssToVar);
		}
		Vector vars = new Vector();
		vars.addElement(mVar);
		updateSmartVars(vars);
	}

	/**
	 * Set the plane to be extracted.
	 */
	private void setPlaneType(MacroEvaluableIntf[] planeType)
	{
		// Stores the array itself, so clone shares it with the original action.
		mPlaneType = planeType;
	}

	/**
	 * Set the plane to be extracted.
	 */
	public void setPlaneType(String[] planeType)
	{
		// Each entry goes through createPlaneEvaluable, so literal names are normalised and
		// unknown literals set planeError.
		mPlaneType = new MacroEvaluableIntf[planeType.length];
		for (int i = 0; i < planeType.length; i++)
		{
			mPlaneType[i] = createPlaneEvaluable(planeType[i]);
		}
	}

	/**
	 * Set the plane to be extracted.
	 */
	private void setPlaneType(String planeType)
	{
		// Splits on commas and trims each piece, so "text_plane, COLOR_PLANE" gives two entries.
		StringTokenizer st = new StringTokenizer(planeType, ",");

		mPlaneType = new MacroEvaluableIntf[st.countTokens()];
		int index = 0;
		String plane;
		while (st.hasMoreTokens())
		{
			plane = new String(st.nextToken());
			mPlaneType[index] = createPlaneEvaluable(plane.trim());

			index++;
		}
	}

	/**
	 * Known names, in any case, become their upper-case literal. Anything else is parsed as an
	 * expression; if it is not dynamic, its value must be a known plane or planeError is set.
	 * Calling SetPlane here can also turn on a plane flag, which is why execute clears the flags
	 * first.
	 */
	private MacroEvaluableIntf createPlaneEvaluable(String plane)
	{
		MacroEvaluableIntf eval = null;
		if (plane.equalsIgnoreCase("TEXT_PLANE"))
		{
			eval = new MacroValueString("TEXT_PLANE");
		}
		else if (plane.equalsIgnoreCase("COLOR_PLANE"))
		{
			eval = new MacroValueString("COLOR_PLANE");
		}
		else if (plane.equalsIgnoreCase("FIELD_PLANE"))
		{
			eval = new MacroValueString("FIELD_PLANE");
		}
		else if (plane.equalsIgnoreCase("EXFIELD_PLANE"))
		{
			eval = new MacroValueString("EXFIELD_PLANE");
		}
		else if (plane.equalsIgnoreCase("DBCS_PLANE"))
		{
			eval = new MacroValueString("DBCS_PLANE");
		}
		else if (plane.equalsIgnoreCase("GRID_PLANE"))
		{
			eval = new MacroValueString("GRID_PLANE");
		}
		else
		{
			eval = createEvaluable(plane, 0);
			if (!eval.isDynamic())
			{
				if (!SetPlane(eval.toStr()))
				{
					planeError = true;
				}
			}
		}
		return eval;
	}

	/**
	 * Joins the evaluated plane names with ", ". For example, TEXT_PLANE and GRID_PLANE give
	 * "TEXT_PLANE, GRID_PLANE". An empty array gives the empty string.
	 */
	public String getPlaneType()
	{
		String res = "";
		for (int i = 0; i < mPlaneType.length - 1; i++)
		{
			res += mPlaneType[i].toStr() + ", ";
		}
		if (mPlaneType.length >= 1)
			res += mPlaneType[mPlaneType.length - 1].toStr();
		return res;
	}

	/**
	 * Same joining over the raw texts. format writes this result, and associateAttributes splits
	 * it again on commas.
	 */
	public String getPlaneTypeRaw()
	{
		String res = "";
		for (int i = 0; i < mPlaneType.length - 1; i++)
		{
			res += mPlaneType[i].toRawString() + ", ";
		}
		if (mPlaneType.length >= 1)
			res += mPlaneType[mPlaneType.length - 1].toRawString();
		return res;
	}

	/**
	 * Returns one raw text per entry, not the evaluated values.
	 */
	public String[] getPlaneTypeArray()
	{
		String res[] = new String[mPlaneType.length];
		for (int i = 0; i < mPlaneType.length; i++)
		{
			res[i] = mPlaneType[i].toRawString();
		}
		return res;
	}

	public void setPS(ECLPS eclps)
	{
		// execute overwrites mPS whenever it finds an active session.
		mPS = eclps;
	}

	private void fireExtractCoordEvent()
	{
		Vector listeners;

		// Listeners are copied under a lock so the list can change while the event is being
		// delivered. Delivery runs from the last listener to the first.
		synchronized (this)
		{
			listeners = (Vector) mMacro.extractCoordListeners.clone();
		}
		MacroExtractCoordEvent event = new MacroExtractCoordEvent(mMacro, mMacro.mCurrPlayScreen, this);
		for (int i = listeners.size() - 1; i >= 0; --i)
			((MacroExtractCoordListener) listeners.elementAt(i)).macroExtractCoordEvent(event);
	}

	private void fireExtractEvent(
		String name,
		String[] Text,
		char[][] Color,
		char[][] Field,
		char[][] ExField,
		char[][] DBCS,
		char[][] Grid)
	{
		Vector listeners;

		// Same copy-and-reverse delivery over the runtime listeners. The event carries the macro's
		// eclPS, which need not be the mPS read in execute.
		synchronized (this)
		{
			listeners = (Vector) mRuntimeListeners.clone();
		}
		MacroExtractEvent event = new MacroExtractEvent(mMacro, name, Text, Color, Field, ExField, DBCS, Grid);
		event.setPS(mMacro.eclPS);
		for (int i = listeners.size() - 1; i >= 0; --i)
			((MacroRuntimeListener) listeners.elementAt(i)).macroExtractEvent(event);
	}

	public String format(int level, boolean all)
	{
		// Builds the tag text. With all false, attributes that hold their defaults are left out:
		// an empty name, coordinates of "0", unwrap and continuous of "false", and no target
		// variable. For the default constructor this gives planetype="TEXT_PLANE" srow="1"
		// scol="1" erow="-1" ecol="-1".
		String macroCommand = "<extract ";
		if ((mName != null && mName.toRawString().length() != 0) || all)
		{
			macroCommand += "name=\"" + MacroAction.escapeChars(getNameRaw()) + "\" ";
		}

		// All five constructors set mPlaneType, so the plane list is normally written.
		if (mPlaneType != null || all)
		{
			macroCommand += "planetype=\"" + MacroAction.escapeChars(getPlaneTypeRaw()) + "\" ";
		}

		// Only the name and the plane list go through escapeChars. Coordinate and switch texts are
		// written as stored.
		if (!mSRow.toRawString().equals("0") || all)
		{
			macroCommand += "srow=\"" + mSRow.toRawString() + "\" ";
		}
		if (!mSCol.toRawString().equals("0") || all)
		{
			macroCommand += "scol=\"" + mSCol.toRawString() + "\" ";
		}
		if (!mERow.toRawString().equals("0") || all)
		{
			macroCommand += "erow=\"" + mERow.toRawString() + "\" ";
		}
		if (!mECol.toRawString().equals("0") || all)
		{
			macroCommand += "ecol=\"" + mECol.toRawString() + "\" ";
		}

		if (!mFieldLevel.toRawString().equals("false") || all)
		{
			macroCommand += "unwrap=\"" + mFieldLevel.toRawString() + "\" ";
		}

		if (!mContinuous.toRawString().equals("false") || all)
		{
			macroCommand += "continuous=\"" + mContinuous.toRawString() + "\" ";
		}

		if (!mAssToVar.equals("") || all)
		{
			macroCommand += "assigntovar=\"" + mAssToVar + "\" ";
		}

		// The all flag does not force hostid. The attribute depends on the evaluated host id being
		// non-empty, but the raw text is what gets written.
		if ((multiSessionAction) && (mHostid != null) && (mHostid.toStr().length() != 0))
		{
			macroCommand += "hostid=\"" + mHostid.toRawString() + "\" ";
		}

		// The orientation is written whenever it is set, regardless of all.
		if (mScreenOrientation != null)
		{
			macroCommand += "screenorientation=\"" + mScreenOrientation.toRawString() + "\" ";
		}

		macroCommand += "/>";

		return macroCommand;
	}

	public MacroParseEvent setAttributes(Hashtable parms) throws MacroException
	{
		// Reads each attribute from the tag's table. Every problem is recorded through setError
		// and parsing continues, so one call can report several errors.
		String s;
		if ((s = (String) parms.get("name")) == null)
		{
			// A missing name becomes an empty literal, which format then leaves out.
			mName = new MacroValueString("");
		}
		else
		{
			try
			{
				mName = createEvaluable(s, 0);
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> name -> " + ve.getMessage());
			}
		}

		if ((s = (String) parms.get("planetype")) != null && !s.equals(""))
		{
			try
			{
				// planeError is cleared first, so only names in this list are reported.
				planeError = false;
				setPlaneType(s);
				if (planeError)
				{
					// The six plane labels fill in the message that lists the accepted plane
					// types.
					String[] objs =
						{
							nls.get("KEY_MP_TP"),
							nls.get("KEY_MP_FP"),
							nls.get("KEY_MP_EP"),
							nls.get("KEY_MP_CP"),
							nls.get("KEY_MP_DP"),
							nls.get("KEY_MP_GP") };
					setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_INVALID_PARM")) + ": <actions> -> <extract> -> planetype -> " + nls.get(("KEY_MP_PLANETYPE_EXTRACT"), objs));
				}
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> plane ->" + ve.getMessage());
			}
		}
		else
		{
			// A missing or empty plane list falls back to text only.
			mPlaneType = new MacroEvaluableIntf[1];
			mPlaneType[0] = new MacroValueString("TEXT_PLANE");
		}

		if ((s = (String) parms.get("srow")) != null)
		{
			try
			{
				// srow, scol, erow and ecol are all required. A literal that does not parse as an
				// integer is reported here, while an expression is checked only when it is
				// evaluated at run time.
				mSRow = createEvaluable(s, 1);
				if (!mSRow.isDynamic())
				{
					try
					{
						mSRow.toInteger();
					}
					catch (NumberFormatException e)
					{
						setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_INVALID_PARM")) + ": <actions> -> <extract> -> srow -> " + nls.get(("KEY_MP_HOD_NFE")));
					}
				}
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> srow -> " + ve.getMessage());
			}
		}
		else
		{
			// A missing coordinate is reported as a required parameter, and the current value is
			// kept.
			setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_REQ_PARM")) + ": <actions> -> <extract> -> srow");
		}

		if ((s = (String) parms.get("scol")) != null)
		{
			try
			{
				mSCol = createEvaluable(s, 1);
				if (!mSCol.isDynamic())
				{
					try
					{
						mSCol.toInteger();
					}
					catch (NumberFormatException e)
					{
						setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_INVALID_PARM")) + ": <actions> -> <extract> -> scol -> " + nls.get(("KEY_MP_HOD_NFE")));
					}
				}
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> scol -> " + ve.getMessage());
			}

		}
		else
		{

			setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_REQ_PARM")) + ": <actions> -> <extract> -> scol");

		}

		if ((s = (String) parms.get("erow")) != null)
		{
			try
			{
				mERow = createEvaluable(s, 1);
				if (!mERow.isDynamic())
				{
					try
					{
						mERow.toInteger();
					}
					catch (NumberFormatException e)
					{
						setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_INVALID_PARM")) + ": <actions> -> <extract> -> erow -> " + nls.get(("KEY_MP_HOD_NFE")));
					}
				}
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> erow -> " + ve.getMessage());
			}

		}
		else
		{
			setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_REQ_PARM")) + ": <actions> -> <extract> -> erow");
		}
		if ((s = (String) parms.get("ecol")) != null)
		{
			try
			{
				mECol = createEvaluable(s, 1);
				if (!mECol.isDynamic())
				{
					try
					{
						mECol.toInteger();
					}
					catch (NumberFormatException e)
					{
						setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_INVALID_PARM")) + ": <actions> -> <extract> -> ecol -> " + nls.get(("KEY_MP_HOD_NFE")));
					}
				}
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> ecol -> " + ve.getMessage());
			}
		}
		else
		{

			setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_REQ_PARM")) + ": <actions> -> <extract> -> ecol");

		}

		if ((s = (String) parms.get("unwrap")) != null)
		{
			try
			{
				// When unwrap or continuous is absent, the current value is kept, which is false
				// for a new action.
				mFieldLevel = createEvaluable(s, 3);
				if (!mFieldLevel.isDynamic())
				{
					String evalStr = mFieldLevel.toStr();
					if (!(evalStr.equalsIgnoreCase("true") || evalStr.equalsIgnoreCase("false")))
					{
						setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_INVALID_PARM")) + ": <actions> -> <extract> -> unwrap -> " + nls.get(("KEY_MP_TFE")));
					}
				}
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> unwrap -> " + ve.getMessage());
			}
		}

		if ((s = (String) parms.get("continuous")) != null)
		{
			try
			{
				mContinuous = createEvaluable(s, 3);
				if (!mContinuous.isDynamic())
				{
					String evalStr = mContinuous.toStr();
					if (!(evalStr.equalsIgnoreCase("true") || evalStr.equalsIgnoreCase("false")))
					{
						setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("KEY_INVALID_PARM")) + ": <actions> -> <extract> -> continuous -> " + nls.get(("KEY_MP_TFE")));
					}
				}
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> continuous -> " + ve.getMessage());
			}
		}

		if ((s = (String) parms.get("assigntovar")) == null)
		{
			mAssToVar = new String("");

		}
		else
		{
			// An invalid name is kept in mAssToVar and reported, but no variable is resolved for
			// it.
			mAssToVar = new String(s);
			if (!mAssToVar.equals(""))
			{
				if (MacroVariables.isValidName(s))
				{
					setResponseVar();
				}
				else
				{
					setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_NAME")) + ": <actions> -> <extract> -> assigntovar");
				}
			}
		}

		if ((s = (String) parms.get("hostid")) == null)
		{
			// A missing host id becomes an empty literal, which execute treats as the macro's
			// original host.
			mHostid = new MacroValueString("");

		}
		else
		{
			try
			{
				mHostid = createEvaluable(s, 0);
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> hostid -> " + ve.getMessage());
			}
		}

		if ((s = (String) parms.get("screenorientation")) != null)
		{
			try
			{
				mScreenOrientation = createEvaluable(s, 0);
			}
			catch (VariableException ve)
			{
				setError(nls.get(("KEY_ERROR")) + " -- " + nls.get(("MACRO_VAR_INVALID_EXPRESSION")) + ": <actions> -> <extract> -> screenorientation -> " + ve.getMessage());
			}
		}
		// Returns the parse event held by the base class.
		return mPE;
	}

	private void updateVariable(String preText[])
	{
		// Post-processes the extracted text and writes it to the target variable, if one is set.
		String text = "";
		boolean unWrap = ((Boolean) mFieldLevel.toBoolean()).booleanValue();

		// With BIDI services and unwrap on, each entry is converted from visual to logical order
		// in place. The second argument is the negation of isRTLScreen, and tracer messages are
		// written before and after each conversion.
		if ((mPS.GetPSBIDIServices() != null) && (unWrap == true) && (preText != null))
		{
			ECLPSBIDIServices pbis = mPS.GetPSBIDIServices();
			for (int i = 0; i < preText.length; i++)
			{
				ECLSession.macroTracer.macroTracerMessage(
					2,
					mMacro.getMacroID(),
					(new Date()).toString(),
					" MacroActionExtract.UpdateVariable",
					"HOD_MACRO_TRACER_BIDI_TEXT_ before V2L conversion",
					preText[i]);

				preText[i] = pbis.ConvertVisualToLogical(preText[i], !pbis.isRTLScreen(), true);

				ECLSession.macroTracer.macroTracerMessage(
					2,
					mMacro.getMacroID(),
					(new Date()).toString(),
					" MacroActionExtract.UpdateVariable",
					"HOD_MACRO_TRACER_BIDI_TEXT_ After V2L conversion",
					preText[i]);
			}

		}

		// preText is non-null here, because execute reads the text plane whenever mAssToVar is
		// non-empty.
		if (!mAssToVar.equals("") && mVar != null)
		{
			// Entries are joined with no separator, so the rows "AB" and "CD" give "ABCD".
			for (int i = 0; preText.length > i; i++)
			{
				text = text + preText[i];
			}

			// Without unwrap, the conversion is done once on the joined string instead of on each
			// entry.
			if ((mPS.GetPSBIDIServices() != null) && (unWrap == false))
			{
				ECLPSBIDIServices pbis = mPS.GetPSBIDIServices();
				text = pbis.ConvertVisualToLogical(text, !pbis.isRTLScreen(), true);
			}

			// A variable of type 4 holds a MacroValueField, which is given the current PS before
			// it is updated.
			if (mVar.getType() == 4)
			{
				MacroValueField mvf = (MacroValueField) mVar.getVariable();
				mvf.setPS(mPS);
			}
			// The joined text becomes a value through MacroExpressionParser.createValue, using the
			// macro's own and chained variable tables, and that value updates the variable.
			MacroExpressionParser mep = new MacroExpressionParser(macVars, text, 0, chainedVars);
			mVar.update(mep.createValue(text));
		}

	}

	boolean equals(MacroActionExtract ae, PrintWriter out)
	{
		// Comparison is left entirely to the base class.
		return super.equals(ae, out);
	}

	/**
	 * Turns on the flag for a known plane name, in any case, and returns false for anything else
	 * without changing any flag.
	 */
	boolean SetPlane(String planeType)
	{
		boolean ret = true;
		if (planeType.equalsIgnoreCase("TEXT_PLANE"))
		{
			mText = true;
		}
		else if (planeType.equalsIgnoreCase("COLOR_PLANE"))
		{
			mColor = true;
		}
		else if (planeType.equalsIgnoreCase("FIELD_PLANE"))
		{
			mField = true;
		}
		else if (planeType.equalsIgnoreCase("EXFIELD_PLANE"))
		{
			mExField = true;
		}
		else if (planeType.equalsIgnoreCase("DBCS_PLANE"))
		{
			mDBCS = true;
		}
		else if (planeType.equalsIgnoreCase("GRID_PLANE"))
		{
			mGrid = true;
		}
		else
		{
			ret = false;
		}

		return ret;
	}

	public void associateAttributes()
	{
		// Rebuilds the coordinates, name, unwrap, plane list, target variable and host id from
		// their raw text. Expressions are therefore parsed again against the variable tables now
		// attached, and the target variable is looked up again.
		setSRow(getSRowRaw());
		setSCol(getSColRaw());
		setERow(getERowRaw());
		setECol(getEColRaw());
		setName(getNameRaw());
		setUnwrap(isUnwrapRaw());
		setPlaneType(getPlaneTypeRaw());
		setAssignToVar(getAssignToVar());
		setHostid(getHostidRaw());
	}

	public void convertForVariables()
	{
		/** name */
		mName = new MacroValueString(MacroVariables.doConvertForVars(mName.toStr()));
		if (mHostid != null)
		{
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
		}
	}

	public Object clone()
	{
		// Shallow copy: the new action shares this action's evaluables, plane array, variable
		// tables and smartVars vector. setAssignToVar resolves the target variable again and
		// registers it on the shared vector.
		MacroActionExtract action = base_clone();
		action.setVariables(macVars, chainedVars);
		action.smartVars = smartVars;

		action.setSRow(mSRow);
		action.setSCol(mSCol);
		action.setERow(mERow);
		action.setECol(mECol);

		action.setName(mName);
		action.setUnwrap(mFieldLevel);
		action.setPlaneType(mPlaneType);
		action.setAssignToVar(mAssToVar);
		action.setContinuous(mContinuous);
		action.setHostid(mHostid);
		return action;
	}

	public Object mClone(MacroVariables vars, Vector chainVars)
	{
		// Deep copy bound to new variable tables. Each evaluable is cloned against vars and
		// chainVars, and the smart variables it finds are gathered into a fresh vector.
		MacroActionExtract action = base_clone();
		action.setVariables(vars, chainVars);
		action.smartVars = new Vector();

		if (mSRow != null)
			action.setSRow((MacroEvaluableIntf) mSRow.mClone(vars, chainVars, action.smartVars));
		if (mSCol != null)
			action.setSCol((MacroEvaluableIntf) mSCol.mClone(vars, chainVars, action.smartVars));
		if (mERow != null)
			action.setERow((MacroEvaluableIntf) mERow.mClone(vars, chainVars, action.smartVars));
		if (mECol != null)
			action.setECol((MacroEvaluableIntf) mECol.mClone(vars, chainVars, action.smartVars));
		if (mName != null)
			action.setName((MacroEvaluableIntf) mName.mClone(vars, chainVars, action.smartVars));
		if (mFieldLevel != null)
			action.setUnwrap((MacroEvaluableIntf) mFieldLevel.mClone(vars, chainVars, action.smartVars));
		if (mPlaneType != null)
		{
			action.mPlaneType = new MacroEvaluableIntf[mPlaneType.length];
			for (int i = 0; i < mPlaneType.length; i++)
			{
				action.mPlaneType[i] = (MacroEvaluableIntf) mPlaneType[i].mClone(vars, chainVars, action.smartVars);
			}
		}
		// mAssToVar is copied directly and mVar is cloned, without a new lookup through
		// setResponseVar.
		action.mAssToVar = mAssToVar;
		if (mVar != null)
			action.mVar = (SmartMacroVariable) mVar.mClone(vars, chainVars, action.smartVars);
		if (mContinuous != null)
			action.setContinuous((MacroEvaluableIntf) mContinuous.mClone(vars, chainVars, action.smartVars));
		if (mHostid != null)
			action.setHostid((MacroEvaluableIntf) mHostid.mClone(vars, chainVars, action.smartVars));

		return action;
	}

	private MacroActionExtract base_clone()
	{
		// Starts from a default action, so any field that is not set afterwards keeps the default
		// constructor's value.
		MacroActionExtract action = new MacroActionExtract();

		// Copies the line number, listeners, session and owner. Comments are cloned when present.
		action.setLineNum(mLineNum);
		action.setRuntimeListeners(mRuntimeListeners);
		action.setECLSession(mECLSession);
		action.setOwner(mMacro);

		if (macComments != null)
		{
			action.setComments((MacroComments) macComments.clone());
		}

		return action;
	}
}
