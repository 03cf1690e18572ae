package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.BIDI.InputComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Recognizes unprotected host fields inside a block region as input elements, each with an
 * optional caption taken from nearby protected text.
 */
public class InputComponent extends Component
{

	public static final String CLASS_NAME = "com.ibm.hats.transform.components.InputComponent";

	public static final String PROPERTY_CLIP_INPUT_FIELDS = "clipInputFields";

	public static final String PROPERTY_CLIP_CAPTIONS = "clipCaptions";

	public static final String PROPERTY_EXTRACT_CAPTIONS = "extractCaptions";

	public static final String PROPERTY_STRIP_CAPTIONS = "stripCaptions";

	public static final String PROPERTY_STRIP_AFTER_DELIMITERS = "stripAfterDelimiters";

	public static final String PROPERTY_STRIP_REPLACE_WITH = "stripReplaceWith";

	public static final String PROPERTY_TRIM_CAPTIONS = "trimCaptions";

	/**
	 * Shared by every instance and also the source of the defaults shown in the property page, so
	 * changes here affect both recognition and the settings UI.
	 */
	public static Properties defaults = new Properties();

	static
	{
		defaults.put(PROPERTY_CLIP_INPUT_FIELDS, "true");
		defaults.put(PROPERTY_EXTRACT_CAPTIONS, "true");
		defaults.put(PROPERTY_CLIP_CAPTIONS, "false");
		defaults.put(PROPERTY_STRIP_CAPTIONS, "true");
		defaults.put(PROPERTY_STRIP_AFTER_DELIMITERS, ":|-|.");
		defaults.put(PROPERTY_STRIP_REPLACE_WITH, ":");
		defaults.put(PROPERTY_TRIM_CAPTIONS, "true");
	}

	protected boolean reverseComponent = false;

	protected boolean BIDIInputFieldwithHints = false;

	public InputComponent(HsrScreen hostScreen)
	{
		super(hostScreen);
	}

	// for now, input component makes no sense when windowed recognition is
	// desired
	public ComponentElement[] recognize(LinearScreenRegion windowedRegion, Properties props)
	{
		// Linear regions always yield no elements, so callers must handle a null result.
		return null;
	}

	public ComponentElement[] recognize(BlockScreenRegion windowedRegion, Properties props)
	{

		if (ContextAttributes.anyLogging)
			try
			{
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "recognize", new Object[] { windowedRegion, props });
			}
			catch (Exception e)
			{
			}

		// get the settings for this form component
		boolean clipToRegion = CommonScreenFunctions.getSettingProperty_boolean(
				props, PROPERTY_CLIP_INPUT_FIELDS, true);
		boolean extractCaption = CommonScreenFunctions.getSettingProperty_boolean(
				props, PROPERTY_EXTRACT_CAPTIONS, true);
		boolean clipCaption = CommonScreenFunctions.getSettingProperty_boolean(
				props, PROPERTY_CLIP_CAPTIONS, false);
		boolean stripCaption = CommonScreenFunctions.getSettingProperty_boolean(
				props, PROPERTY_STRIP_CAPTIONS, true);
		String[] stripDelimiters = CommonScreenFunctions
				.getMultipleValues(props.getProperty(PROPERTY_STRIP_AFTER_DELIMITERS));
		boolean trimCaption = CommonScreenFunctions.getSettingProperty_boolean(
				props, PROPERTY_TRIM_CAPTIONS, true);
		String replaceWith = props.getProperty(PROPERTY_STRIP_REPLACE_WITH);

		boolean isDisFldShapeRequested = false;
		if (hostScreen != null && hostScreen.isArabic())
			isDisFldShapeRequested = props.containsKey("disFldShape");

		List lstResult = new ArrayList();

		// The set stays null when clipping, and every later use is guarded by !clipToRegion, so
		// those two conditions must change together.
		HashSet hsetConsumedFields = null;
		// only mark fields as consumed if we are not just clipping to
		// selection. If there was no selection
		// then all fields might get recognized as pertaining to that
		// "selection" and fields mightn't be recognized elsewhere
		// on the screen.
		if (!clipToRegion)
			hsetConsumedFields = new HashSet();

