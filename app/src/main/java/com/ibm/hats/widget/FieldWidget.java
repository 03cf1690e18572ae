/*
 * Renders a host screen region as a table in which each protected field becomes one cell per
 * character and each unprotected field becomes a single text or password input spanning its
 * length. Both draw methods walk the pool's element matrix row by row and build all markup in a
 * buffer that is printed to the writer once at the end. drawHTML reads three boolean settings into
 * instance fields before rendering. drawXHTML reads no settings but still consults
 * stripUnderlinesOnInputs, so it uses whatever value the last drawHTML call on this instance left
 * there, which is false until then.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

/**
 * This class creates a table widget on the HTML page and it overrides
 * the drawHTML method from the abstract Widget class.
 * 
 */
public class FieldWidget extends Widget {

    private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	private static final String CLASSNAME = "com.ibm.hats.widget.FieldWidget";

    /**
     * Settings key read by drawHTML; when true, trailing underlines are removed from unprotected
     * field values and any inner underlines become blanks before the value is emitted.
     */
    public static final String PROPERTY_STRIP_UNDERLINES_ON_INPUTS = "stripUnderlinesOnInputs";
    
    /**
     * These fields are overwritten on every drawHTML call, so one instance carries the last call's
     * settings into later calls, including drawXHTML.
     */
    private boolean stripUnderlinesOnInputs = false;
    private boolean enableInputRestrictions = false;
    private boolean enableCheckAttributes = false;

