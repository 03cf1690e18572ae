package com.ibm.hats.component;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Class FieldTableExtract.
 */
public class FieldTableExtract extends ComponentExtract {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$
	public static final String CLASSNAME = "com.ibm.hats.component.FieldTableExtract"; //$NON-NLS-1$

	/**
	 * Recognize Method.
	 */
	public ComponentElementPool recognize(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol, String label, Properties settings) {
		if (Ras.anyTracing) {Ras.traceEntry(CLASSNAME,"recognize");}
		setHostScreen(hostScreen);
		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow = endRow;
		this.endCol = endCol;
		this.label = label;
		this.settings = settings;

		// host component data object
		try {
			// The pool is rebuilt on every call. Any exception is only logged, so a partly filled
			// pool can still be returned.
			hostComponentData = new ComponentElementPool(hostScreen);
			hostComponentData.setLabel(label);
			hostComponentData.setRowSize(numRows);
			hostComponentData.setColSize(numCols);
			hostComponentData.setCursorPos(String.valueOf(hostScreen.GetCursorPos()));

			HostScreenField currField = null;
			Vector fieldSet = null; // a row of fields contained in the table
			Vector cfieldSet = new Vector(); // all fields contained in the
												// table
			Vector componentElements = null; // table of component elements to
												// output

			int[][] fc = getFieldCount(); // field count of each row in the
											// array.
											// fc[row_num][0] is the number of
											// fields contained in the row.

			cfieldSet = findTable(fc); // the block of consecutive rows
										// covering the most fields,
										// one Vector of fields per row

			int cfs_len = cfieldSet.size();
			for (int i = 0; i < cfs_len; i++) {
				componentElements = new Vector();
				fieldSet = (Vector) cfieldSet.elementAt(i);
				int fs_len = fieldSet.size();
				for (int j = 0; j < fs_len; j++) {
					currField = (HostScreenField) fieldSet.elementAt(j);
					// setElement appends to this row's vector and also to the pool's flat element
					// list.
					setElement(currField, componentElements);
				}
				// matrix of elements
				hostComponentData.setElementsMatrix(componentElements);
			}

		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME,"recognize",1,e); //$NON-NLS-1$
		}
		if (Ras.anyTracing) {Ras.traceExit(CLASSNAME,"recognize");}
		return (hostComponentData);
	}

	/**
	 * setElement Method
	 * 
	 * @param f
	 *            - a HostScreenField.
	 * @param componentElements -
	 *            a Vector of ComponentElements.
	 */
	public void setElement(HostScreenField f, Vector componentElements) {
		// An element is always added, even for a null or zero-length field, so each row keeps
		// exactly tCol cells. In those cases the element stays empty.
		ComponentElement cpe = new ComponentElement();
		try {
			if (f != null) {
				boolean isProtected = f.IsProtected();
				boolean isDisplay = f.IsDisplay();
				int startPos = f.GetStart();
				int fieldLength = f.GetLength();
				if (fieldLength > 0) {
					String fieldString = getText(f);
					cpe.setCaptionString(fieldString);
					cpe.setFieldStartPos(startPos);
					cpe.setFieldLength(fieldLength);
					cpe.setIsProtected(isProtected);
					cpe.setIsDisplay(isDisplay);
					if (f != null) {
						cpe.setFieldAttributes(f);
						cpe.setIs5250(hostScreen.is5250());
						if (hostScreen.is5250() && hostScreen.getInputFieldAttributes() != null) {
							Enumeration e = hostScreen.getInputFieldAttributes().elements();
							while (e.hasMoreElements()) {
								ECLInputFieldAttribute attr = (ECLInputFieldAttribute) e.nextElement();
								// Attribute start and end positions are compared with one added,
								// so the field start is 1-based while the attribute range is
								// 0-based. The first attribute whose range contains the field
								// start wins.
								if (f.GetStart() >= attr.getStartPos()+1 && f.GetStart() <= attr.getEndPos()+1) {
									cpe.setInputFieldAttribute(attr);
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME,"setElement",2,e); //$NON-NLS-1$
		}
		componentElements.addElement(cpe);
		hostComponentData.setComponentElements(cpe);
	}

	/**
	 * getFieldCount Method.
	 */
	private int[][] getFieldCount() {
		try {
			// abs lets the corners be given in either order. However, the scan still starts at
			// startRow/startCol and moves downward.
			int boxWidth = Math.abs(endCol - startCol) + 1;
			int boxHeight = Math.abs(endRow - startRow) + 1;

			HostScreenField currField = null;
			// fc[i][0] holds the field count of box row i, and fc[i][1] holds the start position
			// of its first counted field.
			int[][] fc = new int[boxHeight][2];
			int fnum = 0;
			int fieldStartPos, fieldEndPos;
			int lb = hostScreen.ConvertRowColToPos(startRow, startCol); // pos
																		// for
																		// left
																		// border
																		// of
																		// first
																		// row
			int rb = lb + boxWidth - 1; // pos for right border of first row

			// fc array will contain field counts for each row in correspondence
			// fc[row_num][0] -> number of fields in row_num
			// fc[row_num][1] -> row_num first field start position
			for (int i = 0; i < boxHeight; i++) {
				fnum = 0;
				currField = fieldList.FindField(lb);
				fieldStartPos = currField.GetStart();
				fieldEndPos = currField.GetEnd();

				// Only fields ending strictly before the right border are counted in the loop. A
				// field that ends exactly on the border is counted once after the loop, and one
				// that runs past the border is not counted. Zero-length fields are skipped and not
				// counted.
				while (fieldEndPos < rb) { // field end before right border
					if (currField.GetLength() != 0) {
						if (fieldStartPos >= lb) {	// field starts after left border
							fnum++;
							if (fnum == 1) { // found first field
								fc[i][1] = fieldStartPos;
							}
						}
					}
					currField = fieldList.GetNextField(currField);
					fieldStartPos = currField.GetStart();
					fieldEndPos = currField.GetEnd();
				}

				if (currField.GetLength() > 0) {	// Could be the last field in that row.
					if (fieldStartPos >= lb) {// field starts after left border
						if (fieldEndPos == rb) {// field end on right border
							fnum++;
							if (fnum == 1) { // found first field
								fc[i][1] = fieldStartPos;
							}
						}
					}
				}

				fc[i][0] = fnum;
				if (fnum == 0) {
					// A row with no fields gets -1 as its first-field position. A table that
					// includes such a row would pass -1 to FindField when it is rebuilt.
					fc[i][1] = -1;
				}
				// Both borders move down by one full screen row (numCols positions), so the box
				// keeps the same columns on every row.
				lb = lb + numCols; // next row
				rb = rb + numCols; // next row
			}

			return (fc);
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME,"getFieldCount",3,e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * findTable Method.
	 * 
	 * @param fc -
	 *            a 2 dimensional array containing field counts/first field
	 *            start position for each row.
	 */
	private Vector findTable(int[][] fc) {
		try {
			Vector fieldSet = null;
			// will hold Vectors of fieldSets
			Vector cfieldSet = new Vector();
			// will hold buster numbers (start positions of the first field of each table row)
			Vector busterSet = new Vector();
			boolean isBlankRow = false;
			int up, dn, tum, tlm, tRow, tCol, tRowCol;
			tum = tlm = tRow = tCol = tRowCol = 0;
			int lastDatum = -1;
			int currDatum, um, lm, len;
			um = lm = 0;

			len = Array.getLength(fc);

			for (int i = 0; i < len; i++) {
				String onlyField;
				int index;
				currDatum = fc[i][0]; // number of fields in row
				// A row holding exactly one field made only of spaces counts as blank and can
				// never become a table candidate. It still counts toward its neighbours' vertical
				// runs.
				if (fc[i][0] == 1){ // We have possibly a single field on a row. Is it blank?
					onlyField = fieldList.FindField(fc[i][1]).toString();
					isBlankRow = true;
					for (index = 0; index < onlyField.length(); index++){
						if (onlyField.charAt(index) != ' ')
							isBlankRow = false;
					}
				}
				else 
					isBlankRow = false;
				// The run bounds are recomputed only when the field count changes from the
				// previous row. Rows with equal counts share the run found for the first of them.
				if (currDatum != lastDatum) {
					um = i;
					lm = i;
					// find upwards rows with >= currDatum fields
					dn = 1;
					up = 1;
					// The run grows up and down over adjacent rows that have at least currDatum
					// fields. For counts 2,3,3,1, row 0 gives rows 0 to 2 with 2 columns (6
					// fields), and row 1 gives rows 1 to 2 with 3 columns (6 fields).
					while (((i - up) >= 0) && (currDatum <= fc[i - up][0])) {
						um = i - up;
						up = up + 1;
					}
					// find down rows with >= currDatum fields
					while (((i + dn) < len) && (currDatum <= fc[i + dn][0])) {
						lm = i + dn;
						dn = dn + 1;
					}
				}
				lastDatum = currDatum;

				// if the candidate covers more fields (rows * columns) than
				// the best so far then found a new table candidate
				// i.e busterSet = the first field of each row of the table
				if (!isBlankRow && ((currDatum * (lm - um + 1)) > tRowCol)) {
					tum = um;
					tlm = lm;
					tCol = currDatum;
					tRow = lm - um + 1;
					tRowCol = tRow * tCol;
					busterSet.clear();
					for (int j = tum; j < tlm + 1; j++) {
						busterSet.addElement(new Integer(fc[j][1]));
					}
				}

				// if same number of fields but more columns than previous
				// candidates then found a new table candidate
				// i.e busterSet = the first field of each row of the table
				else if (!isBlankRow && (currDatum * (lm - um + 1)) == (tRowCol) && currDatum > tCol) {
					tum = um;
					tlm = lm;
					tCol = currDatum;
					tRow = lm - um + 1;
					tRowCol = tRow * tCol;
					busterSet.clear();
					for (int j = tum; j < tlm + 1; j++) {
						busterSet.addElement(new Integer(fc[j][1]));
					}
				}
			}

			// for each buster, put all fields contained in table into fieldSet
			int bsize = busterSet.size();
			for (int m = 0; m < bsize; m++) {
				fieldSet = new Vector();
				int buster = ((Integer) busterSet.elementAt(m)).intValue();
				HostScreenField currField = fieldList.FindField(buster);
				for (int n = 0; n < tCol; n++) {
					// Zero-length fields are skipped, matching getFieldCount, which did not count
					// them. Each table row then takes exactly tCol fields starting from its first
					// field.
					while (currField.GetLength() == 0)
						currField = fieldList.GetNextField(currField);
					fieldSet.addElement(currField);
					currField = fieldList.GetNextField(currField);
				}
				cfieldSet.addElement(fieldSet);
			}
			return (cfieldSet);
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME,"findTable",4,e); //$NON-NLS-1$
		}
		return null;
	}

	public String getOutputString() {
		if (Ras.anyTracing) {Ras.traceEntry(CLASSNAME,"getOutputString");}
		if (hostComponentData == null) {
			// The component is recognized lazily on first output, using the stored bounds.
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);
		}

		StringBuffer optString = new StringBuffer(1024);
		Vector v1 = hostComponentData.getElementsMatrix();
		int v1size = v1.size();
		for (int i = 0; i < v1size; i++) {
			Vector v2 = (Vector) v1.elementAt(i);
			int v2size = v2.size();
			for (int j = 0; j < v2size; j++) {
				ComponentElement cpe = (ComponentElement) v2.elementAt(j);
				// The text is masked with "*" only for non-display fields, and only when pwProtect
				// is set.
				optString.append(convertToHidden(cpe.getCaptionString(),"*",  //$NON-NLS-1$
						!cpe.getIsDisplay() && pwProtect));
				optString.append("\t"); //$NON-NLS-1$
			}
			optString.append("\n"); //$NON-NLS-1$
		}
		String ret = optString.toString();
		if (Ras.anyTracing) {Ras.traceExit(CLASSNAME,"getOutputString",ret);}
		return ret;
	}

	/*
	 * Dump the component as an xml document
	 */
	public String getOutputXML(String sname) {

		if (hostComponentData == null) {
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);
		}
		Vector v1 = hostComponentData.getElementsMatrix();
		int rowsize = v1.size();
		// The column count is taken from the first row, or is 0 when there are no rows. This
		// assumes every row has that many cells, which findTable gives by using tCol for all rows.
		int columnsize = rowsize > 0 ? ((Vector) v1.elementAt(0)).size() : 0;
		int index = 1;

		StringBuffer optXML = new StringBuffer(1024);
		optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		optXML.append("<xml_host_components>");
		optXML.append("<xml_tables>");
		optXML.append("<xml_table rowsize=\"" 
				+ rowsize + "\" columnsize=\"" 
				+ columnsize + "\" index=\"" 
				+ index + "\" name=\"" 
				+ sname + "\" >");
		optXML.append("<xml_table_head><xml_tr><xml_th></xml_th></xml_tr></xml_table_head>");
		optXML.append("<xml_table_body>");
		for (int i = 0; i < rowsize; i++) {
			int row = i + 1;
			optXML.append("<xml_tr>");
			Vector v2 = (Vector) v1.elementAt(i);
			for (int j = 0; j < columnsize; j++) {
				int column = j + 1;
				ComponentElement ce = (ComponentElement) v2.elementAt(j);
				optXML.append("<xml_td row=\"" 
	  					+ row + "\" column=\"" 
						+ column + "\" input=\"" 
						+ !ce.getIsProtected() + "\" password=\"" 
						+ !ce.getIsDisplay() + "\" id=\"" 
						+ ce.getFieldStartPos() + "\" length=\"" 
						+ ce.getFieldLength() + "\">");
				// Caption text is escaped. The sname value is inserted into the name attribute as
				// it is given.
				optXML.append(xmlEscape(ce.getCaptionString()));
				optXML.append("</xml_td>");
			}
			optXML.append("</xml_tr>");
		}
		optXML.append("</xml_table_body>");
		optXML.append("</xml_table>");
		optXML.append("</xml_tables>");
		optXML.append("</xml_host_components>");
		return optXML.toString();
	}
}
