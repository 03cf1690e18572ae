/*
 * Finds command-line prompts on a bidirectional host screen and turns each one into a
 * ComponentElement. recognize copies the region bounds and the direction flags from settings, then
 * matchPattern fills a padded text plane from the field list, reads the whole screen into
 * charBuffer, and scans each region row for the prompt token. When a row holds the token,
 * findFocusField finds the field under it and the nearby unprotected input field, leaving their
 * text and attributes in instance fields that matchPattern copies into the element.
 * getOutputString and getOutputXML run recognize again with compdisplay set, then convert each
 * caption and input value into logical order as tab-separated text or XML.
 */
package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.component.CommandLineExtract;
import com.ibm.hats.component.ComponentExtract;

import java.util.Properties;
import java.util.Vector;

/**
 * extracts textual data from host screen
 */
public class CommandLineExtractBIDI extends CommandLineExtract {
	private static final String     Copyright          = "(C) Copyright Example Company 2003.";

	/**
	 * Region size in cells, derived in recognize; e.g. startCol 5 and endCol 20 give wWidth 16.
	 */
	private int                     wWidth, hHeight;
	private int                     xPosition, yPosition;
	private StringBuffer            actionNumber, caption;
	/**
	 * Indexed by 1-based row and column with one spare blank row and column, so matchPattern can
	 * read one cell before and several after the scanned column.
	 */
	private char[][]                eTextPlane;
	/**
	 * Filled by findFocusField and read back by matchPattern when it builds the element for the
	 * current row.
	 */
	private HostScreenField         focusField;
	private HostScreenField         startCheckField;
	private int                     fieldLength;
	private int                     fieldStartPos;
	private boolean                 fieldIsDisplay;
	private boolean                 fieldIsProtected;
	private boolean                 isBidiRightToLeftField     = false;
	private String                  fieldCaption;
	private int                     count                      = 0;
	/**
	 * Whole-screen text in row-major order, where 1-based screen position p is at index p-1.
	 */
	private char[]                  charBuffer;
	private String                  customToken;
	/**
	 * Direction flags. The first three are only ever set to true, by key presence in recognize, so
	 * they stay on for later calls on the same instance. compdisplay is true only while an output
	 * method runs.
	 */
	boolean isrtlcomponent = false;
	private boolean isrtldisplay = false;
	private boolean compdisplay = false;
	private boolean isrtltext = false;
	
	public static final String PROPERTY_TOKEN = "token";
	
	/**
	 * @see com.ibm.hats.component.CommandLineExtract#recognize(HostScreen, int, int, int, int, String, Properties)
	 */
	public ComponentElementPool recognize(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol, String label, Properties settings) {
		
		this.setHostScreen(hostScreen);
		this.startRow = startRow;
		this.startCol = startCol;		
		this.endRow = endRow;
		this.endCol = endCol;
		this.label = label;
		this.settings = settings;
		// Only the presence of each key matters; its value is ignored.
		if (settings.containsKey("dirWidget")){isrtldisplay=true;}
		if (settings.containsKey("dirText")){isrtltext=true;}		
		wWidth = endCol - startCol + 1;
		hHeight = endRow - startRow + 1;
		xPosition = startCol;
		yPosition = startRow;
		// Two extra rows and columns give the border cells that setTextPlane leaves blank.
		eTextPlane = new char[numRows + 2][numCols + 2];
		// The search in findFocusField starts here and advances as matches are found.
		startCheckField = this.fieldList.GetFirstField();
		charBuffer = new char[numRows * numCols];
		// The prompt token defaults to "==>" when the setting is absent.
		customToken = CommonFunctions.getSettingProperty_String(settings, PROPERTY_TOKEN,
		"==>");
		String dirAttribute = " ";
		if (settings.containsKey("dir")){
			isrtlcomponent=true;
		}
		// Each call builds a new pool. Any exception in matchPattern is swallowed, so the caller
		// gets whatever elements were added before it.
		try {
			hostComponentData = new ComponentElementPool(hostScreen);
			matchPattern();
		} catch (Exception e) {
		}
		return hostComponentData;
	}
	
