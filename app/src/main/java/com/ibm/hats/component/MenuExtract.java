/*
 * Finds function-key options such as "F3=Exit" inside a rectangular region of a host screen and
 * returns them as component elements. recognize stores the region and settings, records the cursor
 * position and calls matchPattern. matchPattern first copies every field's text into eTextPlane
 * through setTextPlane, then scans the region row by row, either by character pattern or by a
 * configured leading token, and turns each hit's key and caption into a ComponentElement in
 * hostComponentData. getOutputString and getOutputXML render those elements as text lines or XML,
 * and run recognize first when no data exists yet. findFocusField shares startCheckField,
 * focusField and fieldLength with matchPattern, so lookups made in screen order resume from the
 * last matched field.
 */
package com.ibm.hats.component;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The MenuExtract class finds function keys and their captions.
 */
public class MenuExtract extends ComponentExtract {
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";
	private final static String CLASSNAME = "com.ibm.hats.component.MenuExtract";

	/**
	 * Width of the selected region in columns, counting both end columns, so columns 1 to 80 give
	 * 80.
	 */
	int wWidth;

	/**
	 * Height of the selected region in rows, counting both end rows.
	 */
	int hHeight;

	/**
	 * 1-based column of the region's left edge, used both as a screen column and as an eTextPlane
	 * column index.
	 */
	int xPosition;

	/**
	 * 1-based row of the region's top edge, used as a screen row and as an eTextPlane row index.
	 */
	int yPosition;

	StringBuffer screen;

	StringBuffer actionNumber;

	StringBuffer caption;

	/**
	 * Copy of the screen text indexed [row][column] from 1, with a one-cell blank border so the
	 * pattern scan can read the previous character and the next three without leaving the array.
	 */
	char[][] eTextPlane;

	/**
	 * Field that contains the most recently matched option, set by findFocusField and left
	 * unchanged when no field covers the position.
	 */
	HostScreenField focusField;

	/**
	 * Field where findFocusField starts its forward walk, reset to the first field by each
	 * recognize call.
	 */
	HostScreenField startCheckField;

	/**
	 * Length of focusField, used by the column scan to jump past the option just recorded.
	 */
	int fieldLength;

	@SuppressWarnings("unused")
	int count = 0;
	/**
	 * Custom separators taken from the "delimiter" setting, split on '|'.
	 */
	private Vector delimiters = new Vector();
	/**
	 * This flag determines if function keys appear on the menu in reverse order.
	 */
	public boolean isBidiReversedMenu = false;

	public MenuExtract() {
	}

