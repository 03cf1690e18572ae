package com.ibm.hats.component;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class VisualTableExtract extends ComponentExtract {

	/**
	 * Where to find copyright information
	 */
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * Fully qualified name of this class.
	 */
	public static final String CLASSNAME = "com.ibm.hats.component.VisualTableExtract";

	int wWidth;

	int hHeight;

	int xPosition;

	int yPosition;

	StringBuffer screen;

	StringBuffer actionNumber;

	StringBuffer caption;

	HostScreenField focusField;

	HostScreenField startCheckField;

	int fieldLength;

	// for column line up
	int count = 0;

	char[] charBuffer;

	char[] charBuffer2;

	public Object rowData[][] = null;

	String[] columnNames = null;

	public Vector indexVector = null;

	Insets selected = null;

	String[] stringData = null;

	String sColumn = null;

	private String extractName;

	private boolean existing = false;

	private Vector backups = new Vector();

	private Vector posVector = new Vector();

	boolean booleanDBCSCodePageInUse = false;

	// columnDelimiter
	private String columnDelimiter = null;

	public static final String PROPERTY_COLUMN_DELIMITER = "columnDelimiter";

	private char col_delim = ' '; // first character of columnDelimiter

	// end for column line up

	/*
	 * if value is true, empty lines are included in the extracted data. If
	 * value is false, empty lines are excluded from the extracted data.
	 */
	private boolean includeEmptyRows = false;

	public static final String PROPERTY_INCLUDE_EMPTY_ROWS = "includeEmptyRows";

	private String excludeRows = null;

	private int[] excl_row;

	public static final String PROPERTY_EXCLUDE_ROWS = "excludeRows";



	/*
	 * check whether the given row should be excluded from the table row
	 * extraction
	 */
	public boolean isRowExcluded(int row) {
		for (int i = 0; i < excl_row.length; i++) {
			if (excl_row[i] == row+1)
				return true;
		}
		return false;
	}

	private String excludeColumns = null;

	private int[] excl_col;

	public static final String PROPERTY_EXCLUDE_COLS = "excludeCols";

	public static final String CONST_LISTSEPARATOR = ",";
	
	private char[] chararray_delim;

	/*
	 * check whether the given column should be excluded from the table
	 * extraction
	 */
	public boolean isColExcluded(int col) {
		for (int i = 0; i < excl_col.length; i++) {
			if (excl_col[i] == col+1)
				return true;
		}
		return false;
	}
	
	private boolean is_column_delimiter(char[] a, int n) {
		for (int i=0; i < chararray_delim.length; i++) {
			if (i+n >= a.length) {
				return false;
			}
			if (a[i+n] != chararray_delim[i]) {
				return false;
			}
		}
		return true;
	}
	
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
		wWidth = endCol - startCol + 1;
		hHeight = endRow - startRow + 1;
		xPosition = startCol;
		yPosition = startRow;

		columnDelimiter = CommonFunctions.getSettingProperty_String(settings,
				PROPERTY_COLUMN_DELIMITER, " ");
		if (columnDelimiter.length() > 0) {
			col_delim = columnDelimiter.charAt(0);
			chararray_delim = columnDelimiter.toCharArray();
		}

		excludeRows = CommonFunctions.getSettingProperty_String(settings,
				PROPERTY_EXCLUDE_ROWS, "");
		excludeColumns = CommonFunctions.getSettingProperty_String(settings,
				PROPERTY_EXCLUDE_COLS, "");
		// the excludeRows is string separated by CONST_LISTSEPARATOR

		excl_row = CommonFunctions.separatedList_StringtoIntArray(excludeRows,
				CONST_LISTSEPARATOR);
		excl_col = CommonFunctions.separatedList_StringtoIntArray(excludeColumns,
				CONST_LISTSEPARATOR);

		includeEmptyRows = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_INCLUDE_EMPTY_ROWS, true);

		startCheckField = fieldList.GetFirstField();
		posVector = new Vector();
		charBuffer = new char[numRows * numCols];
		charBuffer2 = new char[numRows * numCols];
		try {
			hostComponentData = new ComponentElementPool(hostScreen);
			matchPattern();

		} catch (Exception e) {

			Ras.logExceptionMessage(CLASSNAME, "recognize", 0x1, e);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "recognize");
		}
		return hostComponentData;
	}

	public String getOutputString() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getOutputString");
		}
		StringBuffer optString = new StringBuffer(1024);

		if (hostComponentData == null) {
			hostComponentData = recognize(hostScreen, startRow, startCol,
					endRow, endCol, label, settings);
		}
		Vector v = hostComponentData.getElementsMatrix();
		int vsize = v.size();
		for (int i = 0; i < vsize; i++) {
			Vector cpes = (Vector) v.elementAt(i);
			for (int j = 0; j < cpes.size(); j++) {
				ComponentElement cpe = (ComponentElement) cpes.elementAt(j);

				String line = cpe.getCaptionString();
				line = processSpec(line);
				line = convertToHidden(line, "*", (!cpe.getIsDisplay())
						&& pwProtect);
				optString.append(new StringBuffer().append(line).append("\t")
						.toString());
			}
			optString.append("\n");
		}
		String ret = optString.toString();
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getOutputString", ret);
		}
		return ret;
	}

	public String getOutputXML(String sname) {
		try {
			StringBuffer optXML = new StringBuffer(1024);
			if (hostComponentData == null) {
				hostComponentData = recognize(hostScreen, startRow, startCol,
						endRow, endCol, label, settings);
			}
			Vector v1 = hostComponentData.getElementsMatrix();
			int rowsize = v1.size();
			int columnsize = rowsize > 0 ? (((Vector) v1.elementAt(0)).size()) : 0;
			int index = 1; // for set table index

			// XML header and tags
			optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			optXML.append("<xml_host_components>");
			optXML.append("<xml_tables>");

			optXML.append("<xml_table").append(" rowsize=\"").append(rowsize)
					.append("\" columnsize=\"").append(columnsize).append("\"");
			optXML.append(" index=\"").append(index).append("\"");
			optXML.append(" name=\"").append(sname).append("\"");
			optXML.append(" >");
			optXML.append("<xml_table_head><xml_tr><xml_th></xml_th></xml_tr></xml_table_head>");
			optXML.append("<xml_table_body>");
			for (int i = 0; i < rowsize; i++) {

				int j = 0;

				int row = i+1;
				optXML.append("<xml_tr>");

				Vector v2 = (Vector) v1.elementAt(i);
				for (; j < v2.size(); j++) {
					int column = j+1;
					ComponentElement ce = (ComponentElement) v2
							.elementAt(j);

					boolean inputValue = !ce.getIsProtected();
					boolean passwordValue = !ce.getIsDisplay();
					String captionDataValue = ce.getCaptionString();
					int idValue = ce.getFieldStartPos();
					int lengthValue = ce.getFieldLength();
					optXML.append("<xml_td row=\"").append(row).append(
							"\" column=\"").append(column).append(
							"\" input=\"").append(inputValue).append(
							"\" password=\"").append(passwordValue).append(
							"\" id=\"").append(idValue).append("\" length=\"")
							.append(lengthValue).append("\">");
					optXML.append(xmlEscape(captionDataValue));
					optXML.append("</xml_td>");
				}
				optXML.append("</xml_tr>");
			}
			optXML.append("</xml_table_body>");
			optXML.append("</xml_table>");

			optXML.append("</xml_tables>");
			optXML.append("</xml_host_components>");
			return optXML.toString();
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "getOutputXML", 0x2, e);
			return null;
		}
	}

	/**
	 * Marks the unprotected fields inside the selected area with '\n' in
	 * charBuffer and records their start positions.
	 */
	public void fillupInputField() {
		HostScreenField eField = fieldList.GetFirstField();
		int pos = 0;
		int tr = 0;
		int tc = 0;
		int len = 0;
		posVector = new Vector();

		for (; eField != null; eField = fieldList.GetNextField(eField)) {
			if (!eField.IsProtected()) {
				try {
					pos = eField.GetStart();

					tr = eField.GetStartRow();
					tc = eField.GetStartCol();
					if (tr > yPosition -1 && eField.GetEndRow() < yPosition
							+ hHeight && tc > xPosition-1
							&& eField.GetEndCol() < xPosition + wWidth) {
						posVector.addElement(new Integer(pos));
						len = eField.GetLength();
						for (int i = pos - 1; i < pos + len - 1; i++) {
							charBuffer[i] = '\n';

						}
					}
				} catch (Exception e) {
					Ras.logExceptionMessage(CLASSNAME, "fillupInputField",
							0x3, e);
				}
			}
		}
	}

	public void matchPattern() {

		String data[] = new String[hHeight];
		int i;
		try {
			hostScreen.GetScreen(charBuffer, numRows * numCols,
					HostScreen.PS_PLANE);
			processShifts(charBuffer);
			System.arraycopy(charBuffer, 0, charBuffer2, 0, numRows * numCols);

			fillupInputField();

			// processing DBCS on "charBuffer"
			// make all of buffer item for second byte of DBCS is "\t"
			if (hostScreen.isDBCSSession()) {
				for (int k = 0; k < numRows * numCols - 1; k++) {

					if (IsDBCSChar(charBuffer[k])
							&& IsDBCSChar(charBuffer[k + 1])) {
						charBuffer[k + 1] = '\t';
						charBuffer2[k + 1] = '\t';
					}
				}
			}

			for (i = yPosition; i < yPosition + hHeight; i++) {
				String tmpString = new String(charBuffer, (i - 1) * numCols
						+ (xPosition - 1), wWidth);
				data[i - yPosition] = tmpString;
			}
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "matchPattern", 0x4, e);
		}

		selected = new Insets(startRow, startCol, endRow, endCol);

		indexVector = new Vector();
		int numberDivisions = 0;

		Vector holdingVector = new Vector();
        try {
		for (i = 0; i < data.length; i++) {
			StringTokenizer strToken = new StringTokenizer(data[i]);
			if (strToken.countTokens() == 0 && data[i].indexOf("\n") == -1) {
				//include the empty row if option is true
				if(includeEmptyRows) {
					holdingVector.addElement(data[i]);
				}
			} else {
				// only keep rows with information
				holdingVector.addElement(data[i]);
			}
		}
           } catch(Exception e) {
         	System.out.println(""+e);   
           }
		if (holdingVector.size() != data.length) {
			// some rows were removed, so put the valid rows back into a string
			// array and that is your new 'data' array
			String [] newdata = new String[holdingVector.size()];
			for (int kk = 0; kk < holdingVector.size(); kk++) {
				newdata[kk] = (String) holdingVector.elementAt(kk);
			}
			data = newdata;

		}
		rowData = new Object [data.length][];
		numRows = data.length; 
		stringData = data;
		int numTokens = 0, useThisRow = 0;		
		String cd = "" + col_delim;
		// get max number of fields that will exist in the table to be able to set the size of 'tmpData' array 
		for (i = 0; i < data.length; i++) {
			StringTokenizer strToken = new StringTokenizer(data[i], cd);			
			if(strToken.countTokens() > numTokens) {
				useThisRow = i;
				numTokens = strToken.countTokens();
			}		
		}
		String tmpData[] = new String[numTokens];
		// look for any column delimiter in the table and get their positions to be the column dividers
		StringBuffer tmp = new StringBuffer(data[useThisRow]);
		Integer intElement = new Integer(0);
		indexVector.addElement(intElement);
		boolean firstColDone = false;
		
		Vector v = new Vector();
		backups = new Vector();
		backups.addElement(v);
		v = new Vector();
		for (int j=0; j< data[useThisRow].length()-1 ; j++) {
		    if (!firstColDone) {
		    	if (is_column_delimiter((data[useThisRow]).toCharArray(), j)) {
		    		continue;
		    	} else {
		    		firstColDone = true;
		    	}
		    }
			if (is_column_delimiter((data[useThisRow]).toCharArray(), j) && is_column_delimiter((data[useThisRow]).toCharArray(), j+1)) 
			{
				Integer backupInt = new Integer(j);
				v.addElement(backupInt);
			} else if (is_column_delimiter((data[useThisRow]).toCharArray(), j) && !is_column_delimiter((data[useThisRow]).toCharArray(), j+1)) {
				intElement = new Integer(j);
				indexVector.addElement(intElement); 
				backups.addElement(v);
				v = new Vector();
			}
		}
      try {
        while (!(checkWhiteSpacesLineup(data))) {
      	
      	
      	}
       } catch(Exception e) {
         System.out.println(""+e);   
        }

		divideData(data); // do divideData before we go to extract words.


		ComponentElement eComponentElement = new ComponentElement();
		ComponentElementPool hostComponentData2 = new ComponentElementPool();
		hostComponentData.clearElementsMatrix(); // always clear the pool to
													// handle reruns of this
													// component
		HostScreenField targetField = null;
		int count = 0;
		int fieldLen = -1;
		int targetPos = -1;
		boolean isProtected = true;
		boolean isDisplay = true;

		for (int bb = 0; bb < Array.getLength(rowData); bb++) {
			
			if (isRowExcluded(bb))
				continue;
				
			hostComponentData2 = new ComponentElementPool();
			hostComponentData2.clearElementsMatrix(); // we use this only for the
														// purpose of adding new
														// elementsMatrix to the
														// elementsMatrix pool
			hostComponentData2.clearComponentElements();
			for (int aa = 0; aa < rowData[bb].length; aa++) {
				if (isColExcluded(aa))
					continue;
				

				fieldLen = -1;
				targetPos = -1;
				isProtected = true;
				isDisplay = true;
				String captionData = new String();
				if (((String) rowData[bb][aa]).indexOf("\n") != -1) { // an input field value
					try {
						if (count >= posVector.size())
							return;
          
						targetPos = ((Integer) posVector.elementAt(count))
								.intValue();
						targetField = fieldList.FindField(targetPos);
						//get the length
						fieldLen = targetField.GetLength(); 
						int bound = xPosition+wWidth-(targetPos%numCols); 
						if(fieldLen > bound)
						fieldLen = bound;
						isProtected = targetField.IsProtected();
						isDisplay = targetField.IsDisplay();
						captionData = new String(charBuffer2, (targetPos - 1),
								fieldLen);

						// call the function to process the DBCS.
						if (hostScreen.isDBCSSession()) {
							StringBuffer sb1 = new StringBuffer();
							captionData = processDBCSBoundary(captionData);
							int lastCount = 0;
							// if last byte of the "_ _" is a valid DBCS char
							// then sb is possible to exceed the original
							// length.
							for (int k = 0; k < captionData.length() - 1; k++) {
								if (IsDBCSChar(captionData.charAt(k))
										&& IsDBCSChar(captionData.charAt(k + 1))) {
									sb1.append(captionData.charAt(k));
									if (k == captionData.length() - 2) {
										lastCount++;

									}
									k++;
								} else {
									sb1.append(captionData.charAt(k));

								}

							}
							if (lastCount == 0) {
								sb1.append(captionData
										.charAt(captionData.length() - 1));

							}
							captionData = sb1.toString();

						}

						count++;
					} catch (Exception ee) {
						Ras.logExceptionMessage(CLASSNAME, "matchPattern",
								0x5, ee);
					}
				} else {
					if (hostScreen.isDBCSSession()) {
						StringBuffer sb = new StringBuffer();
						String s = (String) rowData[bb][aa];
						s = processDBCSBoundary(s);
						for (int k = 0; k < s.length(); k++) {
							if (s.charAt(k) != '\t') {
								sb.append(s.charAt(k));
							}

						}
						captionData = sb.toString();
					} else
						captionData = (String) rowData[bb][aa];
				}

				eComponentElement = new ComponentElement();
				if (hostScreen.isDBCSSession()) {
					captionData = processSpec(captionData);
				}
				eComponentElement.setCaptionString(captionData);
				eComponentElement.setFieldStartPos(targetPos);
				eComponentElement.setFieldLength(fieldLen);
				eComponentElement.setIsProtected(isProtected);
				eComponentElement.setIsDisplay(isDisplay);
                               if (targetField != null) {
                                  // Distinguish input attributes like uppercase
                                  // etc. using FieldAttributes
                                  eComponentElement.setFieldAttributes(targetField);

                                  // Is session 5250 ? if so, process more data
                                  eComponentElement.setIs5250(hostScreen.is5250());
                                  if (hostScreen.is5250()) {
                                  	    // Field control details
                                  	    if (hostScreen.getInputFieldAttributes() != null) {
                                           Enumeration e = hostScreen.
                                                   getInputFieldAttributes().
                                                   elements();
                                           ECLInputFieldAttribute attr;

                                           while (e.hasMoreElements()) {
                                              attr = (ECLInputFieldAttribute) e.nextElement();
                                              if (targetField.GetStart() >= attr.getStartPos() + 1 &&
                                                  targetField.GetStart() <= attr.getEndPos() + 1) {
                                                 // found matching field control, set it up
                                                 eComponentElement.setInputFieldAttribute(attr);
                                                 break;
                                              }
                                           }
                                    }
                                  } 
                               }

				hostComponentData.setComponentElements(eComponentElement);
				hostComponentData2.setComponentElements(eComponentElement);

			}
			hostComponentData.setElementsMatrix(hostComponentData2
					.getComponentElements());
		}
		hostComponentData.setCursorPos("" + ((cursorRow -1) * numCols + cursorCol));
		hostComponentData.setLabel(label);
	}

	public boolean checkWhiteSpacesLineup(String[] data) {
		for (int i = 0; i < data.length; i++) {

			Vector tmpVector = (Vector) indexVector.clone();
			indexVector = new Vector();
			// element 0 is always kept
			indexVector.addElement((Integer) tmpVector.elementAt(0));
			for (int j = 1; j < tmpVector.size(); j++) {
				Integer index = (Integer) tmpVector.elementAt(j);
				if (index.intValue() == 0) {
					continue;
				}
				if ((data[i].length() > index.intValue())
						&& is_column_delimiter(data[i].toCharArray(), index)) {
					indexVector.addElement((Integer) tmpVector.elementAt(j));
				} else {
					Vector back = (Vector) backups.elementAt(j);
					if (!back.isEmpty()) {
						Integer tryThis = (Integer) back.elementAt(0);
						if (tryThis.intValue() > (((Integer) tmpVector
								.elementAt(j - 1)).intValue())) {
							tmpVector.setElementAt(tryThis, j);
						}
						back.removeElementAt(0);
						indexVector = (Vector) tmpVector.clone();
						// check data again with this new value
						return false;

					}
				}
			}
		}
		return true;
	}

	public void divideData(String[] data) {
		if (indexVector.size() > 0) {
			for (int i = 0; i < data.length; i++) {
				String tmpRow[] = new String[indexVector.size()];
				for (int j = 1; j < indexVector.size(); j++) {
					Integer begin = (Integer) indexVector.elementAt(j - 1);
					Integer end = (Integer) indexVector.elementAt(j);
					tmpRow[j - 1] = data[i].substring(begin.intValue(), end
							.intValue());
				}
				Integer begin = (Integer) indexVector.elementAt(indexVector
						.size() - 1);
				tmpRow[indexVector.size() - 1] = data[i]
						.substring(begin.intValue());
				rowData[i] = tmpRow;
			}
		}
	}

	public void divideData() {
		divideData(stringData);
	}

	public Insets getInsets() {
		return selected;
	}

	public Vector getIndices() {
		return indexVector;
	}

	// Unicode ranges treated as double-byte characters; the last entry ends the list.
	private static final char[][] dbrange = { { '\u00B0', '\u00FF' },
			{ '\u0100', '\u01FF' }, { '\u02B0', '\u02E9' },
			{ '\u0370', '\u04FF' }, { '\u2000', '\u27BE' },
			{ '\u3000', '\u33FE' }, { '\u4E00', '\u9FFF' },
			{ '\uAC00', '\uD7A3' }, { '\uE000', '\uF8FF' },
			{ '\uF900', '\uFAFF' }, { '\uFE30', '\uFE4F' },
			{ '\uFE50', '\uFE6F' }, { '\uFF01', '\uFF5E' },
			{ '\uFFE0', '\uFFE6' }, { '\u0000', '\u0000' } };

	public boolean IsDBCSChar(char charInput) {
		boolean booleanDBCS = false;
		// Korean Won Sign and Euro Sign are not treated as double-byte.
		if (charInput == '\u20A9') {
			return booleanDBCS;
		}
		if (charInput == '\u20AC') {
			return booleanDBCS;
		}

		for (int i = 0; dbrange[i][0] != '\u0000'; i++) {
			if (dbrange[i][0] <= charInput && dbrange[i][1] >= charInput) {
				booleanDBCS = true;
				break;
			}
		}
		if (booleanDBCS == false) {
			if (charInput == '\u00A1' || charInput == '\u00A4'
					|| charInput == '\u00A7' || charInput == '\u00A8'
					|| charInput == '\u00AA') {
				booleanDBCS = true;

			}

		}
		return booleanDBCS;
	}
	

	public int getPropertyPageCount() {
		return 1; // num prop pages avail
	}

	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {
		Vector v = new Vector();
		v.add(new HCustomProperty(PROPERTY_COLUMN_DELIMITER,
				0, bundle
						.getString("COLUMN_DELIMITER"), // "Column delimiter"
				true, new String[] {" ", "|", "+"}, // values
				null, // regex
				" ", // default value
				null, "com.ibm.hats.doc.hats1172")); // help id
		v.add(new HCustomProperty(PROPERTY_INCLUDE_EMPTY_ROWS,
				3, bundle.getString("INCLUDE_EMPTY_ROWS"), // "Include empty rows"
				true, null, null, "true", null, "com.ibm.hats.doc.hats1173")); // help
																			// id
		v.add(new HCustomProperty(PROPERTY_EXCLUDE_ROWS,
				0, bundle
						.getString("ROWS_TO_EXCLUDE"), // "Rows to exclude"
				false, null, null, "", null, "com.ibm.hats.doc.hats1174")); // help
																		// id
		v.add(new HCustomProperty(PROPERTY_EXCLUDE_COLS,
				0, bundle
						.getString("COLUMNS_TO_EXCLUDE"), // "Columns to exclude"
				false, null, null, "", null, "com.ibm.hats.doc.hats1175")); // help
																			// id

		return v;
	}

	// Replace shift-out/shift-in with form feed and map the 0x1C/0x1E
	// control characters to '*' and ';'.
	public void processShifts(char[] buffer) {

		int size = buffer.length;
		for (int i = 0; i < size; i++) {

			if (buffer[i] == 0x0E || buffer[i] == 0x0F) {
				buffer[i] = 0x0C;
			} else {
				if (buffer[i] == 0x1C) {
					buffer[i] = 0x2A;
				} else
					if (buffer[i] == 0x1E) {
						buffer[i] = 0x3B;
					}
			}
		}
	}

	public static String processSpec(String input) {

		StringBuffer buffer_ = new StringBuffer();

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c == 12) {
				buffer_.append(" ");
			} else {
				buffer_.append(new Character(c).toString());
			}
		}

		return buffer_.toString();

	}

	public String processDBCSBoundary(String captionData) {
		char[] charBuffer = captionData.toCharArray();

		int bsize = charBuffer.length;
		//Display the full data, including partial double-byte character(s).
		if (bsize>0) {
			/*To indicate the first DBCS half is included, replace <tab> with
			<space>.*/
			if (charBuffer[0] == '\t') {
				charBuffer[0] = ' ';
			}
			/*If the last character is the first half of a DBCS character,
			reset it to blank. */
			char lastChar = charBuffer[bsize-1];
			if (IsDBCSChar(lastChar)) {
				charBuffer[bsize-1] = ' ';
			}
		}
		return new String(charBuffer);
	}
	
 	
}