	/**
	 * Recognizes afresh with compdisplay set, so matchPattern skips mirroring the caption. Each
	 * element then gives one line: caption and input value, separated by a tab.
	 */
	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);
		String line;
		compdisplay = true;
		hostComponentData = this.recognize(hostScreen, startRow, startCol,
		endRow, endCol, label, settings);
		
		Vector v = hostComponentData.getComponentElements();
		int vsize = v.size();
		
		for (int i = 0; i < vsize; i++) {
			ComponentElement cpe = (ComponentElement) v.elementAt(i);
			
			String captionString = cpe.getFieldDescription();
			// The pool's exchange routine is passed the inverse of the screen direction.
			captionString = hostComponentData
			.ArabicDataExchange(captionString,
			!hostComponentData.getbIsScreenRTL(), true,
			false);
			// On a right-to-left screen the visual string is reversed before any further
			// conversion.
			if (hostComponentData.getbIsScreenRTL()) {
				StringBuffer mybuff = new StringBuffer(captionString);
				mybuff.reverse();
				captionString = new String(mybuff);
			}
			// Without isWSAD5 the text is converted to logical order and its digits are
			// normalized. Otherwise it is only prefixed with U+202D, the left-to-right override,
			// so it keeps its visual order.
			if (!hostScreen.isWSAD5()) {
				captionString = hostScreen.ConvertVisualToLogical(captionString,
				true, true, true);
				char[] buffer = captionString.toCharArray();
				for (int n = 0; n < buffer.length; n++) {
					if (((buffer[n] >= '\u0660') && (buffer[n] <= '\u0669'))) {
						// Maps Arabic-Indic digits to ASCII digits: U+0660 is 1632, and 1632 minus
						// 1584 is 48, the code of '0'.
						buffer[n] -= 1584;
					}
					// Zero-width spaces left by the conversion become ordinary spaces.
					if (buffer[n] == '\u200b')
						buffer[n] = ' ';
				}
				captionString = new String(buffer);
			}else{
				captionString = new String(new StringBuffer().append("\u202d").append(captionString).toString());
			}
			
			// Get Arabic Caption
			
			String fieldString = cpe.getCaptionString();
			fieldString = hostComponentData.ArabicDataExchange(fieldString,
			!hostComponentData.getbIsScreenRTL(),
			true, false);
			
			if (hostComponentData.getbIsScreenRTL()) {
				StringBuffer mybuff = new StringBuffer(fieldString);
				mybuff.reverse();
				fieldString = new String(mybuff);
			}
			
			if (!hostScreen.isWSAD5()) {
				fieldString = hostScreen.ConvertVisualToLogical(fieldString,
				true, true, true);
				
				char[] buffer = fieldString.toCharArray();
				for (int n = 0; n < buffer.length; n++) {
					if (((buffer[n] >= '\u0660') && (buffer[n] <= '\u0669'))) {
						buffer[n] -= 1584;
					}
					if (buffer[n] == '\u200b')
						buffer[n] = ' ';
				}
				fieldString = new String(buffer);
			}else{
				fieldString = new String(new StringBuffer().append("\u202d").append(fieldString).toString());
			}
			
			// The input value is masked with "*" only when the field is non-display and pwProtect
			// is on.
			line = new StringBuffer().append(captionString).append("\t").append(ComponentExtract.convertToHidden(fieldString,
			"*", !cpe.getIsDisplay()
			&& this.pwProtect)).toString();
			// The columns swap when exactly one of screen and component is right-to-left. For
			// example, a left-to-right screen with the "dir" setting puts the input value first.
			if ((!hostComponentData.getbIsScreenRTL() && isrtlcomponent) ||
			(hostComponentData.getbIsScreenRTL() && !isrtlcomponent)){
				line = new StringBuffer().append(ComponentExtract.convertToHidden(fieldString,
				"*", !cpe.getIsDisplay()
				&& this.pwProtect)).append("\t").append(captionString).toString();
			}
			optString.append(new StringBuffer().append(line).append("\n").toString());
		}
		// Cleared so that a later direct recognize call mirrors captions again.
		compdisplay = false;
		return optString.toString();
		
	}
	
	/**
	 * Runs the same recognition and conversion as getOutputString but wraps each element in an
	 * xml_commandline entry. The name is sname plus the element index, e.g. "cmd0". On any
	 * exception it clears compdisplay and returns null.
	 */
	public String getOutputXML(String sname) {
		try{
			StringBuffer optXML = new StringBuffer(1024);
			
			compdisplay = true;
			hostComponentData = this.recognize(hostScreen, startRow, startCol,
			endRow, endCol, label, settings);
			Vector v = hostComponentData.getComponentElements();
			int vsize = v.size();
			
			optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			optXML.append("<xml_host_components>");
			optXML.append("<xml_commandlines>");
			for (int i = 0; i < vsize; i++) {
				
				ComponentElement eComponentElement = (ComponentElement) v.elementAt(i);
				
				eComponentElement.getIsDisplay();
				
				optXML.append(new StringBuffer().append("<xml_commandline length=\"").append(eComponentElement.getFieldLength()).append(
				"\" hidden=\"").append(!eComponentElement.getIsDisplay()).append("\" position=\"").append(
				eComponentElement.getFieldStartPos()).append("\" name=\"").append(sname).append(
				i).append("\" >").toString());
				
				String captionString = eComponentElement.getFieldDescription();
				captionString = hostComponentData.ArabicDataExchange(captionString,
				!hostComponentData.getbIsScreenRTL(), true,
				false);
				
				if (hostComponentData.getbIsScreenRTL()) {
					StringBuffer mybuff = new StringBuffer(captionString);
					mybuff.reverse();
					captionString = new String(mybuff);
				}
				if (!hostScreen.isWSAD5()) {
					captionString = hostScreen.ConvertVisualToLogical(captionString,
					true, true, true);
					char[] buffer = captionString.toCharArray();
					for (int n = 0; n < buffer.length; n++) {
						if (((buffer[n] >= '\u0660') && (buffer[n] <= '\u0669'))) {
							buffer[n] -= 1584;
						}
						if (buffer[n] == '\u200b')
							buffer[n] = ' ';
					}
					captionString = new String(buffer);
				}else{
					captionString = new String(new StringBuffer().append("\u202d").append(captionString).toString());
				}	
				
				String fieldString = eComponentElement.getCaptionString();
				fieldString = hostComponentData.ArabicDataExchange(fieldString,
				!hostComponentData.getbIsScreenRTL(),
				true, false);
				if (hostComponentData.getbIsScreenRTL()) {
					StringBuffer mybuff = new StringBuffer(fieldString);
					mybuff.reverse();
					fieldString = new String(mybuff);
				}
				if (!hostScreen.isWSAD5()) {
					
					fieldString = hostScreen.ConvertVisualToLogical(fieldString,
					true, true, true);
					char[] buffer = fieldString.toCharArray();
					for (int n = 0; n < buffer.length; n++) {
						if (((buffer[n] >= '\u0660') && (buffer[n] <= '\u0669'))) {
							buffer[n] -= 1584;
						}
						if (buffer[n] == '\u200b')
							buffer[n] = ' ';
					}
					fieldString = new String(buffer);
				}else{
					fieldString = new String(new StringBuffer().append("\u202d").append(fieldString).toString());
				}		
				// Caption and value are escaped before insertion so that markup characters cannot
				// break the document.
				optXML.append(new StringBuffer().append("<xml_command_caption>").append(xmlEscape(captionString)).append(
				"</xml_command_caption>").toString());
				optXML.append(new StringBuffer().append("<xml_command_default>").append(xmlEscape(fieldString)).append(
				"</xml_command_default>").toString());
				optXML.append("</xml_commandline>");
			}
			optXML.append("</xml_commandlines>");
			optXML.append("</xml_host_components>");
			compdisplay = false;
			return optXML.toString();
		}catch(Exception e){
			compdisplay = false;
			return null;
		}
	}
	
	/**
	 * Walks the field list from startCheckField to the field whose span holds focusPos. For
	 * example, a field starting at 161 with length 10 covers 161 to 170, so focusPos 165 matches
	 * because 161 <= 165 and 161 > 155.
	 */
	public void findFocusField(int focusPos) {
		HostScreenField eField = startCheckField;
		int pos = 0;
		int tr = 0;
		int tc = 0;
		int len = 0;
		
		while (eField != null) {
			
			try {
				pos = eField.GetStart();
				len = eField.GetLength();
				if (pos <= focusPos && pos > (focusPos - len)) { // the position lies on this field
					focusField = eField;
					// look up to three fields away for the nearest input field
					HostScreenField nearestInputField = focusField;
					// Looks up to three fields away, backwards for a right-to-left component and
					// forwards otherwise, skipping protected fields. The first unprotected field
					// supplies the caption and attributes.
					for (int i=0; i<3;i++){
						if (this.isrtlcomponent){
							nearestInputField = this.fieldList.getPreviousField(nearestInputField);
						}else{
							nearestInputField = this.fieldList.GetNextField(nearestInputField);
						}
						if (nearestInputField.IsProtected())
							continue;
						// The length is clipped to the region. Left-to-right runs from the field's
						// start column to the region's right edge; e.g. xPosition 1, wWidth 80,
						// start 170, numCols 80 gives 81-10 = 71. Right-to-left runs from the
						// region's left edge to the field's end column.
						fieldLength = xPosition +
						wWidth - (nearestInputField.GetStart()%numCols);
						if (this.isrtlcomponent){
							fieldLength = (nearestInputField.GetEnd()%numCols)-xPosition+1;
						}
						if (fieldLength > nearestInputField.GetLength()) {
							fieldLength = nearestInputField.GetLength();
						}
						if(!isrtlcomponent){
							// The field start is a 1-based position, hence the -1 into charBuffer.
							// The right-to-left case takes the last fieldLength characters that
							// end at the field end.
							fieldCaption = new String(charBuffer,
							nearestInputField.GetStart() - 1,
							fieldLength);
						}else{
							fieldCaption = new String(charBuffer, 
							nearestInputField.GetEnd() - fieldLength,
							fieldLength);
						}
						fieldStartPos = nearestInputField.GetStart();
						fieldIsDisplay = nearestInputField.IsDisplay();
						fieldIsProtected = nearestInputField.IsProtected();
						// Masks the attribute with 14 and compares the result to 8; e.g. 0x28 & 14
						// is 8 and sets the flag, while 0x2A & 14 is 10 and does not.
						isBidiRightToLeftField = (8 == (nearestInputField.GetAttribute() & 14));
						startCheckField = nearestInputField;
						break;
					}
					// Resets the start of the next search to the field that held the token.
					startCheckField = eField;
					count++;
				}
				
			} catch (Exception e) {
			}
			eField = this.fieldList.GetNextField(eField);
		}
	}
	
	/**
	 * Scans the region row by row for the prompt token and adds at most one element per row, built
	 * from the token's field and the input field next to it.
	 */
	public void matchPattern() {
		setTextPlane();
		try {
			hostScreen.GetString(charBuffer, numRows * numCols);
			this.processShifts(charBuffer);
			this.hostComponentData.clearComponentElements();
			// An empty token setting falls back to "==>".
			if (customToken.equals(""))
				customToken = "==>";
			
			// A right-to-left component looks for the mirrored token: "==>" reversed is ">==", and
			// swapping brackets gives "<==".
			if (this.isrtlcomponent){
				customToken = new StringBuffer(customToken).reverse().toString();
				char[] buffer = customToken.toCharArray();
				this.swapBuffer(buffer);
				customToken = new String(buffer);
			}
			for (int row = yPosition; row < yPosition + hHeight; row++) {
				// Takes the row's slice of the region. Row 3 with numCols 80 and xPosition 5
				// starts at index 2*80+4 = 164.
				String checkline = new String(charBuffer, ((row - 1) * numCols) + xPosition - 1,
				wWidth);
				// This is the token's screen column. A miss gives indexOf -1, i.e. xPosition-1,
				// which the next test catches.
				int checkHeuristic = checkline.indexOf(customToken) + xPosition;
				if (checkHeuristic < xPosition){
					// Retries with the bracket-swapped token. If that matches, customToken stays
					// swapped for later rows.
					char[] buffer = customToken.toCharArray();
					this.swapBuffer(buffer);
					String swapcustomToken = new String(buffer);
					checkHeuristic = checkline.indexOf(swapcustomToken)+xPosition;
					if (checkHeuristic >= xPosition){
						customToken = swapcustomToken;
					}
				}
				int j = xPosition;
				// Only a column equal to checkHeuristic triggers work, so a token in the region's
				// last two columns is never handled.
				while (j < xPosition + wWidth - 2) {
					char focusChar = eTextPlane[row][j];
					char previousChar = eTextPlane[row][j - 1];
					char nextChar = eTextPlane[row][j + 1];
					
					char secondNextChar = eTextPlane[row][j + 2];
					char thirdNextChar = eTextPlane[row][j + 3];
					
					if (checkHeuristic == j) {
						
						// Gives the 1-based screen position; row 3, column 10 with numCols 80
						// gives 170.
						int pos = (row - 1) * (numCols) + j;
						this.findFocusField(pos);
						
						int len = focusField.GetLength();
						int strt = focusField.GetStart() - 1;
						int end = focusField.GetEnd() - 1;
						
						// diff drops the part of the token's field outside the region. A
						// left-to-right field starting at column 2 with startCol 5 skips 3 leading
						// characters; a right-to-left field ending at column 78 with endCol 75
						// loses 3 trailing ones.
						int linestart = HostScreen.ConvertPosToCol(focusField.GetStart(),numCols);
						int lineend = HostScreen.ConvertPosToCol(focusField.GetEnd(),numCols);
						int diff = 0;
						// get the difference
						if (linestart<this.startCol && (!this.isrtlcomponent)){
							diff = this.startCol - linestart;
						}else if(lineend>this.endCol && this.isrtlcomponent){
							diff = lineend - this.endCol;
						}
						
						String line = new String("");
						if (!this.isrtlcomponent){
							line = new String(charBuffer, strt + diff, len - diff);
						}else{
							line = new String(charBuffer, strt , len - diff);
						}
						
						ComponentElement eComponentElement = new ComponentElement();
						
						String captionString = new String(line);
						// For a right-to-left widget, the text before and after the token swaps
						// sides and the token is mirrored. A short token is lengthened first when the
						// caption holds the longer form, so "==>" is matched as "===>".
						if (isrtldisplay && !isrtltext && !compdisplay){
							if (customToken.equals("==>") && captionString.indexOf("===>") != -1)
								customToken = "===>";
							if ((this.isrtlcomponent)&&(customToken.equals("<==")) && captionString.indexOf("<===") != -1){
								customToken = "<===";
							}
							if (customToken.equals("==<") && captionString.indexOf("===<") != -1){
								customToken = "===<";
							}
							if (this.isrtlcomponent && (customToken.equals(">==")) && captionString.indexOf(">===") != -1){
								customToken = ">===";
							}
							
							int index = captionString.indexOf(customToken);
							String part1 = captionString.substring(0, index);
							String part2 = captionString.substring(index + customToken.length());
							String mycustomToken = new StringBuffer(customToken).reverse().toString();
							char[] buffer = mycustomToken.toCharArray();
							this.swapBuffer(buffer);
							mycustomToken = new String(buffer);
							captionString = new String(new StringBuffer(). append(part2).append(mycustomToken).append(part1).toString());
						}
						
						// For right-to-left text on a left-to-right component, the part from the
						// token onwards is reversed and moved to the front: "Cmd ==>ab" becomes
						// "ba>==Cmd ".
						if (isrtltext && !isrtldisplay && !compdisplay){
							
							if (customToken.equals("==>") && captionString.indexOf("===>") != -1)
								customToken = "===>";
							if ((this.isrtlcomponent)&&(customToken.equals("<==")) && captionString.indexOf("<===") != -1){
								customToken = "<===";
							}
							if (customToken.equals("==<") && captionString.indexOf("===<") != -1){
								customToken = "===<";
							}
							if (this.isrtlcomponent && (customToken.equals(">==")) && captionString.indexOf(">===") != -1){
								customToken = ">===";
							}
							
							int index = captionString.indexOf(customToken);
							if (!this.isrtlcomponent){
								String part1 = captionString.substring(0, index);
								String part2 = captionString.substring(index);
								String part2buff = new StringBuffer(part2).reverse().toString();
								captionString = new String(new StringBuffer().append(part2buff).append(part1).toString());
							}else{
								String part1 = captionString.substring(0, index+customToken.length());
								String part2 = captionString.substring(index+customToken.length());
								String part1buff = new StringBuffer(part1).reverse().toString();
								captionString = new String(new StringBuffer().append(part2).append(part1buff).toString());
							}
						}
						
						// Change the parenthesis
						
						
						if (!compdisplay){
							// Outside output mode, brackets are mirrored only when the caption
							// holds an arrow or parenthesis next to "=" in the form that looks
							// reversed for its text direction.
							if (!isrtltext){
								char[] buffer = captionString.toCharArray();
								if ((captionString.indexOf(">=")!=-1) ||
								(captionString.indexOf("=<")!=-1) ||
								(captionString.indexOf(")=") != -1) ||
								(captionString.indexOf("=(") != -1)){
									this.swapBuffer(buffer);
									captionString = new String(buffer);
								}
							}else{
								char[] buffer = captionString.toCharArray();
								if ((captionString.indexOf("<=")!=-1) ||
								(captionString.indexOf("=>")!=-1) ||
								(captionString.indexOf("(=") != -1) ||
								(captionString.indexOf("=)") != -1)){
									this.swapBuffer(buffer);
									captionString = new String(buffer);
								}
							}
						}
						
						// The caption comes from the token's field; the value, length, position
						// and flags come from the input field chosen by findFocusField.
						eComponentElement.setFieldDescription(captionString);
						eComponentElement.setCaptionString(fieldCaption);
						eComponentElement.setFieldLength(fieldLength);
						eComponentElement.setFieldStartPos(fieldStartPos);
						eComponentElement.setIsDisplay(fieldIsDisplay);
						eComponentElement.setIsProtected(fieldIsProtected);
						// The element's right-to-left flag is set only when true, so it keeps its
						// default otherwise.
						if (isBidiRightToLeftField) {
							eComponentElement.setIsRTL(isBidiRightToLeftField);
						}
						hostComponentData.setLabel(label);
						hostComponentData.setComponentElements(eComponentElement);
						
						// Stops the row scan after the first match, giving at most one element per
						// row.
						break;
					}
					j++;
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Blanks the whole plane, then writes each field's text at its 1-based row and column. Cells
	 * outside fields and the border stay blank.
	 */
	public void setTextPlane() {
		for (int i = 0; i < numRows + 2; i++) {
			for (int j = 0; j < numCols + 2; j++) {
				eTextPlane[i][j] = ' ';
			}
		}
		HostScreenField eField = fieldList.GetFirstField();
		int pos = 0;
		int tr = 0;
		int tc = 0;
		int len = 0;
		while (eField != null) {
			
			try {
				pos = eField.GetStart();
				char[] buffer = new char[numRows * numCols];
				// GetString returns the count copied, and only that many characters are placed.
				len = eField.GetString(buffer, numRows * numCols);
				this.processShifts(buffer);
				for (int k = 0; k < len; k++) {
					
					// Position 170 at offset 0 with numCols 80 gives row 169/80+1 = 3 and column
					// 169%80+1 = 10.
					tr = (((pos) - 1 + k) / (numCols)) + 1;
					tc = (((pos) - 1 + k) % (numCols)) + 1;
					eTextPlane[tr][tc] = buffer[k];
					
				}
			} catch (Exception e) {
			}
			eField = this.fieldList.GetNextField(eField);
		}
	}
	/**
	 * Mirrors parentheses and angle brackets in place and leaves all other characters unchanged,
	 * so applying it twice restores the buffer.
	 */
	public void swapBuffer(char[] buffer){
		for (int k=0; k<buffer.length; k++){
			switch(buffer[k]){
				case '(':
					buffer[k] = ')';break;
				case ')':
					buffer[k] = '(';break;
				case '<':
					buffer[k] = '>';break;
				case '>':
					buffer[k] = '<';break;
			}
		}    		
	}
}