	/**
	 * Stores the region and settings in fields, builds a fresh element pool, then fills it through
	 * matchPattern and returns it; the output methods and matchPattern read the fields set here.
	 */
	public ComponentElementPool recognize(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol, String label,
			Properties settings) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "recognize");
		}
		
		setHostScreen(hostScreen);

		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow = endRow;
		this.endCol = endCol;
		this.label = label;
		this.settings = settings;

		// A new pool per call, so results from an earlier recognize are not carried over.
		hostComponentData = new com.ibm.hats.common.ComponentElementPool(hostScreen);
		hostComponentData.setLabel(label);
		hostComponentData.setRowSize(numRows);
		hostComponentData.setColSize(numCols);

		// gets the focus position
		int cursorfocus = hostScreen.GetCursorPos();
		int fieldfocus = hostScreen.fieldLookup(cursorfocus);

		HostScreenField field = hostScreen.getFieldList().getField(fieldfocus);

		int fstart = field.GetStart();
		int flen = field.GetLength();

		// Offset of the cursor inside its field and the characters left from there; cursor 170 in
		// a field starting at 165 with length 20 gives 5 and 15.
		int cpoint = cursorfocus - fstart;
		int lenpoint = flen - cpoint;

		// sets the hostcomponentdata cursorpos and focus field length
		hostComponentData.setCursorPos("" + cursorfocus);
		hostComponentData.setFocusFieldLength("" + lenpoint);

		// creates the wWidth, hHeight, xPos and yPos
		wWidth = endCol - startCol + 1;
		hHeight = endRow - startRow + 1;

		xPosition = startCol;
		yPosition = startRow;

		// Two extra rows and columns form the blank border; real text sits at indexes 1..numRows
		// and 1..numCols.
		eTextPlane = new char[numRows + 2][numCols + 2];

		// sets the first field to check for focus
		startCheckField = fieldList.GetFirstField();

		// With the default " " one delimiter, a space, is used; " - |:" yields " - " and ":".
		String sDelimiters = CommonFunctions.getSettingProperty_String(settings, "delimiter", " ");
		StringTokenizer st = new StringTokenizer(sDelimiters,"|");
		while(st.hasMoreTokens()){
			delimiters.add(st.nextToken());
		}
		
		// An empty value selects the character-pattern scan in matchPattern; any other value is
		// searched for literally in each row.
		reqValueBeforeLeadingToken = CommonFunctions.getSettingProperty_String(settings, PROPERTY_VALUE_BEFORE_LEADING_TOKEN, "F");

		minimumRequiredOptions = CommonFunctions.getSettingProperty_int(settings, PROPERTY_MINIMUM_REQ_OPTIONS, 1);

		// A failure is only logged, so whatever elements were added before it stay in the pool.
		try {
			matchPattern();
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "recognize", 1, e);
		}

		// if the number of detected options is smaller than the minimum, forget the template (clear out findings)
		if ((hostComponentData.getComponentElements().size() < minimumRequiredOptions)
				&& (hostComponentData.getElementsMatrix().size() < minimumRequiredOptions)) {
			// With a minimum of 3 and two options found, both lists are emptied and the caller
			// gets a pool with no elements.
			hostComponentData.clearComponentElements();
			hostComponentData.clearElementsMatrix();
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "recognize");
		}

		return hostComponentData;
	}

	/**
	 * Returns one line per recognized option, each ending in a newline, or an empty string when
	 * none were found.
	 */
	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);

		if (hostComponentData == null){
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);
		}

		Vector v = hostComponentData.getComponentElements();
		int vsize = v.size();

		for (int i = 0; i < vsize; i++) {

			ComponentElement cpe = (ComponentElement) v.elementAt(i);

			// A caption is masked with '*' only when its element is not marked for display and
			// pwProtect is set.
			String line = convertToHidden(cpe.getCaptionString(), "*", (!cpe.getIsDisplay() && pwProtect));
			optString.append(line +"\n");
		}

		return optString.toString();
	}

	/**
	* Returns the XML for the function keys found, each with its code and caption.
	*/
	public String getOutputXML(String sname) {
		// Returns null instead of throwing if building the XML fails.
		try{
			StringBuffer optXML = new StringBuffer(1024);
			
			if (hostComponentData == null)
				hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

			Vector v = hostComponentData.getComponentElements();
			
			int vsize = v.size();
			
			String commandCheck ="";
			String commandCode ="";
			String captionString = "";
			// Layout is a declaration, then xml_host_components wrapping one xml_function_keys
			// element named sname, with one xml_function_key per option.
			optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			optXML.append("<xml_host_components>");
			optXML.append("<xml_function_keys name=\""+ xmlEscape(sname) +"\" >");
			for (int i = 0; i < vsize; i++) {
				
				ComponentElement eComponentElement = (ComponentElement) v.elementAt(i);
				
				captionString = eComponentElement.getCaptionString();
				int	seperationPos =-1;
				int	slength = captionString.length();
				
				for (int j = 0; j < slength; j++ ) {
					char seperation = captionString.charAt(j);
					// The caption is split at the first '=', ':', ',' or '-'; with none, the whole
					// caption is kept.
					if(seperation == '=' || seperation ==':' || seperation ==',' || seperation == '-'){ 
						seperationPos =j;
						break;
					}
				}

				@SuppressWarnings("unused")
				String fkeyName = captionString.substring(0,Math.max(seperationPos, 0));					
				// Caption text after the first separator; "F3=Exit" gives "Exit", and a caption
				// with no separator is kept whole because the position stays -1.
				String fkeyCaption = captionString.substring(seperationPos+1);				
				commandCheck=eComponentElement.getFunctionCommand();
					
				// Elements with an empty command produce no XML.
				if ( !"".equals(commandCheck)) {
						
					// For "[pf12]" the text between the first 'f' and ']' is "12", giving
					// component "12" and code "PF12".
					if (commandCheck.indexOf("pf") != -1 ){
						commandCheck = commandCheck.substring(commandCheck.indexOf("f")+1, commandCheck.indexOf("]"));
						commandCode ="PF"+commandCheck;
					}
					else if (commandCheck.indexOf("f") != -1 ){
						commandCheck = commandCheck.substring(commandCheck.indexOf("f")+1, commandCheck.indexOf("]"));
						commandCode ="F"+commandCheck;
					}
					else if("[enter]".equals(commandCheck)) {
						// Enter and Clear have no number in their command, so fixed component
						// values are written instead.
						commandCheck = "26";
						commandCode = "Enter";
					}
					else if("[clear]".equals(commandCheck)){
						commandCheck = "25";
						commandCode = "CLEAR";
					}
	
					optXML.append("<xml_function_key component=\""+ xmlEscape(commandCheck) +"\" >");		
					optXML.append("<xml_fk_code>"+ xmlEscape(commandCode) +"</xml_fk_code>");
					optXML.append("<xml_fk_caption>"+ xmlEscape(fkeyCaption) +"</xml_fk_caption>");
					optXML.append("</xml_function_key>");
				}
			}				
				
			optXML.append("</xml_function_keys>");
			optXML.append("</xml_host_components>");
	
			return optXML.toString();
			
		}catch(Exception e){
			Ras.logExceptionMessage("com.ibm.hats.component.MenuExtract", "getOutputXML", 2, e);
			return null;
		}
	}

	/**
	 * Walks the field list from startCheckField to its end and records the field covering screen
	 * position focusPos, along with its length.
	 */
	private void findFocusField(int focusPos) {

		HostScreenField eField = startCheckField;
		int pos = 0;
		int tr = 0;
		int tc = 0;
		int len = 0;
		@SuppressWarnings("unused")
		int len2 = 0;
		while (eField != null) {
			try {
				pos = eField.GetStart();
				len = eField.GetLength();

				// A field covers positions pos to pos+len-1; start 165 with length 20 matches any
				// focusPos from 165 to 184.
				if (pos <= focusPos && pos > focusPos - len) {
					focusField = eField;
					fieldLength = len;
					// The walk does not stop at a match, so the last covering field wins, and the
					// next search starts from it.
					startCheckField = eField;
					count++;
				}

			} catch (Exception e) {
				Ras.logExceptionMessage("com.ibm.hats.component.MenuExtract", "findFocusField", 3, e);
			}

			eField = fieldList.GetNextField(eField);
		}

	}

	/**
	 * Rebuilds eTextPlane from the field list: blanks first, then each field's characters at their
	 * row and column.
	 */
	private void setTextPlane() {
		int i, j;

		// Blanking the whole array, border included, gives uncovered cells and the border the ' '
		// that the pattern scan expects before a key.
		for (i = 0; i < numRows + 2; i++)
			for (j = 0; j < numCols + 2; j++) {

				eTextPlane[i][j] = ' ';
			}

		HostScreenField eField = fieldList.GetFirstField();
		int pos = 0;
		int tr = 0;
		int tc = 0;
		int len = 0;

		while (eField != null) {

			try {
				pos = eField.GetStart();

				// Sized to the whole screen because one field's text can run across several rows.
				char buffer[] = new char[numRows * numCols];
				len = eField.GetString(buffer, numRows * numCols);
				processShifts(buffer);

				for (int k = 0; k < len; k++) {
					// Linear positions start at 1, so with 80 columns position 81 maps to row 2,
					// column 1.
					tr = (pos - 1 + k) / numCols + 1;
					tc = (pos - 1 + k) % numCols + 1;
					eTextPlane[tr][tc] = buffer[k];
				}

			} catch (Exception e) {
				Ras.logExceptionMessage("com.ibm.hats.component.MenuExtract", "setTextPlane", 4, e);
			}
			eField = fieldList.GetNextField(eField);
		}
	} // setTextPlane()

	/**
	 * Fills hostComponentData from the selected region; exceptions are logged and end the scan,
	 * keeping elements already added.
	 */
	private void matchPattern() {

		// Must run first, because the column scan reads eTextPlane.
		setTextPlane();

		try {
			// Removes elements from any earlier scan so results are not doubled.
			hostComponentData.clearComponentElements();
			if (reqValueBeforeLeadingToken.compareTo("") == 0) {

				for (int i = yPosition; i < yPosition + hHeight; i++) {

					// Bring the lines from the screen one by one along the selection.
					int ndx = (i - 1) * numCols + xPosition;

					char tempBuffer[] = new char[wWidth];

					// Row i starts at linear position (i-1)*numCols+1, so with 80 columns row 3,
					// column 5 is 165.
					hostScreen.GetString(tempBuffer, tempBuffer.length, ndx, wWidth);
					processShifts(tempBuffer);
					String checkline = new String(tempBuffer, 0, wWidth);

					// Converts the offset of " enter" within the row into a column, so j equals it
					// at the space before the word; when absent the value is xPosition-1, which j
					// never reaches.
					int checkEnter = checkline.toLowerCase().indexOf(" enter") + xPosition;
					int checkClear = checkline.toLowerCase().indexOf(" clear") + xPosition;

					// Stops two columns short so the reads up to j+3 stay inside the region plus
					// the border column.
					for (int j = xPosition; j < xPosition + wWidth - 2; j++) {

						char focusChar = eTextPlane[i][j];
						char previousChar = (eTextPlane[i][j - 1]);
						char nextChar = eTextPlane[i][j + 1];
						char secondNextChar = eTextPlane[i][j + 2];
						char thirdNextChar = eTextPlane[i][j + 3];

						// Matches "PF" or "F" followed by a digit and preceded by a blank, or the
						// blank before "enter" or "clear", in upper or lower case.
						if ((((focusChar == 'P') || (focusChar == 'p')) && (previousChar == ' ') && ((nextChar == 'F') || (nextChar == 'f')) && ((secondNextChar == '0')
								|| (secondNextChar == '1') || (secondNextChar == '2') || (secondNextChar == '3') || (secondNextChar == '4') || (secondNextChar == '5') || (secondNextChar == '6')
								|| (secondNextChar == '7') || (secondNextChar == '8') || (secondNextChar == '9')))
								|| ((focusChar == 'F') || (focusChar == 'f')) && ((previousChar == ' ')) && (((nextChar == '0')) || (nextChar == '1') || (nextChar == '2') || (nextChar == '3') || (nextChar == '4')
										|| (nextChar == '5') || (nextChar == '6') || (nextChar == '7') || (nextChar == '8') || (nextChar == '9')) || ((checkEnter == j))
								|| ((checkClear == j))) {

							// Linear screen position of the match, used to find its field and read
							// the rest of the row.
							int pos = (i - 1) * numCols + j;

							// Look for the field that has this position.
							findFocusField(pos);

							int flen = focusField.GetLength();

							// (pos-1)%numCols is j-1, so the length is endCol+1-j: from the match
							// to the region's right edge, for example 71 characters from column 10
							// of a region ending at column 80.
							tempBuffer = new char[xPosition + wWidth -( (pos-1) % numCols) -1];
							hostScreen.GetString(tempBuffer, tempBuffer.length, pos, xPosition + wWidth -( (pos-1) % numCols) -1);
							processShifts(tempBuffer);
							String line = new String(tempBuffer);

							int posNextFocusChar = -1;

							if (posNextFocusChar != -1) {
								line = line.substring(0, posNextFocusChar);
							}

							line = line.trim();
							String command = "";
							// Separators are tried in the order custom delimiter, '=', ':'; within
							// the chosen one, an earlier '/', ',' or '-' ends the command sooner.
							int posEqual = line.indexOf("=");
							int posColon = line.indexOf(":");
							int posSlash = line.indexOf("/");
							int posComma = line.indexOf(",");
							int posDash = line.indexOf("-");
							int posCustomSeparator = -1;
							
							// earliest position of any of the configured delimiters
							for(int ii =0; ii < delimiters.size() ; ii++){
								// The first delimiter's position seeds the result even when it is
								// -1, and later delimiters replace it only with a smaller
								// non-negative position.
								delimiter = (delimiters.elementAt(ii)).toString();
								int tmpPos = line.indexOf(delimiter);
								if(ii==0) posCustomSeparator = tmpPos;
								if(tmpPos!=-1 && (posCustomSeparator==-1 || tmpPos<posCustomSeparator)){
									posCustomSeparator = tmpPos;
								}
							}


							// For "F3=Exit" with the default space delimiter there is no space, so
							// '=' is used and the command is "F3".
							if (posCustomSeparator != -1) {
								command = line.substring(0, posCustomSeparator).trim();
								if (posSlash != -1 && posSlash < posCustomSeparator) {
									command = line.substring(0, posSlash).trim();
									line.substring(posSlash, posCustomSeparator);
								} else if (posComma != -1 && posComma < posCustomSeparator) {
									command = line.substring(0, posComma).trim();
									line.substring(posComma, posCustomSeparator);
								} else if (posDash != -1 && posDash < posCustomSeparator) {
									command = line.substring(0, posDash).trim();
									line.substring(posDash, posCustomSeparator);
								}

							} else if (posEqual != -1) {
								command = line.substring(0, posEqual).trim();
								if (posSlash != -1 && posSlash < posEqual) {
									command = line.substring(0, posSlash).trim();
									line.substring(posSlash, posEqual);
								} else if (posComma != -1 && posComma < posEqual) {
									command = line.substring(0, posComma).trim();
									line.substring(posComma, posEqual);
								} else if (posDash != -1 && posDash < posEqual) {
									command = line.substring(0, posDash).trim();
									line.substring(posDash, posEqual);
								}

							} else if (posColon != -1) {
								command = line.substring(0, posColon).trim();
								if (posSlash != -1 && posSlash < posColon) {
									command = line.substring(0, posSlash).trim();
									line.substring(posSlash, posColon);
								} else if (posComma != -1 && posComma < posColon) {
									command = line.substring(0, posComma).trim();
									line.substring(posComma, posColon);
								} else if (posDash != -1 && posDash < posColon) {
									command = line.substring(0, posDash).trim();
									line.substring(posDash, posColon);
								}

							} else {
								// Text with no recognized separator ends the scan of this row, not
								// only this match.
								break;
							}

							ComponentElement eComponentElement = new ComponentElement();

							// Each character is appended as it is, so the caption is the whole
							// trimmed text, key included.
							caption = new StringBuffer(numCols);
							for (int k = 0; k < line.length(); k++) {
								char c = line.charAt(k);
								if (c != ' ')
									caption.append(c);
								else
									caption.append(" ");

							}

							// :then add the caption
							eComponentElement.setCaptionString(caption.toString());

							// :then add the command
							if ((command.indexOf("F") == 0) || (command.indexOf("f") == 0)) {
								// Keys starting with F get a 'p', so "F3" and "PF3" both become
								// "[pf3]"; "Enter" becomes "[enter]".
								eComponentElement.setFunctionCommand("[p" + command.toLowerCase() + "]");
							} else {
								eComponentElement.setFunctionCommand("[" + command.toLowerCase() + "]");
							}
							// :then add an empty Input string

							eComponentElement.setActionInput("");

							// :set the field length
							eComponentElement.setFieldLength(fieldLength);

							// :set the parent field start pos
							eComponentElement.setFieldStartPos(focusField.GetStart());

							// After adding, j moves ahead by the matched field's length plus the
							// loop's own step, skipping the rest of that option.
							hostComponentData.setComponentElements(eComponentElement);

							// increments to find next option in this same String
							j = j + fieldLength;

						}

					}

				} // end i

			}

			else {
				// Keeps the caller's request, because isBidiReversedMenu is rewritten for each row
				// below.
				boolean bidiReversedRequested = isBidiReversedMenu;

				for (int i = yPosition; i < yPosition + hHeight; i++) {

					// Bring the lines from the screen one by one along the selection.
					int ndx = (i - 1) * numCols + xPosition;

					char tempBuffer[] = new char[wWidth];
					hostScreen.GetString(tempBuffer, tempBuffer.length, ndx, wWidth);
					processShifts(tempBuffer);
					String checkline = new String(tempBuffer, 0, wWidth);
					// When getComponentOrientation returns true the row is reversed before any
					// search, so positions refer to the reversed text.
					if (getComponentOrientation()) {
						StringBuffer lineReversed = new StringBuffer(checkline);
						lineReversed = lineReversed.reverse();
						checkline = lineReversed.toString();
					}
					// -1 when the row lacks the token, which skips the row.
					int isFunctionKeyPos = checkline.indexOf(reqValueBeforeLeadingToken);
					if (bidiReversedRequested) {
						// Checks whether the first 'F' follows digits that begin the row or follow
						// a blank; in "  12F" the F at 4 walks back to index 2, which follows a
						// blank, so the row counts as reversed and parsing starts at 2.
						int isFKeyPos = checkline.indexOf('F');

						isBidiReversedMenu = false;
						if (isFKeyPos > 0) {
							if ((Character.isDigit(checkline.charAt(isFKeyPos - 1)))) {
								while (isFKeyPos > 0 && (Character.isDigit(checkline.charAt(isFKeyPos - 1)))) {
									isFKeyPos--;
								}
								if (isFKeyPos == 0 || (checkline.charAt(isFKeyPos - 1) == ' ')) {
									isBidiReversedMenu = true;
									isFunctionKeyPos = isFKeyPos;
									if (reqValueBeforeLeadingToken.equals("PF")) {
										// In a reversed row the token reads backwards, so "PF" is
										// searched as "FP" from here on, for later rows too.
										reqValueBeforeLeadingToken = "FP";
									}
								}
							}
						}
					}

					// Parses one option from the text starting at the token, then searches the
					// remaining text for the next token.
					while (isFunctionKeyPos != -1) {

						String line = "";
						checkline = checkline.substring(isFunctionKeyPos);

						int posNextFocusChar = -1;

						if (posNextFocusChar != -1) {
							line = checkline.substring(0, posNextFocusChar + 1);
							checkline = checkline.substring(posNextFocusChar);

						} else {
							// The whole rest of the row becomes the option and the remaining text
							// is emptied, so the next search finds nothing and each row yields at
							// most one element.
							line = checkline;
							checkline = "";

						}

						line = line.trim();
						String command = "";
						int posEqual = line.indexOf("=");
						int posColon = line.indexOf(":");
						int posSlash = line.indexOf("/");
						int posComma = line.indexOf(",");
						int posDash = line.indexOf("-");
						int posCustomSeparator = -1;
						// earliest position of any of the configured delimiters
						for(int ii =0; ii < delimiters.size() ; ii++){
							delimiter = (delimiters.elementAt(ii)).toString();
							int tmpPos = line.indexOf(delimiter);
							if(ii==0) posCustomSeparator = tmpPos;
							if(tmpPos!=-1 && (posCustomSeparator==-1 || tmpPos<posCustomSeparator)){
								posCustomSeparator = tmpPos;
							}
						}


						// Same separator priority as in the column scan.
						if (posCustomSeparator != -1) {
							command = line.substring(0, posCustomSeparator).trim();
							if (posSlash != -1 && posSlash < posCustomSeparator) {
								command = line.substring(0, posSlash).trim();
								line.substring(posSlash, posCustomSeparator);
							} else if (posComma != -1 && posComma < posCustomSeparator) {
								command = line.substring(0, posComma).trim();
								line.substring(posComma, posCustomSeparator);
							} else if (posDash != -1 && posDash < posCustomSeparator) {
								command = line.substring(0, posDash).trim();
								line.substring(posDash, posCustomSeparator);
							}

						} else if (posEqual != -1) {
							command = line.substring(0, posEqual).trim();
							if (posSlash != -1 && posSlash < posEqual) {
								command = line.substring(0, posSlash).trim();
								line.substring(posSlash, posEqual);
							} else if (posComma != -1 && posComma < posEqual) {
								command = line.substring(0, posComma).trim();
								line.substring(posComma, posEqual);
							} else if (posDash != -1 && posDash < posEqual) {
								command = line.substring(0, posDash).trim();
								line.substring(posDash, posEqual);
							}

						} else if (posColon != -1) {
							command = line.substring(0, posColon).trim();
							if (posSlash != -1 && posSlash < posColon) {
								command = line.substring(0, posSlash).trim();
								line.substring(posSlash, posColon);
							} else if (posComma != -1 && posComma < posColon) {
								command = line.substring(0, posComma).trim();
								line.substring(posComma, posColon);
							} else if (posDash != -1 && posDash < posColon) {
								command = line.substring(0, posDash).trim();
								line.substring(posDash, posColon);
							}

						} else {
							// Without a separator the option is dropped and scanning moves on to
							// the next row.
							break;
						}

						ComponentElement eComponentElement = new ComponentElement();

						caption = new StringBuffer(numCols);
						for (int k = 0; k < line.length(); k++) {
							char c = line.charAt(k);
							if (c != ' ')
								caption.append(c);
							else
								caption.append(" ");

						}

						// Reverse the command for menus detected as BiDi reversed above
						if (isBidiReversedMenu) {
							// Reversed text such as "3F" is read back as "F3", which then becomes
							// "[pf3]".
							StringBuffer commandReversed = new StringBuffer(command);
							commandReversed = commandReversed.reverse();
							command = commandReversed.toString();
						}
						// :then add the caption
						eComponentElement.setCaptionString(caption.toString());

						// :then add the command
						if ((command.indexOf("F") == 0) || (command.indexOf("f") == 0)) {
							eComponentElement.setFunctionCommand("[p" + command.toLowerCase() + "]");
						} else {
							eComponentElement.setFunctionCommand("[" + command.toLowerCase() + "]");
						}

						// :then add an empty Input string

						eComponentElement.setActionInput("");

						// Unlike the column scan, no field length or field start is set on
						// elements from this scan.
						hostComponentData.setComponentElements(eComponentElement);

						// In a reversed row the match is moved back over preceding digits so the
						// key's number is included.
						isFunctionKeyPos = checkline.indexOf(reqValueBeforeLeadingToken);
						if (isBidiReversedMenu) {
							while (isFunctionKeyPos > 0 && (Character.isDigit(checkline.charAt(isFunctionKeyPos - 1)))) {
								isFunctionKeyPos--;
							}
						}

					}

				} // end i

			}

		} catch (Exception e) {
			// Logged with a code distinct from the other methods in this class.
			Ras.logExceptionMessage("com.ibm.hats.component.MenuExtract", "matchPattern", 5, e);
		}

	} // matchPattern(

	// For multiple delimiters
	private String delimiter =".";	
	/**
	 * Token required before each option; empty until recognize loads it from the settings, whose
	 * default is "F".
	 */
	private String reqValueBeforeLeadingToken = "";
	/**
	 * Fewest options a region must yield before recognize keeps the results; loaded from the
	 * settings with a default of 1.
	 */
	private int minimumRequiredOptions = 0;
	/**
	 * Setting keys read by recognize and offered by getCustomProperties.
	 */
	public static final String PROPERTY_DELIMITER = "delimiter";
	public static final String PROPERTY_VALUE_BEFORE_LEADING_TOKEN = "reqValueBeforeLeadingToken";
	public static final String PROPERTY_MINIMUM_REQ_OPTIONS = "minimumReqOptions";
	
	/**
	 * All custom properties are returned for a single page.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Describes the three editable settings with their preset choices and defaults: delimiter " ",
	 * leading token "F" (with "" and "PF" offered), and minimum options "1"; labels come from the
	 * given bundle.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		Vector v = new Vector();
		v.add(new HCustomProperty(PROPERTY_DELIMITER, 0, bundle.getString("DELIMITER"), true, new String[] { ".", " - ", ":", " " }, null, " ", null, "com.ibm.hats.doc.hats1181"));
		v.add(new HCustomProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN, 0, bundle.getString("STRING_BEFORE_LEADING_TOKEN"), false, new String[] { "", "PF", "F" }, null, "F", null, "com.ibm.hats.doc.hats1182"));
		v.add(new HCustomProperty(PROPERTY_MINIMUM_REQ_OPTIONS, 8, bundle.getString("MINIMUM_REQ_OPTIONS"), true, null, null, "1", null, "com.ibm.hats.doc.hats1183"));
		return v;
	}
}