		// iterate over all cells and return the list of fields found within
		// the region
		int iSizeCols = hostScreen.getSizeCols();
		// Row and column bounds are inclusive, so the cell at endRow and endCol is scanned.
		for (int row = windowedRegion.startRow; row <= windowedRegion.endRow; row++)
		{
			for (int col = windowedRegion.startCol; col <= windowedRegion.endCol; col++)
			{
				HsrScreenField field = hostScreen.getFieldAtPos(row, col);

				if (field != null)
				{
					// Any negative index is treated as not found, and the field is then not
					// recorded as consumed.
					int iIndex = hostScreen.getFieldList().getIndex(field);

					// only recognize if its a field
					if (field.getFieldAttributes() == null
							|| field.getFieldAttributes().isProtected())
						continue;

					// if the field has been added already, skip it
					// (only tracked when fields are not clipped)
					if (!clipToRegion && hsetConsumedFields.contains(new Integer(iIndex)))
						continue;

					// calculate field text and index,length
					String strFieldText = field.getFieldText();
					int iFieldStartPos = field.getStartPosition();
					int iFieldLength = field.getLength();
					// This is the inclusive last position. For example, a start of 85 with length
					// 20 ends at 104.
					int iFieldEndPos = iFieldStartPos + iFieldLength - 1;
					int iStartOffset, iEndOffset;

					if (clipToRegion)
					{
						// start the clipped field at the current cell
						iStartOffset = Component.convertRowColToPos(row, col, iSizeCols);
						// When clipping, the element runs from the current cell to the field end
						// or the region's right edge on this row, whichever comes first. For
						// example, with 80 columns, row 2 col 10 is position 90. A field at 85
						// with length 20 ends at 104; with region endCol 15 the end becomes 95,
						// and the text is substring(5, 11), the 6 characters at positions 90 to
						// 95.
						iEndOffset = iFieldStartPos + iFieldLength - 1;

						if (iEndOffset > Component.convertRowColToPos(row,
								windowedRegion.endCol, iSizeCols))
							iEndOffset = Component.convertRowColToPos(row,
									windowedRegion.endCol, iSizeCols);

						// get the text from the current cell up to the clipped end
						strFieldText = strFieldText.substring(
								(iStartOffset - (iFieldStartPos)),
								(strFieldText.length() - ((iFieldStartPos + iFieldLength)
										- iEndOffset - 1)));

						// the clipped field now begins at the current cell
						iStartOffset = Component.convertRowColToPos(row, col, iSizeCols);
					}
					else
					{
						// add the field index
						if (iIndex > -1)
							hsetConsumedFields.add(new Integer(iIndex));
						else
						{
							// error: field not found
							System.out
									.println("field index was not found in InputComponent.recognize, not adding to consumed list");
						}
						// the start offset is the starting position
						iStartOffset = iFieldStartPos;
						// the end offset is the end position of the field
						iEndOffset = iFieldEndPos;
					}

					InputComponentElement fceField;
					// The hint flag decides whether the BIDI element type is built. Both types get
					// the same text, offset, length and password flag, where a non-display field
					// means hidden input.
					if (BIDIInputFieldwithHints)
						fceField = new InputComponentElementBIDI(strFieldText, iStartOffset,
								strFieldText.length(), !field.getFieldAttributes().isDisplay());
					else
						fceField = new InputComponentElement(strFieldText, iStartOffset, strFieldText
								.length(), !field.getFieldAttributes().isDisplay());

					fceField.setExtendedAttributes(field.getFieldAttributes());
					fceField.set3270(hostScreen.is3270Screen());
					fceField.set5250(hostScreen.is5250Screen());
					// The consumed region is built from the possibly clipped offsets, so it covers
					// only what this element represents.
					fceField.setConsumedRegion(new BlockScreenRegion(CommonScreenFunctions
							.convertPosToRow(iStartOffset, hostScreen.getSizeCols()),
							CommonScreenFunctions.convertPosToCol(iStartOffset, hostScreen
									.getSizeCols()), CommonScreenFunctions.convertPosToRow(
									iEndOffset, hostScreen.getSizeCols()),
							CommonScreenFunctions.convertPosToCol(iEndOffset, hostScreen
									.getSizeCols())));

					// determine a caption for this field
					if (extractCaption)
					{
						// A null region lets caption lookup extend to the whole screen row.
						// Passing the region confines it to the selection.
						fceField.setCaption(getFieldCaption(iStartOffset, clipCaption ? windowedRegion
								: null, stripCaption, stripDelimiters, replaceWith,
								trimCaption));
					}
					else
						fceField.setCaption(null);

					// Shaping region code
					if (hostScreen != null && hostScreen.isArabic() && isDisFldShapeRequested)
					{

						// The shaping region is keyed by the element's start cell, which after
						// clipping may not be the field's own start.
						int displayFieldCol = CommonScreenFunctions.convertPosToCol(
								iStartOffset, hostScreen.getSizeCols());
						int displayFieldRow = CommonScreenFunctions.convertPosToRow(
								iStartOffset, hostScreen.getSizeCols());
						if (!field.getFieldAttributes().isProtected())
							hostScreen.getFieldList().addShapingRegion(displayFieldCol,
									displayFieldRow);

					}
					// END Shaping region code
					lstResult.add(fceField);

					// since field found, skip past its end
					col += iEndOffset - Component.convertRowColToPos(row, col, iSizeCols) + 1;

				}
			}
		}

