package com.ibm.hats.transform.components;

import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Component transformer class that detects individual "traditional" superimposed
 * fields in their own space.  Mainly used for screen-scrapping purposes, 
 * as well as providing a fallback mechanism for more complex site ranges 
 * and tables.
 */
public class FieldComponent extends Component
{
	private boolean is3270;
	private boolean is5250;
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.FieldComponent";

	// --- Member Variables ---
	private boolean disableArabicShaping = false;
	
	/**
	 * Creates field component for specific host screen.
	 * @param hostScreen Screen associated with the Component.
	 */
	public FieldComponent(HsrScreen hostScreen)
	{
		super(hostScreen);
	}
	
	/**
	 * Recognizes the fields in a customized block screen region. 
	 * The user provides custom properties to decide which fields
	 * should be recognized.
	 * @params	region is the screen region to recognize this transformation
	 * element on.
	 * @return Associated FieldComponentElement if recognition was succesfull.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties properties)
	{
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "recognize", new Object[] {region, properties});} catch(Exception e){}}
		
		// -- our vector to hold the fields detected and passed on to the next guy.
		Vector tempVector = new Vector();
		
		// The shaping flag is set only on Arabic screens and is never reset to false here, so a
		// value from an earlier call carries over when the key is absent. properties must not be
		// null on Arabic screens.
		if(hostScreen != null && hostScreen.isArabic()){
			disableArabicShaping = properties.containsKey("disFldShape");
		}
				
		// Rows and columns in the region are 1-based and inclusive at both ends.
		for (int rowInd = region.startRow; rowInd <= region.endRow; rowInd++)
		{
			// -- get the components in the current row.
			ComponentElementList currentRowElements = this.getFieldElementsInRow(rowInd, region.startCol, region.endCol);

			// In the studio context, row elements are added to the result one by one, and only
			// when output tags are rendered by default. Otherwise nothing is added for the row.
			if (this.contextAttributes instanceof StudioContextAttributes)
			{
				if(((StudioContextAttributes)this.contextAttributes).isOutputTagInDefaultRendering())
				{
					int currentRowElementsCount = currentRowElements.getElementCount();
					for (int i = 0; i < currentRowElementsCount; i++)
						tempVector.add(currentRowElements.getElement(i));
				}
			}
			else
				tempVector.add(currentRowElements);
		}
	
		// -- copy the list of elements into an array that returned to the 
		// -- higher level that is expecting an array to be return.
		ComponentElement elementArray[] = new ComponentElement[tempVector.size()];
		elementArray = (ComponentElement[]) tempVector.toArray(elementArray);
		
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", elementArray);} catch(Exception e){}}
		
		return elementArray;
	}
	
	/**
	 * Recognizes the fields in a customized linear screen region. 
	 * The user provides custom properties to decide which fields
	 * should be recognized.
	 * @params	region is the screen region to recognize this transformation
	 * element on.
	 * @return Associated FieldComponentElement if recognition was succesfull.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region, Properties properties)
	{
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "recognize", new Object[] {region, properties});} catch(Exception e){}}
		
		Vector tempList = new Vector();
		
		int currentPos;
		int sizeCols = hostScreen.getSizeCols();
		
		HsrScreenField currentField;

		currentField = hostScreen.getFieldList().getFirstField();
		// The screen is assumed to have at least one field; with none, this throws
		// NullPointerException.
		currentPos = currentField.getStartPosition();
		int currentLen = currentField.getLength();
		int fieldCol = CommonScreenFunctions.convertPosToCol(currentPos, sizeCols);

		// --- Loop through the rows of the region, from its start, until we reach the ending range;
		// --- each row piece gives one row list, as in the block form.
		currentPos = region.start();
		while (currentPos < region.start() + region.length()) {
			fieldCol = CommonScreenFunctions.convertPosToCol(currentPos, sizeCols);
			currentLen = Math.min(sizeCols - fieldCol + 1, region.start() + region.length() - currentPos);
			tempList.add(getFieldElementsInRow(CommonScreenFunctions.convertPosToRow(currentPos, sizeCols), fieldCol, fieldCol + currentLen - 1));
			currentPos = currentPos + currentLen;
		}
	
		// -- copy the list of elements into an array that returned to the 
		// -- higher level that is expecting an array to be return.
		ComponentElement elementArray[] = new ComponentElement[tempList.size()];
		elementArray = (ComponentElement[]) tempList.toArray(elementArray);

		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", elementArray);} catch(Exception e){}}
		return elementArray;
	}

	/**
	 * This method create the component elements for the given row found between the start and end columns.
	 * @param rowInd Row used to create component elements.
	 * @param startCol Start column for the search on row with row index of <i>rowInd</i>.
	 * @param endCol End column for the search on row with row index of <i>rowInd</i>.
	 * @return Element list that has empty field elements for blank and hidden space.
	 */
	protected ComponentElementList getFieldElementsInRow(int rowInd, int startCol, int endCol)
	{
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getFieldElementsInRow", new Object[] {new Integer(rowInd), new Integer(startCol), new Integer(endCol)});} catch(Exception e){}}
		
		ComponentElementList rowElementList = new FieldRowComponentElement();

		int numCols = hostScreen.getSizeCols();
		int numRows = hostScreen.getSizeRows();

		// end is the linear position of the region's last column on this row.
		int end = convertRowColToPos(rowInd, endCol, numCols);
		int currCol = startCol;
		while (currCol <= endCol)
		{
			int startEmpty = currCol;
			HsrScreenField field = null;
			
			// This scans forward to the first column covered by a field, or past endCol if there
			// is none.
			while (field == null && currCol <= endCol)
			{
				field = hostScreen.getFieldAtPos(rowInd, currCol);
				if (field == null)
				{
					currCol++;
				}
			}
			
			if (field != null)
			{
				// -- if startEmpty < currCol its true
				if (currCol > startEmpty)
				{
					// -- create an element that represents the empty elements
					// -- that we skipped on the current screen row.
					rowElementList.addElement(createEmptyFieldComponentElement(convertRowColToPos(rowInd, startEmpty, numCols), currCol - startEmpty));
				}
			
				int fieldStart = convertRowColToPos(rowInd, currCol, numCols);
				// A field that starts on an earlier column is cut at currCol. With 80 columns, a
				// field at pos 85 with length 10 seen from row 2 col 10 (pos 90) gives 10 - 5 = 5.
				int fieldLen = field.getLength() - (fieldStart - field.getStartPosition());
				// The field is clipped at the region's right edge. For currCol 78, fieldLen 5 and
				// endCol 80, it becomes 3.
				if (currCol + fieldLen > endCol + 1)
				{
					fieldLen = endCol - currCol + 1;
				}
				FieldComponentElement fce = new FieldComponentElement(field, fieldStart, fieldLen);
				fce.setExtendedAttributes(field.getFieldAttributes());
				
				if (field.getFieldAttributes() != null)
				{	
					fce.set3270(field.getFieldAttributes().is3270Field());
					fce.set5250(field.getFieldAttributes().is5250Field());
				}
				if(hostScreen != null && hostScreen.isArabic() && disableArabicShaping)
                {
                   int col = CommonScreenFunctions.convertPosToCol(fieldStart, numCols);
                   int row = CommonScreenFunctions.convertPosToRow(fieldStart, numCols);
                   // Only unprotected fields get a shaping region. getFieldAttributes must be
                   // non-null here, unlike the guarded check above.
                   if (!field.getFieldAttributes().isProtected()){
                       hostScreen.getFieldList().addShapingRegion(col, row);	
                   }	
                }
				
				fce.setConsumedRegion(new LinearScreenRegion(fieldStart, fieldLen, hostScreen.getSizeCols()));							
				rowElementList.addElement(fce);
				// Advancing by the clipped length makes the next scan start right after this
				// field, or after endCol, which ends the loop.
				currCol = currCol + fieldLen; 
			} else
			{
				// -- create an element that represents the empty elements
				// -- that we skipped on the current screen row.
				rowElementList.addElement(createEmptyFieldComponentElement(convertRowColToPos(rowInd, startEmpty, numCols), currCol - startEmpty));
				// Here currCol is already past endCol, so this advance only keeps the outer loop
				// ending.
				currCol = currCol + (currCol - startEmpty);
			}
		}
		
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getFieldElementsInRow", rowElementList);} catch(Exception e){}}

		return rowElementList;
	}
	