    /**
     * This method creates a table widget on the HTML page.
     */
    public void drawHTML(PrintWriter outputWriter,
			 ComponentElementPool hostComponentData, Properties settings) {

    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME, "drawHTML", settings);
    	}
    	// The last argument of each lookup is the default the helper falls back to: underline
    	// stripping off, input restrictions on and check attributes on.
    	stripUnderlinesOnInputs = 
    		CommonFunctions.getSettingProperty_boolean(settings, 
    				PROPERTY_STRIP_UNDERLINES_ON_INPUTS, false);					
    	enableInputRestrictions = 
    		CommonFunctions.getSettingProperty_boolean(settings, 
    				"enableInputRestrictions", true);
    	enableCheckAttributes =
    		CommonFunctions.getSettingProperty_boolean(settings,
    				"enableCheckAttributes", true);
        String cursorPos = new String();
        StringBuffer screen = new StringBuffer();
        // retrieve label from component element value map
		String lb = hostComponentData.getLabel();
		cursorPos = hostComponentData.getCursorPos();
		Vector row = null;
		// retrieve the element matrix from the component element
		Vector matrix = hostComponentData.getElementsMatrix();
		int colSize = hostComponentData.getColSize();

		String codepage = hostComponentData.getsCodePage();
		String conntype = hostComponentData.getsConnType();
		boolean isBIDI = codepage.equals("420") || codepage.equals("424") ||
						 codepage.equals("803");
		boolean isFieldBIDI = isBIDI & conntype.equals("5250");
		
		// The outer table holds the optional subtitle row, and the field table is nested inside
		// its single data cell, so the closing tags at the end must keep this nesting.
		screen.append("\n<DIV>\n");
		screen.append("\n<TABLE>\n");

		// If a label has been retrieved from the value map, then add it to the
		// html output.
		if (lb != null) {
		    screen
			    .append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">"
				    + Widget.htmlEscape(lb) + "</td></tr></TABLE></td></tr>");
		}
		screen.append("<tr><td>");
	screen.append("\n<TABLE CLASS=\"HATSFIELD\"  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" >\n");
		int rowCount = matrix.size();

		// Go through all the rows in the element matrix and add the
		// corresponding fields into an html table.
		for (int i = 0; i < rowCount; i++) {
			// A null row adds no tr at all; inside a row, null elements, elements without a
			// caption and elements with a non-positive length add no cells.
			row = (Vector) matrix.elementAt(i);
			if (row != null) {
				screen.append("<tr>\n");
				int vsize = row.size();
				for (int j = 0; j < vsize; j++) {
					ComponentElement ce = (ComponentElement) row.elementAt(j);
					if (ce != null) {
						String fieldString = ce.getCaptionString();
						if (fieldString != null) {
							int fieldLength = ce.getFieldLength();
							int startPos = ce.getFieldStartPos();
							boolean isProtected = ce.getIsProtected();
							boolean isDisplay = ce.getIsDisplay();
							if (fieldLength > 0) {
								if (isProtected) {
									// Protected fields get one cell per character so the hover
									// status can show each character's own screen position.
									for (int k = 0; k < fieldLength; k++) {
										// calculate position of character in
										// row
										// and column
										int colPosDisplay = (startPos + k)
												% colSize;
										if (colPosDisplay == 0)
											colPosDisplay = colSize;
										int rowPosDisplay = (startPos + k - 1)
												/ colSize + 1;
										screen
												.append("<td CLASS=\"HATSFIELD\" onMouseOver=\"window.status='Current Position: "
														+ rowPosDisplay
														+ ", "
														+ colPosDisplay
														+ "' ;\">");
									// A non-display protected character is replaced by an escaped
									// blank, so its text is not written to the page while the
									// number of cells still equals fieldLength.
									if (isDisplay) {
										screen.append(Widget
												.htmlEscape(fieldString
														.charAt(k)));
									}
									else {
										screen.append(Widget
												.htmlEscape(' '));
									}
										screen.append("</td>");
									}
								} else {
                                    fieldString = Widget.trimEnd(fieldString);
                                    // Stripping works on the trimmed value; see stripUnderlines
                                    // for how trailing and inner underlines are treated.
                                    if (stripUnderlinesOnInputs) {
                                        fieldString = stripUnderlines(fieldString);
                                    }
                                    
									// Non-display unprotected fields become password inputs so the
									// browser masks their characters.
									String intype = "text";
									if (! isDisplay)
										intype = "password";
									String invalue = ""; 
								    // A blank value emits no value attribute; otherwise the value
								    // is escaped for use inside the double-quoted attribute.
								    if (!Widget.isBlank(fieldString)) {
								        invalue = " value=\"" + Widget.htmlEscapeDoubleQuote(fieldString) +"\" ";
								    }
								    
								    String onKeypressString = "";
								    // checkInput(this); is always the first change handler; when
								    // the element asks for them, the right-fill-blank and
								    // right-fill-zero commands are appended after it in that
								    // order.
								    String onChangeString = "checkInput(this);";
								    String otherAttributesString = "";
								    
								    // With restrictions disabled, the onKeypress attribute is
								    // still written but left empty.
								    if (enableInputRestrictions) {
								        onKeypressString = TextInputWidget.buildInputRestrictionString(ce);
									}
								    // Attributes describing the element's entry rules are
								    // concatenated in a fixed order, and only when check
								    // attributes are enabled.
								    if (enableCheckAttributes) {
								        if (ce.isRightFillBlank()) {
								        	onChangeString += TextInputWidget.buildRightFillBlankCommand();
								        }
								        if (ce.isRightFillZero()) {
								        	onChangeString += TextInputWidget.buildRightFillZeroCommand();
								        }
								        otherAttributesString += TextInputWidget.buildTagAttribute("autoEnter", ce.isAutoEnter());
								        otherAttributesString += TextInputWidget.buildTagAttribute("fieldExitRequired", ce.isFieldExitRequired());
								        otherAttributesString += TextInputWidget.buildTagAttribute("entryRequired", ce.isRequired());
								        otherAttributesString += TextInputWidget.buildTagAttribute("fillRequired", ce.isFillRequired());
								        otherAttributesString += TextInputWidget.buildDisableAutoAdvanceAttribute(ce);
								    }
								    // The input cell spans fieldLength columns so it lines up with
								    // the per-character cells of protected fields in other rows.
								    screen.append("<td colspan=\"" + fieldLength + "\">\n");
								    
								    // Clicking the field's anchor passes the field's start
								    // position to setCursorPosition.
								    screen.append("<p><A onClick=\"setCursorPosition(" + startPos + ",'hatsportletid')\">");
    
	    							// The input name encodes start position and length; for
	    							// example, a 10-character field at position 162 is named
	    							// in_162_10. Both size and maxlength equal the field length.
	    							screen.append("<INPUT CLASS=\"HATSFIELD\" type=\"" +
										  			intype +
										  			"\" name=\"in_" +
										  			startPos +
										  			"_" +
										  			fieldLength +
			                                        "\" size=\"" +
										  			fieldLength +
										  			"\" maxlength=\"" +
										  			fieldLength +
										  			"\"" +
										  			invalue +
								                    " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\"" +
								                    " onKeypress=\"" + onKeypressString + "\" " +
								                    otherAttributesString +
								                    " onChange=\"" + onChangeString + "\"/></A></p>");
	    							screen.append("</td>\n");

								}
							}
						}
					}
				}
				screen.append("</tr>\n");
			}
		}
		screen.append("</TABLE>\n");
		screen.append("</td></tr>\n");
		screen.append("</TABLE>\n");
		screen.append("\n</DIV>\n");

		// The markup is printed in one call, so nothing reaches the writer if building it throws
		// part way through.
		outputWriter.print(screen.toString());

    	if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "drawHTML");
    	}
    }

    /**
     * This method creates a table widget on the XHTML page.
     */
    public void drawXHTML(PrintWriter outputWriter,
			 ComponentElementPool hostComponentData, Properties settings) {

    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME, "drawXHTML", settings);
    	}
        // Unlike drawHTML, this emits no subtitle row, cursor anchor or script handlers, and it
        // renders every row and element of the matrix without the null, caption or length checks
        // used there.
        StringBuffer screen = new StringBuffer();
        // retrieve label from component element value map
		hostComponentData.getCursorPos();
	hostComponentData.getLabel();
		Vector row = null;
		// retrieve the element matrix from the component element
		Vector matrix = hostComponentData.getElementsMatrix();
		int colSize = hostComponentData.getColSize();

		screen.append("\n<div>\n");
	screen.append("\n<table class=\"HATSFIELD\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" >\n");
		int rowCount = matrix.size();

		// Go through all the rows in the element matrix and add the
		// corresponding fields into an html table.
		for (int i = 0; i < rowCount; i++) {
			row = (Vector) matrix.elementAt(i);
			screen.append("<tr>\n");
			int vsize = row.size();
			for (int j = 0; j < vsize; j++) {
				ComponentElement ce = (ComponentElement) row.elementAt(j);
				String fieldString = ce.getCaptionString();
				int fieldLength = ce.getFieldLength();
				int startPos = ce.getFieldStartPos();
				boolean isProtected = ce.getIsProtected();
				boolean isDisplay = ce.getIsDisplay();
				// Same per-character cell layout and position arithmetic as drawHTML; a
				// zero-length protected field adds no cells.
				if (isProtected) {
					for (int k = 0; k < fieldLength; k++) {
						// calculate position of character in
						// row
						// and column
						int colPosDisplay = (startPos + k)
								% colSize;
						if (colPosDisplay == 0)
							colPosDisplay = colSize;
						int rowPosDisplay = (startPos + k - 1)
								/ colSize + 1;
						screen
								.append("<td class=\"HATSFIELD\" onMouseOver=\"window.status='Current Position: "
										+ rowPosDisplay
										+ ", "
										+ colPosDisplay
										+ "' ;\">");
					if (isDisplay) {
						screen.append(Widget
								.htmlEscape(fieldString
										.charAt(k)));
					}
					else {
						screen.append(Widget
								.htmlEscape(' '));
					}
						screen.append("</td>");
					}
				} else {
                    fieldString = Widget.trimEnd(fieldString);
                    // This flag is not read from settings here; it keeps the value set by the most
                    // recent drawHTML call.
                    if (stripUnderlinesOnInputs) {
                        fieldString = stripUnderlines(fieldString);
                    }
                    
					String intype = "text";
					if (! isDisplay)
						intype = "password";
					String invalue = ""; 
				    if (!Widget.isBlank(fieldString)) {
				        // The value is escaped with htmlEscape, not the double-quote variant that
				        // drawHTML uses for the same attribute.
				        invalue = " value=\"" + htmlEscape(fieldString) +"\" ";
				    }
					screen.append("<td colspan=\"" + fieldLength + "\">\n");
					// Uses the same in_<start>_<length> naming as drawHTML, so both outputs post
					// their inputs under the same names.
					screen.append("<p><input class=\"HATSFIELD\" type=\"" +
							  intype +
							  "\" id=\"HATSTEXTINPUT\" name=\"in_" +
							  startPos +
							  "_" +
							  fieldLength +
                              "\" size=\"" +
							  fieldLength +
							  "\" maxlength=\"" +
							  fieldLength +
							  "\"" +
							  invalue +
							  "></p>");
					screen.append("</td>\n");

				}
			}
			screen.append("</tr>\n");
		}
		screen.append("</table>\n");
		screen.append("\n</div>\n");

		outputWriter.print(screen.toString());

    	if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "drawXHTML");
    	}
    }
    
    /**
     * Strip extra trailing underlines from the given input value
     * @param inputString the input value from which to strip underlines
     * @return the input value, with trailing underlines stripped, and others converted to blanks
     */
    private String stripUnderlines(String inputString) {
        // A null input is returned unchanged.
        String outputString = inputString;
        if (outputString == null) {
            return outputString;
        }
        
        try {
	        // The loop walks back over trailing underlines before the rest is converted, e.g.
	        // "ab_c__" stops at length 4, giving "ab_c", and the inner underline then turns it
	        // into "ab c"; an all-underline value becomes "".
	        int endString = inputString.length();
	        while ((endString > 0) && (inputString.substring(endString-1, endString).equals("_"))) {
	            endString--;
	        }
	        outputString = inputString.substring(0, endString);
	        // Each replacement swaps one character for one blank, so the length stays endString
	        // and the indices remain valid for the whole loop.
	        for (int i = 0; i < endString; i++) {
	            if (outputString.substring(i, i+1).equals("_")) {
	                outputString = outputString.substring(0, i) +
	                	           " " +
	                	           outputString.substring(i+1);
	            }
	        }
        } catch (Exception e) {
            // The exception is logged rather than rethrown, and the method returns outputString as
            // it stood when the failure happened.
            Ras.logExceptionMessage(CLASSNAME, "stripUnderline", 2, e);
        }
	    return outputString;
    }

}
