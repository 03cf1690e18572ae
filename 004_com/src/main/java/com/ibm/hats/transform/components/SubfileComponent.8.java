package com.ibm.hats.transform.components;
import com.ibm.hats.common.HCustomProperty;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the component used to represent subfiles HATS has on its current
 * screen.
 */
public class SubfileComponent extends Component {

	public static class CField {
		private static final String Copyright =
			"(C) Copyright Sample Vendor 2003.";
		public int Attribute = 0;
		public int Position = 0;
		public int Length = 0;
		public int UnpFieldNumber = 0;
		public boolean IsHighIntensity = false;
		public String TextColorInfo = "";
		public String BackColorInfo = "";
		public String UnderlineInfo = "";
		/**
		 * This starts as null, unlike the other string fields, which start empty.
		 */
		public String ExtendedAttributeInfo;
		public String TextContent = "";
		public boolean IsProtected = true;
		public boolean IsDisplay = true;
	}

	/**
	 * The recognition box: its rows are compared 1-based and its columns 0-based in isInRecRegion.
	 */
	int startRowRB;
	int startColRB;
	int endRowRB;
	int endColRB;
	int totalRows;
	int totalCols;

	Vector fields = new Vector();
	int targetPos;
	int currentPointer;
	int lastActionField;
	int firstInputField;
	int lastInputField;
	int moreEndMarker;
	int moreEndMarkerPos;
	int lastColumnHeader;
	int rowCount;
	int itemInput2;
	int itemRowCount;
	int i;
	int ii;
	boolean nameOnlyScreen;
	CField field1;
	CField field2;
	int columnWidth;
	int inputColumnCount;
	int inputRowCount;
	int inputRowLocArray[] = null;
	int lastBoldHeader = 0;
	CField field;
	int columnCount;
	char[] myPS = null;
	boolean badDocScreen;
	int[] separatorLocArray;
	protected int numCols;
	protected int startCol;
	protected int endCol;
	int startHeaderRow;

	int startBodyRow;
	int endBodyRow;
	int moreMarkerRow;
	int endHeaderRowAdjusted;
	int bodyRowSpan = 1;

	/**
	 * Bounds used by the high intensity based marker search.
	 */
	protected int subfilePass2StartRowForMarkerHighIntensity = 1;
	/**
	 * Field initializers run before any constructor body, so this copies totalRows as it is at
	 * that moment, normally 0. Later changes to totalRows do not update it.
	 */
	protected int subfilePass2EndRowForMarkerHighIntensity = totalRows;
	protected int subfilePass2StartColForMarkerHighIntensity = 1;
	protected int subfilePass2EndColForMarkerHighIntensity = totalCols;
	protected boolean subfilePass2EnableMultiRowSupport = false;

	Vector multiRowIndexVector = new Vector();

