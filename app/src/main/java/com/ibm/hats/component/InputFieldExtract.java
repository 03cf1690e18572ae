package com.ibm.hats.component;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class InputFieldExtract extends ComponentExtract {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * @exclude The hidden <code>CLASSNAME</code> variable used in tracing
	 */
	private static final String CLASSNAME = "com.ibm.hats.component.InputFieldExtract";

	/**
	 * Parses the screen according to its screen coordinates to generate a
	 * ComponentElementPool object.
	 * 
	 * @param hostScreen
	 *            the HostScreen Object
	 * @param startRow
	 *            Starting row number for parsing.
	 * @param startCol
	 *            Starting column Number for parsing.
	 * @param endRow
	 *            Ending row number for parsing.
	 * @param endCol
	 *            Ending column number for parsing.
	 * @param label
	 *            A user defined string used to identify the component element
	 *            pool.
	 * @param settings
	 *            Properties used for dynamic settings and recognition of the
	 *            Component Element Pool. This parameter is not being used at
	 *            this time.
	 * @return A HostComponentData (ComponentElementPool) object containing the
	 *         generated component element and set of component element
	 *         properties.
	 */
	public ComponentElementPool recognize(HostScreen hostScreen, int startRow,
			int startCol, int endRow, int endCol, String label,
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
		try {
			hostComponentData = new ComponentElementPool(hostScreen);
			hostComponentData.setLabel(label);
			hostComponentData.setRowSize(numRows);
			hostComponentData.setColSize(numCols);
			hostComponentData.setCursorPos(String.valueOf(hostScreen
					.GetCursorPos()));
			hostComponentData.clearComponentElements();

			// Just look in the defined region
			Vector objs = new Vector();
			ClassifiedObj firstObj = null;
			ClassifiedObj secondObj = null;
			// Width and height count both end points, and abs() lets the corners arrive in either
			// order; a region from column 5 to column 2 still gives 4 columns per row.
			int columns = java.lang.Math.abs(endCol - startCol) + 1;
			int rows = java.lang.Math.abs(endRow - startRow) + 1;
			// Each row is walked as a linear screen range [lmarker, rmarker]; with 80 columns, row
			// 2 columns 1 to 10 gives a range of 81 to 90 when positions are 1-based.
			int lmarker = hostScreen.ConvertRowColToPos(startRow, startCol);
			int rmarker = lmarker + columns - 1;
			int buster = lmarker;
			for (int j = 0; j < rows; j++) {
				// A row with no usable input field still adds one element, with no field and only
				// the protected text as its description, so every row of the region produces
				// output.
				if (!hasNonProtectedField(lmarker, rmarker)) {
					setElement(null, getDescription(lmarker, rmarker));
				} else {
					objs = Classify(lmarker, rmarker);
					// Entries are consumed in pairs where possible: an input field takes the
					// protected text right after it as its caption, and protected text takes the
					// input field right after it.
					while (!objs.isEmpty()) {
						firstObj = null;
						secondObj = null;
						firstObj = (ClassifiedObj) objs.remove(0);
						if (!firstObj.getProtect()) { // Nonprotected Field
							HostScreenField currField = firstObj.getFd();
							if (!objs.isEmpty()) {
								secondObj = (ClassifiedObj) objs.firstElement();

								if (secondObj.getProtect()) {
									String fieldDescription = secondObj
											.getDesc();
									setElement(currField, fieldDescription);
									objs.remove(0);
								} else {
									// Two input fields in a row: the first gets an empty caption
									// and the second is handled on the next pass.
									setElement(currField, "");
								}
							} else {
								setElement(currField, "");
							}
						} else { // Protected Field
							String fieldDescription = firstObj.getDesc();
							if (!objs.isEmpty()) {
								secondObj = (ClassifiedObj) objs.firstElement();
								// Protected text followed by more protected text is dropped when
								// the following entry is not an input field; it only becomes an
								// element when it is the last entry in the row.
								if (!secondObj.getProtect()) {
									HostScreenField currField = secondObj
											.getFd();
									setElement(currField, fieldDescription);
									objs.remove(0);
								}
							} else {
								setElement(null, fieldDescription);
							}
						}
					}
				}
				// Both markers advance by the full screen width, so each pass covers the same
				// columns one row lower.
				lmarker += numCols;
				rmarker += numCols;
			}
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "recognize", 1, e);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "recognize");
		}
		return hostComponentData;
	}

	/**
	 * sets the CaptionString and other properties for a given FieldDescription
	 * in the ComponentElement
	 * 
	 * @param f
	 *            HostScreenField Object.
	 * @param description
	 *            Metadata used with HostScreenField Object.
	 */
	public void setElement(HostScreenField f, String description) {
		ComponentElement cpe = new ComponentElement();
		if (f != null) {
			try {
				cpe.setFieldAttributes(f);
				cpe.setIs5250(hostScreen.is5250());
				if (hostScreen.is5250()
						&& hostScreen.getInputFieldAttributes() != null) {

					for (Enumeration e = hostScreen.getInputFieldAttributes()
							.elements(); e.hasMoreElements();) {

						ECLInputFieldAttribute attr = (ECLInputFieldAttribute) e
								.nextElement();

						// Field starts are compared one higher than the attribute bounds, so the
						// attribute ranges are treated as one position lower than field positions.
						if (f.GetStart() >= attr.getStartPos() + 1
								&& f.GetStart() <= attr.getEndPos() + 1) {
							cpe.setInputFieldAttribute(attr);
							break;
						}
					}
				}

				boolean isProtected = f.IsProtected();
				boolean isDisplay = f.IsDisplay();
				int startPos = f.GetStart();
				int fieldLength = f.GetLength();
				// Zero-length fields still produce an element, but with only the description set.
				if (fieldLength > 0) {
					String fieldString = getText(f);
					cpe.setCaptionString(fieldString);
					cpe.setFieldStartPos(startPos);
					cpe.setFieldLength(fieldLength);
					cpe.setIsProtected(isProtected);
					cpe.setIsDisplay(isDisplay);
				}
			} catch (Exception e) {
				Ras.logExceptionMessage(CLASSNAME, "setElement", 2, e);
			}
		}
		// The element is added even when the field is null or reading it failed, so the caller
		// always gets one entry per call.
		cpe.setFieldDescription(description);
		hostComponentData.setComponentElements(cpe);
	}

	/**
	 * Looks at the two previous and then the two next fields of the given
	 * field and returns the text of the first one that is not blank.
	 * 
	 * @param f
	 *            HostScreenField Object
	 * @return The String valued description to be associated with the component
	 *         element
	 */
	private String getFieldDescription(HostScreenField f) {
		try {
			HostScreenField neighborField = getPreviousField(f);
			String desc = getText(neighborField);
			// The two preceding fields are checked first, then the two following ones, and the
			// first text that is not all spaces wins.
			if (!isBlank(desc))
				return desc;
			neighborField = getPreviousField(neighborField);
			desc = getText(neighborField);
			if (!isBlank(desc))
				return desc;
			neighborField = fieldList.GetNextField(f);
			desc = getText(neighborField);
			if (!isBlank(desc))
				return desc;
			neighborField = fieldList.GetNextField(neighborField);
			desc = getText(neighborField);
			if (!isBlank(desc))
				return desc;
			// When all four neighbours are blank, a fixed caption is returned; null is returned
			// only after an exception.
			return new String("No Description");
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "getFieldDescription", 3, e);
		}
		return null;
	}

	/**
	 * Method for determining if a String is blank or not.
	 * 
	 * @param text
	 *            The String to be tested for blank or not.
	 * @return Boolean value returned for string blank/not blank.
	 */
	private boolean isBlank(String text) {
		// Only the space character counts as blank; a null text throws here.
		int len = text.length();
		for (int i = 0; i < len; ++i) {
			if (text.charAt(i) != ' ') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Determines if a view segment contains at least one non-protected field.
	 * 
	 * @param lb
	 *            left boundary
	 * @param rb
	 *            right boundary
	 * @return Boolean value returned for the test of a view segment for
	 *         non-protected fields.
	 */
	private boolean hasNonProtectedField(int lb, int rb) {
		try {
			// This skips positions that belong to no field; the bound check comes second, so
			// FindField is also called once with lb one past rb.
			while (fieldList.FindField(lb) == null && lb <= rb)
				++lb;
			if (lb > rb)
				return false;
			HostScreenField currField = fieldList.FindField(lb);
			int fieldStartPos = currField.GetStart();
			int fieldEndPos = currField.GetEnd();
			// Fields are followed until one reaches the right boundary; the field that crosses it
			// is still tested below.
			while (fieldEndPos < rb) {
				if (currField.GetLength() > 0 && !currField.isProtected())
					return true;
				currField = fieldList.GetNextField(currField);
				if (currField == null)
					return false;
				fieldStartPos = currField.GetStart();
				fieldEndPos = currField.GetEnd();
			}
			if (currField.GetLength() > 0 && !currField.isProtected())
				return true;
			return false;
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "hasNonProtectedField", 4, e);
		}
		return false;
	}

	/**
	 * Classifies a Vector of fields as either protected or unprotected.
	 * 
	 * @param lb
	 *            left boundary
	 * @param rb
	 *            right boundary
	 * @return Vector containing classified fields.
	 */
	private Vector Classify(int lb, int rb) {
		Vector vtr = new Vector();
		try {
			// The range is shrunk from both ends to positions that lie inside a field; if none
			// does, currField is null and the exception path returns null.
			while (fieldList.FindField(lb) == null && lb <= rb)
				++lb;
			while (fieldList.FindField(rb) == null && rb >= lb)
				--rb;
			HostScreenField currField = fieldList.FindField(lb);
			int fieldStartPos = currField.GetStart();
			int fieldEndPos = currField.GetEnd();
			int rmarker, lmarker, buster;
			buster = lb;
			lmarker = buster;
			String description;
			ClassifiedObj cobj;
			// Only fields that end inside the range are classified here; the field that runs past
			// rb is handled after the loop.
			while (fieldEndPos <= rb) {
				if (currField.GetLength() > 0) {
					if (!currField.isProtected()) {
						cobj = new ClassifiedObj(false, "", currField);
						vtr.addElement(cobj);
						// Protected text for the next caption starts just after the last input
						// field, so a caption never includes input contents.
						lmarker = fieldEndPos + 1;
					} else if (currField.isProtected()) {
						HostScreenField nextField = fieldList
								.GetNextField(currField);
						// Zero-length fields are skipped, so a protected field counts as a caption
						// when the next field with content is an input field.
						while (nextField != null
								&& nextField.GetLength() == 0) {
							nextField = fieldList.GetNextField(nextField);
						}
						// A protected field followed by an input field
						// describes that input field
						if (nextField != null && !nextField.isProtected()) {
							rmarker = fieldEndPos;
							description = getSegmentString(lmarker, rmarker);
							cobj = new ClassifiedObj(true, description, null);
							vtr.addElement(cobj);
						}
					}
				}
				currField = fieldList.GetNextField(currField);
				if (currField == null)
					break;
				fieldStartPos = currField.GetStart();
				fieldEndPos = currField.GetEnd();
			}
			// The field that crosses the right boundary is added as well: protected text is cut at
			// rb, and an input field is added whole.
			if (currField != null && fieldStartPos <= rb) {
				if (currField.isProtected()) {
					rmarker = rb;
					description = getSegmentString(lmarker, rmarker);
					cobj = new ClassifiedObj(true, description, null);
					vtr.addElement(cobj);
				} else if (!currField.isProtected()) {
					cobj = new ClassifiedObj(false, "", currField);
					vtr.addElement(cobj);
				}
			}
			return vtr;
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "Classify", 5, e);
		}
		return null;
	}

	/**
	 * Obtains the text from the host screens view segment for Field objects.
	 * 
	 * @param lm
	 *            Left Margin position
	 * @param rm
	 *            Right Margin position
	 * @return The String value of the view segment
	 */
	private String getSegmentString(int lm, int rm) {
		try {
			// One extra slot is given to GetString and then trimmed by substring, so the result is
			// exactly rm - lm + 1 characters; positions 10 to 14 give 5.
			int charBufferSize = (rm - lm + 1) + 1;
			char charBuffer[] = new char[charBufferSize];
			hostScreen.GetString(charBuffer, charBufferSize, lm, rm - lm + 1);
			// Shift characters are handled before the buffer becomes a String.
			processShifts(charBuffer);
			String segment = new String(charBuffer);
			return segment.substring(0, rm - lm + 1);
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "getSegmentString", 6, e);
		}
		// Any failure yields an empty description instead of an exception.
		return new String("");
	}

	/**
	 * Parses out the value of the closest protected field to the given field or
	 * an empty string if the protected field was not found.
	 * 
	 * @param lb
	 *            left boundary
	 * @param rb
	 *            right boundary
	 * @return The String valued description to be associated with the component
	 *         element
	 */
	private String getDescription(int lb, int rb) {
		String text = new String("");
		try {
			// The loops stop when the ends meet, so a range with no field at all leaves lf and rf
			// null and ends in the exception handler, returning "".
			while (fieldList.FindField(lb) == null && lb != rb)
				++lb;
			while (fieldList.FindField(rb) == null && rb != lb)
				--rb;
			HostScreenField lf = fieldList.FindField(lb);
			HostScreenField rf = fieldList.FindField(rb);
			if (!lf.equals(rf)) {
				int lm, rm;
				// Input fields at either edge are left out, so the text lies between them;
				// protected edges keep the boundary itself.
				if (lf.isProtected())
					lm = lb;
				else
					lm = lf.GetEnd() + 1;
				if (rf.isProtected())
					rm = rb;
				else
					rm = rf.GetStart() - 1;
				text = getSegmentString(lm, rm);
				return text;
			} else {
				// When both ends fall in the same field, only protected text is returned; a single
				// input field gives "".
				if (lf.isProtected()) {
					text = getSegmentString(lb, rb);
					return text;
				} else
					return text;
			}
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "getDescription", 7, e);
		}
		return text;
	}

	/**
	 * Provide the delimited string result, from the class instance created from
	 * this object.
	 * 
	 * @return Delimited string result
	 */
	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);
		// Output methods run recognition lazily when no pool has been built yet, using the
		// settings stored on this object.
		if (hostComponentData == null) {
			hostComponentData = recognize(hostScreen, startRow, startCol,
					endRow, endCol, label, settings);
		}
		Vector elements = hostComponentData.getComponentElements();
		int vsize = elements.size();
		for (int i = 0; i < vsize; i++) {
			ComponentElement cpe = (ComponentElement) elements.elementAt(i);
			// Each element becomes one tab-separated line: description, then the field text.
			optString.append(cpe.getFieldDescription());
			optString.append("\t");
			// Captions are masked with "*" only for non-display fields and only when pwProtect is
			// set.
			optString.append(convertToHidden(cpe.getCaptionString(), "*",
					(!cpe.getIsDisplay() && pwProtect)));
			optString.append("\n");
		}
		return optString.toString();
	}

	/**
	 * Provide the xml structured string result, from the class instance created
	 * from this object.
	 * 
	 * @param sname
	 *            Command line name
	 * @return XML string result
	 */
	public String getOutputXML(String sname) {

		StringBuffer optXML = new StringBuffer(1024);
		String cl_name = null;

		if (hostComponentData == null) {
			hostComponentData = recognize(hostScreen, startRow, startCol,
					endRow, endCol, label, settings);
		}
		Vector elements = hostComponentData.getComponentElements();

		// <?xml version="1.0"><xml_host_components>
		optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		optXML.append("<xml_host_components>");

		// <xml_commandlines>
		optXML.append("<xml_commandlines>");

		int vsize = elements.size();
		for (int i = 0; i < vsize; i++) {

			// logic for commandline name
			cl_name = sname + (i + 1);
			ComponentElement ce = (ComponentElement) elements.elementAt(i);
			// <xml_commandline...>
			optXML.append("<xml_commandline name=\"" + cl_name
					+ "\" position=\"" + ce.getFieldStartPos() + "\" length=\""
					+ ce.getFieldLength() + "\" protected=\""
					+ ce.getIsProtected() + "\" hidden=\"" + !ce.getIsDisplay()
					+ "\" >");
			// caption
			optXML.append("<xml_command_caption>"
					+ xmlEscape(ce.getFieldDescription())
					+ "</xml_command_caption>");
			// default
			optXML.append("<xml_command_default>"
					+ xmlEscape(ce.getCaptionString())
					+ "</xml_command_default>");
			// </xml_commandline>
			optXML.append("</xml_commandline>");
		}
		// </xml_commandlines>
		optXML.append("</xml_commandlines>");
		// </xml_host_components>
		optXML.append("</xml_host_components>");
		return optXML.toString();

	}
}
