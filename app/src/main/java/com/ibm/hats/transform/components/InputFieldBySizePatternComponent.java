package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Turns unconsumed fields of an exact length into pattern-match input elements, one per screen row
 * the field covers, and marks each matched field as consumed.
 */
public class InputFieldBySizePatternComponent extends PatternComponent
{

	public static final String CLASS_NAME = "com.ibm.hats.transform.Components.InputFieldBySizePatternComponent";

	public static final String PROPERTY_FIELD_SIZE = "fieldSize";

	/**
	 * Constructor for InputFieldBySizePatternComponent.
	 * 
	 * @param hostScreen
	 */
	public InputFieldBySizePatternComponent(HsrScreen hostScreen)
	{

		this(hostScreen, null);
	}

	/**
	 * Constructor for InputFieldBySizePatternComponent.
	 * 
	 * @param hostScreen
	 * @param consumableFieldList
	 */
	public InputFieldBySizePatternComponent(HsrScreen hostScreen,
			ConsumableFieldList consumableFieldList)
	{

		super(hostScreen, consumableFieldList);
	}

	public ComponentElement[] recognize(LinearScreenRegion regionBlock, Properties props)
	{

		return null;
	}

	public ComponentElement[] recognize(BlockScreenRegion regionBlock, Properties props)
	{

		if (ContextAttributes.anyLogging)
			try
			{
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "recognize", new Object[] { regionBlock, props });
			}
			catch (Exception e)
			{
			}

		// The size is compared by exact equality with the field length, defaulting to 1.
		int iFieldLength = CommonScreenFunctions.getSettingProperty_int(props,
				PROPERTY_FIELD_SIZE, 1);

		// bail if there arent consumable fields to be combed through
		if (consumableFieldList == null || consumableFieldList.size() == 0)
		{
			// Without a consumable field list nothing can be matched, and null is returned before
			// exit logging.
			return null;
		}
		// else lets get to it
		List lstResult = new ArrayList();

		for (int i = 0; i < consumableFieldList.size(); i++)
		{
			// Consumed fields are skipped, so a field claimed by an earlier component is never
			// matched twice.
			if (!consumableFieldList.isFieldConsumed(i))
			{
				HsrScreenField hcsfField = consumableFieldList.getField(i);
				// obtain the length, before comparing it to the length that we
				// need for (eg.), the program function key at the bottom of the
				// screen
				if (iFieldLength == hcsfField.getLength())
				{
					Object componentType = null;
					int iStartRow = hcsfField.getStartRow();
					int iStartPos = hcsfField.getStartPosition();
					int iSizeCols = getHostScreen().getSizeCols();
					// Positions are 1-based, so a remainder of 0 means the last column. For
					// example, with 80 columns, position 160 gives remainder 0, which becomes
					// column 80.
					int iStartCol = iStartPos % iSizeCols;
					// if zero'th column, set to last col
					if (iStartCol == 0)
						iStartCol = iSizeCols;
					int iStartOffset = iStartPos;

					// lets see if this is a multi-row, field, if so, clip it
					while (iStartRow != hcsfField.getEndRow())
					{

						// add the subfields of this multi row field
						lstResult.add(new PatternMatchComponentElement(
								new InputComponentElement(hcsfField.getFieldString(iStartOffset,
										iStartRow * iSizeCols - iStartOffset
										+ 1), iStartOffset, iStartRow * iSizeCols - iStartOffset + 1,
										!hcsfField.getFieldAttributes().isDisplay()),
								new BlockScreenRegion(iStartRow, iStartCol, iStartRow, iSizeCols)));
						// This is the first position of the next row. For example, with 80
						// columns, after row 2 it is 161, and later rows start at column 1.
						iStartOffset = iSizeCols * iStartRow + 1;
						iStartRow++;
						iStartCol = 1;
					}

					// add the last sub field in the multiRow field
					int iEndPos = hcsfField.getEndPosition();

					// lets stuff the one or many rows of data into the component
					// element and go :)
					lstResult.add(new PatternMatchComponentElement(
							new InputComponentElement(hcsfField.getFieldString(iStartOffset, iEndPos
									- iStartOffset + 1), iStartOffset, iEndPos - iStartOffset + 1,
									!hcsfField.getFieldAttributes().isDisplay()), new BlockScreenRegion(
									iStartRow, iStartCol, hcsfField.getEndRow(), hcsfField.getEndCol())));

					// mark the field as consumed
					consumableFieldList.setIsFieldConsumed(i, true);
				}
			}
		}

		// return the list of recognized field components
		if (lstResult.size() > 0)
		{

			ComponentElement[] foundFields = (ComponentElement[]) lstResult
					.toArray(new ComponentElement[lstResult.size()]);
			if (ContextAttributes.anyLogging)
				try
				{
					Logger logger = (Logger) contextAttributes.get("hsrLogger");
					logger.exiting(CLASS_NAME, "recognize", foundFields);
				}
				catch (Exception e)
				{
				}

			return foundFields;
		}
		else
		{

			if (ContextAttributes.anyLogging)
				try
				{
					Logger logger = (Logger) contextAttributes.get("hsrLogger");
					logger.exiting(CLASS_NAME, "recognize", "null");
				}
				catch (Exception e)
				{
				}

			return null;
		}

	}

	/**
	 * Method getCustomProperties.
	 * 
	 * @param width
	 * @param existingProperties
	 * @param barguments
	 * @return Vector
	 */
	public Vector getCustomProperties(int width, Properties existingProperties,
			ResourceBundle barguments)
	{

		if (ContextAttributes.anyLogging)
			try
			{
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "getCustomProperties", new Object[] {
						new Integer(width), existingProperties, barguments });
			}
			catch (Exception e)
			{
			}

		Vector vResult = new Vector();

		// This single integer property maps to PROPERTY_FIELD_SIZE and defaults to 1, matching
		// recognize.
		vResult.add(HCustomProperty.new_Int(PROPERTY_FIELD_SIZE, barguments
				.getString("FIELD_LENGTH"), false, 1, null, "com.ibm.hats.doc.hats2762"));

		if (ContextAttributes.anyLogging)
			try
			{
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "getCustomProperties", vResult);
			}
			catch (Exception e)
			{
			}

		return vResult;
	}

	public int getPropertyPageCount()
	{

		return 1;
	}

}