	/*
	 * This method process the flexibile settings that were passed into the
	 * component
	 * 
	 * @param headerFlag - header search: 1=token 2=high intensity 3=color
	 * 
	 * @param markerFlag - marker search: 1=token 2=high intensity 3=empty line
	 */
	private boolean findRowsAndColumnsByFlexiSettings(
		int headerFlag,
		int markerFlag) {
		//The objective of this logic is to loop through all the possible scenarios
		// Depending on the situation to be able to determine the input fields
		// that are within the body rows of the subfile.

		int firstRow = 0;
		int lastRow = 0;

		fields = this.getFieldVector();
		targetPos = endRowRB * (numCols - 1) + endColRB;

		// Here we are prepared to start our search, set up the position cursor
		if (lastActionField == 0)
			currentPointer = lastBoldHeader;
		else
			currentPointer = lastActionField;

		int tmpCurrentPointer = 0;

		// Choose the header search according to headerFlag.
		if (headerFlag == 1) {
			Integer[] headerRange =
				scanForHeaderToken((currentPointer + 1), targetPos);
			currentPointer = headerRange[0].intValue();
			tmpCurrentPointer = headerRange[1].intValue();

			// set startHeaderRow and endHeaderRowAdjusted
			if (null != headerRange[2] && 0 != headerRange[2].intValue()) {
				startHeaderRow = headerRange[2].intValue();
				endHeaderRowAdjusted = headerRange[3].intValue();
			}
		} else
			if (headerFlag == 2) { // high intensity search
				Integer[] headerRange =
					scanForHeaderHighIntensity((currentPointer + 1), targetPos);
				currentPointer = headerRange[0].intValue();
				tmpCurrentPointer = headerRange[1].intValue();
			} else
				if (headerFlag == 3) { // color search
					Integer[] headerRange =
						scanForHeaderColor((currentPointer + 1), targetPos);
					currentPointer = headerRange[0].intValue();
					tmpCurrentPointer = headerRange[1].intValue();
				}

		// Check to see if the header yielded any matching fields.
		if (currentPointer == 0)
			return false;

		field = (CField) fields.elementAt(currentPointer);

		// Header rows already supplied by the token scan are kept. Otherwise they come from the
		// header fields, with scanForRow results made 1-based.
		if (headerFlag != 1
			|| startHeaderRow == 0) {
			startHeaderRow = scanForRow(currentPointer) + 1;

			// With no end-of-header field, the header is the single row of its first field.
			if (tmpCurrentPointer == 0)
				tmpCurrentPointer = currentPointer;
			endHeaderRowAdjusted = scanForRow(tmpCurrentPointer) + 1;
		}

		// Skip the fields that lie before the end of the header rows.
		currentPointer = tmpCurrentPointer + 1;

		// Skip every field that starts before the row after endHeaderRowAdjusted. With numCols 80
		// and endHeaderRowAdjusted 3, all fields below position 240 are skipped.
		while (currentPointer < fields.size()
			&& ((CField) fields.elementAt(currentPointer)).Position
				< endHeaderRowAdjusted * numCols)
			currentPointer++;

		if (currentPointer == fields.size()) {
			firstInputField = 0;
			return false;
		}

		// For any other markerFlag, moreEndMarker keeps the value it had before.
		if (markerFlag == 1) {
			moreEndMarker = scanForMarkerToken(currentPointer, targetPos);
		} else if (markerFlag == 2) {
			moreEndMarker = scanForMarkerHighIntensity(currentPointer, targetPos);
		} else if (markerFlag == 3) {
			moreEndMarker = scanForMarkerEmptyLine(currentPointer, targetPos);
		}

		targetPos = ((CField) fields.elementAt(moreEndMarker)).Position;

		moreEndMarkerPos = targetPos;
		moreMarkerRow = scanForRow(moreEndMarker) + 1;

		if (moreEndMarker == 0) {

			return false;

		}

		multiRowIndexVector = new Vector();

		// This default is used unless multi-row support is on. RowPatternExtract then scans from
		// the header end to the more-marker row.
		Reference multiRowIndexReference =
			new Reference(endHeaderRowAdjusted, 1);

		if (subfilePass2EnableMultiRowSupport == true)
			multiRowIndexReference =
				RowPatternExtract(
					hostScreen,
					endHeaderRowAdjusted,
					startCol,
					moreMarkerRow,
					endCol,
					5);

		int rowSpan = multiRowIndexReference.getSpan();
		int startRowIndex = multiRowIndexReference.getIndex();
		int endRowIndex = multiRowIndexReference.getEndIndex();

		/**
		 * Process single body rows only when no repeating row pattern was found.
		 */
		if (rowSpan <= 1) {

			// Slot totalCols holds ' ' and slot totalCols+1 holds '@' so the scans below always
			// stop: a run of text stops at the ' ', and a run of blanks stops at the '@'.
			char[] tmpHeaderCharArray = new char[totalCols + 2];
			tmpHeaderCharArray[totalCols + 1] = '@';
			// End is marked by ' ', '@'
			tmpHeaderCharArray[totalCols] = ' ';
			// Overlay the header rows into one line. The first row is copied whole, and later rows
			// fill only cells still blank, so upper rows win. myPS is indexed by 1-based row, for
			// example row 2, column 5, 80 columns gives index 85.
			for (int i = startHeaderRow; i <= endHeaderRowAdjusted; i++) {
				for (int j = 0; j < totalCols; j++) {
					if (i == startHeaderRow)
						tmpHeaderCharArray[j] = ' ';
					if (tmpHeaderCharArray[j] == ' ') {
						tmpHeaderCharArray[j] = myPS[j + (i - 1) * totalCols];
					}
				}
			}

			columnCount = 0;
			int i = 0;
			while (i < totalCols) {
				while (tmpHeaderCharArray[i] != ' ')
					i++;

				while (tmpHeaderCharArray[i] == ' ')
					i++;
				if (tmpHeaderCharArray[i - 1] != ' ') {
					while (tmpHeaderCharArray[i] != ' ')
						i++;

					while (tmpHeaderCharArray[i] == ' ')
						i++;
				}

				if (i < startHeaderRow * totalCols) {
					columnCount++;
					// Separators are stored from index 1, and slot 0 is never written.
					separatorLocArray[columnCount] = i;
				}
			}

			// Setup our text/action subfile range, which is our header field pointer
			// through to input fields 
			lastColumnHeader = tmpCurrentPointer;
			badDocScreen = true;

			// Input search starts after whichever comes later: the last header field or the last
			// action field.
			if (lastActionField < lastColumnHeader)
				currentPointer = lastColumnHeader + 1;
			else
				currentPointer = lastActionField + 1;

			currentPointer = scanForInput2(currentPointer, targetPos);

			// Record the first input field, then move past it so the next scan finds the second
			// one.
			firstInputField = currentPointer++;

			lastInputField = scanForInput(currentPointer, targetPos);

			// scanForInput2 returns 0 when no input field exists before targetPos.
			if (firstInputField == 0) {

				return false;
			}

			// If there is no second input field, the body is a single row.
			if (lastInputField == 0) {
				rowCount = 0;
				firstRow = scanForRow(firstInputField);
				lastRow = firstRow;
				startBodyRow = firstRow + 1;
				endBodyRow = lastRow + 1;

				return true;
			}

			// Otherwise, cycle through all the rest of the input fields up to targetPos
			while (currentPointer != 0) {
				lastInputField = currentPointer;
				currentPointer++;
				currentPointer = scanForInput(currentPointer, targetPos);
			}

			// Set itemRowCount
			if (itemInput2 != 0)
				itemRowCount = 2;
			else
				itemRowCount = 1;

			targetPos = moreEndMarkerPos;

			// Determine the columnWidth and the number of input columns
			// when the first input row holds more than one input field.
			i = firstInputField;
			int thisRow = scanForRow(i);
			ii = scanForInput(i + 1, targetPos);

			// Check to see if the next input field maps into the same row of the first input field
			if (thisRow == scanForRow(ii)) {
				nameOnlyScreen = true;
				field1 = (CField) fields.elementAt(i);
				field2 = (CField) fields.elementAt(ii);
				// Adds the distance between the first two input fields to any earlier value.
				// Positions 165 and 185 add 20.
				columnWidth = columnWidth + (field2.Position - field1.Position);

				// Count the input fields within the same row; they make up the columns
				while (scanForRow(ii) == thisRow) {
					inputColumnCount++;
					ii++;
					ii = scanForInput(ii, targetPos);
				}

				// Count the input fields and record their locations.
				ii = firstInputField;
				while (ii != 0) {
					inputRowCount++;
					ii = scanForInput(ii + 1, targetPos);
				}

				inputRowLocArray = new int[inputRowCount];
				i = 0;
				ii = firstInputField;

				while (ii != 0) {
					inputRowLocArray[i] = ii;
					ii = scanForInput(ii + 1, targetPos);
					i++;
				}
			}
			firstRow = scanForRow(firstInputField);
			// moreMarkerRow is 1-based and lastRow is 0-based. Subtracting 1 keeps the marker row
			// in the body, and subtracting 2 ends the body on the row above it.
			if (IsMoreMarkerRowAlsoSubfileBodyRow())
				lastRow = moreMarkerRow - 1;
			else
				lastRow = moreMarkerRow - 2;
			// rowCount is the number of body rows minus one. For example, firstRow 5 and lastRow
			// 18 give rowCount 13, startBodyRow 6 and endBodyRow 19.
			rowCount = lastRow - firstRow;
			startBodyRow = firstRow + 1;
			endBodyRow = lastRow + 1;

			bodyRowSpan = 1;
			return true;
		}

		// rowSpan is > 1: use the repeating row pattern.
		startBodyRow = startRowIndex;
		endBodyRow = endRowIndex;
		bodyRowSpan = rowSpan;

		return true;
	}

