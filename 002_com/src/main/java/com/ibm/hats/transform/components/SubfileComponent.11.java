package com.ibm.hats.transform.components;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.elements.SubfileCellComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreen;
import java.util.ArrayList;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

public class SubfileComponent extends Component {

	public static class CField {
		/**
		 * Reference for the attributes.
		 */
		public HsrAttributes Attribute = null;
		/**
		 * The position of a field.
		 */
		public int Position = 0;
		/**
		 * Length of a field.
		 */
		public int Length = 0;
		/**
		 * The field number when the screen is unpacked.
		 */
		public int UnpFieldNumber = 0;
		/**
		 * High intensity.
		 */
		public boolean IsHighIntensity = false;
		/**
		 * The text color related text.
		 */
		public String TextColorInfo = "";
		/**
		 * Back color related text.
		 */
		public String BackColorInfo = "";
		
		public String TextContent = "";
		
		public boolean IsProtected = true;
		
		public boolean IsDisplay = true;
	}
	
	protected int numCols;
	protected int startCol;
	protected int endCol;
	
	protected Properties settings = new Properties();
	
	private boolean [] actionInputColArray;

	StringBuffer screen;
	
	int i;
	
	public static class SubfileFieldComponent extends FieldComponent {
		final private SubfileComponent owner;
		protected int numCols;
		public SubfileFieldComponent(SubfileComponent owner, HsrScreen source) {
			super(source);
			this.owner = owner;
			// The width is 80 columns until setCols changes it. It must match the screen so the
			// modulo math gives columns.
			numCols = 80;
		}
		public void setCols(int cols){
			numCols = cols;
		}
		public ComponentElement[] recognize(BlockScreenRegion area, Properties options) {
			
			ComponentElement fieldRows[] = super.recognize(area, options);

			// Nothing recognized means no table is built.
			if (fieldRows == null || fieldRows.length == 0) {
				return null;
			}
			
			ArrayList mergeTable[] = new ArrayList[fieldRows.length];
			int maxCols=0;
			for (int i=0; i<mergeTable.length;i++) {
				int elementCount = ((FieldRowComponentElement)fieldRows[i]).getElementCount();
				FieldRowComponentElement fieldRow = (FieldRowComponentElement)fieldRows[i];
				// column reached so far in this row
				int colPos=0;
				mergeTable[i] = new ArrayList();
				
				for(int j=0;j<elementCount; j++){
					FieldComponentElement thisCol = (FieldComponentElement)fieldRow.getElement(j);
					if(thisCol.getLength()>0){
						// A gap before the field is filled with a blank cell. Its start is moved
						// back by the gap, for example a field at column 12 with colPos 5 gets a
						// 7-char blank cell starting 7 positions earlier.
						if(thisCol.getStartPos()%numCols > colPos){
							//add blanks into merge Table
							int numBlanks=thisCol.getStartPos()%numCols - colPos;
							StringBuffer txt = new StringBuffer();
							for(int k=0;k<numBlanks;k++){
								txt.append(" ");
							}
							
							FieldComponentElement [] fCols = new FieldComponentElement[1];
							fCols[0] = new FieldComponentElement(txt.toString(), thisCol.getStartPos()-numBlanks, numBlanks, false, true);
							mergeTable[i].add(new SubfileCellComponentElement(fCols));
							colPos=thisCol.getStartPos()%numCols;
						}
						// A field running past the row width is cut to the remaining columns.
						// colPos still grows by the full length, so no end padding follows.
						if(thisCol.getLength()+colPos<=numCols){
							FieldComponentElement [] fCols = new FieldComponentElement[1];
							fCols[0] = (FieldComponentElement)fieldRow.getElement(j);
							mergeTable[i].add(new SubfileCellComponentElement(fCols));
						}
						else{
							//need to chop up the data so it doesnt go into the next row
							int len=numCols - colPos;
							FieldComponentElement [] fCols = new FieldComponentElement[1];
							fCols[0] = new FieldComponentElement(thisCol.getText().substring(0, numCols-colPos), thisCol.getStartPos(), len, false, true);
							mergeTable[i].add(new SubfileCellComponentElement(fCols));
						}
						//we know a col is going in there.
						colPos += thisCol.getLength();	
					}
					// Padding is checked only after the last element. A row whose last field is
					// zero length is padded from the colPos reached so far.
					if(j==elementCount-1 && colPos<numCols){
						// its last element in the row and the row doesnt reach the screen width.
						// need to add blanks to the end.
						int blankCols=numCols - colPos;
						StringBuffer txt = new StringBuffer();
						for(int k=0;k<blankCols;k++){
							txt.append(" ");
						}
						
						FieldComponentElement [] fCols = new FieldComponentElement[1];
						fCols[0] = new FieldComponentElement(txt.toString(), numCols-blankCols, blankCols, false, true);
						mergeTable[i].add(new SubfileCellComponentElement(fCols));
					}
				}
				maxCols = Math.max(maxCols, mergeTable[i].size());
			}		
			//pad short rows with empty cells
			SubfileCellComponentElement mergedCells[][];
			mergedCells = new SubfileCellComponentElement[mergeTable.length][maxCols];
			
			for(int i=0;i<mergeTable.length;i++){
				for(int j=0;j<maxCols;j++){
					if(j<mergeTable[i].size()){					
						mergedCells[i][j] = (SubfileCellComponentElement)mergeTable[i].get(j);
					}
					else{
						// Short rows are padded with empty protected, non-hidden cells so the
						// table stays rectangular.
						mergedCells[i][j] = new SubfileCellComponentElement("", 0,0,true, false);
					}
				}
			}				
			ComponentElement[] mergedTable = new ComponentElement[1];
			mergedTable[0] = new TableComponentElement(mergedCells);
	
			return mergedTable;
			
		}
	}
	
