package com.ibm.hats.transform.components;

import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;
import java.util.Properties;
import java.util.Vector;

public class SubfileComponent extends Component {

	public static class CField {

		public HsrAttributes Attribute=null;
		public int Position = 0;
		public int Length = 0;
		public int UnpFieldNumber = 0;
		public boolean IsHighIntensity = false;
		public String TextColorInfo = "";
		public String BackColorInfo = "";
		public String TextContent = "";
		public boolean IsProtected = true;
		public boolean IsDisplay = true;
	}
	protected IScreenFieldList fieldList;
	protected int numRows;
	protected int numCols;	
	protected int startRow;
	protected int startCol;
	protected int endRow;
	protected int endCol;
	protected Properties settings = new Properties();
	protected SubfileComponentElement hostComponentData;
	private int actionLength = 2;	
	
	
	//Settings properties
	public String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";
	public String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";
	public String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";
	public String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";
	public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";
	public String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";
	
	
	//Leading token type
	public String LEADINGTOKEN_EITHER = "EITHER";

	
	// Index of the first high-intensity field from start whose predecessor lies before end, or 0
	private int scanForAttribute(int start, int end) {
		int index = start;
		Object placeholder = null;
		CField field = (CField) fields.elementAt(index);
		
		for (int j = start; field.Position < end && j < fields.size(); j++) {
			field = (CField) fields.elementAt(j);

			if (field.Attribute.isHighIntensity())
				return j;
		}

		return 0;
	}

	// Like scanForAttribute, but the field must also be protected
	private int scanForAttributeEnhanced(int start, int end) {
		int index = start;
		Object placeholder = null;

		CField field = (CField) fields.elementAt(index);
		
		for (int j = start; field.Position < end && j < fields.size(); j++) {
			field = (CField) fields.elementAt(j);

			if (field.Attribute.isHighIntensity() && field.Attribute.isProtected())
				return j;
		}

		return 0;
	}

	// Index of the next input field that can hold an action, or 0
	private int scanForInput(int start, int end) {
		int index = start;
		Object placeholder = null;
		int isInput;
		int minLength = 0;

		CField field = (CField) fields.elementAt(index);
		isInput = ((field.Attribute.isHighIntensity()) || (field.Attribute
				.isProtected()) ? 0 : 1);

		// Input fields must be at least three long, or as long as the longest action when that is
		// more: actionLength 2 gives 3, and 5 gives 5.
		minLength = (this.actionLength <= 3) ? 3 : this.actionLength;

		int k;
		for (k = start; k < fields.size() && (field.Position) < end; k++) {
			field = (CField) fields.elementAt(k);
			isInput = ((field.Attribute.isHighIntensity()) || (field.Attribute
					.isProtected()) ? 0 : 1);
			if ((isInput != 0 || !field.IsProtected)
					&& isFitActonInputCondition(field, minLength))
				return k;
		}

		if ((isInput == 0 && field.IsProtected)
				|| (!isFitActonInputCondition(field, minLength)))
			return 0;
		else
			return k;
	}

	private int scanForInput2(int start, int end) {
		int index = start;
		Object placeholder = null;

		int isInput;
		CField field = (CField) fields.elementAt(index);
		isInput = ((field.Attribute.isHighIntensity()) || (field.Attribute
				.isProtected()) ? 0 : 1);
		int k;
		for (k = start; k < fields.size() && isInput == 0 && (field.Position) < end; k++) {
			field = (CField) fields.elementAt(k);
			isInput = ((field.Attribute.isHighIntensity()) || (field.Attribute
					.isProtected()) ? 0 : 1);
			isFitActonInputCondition(field, 3);
			if (isInput != 0 || !field.IsProtected)
				return k;
		}

		isFitActonInputCondition(field, 3);
		if ((isInput == 0 && field.IsProtected))
			return 0;
		else
			return k;
	}

	public Vector getFieldVector() {

		Object placeholder1 = null;
		Object placeholder2 = null;

		int i;

		Vector v = new Vector();
		HsrScreenField field;
		field = fieldList.getFirstField();
		CField cField = new CField();

		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };

