package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetCursorPositionAction;
import com.ibm.hats.transform.actions.SetFormValue;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.PlaceholderListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <code>SelectionListComponent</code> recognizes selection lists on the host
 * screen: items made of a leading token, a delimiter and a caption. The
 * recognized list items are grouped by the input field that receives the
 * selection.
 */
public class SelectionListComponent extends Component {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Fully-qualified name of this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.SelectionListComponent";

	/**
	 * Property name for required value before leading token.
	 */
	public static final String PROPERTY_VALUE_BEFORE_LEADING_TOKEN = "reqValueBeforeLeadingToken";

	/**
	 * Property name for leading token type (DIGIT, LETTER or EITHER).
	 */
	public static final String PROPERTY_LEADING_TOKEN_TYPE = "leadingTokenType";

	/**
	 * Property name for max leading token length.
	 */
	public static final String PROPERTY_MAX_LEADING_TOKEN_LENGTH = "maxLeadingTokenLength";

	/**
	 * Property name for delimiter.
	 */
	public static final String PROPERTY_DELIMITER = "delimiter";

	/**
	 * Property name for string after caption.
	 */
	public static final String PROPERTY_END_DELIMITER = "stringAfterCaption";

	/**
	 * Property name for minimum required number of options.
	 */
	public static final String PROPERTY_MINIMUM_REQ_OPTIONS = "minimumReqOptions";

	/**
	 * Property name for sort selections.
	 */
	public static final String PROPERTY_SORT_SELECTIONS = "sortSelections";

	/**
	 * Property name for sort by.
	 */
	public static final String PROPERTY_SORT_BY = "sortBy";

	/**
	 * Property name for sort order.
	 */
	public static final String PROPERTY_SORT_ORDER = "sortOrder";

	/**
	 * Property name for options to exclude.
	 */
	public static final String PROPERTY_OPTIONS_TO_EXCLUDE = "optionsToExclude";

	/**
	 * Property name for converting full-width digits in action numbers to
	 * standard digits
	 */
	public static final String PROPERTY_CONVERT_ACTION_NUMBER = "convertActionNumber";

	/**
	 * Property name for adding placeholders when selections are missing
	 */
	public static final String PROPERTY_PLACEHOLDERS = "placeholders";

	/**
	 * Property name for max space after delimiter
	 */
	public static final String PROPERTY_MAX_SPACE_AFTER_DELIMITER = "maxSpaceAfterDelimiter";

	/**
	 * Property name for target.
	 */
	public static final String PROPERTY_TARGET = "target";

	/**
	 * Property name for target row.
	 */
	public static final String PROPERTY_TARGET_ROW = "targetFieldRow";

	/**
	 * Property name for target column.
	 */
	public static final String PROPERTY_TARGET_COL = "targetFieldCol";

	/**
	 * Property name for action key.
	 */
	public static final String PROPERTY_ACTION_KEY = "actionKey";

	/** Constant for selection target */
	public static final String TARGET_FIRST_ON_SCREEN = "FIRST";

	/** Constant for selection target */
	public static final String TARGET_LAST_ON_SCREEN = "LAST";

	/** Constant for selection target */
	public static final String TARGET_PREVIOUS = "PREVIOUS";

	/** Constant for selection target */
	public static final String TARGET_NEXT = "NEXT";

	/** Constant for selection target */
	public static final String TARGET_FIELD = "SPECIFIED";

	/** Constant for selection target */
	public static final String TARGET_CURSOR_POSITION = "CURSOR";

	/** Constant for selection target */
	public static final String TARGET_CLOSEST = "CLOSEST";

	/** Constant for selection target */
	public static final int INT_TARGET_FIRST_ON_SCREEN = 1;

	/** Constant for selection target */
	public static final int INT_TARGET_LAST_ON_SCREEN = 2;

	/** Constant for selection target */
	public static final int INT_TARGET_PREVIOUS = 3;

	/** Constant for selection target */
	public static final int INT_TARGET_NEXT = 4;

	/** Constant for selection target */
	public static final int INT_TARGET_FIELD = 5;

	/** Constant for selection target */
	public static final int INT_TARGET_CURSOR_POSITION = 6;

	/** Constant for selection target */
	public static final int INT_TARGET_CLOSEST = 7;

	/** Constant for leading token type */
	public static final String LEADINGTOKEN_DIGIT = "DIGIT";

	/** Constant for leading token type */
	public static final String LEADINGTOKEN_LETTER = "LETTER";

	/** Constant for leading token type */
	public static final String LEADINGTOKEN_EITHER = "EITHER";

	/** Constant for sort selections */
	public static final String SORT_BY_ITEM = "ITEM";

	/** Constant for sort selections */
	public static final String SORT_BY_DESCRIPTION = "DESCRIPTION";

	/** Constant for sort selections */
	public static final String SORT_ORDER_ASCENDING = "ASCENDING";

	/** Constant for sort selections */
	public static final String SORT_ORDER_DESCENDING = "DESCENDING";

	/** Constant for adding placeholders when missing selections */
	public static final String PLACEHOLDER_NONE = "NONE";

	/** Constant for adding placeholders when missing selections */
	public static final String PLACEHOLDER_SINGLE = "SINGLE";

	/** Constant for adding placeholders when missing selections */
	public static final String PLACEHOLDER_ACTUAL = "ACTUAL";

