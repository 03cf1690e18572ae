/*
 * Finds command-line prompts inside a rectangular screen region and reports each one as a
 * description plus a nearby input field. recognize stores the region and builds a fresh element
 * pool. matchPattern then copies all field text into a 1-based character plane, flattens it into
 * charBuffer, and scans each region row for the first occurrence of the configured token. For each
 * hit, findFocusField finds the field holding the token and the first unprotected field among the
 * next three, leaving their data in instance fields that matchPattern reads right after the call.
 * getOutputString and getOutputXML render the pool, running recognize first when no pool exists
 * yet.
 */
package com.ibm.hats.component;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CommandLineExtract extends ComponentExtract 
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	private static final String CLASSNAME = "com.ibm.hats.component.CommandLineExtract";
	/**
	 * Width and height of the scanned region, each counting both end columns or rows; xPosition
	 * and yPosition hold its 1-based left column and top row.
	 */
	private int wWidth;
	private int hHeight;
	private int xPosition;
	private int yPosition;
	private StringBuffer actionNumber, caption;
	/**
	 * Screen text indexed [row][col] from 1, with one spare row and column on each side that stay
	 * blank.
	 */
	private char[][] eTextPlane;
	/**
	 * Field that contains the token on the row being handled; findFocusField sets it and
	 * matchPattern reads it right after.
	 */
	private HostScreenField focusField;
	/**
	 * Field where findFocusField starts walking the field list; recognize resets it to the first
	 * field, and each match moves it to the token field, so later rows search onward from there.
	 */
	private HostScreenField startCheckField;
	/**
	 * Length, position, display and protected flags, and text of the input field found by the last
	 * findFocusField call; they keep their earlier values when that call finds no unprotected
	 * field.
	 */
	private int fieldLength, fieldStartPos;
	private boolean fieldIsDisplay, fieldIsProtected;
	private String fieldCaption;
	private int count = 0;
	/**
	 * Whole screen flattened row by row, so 1-based screen position p sits at index p-1.
	 */
	private char[] charBuffer;

	public static final String DEFAULT_CUSTOM_TOKEN = "==>";

	/**
	 * Token that marks a command line; recognize reads it from the token property, with ==> as the
	 * default.
	 */
	private String customToken;

	// properties
	public static final String PROPERTY_TOKEN = "token";

	public ComponentElementPool recognize(HostScreen hScreen, int SRow, int SCol, int ERow, int ECol, String elabel, Properties properties) {
		if(Ras.anyTracing) {
			Object[] parms = new Object[]{hScreen, new Integer(SRow), new Integer(SCol), new Integer(ERow), new Integer(ECol), elabel, properties};
			Ras.traceEntry(CLASSNAME, "recognize", parms);
		}
		
		this.setHostScreen(hScreen);
		startRow = SRow;
		startCol = SCol;
		endRow = ERow;
		endCol = ECol;
		label = elabel;
		settings = properties;
		wWidth = ECol-SCol+1;
		hHeight = ERow-SRow+1;
		xPosition = SCol;
		yPosition = SRow;
		eTextPlane = new char[numRows + 2][numCols + 2];
		// Reset on each recognize so the first token search walks the field list from its start.
		startCheckField = fieldList.GetFirstField();
		charBuffer = new char[numRows*numCols];
		customToken = CommonFunctions.getSettingProperty_String(settings, PROPERTY_TOKEN, DEFAULT_CUSTOM_TOKEN);
		
		// Any exception is logged and the pool, possibly partly filled, is still returned; if
		// creating the pool itself throws, the previous pool or null is returned.
		try {
			hostComponentData = new ComponentElementPool(hScreen);
			matchPattern();
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "recognize", 1, e);
		}
		
		if(Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "recognize", hostComponentData);
		}
		
		return hostComponentData;
		
	}
	
	// Returns one line per command line: description, a tab and the
	// default text (hidden for non-display fields when protected).
	public String getOutputString() {
		if(Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getOutputString");
		}
		
		// Lazily recognizes using the region and settings stored by an earlier recognize call or
		// the setters.
		if (hostComponentData == null) {
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);
		}

		Vector v = hostComponentData.getComponentElements();
		StringBuffer optString = new StringBuffer(1024);
		int vsize = v.size();

		for (int i = 0; i < vsize; i++) {
			ComponentElement cpe = (ComponentElement) v.elementAt(i);
			// The default text is replaced by one asterisk per character only when the field is
			// non-display and password protection is on.
			String line = cpe.getFieldDescription() + "\t"
					+ ComponentExtract.convertToHidden(cpe.getCaptionString(), "*", !cpe.getIsDisplay()&&pwProtect);
			optString.append(line + "\n");
		}

		String ret = optString.toString();
		
		if(Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getOutputString", ret);
		}
		
		return ret;
	}

	// Returns the recognized command lines as an XML document.
	public String getOutputXML(String sname) {
		if(Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getOutputXML");
		}
		
		// Stays null if building the XML throws, so callers get null in that case.
		String ret=null;
		try {
			if (hostComponentData == null) {
				hostComponentData = recognize(hostScreen, startRow, startCol,
						endRow, endCol, label, settings);
			}
			StringBuffer optXML = new StringBuffer(1024);
			Vector v = hostComponentData.getComponentElements();
			int vsize = v.size();

			optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			optXML.append("<xml_host_components>");
			optXML.append("<xml_commandlines>");
			for (int i = 0; i < vsize; i++) {
				ComponentElement eComponentElement = (ComponentElement) v
						.elementAt(i);
				// These two results are discarded; the "hidden" attribute below carries the
				// negated display flag.
				eComponentElement.getIsDisplay();
				eComponentElement.getIsProtected();
						
				// Numeric attributes are written unescaped; name joins sname with the element
				// index, giving cmd0, cmd1 and so on for sname cmd.
				optXML
						.append("<xml_commandline"
								+ " "
								+ "length"
								+ "=\""
								+ eComponentElement.getFieldLength()
								+ "\" "
								+ "hidden"
								+ "=\""
								+ !eComponentElement.getIsDisplay()
								+ "\" "
								+ "position"
								+ "=\""
								+ eComponentElement.getFieldStartPos()
								+ "\" "
								+ "name=\"" + sname + i + "\" "
								+ ">");
				optXML
						.append("<xml_command_caption>"
								+ xmlEscape(eComponentElement
										.getFieldDescription())
								+ "</xml_command_caption>");
				optXML
						.append("<xml_command_default>"
								+ xmlEscape(eComponentElement
										.getCaptionString())
								+ "</xml_command_default>");
				optXML.append("</xml_commandline>");
			}
			optXML.append("</xml_commandlines>");
			optXML.append("</xml_host_components>");
			ret = optXML.toString();
			
		} catch(Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "getOutputXML", 2, e);
		}
		
		if(Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getOutputXML", ret);
		}
		
		return ret;
	}

	/**
	 * Walks from startCheckField to the end of the list for fields whose span covers focusPos; a
	 * field starting at 330 with length 5 covers 330 to 334.
	 */
	private void findFocusField(int focusPos) {
		HostScreenField eField = startCheckField;
		int pos = 0; // first field position on host screen
		int tr = 0; // temporary field first row in text plane
		int tc = 0; // temporary field first column in text plane
		int len = 0; // field content length
		
		while(eField != null) {
			try {		
				pos = (eField.GetStart());
				len = eField.GetLength();
				if ((pos <= focusPos) && (pos > (focusPos - len))) {
					focusField = eField;			
					//--- If input field is nearest input field of display field, user can input something.
					HostScreenField nearestInputField = focusField;
					// Looks at the next three fields at most and uses the first unprotected one; a
					// null next field throws, and the catch logs it before moving on to the
					// following field.
					for(int i=0;i<3;i++) {
						nearestInputField = fieldList.GetNextField(nearestInputField);
						if(!nearestInputField.IsProtected()) {
							// Columns from the field start to the region's right edge: with
							// xPosition 1, wWidth 80, 80 columns and start 330, 330 % 80 is 10,
							// giving 71, then capped to the field length.
							fieldLength = xPosition + wWidth - (nearestInputField.GetStart()) % numCols;
							if (fieldLength > nearestInputField.GetLength()) {
								fieldLength = nearestInputField.GetLength();
							}		
							
							fieldIsDisplay = nearestInputField.IsDisplay();
							fieldIsProtected = nearestInputField.IsProtected();
							// Index start-1 in charBuffer is the field's first character, so the
							// caption is its on-screen text cut to fieldLength.
							fieldCaption = new String(charBuffer, (nearestInputField.GetStart())-1, fieldLength);
							fieldStartPos = nearestInputField.GetStart();
							startCheckField = nearestInputField;
							break;
						}
					}
															
					// Later searches begin at the token field, replacing the value just set in the
					// inner loop.
					startCheckField = eField;
					count++;
				}
			} catch(Exception e) {
				Ras.logExceptionMessage(CLASSNAME, "findFocusField", 3, e);
			}
			eField = fieldList.GetNextField(eField);
		}
	}

	/**
	 * Runs on each recognize, so it first blanks the whole plane to clear text left from an
	 * earlier screen.
	 */
	private void setTextPlane() {
		for (int i = 0; i < numRows + 2; i++) {
			for (int j = 0; j < numCols + 2; j++) {
				eTextPlane[i][j] = ' ';
			}
		}
		
		HostScreenField eField = fieldList.GetFirstField(); // field in text plane
		int pos = 0; // first field position on host screen
		int tr = 0; // temporary field first row in text plane
		int tc = 0; // temporary field first column in text plane
		int len = 0; // field content length
		
		while(eField != null) {
			try {
				pos = (eField.GetStart());
				char buffer[] = new char[numRows * numCols];
				// GetString fills the buffer and returns how many characters are valid;
				// processShifts then swaps shift and some control characters for printable ones.
				len = eField.GetString(buffer, buffer.length);
				Ras.trace(1048576L, CLASSNAME, "setTextPlane", "pre shift: "+eField.toString());
				processShifts(buffer);			
				Ras.trace(1048576L, CLASSNAME, "setTextPlane", "postshift: "+eField.toString());

				for (int k = 0; k < len; k++) {
					// Converts a 1-based position to a 1-based row and column: with 80 columns,
					// position 81 maps to row 2, column 1.
					tr = ((pos - 1 + k) / numCols) + 1;
					tc = ((pos - 1 + k) % numCols) + 1;
					eTextPlane[tr][tc] = buffer[k];
				}
			} catch(Exception e) {
				Ras.logExceptionMessage(CLASSNAME, "setTextPlane", 4, e);
			}
			eField = fieldList.GetNextField(eField);
		}
	}

	private void matchPattern() {
		// The plane must be filled before charBuffer is copied from it, and the pool is cleared
		// before new elements are added.
		setTextPlane();
		
		int row, col;
		int index = 0;
		try {
			for (row = 1; row <= numRows; row++) {
				for (col = 1; col <= numCols && index < charBuffer.length; col++) {
					charBuffer[index++] = eTextPlane[row][col];
				}
			}
			
			hostComponentData.clearComponentElements();
			
			//check custom property, if empty, use the default value
			if (customToken.equals("")) {
				// An empty token would match at the region's left edge on every row, because
				// indexOf returns 0 for it, so the default is used instead.
				customToken = DEFAULT_CUSTOM_TOKEN;
			}
		
			for (int i = yPosition; i < yPosition + hHeight; i++) {
				// Part of row i inside the region, read from charBuffer starting at the 0-based
				// index of column xPosition.
				String checkline = new String(charBuffer, (i - 1) * numCols + xPosition - 1, wWidth);
				// Screen column of the first token occurrence; when the token is absent, indexOf
				// gives -1, and the result xPosition-1 matches no j below.
				int checkHeuristic = checkline.indexOf(customToken) + xPosition;
				Ras.trace(524288L, CLASSNAME, "matchPattern", "row "+i+": xPos="+xPosition+" checkHeuristic="+checkHeuristic+" when checking ["+checkline+"]");
				// j stops two columns short of the right edge, so a token starting in the last two
				// region columns is not matched.
				for (int j = xPosition; j < xPosition + wWidth - 2; j++) {
					Ras.trace(524288L, CLASSNAME, "matchPattern", "col "+j+": checkHeuristic="+checkHeuristic);
				    if (checkHeuristic == j) {
						// 1-based linear position of the token: row 5, column 10 on an 80-column
						// screen gives 330.
						int pos = (i - 1) * numCols + j;
						findFocusField(pos);
						int len = focusField.GetLength();
						int strt = focusField.GetStart() - 1;
						int linestart = HostScreen.ConvertPosToCol(focusField.GetStart(),numCols);
						int diff = 0;
						// When the token field begins left of the region, its leading columns are
						// dropped: a field at column 1 with startCol 5 loses 4 characters.
						if (linestart<startCol)
							diff = startCol - linestart;
						String line = new String(charBuffer, strt+diff, len-diff);
							
						ComponentElement eComponentElement = new ComponentElement();
						eComponentElement.setFieldDescription(line);
						eComponentElement.setCaptionString(fieldCaption);
						eComponentElement.setFieldLength(fieldLength);
						eComponentElement.setFieldStartPos(fieldStartPos);
						eComponentElement.setIsDisplay(fieldIsDisplay);
						eComponentElement.setIsProtected(fieldIsProtected);
						eComponentElement.setFieldAttributes(focusField);
						eComponentElement.setIs5250(hostScreen.is5250());
						// On 5250 screens, attaches the first input field attribute whose 0-based
						// start and end, shifted by one, enclose the token field's start.
						if (hostScreen.is5250()) {
							if (hostScreen.getInputFieldAttributes() != null) {
								Enumeration e = hostScreen.getInputFieldAttributes().elements();
								while (e.hasMoreElements()) {
									ECLInputFieldAttribute attr = (ECLInputFieldAttribute)e.nextElement();
									if (focusField.GetStart()>= (attr.getStartPos()+1) &&
										focusField.GetStart() <= (attr.getEndPos()+1)) {
										eComponentElement.setInputFieldAttribute(attr);
										break;
									}
								}
							}
						}
						hostComponentData.setLabel(label);
						hostComponentData.setComponentElements(eComponentElement);
						// At most one command line is taken per row.
						break;
					}
				}
			}
		} catch(Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "matchPattern", 5, e);
		}
	}
	
	
	//return the number of pages in the custom widget
	public int getPropertyPageCount() {
		//one page only
		return 1;
	}

	/**
	 * Offers only the token property, with default ==>, whatever page number is passed.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		
		Vector v = new Vector();
		v.add(new HCustomProperty(PROPERTY_TOKEN, 0, bundle.getString("TOKEN"), true, null, null, DEFAULT_CUSTOM_TOKEN, null, "com.ibm.hats.doc.hats1161"));
		return v;

	}

}
