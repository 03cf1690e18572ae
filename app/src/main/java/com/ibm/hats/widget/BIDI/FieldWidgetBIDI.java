/*
 * Renders a grid of host screen fields as HTML with bidirectional handling, building all markup in
 * one StringBuffer and printing it once at the end. draw walks the element matrix row by row.
 * Protected fields become read-only table cells: one cell per character, or in an Arabic session
 * one cell holding a bdo span. Editable fields become a TEXTAREA when displayed, or an INPUT of
 * type password when not. Direction comes from the screen RTL flag, the runtime direction string
 * and the dirText and dirWidget setting keys.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.FieldWidget;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

/** 
 * <p>This class is used to display a group of fields that can either be <b>Protected</b> or <b>Editable</b>.
 * If field is editable, then it allows input from the user.</p>
 */

public class FieldWidgetBIDI extends  FieldWidget {
	private static final String Copyright =
		"(C" +
		") Copyright Example Vendor 2003.";

	// set once a runtime screen direction has been supplied
	boolean isruntime = false;

	/**
	 * Expects the element matrix to be a Vector of row Vectors holding ComponentElement objects.
	 * The instance field isruntime is only ever set to true here and is never cleared, so once one
	 * call sees a runtime direction, later calls on the same instance also take the runtime paths.
	 */
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings){ 
		if (hostComponentData.getRuntimertl() != null && hostComponentData.getRuntimertl() != "" )
			isruntime = true;

		String cursorPos = new String();
		StringBuffer screen = new StringBuffer();
		String lb = hostComponentData.getLabel();
		cursorPos = hostComponentData.getCursorPos();
		Vector row = null;
		Vector rows = hostComponentData.getElementsMatrix();
		int colSize = hostComponentData.getColSize();

		screen.append("\n<DIV>\n");
		screen.append("\n<TABLE>\n");
		if (lb != null)
			screen.append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">" 
					+ htmlEscape(lb) + "</td></tr></TABLE></td></tr>");
		screen.append("<tr><td>");
		// The table direction is ltr by default and rtl for a right-to-left screen, and at runtime
		// it is blanked.
		String dir = new String("dir=\"ltr\"");
		if( hostComponentData.getbIsScreenRTL()){
			dir = new String("dir=\"rtl\"");                	
		}
		// at runtime the direction is not written on the table
		if (isruntime)
			dir = "";
		// The dirWidget key replaces any of those values, even the runtime blank, with the
		// direction opposite the screen flag at design time or the runtime flag otherwise; for
		// example, an RTL screen with dirWidget gets dir="ltr".
		if (settings.containsKey("dirWidget"))
		{
			String dirw;
			if (isruntime == false)
				dirw = hostComponentData.getbIsScreenRTL() ? "ltr" : "rtl";
			else
				dirw = hostComponentData.getbRuntimertl() ? "ltr" : "rtl";
			dirw = " dir=\"" + dirw + "\" ";
			dir = dirw;
		}
		screen.append("\n<TABLE CLASS=\"HATSFIELD\" " + dir + " border=\"0\" cellpadding=\"0\" cellspacing=\"0\" >\n");		
		// An empty matrix still emits the empty inner table and its wrappers.
		int rowCount = rows.size();
		for (int i = 0; i < rowCount; i++) {
			row = (Vector) rows.elementAt(i);
			screen.append("<tr>\n");
			int cellCount = row.size();
			for (int j = 0; j < cellCount; j++) {
				ComponentElement ce = (ComponentElement) row.elementAt(j);
				String fieldString = ce.getCaptionString();
				int fieldLength = ce.getFieldLength();
				int startPos = ce.getFieldStartPos();
				boolean isProtected = ce.getIsProtected();
				boolean isDisplay = ce.getIsDisplay();
				boolean isBidiRightToLeftField = ce.getIsRTL();
				
				if (isProtected) { // Protect
					if (! hostComponentData.getbArabicSession()) {
						// Characters are written in reverse when exactly one of dirText and
						// dirWidget is present; with both or neither the two cancel out and the
						// plain order below is used.
						if (settings.containsKey("dirText") ^ settings.containsKey("dirWidget"))
							// Reverse the text content
							for (int k = 0; k < fieldLength; k++) {
								
								// 1-based row and column of the character shown in the status bar
								int colPosDisplay = (startPos + k) % colSize;
								// startPos is a 1-based offset into the screen, so a remainder of
								// zero means the last column. With colSize 80 and startPos 80, k 0
								// gives column 80 and row (79 / 80) + 1 = 1; startPos 81 gives
								// column 1, row 2.
								if (colPosDisplay == 0) colPosDisplay = colSize;
								int rowPosDisplay = ((startPos + k-1) / colSize) + 1;									
								screen.append("<td CLASS=\"HATSFIELD\" onMouseOver=\"window.status='Current Position: " + rowPosDisplay + ", " + colPosDisplay +"' ;\">");
								// This reads from the end of the caption, so the caption must hold
								// at least fieldLength characters or charAt throws.
								screen.append(htmlEscape(fieldString.charAt(fieldLength - k - 1)));
								screen.append("</td>");
							}
						else
							for (int k = 0; k < fieldLength; k++) {
								// Just display the content
								int colPosDisplay = (startPos + k) % colSize;
								if (colPosDisplay == 0) colPosDisplay = colSize;
								int rowPosDisplay = ((startPos + k-1) / colSize) + 1;
								screen.append("<td CLASS=\"HATSFIELD\" onMouseOver=\"window.status='Current Position: " + rowPosDisplay + ", " + colPosDisplay +"' ;\">");
								screen.append(htmlEscape(fieldString.charAt(k)));
								screen.append("</td>");
							}
					} else { // ARABIC
						// An Arabic protected field is emitted as a single cell. The conversion
						// flag is left-to-right only when neither the screen nor the runtime flag
						// is RTL, and dirText inverts it.
						String gCs = ce.getCaptionString();
						boolean dirLTR = ! (hostComponentData.getbIsScreenRTL() || hostComponentData.getbRuntimertl());
						if (settings.containsKey("dirText")) dirLTR = !dirLTR;
						gCs = hostComponentData.ArabicDataExchange(gCs, dirLTR, true, true);
						screen.append("<td CLASS=\"HATSFIELD\" >");
						// The bdo direction follows the same rule: the screen direction, flipped
						// when dirText is set.
						if (hostComponentData.getbIsScreenRTL() 	|| hostComponentData.getbRuntimertl()) {
							if (settings.containsKey("dirText")) 
								screen.append("<bdo dir=\"ltr\" >");
							else screen.append("<bdo dir=\"rtl\" >");
						} else {
							if (settings.containsKey("dirText")) screen.append("<bdo dir=\"rtl\" >");
							else screen.append("<bdo dir=\"ltr\" >");
						}
						screen.append(htmlEscape(gCs));
						screen.append("</bdo>");
						screen.append("</td>\n");						
					}
				} else { // Editable
					// At runtime the conversion direction comes from comparing the runtime string
					// with "rtl"; at design time it comes from the screen RTL flag.
					if (isruntime)
						fieldString = hostComponentData.ArabicDataExchange(fieldString, !hostComponentData.getRuntimertl().equals("rtl"), true, true);
					else fieldString = hostComponentData.ArabicDataExchange(fieldString, !hostComponentData.getbIsScreenRTL(), true, true);
					// At design time the value is prefixed with U+202E (right-to-left override)
					// for an RTL screen, or U+202D (left-to-right override) otherwise, which
					// forces the displayed order.
					if (! isruntime) {					
						if (hostComponentData.getbIsScreenRTL())
							fieldString = new String("\u202e" + fieldString);
						else
							fieldString = new String("\u202d" + fieldString);
					}
					String intype = "text";
					if (! isDisplay) intype = "password";
					String invalue = "";
					screen.append("<td colspan=\"" + fieldLength + "\">\n");
					// The anchor opened here is closed inside each of the input branches below.
					screen.append("<p><A onClick='setCursorPosition(" + startPos + ")'>");
					if (isDisplay) {
						// dirWidget disables numeric handling; otherwise the element's numeric
						// flag decides.
						boolean isNumeric = (settings.containsKey("dirWidget")) ? false : ce.getNumeric();
						boolean isLtrScreen = ! (hostComponentData.getbIsScreenRTL() || hostComponentData.getbRuntimertl());
						String alt = isNumeric ? "alt=\"num\"" : "";
						String align;
						// Text runs ltr and left-aligned when the field is numeric, or when
						// exactly one of "left-to-right screen" and dirWidget holds. An RTL screen
						// without dirWidget gets rtl and right alignment; the same screen with
						// dirWidget gets ltr. This reassigns dir after the table tag has already
						// used it.
						if (isNumeric || (isLtrScreen ^ settings.containsKey("dirWidget"))) {
							dir = "ltr";
							align = "left";
						} else {
							dir = "rtl";
							align = "right";
						}
						if (!isBlank(fieldString)) {
							// swap symmetric characters for right-to-left text
							if (!(isNumeric || (isLtrScreen ^ settings.containsKey("dirWidget")))) {
								fieldString = doSymSwap(fieldString);
							}
							// Without dirWidget, the value only goes through trimEnd unless the
							// screen is right-to-left and the field is numeric. That case, and
							// every dirWidget case, instead reverses the text and pads it on the
							// left to fieldLength; for example, "123" in a 6-wide field becomes "
							// 321".
							if (!settings.containsKey("dirWidget") && (isLtrScreen || !isNumeric)) {
								fieldString = trimEnd(fieldString);
							} else {
								// Reverse the text
								StringBuffer lineReversed = new StringBuffer(fieldString);
								lineReversed.reverse();
								fieldString = lineReversed.toString();
								// pad with leading spaces up to the field length
								if (fieldLength > fieldString.length()) { 
									char[] spaces = new char[fieldLength - fieldString.length()]; 
									java.util.Arrays.fill(spaces, ' ');
									fieldString = new String(spaces) + fieldString;
								}
							}
							// Only a non-blank value is escaped into the TEXTAREA body; a blank
							// one leaves the body empty.
							invalue = htmlEscape(fieldString);
						}

						// The control name encodes position and length as
						// in_<startPos>_<fieldLength>, for example in_81_10, and cols equals the
						// field length.
						screen.append("<TEXTAREA ROWS=1 WRAP=OFF STYLE='OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; "
								+ "DIRECTION: " + dir + ";  TEXT-ALIGN: " + align + "' "
								+ "CLASS=\"HATSFIELD\" name=\"in_" + startPos + "_" + fieldLength + "\" cols=\"" + fieldLength + "\" " 
								+ " dir=\"" + dir + "\" " + alt + " "
								+ "onChange=\"checkInput(this)\" "
								+ "onblur=\"killFocus()\" "
								+ "onfocus=\"setFocus(this,'hatsportletid')\" "
								+ "onkeydown=\"keyDown(this)\" onkeypress=\"keyPress(this)\"  onkeyup=\"keyUp(this)\" "
								+ "onmousemove=\"mouseEnter()\" onmouseout=\"mouseLeave()\" onmouseup=\"mouseUp(this)\" "
								+ "onmousedown=\"mouseDown(this)\" "
								+ "ondblclick=\"mouseDblClick()\" "
								+ "oncut=\"cutText()\" "
								+ "oncopy=\"copyText()\" "
								+ "onpaste=\"pasteText()\" "
								+ ">"
								+ invalue + "</TEXTAREA></A></p>");
					} else {
						// On the password path a value attribute is written only for a non-blank
						// value, while alt always carries the element's RTL flag as true or false.
						fieldString = trimEnd(fieldString);
						if (!isBlank(fieldString))
							invalue = " value=\"" + htmlEscape(fieldString) + "\" ";
						invalue = invalue + " alt=\"" + isBidiRightToLeftField + "\" "; // Password field
						// Arabic sessions wire different focus and key handlers from other
						// sessions.
						if (hostComponentData.getbArabicSession()){
							screen.append("<INPUT CLASS=\"HATSFIELD\" type=\"" + intype + "\" name=\"in_" + startPos + "_" + fieldLength 			
									+ "\" size=\"" + fieldLength + "\" maxlength=\"" +  fieldLength + "\""
									+ invalue
									+ " onChange=\"checkInput(this)\" "
									+ " onfocus=\"setFocusInput(this,'hatsportletid')\" "
									+ "onkeydown=\"keyDownInput(this)\" onkeypress=\"keyPressInput(this)\"  "
									+ "/></A></p>");
							screen.append("</td>\n");
						}
						else{
							screen.append("<INPUT CLASS=\"HATSFIELD\" type=\"" + intype + "\" name=\"in_" + startPos + "_" + fieldLength 									
									+ "\" size=\"" + fieldLength + "\" maxlength=\"" +  fieldLength + "\""
									+ invalue
									+ " onFocus=\"setFocusFieldIntoGlobal(this)\" " 
									+ " onChange=\"checkInput(this)\"/></A></p>");
						}
						screen.append("</td>\n");
					}
				}				
			}
			screen.append("</tr>\n");
		}
		screen.append("</TABLE>\n");
		screen.append("</td></tr>\n");
		screen.append("</TABLE>\n");
		screen.append("\n</DIV>\n");	
		// Nothing reaches the writer until the whole grid has been built.
		outputWriter.print(screen.toString());
	}
}