	/**
	 * Default properties.
	 */
	public static Properties defaults = null;
	static {
		defaults = new Properties();
		defaults.put(PROPERTY_VALUE_BEFORE_LEADING_TOKEN, "  ");
		defaults.put(PROPERTY_LEADING_TOKEN_TYPE, LEADINGTOKEN_EITHER);
		defaults.put(PROPERTY_MAX_LEADING_TOKEN_LENGTH, "4");
		defaults.put(PROPERTY_DELIMITER, ". |- ");
		defaults.put(PROPERTY_END_DELIMITER, "  ");
		defaults.put(PROPERTY_MINIMUM_REQ_OPTIONS, "2");
		defaults.put(PROPERTY_TARGET, TARGET_NEXT);
		defaults.put(PROPERTY_TARGET_ROW, "-1");
		defaults.put(PROPERTY_TARGET_COL, "-1");
		defaults.put(PROPERTY_ACTION_KEY, "[enter]");
		defaults.put(PROPERTY_SORT_SELECTIONS, "false");
		defaults.put(PROPERTY_SORT_BY, SORT_BY_ITEM);
		defaults.put(PROPERTY_SORT_ORDER, SORT_ORDER_ASCENDING);
		defaults.put(PROPERTY_CONVERT_ACTION_NUMBER, "true");
		defaults.put(PROPERTY_PLACEHOLDERS, PLACEHOLDER_ACTUAL);
		defaults.put(PROPERTY_MAX_SPACE_AFTER_DELIMITER, "5");
	}

	/**
	 * Inner class to hold the data for regions that we should consider when
	 * grouping lists.
	 */
	public static class GroupingHint {
		/** list item component element. */
		public ListItemComponentElement lice = null;

		/** Position of the target field. */
		public int targetStartPos = -1;

		/** Row of the list item. */
		public int row = -1;

		/** Column of the list item. */
		public int col = -1;

		/** whether the list item is consumed */
		public boolean isConsumed = false;

		/**
		 * Constructor for a GroupingHint.
		 * 
		 * @param lice
		 *            the list item
		 * @param row
		 *            the row of the list item
		 * @param col
		 *            the column of the list item
		 * @param targetStartPos
		 *            the start position of the target field
		 */
		public GroupingHint(ListItemComponentElement lice, int row, int col,
				int targetStartPos) {
			this.lice = lice;
			this.row = row;
			this.col = col;
			this.targetStartPos = targetStartPos;
		}

		/**
		 * Returns a String representation for this object.
		 * 
		 * @return A String representation for this object.
		 */
		public String toString() {
			return new StringBuffer().append("{ ").append(lice).append(", ")
					.append(row).append(", ").append(col).append(", ").append(
							targetStartPos).append(" }").toString();
		}
	}

	/**
	 * Creates the component for the given host screen.
	 * 
	 * @param hostScreen
	 */
	public SelectionListComponent(HostScreen hostScreen) {
		super(hostScreen);
	}