	public static class SubfileFieldTableComponent extends FieldTableComponent {
		final private SubfileComponent owner;
		public SubfileFieldTableComponent(SubfileComponent owner, HsrScreen source) {
			super(source);
			this.owner = owner;
		}
		public ComponentElement[] recognize(BlockScreenRegion area, Properties options) {
			ComponentElement fieldRows[] = super.recognize(area, options);
			return fieldRows;
		}
	}

	/**
	 * Merges the field rows of the subfile body, the rows between them and the
	 * header, and the header table rows into one table with aligned col spans.
	 * 
	 * @param fieldRows
	 * @param headerTable
	 * @return
	 */
	public ComponentElement[] mergeFieldTableHeaderData(ComponentElement[] fieldRows, ComponentElement[] headerTable) {
		
		// A merge needs both body rows and header rows; with either missing nothing is returned.
		if(fieldRows==null ||fieldRows.length==0 || headerTable==null || headerTable.length==0){
			return null;
		}
		
		TreeSet fieldColumnStarts[] = new TreeSet[fieldRows.length];
		TreeSet headerColumnStarts[] = new TreeSet[headerTable.length];
		TreeSet allColumnStarts = new TreeSet();
		Vector fieldCells[] = new Vector[fieldRows.length];
		int maxCols = 0;
		int lastFieldRow = 0;
		int firstHeaderRow = 0;
		int headerRowCount = 0;
		Vector firstHeaderCells = new Vector();
		
		// collect the column starts of the header table rows
		for (int t = 0; t < headerTable.length; t++) {
			headerColumnStarts[t] = new TreeSet();
			TableCellComponentElement[][] cells = ((TableComponentElement) headerTable[t]).getCells();
			headerRowCount += cells.length;
			// Only the first row of each header table gives column starts. firstHeaderRow comes
			// from the first cell whose row is not 0, so a header on screen row 0 leaves it 0.
			for (int j = 0; j < cells[0].length; j++) {
				TableCellComponentElement cell = cells[0][j];
				// Starts are kept as columns within a row (position mod numCols), so rows on
				// different screen lines can be compared.
				headerColumnStarts[t].add(new Integer(cell.getStartPos() % numCols));
				if (t == 0) {
					firstHeaderCells.add(cell);
				}
				if (firstHeaderRow == 0) {
					firstHeaderRow = Component.convertPosToRow(cell.getStartPos(), numCols);
				}
			}
			allColumnStarts.addAll(headerColumnStarts[t]);
			maxCols = Math.max(maxCols, cells[0].length);
		}
		
		// build the cells of the field rows
		for (int i = 0; i < fieldRows.length; i++) {
			fieldColumnStarts[i] = new TreeSet();
			FieldRowComponentElement fieldRow = (FieldRowComponentElement) fieldRows[i];
			int elementCount = fieldRow.getElementCount();
			int extraCells = 0;
			fieldCells[i] = new Vector();
			for (int j = 0; j < elementCount; j++) {
				FieldComponentElement thisCol = (FieldComponentElement) fieldRow.getElement(j);
				if (thisCol.getConsumedRegion() != null) {
					lastFieldRow = thisCol.getConsumedRegion().startRow;
				}
				// Fields starting in column 0 never become cells or column starts, so elementCount
				// can overcount cells; maxCols only uses it as an upper bound.
				if (thisCol.getStartPos() % numCols != 0) {
					FieldComponentElement originalCol = thisCol;
					// a field without extended attributes is joined with the next one
					if (thisCol.getExtendedAttributes() == null && j < elementCount - 1) {
						FieldComponentElement nextCol = (FieldComponentElement) fieldRow.getElement(j + 1);
						originalCol = (FieldComponentElement) nextCol.clone();
						nextCol.setStartPos(thisCol.getStartPos());
						if (nextCol.isProtected()) {
							nextCol.setLength(nextCol.getLength() + 1);
							nextCol.setText(new StringBuffer().append(nextCol.getText()).append(" ").toString());
						}
						thisCol = nextCol;
						j++;
					}
					// Only protected text longer than 20 chars that kept its extended attributes
					// is split; shorter text or a merged field without attributes stays one cell.
					boolean splitText = thisCol.getText().length() > 20 && thisCol.isProtected()
							&& thisCol.getExtendedAttributes() != null;
					if (splitText) {
						// no split when a header cell has the same column and length
						for (int k = 0; k < firstHeaderCells.size(); k++) {
							TableCellComponentElement headerCell = (TableCellComponentElement) firstHeaderCells.elementAt(k);
							if (headerCell.getStartPos() % numCols == originalCol.getStartPos() % numCols
									&& headerCell.getLength() == originalCol.getLength()) {
								splitText = false;
								break;
							}
						}
					}
					if (splitText) {
						// split the long protected text at blank/non-blank changes
						int colStart = thisCol.getStartPos() % numCols;
						// Splitting starts in the blank or non-blank state of the first char. A
						// piece ends at a state change only once it holds more than 2 chars or
						// covers an input column, so short runs stay with what follows.
						boolean inBlank = thisCol.getText().charAt(0) == ' ';
						StringBuffer txt = new StringBuffer();
						for (int k = 0; k < thisCol.getLength(); k++) {
							int cellStart = colStart + k;
							boolean touchesInput = false;
							for (; k < thisCol.getLength(); k++) {
								char c = thisCol.getText().charAt(k);
								if (inBlank ? c != ' ' : c == ' ') {
									inBlank = !inBlank;
									if (txt.length() > 2 || touchesInput) {
										break;
									}
								}
								// Columns past the end of actionInputColArray count as not
								// touching input, so the array may be shorter than the row.
								if (colStart + k < actionInputColArray.length) {
									touchesInput = touchesInput || actionInputColArray[colStart + k];
								}
								txt.append(c);
							}
							if (txt.length() > 0) {
								fieldColumnStarts[i].add(new Integer(cellStart));
								SubfileCellComponentElement cell = new SubfileCellComponentElement(txt.toString(),
										cellStart, txt.length(), true, false);
								fieldCells[i].add(cell);
								txt = new StringBuffer();
								inBlank = !inBlank;
								extraCells++;
								// k is stepped back because the outer loop's k++ would otherwise
								// skip the char that ended the piece. inBlank is flipped again
								// since the inner loop already flipped it on that char.
								k--;
							}
						}
					} else {
						fieldColumnStarts[i].add(new Integer(thisCol.getStartPos() % numCols));
						SubfileCellComponentElement cell = new SubfileCellComponentElement(thisCol.getText(),
								thisCol.getStartPos(), thisCol.getLength(), thisCol.isProtected(),
								thisCol.isHidden());
						cell.setConsumedRegion(thisCol.getConsumedRegion());
						fieldCells[i].add(cell);
					}
				}
			}
			// numCols is added as a closing start so the span of the last real cell can reach the
			// right edge.
			fieldColumnStarts[i].add(new Integer(numCols));
			allColumnStarts.addAll(fieldColumnStarts[i]);
			maxCols = Math.max(maxCols, elementCount + extraCells);
		}
		
		// rows between the last field row and the header
		int gapRowCount = firstHeaderRow - lastFieldRow - 1;
		if (gapRowCount < 0) {
			gapRowCount = 0;
		}
		TreeSet gapColumnStarts[] = new TreeSet[gapRowCount];
		Vector gapCells[] = new Vector[gapRowCount];
		if (gapRowCount > 0) {
			FieldComponent fieldComponent = new FieldComponent(hostScreen);
			fieldComponent.setContextAttributes(getContextAttributes());
			ComponentElement[] gapFieldRows = fieldComponent.recognize(new BlockScreenRegion(lastFieldRow + 1, startCol,
					firstHeaderRow - 1, endCol), settings);
			if (gapFieldRows != null) {
				for (int i = 0; i < gapRowCount; i++) {
					gapColumnStarts[i] = new TreeSet();
					// This assumes the recognizer returns at least gapRowCount rows for the gap
					// region.
					FieldRowComponentElement fieldRow = (FieldRowComponentElement) gapFieldRows[i];
					int elementCount = fieldRow.getElementCount();
					gapCells[i] = new Vector();
					for (int j = 0; j < fieldRow.getElementCount(); j++) {
						FieldComponentElement thisCol = (FieldComponentElement) fieldRow.getElement(j);
						// Gap fields at column 0 or without extended attributes are dropped and
						// reduce the cell count used for maxCols.
						if (thisCol.getStartPos() % numCols != 0 && thisCol.getExtendedAttributes() != null) {
							SubfileCellComponentElement cell = new SubfileCellComponentElement(thisCol.getText(),
									thisCol.getStartPos(), thisCol.getLength(), thisCol.isProtected(),
									thisCol.isHidden());
							cell.setConsumedRegion(thisCol.getConsumedRegion());
							gapCells[i].add(cell);
							gapColumnStarts[i].add(new Integer(thisCol.getStartPos() % numCols));
						} else {
							elementCount--;
						}
					}
					allColumnStarts.addAll(gapColumnStarts[i]);
					maxCols = Math.max(maxCols, elementCount);
				}
			}
		}
		
		// widest total col span over all rows
		Vector columnStarts = new Vector(allColumnStarts);
		int maxSpan = 0;
		// maxSpan is the largest sum of spans over body, gap and header rows. Each row's last cell
		// is later widened to it so all rows end at the same column.
		for (int group = 0; group < 3; group++) {
			TreeSet rowColumnStarts[] = null;
			if (group == 0) {
				rowColumnStarts = fieldColumnStarts;
			}
			if (group == 1) {
				rowColumnStarts = gapColumnStarts;
			}
			if (group == 2) {
				rowColumnStarts = headerColumnStarts;
			}
			if (rowColumnStarts != null) {
				for (int r = 0; r < rowColumnStarts.length; r++) {
					int spanValues[] = calTableColumnSpan(rowColumnStarts[r], columnStarts);
					int total = 0;
					for (int k = 0; k < spanValues.length; k++) {
						total += spanValues[k];
					}
					maxSpan = Math.max(maxSpan, total);
				}
			}
		}
		
		// set the col spans of the field row cells; the last cell takes up the rest
		SubfileCellComponentElement bodyCells[][] = new SubfileCellComponentElement[fieldRows.length][maxCols];
		int bodyRowCount = bodyCells.length;
		for (int i = 0; i < bodyRowCount; i++) {
			int spanValues[] = calTableColumnSpan(fieldColumnStarts[i], columnStarts);
			int total = 0;
			for (int j = 0; j < fieldCells[i].size(); j++) {
				bodyCells[i][j] = (SubfileCellComponentElement) fieldCells[i].elementAt(j);
				bodyCells[i][j].setColSpan(spanValues[j]);
				total += bodyCells[i][j].getColSpan();
				// Only the last cell gets the remainder. With maxSpan 12 and cell spans 3 and 4,
				// the last cell becomes 4 + 12 - 7 = 9.
				if (j == fieldCells[i].size() - 1 && total < maxSpan) {
					bodyCells[i][j].setColSpan(bodyCells[i][j].getColSpan() + maxSpan - total);
				}
			}
		}
		
		SubfileCellComponentElement mergedFieldRow[][] = new SubfileCellComponentElement[bodyRowCount + gapRowCount + headerRowCount][maxCols];
		for (int i = 0; i < bodyRowCount; i++) {
			for (int j = 0; j < maxCols; j++) {
				if (j < bodyCells[i].length && bodyCells[i][j] != null) {
					mergedFieldRow[i][j] = bodyCells[i][j];
				} else {
					// Unused slots are filled with empty protected hidden cells so every row has
					// maxCols entries.
					mergedFieldRow[i][j] = new SubfileCellComponentElement("", 0, 0, true, true);
				}
			}
		}
		
		for (int i = bodyRowCount; i < bodyRowCount + gapRowCount; i++) {
			int spanValues[] = calTableColumnSpan(gapColumnStarts[i - bodyRowCount], columnStarts);
			int total = 0;
			for (int j = 0; j < maxCols; j++) {
				if (j >= gapCells[i - bodyRowCount].size()) {
					mergedFieldRow[i][j] = new SubfileCellComponentElement("", 0, 0, true, true);
				} else {
					mergedFieldRow[i][j] = (SubfileCellComponentElement) gapCells[i - bodyRowCount].elementAt(j);
					mergedFieldRow[i][j].setColSpan(spanValues[j]);
					total += mergedFieldRow[i][j].getColSpan();
					if (j == gapCells[i - bodyRowCount].size() - 1 && total < maxSpan) {
						mergedFieldRow[i][j].setColSpan(mergedFieldRow[i][j].getColSpan() + maxSpan - total);
					}
				}
			}
		}
		
		// add the header table rows after the field rows
		int headerOffset = 0;
		for (int t = 0; t < headerTable.length; t++) {
			TableCellComponentElement[][] cells = ((TableComponentElement) headerTable[t]).getCells();
			int firstRow = bodyRowCount + gapRowCount + headerOffset;
			for (int r = 0; r < cells.length; r++) {
				int total = 0;
				// Every row of a header table uses the starts of its first row, so all header rows
				// must share that column layout.
				int spanValues[] = calTableColumnSpan(headerColumnStarts[t], columnStarts);
				for (int j = 0; j < maxCols; j++) {
					if (j >= cells[r].length) {
						mergedFieldRow[firstRow + r][j] = new SubfileCellComponentElement("", 0, 0, true, true);
					} else {
						TableCellComponentElement cell = cells[r][j];
						if (cell.getFields() == null) {
							mergedFieldRow[firstRow + r][j] = new SubfileCellComponentElement(cell.getText(),
									cell.getStartPos(), cell.getLength(), cell.isProtected(),
									cell.isHidden());
						} else {
							mergedFieldRow[firstRow + r][j] = new SubfileCellComponentElement(cell.getFields());
						}
						mergedFieldRow[firstRow + r][j].setColSpan(spanValues[j]);
						total += mergedFieldRow[firstRow + r][j].getColSpan();
						if (j == cells[r].length - 1 && total < maxSpan) {
							mergedFieldRow[firstRow + r][j].setColSpan(mergedFieldRow[firstRow + r][j].getColSpan() + maxSpan - total);
						}
					}
				}
			}
			headerOffset += cells.length;
		}
		
		TableComponentElement[] mergedTable = new TableComponentElement[1];
		mergedTable[0] = new TableComponentElement(mergedFieldRow);

		return mergedTable;
		
	}
	
}
