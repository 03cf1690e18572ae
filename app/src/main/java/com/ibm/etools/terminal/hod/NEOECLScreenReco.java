package com.ibm.etools.terminal.hod;

import com.ibm.eNetwork.ECL.Clause;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLRecoNotify;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class NEOECLScreenReco extends ECLScreenReco {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public NEOECLScreenReco() {
		super();
	}

	// the parameter is ignored
	public NEOECLScreenReco(boolean active) {
		super();
	}

	// the parameters are ignored
	public NEOECLScreenReco(boolean active, ECLRecoNotify rn,
			ECLSession eclSession) {
		super();
	}

	/**
	 * @param fl
	 *            the field list
	 * @return checksum value
	 */
	public static int getFieldChecksum(ECLFieldList fl) {
		// Seeded multiplicative hash of the field lengths in list order: fields of length 5 and 3
		// give (17*37+5)*37+3 = 23459. The value depends on order, and int overflow wraps
		// silently. An empty list returns 17.
		int retSum = 17;
		ECLField rtField = fl.GetFirstField();
		int i = 0;

		// Stops at whichever comes first, the reported field count or a null next field.
		while (i < fl.GetFieldCount() && rtField != null) {
			retSum = (retSum * 37) + rtField.GetLength();
			rtField = fl.GetNextField(rtField, 0);
			i++;
		}
		return retSum;
	}

	/**
	 * Checks if the string defined by <code>str</code> starts at the position
	 * defined by <code>row</code> and <code>col</code> in the screen.
	 * 
	 * @param xmlScreen
	 *            ps - xml Presentation space
	 * @param String
	 *            str - the string to match.
	 * @param int row - the starting row of the string to match.
	 * @param int col - the starting column of the string to match.
	 * @param boolean caseSense - whether the comparison is case sensitive.
	 * @return boolean true if a match is made, false is returned otherwise.
	 */
	protected static boolean compareTextAt(xmlScreen ps, String str, int row,
			int col, boolean caseSense) {
		boolean retVal = false;
		ScreenDimension dim = ps.getDimensions();
		int numRows = dim.getRows();
		int numCols = dim.getColumns();
		retVal = NEOECLScreenReco.compareTextAt(ps, str, row, col, numRows,
				numCols, caseSense);
		return retVal;
	}

	/**
	 * Checks if the string defined by <code>str</code> starts at the position
	 * defined by <code>row</code> and <code>col</code> in the screen.
	 * 
	 * @param xmlScreen
	 *            ps - xml Presentation space
	 * @param String
	 *            str - the string to match.
	 * @param int row - the starting row of the string to match.
	 * @param int col - the starting column of the string to match.
	 * @param boolean caseSense - whether the comparison is case sensitive.
	 * @return boolean true if a match is made, false is returned otherwise.
	 */
	protected static boolean compareTextAt(xmlScreen ps, String str, int row,
			int col, int numRows, int numCols, boolean caseSense) {
		boolean retVal = false;
		// A negative row counts back from the bottom: -1 on a 24-row screen becomes 24, the last
		// row. Columns use the same rule.
		if (row < 0)
			row = numRows + row + 1;
		if (col < 0)
			col = numCols + col + 1;
		// A string that runs past the end of the buffer is not bounds-checked here, so arraycopy
		// throws instead of returning false.
		if (NEOECLScreenReco.outOfBounds(numRows, numCols, row, col))
			return false;
		int len = str.length();
		String workStr;
		// The position is 1-based, as in the library's ECLScreenReco: row 2, col 5 on an 80-column
		// screen gives (2-1)*80+5 = 85, the cell at 0-based index 84 of the flat screen buffer, as
		// in compareTextInRect.
		int startPos = (row - 1) * numCols + col;
		char buff[] = new char[len + 1];
		char wholebuf[] = ps.getString();

		// extract a chunk of the string.
		System.arraycopy(wholebuf, startPos - 1, buff, 0, len);

		// create a new string object that will be used in the comparison
		workStr = new String(buff, 0, len);

		// if we do not care about case sensitivity, then we convert to lower
		// case
		if (!caseSense) {
			workStr = workStr.toLowerCase();
			str = str.toLowerCase();
		}

		// check to see if they are equal
		if (workStr.equals(str))
			retVal = true;

		return retVal;
	}

	/**
	 * check to see if a string occurs within a defined area of the screen.
	 * 
	 * @param xmlScreen
	 *            ps - xml Presentation space
	 * @param String
	 *            str - the string to find
	 * @param int sRow - the starting row of the rectangle
	 * @param int sCol - the starting column of the rectangle
	 * @param int eRow - the end row of the rectangle
	 * @param int eCol - the end column of the rectangle
	 * @return boolean true if a match is made, false is returned otherwise.
	 */
	protected static boolean compareTextInRect(xmlScreen ps, String str,
			int sRow, int sCol, int eRow, int eCol, boolean caseSense) {

		boolean retVal = false;
		ScreenDimension dim = ps.getDimensions();
		int numRows = dim.getRows();
		int numCols = dim.getColumns();
		retVal = NEOECLScreenReco.compareTextInRect(ps, str, sRow, sCol, eRow,
				eCol, numRows, numCols, caseSense);
		return retVal;
	}

	/**
	 * check to see if a string occurs within a defined area of the screen.
	 * 
	 * @param xmlScreen
	 *            ps - xml Presentation space
	 * @param String
	 *            str - the string to find
	 * @param int sRow - the starting row of the rectangle
	 * @param int sCol - the starting column of the rectangle
	 * @param int eRow - the end row of the rectangle
	 * @param int eCol - the end column of the rectangle
	 * @return boolean true if a match is made, false is returned otherwise.
	 */
	protected static boolean compareTextInRect(xmlScreen ps, String str,
			int sRow, int sCol, int eRow, int eCol, int numRows, int numCols,
			boolean caseSense) {
		return (NEOECLScreenReco.compareTextInRect(ps, str, sRow, sCol, eRow,
				eCol, numRows, numCols, caseSense, false));
	}

	/**
	 * check to see if a string occurs within a defined area of the screen.
	 * 
	 * @param xmlScreen
	 *            ps - xml Presentation space
	 * @param String
	 *            str - the string to find
	 * @param int sRow - the starting row of the rectangle
	 * @param int sCol - the starting column of the rectangle
	 * @param int eRow - the end row of the rectangle
	 * @param int eCol - the end column of the rectangle
	 * @return boolean true if a match is made, false is returned otherwise.
	 */
	protected static boolean compareTextInRect(xmlScreen ps, String str,
			int sRow, int sCol, int eRow, int eCol, int numRows, int numCols,
			boolean caseSense, boolean wrap) {
		boolean retVal = false;

		// compute negative cordinates
		if (sRow < 0)
			sRow = numRows + sRow;
		if (sCol < 0)
			sCol = numCols + sCol;
		if (eRow < 0)
			eRow = numRows + eRow + 1;
		if (eCol < 0)
			eCol = numCols + eCol + 1;
		if (NEOECLScreenReco.outOfBounds(numRows, numCols, sRow, sCol))
			return false;
		if (NEOECLScreenReco.outOfBounds(numRows, numCols, eRow, eCol))
			return false;

		// When the end lies before the start, the count is zero or negative and the loop below
		// does no work, so the method returns false.
		int rectRows = eRow - sRow + 1;
		int rectCols = eCol - sCol + 1;
		String line;
		String wrapString;

		if (!caseSense) {
			str = str.toLowerCase();
		}

		// loop the number of rows in the rectangle
		int startPos = (sRow - 1) * numCols + sCol;
		char buff[] = new char[rectCols + 1];
		char wholebuf[] = ps.getString();
		wrapString = "";
		int rectColsModified = -1;

		for (int j = 0; j < rectRows; j++) {
			// startPos - 1 turns the 1-based position into a 0-based index. Row 3, col 10 on an
			// 80-column screen starts copying at index (3-1)*80+10-1 = 169.
			System.arraycopy(wholebuf, startPos - 1, buff, 0, rectCols);

			// create a new string object that will be used in the comparison
			rectColsModified = rectCols;
			line = new String(buff, 0, rectColsModified);
			if (!caseSense) {
				line = line.toLowerCase();
			}

			// In wrap mode the rows are joined with no separator, so a string may match across a
			// row boundary. Without wrap, each row is searched on its own.
			if (wrap) {
				wrapString = wrapString + line;
			} else {
				// does the string occur on this line
				if (line.indexOf(str) != -1) {
					retVal = true;
					break;
				}
			}
			startPos += numCols;
		}

		// see if the wrapped string causes a match
		if (wrap) {
			// An empty str matches any rectangle, because indexOf("") is 0.
			if (wrapString.indexOf(str) != -1) {
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * Returns one String per rectangle row, cut from the flat buffer with 0-based substring
	 * bounds. Rows 2..3, cols 5..8 on an 80-column screen give substrings [84,88) and [164,168).
	 */
	private static String[] getRectStrfromPS(xmlScreen ps, int sRow, int sCol,
			int eRow, int eCol, int numRows, int numCols) {

		String psStr = new String(ps.getString());
		int numOfRecRows = eRow - sRow + 1;
		int numOfRecCols = eCol - sCol + 1;
		String[] psBlock = new String[numOfRecRows];
		for (int i = 0; i < numOfRecRows; i++) {
			psBlock[i] = psStr.substring((sRow + i - 1) * numCols + sCol - 1,
					(sRow + i - 1) * numCols + sCol + numOfRecCols - 1);
		}

		return psBlock;
	}

	protected static boolean compareBlockInRect(xmlScreen ps, String[] blkStr,
			int sRow, int sCol, int eRow, int eCol, boolean caseSense) {

		boolean retVal = false;
		ScreenDimension dim = ps.getDimensions();
		int numRows = dim.getRows();
		int numCols = dim.getColumns();
		retVal = NEOECLScreenReco.compareBlockInRect(ps, blkStr, sRow, sCol,
				eRow, eCol, numRows, numCols, caseSense);
		return retVal;
	}

	/**
	 * check to see if a block of strings occurs within a defined area of the
	 * screen.
	 * 
	 * @param xmlScreen
	 *            ps - xml Presentation space
	 * @param String[]
	 *            blkStr - the block of strings to find
	 * @param int sRow - the starting row of the rectangle
	 * @param int sCol - the starting column of the rectangle
	 * @param int eRow - the end row of the rectangle
	 * @param int eCol - the end column of the rectangle
	 * @return boolean true if a match is made, false is returned otherwise.
	 */
	protected static boolean compareBlockInRect(xmlScreen ps, String[] blkStr,
			int sRow, int sCol, int eRow, int eCol, int numRows, int numCols,
			boolean caseSense) {

		boolean retVal = false;
		int blkStrMatchCounter = 0;

		// compute negative cordinates
		if (sRow < 0)
			sRow = numRows + sRow;
		if (sCol < 0)
			sCol = numCols + sCol;
		if (eRow < 0)
			eRow = numRows + eRow + 1;
		if (eCol < 0)
			eCol = numCols + eCol + 1;
		if (NEOECLScreenReco.outOfBounds(numRows, numCols, sRow, sCol))
			return false;
		if (NEOECLScreenReco.outOfBounds(numRows, numCols, eRow, eCol))
			return false;

		// Lower-casing writes back into the caller's blkStr array, so the descriptor's own strings
		// stay lower case after a case-insensitive test.
		if (!caseSense) {
			for (int i = 0; i < blkStr.length; i++) {
				blkStr[i] = blkStr[i].toLowerCase();
			}
		}
		String[] psBlock = getRectStrfromPS(ps, sRow, sCol, eRow, eCol,
				numRows, numCols);
		if (!caseSense) {
			for (int i = 0; i < psBlock.length; i++) {
				psBlock[i] = psBlock[i].toLowerCase();
			}
		}

		// colShifted is the number of leading characters already cut off the
		// current row, used to find the matching column in the following rows.
		int colShifted;
		int colIndex = -1;
		// Only start rows that leave room for every block line below them are tried. If the block
		// has more lines than the rectangle has rows, the loop does not run and the result is
		// false.
		for (int j = 0; j <= psBlock.length - blkStr.length; j++) {
			colShifted = 0;
			blkStrMatchCounter = 0;
			// The block matches when blkStr[0] occurs in row j and each following blkStr[i] starts
			// exactly at the same screen column in row j+i. Later lines need only start there and
			// may extend to the right.
			if (psBlock[j].indexOf(blkStr[0]) != -1) {
				blkStrMatchCounter = 1;
				// After each failed try, row j is cut just past the found occurrence and searched
				// again. colShifted keeps the later rows aligned to the original columns. For
				// example, a hit at index 4 followed by a hit at index 2 of the cut row means
				// column 4+1+2 = 7 of the original row.
				while (psBlock[j].indexOf(blkStr[0]) != -1) {
					blkStrMatchCounter = 1; // the first string matched
					retVal = true;
					colIndex = psBlock[j].indexOf(blkStr[0]); // position of the
																// first string
					for (int i = 1; i < blkStr.length && (retVal == true); i++) {
						String nextFullLine = new String(psBlock[j + i]);
						String nextLine = new String(
								nextFullLine.substring(colIndex + colShifted,
										nextFullLine.length()));
						if (nextLine.indexOf(blkStr[i]) != 0) {
							retVal = false;
							break;
						} else {
							blkStrMatchCounter++;
						}
					} // the for-loop
					if (blkStrMatchCounter == blkStr.length) {
						return retVal;
					} else {
						// retry after the current occurrence of the first string
						psBlock[j] = psBlock[j].substring(colIndex + 1,
								psBlock[j].length());
						colShifted = colShifted + colIndex + 1;
					}
				} // the while-loop
			}
		}

		// If the last tried start row failed partway, retVal may still be left true from that row
		// and get returned. Only the early return above reflects a full block match.
		return retVal;
	}

	/**
	 * Determines if the presentation space matches the screen description.
	 * 
	 * @param xmlScreen
	 *            ps
	 * @param sd
	 *            (the screen description to match)
	 * @exception com.ibm.eNetwork.ECL.ECLErr
	 */
	public static boolean IsMatch(xmlScreen ps, ECLScreenDesc sd)
			throws ECLErr {
		// macro tracer id; tracer messages are only sent when it is not -1
		int id = -1;

		// When the descriptor uses a logic clause, only the clause decides the result. The
		// descriptor list is ignored and the screen description's match flag is set from the
		// clause.
		if (sd.useLogic()) // evaluate the logic clause
		{
			Clause c = sd.getClause();
			xmlScreenEvaluator2 s = new xmlScreenEvaluator2(NEOECLScreenReco.trace,NEOECLScreenReco.logRASObj);
			s.setID(id);
			Object[] o = { ps, sd };
			boolean ret = c.evaluate(s, o);
			sd.SetMatch(ret);
			return ret;
		} else // evaluate the descriptors
		{
			Vector<Object> workingDtors = new Vector<Object>(0);
			Vector actualDtors = sd.GetDescriptors();
			int i = 0;
			int sizeAll = actualDtors.size();
			TerminalScreenDesc workingSD = new TerminalScreenDesc();
			workingSD.SetName(sd.GetName());

			// getting NonOptional Descriptors only.
			for (i = 0; i < sizeAll; i++) // ordering is not important
			{
				ECLScreenDescriptor sdtor = (ECLScreenDescriptor) actualDtors
						.elementAt(i);
				if (!sdtor.IsOptional()) {
					workingDtors.addElement(sdtor);
				}
			}

			if (workingDtors.size() != 0) {
				workingSD.SetDescriptors(workingDtors);
				if (nonOptionalIsMatch(ps, workingSD) == true) {
					if (id != -1) {
						ECLSession.macroTracer.macroTracerMessage(
								1, id,
								new Date().toString(),
								" ECLScreenReco.IsMatch",
								"HOD_MACRO_TRACER_SCREEN_MATCHED",
								new Object[0]);
					}
					return true;
				}
			}

			// getting Optional Descriptors only.
			workingDtors.removeAllElements();
			workingDtors.trimToSize();

			for (i = 0; i < sizeAll; i++) {
				ECLScreenDescriptor sdtor = (ECLScreenDescriptor) actualDtors
						.elementAt(i);
				if (sdtor.IsOptional()) {
					workingDtors.addElement(sdtor);
				}
			}

			// With no optional descriptors, a failed or empty mandatory set means no match.
			if (workingDtors.size() == 0) {
				if (id != -1)
				{
					ECLSession.macroTracer.macroTracerMessage(
							2, id,
							new Date().toString(), " ECLScreenReco.IsMatch",
							" Screen: " + sd.GetName() + "  Not Matched");
				}
				return false;
			}

			// A fresh TerminalScreenDesc is built so that the optional set is evaluated without
			// any of the mandatory descriptors left from the first pass.
			workingSD.dispose();
			workingSD = null;
			workingSD = new TerminalScreenDesc();
			workingSD.SetDescriptors(workingDtors);
			if (optionalIsMatch(ps, workingSD) == true) {
				if (id != -1) {
					ECLSession.macroTracer.macroTracerMessage(
							1, id,
							new Date().toString(), " ECLScreenReco.IsMatch",
							"HOD_MACRO_TRACER_SCREEN_MATCHED",
							new Object[0]);
				}
				return true;
			}
			if (id != -1) {
				ECLSession.macroTracer.macroTracerMessage(
						2, id,
						new Date().toString(), " ECLScreenReco.IsMatch",
						" Screen: " + sd.GetName() + " Not Matched");
			}
			return false;
		}
	}

	/**
	 * goes through the description for a screen and determines if the
	 * <code>xmlScreen ps</code> object matches the description that was passed
	 * in. If a match is made the method will return true, otherwise false is
	 * returned.
	 * 
	 * @param xmlScreen
	 *            ps -
	 * @param sd -
	 *            TerminalScreenDesc
	 * @return true if matched else false.
	 * @exception ECLErr
	 */
	protected static boolean nonOptionalIsMatch(xmlScreen ps,
			TerminalScreenDesc sd) throws ECLErr {
		boolean ret = false;
		// Locks ps so that the fields, checksum and text are all read from one consistent screen
		// state. Conditions are evaluated after the lock is released.
		synchronized (ps) {

			ScreenDimension dim;
			int numRows;
			int numCols;
			Hashtable fl;
			ECLSDFields sdf;
			ECLSDChecksum sdfcs;

			if (NEOECLScreenReco.trace)
				NEOECLScreenReco.logRASObj.traceEntry("ECLScreenReco",
						"IsMatch", ps, sd);

			dim = ps.getDimensions();
			numRows = dim.getRows();
			numCols = dim.getColumns();

			Vector<ECLSDFields> fieldsVector = sd.GetSDFieldsVec();
			if (fieldsVector != null) {

				fl = ps.getFields();
				for (int i = 0; i < fieldsVector.size(); i++) {
					sdf = fieldsVector.elementAt(i);
					ret = true;
					if (sdf.GetNum() != fl.size()) {
						ret = false;
					}
					// Invert match flips the test: a descriptor is satisfied when the raw
					// comparison and the invert flag differ. Any unsatisfied descriptor ends the
					// AND check at once with false.
					if ((ret == true) && (sdf.IsInvertMatch() == false)) {
						sdf.SetMatch(true);
					} else if ((ret == false) && (sdf.IsInvertMatch() == true)) {
						sdf.SetMatch(true);
					} else {
						if (NEOECLScreenReco.trace)
							NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
									"Field Count Not Matched");
						sdf.SetMatch(false);
						return false;
					}
				}
			}

			Vector<ECLSDInputFields> inputFieldsVector = sd.GetSDInputFieldsVec();
			if (inputFieldsVector != null) {

				fl = ps.getFields();
				int numIF = 0;
				Enumeration enumer = fl.elements();
				xmlField f;
				while (enumer.hasMoreElements()) {
					f = (xmlField) enumer.nextElement();
					// A field counts as an input field only when its "Protected" attribute is
					// exactly "false". A missing attribute would make get return null and this
					// line throw.
					if (f.get("Protected").equals("false"))
						numIF++;
				}
				for (int i = 0; i < inputFieldsVector.size(); i++) {
					ECLSDInputFields sdif = inputFieldsVector
							.elementAt(i);
					ret = true;
					if (sdif.GetNum() != numIF) {
						ret = false;
					}
					if ((ret == true) && (sdif.IsInvertMatch() == false)) {
						sdif.SetMatch(true);
					} else if ((ret == false) && (sdif.IsInvertMatch() == true)) {
						sdif.SetMatch(true);
					} else {
						if (NEOECLScreenReco.trace)
							NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
									"Input Field Count Not Matched");
						sdif.SetMatch(false);
						return false;
					}
				}
			}

			// Here goes the checksum test.

			Vector<ECLSDChecksum> fieldsChecksumVector = sd.GetSDChecksums();

			if (fieldsChecksumVector != null) {
				int checksum = ps.getFieldsChecksum();

				for (int i = 0; i < fieldsChecksumVector.size(); i++) {

					sdfcs = fieldsChecksumVector.elementAt(i);

					ret = true;

					if (sdfcs.GetValue() != checksum) {
						ret = false;
					}

					if ((ret == true) && (sdfcs.IsInvertMatch() == false)) {
						sdfcs.SetMatch(true);
					} else if ((ret == false) && (sdfcs.IsInvertMatch() == true)) {
						sdfcs.SetMatch(true);
					} else {
						if (NEOECLScreenReco.trace)
							NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
									"Checksum Not Matched");
						sdfcs.SetMatch(false);
						return false;
					}
				}
			}

			// Here goes all the text tests
			Vector<ECLSDString> textVector = sd.GetSDStrings();
			if (textVector != null) {
				for (int i = 0; i < textVector.size(); i++) {
					ECLSDString element = textVector.elementAt(i);

					// The match flag is set to true up front and cleared only on failure, so it
					// ends true for every string that passes.
					element.SetMatch(true);
					// check the string type
					if (element.GetStringType() == 1) {
						ret = NEOECLScreenReco.compareTextAt(ps, element
								.GetString(), element.GetSRow(), element
								.GetSCol(), numRows, numCols, element
								.IsCaseSense());

						if (ret && element.IsInvertMatch()) {
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"String "
												+ element.GetString()
												+ " at position "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ " Not Matched");
							element.SetMatch(false);
							return false;
						} else if (!ret && !element.IsInvertMatch()) {
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"String "
												+ element.GetString()
												+ " at position "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ " Not Matched");
							element.SetMatch(false);
							return false;
						}

					} else // not IsStringPos
					{
						ret = NEOECLScreenReco.compareTextInRect(ps, element
								.GetString(), element.GetSRow(), element
								.GetSCol(), element.GetERow(), element
								.GetECol(), numRows, numCols, element
								.IsCaseSense(), element.IsWrap());

						if (ret && element.IsInvertMatch()) {
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"String "
												+ element.GetString()
												+ " in Rect "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ ", "
												+ String.valueOf(element
														.GetERow())
												+ ", "
												+ String.valueOf(element
														.GetECol())
												+ " Not Matched");
							element.SetMatch(false);
							return false;
						} else if (!ret && !element.IsInvertMatch()) {
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"String "
												+ element.GetString()
												+ " in Rect "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ ", "
												+ String.valueOf(element
														.GetERow())
												+ ", "
												+ String.valueOf(element
														.GetECol())
												+ " Not Matched");
							element.SetMatch(false);
							return false;
						}
					}
				}
			}

			// ALL BLOCK TEXT TEST
			Vector<ECLSDBlock> blockVector = sd.GetSDBlock();
			if (blockVector != null) {
				int blkStrIndex = 0;
				for (int i = 0; i < blockVector.size(); i++) {
					ECLSDBlock element = blockVector.elementAt(i);

					element.SetMatch(true);
					// check the string type
					if (element.GetBlockType() == 1) {
						ret = true;
						blkStrIndex = 0;
						// Each line of a positioned block is compared at the start column on
						// consecutive rows, and the comparison stops at the first line that fails.
						while (ret == true && blkStrIndex < element.GetStrings().length) {
							ret = NEOECLScreenReco.compareTextAt(ps, element
									.GetStrings()[blkStrIndex],
									element.GetSRow() + blkStrIndex, element
											.GetSCol(), numRows, numCols,
									element.IsCaseSense());
							blkStrIndex++;
						}
						if (ret && element.IsInvertMatch()) {
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"BlockString "
												+ element.Format(0, true)
												+ " at position "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ " Not Matched");
							element.SetMatch(false);
							return false;
						} else if (!ret && !element.IsInvertMatch()) {
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"BlockString "
												+ element.Format(0, true)
												+ " at position "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ " Not Matched");
							element.SetMatch(false);
							return false;
						}

					} else // not IsStringPos
					{
						ret = NEOECLScreenReco.compareBlockInRect(ps, element
								.GetStrings(), element.GetSRow(), element
								.GetSCol(), element.GetERow(),
								element.GetECol(), numRows, numCols, element
										.IsCaseSense());
						if (ret && element.IsInvertMatch()) {
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"BlockString "
												+ element.GetStrings()
												+ " in Rect "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ ", "
												+ String.valueOf(element
														.GetERow())
												+ ", "
												+ String.valueOf(element
														.GetECol())
												+ " Not Matched");
							element.SetMatch(false);
							return false;
						} else if (!ret && !element.IsInvertMatch()) {
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"BlockString "
												+ element.GetStrings()
												+ " in Rect "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ ", "
												+ String.valueOf(element
														.GetERow())
												+ ", "
												+ String.valueOf(element
														.GetECol())
												+ " Not Matched");
							element.SetMatch(false);
							return false;
						}
					}
				}
			}
		}
		// END OF THE SYNCHRONIZED OPERATION

		/************************************
		 * ALL CONDITION TESTS TOGETHER
		 ************************************/
		Vector<ECLSDCondition> conditions = sd.GetSDConditions();
		if (conditions != null) {
			for (int i = 0; i < conditions.size(); i++) {
				ECLSDCondition sdc = conditions.elementAt(i);
				ret = sdc.Evaluate();
				if ((ret == true) && (sdc.IsInvertMatch() == false)) {
					sdc.SetMatch(true);
				} else if ((ret == false) && (sdc.IsInvertMatch() == true)) {
					sdc.SetMatch(true);
				} else {
					if (NEOECLScreenReco.trace)
						NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
								"Condition Not Matched");
					sdc.SetMatch(false);
					return false;
				}
			}
		}
		// FALL THROUGH SCREEN MUST MATCH
		if (NEOECLScreenReco.trace)
			NEOECLScreenReco.logRASObj.traceExit("ECLScreenReco",
					"IsMatch", " Matched Successfully");
		// A description with no descriptors of any kind reaches this point and matches.
		return true;
	}

	/**
	 * goes through the description for a screen and determines if ths PS object
	 * matches any of the optional descriptors that were passed in. If a match
	 * is made the method will return true, otherwise false is returned.
	 * 
	 * @param xmlScreen
	 *            ps - xml presentation space
	 * @param sd -
	 *            TerminalScreenDesc the screen desctiption
	 * @return boolean true if a match is made, false is returned otherwise.
	 */
	protected static boolean optionalIsMatch(xmlScreen ps, TerminalScreenDesc sd)
			throws ECLErr {

		boolean ret = false;
		synchronized (ps) {

			ScreenDimension dim;
			int numRows;
			int numCols;
			Hashtable fl;
			ECLSDFields sdf;
			Enumeration enumer;
			int i;

			if (NEOECLScreenReco.trace)
				NEOECLScreenReco.logRASObj.traceEntry("ECLScreenReco",
						"IsMatch", ps, sd);

			dim = ps.getDimensions();
			numRows = dim.getRows();
			numCols = dim.getColumns();

			// Here the descriptor kinds are gated by the isUse flags rather than by null checks,
			// so a flag that is set with a null vector would throw.
			if (sd.isUseNumFields()) {
				fl = ps.getFields();

				Vector<ECLSDFields> fieldsVector = sd.GetSDFieldsVec();

				for (i = 0; i < fieldsVector.size(); i++) {
					sdf = fieldsVector.elementAt(i);
					sdf.SetMatch(true);
					ret = true;
					if (sdf.GetNum() != fl.size()) {
						ret = false;
					}
					// Under OR semantics, the first satisfied descriptor returns true at once. The
					// descriptors after it are neither tested nor have their match flag changed.
					if ((ret == true) && (sdf.IsInvertMatch() == false)) {
						return true;
					} else {
						if ((ret == false) && (sdf.IsInvertMatch() == true)) {
							return true;
						}
						if (NEOECLScreenReco.trace)
							NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
									"Field Count Not Matched");
						sdf.SetMatch(false);
					}
				}
			} // end if sd.isUseNumFields()

			if (sd.isUseNumInputFields()) {
				fl = ps.getFields();
				int numIF = 0;
				enumer = fl.elements();
				xmlField f;
				while (enumer.hasMoreElements()) {
					f = (xmlField) enumer.nextElement();
					if (f.get("Protected").equals("false"))
						numIF++;
				}
				Vector<ECLSDInputFields> inputFieldsVector = sd.GetSDInputFieldsVec();
				for (i = 0; i < inputFieldsVector.size(); i++) {
					ECLSDInputFields sdif = inputFieldsVector
							.elementAt(i);
					sdif.SetMatch(true);
					ret = true;
					if (sdif.GetNum() != numIF) {
						ret = false;
					}
					if ((ret == true) && (sdif.IsInvertMatch() == false)) {
						return true;
					} else {
						if ((ret == false) && (sdif.IsInvertMatch() == true)) {
							return true;
						}
						if (NEOECLScreenReco.trace)
							NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
									"Input Field Count Not Matched");
						sdif.SetMatch(false);
					}
				}
			} // end if sd.isUseNumInputFields()

			if (sd.isUseText()) {
				Vector<ECLSDString> textVector = sd.GetSDStrings();
				for (i = 0; i < textVector.size(); i++) {
					ECLSDString element = textVector.elementAt(i);
					element.SetMatch(true);
					// check the string type
					if (element.GetStringType() == 1) {
						ret = NEOECLScreenReco.compareTextAt(ps, element
								.GetString(), element.GetSRow(), element
								.GetSCol(), numRows, numCols, element
								.IsCaseSense());
						if (ret && (element.IsInvertMatch() == false)) {
							return true;
						} else {
							if (ret == false
									&& element.IsInvertMatch() == true) {
								return true;
							}
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"String "
												+ element.GetString()
												+ " at position "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ " Not Matched");
							element.SetMatch(false);
						}

					} else {
						ret = NEOECLScreenReco.compareTextInRect(ps, element
								.GetString(), element.GetSRow(), element
								.GetSCol(), element.GetERow(), element
								.GetECol(), numRows, numCols, element
								.IsCaseSense(), element.IsWrap());
						if (ret && (element.IsInvertMatch() == false)) {
							return true;
						} else {
							if (ret == false
									&& element.IsInvertMatch() == true) {
								return true;
							}
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"String "
												+ element.GetString()
												+ " in Rect "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ ", "
												+ String.valueOf(element
														.GetERow())
												+ ", "
												+ String.valueOf(element
														.GetECol())
												+ " Not Matched");
							element.SetMatch(false);
						}
					}
				}
			} // end if sd.isUseText()

			/*************************************************************
			 * If USING BLOCK TEXT FOR OPTIONAL UNIT
			 *************************************************************/
			if (sd.isUseBlockText()) {
				int blkStrIndex = 0;
				Vector<ECLSDBlock> blockVector = sd.GetSDBlock();
				for (i = 0; i < blockVector.size(); i++) {
					ECLSDBlock element = blockVector.elementAt(i);
					element.SetMatch(true);
					// check the string type
					if (element.GetBlockType() == 1) {
						ret = true;
						blkStrIndex = 0;
						while (ret == true && blkStrIndex < element.GetStrings().length) {
							ret = NEOECLScreenReco.compareTextAt(ps, element
									.GetStrings()[blkStrIndex],
									element.GetSRow() + blkStrIndex, element
											.GetSCol(), numRows, numCols,
									element.IsCaseSense());
							blkStrIndex++;
						}
						if (ret && (element.IsInvertMatch() == false)) {
							return true;
						} else {
							if (ret == false
									&& element.IsInvertMatch() == true) {
								return true;
							}
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"Block "
												+ element.Format(0, true)
												+ " at position "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ " Not Matched");
							element.SetMatch(false);
						}

					} else {
						ret = NEOECLScreenReco.compareBlockInRect(ps, element
								.GetStrings(), element.GetSRow(), element
								.GetSCol(), element.GetERow(),
								element.GetECol(), numRows, numCols, element
										.IsCaseSense());
						if (ret && (element.IsInvertMatch() == false)) {
							return true;
						} else {
							if (ret == false
									&& element.IsInvertMatch() == true) {
								return true;
							}
							if (NEOECLScreenReco.trace)
								NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
										"Block\n" + element.Format(0, true)
												+ "in Rect "
												+ String.valueOf(element
														.GetSRow())
												+ ", "
												+ String.valueOf(element
														.GetSCol())
												+ ", "
												+ String.valueOf(element
														.GetERow())
												+ ", "
												+ String.valueOf(element
														.GetECol())
												+ " Not Matched");
							element.SetMatch(false);
						}
					}
				}
			} // end if sd.isUseBlockText()

		}
		// END OF THE SYNCHRONIZED OPERATION

		if (sd.isUseCondition()) {
			Vector<ECLSDCondition> conditions = sd.GetSDConditions();
			for (int i = 0; i < conditions.size(); i++) {
				ECLSDCondition sdc = conditions.elementAt(i);
				sdc.SetMatch(true);
				ret = true;

				ret = sdc.Evaluate();
				if ((ret == true) && (sdc.IsInvertMatch() == false)) {
					return true;
				} else {
					if ((ret == false) && (sdc.IsInvertMatch() == true)) {
						return true;
					}
					if (NEOECLScreenReco.trace)
						NEOECLScreenReco.logRASObj.traceMessage("IsMatch: ",
								"Condition Not Matched");
					sdc.SetMatch(false);
				}
			}
		}

		if (NEOECLScreenReco.trace)
			NEOECLScreenReco.logRASObj.traceExit("ECLScreenReco",
					"IsMatch", " Matched Successfully");
		// False is reached only when no optional descriptor is satisfied. The trace text still
		// reports a successful match here.
		return false;
	}
}