	/**
	 * Returns the properties of the value before the leading token.
	 * 
	 * @param settings
	 *            the properties
	 * @return String[] the properties of the value before the leading token
	 */
	public String[] getValueBefore(Properties settings) {
		String valuesBefore = settings.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN, defaults
				.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN));

		return TransformationFunctions.getMultipleValues(valuesBefore);
	}


	/**
	 * Recognizes selection lists in the given region.
	 * 
	 * @param region the <code>BlockScreenRegion</code>.
	 * @return a <code>ComponentElement[]</code> array.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region,
			Properties settings) {
		if (settings == null) {
			settings = new Properties();
		}

		String[] valueBefore = getValueBefore(settings);
		String leadingTokenType = settings.getProperty(PROPERTY_LEADING_TOKEN_TYPE,
				defaults.getProperty(PROPERTY_LEADING_TOKEN_TYPE)).toUpperCase();
		int maxLeadingTokenLength = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_MAX_LEADING_TOKEN_LENGTH, 4);
		String[] delimiter = TransformationFunctions.getMultipleValues(settings.getProperty(
				PROPERTY_DELIMITER, defaults.getProperty(PROPERTY_DELIMITER)));
		String[] endDelimiter = TransformationFunctions.getMultipleValues(settings.getProperty(
				PROPERTY_END_DELIMITER, defaults.getProperty(PROPERTY_END_DELIMITER)));
		int minRequiredOptions = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_MINIMUM_REQ_OPTIONS, 2);
		String strTarget = settings.getProperty(PROPERTY_TARGET, defaults
				.getProperty(PROPERTY_TARGET));
		int targetRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TARGET_ROW, -1);
		int targetCol = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TARGET_COL, -1);
		String actionKey = settings.getProperty(PROPERTY_ACTION_KEY, defaults
				.getProperty(PROPERTY_ACTION_KEY));
		boolean sortSelections = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SORT_SELECTIONS, false);
		String sortBy = settings
				.getProperty(PROPERTY_SORT_BY, defaults.getProperty(PROPERTY_SORT_BY));
		String sortOrder = settings.getProperty(PROPERTY_SORT_ORDER, defaults
				.getProperty(PROPERTY_SORT_ORDER));
		boolean convertActionNumber = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_CONVERT_ACTION_NUMBER, true);
		int maxSpaceAfterDelimiter = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_MAX_SPACE_AFTER_DELIMITER, 5);
		
		int target = getTargetAsInt(strTarget);
		if (target == -1) {
			target = INT_TARGET_NEXT;
		}

		Hashtable groupingHints = null;
		ComponentElementList items = null;

		char[] buffer = new char[region.endCol - region.startCol + 1];
		
		for (int row = region.startRow; row <= region.endRow; row++) {
			hostScreen.GetScreen(buffer, buffer.length, row, region.startCol,
					buffer.length, HostScreen.VISIBLE_TEXT_PLANE);
			char[] bufferArabic = null;
			
			if (hostScreen != null && valueBefore.length > 0 && hostScreen.isArabicSession()) {
				// RTL runs have mirrored clumps.
				// So, need to mirror back to get the original string
				bufferArabic = new char[buffer.length];
				
				if (settings.containsKey("dir")) {
					for (int index = 0; index < buffer.length; index++) {
						bufferArabic[index] = buffer[buffer.length - index - 1];
					}
				}
				else {
					System.arraycopy(buffer, 0, bufferArabic, 0, buffer.length);
				}
				boolean isrtlscreen = hostScreen.isRTLScreen() || hostScreen.getRuntimertl();
				buffer = hostScreen.ExpandLamAlef(buffer, buffer.length, !isrtlscreen);
				hostScreen.HandleFEData(buffer);
			}

			if (settings.containsKey("dir")) {
				int len = buffer.length / 2;
				for (int i = 0; i < len; i++) {
					char temp = buffer[i];
					buffer[i] = buffer[buffer.length - i - 1];
					buffer[buffer.length - i - 1] = temp;
				}
			}	
			
			String line = new String(buffer);
			if (line.trim().equals("")) {
				continue;
			}
			
			
			
			for (int leadingTokenStart = line.indexOf(line.trim()); leadingTokenStart < buffer.length; leadingTokenStart++) {
				if (buffer[leadingTokenStart] == ' ') {
					continue;
				}

				boolean isValidLeadingTokenStart = false;
				int leadingTokenLength = 1;
				if (leadingTokenType.equals(LEADINGTOKEN_EITHER)) {
					if (Character.isDigit(buffer[leadingTokenStart]) || Character.isLetter(buffer[leadingTokenStart])) {
						isValidLeadingTokenStart = true;
						while ((leadingTokenStart + leadingTokenLength) < buffer.length && (Character.isDigit(buffer[leadingTokenStart + leadingTokenLength]) || Character.isLetter(buffer[leadingTokenStart + leadingTokenLength]))) {
							leadingTokenLength++;
						}
					}
					
				}
				else if (leadingTokenType.equals(LEADINGTOKEN_DIGIT)) {
					if (Character.isDigit(buffer[leadingTokenStart])) {
						isValidLeadingTokenStart = true;
						while ((leadingTokenStart + leadingTokenLength) < buffer.length && Character.isDigit(buffer[leadingTokenStart + leadingTokenLength])) {
							leadingTokenLength++;
						}
					}
				}
				else if (leadingTokenType.equals(LEADINGTOKEN_LETTER)) {
					if (Character.isLetter(buffer[leadingTokenStart])) {
						isValidLeadingTokenStart = true;
						while ((leadingTokenStart + leadingTokenLength) < buffer.length && Character.isLetter(buffer[leadingTokenStart + leadingTokenLength])) {
							leadingTokenLength++;
						}
					}
				}

				isValidLeadingTokenStart = isValidLeadingTokenStart && (leadingTokenLength <= maxLeadingTokenLength);
				if (!isValidLeadingTokenStart) {
					continue;
				}

				boolean foundItem = false;
				for (int index = 0; index < valueBefore.length && !foundItem; index++) {
					boolean isValidValueBefore = false;
					if (valueBefore[index].equals("")) {
						isValidValueBefore = true;
					}
					else {
						if (leadingTokenStart < valueBefore[index].length()) {
							char[] tempBuffer = new char[region.startCol];
							hostScreen.GetScreen(tempBuffer, tempBuffer.length, row, 1, tempBuffer.length, HostScreen.VISIBLE_TEXT_PLANE);
							char[] tempCharBuf = new char[valueBefore[index].length()];

							for (int j = 0; j < valueBefore[index].length(); j++) {
								int pos = region.startCol + leadingTokenStart
										- valueBefore[index].length() + j;
								tempCharBuf[j] = (pos >= 1 && pos <= tempBuffer.length - 1) 
														? 	tempBuffer[pos - 1]
														:	' ';
							}

							isValidValueBefore = valueBefore[index].equals(new String(tempCharBuf));
						}
						else {
							isValidValueBefore = valueBefore[index].equals(new String(buffer, leadingTokenStart - valueBefore[index].length(), valueBefore[index].length()));
						}
					}
					
					if (isValidValueBefore) {
						for (int j = 0; j < delimiter.length && !foundItem; j++) {
							int delimiterStart = delimiter[j].equals("") 
														? leadingTokenStart + leadingTokenLength 
														: line.indexOf(delimiter[j], leadingTokenStart + leadingTokenLength);
							
							if (delimiterStart == -1 || delimiterStart != leadingTokenStart + leadingTokenLength) {
								continue;
							}

							int captionStart = delimiterStart + delimiter[j].length();
							if (maxSpaceAfterDelimiter > 0) {
								int spaceCount = 0;
								for (int k = captionStart; k < buffer.length; k++) {
									if (buffer[k] == ' ') {
										spaceCount++;
									}
									else {
										break;
									}
								}

								if (spaceCount > maxSpaceAfterDelimiter) {
									continue;
								}
								else {
									captionStart = captionStart + spaceCount;
								}
							}

							int captionEnd = captionStart;
							for (int k = 0; k < endDelimiter.length; k++) {
								if (endDelimiter[k].equals("")) {
									captionEnd = buffer.length - 1;
									break;
								}
								else {
									captionEnd = line.indexOf(endDelimiter[k], captionStart) - 1;
	
									if (captionEnd >= captionStart) {
										break;
									}
								}
							}

							if (captionEnd == -2) {
								captionEnd = buffer.length-1;
							}

							ListItemComponentElement lice;
							if (hostScreen != null && hostScreen.isBIDISession()) {
								StringBuffer item, description, full_caption;
								if (bufferArabic != null) {
									item = new StringBuffer(new String(bufferArabic, leadingTokenStart, leadingTokenLength));
									description = new StringBuffer(new String(bufferArabic, captionStart, captionEnd - captionStart + 1));
									full_caption = new StringBuffer(new String(bufferArabic, leadingTokenStart, captionEnd - leadingTokenStart + 1));
								}
								else {
									item = new StringBuffer(new String(buffer, leadingTokenStart, leadingTokenLength));
									description = new StringBuffer(new String(buffer, captionStart, captionEnd - captionStart + 1));
									full_caption = new StringBuffer(new String(buffer, leadingTokenStart, captionEnd - leadingTokenStart + 1));
								}
								if (settings.containsKey("dir")) {
									description.reverse();
									full_caption.reverse();
									item.reverse();
								}
								lice = new ListItemComponentElement(item.toString(), description.toString(), full_caption.toString());
							}
							else {
								lice = new ListItemComponentElement(new String(buffer, leadingTokenStart, leadingTokenLength), new String(buffer, captionStart, captionEnd - captionStart + 1), new String(buffer, leadingTokenStart, captionEnd - leadingTokenStart + 1));
							}
							
							
							BlockScreenRegion bsr;
							if (hostScreen.isDBCSSession()) {
								// Locate the caption in the doubled DBCS line to get screen columns
								String dbcsLine = Util.getDBCSDoubledString(line);
								String dbcsFullCaption = Util.getDBCSDoubledString(lice.getFullCaption());
								int start = dbcsLine.indexOf(dbcsFullCaption, 0);
								int end = start + dbcsFullCaption.length() - 1;
								int dbcsLeadingTokenStart = end - dbcsFullCaption.length() + 1;

								if (start >= 0) {
									bsr = new BlockScreenRegion(row, region.startCol + dbcsLeadingTokenStart, row, region.startCol + end);
									leadingTokenStart = dbcsLeadingTokenStart;
								}
								else {
									bsr = new BlockScreenRegion(row, region.startCol + leadingTokenStart, row, region.startCol + captionEnd);
								}
							}
							else if (settings.containsKey("dir")) {
								bsr = new BlockScreenRegion(row, region.startCol + line.length() - 1 - captionEnd, row, region.startCol + line.length() - leadingTokenStart - 1);
							}
							else {
								bsr = new BlockScreenRegion(row, region.startCol + leadingTokenStart, row, region.startCol + captionEnd);
							}
							lice.setConsumedRegion(bsr);
							
							int targetStartPos = calculateTargetField(target, convertRowColToPos(row, region.startCol() + leadingTokenStart, hostScreen.getSizeCols()), targetRow, targetCol);
							if (targetStartPos != -1) {
								if (items == null) {
									items = new ComponentElementList();
									groupingHints = new Hashtable();
								}
								items.addElement(lice);
								GroupingHint gh = new GroupingHint(lice, row, leadingTokenStart, targetStartPos);
								groupingHints.put(lice, gh);
							}

							foundItem = true;
							// Continue scanning at the next non-blank character after the caption
							if (captionEnd < (buffer.length)) {
								String lineRemainder = line.substring(captionEnd + 1, line.length());
								
								if (lineRemainder.trim().equals("")) {
									leadingTokenStart = buffer.length;
								}
								else {
									leadingTokenStart = captionEnd + lineRemainder.indexOf(lineRemainder.trim());
								}
							} else {
								leadingTokenStart = buffer.length;
							}
						}
					}
				}
				if (!foundItem) {
					leadingTokenStart = leadingTokenStart + leadingTokenLength - 1;
				}
			}
		}

		if ((items == null) || (items.getElementCount() < minRequiredOptions)) {
			return null;
		}

		SelectionComponentElement[] sces = groupListItems(items, groupingHints,
				minRequiredOptions, 
				TransformationFunctions.isInDefaultRendering(contextAttributes));
		
		if (sces != null) {
			for (int i = 0; i < sces.length; i++) {
				SelectionComponentElement sce = sces[i];
				
				// let's add the actions to the list elements:
				InputComponentElement ice = sce.getField();
				ice.setActionKey(actionKey);
				ComponentElementList cel = sce.getListItems();
				
				if (sortSelections) {
					ListItemComponentElement.ListItemComparator lic = new ListItemComponentElement.ListItemComparator("ITEM".equals(sortBy) ? 0 : 1, "ASCENDING".equals(sortOrder));
					Collections.sort(cel.getElements(), lic);
				}
				Iterator it = cel.getIterator();
				while (it.hasNext()) {
					ListItemComponentElement lice = (ListItemComponentElement)it.next(); 
					String item = lice.getItem();
					if (convertActionNumber) {
						item = convertNumber(item);
					}
					List actions = new ArrayList(3);
					actions.add(new SetCursorPositionAction(ice.getStartPos()));
					actions.add(new SetFormValue(item, ice.getStartPos(), ice.getLength()));
					actions.add(new SendKeyAction(actionKey));
					
					lice.setOnSelectActions(actions);
					
					if (ice != null && lice.getItem() != null && ice.getText() != null && lice.getItem().trim().equalsIgnoreCase(ice.getText().trim())) {
						lice.setIsDefault(true);
					}
				}
				
				//Only add placeholders in default rendering
				if (TransformationFunctions.isInDefaultRendering(contextAttributes) && !sortSelections)
					// do not add placeholder if sorting is on
					sce = addPlaceholders(sce, groupingHints,
							settings.getProperty(PROPERTY_PLACEHOLDERS, defaults.getProperty(PROPERTY_PLACEHOLDERS)));
			}
			return sces;
		}
		else {
			return null;
		}
	}

	/**
	 * Converts full-width digits to ASCII digits.
	 * 
	 * @param source
	 *            the item text
	 * @return the converted text
	 */
	private String convertNumber(String source) {
		StringBuffer result = new StringBuffer();
		int size = source.length();

		for (int i = 0; i < size; i++) {
			char c = source.charAt(i);
			if (Character.isDigit(c) && (c >= 0xff10) && (c <= 0xff19)) {
				c = (char) ('0' + (c - 0xff10));
			}

			result.append(c);
		}

		return result.toString();
	}

	/**
	 * Calculate the target field for the grouping hints (list).
	 * 
	 * @param target
	 *            target
	 * @param listItemStartPos
	 *            position of the listitem start
	 * @param targetRow
	 *            row of the list element
	 * @param targetCol
	 *            col of the list element
	 */
	protected int calculateTargetField(int target, int listItemStartPos,
			int targetRow, int targetCol) {
		int startPos = -1;

		if (target == INT_TARGET_FIRST_ON_SCREEN) {
			HostScreenFieldList fieldList = hostScreen.GetFieldList();
			for (int i = 0; i < fieldList.GetFieldCount(); i++) {
				HostScreenField field = fieldList.getField(i);
				if (!field.isProtected()) {
					startPos = field.GetStart();
					break;
				}
			}
		}
		else {

			if (target == INT_TARGET_PREVIOUS) {
				for (int i = listItemStartPos; i >= 1; i--) {
					HostScreenField field = hostScreen.getFieldAtPos(i);
					if (field != null && !field.IsProtected()) {
						startPos = field.GetStart();
						break;
					}
					else {
						if (field != null) {
							i = field.GetStart();
						}

						continue;
					}
				}
			}
			else {
				if (target == INT_TARGET_NEXT) {
					for (int i = listItemStartPos; i <= hostScreen.getSize(); i++) {
						HostScreenField field = hostScreen.getFieldAtPos(i);
						if (field != null && !field.IsProtected()) {
							startPos = field.GetStart();
							break;
						}
						else {
							if (field != null) {
								i = field.GetStart() + field.GetLength() - 1;
							}

							continue;
						}
					}
				}
				else {
					if (target == INT_TARGET_CURSOR_POSITION) {
						HostScreenField field = hostScreen
								.getFieldAtPos(hostScreen.getCursorPos());
						if (field != null && !field.IsProtected()) {
							startPos = field.GetStart();
						}
					}
					else {
						if (target == INT_TARGET_FIELD) {
							HostScreenField field = hostScreen
									.getFieldAtPos(convertRowColToPos(
											targetRow, targetCol, hostScreen
													.getSizeCols()));
							if (field != null && !field.IsProtected()) {
								startPos = field.GetStart();
							}
						}
					}
				}
			}
		}

		if (startPos == -1) {
			HostScreenFieldList fieldList = hostScreen.GetFieldList();
			if (target == INT_TARGET_NEXT) {
				for (int i = 0; i < fieldList.GetFieldCount(); i++) {
					HostScreenField field = fieldList.getField(i);
					if (!field.isProtected()) {
						startPos = field.GetStart();
						break;
					}
				}
			}
			else {
				for (int i = fieldList.GetFieldCount() - 1; i >= 0; i--) {
					HostScreenField field = fieldList.getField(i);
					if (!field.isProtected()) {
						startPos = field.GetStart();
						break;
					}
				}
			}
		}

		return startPos;
	}

	/**
	 * Get the target as integer from the given string.
	 * 
	 * @param strTarget
	 *            target to process
	 * @return target as integer
	 */
	private static int getTargetAsInt(String strTarget) {
		if (strTarget == null) {
			return -1;
		}
		else {
			// All target constants are upper case, so compare in upper case.
			strTarget = strTarget.toUpperCase();

			int target = -1;
			if (strTarget.equals(TARGET_FIRST_ON_SCREEN)) {
				target = INT_TARGET_FIRST_ON_SCREEN;
			}
			else if (strTarget.equals(TARGET_LAST_ON_SCREEN)) {
				target = INT_TARGET_LAST_ON_SCREEN;
			}
			else if (strTarget.equals(TARGET_PREVIOUS)) {
				target = INT_TARGET_PREVIOUS;
			}
			else if (strTarget.equals(TARGET_NEXT)) {
				target = INT_TARGET_NEXT;
			}
			else if (strTarget.equals(TARGET_FIELD)) {
				target = INT_TARGET_FIELD;
			}
			else if (strTarget.equals(TARGET_CURSOR_POSITION)) {
				target = INT_TARGET_CURSOR_POSITION;
			}
			else if (strTarget.equals(TARGET_CLOSEST)) {
				target = INT_TARGET_CLOSEST;
			}

			return target;
		}
	}

	/**
	 * Group the list items into SelectionComponentLists and return an array of
	 * lists. Each list item comes with a hint: its start row, column, as well
	 * as the start pos of its target field. A list needs at least
	 * minReqOptions list items.
	 * 
	 * @param cel
	 *            list of items
	 * @param groupingHints
	 *            hints to group the items
	 * @param minReqOptions
	 *            minimum number of options
	 * @return array of SelectionComponentListComponentElements
	 */
	protected SelectionComponentElement[] groupListItems(
			ComponentElementList cel, Hashtable groupingHints,
			int minReqOptions,
			boolean inDefaultRendering) {
		if ((cel == null) || (groupingHints == null)) {
			return null;
		}

		List ret = new ArrayList();
		Hashtable selectionLists = new Hashtable();

		if (!inDefaultRendering) {
			for (int i = 0; i < cel.getElementCount(); i++) {
				ListItemComponentElement lice = (ListItemComponentElement) cel
						.getElement(i);
				GroupingHint hint = (GroupingHint) groupingHints.get(lice);
				if (hint.targetStartPos == -1) {
					continue;
				}

				SelectionComponentElement sce = null;
				if (selectionLists
						.containsKey(new Integer(hint.targetStartPos))) {
					sce = (SelectionComponentElement) selectionLists
							.get(new Integer(hint.targetStartPos));
				}
				else {
					HostScreenField field = hostScreen
							.getFieldAtPos(hint.targetStartPos);
					InputComponentElement ice = new InputComponentElement(field
							.getText(), field.GetStart(), field.GetLength());
					sce = new SelectionComponentElement(ice);

					selectionLists.put(new Integer(hint.targetStartPos), sce);
					ret.add(sce);
				}

				sce.addElement(lice);
			}
		}
		else {
			if (minReqOptions > 1) {
				ListIterator it = cel.getIterator();
				while (it.hasNext()) {
					ListItemComponentElement lice1 = (ListItemComponentElement) it
							.next();
					GroupingHint hint1 = (GroupingHint) groupingHints
							.get(lice1);

					// Delete the element if its doesn't have at least 1 sibling that
					// has the same target.
					boolean hasSibling = false;
					for (int j = 0; j < cel.getElementCount() && !hasSibling; j++) {
						ListItemComponentElement lice2 = (ListItemComponentElement) cel
								.getElement(j);
						GroupingHint hint2 = (GroupingHint) groupingHints
								.get(lice2);

						if (lice1 != lice2) {
							hasSibling = (hint1.targetStartPos == hint2.targetStartPos
									&& ((Math.abs(hint1.col - hint2.col) <= 2) || hint1.row == hint2.row));
						}
					}

					if (!hasSibling) {
						it.remove();
					}
				}
			}

			if (cel.getElementCount() >= minReqOptions) {
				for (int i = 0; i < cel.getElementCount(); i++) {
					SelectionComponentElement sce = null;
					ListItemComponentElement lice1 = (ListItemComponentElement) cel
							.getElement(i);
					GroupingHint hint1 = (GroupingHint) groupingHints
							.get(lice1);

					if (hint1.isConsumed) {
						continue;
					}

					if (!selectionLists.containsKey(lice1)) {
						HostScreenField field = hostScreen
								.getFieldAtPos(hint1.targetStartPos);
						InputComponentElement ice = new InputComponentElement(
								field.getText(), field.GetStart(), field
										.GetLength());
						sce = new SelectionComponentElement(ice);

						// Let's add a mapping from this list item to the sce,
						// but then continue and search for additional list
						// items that might belong to this sce
						sce.addElement(lice1);
						selectionLists.put(lice1, sce);
						ret.add(sce);
					}

					int currentRow = hint1.row;
					for (int j = i + 1; j < cel.getElementCount(); j++) {
						ListItemComponentElement lice2 = (ListItemComponentElement) cel
								.getElement(j);
						GroupingHint hint2 = (GroupingHint) groupingHints
								.get(lice2);

						if (hint2.isConsumed) {
							continue;
						}

						if ((hint1.targetStartPos == hint2.targetStartPos)
								&& (Math.abs(hint1.col - hint2.col) <= 2)) {
							// Column check has already succeeded; normally, we do
							// not need to check the rows as well
							boolean areSiblings = true;
							if (hint2.row != (currentRow + 1)) {
								// If the check for adjacent rows has failed,
								// let's be a bit more cautious here: we'll check
								// the row and the area between them to see if it
								// might contain stuff that belongs to this sce
								int maxRequiredSpace = Math
										.max(hint1.lice.getFullCaption() != null ? hint1.lice
												.getFullCaption().length()
												: 0,
												hint2.lice.getFullCaption() != null ? hint2.lice
														.getFullCaption()
														.length()
														: 0);
								if (maxRequiredSpace > 0) {
									char[] buffer = new char[maxRequiredSpace];
									for (int k = Math.min(hint2.row, currentRow) + 1; k < Math
											.max(hint2.row, currentRow); k++) {
										hostScreen.GetScreen(buffer,
												buffer.length, k, hint1.col,
												buffer.length,
												HostScreen.VISIBLE_TEXT_PLANE);
										if (!new String(buffer).trim().equals(
												""))
											// Found non-blanks; this probably
											// doesn't belong to the same sce
										{
											areSiblings = false;
											break;
										}
									}
								}
							}

							if (areSiblings) {
								selectionLists.put(lice2, sce); // Map to the
								// same sce as
								// before
								sce.addElement(lice2);
								currentRow = hint2.row;
								hint2.isConsumed = true;
							}
						}
					}
				}
			}
		}

		// Now that we know which list items belong to which SCE, let's discard
		// the ones that are not good anymore. Similarly to before, it's possible
		// that we will need to consolidate target fields when we detect two SCEs
		// with the same target
		ListIterator it = ret.listIterator();
		while (it.hasNext()) {
			SelectionComponentElement sce = (SelectionComponentElement) it
					.next();
			int count = sce.getElementCount();

			for (int j = 0; j < ret.size() && count < minReqOptions; j++) {
				SelectionComponentElement sce2 = (SelectionComponentElement) ret
						.get(j);

				if (sce == sce2) {
					continue;
				}

				if (sce2.getField().getStartPos() == sce.getField()
						.getStartPos()) {
					// This is the core of the consolidation step: we want to
					// count the elements of the lists that have the same target
					// field
					count += sce2.getElementCount();
				}
			}

			if (count < minReqOptions) {
				it.remove();
			}
		}

		if (ret.size() > 0) {
			return (SelectionComponentElement[]) ret
					.toArray(new SelectionComponentElement[ret.size()]);
		}
		else {
			return null;
		}
	}

	/**
	 * Add placeholders to the SelectionComponentElement for rows skipped
	 * between its selections.
	 * 
	 * @param sce
	 *            SelectionComponentElement
	 * @param groupingHints
	 *            hints to group the selections
	 * @param type
	 *            indicates whether we want to add a single blank
	 *            ListItemComponentElement for each gap, or one for each
	 *            skipped row
	 */
	protected SelectionComponentElement addPlaceholders(
			SelectionComponentElement sce, Hashtable groupingHints, String type) {
		if ((sce == null) || (sce.getElementCount() < 2)) {
			return sce;
		}

		if (type == null || type.equalsIgnoreCase(PLACEHOLDER_NONE)) {
			return sce;
		}

		// Adds either an empty list item for each skipped row or a single one for each gap

		int lastRow = -1;
		for (int i = 0; i < sce.getElementCount(); i++) {
			ListItemComponentElement lice = (ListItemComponentElement) sce
					.getElement(i);
			GroupingHint hint = (GroupingHint) groupingHints.get(lice);

			if (lastRow != -1 && hint.row > lastRow + 1) {
				// Skipped one or more rows

				if (!type.equalsIgnoreCase(PLACEHOLDER_SINGLE)) {
					for (int j = lastRow; j < hint.row - 1; j++) {
						PlaceholderListItemComponentElement pli = new PlaceholderListItemComponentElement();
						sce.getElements().add(i, pli);

						i++;
					}
				}
				else {
					// simply add a newelement to the vector
					PlaceholderListItemComponentElement pli = new PlaceholderListItemComponentElement();
					sce.getElements().add(i, pli);

					i++;
				}
			}

			lastRow = hint.row;
		}

		return sce;
	}

	/**
	 * Not supported by this component. Returns null.
	 * 
	 * @return <code>null</code>.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region,
			Properties settings) {
		return null;
	}

	/**
	 * This component has one configuration page.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Returns the properties displayed on a page, in a dialog, when configuring
	 * this named component.
	 * 
	 * @param iPageNumber
	 *            0 based page count. A component may have multiple pages of
	 *            config.
	 * @param properties
	 *            the current properties
	 * @param bundle
	 *            The resource bundle
	 * 
	 * @return the properties displayed on a page
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {
		Vector v = new Vector();

		v.add(new HCustomProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN,
				0,
				bundle.getString("STRING_BEFORE_LEADING_TOKEN"), false,
				new String[] { "", " " }, null, defaults
						.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN),
				null, "com.ibm.hats.doc.hats1168"));
		v.add(new HCustomProperty(PROPERTY_LEADING_TOKEN_TYPE,
				4, bundle
						.getString("LEADING_TOKEN_TYPE"), true, new String[] {
						bundle.getString("TOKEN_DIGIT"),
						bundle.getString("TOKEN_LETTER"),
						bundle.getString("TOKEN_LETTER_OR_DIGIT") },
				new String[] { LEADINGTOKEN_DIGIT, LEADINGTOKEN_LETTER,
						LEADINGTOKEN_EITHER }, defaults
						.getProperty(PROPERTY_LEADING_TOKEN_TYPE), null,
				"com.ibm.hats.doc.hats1166"));
		v.add(new HCustomProperty(PROPERTY_DELIMITER, 0,
				bundle.getString("DELIMITER"), true, new String[] { ".", " - ",
						":", " " }, null, defaults
						.getProperty(PROPERTY_DELIMITER), null,
				"com.ibm.hats.doc.hats1167"));
		v.add(new HCustomProperty(PROPERTY_END_DELIMITER,
				0, bundle.getString("END_DELIMITER"),
				false, new String[] { " ", "  " }, null, defaults
						.getProperty(PROPERTY_END_DELIMITER), null,
				"com.ibm.hats.doc.hats1330"));
		v.add(HCustomProperty.new_Separator());

		v.add(new HCustomProperty(PROPERTY_MINIMUM_REQ_OPTIONS,
				8, bundle
						.getString("MINIMUM_REQ_OPTIONS"), true, null, null,
				defaults.getProperty(PROPERTY_MINIMUM_REQ_OPTIONS), null,
				"com.ibm.hats.doc.hats1169"));
		v.add(HCustomProperty.new_Enumeration(PROPERTY_TARGET, bundle
				.getString("SELECTION_TARGET"), false, new String[] {
				bundle.getString("SELECTION_FIRST_ON_SCREEN"),
				bundle.getString("SELECTION_LAST_ON_SCREEN"),
				bundle.getString("SELECTION_PREVIOUS_FIELD"),
				bundle.getString("SELECTION_NEXT_FIELD"),
				bundle.getString("SELECTION_CURSOR_POSITION"),
				bundle.getString("SELECTION_USER_DEFINED") }, new String[] {
				TARGET_FIRST_ON_SCREEN, TARGET_LAST_ON_SCREEN, TARGET_PREVIOUS,
				TARGET_NEXT, TARGET_CURSOR_POSITION, TARGET_FIELD },
				defaults.getProperty(PROPERTY_TARGET), null,
				"com.ibm.hats.doc.hats1331"));

		// target field row
		HCustomProperty c = HCustomProperty.new_Int(PROPERTY_TARGET_ROW, bundle
				.getString("GRAPH_WIDGET_ROW"), false, -1, null,
				"com.ibm.hats.doc.hats1332");
		c.setParent(PROPERTY_TARGET);
		c.setChildEnablementValues(new String[] { TARGET_FIELD });
		v.add(c);

		// target field column
		c = HCustomProperty.new_Int(PROPERTY_TARGET_COL, bundle
				.getString("GRAPH_WIDGET_COLUMN"), false, -1, null,
				"com.ibm.hats.doc.hats1333");
		c.setParent(PROPERTY_TARGET);
		c.setChildEnablementValues(new String[] { TARGET_FIELD });
		v.add(c);

		// action key
		v
				.add(HCustomProperty.new_String(PROPERTY_ACTION_KEY, bundle
						.getString("ACTION_KEY"), false, null, defaults
						.getProperty(PROPERTY_ACTION_KEY), null,
						"com.ibm.hats.doc.hats1334"));

		v.add(HCustomProperty.new_Separator());

		// sort selections
		v.add(HCustomProperty.new_Boolean(PROPERTY_SORT_SELECTIONS,
				bundle.getString("SORT_LIST_OPTION"), false, null,
						"com.ibm.hats.doc.hats1335"));

		// sort by
		c = HCustomProperty.new_Enumeration(PROPERTY_SORT_BY, bundle
				.getString("SORT_BY"), false, new String[] {
				bundle.getString("SORT_BY_ITEM"),
				bundle.getString("SORT_BY_DESCRIPTION") }, new String[] {
				SORT_BY_ITEM, SORT_BY_DESCRIPTION }, defaults
				.getProperty(PROPERTY_SORT_BY), null,
				"com.ibm.hats.doc.hats1336");
		c.setParent(PROPERTY_SORT_SELECTIONS);
		v.add(c);

		// sort order
		c = HCustomProperty.new_Enumeration(PROPERTY_SORT_ORDER, bundle
				.getString("SORT_ORDER"), false, new String[] {
				bundle.getString("SORT_ORDER_ASCENDING"),
				bundle.getString("SORT_ORDER_DESCENDING") }, new String[] {
				SORT_ORDER_ASCENDING, SORT_ORDER_DESCENDING }, defaults
				.getProperty(PROPERTY_SORT_ORDER), null,
				"com.ibm.hats.doc.hats1337");
		c.setParent(PROPERTY_SORT_SELECTIONS);
		v.add(c);

		// convert action number
		c = HCustomProperty.new_Boolean(PROPERTY_CONVERT_ACTION_NUMBER,
				bundle.getString("CONVERT_ACTION_NUMBER"), true, null,
				"com.ibm.hats.doc.hats2785");
		v.add(c);

		return v;
	}

	/**
	 * Returns the default values for the named properties displayed on a page.
	 * 
	 * @param iPageNumber
	 *            0 based page count. A scrape may have multiple pages of
	 *            config.
	 * 
	 * @return the default values for the named properties
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return (Properties) defaults.clone();
	}
}
