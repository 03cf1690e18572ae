/*
 * Renders a pool of host screen elements as an HTML or XHTML table and writes the markup to a
 * PrintWriter. Each draw method first copies widget settings into instance fields, then reads the
 * element matrix from the ComponentElementPool and walks it row by row, emitting one cell per
 * element. Unprotected elements become text or password inputs unless the table is read only; all
 * other elements become escaped text. Short rows are padded with empty cells unless the row fill
 * mode is SPAN. The markup is built in a buffer and printed in a single call at the end, and
 * getCustomProperties describes the editable settings.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

//-------------------------------------------------------------
//  Table Widget drawer
//-------------------------------------------------------------
public class TableWidget
		extends Widget {
	
	/**
	 * Keys looked up in the settings Properties by both draw methods; the first four are also the
	 * keys of the custom properties built in getCustomProperties.
	 */
	public static final String PROPERTY_HEADER_ROW 			= "headerRow";
	public static final String PROPERTY_HEADER_COLUMN 		= "headerColumn";
	public static final String PROPERTY_READ_ONLY 			= "readOnly";
	public static final String PROPERTY_ROW_FILL 			= "rowFill";
	public static final String PROPERTY_SHOW_INFO_HEADERS 	= "showInfoHeaders";
	
	private static final String CLASSNAME = "com.ibm.hats.widget.TableWidget";
	
	/**
	 * These fields are reassigned from the settings at the start of each draw call, so a value
	 * from one call lasts only until the next draw on the same instance.
	 */
	boolean readOnly = false;
	/**
	 * Header row and column are 1-based indexes compared against i+1 and j+1, so the default 0, or
	 * any value below 1, marks no header row or column.
	 */
	int headerRow = 0;
	int headerColumn = 0;
	/**
	 * Only an exact, case-sensitive match with ROW_FILL_SPAN switches off padding; any other value
	 * behaves like EMPTY.
	 */
	String rowFill = "EMPTY";
	
	public static final String ROW_FILL_EMPTY = "EMPTY";
	public static final String ROW_FILL_SPAN = "SPAN";

	boolean showInfoHeaders	= false;

	
	/**
	 * CSS class names written into the class attributes of the generated table, title, header
	 * cells and input fields.
	 */
	String subtitleCSSClass = "HATSSUBTITLE";

	String tableCSSClass = "HATSTABLE";
	String headerRowCSSClass = "HATSTABLEHEADERROW";
	String headerColumnCSSClass = "HATSTABLEHEADERCOLUMN";
	String inputfieldCSSClass = "HATSTEXTINPUT";

	public TableWidget(){
	}
	
   /* 
	* Draw the table widget as HTML.
	* 
	*  Each host component element is rendered as one table cell; unprotected
	*  fields become input fields unless the table is read only.
	* 
	* @param  outputWriter			PrintWriter
	* @param  hostComponentData		ComponentElementPool 
	* @param  settings				Metadata mapping widget properties
	*/
	public void drawHTML(PrintWriter outputWriter,
								ComponentElementPool hostComponentData,
								Properties settings)
	{
		// Settings are read with 0, false and EMPTY as defaults, so a missing key gives a plain
		// editable table with no header row or column and padded rows.
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "drawHTML", settings);

		// get the widget properties
		headerRow =  CommonFunctions.getSettingProperty_int(settings, PROPERTY_HEADER_ROW, 0);
		headerColumn =  CommonFunctions.getSettingProperty_int(settings, PROPERTY_HEADER_COLUMN, 0);
		readOnly = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_READ_ONLY, false);
		rowFill = CommonFunctions.getSettingProperty_String(settings, PROPERTY_ROW_FILL, ROW_FILL_EMPTY);
		boolean isRowFillSpan = false;
		if (rowFill.equals(ROW_FILL_SPAN)) isRowFillSpan = true;
		showInfoHeaders = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_INFO_HEADERS, false);
		String cursorPos = new String();
		
		StringBuffer screen = new StringBuffer();
		
		// get the host data
		String label = hostComponentData.getLabel();
		cursorPos = hostComponentData.getCursorPos();
		Vector row = null;
		Vector rows = hostComponentData.getElementsMatrix();
		String codepage = hostComponentData.getsCodePage();
		String connType = hostComponentData.getsConnType();

		boolean isBIDI = (codepage.equals("420")
							|| codepage.equals("424")
							|| codepage.equals("803"));
		
		// The style rule defines the grey, centered infoHeader class used by the numbered header
		// row and the row-number cells emitted further down.
		if (showInfoHeaders)
		{
			screen.append("<style type='text/css'>\n");
			screen.append("  td.infoHeader { background-color: #cccccc; text-align: center }\n ");
			screen.append("</style>\n");
		}
			
		// The outer table holds an optional title row and one row wrapping the bordered data
		// table, so the closing tags at the end must match this nesting.
		screen.append("\n<TABLE>\n");
		
		// ------------------------------------------------------------------
		// write out TABLE title if there is one
		// ------------------------------------------------------------------
		if (label != null) {
			// The label is HTML-escaped and nested in its own table with the subtitle class; a
			// null label omits the title row entirely.
			screen.append("<tr><td CLASS=\""+subtitleCSSClass+"\"><TABLE CLASS=\""+subtitleCSSClass+"\"><tr><td CLASS=\""+subtitleCSSClass+"\">"+ Widget.htmlEscape(label)
												+ "</td></tr></TABLE></td></tr>");
		}
		
		screen.append("<tr><td>");
		screen.append("<TABLE CLASS=\""+tableCSSClass+"\"  border=\"1\">\n");
		
		// Each element of rows is itself a Vector of ComponentElement, one Vector per table row.
		int rowCount = rows.size();
		
		// column number for padding
		int maxcols = -1; 
		// maxcols becomes the longest row length, used to pad short rows; for rows of sizes 3, 5
		// and 2 it is 5, so the last row gets 3 empty cells. With SPAN it stays -1, so no padding
		// is added later.
		if (!isRowFillSpan)	{
			for (int i=0; i < rowCount; i++) {
				row = (Vector) rows.elementAt(i);
				if (row.size() > maxcols)
					maxcols = row.size();
			}
		}
		
		// info headers ?
		if (showInfoHeaders)
		{
			// The corner cell is blank, then the columns are numbered 1 to maxcols; the loop emits
			// no numbers when maxcols is -1 or there are no rows.
			screen.append("<tr><td>&nbsp;</td>");
			for (int i = 1; i <= maxcols; i++)
			{
				screen.append("<td class='infoHeader'>"  
					+ i 
					+ "</td>");
			}
			screen.append("</tr>\n");
		}

		for (int i=0; i <rowCount; i++) {
			row = (Vector) rows.elementAt(i);			
			// Row i is the header row when i+1 equals headerRow, so headerRow 1 styles the first
			// data row.
			if (i+1 == headerRow)
				screen.append("<tr CLASS=\""+headerRowCSSClass+"\" >\n");
			else
				screen.append("<tr>\n");
			
			// Each row then starts with its 1-based row number when info headers are on, matching
			// the corner cell of the header row.
			if (showInfoHeaders)
				screen.append("<td class='infoHeader'>" + (i+1) + "</td>");

			int vsize = row.size();
			for (int j = 0; j < vsize; j++) {
				ComponentElement ce = (ComponentElement) row.elementAt(j);				
				screen.append("<td ");
				// The same 1-based rule applies to columns: headerColumn 2 styles the second cell
				// of every row.
				if (j+1 == headerColumn)
					screen.append("CLASS=\""+headerColumnCSSClass+"\" ");
				screen.append(" >\n");
				// Editable inputs are produced only for unprotected elements when readOnly is
				// false; everything else falls to the text branch below.
				if (!ce.getIsProtected() && !readOnly) {
					String fieldtext = ce.getCaptionString();  
					// getIsDisplay true gives a text input, false gives a password input. The name
					// encodes start position and length, for example start 81 and length 10 give
					// in_81_10, with size and maxlength both set to the field length.
					if (ce.getIsDisplay() == true) {
						// A blank caption omits the value attribute so the input starts empty.
						if (Widget.isBlank(fieldtext)) {
							// Input field is blank.
							screen.append("<p><A onClick=\"setCursorPosition("+ce.getFieldStartPos()+",'hatsportletid')\"><INPUT CLASS=\""+inputfieldCSSClass+ "\" type=\"text\" " +
											"name=\"in_" + ce.getFieldStartPos()+"_" +ce.getFieldLength() +"\" " +
											"size=\""+ce.getFieldLength()+"\" ");
											screen.append("maxlength=\""+ce.getFieldLength()+"\" ");
											screen.append("onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
															+ " onChange=\"checkInput(this)\"/></A></p>");
						} else {
							// Input field is having data.
							fieldtext = Widget.htmlEscapeDoubleQuote( Widget.trimEnd(fieldtext) );
							// Non-blank text is trimmed at the end and double-quote escaped before
							// being placed inside the quoted value attribute.
							screen.append("<p><A onClick=\"setCursorPosition("+ce.getFieldStartPos()+",'hatsportletid')\"><INPUT CLASS=\""+inputfieldCSSClass+ "\" type=\"text\" " +
											"name=\"in_" + ce.getFieldStartPos()+"_" +ce.getFieldLength() +"\" " +
											"size=\""+ce.getFieldLength()+"\" ");
											screen.append("maxlength=\""+ce.getFieldLength()+"\" ");
											screen.append("value=\""+fieldtext+"\" onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" " + 
														" onChange=\"checkInput(this)\"/></A></p>");
						}
					} else { 					
						if (Widget.isBlank(fieldtext)) {
							// Password field is blank.
							screen.append("<p><A onClick=\"setCursorPosition("+ce.getFieldStartPos()+",'hatsportletid')\"><INPUT CLASS=\""+inputfieldCSSClass+ "\" type=\"password\" " +
											"name=\"in_" +ce.getFieldStartPos()+"_" +ce.getFieldLength() +"\" " +
											"size=\""+ce.getFieldLength()+"\" ");
											screen.append("maxlength=\""+ce.getFieldLength()+"\" ");
											screen.append("onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\"" + 
														" onChange=\"checkInput(this)\"/></A></p>");
						} else {
							// Password field is having data.
							fieldtext = Widget.htmlEscapeDoubleQuote( Widget.trimEnd(fieldtext) );
							screen.append("<p><A onClick=\"setCursorPosition("+ce.getFieldStartPos()+",'hatsportletid')\"><INPUT CLASS=\""+inputfieldCSSClass+ "\" type=\"password\" " +
											"name=\"in_" + ce.getFieldStartPos()+"_" +ce.getFieldLength() +"\" " +
											"size=\""+ce.getFieldLength()+"\" ");
											screen.append("maxlength=\""+ce.getFieldLength()+"\" ");
											screen.append("value=\""+fieldtext+"\" onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\"" + 
														" onChange=\"checkInput(this)\"/></A></p>");
						}
					}
				} else {
					// Protected or read only
					String displayText = ce.getCaptionString();
					// For a right-to-left screen the protected text is reversed character by
					// character before escaping; this step exists only in the HTML renderer.
					if (hostComponentData.getbIsScreenRTL())	{
						displayText = new StringBuffer(displayText).reverse().toString();	
					}
					// Non-display text is replaced by one asterisk per character, so "abc" shows
					// as "***"; the reversal above does not change the length.
					if (!ce.getIsDisplay())	{ 
						// Secure Field, read-only
						StringBuffer sb = new StringBuffer(displayText.length());
						for (int ii=0; ii < displayText.length(); ii++)	{
							sb.append('*');
						}
						displayText = sb.toString();
					}
					// Protected text is HTML escaped here, as is the label in the title row.
					screen.append(Widget.htmlEscape(displayText));
				}
				screen.append("</td>\n");
			} 

			// padding
			if (!isRowFillSpan)
			{
				// Padding appends empty cells from the row's own size up to maxcols, keeping all
				// rows the same width.
				for (int ii = vsize; ii < maxcols; ii++)
					screen.append("<td></td>\n");
			}
			screen.append("</tr>\n");
		}

		screen.append("</TABLE>\n");
		screen.append("</td></tr>\n");
		screen.append("</TABLE>\n");
		
	    // All markup is assembled in the buffer and written with one print, after which the exit
	    // trace runs.
	    outputWriter.print(screen.toString());

 	    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "drawHTML");
	}
	
	/**
	 * Only one property page exists, so getCustomProperties ignores its page number.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Display names come from the bundle under fixed keys; the last argument of each property is a
	 * help identifier.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		Vector customProperties=new Vector();

		// Build the custom property structure. 
		customProperties.add(HCustomProperty.new_IntNotNegative(PROPERTY_HEADER_ROW, bundle.getString("HEADER_ROW"), false, 1, null, "com.ibm.hats.doc.hats1276"));		
		customProperties.add(HCustomProperty.new_IntNotNegative(PROPERTY_HEADER_COLUMN, bundle.getString("HEADER_COLUMN"), false, 1, null, "com.ibm.hats.doc.hats1277"));
		customProperties.add(HCustomProperty.new_Boolean(PROPERTY_READ_ONLY, bundle.getString("TABLE_READ_ONLY"), false, null, "com.ibm.hats.doc.hats1278"));
		// The enumeration pairs the two localized display names with the stored values EMPTY and
		// SPAN, in the same order, with EMPTY as default.
		customProperties.add(HCustomProperty.new_Enumeration(PROPERTY_ROW_FILL, bundle.getString("TABLE_ROW_FILL"), true,
				new String[] { bundle.getString("TABLE_FILL_EMPTY"),  bundle.getString("TABLE_FILL_SPAN") },
				new String[] { ROW_FILL_EMPTY, ROW_FILL_SPAN }, ROW_FILL_EMPTY, null, "com.ibm.hats.doc.hats1279"));
		
		return customProperties;
	}


	
   /* 
	* Draw the table widget as XHTML.
	* 
	*  Each host component element is rendered as one table cell; unprotected
	*  fields become input fields unless the table is read only.
	* 
	* @param  outputWriter			PrintWriter
	* @param  hostComponentData		ComponentElementPool 
	* @param  settings				Metadata mapping widget properties
	*/
	public void drawXHTML(PrintWriter outputWriter,
								ComponentElementPool hostComponentData,
								Properties settings)
	{
		// Same structure as drawHTML but without the title row, outer wrapper table, info headers,
		// RTL reversal or script handlers on inputs; every input carries the fixed id
		// HATSTEXTINPUT.
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "drawXHTML", settings);

		// get the widget properties
		headerRow =  CommonFunctions.getSettingProperty_int(settings, PROPERTY_HEADER_ROW, 0);
		headerColumn =  CommonFunctions.getSettingProperty_int(settings, PROPERTY_HEADER_COLUMN, 0);
		readOnly = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_READ_ONLY, false);
		rowFill = CommonFunctions.getSettingProperty_String(settings, PROPERTY_ROW_FILL, ROW_FILL_EMPTY);
		boolean isRowFillSpan = false;
		if (rowFill.equals(ROW_FILL_SPAN)) isRowFillSpan = true;
		String cursorPos = new String();
		
		StringBuffer screen = new StringBuffer();
		
		// get the host data
		String label = hostComponentData.getLabel();
		cursorPos = hostComponentData.getCursorPos();
		Vector row = null;
		Vector rows = hostComponentData.getElementsMatrix();

		// The single bordered table uses a lowercase class attribute, and the inputs below are
		// self-closed.
		screen.append("<table class=\""+tableCSSClass+"\"  border=\"1\">\n");
		
		int rowCount = rows.size();
		
		// column number for padding
		int maxcols = -1; 
		// maxcols is computed exactly as in drawHTML: the longest row, or -1 when the fill mode is
		// SPAN.
		if (!isRowFillSpan)	{
			for (int i=0; i < rowCount; i++) {
				row = (Vector) rows.elementAt(i);
				if (row.size() > maxcols)
					maxcols = row.size();
			}
		}
		for (int i=0; i <rowCount; i++) {
			row = (Vector) rows.elementAt(i);			
			if (i+1 == headerRow)
				screen.append("<tr class=\""+headerRowCSSClass+"\" >\n");
			else
				screen.append("<tr>\n");
			int vsize = row.size();
			for (int j = 0; j < vsize; j++) {
				ComponentElement ce = (ComponentElement) row.elementAt(j);				
				screen.append("<td");
				if (j+1 == headerColumn)
					screen.append(" class=\""+headerColumnCSSClass+"\" ");
				screen.append(">\n");
				

				// The branch rules match drawHTML: text or password input for editable unprotected
				// elements, escaped and masked text otherwise.
				if (!ce.getIsProtected() && !readOnly) {
					String fieldtext = ce.getCaptionString();  
					if (ce.getIsDisplay() == true) {
						if (Widget.isBlank(fieldtext)) {
							// Input field is blank.
							screen.append("<p><input class=\""+inputfieldCSSClass+"\" type=\"text\" " 
											+ "id=\"HATSTEXTINPUT\" "
											+ "name=\"in_" + ce.getFieldStartPos()+"_" +ce.getFieldLength() +"\" " +
											"size=\""+ce.getFieldLength()+"\" " +
											"maxlength=\""+ce.getFieldLength()+"\"" +
											" /></p>");
						} else {
							// Input field is having data.
							fieldtext = Widget.htmlEscapeDoubleQuote( Widget.trimEnd(fieldtext) );
							screen.append("<p><input class=\""+inputfieldCSSClass+"\" type=\"text\" " 
											+ "id=\"HATSTEXTINPUT\" "
											+ "name=\"in_" + ce.getFieldStartPos()+"_" +ce.getFieldLength() +"\" " +
											"size=\""+ce.getFieldLength()+"\" " +
											"maxlength=\""+ce.getFieldLength()+"\" "+
											"value=\""+fieldtext+"\" /></p>");
						}
					} else { 					
						if (Widget.isBlank(fieldtext)) {
							// Password field is blank.
							screen.append("<p><input class=\""+inputfieldCSSClass+"\" type=\"password\" " 
											+ "id=\"HATSTEXTINPUT\" "
											+ "name=\"in_" +ce.getFieldStartPos()+"_" +ce.getFieldLength() +"\" " +
											"size=\""+ce.getFieldLength()+"\" " +
											"maxlength=\""+ce.getFieldLength()+"\""+
											" /></p>");
						} else {
							// Password field is having data.
							fieldtext = Widget.htmlEscapeDoubleQuote( Widget.trimEnd(fieldtext) );
							screen.append("<p><input class=\""+inputfieldCSSClass+"\" type=\"password\" " 
											+ "id=\"HATSTEXTINPUT\" "
											+ "name=\"in_" + ce.getFieldStartPos()+"_" +ce.getFieldLength() +"\" " +
											"size=\""+ce.getFieldLength()+"\" " +
											"maxlength=\""+ce.getFieldLength()+"\" "+
											"value=\""+fieldtext+"\" /></p>");
						}
					}
				} else {
					// Protected or read only
					String displayText = ce.getCaptionString();
					// Secure read-only text is masked with one asterisk per character before
					// escaping.
					if (!ce.getIsDisplay())	{ 
						// Secure Field, read-only
						StringBuffer sb = new StringBuffer(displayText.length());
						for (int ii=0; ii < displayText.length(); ii++)	{
							sb.append('*');
						}
						displayText = sb.toString();
					}
					screen.append(Widget.htmlEscape(displayText));
				}
				screen.append("</td>\n");
			} 
			// Short rows get empty cells up to maxcols unless SPAN is set.
			if (!isRowFillSpan)	{
				for (int k = vsize; k < maxcols; k++)
					screen.append("<td></td>\n");
			}
			screen.append("</tr>\n");
		}

		screen.append("</table>\n");
		
	    // The buffered table is written in one print call.
	    outputWriter.print(screen.toString());

 	    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "drawXHTML");
	}
}
