/*
 * Splits a screen region into rows of field elements, so that each row piece becomes one
 * FieldRowComponentElement covering its columns end to end. The block and linear forms of
 * recognize both cut the region into row pieces and pass each piece to getFieldElementsInRow. That
 * method walks the columns, wraps each host field it meets in a FieldComponentElement clipped to
 * the piece, and fills the columns before a field and after the last one with visible, protected
 * blank elements. In Arabic sessions the disableArabicShaping flag set by the block form makes
 * each unprotected field's start register a shaping region on the screen's field list.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.ExtendedFieldAttributes;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;

import java.util.Properties;
import java.util.Vector;

public class FieldComponent extends Component {

	private final static String	Copyright	= "(C) Copyright Sample Vendor 2003.";
	private boolean		  is3270;
	private boolean		  is5250;
	/**
	 * Set only by the block form of recognize, and only in Arabic sessions, so other calls use
	 * whatever value this instance already holds.
	 */
	private boolean disableArabicShaping = false;

	public FieldComponent(HostScreen hostScreen) {
		super(hostScreen);
	}

	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
		Vector<ComponentElementList> ces = new Vector<ComponentElementList>();
		if(hostScreen != null && hostScreen.isArabicSession())
		{
			// Only the presence of the key counts; its value is ignored.
			disableArabicShaping = settings.containsKey("disFldShape");
		}
		// For each line of text, get a line element
		for (int row = region.startRow; row <= region.endRow; row++) {
			// Each row from startRow to endRow inclusive yields one row list, so the result has
			// endRow - startRow + 1 entries.
			ComponentElementList cel = getFieldElementsInRow(row, region.startCol, region.endCol);
			ces.add(cel);
		}

		ComponentElement[] cels = new ComponentElement[ces.size()];
		return ces.toArray(cels);
	}

	public ComponentElement[] recognize(LinearScreenRegion region, Properties settings) {

		Vector ces = new Vector();
		int numColumns = hostScreen.getSizeCols();
		HostScreenFieldList fieldList = hostScreen.getFieldList(region.start());
		HostScreenField field = fieldList.getFirstField();
		int startPos = field.GetStart();
		field.GetLength();
		Component.convertPosToCol(startPos, numColumns);
		// Walks the region row by row from its start; each row piece gives one row list, as in the
		// block form.
		startPos = region.start();
		while (startPos < region.start() + region.length()) {
			int col = Component.convertPosToCol(startPos, numColumns);
			// The piece runs to the end of the screen row or the end of the region, whichever
			// comes first; with 80 columns, start 75 and length 10 this gives columns 75-80 of one
			// row, then columns 1-4 of the next.
			int len = Math.min(numColumns - col + 1, region.start() + region.length() - startPos);
			ces.add(getFieldElementsInRow(Component.convertPosToRow(startPos, numColumns), col, col + len - 1));
			startPos = startPos + len;
		}

		return (ComponentElement[]) ces.toArray(new ComponentElement[ces.size()]);
	}

	/**
	 * Columns startCol..endCol are covered in order with no gaps: each run of columns without a
	 * field becomes one blank element, and each field met becomes one element clipped to the
	 * piece.
	 */
	protected ComponentElementList getFieldElementsInRow(int row, int startCol, int endCol) {

		FieldRowComponentElement frce = new FieldRowComponentElement();
		// Check from the initial to the final position

		int numColumns = hostScreen.getSizeCols();
		Component.convertRowColToPos(row, endCol, numColumns);
		HostScreenField field;
		int col = startCol;

		while (col <= endCol) {
			field = null;

			int fieldStartCol = col;
			// Advances col until a field is found or the piece ends; fieldStartCol keeps where the
			// blank run began.
			while (col <= endCol && field == null) {
				field = hostScreen.getFieldAtPos(row, col);
				if (field == null) {
					col++;
				}
			}

			if (field != null) {
				// add an empty component for previous blank areas
				if (col > fieldStartCol)
					frce.addElement(createEmptyFieldComponentElement(Component.convertRowColToPos(row, fieldStartCol, numColumns), col - fieldStartCol));

				// add a field component for the current field

				int newFieldStartPos = Component.convertRowColToPos(row, col, numColumns);
				// A field that began before this column (earlier row or before startCol) is
				// shortened by the part already passed: a field at 70 of length 20 met at position
				// 81 keeps 20 - 11 = 9.
				int newFieldLength = field.GetLength() - (newFieldStartPos - field.GetStart());

				// check if field length after truncating the starting position
				// to column
				// position is larger than the position of the column

				if (col + newFieldLength > endCol + 1)
					newFieldLength = endCol - col + 1;

				FieldComponentElement fce = new FieldComponentElement(field, newFieldStartPos, newFieldLength);
				fce.setExtendedAttributes(ExtendedFieldAttributes.newInstance(field));
				fce.set3270(hostScreen.is3270());
				fce.set5250(hostScreen.is5250());
				
				if(hostScreen != null && hostScreen.isArabicSession() && disableArabicShaping) 
				{
					// add shaping regions to the field list, only for unprotected fields
					int scol = hostScreen.ConvertPosToCol(newFieldStartPos);
					int srow = hostScreen.ConvertPosToRow(newFieldStartPos);
					if(!field.isProtected())
					{	
						hostScreen.getFieldList().addShapingRegion(scol, srow);
					}
				}				

				LinearScreenRegion lsr = new LinearScreenRegion(newFieldStartPos, newFieldLength, hostScreen.getSizeCols());
				fce.setConsumedRegion(lsr);
				frce.addElement(fce);
				// Continues just after the clipped field, so the next search starts on the first
				// column it did not cover.
				col = col + newFieldLength;

			} else {
				// no more fields in this row: fill the rest with an empty element
				frce.addElement(createEmptyFieldComponentElement(Component.convertRowColToPos(row, fieldStartCol, numColumns), col - fieldStartCol));
				// Here the inner loop has already moved col past endCol, so the blank covers
				// fieldStartCol..endCol and the outer loop ends.
				col = col + (col - fieldStartCol);
			}

		}
		return frce;
	}

	/**
	 * Visible, protected blank of the given length whose consumed region is linear, so it may wrap
	 * rows like a field element.
	 */
	protected FieldComponentElement createEmptyFieldComponentElement(int startPos, int length) {
		FieldComponentElement fce = new FieldComponentElement();
		fce.set3270(hostScreen.is3270());
		fce.set5250(hostScreen.is5250());
		fce.setHidden(false);
		fce.setProtected(true);
		fce.setStartPos(startPos);
		fce.setLength(length);
		fce.setText(TransformationFunctions.createEmptyString(length));
		LinearScreenRegion lsr = new LinearScreenRegion(startPos, length, hostScreen.getSizeCols());
		fce.setConsumedRegion(lsr);
		return fce;
	}

	public static final String CLASS_NAME = "com.ibm.hats.transform.components.FieldComponent";
}
