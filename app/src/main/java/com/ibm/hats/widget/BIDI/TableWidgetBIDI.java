/*
 * Renders a host screen region as an HTML table with bidirectional handling and prints it to the
 * given PrintWriter in one call. draw reads the settings into the instance fields and picks the
 * table's dir attribute from the screen and runtime direction. It then walks the element matrix
 * row by row. Protected cells, or every cell when readOnly is set, become text inside a bdo
 * element. Unprotected displayed fields become one-row TEXTAREAs and hidden ones become password
 * INPUTs, each named in_<start>_<length> so the field position is carried in the form.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.TableWidget;
import com.ibm.hats.widget.Widget;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

/**
 * Bidirectional variant of TableWidget.
 * <p>
 */
public class TableWidgetBIDI extends TableWidget
	{
		private static final String Copyright = "(C) Copyright Example Corp. 2003.";

		/**
		 * Per-draw state held in fields: draw overwrites these from the settings and the pool
		 * before building the markup, so their values reflect the latest call.
		 */
		boolean isruntime = false;
		String runtimedir = "";
		boolean readOnly = false;
		int headerRow = 0;
		int headerColumn = 0;
		String rowFill = "EMPTY";
		boolean showInfoHeaders = false;
		/**
		 * CSS class names written into the markup; the TEXTAREA path writes HATSTEXTINPUT
		 * literally instead of using inputfieldCSSClass.
		 */
		String subtitleCSSClass = "HATSSUBTITLE";
		String tableCSSClass = "HATSTABLE";
		String headerRowCSSClass = "HATSTABLEHEADERROW";
		String headerColumnCSSClass = "HATSTABLEHEADERCOLUMN";
		String inputfieldCSSClass = "HATSTEXTINPUT";
		/**
		 * Generator for this widget
		 *
		 * @param outputWriter
		 *            - PrintWriter to write the HTML code to
		 * @param hostComponentData
		 *            - ComponentElementPool from which the row/columns can be
		 *            retrieved.
		 * @param settings
		 *            - A Properties object containing the different settings
		 *            options
		 */
		public void draw(
		                 PrintWriter outputWriter,
		                 ComponentElementPool hostComponentData,
		                 Properties settings)
			{

				// Read widget specific settings:
				// -------------------------------------

				headerRow = CommonFunctions.getSettingProperty_int(settings,
				                                                   "headerRow",
				                                                   0);

				// headerColumn is 1-based like headerRow, so the default 0 matches no column and
				// no cell gets the header class.
				headerColumn = CommonFunctions
				                              .getSettingProperty_int(settings,
				                                                      "headerColumn",
				                                                      0);
				
				readOnly = CommonFunctions.getSettingProperty_boolean(settings,
		                "readOnly", false);				
				
				// Only the exact value "SPAN" changes behaviour; any other value, including the
				// default "EMPTY", pads short rows with empty cells.
				rowFill = CommonFunctions.getSettingProperty_String(settings,
		                "rowFill", "EMPTY");
				boolean isRowFillSpan=false;
				if (rowFill.equals("SPAN")) isRowFillSpan=true;
				
				showInfoHeaders = CommonFunctions.getSettingProperty_boolean(settings,
		                "showInfoHeaders", false);
				
				// Runtime mode is on only when getRuntimertl returns a non-empty string;
				// runtimedir keeps that string and is later compared with "rtl".
				if(hostComponentData.getRuntimertl()!= null && !hostComponentData.getRuntimertl().equals(""))
					{
					isruntime=true;
					runtimedir=hostComponentData.getRuntimertl();
					}		
				// ------------------------------------------
				String cursorPos = new String();
				
				// The whole table is built in this buffer and printed only at the end, so nothing
				// reaches the writer if an exception is thrown part way through.
				StringBuffer screen = new StringBuffer();
											
				String label = hostComponentData.getLabel();
				cursorPos = hostComponentData.getCursorPos();
				// Get all the regions from the host application.
				// These are stored in a two-dimmentional vector
				// in the ComponentData object, and must be written into rows
				// in the HTML and table cells (TD tags) for each region
				Vector row = null;
				// By the casts below, each entry of rows is a Vector of ComponentElement objects,
				// one per table cell.
				Vector rows = hostComponentData.getElementsMatrix();
				int i, j, vsize, rowCount, maxcols;
				
				// The infoHeader style is emitted only when the numbered header row and column are
				// requested.
				if (showInfoHeaders) {
					screen.append("<style type='text/css'>\n");
					screen.append("  td.infoHeader { background-color: #cccccc; text-align: center }\n ");
					screen.append("</style>\n");
				}
				screen.append("\n<TABLE>\n");
				if (label != null) {
					screen.append("<tr><td CLASS=\"" + subtitleCSSClass
							+ "\"><TABLE CLASS=\"" + subtitleCSSClass
							+ "\"><tr><td CLASS=\"" + subtitleCSSClass + "\">"
							+ htmlEscape(label) + "</td></tr></TABLE></td></tr>");
				}
				screen.append("<tr><td>");
				// Table direction: ltr by default, rtl for an RTL screen, and omitted entirely in
				// runtime mode; dirWidget then replaces it with the opposite of the screen flag
				// (or of the runtime flag in runtime mode), e.g. an RTL screen with dirWidget
				// gives dir="ltr".
				String dir=new String("dir=\"ltr\"") ;
				String align="";
				if(hostComponentData.getbIsScreenRTL())
					{
					dir= new String("dir=\"rtl\"");
					}
				if(isruntime) dir="";
				if (settings.containsKey("dirWidget")) {
					String dirw;
					if (!isruntime) dirw= hostComponentData.getbIsScreenRTL() ? "ltr" : "rtl";
					else dirw= hostComponentData.getbRuntimertl() ? "ltr" : "rtl"; 
					dirw=" dir=\"" + dirw +"\" ";
					dir=dirw;
						}		
				screen.append("<TABLE CLASS=\"" + tableCSSClass+"\""+dir+" border=\"1\">\n");
					
					rowCount = rows.size();
				// maxcols starts at -1 and is raised to the longest row length only without SPAN;
				// with SPAN it stays -1, so neither padding cells nor column numbers are written.
				maxcols=-1;
				
				if (!isRowFillSpan) {
					for (i=0; i < rowCount; i++) {
						row = (Vector)rows.elementAt(i);
						if (row.size() > maxcols) {
							maxcols = row.size();
						}
					}
				} 
				// Header row for showInfoHeaders: a blank corner cell, then the numbers
				// 1..maxcols; e.g. rows of 3 and 5 cells give 1 to 5.
				if (showInfoHeaders) {
					screen.append("<tr><td>&nbsp;</td>");
					for (i=1; i <= maxcols; i++) {
						screen.append("<td class='infoHeader'>"+i+"</td>");
					}
					screen.append("</tr>\n");
				}
				
				for (i=0; i < rowCount; i++)
					{
						
						row = (Vector) rows.elementAt(i);
						// RowCount is 0 based while headerRow starts with 1
						if ((i + 1) == this.headerRow)
							screen.append("<tr CLASS=\""+headerRowCSSClass+"\" >\n");
						else
							screen.append("<tr>\n");
						// Each row then opens with its 1-based row number in the info column.
						if (showInfoHeaders) {
							screen.append("<td class='infoHeader'>"+(i+1)+"</td>");
						}
						vsize = row.size();
						ComponentElement ce;
						for (j=0; j < vsize; j++)
							{
								// Write out the TD tag pair
								ce = (ComponentElement) row.elementAt(j);
								screen.append("<td ");
								if ((j + 1) == this.headerColumn)
									screen.append("CLASS=\""+headerColumnCSSClass+"\" ");
								screen.append(" >\n");
								// Protected fields, and all fields when readOnly is set, are
								// rendered as plain text; everything else becomes an input
								// control.
								if (ce.getIsProtected() || readOnly)
									{
										
										String displ = new String();

										displ=ce.getCaptionString();
										// dirLTR is true only when neither the screen nor the
										// runtime flag is RTL; dirText inverts it before the text
										// is passed to ArabicDataExchange.
										boolean dirLTR=!hostComponentData.getbIsScreenRTL()&& !hostComponentData.getbRuntimertl();
										if (settings.containsKey("dirText"))
										dirLTR = !dirLTR;
									    displ = hostComponentData.ArabicDataExchange(displ, dirLTR, true,  true);


									
										
										// bdo direction: an LTR screen whose runtime direction is
										// not "rtl" gets ltr, or rtl when dirText is set;
										// otherwise rtl, or ltr when dirText is set.
										if(!hostComponentData.getbIsScreenRTL()&&!(runtimedir.equals("rtl")))
										{
											if (settings.containsKey("dirText"))
												screen.append("<bdo dir=\"rtl\" >");
											else 
												 screen.append("<bdo dir=\"ltr\" >");
										}
										else if (settings.containsKey("dirText"))
											screen.append("<bdo dir=\"ltr\" >");
										else screen.append("<bdo dir=\"rtl\" >");

														
									// Hidden fields are masked with asterisks
									if (ce.getIsDisplay() == false) {
										// Hidden fields keep their length but not their content:
										// one '*' per character of the converted text, so "ab12"
										// shows as "****".
										StringBuffer sb = new StringBuffer(displ.length());
										for (int ii = 0; ii < displ.length(); ++ii)
											sb.append('*');
										displ = sb.toString();
									}
									
									
									screen.append(htmlEscape(displ));
									screen.append("</bdo>");
									}
								else
									{
										
										// With dirWidget set, the field is treated as non-numeric,
										// so no alt="num" is written and numbers do not force rtl
										// below.
										boolean isNumeric =settings.containsKey("dirWidget")?false: ce.getNumeric();										
										 
										String alt = isNumeric ? "alt=\"num\""
												: "";
										String fieldtext = ce.getCaptionString();
										// Unlike the protected path, this conversion uses the
										// runtimedir string rather than getbRuntimertl and ignores
										// dirText.
										fieldtext = hostComponentData.ArabicDataExchange(fieldtext, !hostComponentData.getbIsScreenRTL()&& !(runtimedir.equals("rtl")), true, true);

										// Outside runtime mode the text is prefixed with U+202D
										// (left-to-right override) for an LTR screen or U+202E
										// (right-to-left override) for an RTL one.
										if (!isruntime)
										{						
										if (!hostComponentData.getbIsScreenRTL())
											fieldtext = new String('\u202D'+ fieldtext);
										else
							                fieldtext = new String('\u202E'+ fieldtext);
										}
										if (ce.getIsDisplay() == true)
											{
												// A blank displayed field gets an empty TEXTAREA;
												// the anchor's onClick passes the field start
												// position to setCursorPosition.
												if (isBlank(fieldtext)) {
													screen
															.append("<p>"

															
															
															+ "<A onClick='setCursorPosition("
															+ ce
																	.getFieldStartPos()
															+ ")'>");
																
														String direction = dir; 
														if (isruntime) 
														 {
															 // Runtime direction is rtl when the field is numeric
															 // or when exactly one of runtime "rtl" and dirWidget
															 // holds; e.g. runtime "rtl" with dirWidget and a
															 // non-numeric field gives ltr and left alignment.
															 if (isNumeric || (runtimedir.equals("rtl") ^ (settings.containsKey("dirWidget"))))
															 {
																 direction="rtl";
																 align ="right";
															 }
															 else
															 {
																 direction="ltr";
																 align ="left";
															 }
														 }														
														screen
														
														.append("<TEXTAREA ROWS=1 WRAP=OFF STYLE='OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: " + direction 
														+";  TEXT-ALIGN: " + align + "' "
														+ "CLASS=\"HATSTEXTINPUT\" name=\"in_"
																	+ ce
																			.getFieldStartPos()
																	+ "_"
																	+ ce
																			.getFieldLength()
																	+ "\" cols="
																	+ "\""
																	+ ce
																			.getFieldLength()
																	+ "\" "
																	+ " dir=\""+direction+"\" "
																	+ alt
																	+ " onChange=\"checkInput(this)" +"\" "
																	+ "onblur=\"killFocus()\" " +
																	"onfocus=\"setFocus(this,'hatsportletid')\" " +
																	"onkeydown=\"keyDown(this)\" " +
																	"onkeypress=\"keyPress(this)\"  " +
																	"onkeyup=\"keyUp(this)\" " +
																	"onmousemove=\"mouseEnter()\" " +
																	"onmouseout=\"mouseLeave()\" " +
																	"onmouseup=\"mouseUp(this)\" " +
																	"onmousedown=\"mouseDown(this)\" " +
																	"ondblclick=\"mouseDblClick()\" " +
																	"oncut=\"cutText()\" " +
																	"oncopy=\"copyText()\" " +
																	"onpaste=\"pasteText()\" " +
																	">"
																	+ "</TEXTAREA></A></p>");
												}
												else {
													// Trailing characters are trimmed before the
													// optional reversal below, so they do not become
													// leading characters of the reversed text.
													fieldtext = trimEnd(fieldtext);

													if (settings.containsKey("dirWidget")&&isruntime)
														{
														// With dirWidget in runtime mode the text is
														// reversed character by character and then passed
														// through doSymSwap.
														StringBuffer lineReversed = new StringBuffer(fieldtext);
														lineReversed = lineReversed.reverse();
														fieldtext = lineReversed.toString();
														fieldtext=doSymSwap( fieldtext);
														}	
													// A second trimEnd strips what the reversal moved to
													// the end (former leading characters), and
													// htmlEscape runs last, just before the text is
													// embedded in the TEXTAREA.
													fieldtext = htmlEscape(trimEnd(fieldtext));
													screen	
															.append("<p>"

															+ "<A onClick='setCursorPosition("
															+ ce
																	.getFieldStartPos()
															+ ")'>");
														// Same direction choice as the blank branch; outside
														// runtime mode, direction is the table's dir string
														// and align keeps its current value, empty unless
														// the runtime branch has set it.
														String direction=dir;
														if (isruntime) 
														 {
															 if (isNumeric || (runtimedir.equals("rtl") ^ (settings.containsKey("dirWidget"))))
															 {
																 direction="rtl";
																 align ="right";
															 }
															 else
															 {
																 direction="ltr";
																 align ="left";
															 }
														 }
													
														screen
															.append("<TEXTAREA ROWS=1 WRAP=OFF STYLE='OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: " + direction 
																	+";  TEXT-ALIGN: " + align + "' "
																	+ "CLASS=\"HATSTEXTINPUT\" name=\"in_"
																	+ ce
																			.getFieldStartPos()
																	+ "_"
																	+ ce
																			.getFieldLength()
																	+ "\" cols="
																	+ "\""
																	+ ce
																			.getFieldLength()
																	+ "\" "
																	+ " dir=\""+direction+"\" "
																	+ alt
																	+ " onChange=\"checkInput(this)" +"\" "
																	+ "onblur=\"killFocus()\" " +
																	"onfocus=\"setFocus(this,'hatsportletid')\" " +
																	"onkeydown=\"keyDown(this)\" " +
																	"onkeypress=\"keyPress(this)\"  " +
																	"onkeyup=\"keyUp(this)\" " +
																	"onmousemove=\"mouseEnter()\" " +
																	"onmouseout=\"mouseLeave()\" " +
																	"onmouseup=\"mouseUp(this)\" " +
																	"onmousedown=\"mouseDown(this)\" " +
																	"ondblclick=\"mouseDblClick()\" " +
																	"oncut=\"cutText()\" " +
																	"oncopy=\"copyText()\" " +
																	"onpaste=\"pasteText()\" " +
																	">"
																	+ fieldtext
																	+ "</TEXTAREA></A></p>");

												}
											}
										else
											{
												// Hidden unprotected fields become password INPUTs;
												// in an Arabic session they use the *Input focus and
												// key handlers, otherwise onFocus calls
												// setFocusFieldIntoGlobal.
												if (hostComponentData.getbArabicSession()) {
												// In each case, size and maxlength both equal the
												// field length and alt carries the element's
												// getIsRTL value.
												if (isBlank(fieldtext)) 
													screen
														.append("<p>"
															+ "<A onClick=\"setCursorPosition("
															+ ce.getFieldStartPos()
															+ ",'hatsportletid')\">"
															+ "<INPUT CLASS=\"" + inputfieldCSSClass + "\""
															+ " type=\"password\" alt=\""
															+ ce.getIsRTL()
															+ "\" name=\"in_"
															+ ce.getFieldStartPos() + "_"
															+ ce.getFieldLength()
															+ "\" size=\""
															+ ce.getFieldLength() + "\""
															+ " maxlength=\""
															+ ce.getFieldLength() + "\""
															+ "onChange=\"checkInput(this)" 
															+ "\" "
															+" onfocus=\"setFocusInput(this,'hatsportletid')\" "+
															"onkeydown=\"keyDownInput(this)\" "+
															"onkeypress=\"keyPressInput(this)\" "
															+" />"
															+ "</A></p>");
												else
													{
													// Non-blank hidden values are trimmed and escaped
													// before going into the value attribute.
													fieldtext = htmlEscape(trimEnd(fieldtext));														
													screen
														.append("<p>"
														
														+ "<A onClick=\"setCursorPosition("
														+ ce.getFieldStartPos() + ",'hatsportletid')\">"
														+ "<INPUT CLASS=\"" + inputfieldCSSClass + "\"" + " type=\"password\" alt=\""
														+ ce.getIsRTL()																
														+ "\" name=\"in_"
														+ ce.getFieldStartPos() + "_"
														+ ce.getFieldLength() + "\" size=\""
														+ ce.getFieldLength() + "\" maxlength=\""
														+ ce.getFieldLength()
														+ "\" " 
															+"value=\"" + fieldtext
															+ "\""																														
															+ "onChange=\"checkInput(this)" 
															+ "\""
															+" onfocus=\"setFocusInput(this,'hatsportletid')\" " +
															"onkeydown=\"keyDownInput(this)\" "+
															"onkeypress=\"keyPressInput(this)\" "
															+" />"
															+ "</A></p>");
													}
												}
												else {
													// Non-Arabic sessions: blank fields get no value
													// attribute, others get the trimmed, escaped text.
													if (isBlank(fieldtext)) 
														screen
														.append("<p>"
														+ "<A onClick=\"setCursorPosition("
														+ ce.getFieldStartPos()
														+ ",'hatsportletid')\">"
														+ "<INPUT CLASS=\"" + inputfieldCSSClass + "\"" + " type=\"password\" alt=\""
														+ ce.getIsRTL()																
														+ "\" name=\"in_"
														+ ce.getFieldStartPos() + "_"
														+ ce.getFieldLength() + "\" size=\""
														+ ce.getFieldLength() + "\""
														+ " maxlength=\""
														+ ce.getFieldLength() + "\" "
														+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "														
														+ "onChange=\"checkInput(this)" 
														+ "\"/>"
														+ "</A></p>");
													else
														{
															fieldtext = htmlEscape(trimEnd(fieldtext));														
															screen
																.append("<p>"
																
																+ "<A onClick=\"setCursorPosition("
																+ ce.getFieldStartPos() + ",'hatsportletid')\">"
																+ "<INPUT CLASS=\"" + inputfieldCSSClass + "\"" + " type=\"password\" alt=\""
																+ ce.getIsRTL()																
																+ "\" name=\"in_"
																+ ce.getFieldStartPos() + "_"
																+ ce.getFieldLength() + "\" size=\""
																+ ce.getFieldLength() + "\" maxlength=\""
																+ ce.getFieldLength()
																+ "\" " 
																	+"value=\"" + fieldtext
																	+ "\" "
																	+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "														
																	+ "onChange=\"checkInput(this)" 
																	+ "\"/>"
																	+ "</A></p>");
															}
														
												}																		
											}
									}
								// Each cell is closed here whatever branch produced its content.
								screen.append("</td>\n");
							}
						// Rows shorter than maxcols are padded with empty cells so every row has
						// the same width; a 3-cell row in a 5-column table gets 2.
						if (!isRowFillSpan) {
							for (int ii = vsize; ii < maxcols; ii++) {
								screen.append("<td></td>\n");
							}
						} 
						screen.append("</tr>\n");
					}
				
				// Closes the inner data table, the wrapper cell and the outer table, in the order
				// they were opened.
				screen.append("</TABLE>\n");
				screen.append("</td></tr>\n");
				screen.append("</TABLE>\n");

				outputWriter.print(screen.toString());

			}
	} //End of TableWidgetBIDI.java