	/**
	 * Only the first character is read. The characters 0-9 and a-f map to 0-15, so "c7" gives
	 * LRED. Null, uppercase letters and other characters fall back to GRAY.
	 */
	public static String GetColor(String colormap) {
		if (colormap != null)
			colormap = colormap.substring(0, 1);
		String colorString = "GRAY";
		int colorint = 8;
		try {
			Integer colorI = Integer.decode(colormap);
			colorint = colorI.intValue();

		} catch (Exception e) {
			if ("a".equals(colormap))
				colorint = 10;
			if ("b".equals(colormap))
				colorint = 11;
			if ("c".equals(colormap))
				colorint = 12;
			if ("d".equals(colormap))
				colorint = 13;
			if ("e".equals(colormap))
				colorint = 14;
			if ("f".equals(colormap))
				colorint = 15;

		}
		switch (colorint) {
			case 0 :
				colorString = "BLANK";
				break;
			case 1 :
				colorString = "BLUE";
				break;
			case 2 :
				colorString = "GREEN";
				break;
			case 3 :
				colorString = "CYAN";
				break;
			case 4 :
				colorString = "RED";
				break;
			case 5 :
				colorString = "MAGENTA";
				break;
			case 6 :
				colorString = "BROWN";
				break;
			case 7 :
				colorString = "WHITE";
				break;
			case 8 :
				colorString = "GRAY";
				break;
			case 9 :
				colorString = "LBLUE";
				break;
			case 10 :
				colorString = "LGREEN";
				break;
			case 11 :
				colorString = "LCYAN";
				break;
			case 12 :
				colorString = "LRED";
				break;
			case 13 :
				colorString = "LMAGENTA";
				break;
			case 14 :
				colorString = "YELLOW";
				break;
			case 15 :
				colorString = "HWHITE";
				break;
			default :
				colorString = "GRAY";
				break;
		}
		return colorString;
	}