		// return the list of recognized field components
		if (lstResult.size() > 0)
		{

			// Fields are returned in scan order, top to bottom and left to right.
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
					logger.exiting(CLASS_NAME, "recognize", null);
				}
				catch (Exception e)
				{
				}

			// An empty result is reported as null, not as an empty array.
			return null;
		}
	}

	public int getPropertyPageCount()
	{
		// One property page holds every setting returned by getCustomProperties.
		return 1;
	}

	/**
	 * This method returns the caption for the field at specified position. The field
	 * caption algorithm goes as follows: 1. if the field is not at col 1, check to
	 * the left (or right, for reversed BIDI) for any protected fields, if there assume
	 * that is the caption 2. if there is no caption yet and the field is not at row 1,
	 * check the row above for text starting over the field, if there is text, assume
	 * that is the caption 3. optionally strip the caption at a delimiter, trim it, and
	 * append the replacement text.
	 * 
	 * 
	 * @param startPos
	 *            int
	 * @return String
	 */
	public String getFieldCaption(int startPos, BlockScreenRegion region, boolean stripCaption,
			String[] stripDelimiters, String replaceWithText, boolean trimCaption)
	{

		if (ContextAttributes.anyLogging)
			try
			{
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "getFieldCaption", new Object[] {
						new Integer(startPos), region, new Boolean(stripCaption),
						stripDelimiters, replaceWithText, new Boolean(trimCaption) });
			}
			catch (Exception e)
			{
			}

		// the caption
		String caption = null;

		// go get the row and col of position
		int row = Component.convertPosToRow(startPos, hostScreen.getSizeCols());
		// Rows and columns here are 1-based, so col > 1 means at least one cell lies to the left.
		int col = Component.convertPosToCol(startPos, hostScreen.getSizeCols());

		// check if there is possible fields to the left
		if (col > 1)
		{
			// check for a field to the left
			if (BIDIInputFieldwithHints && reverseComponent)
				caption = getCaptionHelperRight(startPos, region);
			else
				caption = getCaptionHelperLeft(startPos, region);

		}
		// if no caption yet, and we are not on row 1, then
		// check if there is text on the row above
		if ((caption == null || caption.trim().equals("")) && row > 1)
		{
			// the row above may only be used if it lies within the region
			boolean canCheckAbove = false;
			// With no region the row above is always eligible. Otherwise it must not lie above the
			// region's first row.
			if (region == null)
				canCheckAbove = true;
			else
				canCheckAbove = (row - 1) >= region.startRow;

			if (row > 1 && canCheckAbove)
			{
				// This buffer holds one full screen row, indexed from 0, so screen column c is at
				// findScreen[c - 1].
				char[] findScreen = new char[hostScreen.getSizeCols()];

				// get the one row we are interested in
				hostScreen.getScreenText(findScreen, findScreen.length, row - 1, 1, findScreen.length,
						HsrScreen.VISIBLE_TEXT_ONLY);

				// if there is a "char" above col and a space to its left continue..
				if (findScreen[col - 1] != ' ' && (col == 1 || findScreen[col - 2] == ' '))
				{
					// If no region given, then create a Caption of up to 1 line,
					// from the specified position to the right of the screen
					if (region == null)
					{
						// The text runs from the field's column to the end of the screen row and
						// is cut at the first double space below.
						caption = new String(findScreen, col - 1, findScreen.length - col + 1);
					}
					else
					{
						if (BIDIInputFieldwithHints && reverseComponent)
						{
							HsrScreenField lookForField = hostScreen.getFieldAtPos(startPos);

							// A column of -1 means the region has no left bound, so reading starts
							// at column 1.
							int startCol = (region.startCol == -1) ? 1 : region.startCol;

							caption = new String(findScreen, startCol - 1, Math.min(col
									+ lookForField.getLength() + 1 - startCol,
									findScreen.length - startCol + 1));
						}
						else
						{
							// A column of -1 means the region has no right bound, so the screen
							// width is used.
							int endCol = (region.endCol == -1) ? hostScreen.getSizeCols()
									: region.endCol;

							caption = new String(findScreen, col - 1, endCol - col + 1);
						}
					}
					// if there are two spaces, assume the field text ended there
					int i = caption.indexOf("  ");
					// A double space is taken as the end of the caption. For example, "Name  Date"
					// yields "Name".
					if (i != -1)
						caption = caption.substring(0, i);
				}
			}
		}

		if (caption != null)
		{

			boolean changeToCaption = false;
			int iStripPos = -1;

			// test if we should cut the caption off at some delimiter
			if (stripCaption && stripDelimiters != null && stripDelimiters.length > 0)
			{
				int i = 0;
				// Delimiters are tried in list order, and the first one present wins, even if
				// another occurs earlier in the text. For ":|-|." and "Code-A:" the cut is at ':',
				// giving "Code-A".
				while (i < stripDelimiters.length && iStripPos == -1)
				{
					iStripPos = caption.indexOf(stripDelimiters[i]);
					i++;
				}

				if (iStripPos != -1)
				{
					// The delimiter itself is dropped; the replacement text added below takes its
					// place.
					caption = caption.substring(0, iStripPos);
					changeToCaption = true;
				}
				else
				{
					changeToCaption = false;
				}

			}

			// Trimming happens before the replacement is appended, so trailing blanks never
			// separate the caption from it.
			if (trimCaption)
				caption = caption.trim();

			// The replacement text is added only when a delimiter was actually cut, so an
			// unstripped caption stays as it is.
			if (changeToCaption && replaceWithText != null)
				caption = caption + replaceWithText;

		}

		if (ContextAttributes.anyLogging)
			try
			{
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "getFieldCaption", caption);
			}
			catch (Exception e)
			{
			}

		return caption;
	}

	/**
	 * Look for captions to the left of the given position
	 * 
	 * @param iStartPos
	 *            int
	 * @param bbRegion
	 *            BlockScreenRegion
	 * @return String the built caption
	 */
	private String getCaptionHelperLeft(int iStartPos, BlockScreenRegion bbRegion)
	{
		// Walks fields leftward from the input field on its row. The walk stops at an unprotected
		// field, at a field ending before the region start, or when there are no more fields.
		// Display fields are concatenated, with spaces filling the gaps.
		boolean bFound = false;
		int iCurrentRow = Component.convertPosToRow(iStartPos, hostScreen.getSizeCols());
		int iRegionStartCol = 1;
		if (null != bbRegion)
		{
			iRegionStartCol = bbRegion.startCol;
		}
		int iRegionStartPos = Component.convertRowColToPos(iCurrentRow, iRegionStartCol,
				hostScreen.getSizeCols());
		// This is only an initial capacity; the buffer grows if needed.
		StringBuffer sbCaption = new StringBuffer(Math.max(0, iStartPos - iRegionStartPos));
		IScreenFieldList pFieldMasterList = hostScreen.getFieldList();
		// start from the input field itself
		HsrScreenField hcsfFromLeft = hostScreen.getFieldAtPos(iStartPos);
		// go back one char
		iStartPos--;
		// if there is another position to check
		while (iStartPos > iRegionStartPos)
		{
			int iFieldIndex = hostScreen.getFieldList().getIndex(hcsfFromLeft);
			if (iFieldIndex > 0)
				iFieldIndex--;
			else
				System.out
						.println("could not find index of field in getCaptionHelperLeft");

			hcsfFromLeft = pFieldMasterList.getPreviousField(hcsfFromLeft);
			if (hcsfFromLeft == null)
				break;

			// if next field is an input field, break
			if (!hcsfFromLeft.getFieldAttributes().isProtected())
				break;

			// if the next field to the left ends before the region start, get
			// out
			if (hcsfFromLeft.getEndPosition() < iRegionStartPos)
				break;

			// we found a caption
			if (hcsfFromLeft.getFieldAttributes().isDisplay())
			{
				bFound = true;
				// since iPos is at the moment beyond the caption field (due to
				// skipping back), insert spaces so that it's typed at its
				// correct
				// position;
				int iCaptionEndPos = hcsfFromLeft.getEndPosition();
				// Padding keeps the gap between the caption and the field as spaces, so the
				// caption's layout matches the screen.
				while (iStartPos > iCaptionEndPos)
				{
					sbCaption.insert(0, " ");
					iStartPos--;
				}
				if (hcsfFromLeft.getStartPosition() >= iRegionStartPos)
					sbCaption.insert(0, hcsfFromLeft.getFieldText());
				else
				{
					// A caption straddling the region start is cut so that only its in-region part
					// is kept.
					sbCaption.insert(0, hcsfFromLeft.getFieldText().substring(
							iRegionStartPos - hcsfFromLeft.getStartPosition()));
				}
				// The next step continues from just before this caption field's start.
				iStartPos = hcsfFromLeft.getStartPosition() - 1;
			}
		}
		// Null, rather than an empty string, signals that no display field was found.
		return bFound ? sbCaption.toString() : null;
	}

	/**
	 * Look for captions to the right of the given position
	 * 
	 * @param iStartPos
	 *            int
	 * @param bbRegion
	 *            BlockScreenRegion
	 * @return String the built caption
	 */
	private String getCaptionHelperRight(int iStartPos, BlockScreenRegion bbRegion)
	{
		// This mirrors getCaptionHelperLeft for reversed layouts, walking rightward from the end
		// of the input field to the region's right edge.
		boolean bFound = false;
		int iCurrentRow = Component.convertPosToRow(iStartPos, hostScreen.getSizeCols());
		int iRegionEndCol = hostScreen.getSizeCols();
		if (null != bbRegion)
		{
			iRegionEndCol = bbRegion.endCol;
		}
		int iRegionEndPos = Component.convertRowColToPos(iCurrentRow, iRegionEndCol,
				hostScreen.getSizeCols());

		IScreenFieldList pFieldMasterList = hostScreen.getFieldList();
		// start from the input field itself
		HsrScreenField hcsfFromRight = hostScreen.getFieldAtPos(iStartPos);
		StringBuffer sbCaption = new StringBuffer(iRegionEndPos - iStartPos
				- hcsfFromRight.getLength());
		// Scanning starts one position beyond the input field's end.
		iStartPos = iStartPos + hcsfFromRight.getLength() + 1;

		// if there is another position to check
		while (iStartPos < iRegionEndPos)
		{
			hcsfFromRight = pFieldMasterList.getNextField(hcsfFromRight);

			if (hcsfFromRight == null)
				break;

			// if next field is an input field, break
			if (!hcsfFromRight.getFieldAttributes().isProtected())
				break;

			// if the next field to the right starts beyond the region end, get
			// out
			if (hcsfFromRight.getStartPosition() > iRegionEndPos)
				break;

			// we found a caption
			if (hcsfFromRight.getFieldAttributes().isDisplay())
			{
				bFound = true;
				// since iPos is at the moment before the caption field,
				// append spaces so that it's typed at its correct
				// position;
				int iCaptionStartPos = hcsfFromRight.getStartPosition();
				while (iStartPos < iCaptionStartPos)
				{
					sbCaption.append(" ");
					iStartPos++;
				}
				// A caption crossing the region end is cut so its last character is at
				// iRegionEndPos.
				if (hcsfFromRight.getEndPosition() <= iRegionEndPos)
					sbCaption.append(hcsfFromRight.getFieldText());
				else
				{
					// truncate the caption at the end region
					sbCaption.append(hcsfFromRight.getFieldText().substring(
							0,
							iRegionEndPos - hcsfFromRight.getStartPosition() + 1));
				}
				// The next step continues after this caption field.
				iStartPos = hcsfFromRight.getEndPosition() + 1;
			}
		}
		return bFound ? sbCaption.toString() : null;
	}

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
		vResult.add(HCustomProperty.new_Boolean(PROPERTY_EXTRACT_CAPTIONS, barguments
				.getString("Extract_field_caption"), new Boolean(defaults
				.getProperty(PROPERTY_EXTRACT_CAPTIONS)).booleanValue(), null,
				"com.ibm.hats.doc.hats1152"));

		HCustomProperty hcp = HCustomProperty.new_Boolean(PROPERTY_CLIP_CAPTIONS,
				barguments.getString("Clip_caption_to_region"), new Boolean(defaults
						.getProperty(PROPERTY_CLIP_CAPTIONS)),
				null, "com.ibm.hats.doc.hats0506");
		// The parent links make the caption options depend on extraction, and the delimiter and
		// replacement options depend on stripping.
		hcp.setParent(PROPERTY_EXTRACT_CAPTIONS);
		vResult.add(hcp);

		hcp = HCustomProperty.new_Boolean(PROPERTY_STRIP_CAPTIONS, barguments
				.getString("Strip_end_of_caption"), new Boolean(defaults
				.getProperty(PROPERTY_STRIP_CAPTIONS)), null, "com.ibm.hats.doc.hats1153");
		hcp.setParent(PROPERTY_EXTRACT_CAPTIONS);
		vResult.add(hcp);

		hcp = HCustomProperty.new_String(PROPERTY_STRIP_AFTER_DELIMITERS, barguments
				.getString("Strip_after"), false, null, defaults
				.getProperty(PROPERTY_STRIP_AFTER_DELIMITERS), null,
				"com.ibm.hats.doc.hats1154");
		hcp.setParent(PROPERTY_STRIP_CAPTIONS);
		vResult.add(hcp);

		hcp = HCustomProperty.new_String(PROPERTY_STRIP_REPLACE_WITH, barguments
				.getString("Replace_with"), false, null, defaults
				.getProperty(PROPERTY_STRIP_REPLACE_WITH), null, "com.ibm.hats.doc.hats1155");
		hcp.setParent(PROPERTY_STRIP_CAPTIONS);
		vResult.add(hcp);

		hcp = HCustomProperty.new_Boolean(PROPERTY_TRIM_CAPTIONS, barguments
				.getString("Trim_caption"), new Boolean(defaults
				.getProperty(PROPERTY_TRIM_CAPTIONS)), null, "com.ibm.hats.doc.hats1156");
		hcp.setParent(PROPERTY_EXTRACT_CAPTIONS);
		vResult.add(hcp);

		// add separator
		vResult.add(HCustomProperty.new_Separator());

		vResult.add(HCustomProperty.new_Boolean(PROPERTY_CLIP_INPUT_FIELDS, barguments
				.getString("Clip_to_selected_region"), new Boolean(defaults
				.getProperty(PROPERTY_CLIP_INPUT_FIELDS)).booleanValue(), null,
				"com.ibm.hats.doc.hats1157"));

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

	public Properties getDefaultValues(int screenSize)
	{
		// A copy is returned so callers cannot alter the shared defaults.
		return (Properties) defaults.clone();
	}

}