	/**
	 * Creates a protected, blank placeholder element covering screen space
	 * that holds no field.
	 * @param startPos Linear start position of the empty space.
	 * @param len Length of the empty space.
	 * @return Placeholder field element filled with blanks.
	 */
	protected FieldComponentElement createEmptyFieldComponentElement(int startPos, int len)
	{
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "createEmptyFieldComponentElement", new Object[] {new Integer(startPos), new Integer(len)});} catch(Exception e){}}

		// The holder takes its 3270/5250 flags from the screen, because there is no field to read
		// them from.
		FieldComponentElement result = new FieldComponentElement();
		result.set3270(hostScreen.is3270Screen());
		result.set5250(hostScreen.is5250Screen());
		
		result.setHidden(false);
		result.setProtected(true);
		result.setStartPos(startPos);
		result.setLength(len);
		// The text is len blanks, so the holder fills exactly the columns it replaces.
		result.setText(BaseTransformationFunctions.createEmptyString(len));
		// -- We will mark this as a holder and not a filed since it is an artificial
		// -- construct of the element.
		result.setHolderOnly(true);
		result.setConsumedRegion(new LinearScreenRegion(startPos, len,hostScreen.getSizeCols()));

		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "createEmptyFieldComponentElement", result);} catch(Exception e){}}
		return result;
	}
}