		for (i = 0; i < fieldList.getFieldCount(); i++) {
			cField = new CField();
			if (i == 0)
				field = fieldList.getFirstField();
			else
				field = fieldList.getNextField(field);
			cField.Length = field.getLength();
			cField.Attribute = field.getFieldAttributes();
			cField.Position = field.getStartPosition();
			cField.IsHighIntensity = field.getFieldAttributes()
					.isHighIntensity();
			cField.UnpFieldNumber = -1;
			cField.TextContent = field.getFieldString();
			cField.IsProtected = field.getFieldAttributes().isProtected();
			cField.IsDisplay = field.getFieldAttributes().isDisplay();
			int len = field.getLength();

			// spare is allocated but never filled or read.
			char spare[] = new char[len + 1];
			char backColors[] = new char[len];
			char textColors[] = new char[len];
			// A failure partway through leaves the remaining colour slots as '\0'; the field is
			// still added.
			try {
				for (int j = 0; j < len; j++) {
					// Text colour is the low four bits of the foreground colour at each 1-based
					// offset in the field.
					textColors[j] = hexDigits[(field.getFieldAttributes()
							.getForegroundColor(j + 1)) & 0x0f];
					// Every background slot takes the foreground colour of the field's first
					// position, not a background value.
					backColors[j] = hexDigits[field.getFieldAttributes()
							.getForegroundColor(1)];
				}
			} catch (Exception e) {
			}
			// An empty field gets a single '0' so both colour strings are never empty.
			if (len == 0) {
				backColors = new char[1];
				textColors = new char[1];
				backColors[0] = '0';
				textColors[0] = '0';
			}

			cField.TextColorInfo = new String(textColors);
			cField.BackColorInfo = new String(backColors);
			v.addElement(cField);
		}
		return v;

	}

	Vector fields = new Vector();
	int targetPos;
	int screenSize = 1920;
	int currentPointer;
	int lastActionField;
	int firstInputField;
	int lastInputField;
	int itemInputField;

	int moreEndMarker;
	int moreEndMarkerPos;
	int lastColumnHeader;
	int rowCount;
	int itemInput1;
	int itemInput2;
	int itemRowCount;
	int screenColumns;
	int i;
	int ii;
	boolean nameOnlyScreen;
	CField field1;
	CField field2;
	int columnWidth;
	int inputColumnCount;
	int inputRowCount;
	int[] inputRowLocArray = null;
	int lastBoldHeader = 0;
	CField field;
	int columnCount;
	int screenPos;
	char[] myPS = null;
	boolean badDocScreen;
	int firstColumnHeader;
	int firstColumnItem;
	int columnRowCount;
	int xtraColumnStart;
	int[] columnLocArray;
	int itemColCount;
	boolean nameDescScreen;
	int[] separatorLocArray;
	int startHeaderRow;
	int startBodyRow;
	int endBodyRow;
	int moreMarkerRow;
	int endHeaderRowAdjusted;
	int endRowRB;
	int endColRB;
	int totalCols;
	int firstActionPos = 0;
	int firstActionField;
	int lastActionPos = 0;
	int firstActionRow = 0;
	int lastActionRow = 0;
	int firstBoldHeader = 0;
	protected boolean subfilePass2EnableMultiRowSupport = false;
	Vector multiRowIndexVector = new Vector();

	private boolean findRowsAndColumns() {

		int temp2 = 0;
		int temp3 = 0;

		this.fields = getFieldVector();

		// Example: endRowRB 23, numCols 80 and endColRB 80 give 23 * 79 + 80 = 1897.
		this.targetPos = this.endRowRB * (this.numCols - 1) + this.endColRB;
		this.currentPointer = this.lastActionField + 1;

		// Only fields in the top half, plus one extra row of totalCols, are checked here; with
		// screenSize 1920 that is below 960 + totalCols. Any such field whose trimmed text starts
		// with "?" makes the screen fail.
		while (this.currentPointer < fields.size()
				&& (((CField) fields.elementAt(this.currentPointer)).Position < (this.screenSize / 2)
						+ this.totalCols)) {
			if (((CField) fields.elementAt(this.currentPointer)).TextContent
					.trim().startsWith("?"))
				return false;
			this.currentPointer++;
		}

		if (this.currentPointer == this.fields.size()) {
			this.firstInputField = 0;
			return false;
		}

		this.moreEndMarker = scanForAttribute(this.currentPointer,
				this.targetPos);

		if (this.moreEndMarker == 0) {
			return false;
		} else {
			// Bright fields longer than 40 are skipped as the marker, so a long bright line is not
			// taken for the end marker.
			while ((((CField) fields.elementAt(this.moreEndMarker)).Length > 40)
					&& (this.moreEndMarker + 1) < fields.size()) {
				this.currentPointer = this.moreEndMarker + 1;
				this.moreEndMarker = scanForAttribute(this.currentPointer,
						this.targetPos);
			}
			this.targetPos = ((CField) fields.elementAt(this.moreEndMarker)).Position;
		}

		// A one-character marker field makes the screen fail.
		if (((CField) fields.elementAt(this.moreEndMarker)).Length == 1)
			return false;

		this.moreEndMarkerPos = this.targetPos;

		// Row numbers stored in these fields are the scanForRow result plus one.
		this.moreMarkerRow = scanForRow(this.moreEndMarker) + 1;

		if (this.lastActionField < this.lastColumnHeader) {
			this.currentPointer = this.lastColumnHeader + 1;
		} else {
			this.currentPointer = this.lastActionField + 1;
		}

		this.currentPointer = scanForInput(this.currentPointer, this.targetPos);
		// Post-increment: firstInputField keeps the found index and the next scan starts one field
		// later.
		this.firstInputField = this.currentPointer++;
		this.lastInputField = scanForInput(this.currentPointer, this.targetPos);

		if (this.firstInputField == 0) {
			return false;
		} else {
			if (this.lastInputField == 0) {
				rowCount = 0;
				int row = scanForRow(this.firstInputField);
				this.startBodyRow = row + 1;
				this.endBodyRow = row + 1;

			} else {
				// Two inputs two fields apart are treated as item inputs (for example an option
				// field and its neighbour) and are kept out of the body rows; a second pair on the
				// same row becomes itemInput2.
				if (this.firstInputField == this.lastInputField - 2) {
					this.itemInputField = ((CField) this.fields
							.elementAt(this.firstInputField)).Position;
					this.itemInput1 = this.lastInputField;
					this.firstInputField = scanForInput(
							this.lastInputField + 1, this.targetPos);

					if ((this.firstInputField == (this.lastInputField + 2))
							&& scanForRow(this.firstInputField) == scanForRow(this.lastInputField)) {
						this.itemInput2 = this.firstInputField;
						this.firstInputField = scanForInput(
								this.firstInputField + 1, this.targetPos);
					}

					this.lastInputField = scanForInput(
							this.firstInputField + 1, this.targetPos);

					this.currentPointer = this.firstInputField + 1;
				}

				// Walks forward so that lastInputField ends on the last qualifying input before
				// the marker.
				while (this.currentPointer != 0) {
					this.lastInputField = this.currentPointer;
					this.currentPointer++;

					this.currentPointer = scanForInput(this.currentPointer,
							this.targetPos);
				}

				if (this.itemInput2 != 0)
					this.itemRowCount = 2;
				else
					this.itemRowCount = 1;

				this.targetPos = this.moreEndMarkerPos;
				this.i = this.firstInputField;
				int row = scanForRow(this.i);
				this.ii = scanForInput(this.i + 1,
						this.targetPos);

				// A second input on the same row as the first marks a name-only screen;
				// columnWidth grows by the spacing between the two inputs.
				if (row == scanForRow(this.ii)) {
					this.nameOnlyScreen = true;
					this.field1 = (CField) fields.elementAt(this.i);
					this.field2 = (CField) fields.elementAt(this.ii);
					this.columnWidth = this.columnWidth
							+ (this.field2.Position - this.field1.Position);
					
					while (scanForRow(this.ii) == row) {
						this.inputColumnCount++;
						this.ii++;

						this.ii = scanForInput(this.ii,
								this.targetPos);
					}

					this.ii = this.firstInputField;

					while (this.ii != 0) {
						this.inputRowCount++;

						this.ii = scanForInput(
								this.ii + 1, this.targetPos);
					}
					this.inputRowLocArray = new int[this.inputRowCount];

					this.i = 0;
					this.ii = this.firstInputField;

					while (this.ii != 0) {
						this.inputRowLocArray[this.i] = this.ii;

						this.ii = scanForInput(
								this.ii + 1, this.targetPos);

						this.i++;
					}
				}

				int temp4 = scanForRow(this.firstInputField);
				
				int temp5;
				// The marker row counts as a body row only when IsMoreMarkerRowAlsoSubfileBodyRow
				// says so; otherwise the body ends one row above it.
				if(this.IsMoreMarkerRowAlsoSubfileBodyRow()){
					temp5 = this.moreMarkerRow - 1;
				}
				else{
					temp5 = this.moreMarkerRow - 2;
				}
				
				// Example: first input on row 5, marker row 20 and not a body row: temp5 is 18,
				// rowCount is 13, and the body rows are 6 to 19.
				this.rowCount = temp5 - temp4;
				this.startBodyRow = temp4 + 1;
				this.endBodyRow = temp5 + 1;
			}
		}

		if (this.lastActionField == 0)
			this.currentPointer = this.lastBoldHeader;
		else
			this.currentPointer = this.lastActionField;
		this.currentPointer = scanForAttribute(this.currentPointer + 1,
				this.targetPos);
		this.field = (CField) fields.elementAt(this.currentPointer);
		int temp = scanForRow(this.currentPointer);
		this.startHeaderRow = temp + 1;
		int temp7 = this.currentPointer;

		// The search is bounded at position 960 (16 * 60); temp7 ends on the last bright,
		// protected field before that point.
		while (scanForAttributeEnhanced(temp7 + 1, 16 * 60) != 0) {
			temp7 = scanForAttributeEnhanced(temp7 + 1, 16 * 60);
		}

		// If the header reaches into the inputs, the header ends on the row of the first input
		// instead of one row past the last header field.
		if (temp7 >= this.firstInputField) {
			int temp8 = scanForRow(this.firstInputField);
			this.endHeaderRowAdjusted = temp8;
		} else {
			int temp9 = scanForRow(temp7);
			this.endHeaderRowAdjusted = temp9 + 1;
		}

		multiRowIndexVector = new Vector();
		Reference ref = new Reference(this.endHeaderRowAdjusted, 1);
		if (subfilePass2EnableMultiRowSupport) {
			ref = this.RowPatternExtract(hostScreen,
					this.endHeaderRowAdjusted, this.startCol,
					this.moreMarkerRow, this.endCol, 5);
		}
		// A row pattern that spans more than one row makes the screen fail; with multi-row support
		// off, the span is always 1.
		if (ref.getSpan() > 1) {
			return false;
		}

		// The headers must not start below the body.
		if (this.startHeaderRow > this.startBodyRow)
			return false;

		// A header field longer than half a row is split into columns at runs of spaces inside it,
		// and then by any other bright fields on the header row.
		if (this.field.Length > (this.screenColumns / 2)) {
			this.columnCount = 0;
			this.screenPos = this.field.Position;
			while (this.screenPos < (this.field.Position + this.field.Length)) {
				while (myPS[this.screenPos] != ' ')
					this.screenPos++;
				while (myPS[this.screenPos] == ' ')
					this.screenPos++;
				if (myPS[this.screenPos - 1] != ' ') {
					while (myPS[this.screenPos] != ' ')
						this.screenPos++;
					while (myPS[this.screenPos] == ' ')
						this.screenPos++;
				}
				if (this.screenPos < (this.field.Position + this.field.Length)) {
					this.columnCount++;
					// separatorLocArray is filled from index 1; index 0 is left unset.
					this.separatorLocArray[this.columnCount] = this.screenPos;
				}
			}

			temp2 = scanForAttribute(this.currentPointer + 1, this.targetPos);

			CField cField = (CField) fields.elementAt(temp2);


			temp3 = scanForRow(temp2) + 1;
			while (temp3 == this.startHeaderRow) {
				this.columnCount++;
				this.separatorLocArray[this.columnCount] = cField.Position;
				temp2 = scanForAttribute(temp2 + 1, this.targetPos);

				cField = (CField) fields.elementAt(temp2);

				temp3 = scanForRow(temp2) + 1;
			}

			this.badDocScreen = true;
		} else {
			if (this.firstInputField != 0) {
				this.targetPos = ((CField) fields.elementAt(this.firstInputField)).Position;
				this.firstColumnHeader = this.currentPointer;
				this.firstColumnItem = this.currentPointer;
				while (this.currentPointer != 0) {
					this.lastColumnHeader = this.currentPointer;
					this.currentPointer = scanForAttribute(
							this.currentPointer + 1, this.targetPos);
				}

				int row = scanForRow(this.lastColumnHeader);

				// The first and last header fields on different rows mean a two-row heading;
				// firstColumnHeader is moved forward to the row of the last header.
				if (scanForRow(this.firstColumnItem) != row) {
					this.columnRowCount = 2;
					this.xtraColumnStart = this.firstColumnHeader;

					while (scanForRow(this.firstColumnHeader) != row)
						this.firstColumnHeader = scanForAttribute(
								this.firstColumnHeader + 1, this.targetPos);
				} else {
					this.columnRowCount = 1;
				}

				this.firstColumnHeader = scanForAttribute(
						this.firstColumnHeader + 1, this.targetPos);
				this.currentPointer = this.firstColumnHeader;

				this.columnCount = 0;
				int temp6 = ((CField) fields.elementAt(this.currentPointer)).Position;

				this.separatorLocArray[this.columnCount + 1] = temp6;

				while (this.currentPointer != 0) {

					this.columnCount++;

					this.currentPointer = scanForAttribute(
							this.currentPointer + 1, this.targetPos);

					if (this.currentPointer == 0)
						break;

					temp6 = ((CField) fields.elementAt(this.currentPointer)).Position;

					this.separatorLocArray[this.columnCount + 1] = temp6;

				}

				this.columnLocArray = new int[this.columnCount];
				this.ii = this.firstColumnHeader;
				this.i = 0;
				while (this.ii != 0) {
					this.field = (CField) fields.elementAt(this.ii);
					// Position modulo screenColumns gives the column within the row.
					this.columnLocArray[this.i++] = (this.field.Position)
							% this.screenColumns;

					this.ii = scanForAttribute(
							this.ii + 1, this.targetPos);
				}

				// The first column start is moved two places to the right.
				if (this.firstColumnHeader != 0)
					this.columnLocArray[0] += 2;

				// With a single input column the layout is forced to two columns of name and
				// description.
				if (this.inputColumnCount == 1) {
					this.itemColCount = 2;
					this.columnCount = 2;
					this.nameDescScreen = true;
				}

				return true;
			} else
				return true;
		}
		return true;

	}

	private boolean findSubfileActions(int mode) {
		int actionCount = 0;

		boolean actionFound = false;

		this.firstActionPos = 0;
		this.firstActionField = 0;
		this.lastActionPos = 0;
		this.firstActionRow = 0;
		this.lastActionRow = 0;
		this.screenPos = 0;
		this.currentPointer = 0;

		// myPS is one slot longer than the screen and the text is copied in at offset 1, so a
		// screen position can index it directly; slot 0 is never filled from the screen.
		this.myPS = new char[((this.numRows * this.numCols) + 1)];

		this.fields = getFieldVector();
		actionCount = 0;
		char[] chars = new char[this.numRows * this.numCols];

		try {

			hostScreen.getScreenText(chars, this.numRows * this.numCols);
			System.arraycopy(chars, 0, this.myPS, 1, this.numRows * this.numCols);

			Properties prop = new Properties();

			SubfileActionComponent recognizer = new SubfileActionComponent(
					hostScreen);

			// Mode 1 uses fixed recognizer options, "=" as the delimiter and at least one option;
			// any other mode reads each option from settings with a default.
			if (mode == 1) {
				
				prop.setProperty("subfilePass2LeadingTokenType",
						this.LEADINGTOKEN_EITHER);
				prop.setProperty("subfilePass2TokensForDelimiter",
						"=");
				prop.setProperty("subfilePass2ReqValueBeforeLeadingToken",
						" ");
				prop.setProperty("subfilePass2MinimumReqOptions",
						"1");
				prop.setProperty("subfilePass2FieldSeparated",
						"false");

			} else {

				prop.setProperty(
						"subfilePass2LeadingTokenType",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE,
								"EITHER"));
				prop.setProperty(
						"subfilePass2TokensForDelimiter",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER,
								"="));
				prop.setProperty(
						"subfilePass2ReqValueBeforeLeadingToken",
						CommonScreenFunctions
								.getSettingProperty_String(
										this.settings,
										this.PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN,
										" "));

				prop.setProperty(
						"subfilePass2MinimumReqOptions",
						CommonScreenFunctions
								.getSettingProperty_String(
										this.settings,
										this.PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS,
										"1"));
				prop.setProperty(
						"subfilePass2FieldSeparated",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED,
								"false"));

				prop.setProperty(
						"subfilePass2MustCheckColor",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR,
								"false"));

				prop.setProperty(
						"subfilePass2MustCheckHighIntensity",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY,
								"false"));

				prop.setProperty(
						"subfilePass2MustBeColors",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS, ""));

				prop.setProperty(
						"subfilePass2MustBeHighIntensity",
						CommonScreenFunctions.getSettingProperty_String(
								this.settings,
								this.PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY,
								"true"));
			}
			// Only the upper part of the region is searched: startRow 1 and endRow 24 give (1 +
			// 24) / 2 + 1 = 13 as the last row.
			SubfileActionComponentElement[] elems = recognizer.recognize(
					hostScreen, this.startRow, this.startCol,
					(this.startRow + this.endRow) / 2 + 1, this.endCol, prop);

			// With no elements, or when recognition throws, actionCount stays 0 and the action
			// fields keep the zeros set above.
			if (elems != null) {
				actionCount = elems.length;
				this.firstActionPos = elems[0].getFieldStartPos();

				this.firstActionField = this.fieldList.getIndex(this.fieldList
						.findField(this.firstActionPos));

				this.lastActionPos = elems[actionCount - 1].getFieldStartPos();
				this.lastActionField = this.fieldList
						.getIndex(this.fieldList
								.findField(this.lastActionPos));

				this.hostComponentData.setActions(elems);
			}
		} catch (Exception e) {

		}

		if (actionCount > 0) {
			actionFound = true;
		}
		
		
		// Mode 1 leaves firstActionRow one lower than the other modes, which add one to both rows.
		if (mode == 1) {
			
			this.firstActionRow = scanForRow(this.firstActionField);
			this.lastActionRow = scanForRow(this.lastActionField)+1;
		
		} else {
			
			this.firstActionRow = scanForRow(this.firstActionField) + 1;
			this.lastActionRow = scanForRow(this.lastActionField) + 1;
		
		}

		// scanForInput reads actionLength for its minimum field length, so scans made before this
		// call use the previous value, which starts at 2.
		this.actionLength = this.hostComponentData.getMaximumActionLength();
		return actionFound;
	}

	private void findBoldLabels() {
		this.currentPointer = 0;

		// With no actions the bold search stops at half of myPS: 24 x 80 + 1 = 1921 gives 960.
		if (this.firstActionPos == 0)
			this.targetPos = this.myPS.length / 2;
		else
			this.targetPos = firstActionPos;

		this.firstBoldHeader = scanForAttribute(this.currentPointer,
				this.targetPos);
		this.currentPointer = this.firstBoldHeader + 1;
		this.lastBoldHeader = scanForAttribute(this.currentPointer,
				this.targetPos);

		if (this.lastBoldHeader != 0) {
			this.currentPointer = this.lastBoldHeader;

			this.field1 = (CField) fields.elementAt(this.currentPointer);
			this.field2 = (CField) fields
					.elementAt(this.currentPointer + 1);

			// Advances while the next field starts before screenPos, then steps back one so field
			// is the last one before it.
			while (field2.Position < this.screenPos) {
				this.field1 = this.field2;
				this.currentPointer++;
				this.field2 = (CField) fields
						.elementAt(this.currentPointer);
			}

			this.currentPointer--;
			this.field = (CField) fields.elementAt(this.currentPointer);

			// The field found is kept as the last bold header only if it lies before targetPos and
			// is bright.
			if (field.Position < this.targetPos
					&& field.Attribute.isHighIntensity())
				this.lastBoldHeader = this.currentPointer;
		} else
			this.lastBoldHeader = this.firstBoldHeader;

		// With screenSize 1920 the input scan from the marker stops at 1760, four 40-column rows
		// from the end.
		this.targetPos = screenSize - (4 * 40);
		this.currentPointer = this.moreEndMarker;
		this.currentPointer = scanForInput(this.currentPointer,
				this.targetPos);
	}

}