	/**
	 * Returns field indexes {first field on the header's first row, first field on its last row},
	 * with 0 wherever nothing qualifies. Only non-blank, protected, displayed fields in the
	 * recognition region count. The header is the run of high-intensity fields, ending at the
	 * first normal one.
	 */
	private Integer[] scanForHeaderHighIntensity(int begin, int end) {
		int i = begin;
		int startHeaderFieldTmp = 0;
		int endHeaderFieldTmp = 0;
		int startHeaderRowTmp = this.totalRows;
		int endHeaderRowTmp = this.totalRows;

		Integer iArray[] = new Integer[2];
		iArray[0] = new Integer(0);
		iArray[1] = new Integer(0);
		CField field = null;
		field = (CField) this.fields.elementAt(i);
		boolean eureka = false;
		boolean startHeaderFieldFound = false;

		field = (CField) this.fields.elementAt(begin);
		int lastMatchField = begin;
		for (i = begin; field.Position < end && i < this.fields.size(); i++) {
			field = (CField) this.fields.elementAt(i);
			if ((!field.TextContent.trim().equals("")) && field.IsProtected && field.IsDisplay) {
				if (isInRecRegion(i)) {
					if (field.IsHighIntensity && !startHeaderFieldFound) {
						startHeaderFieldTmp = i;
						startHeaderFieldFound = true;
					}
					if (field.IsHighIntensity && startHeaderFieldFound)
						lastMatchField = i;
					if (!field.IsHighIntensity && startHeaderFieldFound) {
						endHeaderFieldTmp = lastMatchField;
						break;
					}
				}
			}
		}

		if (startHeaderFieldFound) {

			if (endHeaderFieldTmp != 0) {
				startHeaderRowTmp = scanForRow(startHeaderFieldTmp) + 1;
				endHeaderRowTmp = scanForRow(endHeaderFieldTmp) + 1;
			} else {
				startHeaderRowTmp = scanForRow(startHeaderFieldTmp) + 1;
				// If no normal-intensity field follows the header, its end defaults to mid-screen,
				// for example row 12 on a 24-row screen.
				endHeaderRowTmp = (this.totalRows + 1) / 2;
			}

			// Header on a single row.
			if (startHeaderRowTmp == endHeaderRowTmp
				&& startHeaderFieldTmp != 0) {
				field = (CField) this.fields.elementAt(begin);
				for (i = begin; field.Position < end && i < this.fields.size(); i++) {
					field = (CField) this.fields.elementAt(i);
					if (scanForRow(i) == startHeaderRowTmp - 1
						&& isInRecRegion(i)) {
						if (!field.IsHighIntensity
							&& (!field.TextContent.trim().equals("")
								|| !field.IsProtected)) {
							eureka = false;
							break;
						} else
							eureka = true;
					}
				}
			} else {
				field = (CField) this.fields.elementAt(begin);
				for (i = begin; field.Position < end && i < this.fields.size(); i++) {
					field = (CField) this.fields.elementAt(i);
					// If the last header row also holds normal-intensity text or an input field,
					// the header ends one row higher.
					if (scanForRow(i) == endHeaderRowTmp - 1
						&& isInRecRegion(i)) {
						if (!field.IsHighIntensity
							&& (!field.TextContent.trim().equals("")
								|| !field.IsProtected)) {
							eureka = true;
							endHeaderRowTmp--;
							break;
						} else
							eureka = true;
					}
				}
			}
		}
		if (eureka) {
			for (i = begin; field.Position < end && i < this.fields.size();
				i++) {
				field = (CField) this.fields.elementAt(i);
				if (field.Position / this.totalCols == startHeaderRowTmp - 1) {
					iArray[0] = new Integer(i);
					break;
				}
			}

			for (i = begin; field.Position < end && i < this.fields.size();
				i++) {
				field = (CField) this.fields.elementAt(i);
				if (field.Position / this.totalCols == endHeaderRowTmp - 1) {
					iArray[1] = new Integer(i);
					return iArray;
				}
			}
		}
		return iArray;
	}

	// Checks whether the field starts inside the recognition region
	private boolean isInRecRegion(int fieldPointer) {
		CField field = (CField) this.fields.elementAt(fieldPointer);
		int startPos = field.Position;
		int row = startPos / this.numCols + 1;
		int col = startPos % this.numCols;
		if (row >= this.startRowRB
			&& row <= this.endRowRB
			&& col >= this.startColRB
			&& col <= this.endColRB)
			return true;
		return false;
	}

	/**
	 * Returns the first field with attribute bit 0x10 that lies wholly inside the row settings and
	 * the column settings narrowed to the recognition box. Returns 0 if there is none.
	 */
	private int scanForMarkerHighIntensity(int begin, int end) {
		int mask = 0x10;
		int i = begin;
		int beginRow = scanForRow(i) + 1;
		int endRow = this.totalRows;
		int beginRowSetting = subfilePass2StartRowForMarkerHighIntensity;
		int endRowSetting = this.subfilePass2EndRowForMarkerHighIntensity;
		int beginColumnSetting = subfilePass2StartColForMarkerHighIntensity;
		int endColumnSetting = subfilePass2EndColForMarkerHighIntensity;

		if (beginRow < beginRowSetting)
			beginRow = beginRowSetting;
		if (endRow > endRowSetting)
			endRow = endRowSetting;
		if (this.startColRB > beginColumnSetting)
			beginColumnSetting = this.startColRB;
		if (this.endColRB < endColumnSetting)
			endColumnSetting = this.endColRB;

		CField field = null;
		field = (CField) this.fields.elementAt(i);

		for (i = begin; field.Position < end && i < this.fields.size(); i++) {
			field = (CField) this.fields.elementAt(i);
			if ((field.Attribute & mask) != 0) {
				int markerColTmp = field.Position % this.totalCols;
				int markerColEndTmp =
					(field.Position + field.Length - 1) % this.totalCols;
				// Position 161 with 80 columns gives row 3. The end row uses the field's last
				// cell.
				int markerRowTmp = (field.Position - 1) / this.totalCols + 1;
				int markerRowEndTmp =
					(field.Position + field.Length - 1 - 1) / this.totalCols
						+ 1;
				if (markerRowTmp >= beginRowSetting
					&& markerRowEndTmp <= endRowSetting
					&& markerColTmp >= beginColumnSetting
					&& markerColEndTmp <= endColumnSetting)
					return i;
			}
		}
		return 0;
	}

	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Every property whose name appears in childrenKeys gets parentKey as its parent, and all
	 * other properties are left as they are.
	 */
	private static void setParent(
		Vector properties,
		String parentKey,
		String[] childrenKeys) {
		Vector v = new Vector();
		for (int i = 0; i < childrenKeys.length; i++)
			v.add(childrenKeys[i]);
		Enumeration e = properties.elements();
		while (e.hasMoreElements()) {
			HCustomProperty c = (HCustomProperty) e.nextElement();
			if (v.contains(c.getName()))
				c.setParent(parentKey);
		}
	}
}
