package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetCursorPositionAction;
import com.ibm.hats.transform.actions.SetFormValue;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.PlaceholderListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * <p>
 * This component represents a list of items from which the user can select an
 * item. List items consist of some caption, a delimiter and an item;
 * optionally, an end delimiter can also be required (delimiters and end
 * delimiters can be empty strings). For example, <code>2 - Friday</code>
 * </p>
 * <p>
 * The caption is the part of the option often used for determining an item by a
 * hotkey, number or letter; a delimiter (e.g. <code>-</code>) separates the
 * caption from the item; an end delimiter separates the caption and item from
 * additional text, if any, at the end of a list item
 * </p>
 * <p>
 * List items are recognized as belonging to the same list if there is least a
 * configurable number of list items sufficiently grouped in neighboring or
 * nearly neighboring positions and if they refer to the same input field. Each
 * list can be tagged with screen text preceding the caption (see
 * "reqValueBeforeLeadingToken" property).
 * </p>
 * <p>
 * This component emits one field, which is rendered as a list of radio buttons
 * next to each transformed some text defined as the caption, delimiter and item
 * text of each list item. Each radio button action sets the input field to a
 * particular value from the list and specifies an action key (usually
 * <code>[Enter]</code>) to send to the host.
 * </p>
 * 
 */

public class SelectionListComponent extends Component implements IContextDependent 
{
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.SelectionListComponent";

	/*
	 * Properties/attributes storing recognition parameters for this
	 * component.
	 */

	/**
	 * Property for specifying optional, separate prerequisite screen text. A
	 * list is only recognized if this text occurs before the caption.
	 */
	public static final String PROPERTY_VALUE_BEFORE_LEADING_TOKEN = "reqValueBeforeLeadingToken";
	
	/**
	 * Property for specifying the type of caption (token is just the old name for caption).
	 * Token can be all digits, all letters, or either.
	 */
	public static final String PROPERTY_LEADING_TOKEN_TYPE = "leadingTokenType";
	
	/**
	 * Property for specifying the maximum number of characters a caption can be.
	 * If a caption can be up to six digits, specify 6 for this property.
	 */
	public static final String PROPERTY_MAX_LEADING_TOKEN_LENGTH = "maxLeadingTokenLength";
	/**
	 * Property for specifying a string that is placed between the caption and list item.
	 * Typically some non-alphanumeric string like period or dashes (i.e., ". " " - ", ": ").
	 * May be ""; i.e., caption is separated from the list item using only a space.
	 */
	public static final String PROPERTY_DELIMITER = "delimiter";
	/**
	 * Property specifying the string that can come after a list item.
	 */
	public static final String PROPERTY_END_DELIMITER = "stringAfterCaption";
	/**
	 * Property for specifying minimum number of items in a selection field to
	 * consider as a menu; set this value to 1 or higher.
	 */
	public static final String PROPERTY_MINIMUM_REQ_OPTIONS = "minimumReqOptions";
	/**
	 * Property for sorting the menu before the web UI is processed
	 */
	public static final String PROPERTY_SORT_SELECTIONS = "sortSelections";
	/**
	 * Property of an additional sort option if sorting is applied.
	 */
	public static final String PROPERTY_SORT_BY = "sortBy";
	/**
	 * Property of an additional sort order option if sorting is applied.
	 */
	public static final String PROPERTY_SORT_ORDER = "sortOrder";
	/**
	 * Property of optional options to exclude.
	 */
	public static final String PROPERTY_OPTIONS_TO_EXCLUDE = "optionsToExclude";
	/**
	 * Property for converting full-width digits of the item to ASCII digits
	 * before the item is sent to the host.
	 */
	public static final String PROPERTY_CONVERT_ACTION_NUMBER = "convertActionNumber";
	/**
	 * Property for specifying how placeholders should be filled in when rendered from this component.	 
	 */
	public static final String PROPERTY_PLACEHOLDERS = "placeholders";
	
	/**
	 * Property for specifying the maximum number of spaces allowed between delimiter and list item.
	 */
	public static final String PROPERTY_MAX_SPACE_AFTER_DELIMITER = "maxSpaceAfterDelimiter";

	/**
	 * Property for specifying which input field receives the selected item. If the
	 * field is specified, it is the one at the TARGET_ROW and TARGET_COL attributes.
	 */
	public static final String PROPERTY_TARGET = "target";
	public static final String PROPERTY_TARGET_ROW = "targetFieldRow";
	public static final String PROPERTY_TARGET_COL = "targetFieldCol";

	/**
	 * Property for the action key to send when selecting one of the radio
	 * buttons in the menu
	 */
	public static final String PROPERTY_ACTION_KEY = "actionKey";
	
	/*
	 * Constants for use with properties.
	 */

	public static final String TARGET_FIRST_ON_SCREEN = "FIRST";
	public static final String TARGET_LAST_ON_SCREEN = "LAST";
	public static final String TARGET_PREVIOUS = "PREVIOUS";
	public static final String TARGET_NEXT = "NEXT";
	public static final String TARGET_FIELD = "SPECIFIED";
	public static final String TARGET_CURSOR_POSITION = "CURSOR";
	public static final String TARGET_CLOSEST = "CLOSEST";
	public static final int INT_TARGET_FIRST_ON_SCREEN = 1;
	public static final int INT_TARGET_LAST_ON_SCREEN = 2;
	public static final int INT_TARGET_PREVIOUS = 3;
	public static final int INT_TARGET_NEXT = 4;
	public static final int INT_TARGET_FIELD = 5;
	public static final int INT_TARGET_CURSOR_POSITION = 6;
	public static final int INT_TARGET_CLOSEST = 7;

	public static final String LEADINGTOKEN_DIGIT  = "DIGIT";
	public static final String LEADINGTOKEN_LETTER = "LETTER";
	public static final String LEADINGTOKEN_EITHER = "EITHER";
	
	public static final String SORT_BY_ITEM        = "ITEM";
	public static final String SORT_BY_DESCRIPTION = "DESCRIPTION";
	
	public static final String SORT_ORDER_ASCENDING = "ASCENDING";
	public static final String SORT_ORDER_DESCENDING = "DESCENDING";
	
	public static final String PLACEHOLDER_NONE   = "NONE";
	public static final String PLACEHOLDER_SINGLE = "SINGLE";
	public static final String PLACEHOLDER_ACTUAL = "ACTUAL";
	
	public static final String PROPERTY_GROUP_INDIVIDUALLY = "groupIndividually";
	
	
	/*
	 * Default values for all properties defined in this class
	 */

	public static Properties defaults = null;
	static {
		defaults = new Properties();
		defaults.put(PROPERTY_VALUE_BEFORE_LEADING_TOKEN, "  "); // two spaces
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
		defaults.put(PROPERTY_GROUP_INDIVIDUALLY, "false");
	}

	public SelectionListComponent(HsrScreen screen) {
		super(screen);
	}
	/**
	 * Parses the value for the 'reqValueBeforeLeadingToken' property, and returns an 
	 * array of possible values for the string that can be before a caption.   An empty string
	 * can be specified, which will indicate that there are no preceding required chars.
	 * 
	 * @param props properties for recognizing selection lists
	 * @return an array of possible values
	 */
	public String[] getValueBefore(Properties props) {
		return CommonScreenFunctions.getMultipleValues(props.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN, 
				                                                         SelectionListComponent.defaults.
				                                                         getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN)));
	}
	
	/**
	 * Recognizes a selection list according to a given set of properties. If
	 * the list is considered syntactically too small, null is returned.
	 * 
	 * @param region
	 *            the screen region containing the list (in most cases a
	 *            block of screen with the same size as the parent block).
	 * @param props
	 *            properties specifying how the menu is recognized (token type
	 *            etc.)
	 * @return a selection list if found within the boundaries defined by the
	 *         region, or null otherwise
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties props) {
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).entering(SelectionListComponent.CLASS_NAME, "recognize", new Object[] { region, props });} catch(Exception e) {}
		}
		if(props == null) {
			props = new Properties();
		}
		// Get recognition properties
		String[] valueBefore = getValueBefore(props);
		String leadingTokenType = props.getProperty(PROPERTY_LEADING_TOKEN_TYPE, defaults.getProperty(PROPERTY_LEADING_TOKEN_TYPE)).toUpperCase();
		int maxLeadingTokenLength = CommonScreenFunctions.getSettingProperty_int(props, PROPERTY_MAX_LEADING_TOKEN_LENGTH, 4);
		String[] delimiter = CommonScreenFunctions.getMultipleValues(props.getProperty(PROPERTY_DELIMITER, defaults.getProperty(PROPERTY_DELIMITER)));
		String[] endDelimiter = CommonScreenFunctions.getMultipleValues(props.getProperty(PROPERTY_END_DELIMITER, defaults.getProperty(PROPERTY_END_DELIMITER)));
		int minimumReqOptions = CommonScreenFunctions.getSettingProperty_int(props, PROPERTY_MINIMUM_REQ_OPTIONS, 2);
		String target = props.getProperty(PROPERTY_TARGET, defaults.getProperty(PROPERTY_TARGET));
		int targetFieldRow = CommonScreenFunctions.getSettingProperty_int(props, PROPERTY_TARGET_ROW, -1);
		int targetFieldCol = CommonScreenFunctions.getSettingProperty_int(props, PROPERTY_TARGET_COL, -1);
		String actionKey = props.getProperty(PROPERTY_ACTION_KEY, defaults.getProperty(PROPERTY_ACTION_KEY));
		boolean sortSelections = CommonScreenFunctions.getSettingProperty_boolean(props, PROPERTY_SORT_SELECTIONS, false);
		String sortBy = props.getProperty(PROPERTY_SORT_BY, defaults.getProperty(PROPERTY_SORT_BY));
		String sortOrder = props.getProperty(PROPERTY_SORT_ORDER, defaults.getProperty(PROPERTY_SORT_ORDER));
		boolean convertActionNumber = CommonScreenFunctions.getSettingProperty_boolean(props, PROPERTY_CONVERT_ACTION_NUMBER, true);
		int maxSpaceAfterDelimiter = CommonScreenFunctions.getSettingProperty_int(props, PROPERTY_MAX_SPACE_AFTER_DELIMITER, 5);
		
		int targetPos = getTargetAsInt(target);
		
		if(targetPos == -1) {
			targetPos = INT_TARGET_NEXT; // fall back to next field
		}

		// key of table stores ListItemComponentElements, their value GroupingHints
		Hashtable groupingHints = null; 
		// store list items in list 
		ComponentElementList listItems = null;
		IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();
		/*
		 * Now we recognize list items. For each line, we perform these
		 * steps:... 1. search after each character position until a leading
		 * token is found in valid format (of proper length) 2. test whether
		 * the prerequisite string/token before the leading token is found 3.
		 * test whether the delimiter attached to the leading token exists 4.
		 * look for the end delimiter after the item
		 * 
		 * if yes, we have a valid componentelements
		 */
		char[] screenText = new char[region.endCol - region.startCol + 1];
		for(int row = region.startRow; row <= region.endRow; row++) {
			// get the current row as a character array
			int startPos = CommonScreenFunctions.convertRowColToPos(row, region.startCol, hostScreen
					.getSizeCols());
			hostScreen.getScreenText(screenText, screenText.length, startPos,
					screenText.length, HsrScreen.VISIBLE_TEXT_ONLY);
			// convert current row to string for utility method invocation
			// go through the line and test if a menu is located at the
			// current position
			String screenRow = null;

			// Holds the row in logical order for Arabic screens, so captions are built from the
			// unshaped characters while matching works on the shaped copy.
			char[] screenText_logicalOrder = null;

			// check bidi support
			HsrBidiServices bidi = null;
			if(hostScreen != null) {
				bidi = hostScreen.getHsrBidiServices();
			}
			if(bidi != null && valueBefore.length>0) {
				if(hostScreen.isArabic()) {
					screenText_logicalOrder = new char[screenText.length];
					if ( props.containsKey("dir") ) {
						// reversed string
						for(int ii=0; ii<screenText.length; ii++) {
							screenText_logicalOrder[ii] = screenText[screenText.length - ii - 1];
						}
					} else {
						// not reversed
						System.arraycopy(screenText, 0, screenText_logicalOrder, 0, screenText.length);
					}
					// need to call expandLamAlef before handleFEData
					boolean runtimeRtl = bidi.isRTLScreen() || bidi.getRuntimeRtl() ? true : false;
					screenText = bidi.expandLamAlef(screenText, screenText.length, !runtimeRtl);
					bidi.handleFEData(screenText);
				}
			}
		
			// check if window is reversed
			if ( props.containsKey("dir") ) {
				// reverse the string if necessary
				int j;
				char tmp;
				for(j=0; j<screenText.length/2; j++) {
					tmp = screenText[j];
					screenText[j] = screenText[screenText.length-j-1];
					screenText[screenText.length-j-1] = tmp;
				}
			}
			
			screenRow = new String(screenText);
			
			if(screenRow.trim().equals("")) {
				continue;
			}
			
			// The scan starts at the first non-blank character, so leading blanks of the row are
			// skipped in one step rather than one position at a time.
			for(int p = screenRow.indexOf(screenRow.trim()); p < screenText.length; p++) {
				if(screenText[p] == ' ') {
					continue;
				}
				// we recognize the leading token by its type
				boolean isTokenFound = false;
				// token length
				int len = 1;
				if(leadingTokenType.equals(LEADINGTOKEN_EITHER)) {
					if(Character.isDigit(screenText[p])
							|| Character.isLetter(screenText[p])) {
						isTokenFound = true;
						while((p + len < screenText.length)
								&& (Character.isDigit(screenText[p + len]) || Character
										.isLetter(screenText[p + len]))) {
							len++;
						}
					}
				} else if(leadingTokenType.equals(LEADINGTOKEN_DIGIT)) {
					if(Character.isDigit(screenText[p])) {
						isTokenFound = true;
						while((p + len < screenText.length)
								&& (Character.isDigit(screenText[p + len]))) {
							len++;
						}
					}
				} else if(leadingTokenType.equals(LEADINGTOKEN_LETTER)) {
					if(Character.isLetter(screenText[p])) {
						isTokenFound = true;
						while((p + len < screenText.length)
								&& (Character.isLetter(screenText[p + len]))) {
							len++;
						}
					}
				}
				// Tokens longer than the limit are rejected whole, so "12345" with a limit of 4 is
				// not read as "2345".
				if(isTokenFound && (len <= maxLeadingTokenLength)) {
					// We found a list item (delimiter for caption
					// separator
					// missing yet). Now check if the preceding string
					// appears before the list item:
					boolean foundItemString = false;
					for(int v = 0; (v < valueBefore.length) 
					              && (! foundItemString); v++) {
						boolean foundBeforeString = false;
						// An empty prefix value accepts a caption at any position.
						if ( valueBefore[v].equals("") ) { // no pre-requisite string expected
							foundBeforeString = true;  // requirement is automatically fulfilled
						} else {
							// When the prefix fits inside the region row, it is compared against
							// the characters just before the caption.
							if (p >= valueBefore[v].length()) { // enough blanks before p
								foundBeforeString = valueBefore[v].equals( new String(screenText, 
										p-valueBefore[v].length(), valueBefore[v].length()) );
							} else {                // need to check row before as well
								// Otherwise the prefix reaches left of the region, so the screen
								// row is read from column 1 up to the region start and the missing
								// characters are taken from there.
								char[] rowBefore = new char[region.startCol]; // row before menu item up to begin of terminal screen
								int startPos2 = CommonScreenFunctions.convertRowColToPos(row, 1, 
										hostScreen.getSizeCols());
								hostScreen.getScreenText(rowBefore, rowBefore.length, startPos2, rowBefore.length, HsrScreen.VISIBLE_TEXT_ONLY);
								char[] prefChar = new char[valueBefore[v].length()];
								for(int ii=0; ii<valueBefore[v].length(); ii++) {
									// index is the 1-based screen column of the prefix character.
									// Example: region.startCol 10, p 1, a two-character prefix
									// give columns 9 and 10; column 10 lies outside rowBefore,
									// which holds columns 1 to 9, and is taken as a blank.
									int index = region.startCol + p - valueBefore[v].length() + ii;
									// Specify a space if the preferred string offset is less than 1 
									// or greater than the size of the rowBefore, which is the number
									// of columns to the left edge of the screen.  Remember that the array
									// is zero based.
									prefChar[ii] = ( (index < 1) || (index > (rowBefore.length-1)) )
															? ' '
															: rowBefore[index-1];
								}
								foundBeforeString = valueBefore[v].equals(new String(prefChar));
							}
						}
						if (foundBeforeString) {
							// pre-requisite string has been found, so it is worthwhile to test now if
							// it is followed by a delimiter and a proper caption string.
							for(int n = 0; (n < delimiter.length) && (! foundItemString); n++) {
								int d;
								if (delimiter[n].equals("")) {
									d = p+len;
								} else {
									d = screenRow.indexOf(delimiter[n], p+len);
								}
								
								// The delimiter must follow the caption directly; a match further
								// along the row is rejected so that text such as "1 Item - x" does
								// not count as the delimiter "- ".
								if(d == -1) {
									continue;
								} else if(d != p + len) {
									continue;
								} else {
									int itemStart = d + delimiter[n].length();
									// With maxSpaceAfterDelimiter at 0 or below, blanks after the
									// delimiter are neither counted nor skipped, so the item text
									// keeps its leading blanks.
									if (maxSpaceAfterDelimiter > 0) {
										// count the number of spaces between itemStart and next non blank
										int itemStart2 = itemStart;
										int nSpaces = 0;
										while (itemStart2 < screenText.length && screenText[itemStart2] == ' ') {
											itemStart2++;
											nSpaces++;
										}
										// More blanks than allowed mean this delimiter does not
										// start an item here; the next configured delimiter is
										// tried instead.
										if (nSpaces > maxSpaceAfterDelimiter) 
											continue;
										// the item starts after these spaces
										itemStart = itemStart+nSpaces;
									}
									
									// the item ends right before the first end delimiter found
									int e1 = itemStart;
									for(int w = 0; w < endDelimiter.length; w++) {
										if (endDelimiter[w].equals("")) {
											// An empty end delimiter means the item always extends
											// to the last column of the region row.
											e1 = screenText.length-1;
											break;
										}
										// e1 is the last character of the item, one before the end
										// delimiter. Example: itemStart 5 and "  " found at 12
										// give e1 = 11, so the item covers columns 5 to 11 of the
										// row.
										e1 = screenRow.indexOf(endDelimiter[w], itemStart) - 1;
										if (e1 >= itemStart) {
											break;
										}
									}
									// indexOf returns -1 when the end delimiter is missing, so e1
									// becomes -2; the item then runs to the end of the row. If
									// several end delimiters are configured, only the result of
									// the last one tried reaches this test.
									if (e1 == -2) {
										// end delimiter not found: the item runs to the end of the row
										e1 = screenText.length-1;
									}

									ListItemComponentElement lice = null;
									if(hostScreen != null
											&& hostScreen.isBidi()) {
										
										StringBuffer token, caption, fullCaption;
										if (screenText_logicalOrder != null) {
											token = new StringBuffer( new String(screenText_logicalOrder, p, len));
											caption = new StringBuffer( new String(screenText_logicalOrder, itemStart, e1-itemStart+1));
											fullCaption = new StringBuffer( new String(screenText_logicalOrder, p, e1-p+1));
										} else {
											token = new StringBuffer( new String(screenText, p, len));
											caption = new StringBuffer( new String(screenText, itemStart, e1-itemStart+1));
											fullCaption = new StringBuffer( new String(screenText, p, e1-p+1));
										}
										
										if ( props.containsKey("dir") ) {
											caption = caption.reverse();
											fullCaption = fullCaption.reverse();
											token = token.reverse();
										}
										
										lice = new ListItemComponentElement(
											token.toString(),
											caption.toString(),
											fullCaption.toString());
									} else {
										lice = new ListItemComponentElement(
											new String(screenText, p, len),
											new String(screenText, itemStart, e1 - itemStart + 1),
											new String(screenText, p, e1 - p + 1));

									}
									BlockScreenRegion consumedRegion;
									// On DBCS screens the recognised text may omit SO/SI
									// positions, so the caption is looked up again in the doubled
									// row to get the real screen columns.
									if (hostScreen.isDbcsScreen()) {
										/*
										 * We have to see if there are any SO/SI chars in the recognize string
										 * if there are we have to add these into the actual screen position 
										 */
										String temp = screenRow;
										String fullCaption = lice.getFullCaption();
										if (dbcsSettings != null) {
											temp = dbcsSettings.getDBCSDoubledString(screenRow);
											fullCaption = dbcsSettings.getDBCSDoubledString(lice.getFullCaption());
										}
										int s1 = temp.indexOf(fullCaption, 0);
										int captionEnd = s1 + fullCaption.length() - 1;
										int captionStart = captionEnd - fullCaption.length() + 1;
										if (s1 >= 0) {
											consumedRegion = new BlockScreenRegion(row, region.startCol + captionStart, row, region.startCol + captionEnd);
											// p is moved to the DBCS-adjusted start so the
											// continuation after this item is computed from the
											// same coordinates as the consumed region.
											p = captionStart;
										} else {
											consumedRegion = new BlockScreenRegion(row, region.startCol + p, row, region.startCol + e1);
										}
									} else if ( props.containsKey("dir") ) {
										// the row was reversed, so map the positions back to screen columns
										consumedRegion = new BlockScreenRegion(row, region.startCol + screenRow.length()-1-e1, row, region.startCol + screenRow.length()-p-1);
									} else {
										consumedRegion = new BlockScreenRegion(row, region.startCol + p, row, region.startCol + e1);
									}
									lice.setConsumedRegion(consumedRegion);
									
									// now calculate the start of the
									// target field based on the context
									// of where the component is found
									int targetStartPos = calculateTargetField(targetPos, Component.convertRowColToPos(row,
											region.startCol() + p, hostScreen.getSizeCols()), targetFieldRow,
											targetFieldCol);
									// list item found, add list to list of
									// items:
									if(targetStartPos != -1) {
										if(listItems == null) {
											// Both collections are created together on the first
											// item; groupListItems relies on every stored item
											// having a hint.
											listItems = new ComponentElementList();
											groupingHints = new Hashtable();
										}
										listItems.addElement(lice);
										groupingHints.put(lice, new GroupingHint(lice, row, region.startCol + p,
												targetStartPos));
									}
									foundItemString = true;
									// set p to the first position
									// after the caption range
									// ignoring all blanks:
									if (e1 < screenText.length) {
										// keep scanning only if 
										// we have not reached 
										// the end of the line
										String remainder = screenRow.substring(e1+1,screenRow.length());
										if (remainder.trim().equals("")) {
											// no additional
											// characters, just blanks
											p = screenText.length; // forces end of loop
										} else {
											// get position of first non-blank
											p = e1 + remainder.indexOf(remainder.trim());
										}
									} else {
										// end of line reached
										p = screenText.length;
									}
								}
							}
						}
					}
					// Skips the rest of the token so its inner characters are not tested as new
					// captions; the loop increment supplies the last step.
					if(!foundItemString) {
						// no list item here: continue after the token
						p = p + len - 1;
					}
				}
			}
		}
		// Fewer raw items than the minimum cannot form any list, so grouping is skipped.
		if((listItems == null) || (listItems.getElementCount() < minimumReqOptions)) {
			if(ContextAttributes.anyLogging) {
				try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "recognize", null);} catch(Exception e) {}
			}
			return null;
		}
		// else
		SelectionComponentElement[] selectionLists = groupListItems(listItems, groupingHints,
				minimumReqOptions, contextAttributes.isInDefaultRendering(), 
				CommonScreenFunctions.getSettingProperty_boolean(props, PROPERTY_GROUP_INDIVIDUALLY, false) );
		if(selectionLists != null) {
			for(int i = 0; i < selectionLists.length; i++) {
				SelectionComponentElement selectionList = selectionLists[i];
				InputComponentElement field = selectionList.getField();
				field.setActionKey(actionKey);	
				ComponentElementList items = selectionList.getListItems();
				// Sorting changes the item order, so placeholders, which depend on row order, are
				// only added to unsorted lists.
				if(sortSelections) 
				{
					ListItemComponentElement.ListItemComparator comparator = new ListItemComponentElement.ListItemComparator
								(SORT_BY_ITEM.equals(sortBy)?0:1, SORT_ORDER_ASCENDING.equals(sortOrder)?true:false);
					Collections.sort(items.getElements(), comparator);
				}
				for(Iterator it = items.getIterator(); it.hasNext();) {
					ListItemComponentElement item = (ListItemComponentElement) it.next();
					// set up the radio button actions for the list item:
					// (1) set the cursor to the target field
					// (2) populate the target field with the item text
					// (3) send the action key to the host
					String actionVal = item.getItem();
					if (convertActionNumber)
						actionVal = convertNumber(actionVal);					
					List onSelectActions = new ArrayList(3);
					// The actions run in this order: place the cursor in the target field, fill it
					// with the item, then send the key.
					onSelectActions.add(new SetCursorPositionAction(field.getStartPos()));
					onSelectActions.add(new SetFormValue(actionVal, field.getStartPos(), field.getLength()));
					onSelectActions.add(new SendKeyAction(actionKey));
					item.setOnSelectActions(onSelectActions);
					item.setTarget(field);
					item.setMnemonic(actionKey);
					
					// The item matching the field's current text, ignoring case and outer blanks,
					// is marked as the default selection.
					if (null != field 
							&& null != item.getItem()
							&& null != field.getText()
							&& item.getItem().trim().equalsIgnoreCase(
									field.getText().trim()))
					{
						item.setIsDefault(true);
					}
				}
				if (!sortSelections) 
				{
					addPlaceholders(selectionList,	groupingHints, 
							props.getProperty(	PROPERTY_PLACEHOLDERS,	defaults.getProperty(PROPERTY_PLACEHOLDERS)));				
				}
			}
		}
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "recognize", selectionLists);} catch(Exception e) {}
		}
		return selectionLists;
	}
	/* 
	 * Converts full-width digits (U+FF10 to U+FF19) of the item to
	 * ASCII digits; all other characters are kept.
	 */
	private String convertNumber(String item) {
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).entering(SelectionListComponent.CLASS_NAME, "convertNumber", new Object[] { item });} catch(Exception e) {}
		}
		StringBuffer actionNumber = new StringBuffer();
		int len = item.length();
		char actionChar;
		for(int i = 0; i < len; i++) {
			actionChar = item.charAt(i);
			if(Character.isDigit(actionChar)) {
				// Only full-width digits U+FF10 to U+FF19 are mapped; other Unicode digits pass
				// through unchanged. Example: U+FF13 becomes '3'.
				if(actionChar >= 0xFF10 && actionChar <= 0xFF19) {
					actionChar = (char)('0'+(actionChar - '\uFF10'));    
				}
			}
			actionNumber.append(actionChar);
		}
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "convertNumber", actionNumber.toString());} catch(Exception e) {}
		}		
		return actionNumber.toString();
	}
	
	/**
	 * Returns the start position of the input field for an item at pos, or -1 if the screen has no
	 * unprotected field. row and col are used only for the SPECIFIED target.
	 */
	protected int calculateTargetField(int targetPos, int pos, int row, int col) {
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).entering(SelectionListComponent.CLASS_NAME, "calculateTargetField", new Object[] { new Integer(targetPos), new Integer(pos), new Integer(row), new Integer(col) });} catch(Exception e) {}
		}
		int ret = -1;
		if(targetPos == INT_TARGET_NEXT) {
			// search from the given pos down for the first
			// unprotected field
			for(int i=pos; i<=hostScreen.getScreenSize(); ) {
				HsrScreenField field = hostScreen.getFieldAtPos(i);
				if(field != null && ! field.getFieldAttributes().isProtected()) {
					ret = field.getStartPosition();
					break;
				} else if (field != null){
					//Jump to the end of the intervening field so we can 
					//continue searching at the beginning of the next field
					i = field.getStartPosition() + field.getLength() - 1;
				}
				i++; //the interval between fields is supported
			}
		} else if(targetPos == INT_TARGET_PREVIOUS) {
			// Searches backwards; inside a protected field the index jumps to its start and the
			// decrement then moves to the position before it.
			for(int i=pos; i>=1; ) {
				HsrScreenField field = hostScreen.getFieldAtPos(i);
				if(field != null && ! field.getFieldAttributes().isProtected()) {
					ret = field.getStartPosition();
					break;
				} else if(field != null) {
					//Jump to the beginning of the intervening field so we can 
					//continue searching at the end of the previous field
					i = field.getStartPosition();
				}
				i--; //the interval between fields is supported
			}
		} else if(targetPos == INT_TARGET_FIRST_ON_SCREEN) {
			IScreenFieldList fieldlist = hostScreen.getFieldList();
			for(int i = 0; i < fieldlist.getFieldCount(); i++) {
				HsrScreenField field = fieldlist.getField(i);
				if(!field.getFieldAttributes().isProtected()) {
					// found first non-protected field, use its
					// start position:
					ret = field.getStartPosition();
					break;
				}
			}
		} else if(targetPos == INT_TARGET_CURSOR_POSITION){
			// find the field at the cursor pos:
			HsrScreenField field = hostScreen.getFieldAtPos(hostScreen.getCursorPos());
			if(field != null
					&& !field.getFieldAttributes().isProtected()) {
				// use it's start position
				ret = field.getStartPosition();
			}
		} else if(targetPos == INT_TARGET_FIELD){
			// find the field at the row col pos
			HsrScreenField field = hostScreen.getFieldAtPos(Component.convertRowColToPos(row,col,hostScreen.getSizeCols())); 
			if(field != null
					&& !field.getFieldAttributes().isProtected()) {
				// use it's start position
				ret = field.getStartPosition();
			}
			// else fall back below
		}
		
		/*
		 * If none of the above determined a target field: for NEXT use the first
		 * unprotected field on the screen, otherwise the last one.
		 */
		if(ret == -1) {
			IScreenFieldList fieldlist = hostScreen.getFieldList();
			if(targetPos == INT_TARGET_NEXT){
				for(int i = 0; i < fieldlist.getFieldCount(); i++) {
					HsrScreenField field = fieldlist.getField(i);
					if(!field.getFieldAttributes().isProtected()) {
						// found first non-protected field, use its
						// start position:
						ret = field.getStartPosition();
						break;
					}
				}
			}
			else{
				for(int i = fieldlist.getFieldCount()-1; i >= 0; i--) {
					HsrScreenField field = fieldlist.getField(i);
					if(!field.getFieldAttributes().isProtected()) {
						ret = field.getStartPosition();
						break;
					}
				}
			}
		}	
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "calculateTargetField", new Integer(ret));} catch(Exception e) {}
		}
		return ret;
	}

	/**
	 * Matching ignores case; an unknown or null value gives -1, which recognize replaces with
	 * NEXT.
	 */
	private static int getTargetAsInt(String targetString) {
		if(targetString == null) {
			return -1;
		}
		targetString = targetString.toUpperCase();
		int retVal = -1;
		if(targetString.equals(TARGET_FIRST_ON_SCREEN)) {
			retVal = INT_TARGET_FIRST_ON_SCREEN;
		} else if(targetString.equals(TARGET_LAST_ON_SCREEN)) {
			retVal = INT_TARGET_LAST_ON_SCREEN;
		} else if(targetString.equals(TARGET_PREVIOUS)) {
			retVal = INT_TARGET_PREVIOUS;
		} else if(targetString.equals(TARGET_NEXT)) {
			retVal = INT_TARGET_NEXT;
		} else if(targetString.equals(TARGET_FIELD)) {
			retVal = INT_TARGET_FIELD;
		} else if(targetString.equals(TARGET_CURSOR_POSITION)) {
			retVal = INT_TARGET_CURSOR_POSITION;
		} else if(targetString.equals(TARGET_CLOSEST)) {
			retVal = INT_TARGET_CLOSEST;
		}
		return retVal;
	}

	/**
	 * Does the same as the five-argument groupListItems but
	 * with groupIndividually = false
	 * 
	 * @see #groupListItems(ComponentElementList, Hashtable, int, boolean, boolean)
	 * @param listItems
	 *            the list of items of a menu
	 * @param minElementCount
	 *            the minimum number of items of a menu
	 * 
	 * @return a list of menus, each containing a list of list items being close
	 *         to each other and referring to the same input field.
	 */
	protected SelectionComponentElement[] groupListItems(ComponentElementList listItems,
			Hashtable groupingHints, int minElementCount, boolean inGraphicalRendering) {
		return groupListItems(listItems, groupingHints, minElementCount, inGraphicalRendering, false);
	}
	
	/**
	 * Groups list items into menus along these criteria: list items referring
	 * to the same input field, items directly neighbored (one item directly
	 * below) or nearly neighbored (2 characters or less in between),
	 * individual items (menus consisting of only one list item) allowed. If
	 * "inGraphicalRendering" is false, less strict critera apply, i.e.
	 * individual list items are grouped by target field and list item position
	 * is not taken into account.
	 * 
	 * @param listItems
	 *            the list of items of a menu
	 * @param groupIndividuall
	 *           allow groups with just one list item
	 * @return a list of menus, each containing a list of list items being close
	 *         to each other and referring to the same input field.
	 */
	protected SelectionComponentElement[] groupListItems(ComponentElementList listItems,
			Hashtable groupingHints, int minElementCount, boolean inGraphicalRendering, boolean groupIndividuall) {
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).entering(SelectionListComponent.CLASS_NAME, "groupListItems", new Object[] { listItems, groupingHints, new Integer(minElementCount), new Boolean(inGraphicalRendering) });} catch(Exception e) {}
		}
		if((listItems == null) || (groupingHints == null)) {
			if(ContextAttributes.anyLogging) {
				try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "groupListItems", null);} catch(Exception e) {}
			}
			return null;
		}

		List selectionLists = new ArrayList();
		Hashtable selectionListMap = new Hashtable();
		// Outside graphical rendering, items are grouped only by target field, one list per field,
		// regardless of where they appear on screen.
		if(!inGraphicalRendering) {
			for(int i = 0; i < listItems.getElementCount(); i++) {
				ListItemComponentElement lice = (ListItemComponentElement) listItems.getElement(i);
				GroupingHint hint = (GroupingHint) groupingHints.get(lice);
				if(hint.targetStartPos != -1) {
					Object key = null;
					SelectionComponentElement selectionList = null;
					if(selectionListMap.containsKey(new Integer(hint.targetStartPos))) {
						selectionList = (SelectionComponentElement) selectionListMap
								.get(new Integer(hint.targetStartPos));
					} else {
						HsrScreenField currentField = hostScreen.getFieldAtPos(hint.targetStartPos);
						InputComponentElement ice = new InputComponentElement(currentField
								.getFieldText(), currentField.getStartPosition(),
								currentField.getLength());
						selectionList = new SelectionComponentElement(ice);
						selectionListMap.put(new Integer(hint.targetStartPos),
								selectionList);
						selectionLists.add(selectionList);
					}
					selectionList.addElement(lice);
				}
			}
		} else {
			// With a minimum above 1, an item is dropped unless another item with the same target
			// field lies on its row or within 2 columns of it.
			if(minElementCount > 1) {
				for (Iterator it =   listItems.getIterator(); it.hasNext(); ) {
					ListItemComponentElement lice = (ListItemComponentElement) it.next();
					GroupingHint hint = (GroupingHint) groupingHints.get(lice);
					boolean foundOnThatRowOrInMediateVicinity = false;
					for(int i = 0; (i < listItems.getElementCount()) && (foundOnThatRowOrInMediateVicinity == false); i++) {
						ListItemComponentElement otherLice = (ListItemComponentElement) listItems.getElement(i);
						GroupingHint otherHint = (GroupingHint) groupingHints.get(otherLice);
						if(lice != otherLice) {
							// remove items that are not close to
							// others:
							if((hint.targetStartPos == otherHint.targetStartPos) && 
									((Math.abs(hint.col-otherHint.col) <= 2) || (hint.row == otherHint.row))) {
								foundOnThatRowOrInMediateVicinity = true;
							}
						}
					}
					if(!foundOnThatRowOrInMediateVicinity) {
						// no close list item found, remove
						// the list item from the list
						it.remove();
					}
				}
			}
			if(listItems.getElementCount() >= minElementCount) {
				if (groupIndividuall) {
					// groups of one list item allowed
					for(int i = 0; i < listItems.getElementCount(); i++) {
						ListItemComponentElement lice = (ListItemComponentElement) listItems.getElement(i);
						GroupingHint hint = (GroupingHint) groupingHints.get(lice);
						HsrScreenField currentField = hostScreen.getFieldAtPos(hint.targetStartPos);
						InputComponentElement ice = new InputComponentElement(currentField
								.getFieldText(), currentField.getStartPosition(),
								currentField.getLength());
						SelectionComponentElement scList = new SelectionComponentElement(ice);
						scList.addElement(lice);
						selectionLists.add(scList);
					}
				} else {
					for(int i = 0; i < listItems.getElementCount(); i++) {
						ListItemComponentElement lice = (ListItemComponentElement) listItems
								.getElement(i);
						GroupingHint hint = (GroupingHint) groupingHints.get(lice);
						// Items already attached to an earlier list are not the start of a new
						// one.
						if(hint.isConsumed) {
							continue;
						}
						// Start a new selection list if not already done:
						SelectionComponentElement selectionList = null;
						// A list is always started here, because a consumed item is skipped above
						// and no other key is stored before it.
						if(!selectionListMap.containsKey(lice)) {
							HsrScreenField currentField = hostScreen.getFieldAtPos(hint.targetStartPos);
							InputComponentElement ice = new InputComponentElement(currentField
									.getFieldText(), currentField.getStartPosition(),
									currentField.getLength());
							selectionList = new SelectionComponentElement(ice);
							selectionList.addElement(lice);
							selectionListMap.put(lice, selectionList);
							selectionLists.add(selectionList);
						} 
						// lastRow follows the last item added, so a gap is measured from the
						// previous item in the list, not from the first.
						int lastRow = hint.row; // important to compute row
													// difference below
						for(int j = i + 1; j < listItems.getElementCount(); j++) {
							ListItemComponentElement lice2 = (ListItemComponentElement) listItems
									.getElement(j);
							GroupingHint hint2 = (GroupingHint) groupingHints.get(lice2);
							if(hint2.isConsumed) {
								continue;
							}
							if((hint.targetStartPos == hint2.targetStartPos)
									&& (Math.abs(hint.col - hint2.col) <= 2)) {
								// eventually on the next
								// row and within 2 chars of
								// horiz. space
								boolean belongsToList = true;
								// Items on adjacent rows join directly; over larger gaps each row
								// in between must be blank across the longer full caption.
								if(hint2.row != lastRow + 1) {
									// if there are more than 1 row in between, 
									// ensure that the lines in between do belong to the menu:
									// they must be empty in the range of the longest caption
									// of the two list items.
									int maxLength = Math.max((hint.lice.getFullCaption()==null) ? 0 : hint.lice.getFullCaption().length(),
												             (hint2.lice.getFullCaption()==null) ? 0 : hint2.lice.getFullCaption().length());
									if (maxLength > 0) {
										char[] rowString = new char[maxLength];
										for(int k=Math.min(hint2.row, lastRow)+1; k < Math.max(hint2.row, lastRow); k++) {
										   // The blank check reads from the first item's column,
										   // using the wider of the two captions as the width.
										   int startPos = CommonScreenFunctions.convertRowColToPos(k, hint.col, hostScreen.getSizeCols());
										   hostScreen.getScreenText(rowString, rowString.length, startPos, rowString.length, HsrScreen.VISIBLE_TEXT_ONLY);
										   if ( ! (new String(rowString).trim()).equals("") ) { // check if all whites
											   // items belong to different menus
											   // since the line in between is not empty
											   belongsToList = false;
											   break;
										   }
										}
									}
								}
								if (belongsToList) {
									selectionListMap.put(lice2, selectionList);
									selectionList.addElement(lice2);
									lastRow = hint2.row;
									hint2.isConsumed = true;
								}
							}
						}
					}
				}
			}
		}
		/*
		 * Throw out menus if too few list items, counting the items of
		 * other menus that refer to the same input field as well
		 */
		for(ListIterator it = selectionLists.listIterator(); it.hasNext();) {
			SelectionComponentElement selComp = (SelectionComponentElement) it
					.next();
			int nElements = selComp.getElementCount();
			// Counts may use lists already removed earlier in this loop only if they are still in
			// selectionLists; removed ones no longer count.
			for (int ii=0; (ii<selectionLists.size()) && (nElements < minElementCount); ii++) {
				SelectionComponentElement selComp2 = (SelectionComponentElement) selectionLists.get(ii);
				if (selComp != selComp2) {
					if (selComp2.getField().getStartPos() == selComp.getField().getStartPos())
						nElements += selComp2.getElementCount();
				}
			}
			if (nElements < minElementCount) {
				it.remove();
			}
		}
		if(selectionLists.size() > 0) {
			SelectionComponentElement[] selectionListsArray = (SelectionComponentElement[]) selectionLists
					.toArray(new SelectionComponentElement[selectionLists.size()]);
			if(ContextAttributes.anyLogging) {
				try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "groupListItems", selectionListsArray);} catch(Exception e) {}
			}
			return selectionListsArray;
		} // else
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "groupListItems", null);} catch(Exception e) {}
		}
		return null;
	}

	/**
	 * Adds placeholders to the ListItemComponentElements of a
	 * SelectionComponentElement if there are missing items.
	 * 
	 * @param scList
	 *            the list items of a menu
	 * @param optionsMap
	 *            a map storing grouping hints for the list items
	 * @param placeholderMethod
	 *            the method how placeholders should be inserted (NONE, SINGLE
	 *            or ACTUAL)
	 * @return the given menu
	 */
	protected SelectionComponentElement addPlaceholders(SelectionComponentElement scList,
			Hashtable optionsMap, String placeholderMethod) {
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).entering(SelectionListComponent.CLASS_NAME, "addPlaceholders", new Object[] { scList, optionsMap, placeholderMethod });} catch(Exception e) {}
		} 

		// Lists with fewer than two items have no gaps to fill.
		if((scList == null) || (scList.getElementCount() < 2)) {
			if(ContextAttributes.anyLogging) {
				try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "addPlaceholders", scList);} catch(Exception e) {}
			}
			return scList;
		}
		if(placeholderMethod == null || placeholderMethod.equalsIgnoreCase(PLACEHOLDER_NONE)) {
			if(ContextAttributes.anyLogging) {
				try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "addPlaceholders", scList);} catch(Exception e) {}
			}
			return scList; // nothing to do
		}
		int lastObservedRowPos = -1;
		for(int i = 0; i < scList.getElementCount(); i++) {
			ListItemComponentElement lice = (ListItemComponentElement) scList.getElement(i);
			GroupingHint hint = (GroupingHint) optionsMap.get(lice);
			// A gap exists when an item lies more than one row below the previous one.
			if((lastObservedRowPos != -1) && (hint.row > lastObservedRowPos + 1)) {
				// insert placeholders
				if(placeholderMethod.equalsIgnoreCase(PLACEHOLDER_SINGLE)) {
					// add one unvisible item plcaehodler if a gap exists
					ListItemComponentElement placeholder = new PlaceholderListItemComponentElement();
					scList.getElements().add(i, placeholder);
					// The index moves past the inserted element so the current item is not
					// processed twice.
					i++; // advance i by one because object was inserted
				} else { // default behaviour is PLACEHOLDER_ACTUAL
					// for each empty row add one unvisible placeholder 
					for(int j = lastObservedRowPos; j < hint.row - 1; j++) {
						ListItemComponentElement placeholder = new PlaceholderListItemComponentElement();
						scList.getElements().add(i, placeholder);
						i++; // advance i by one because object was inserted
					}
				}
			}
			lastObservedRowPos = hint.row;
		}
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "addPlaceholders", scList);} catch(Exception e) {}
		}
		return scList;
	}

	public ComponentElement[] recognize(LinearScreenRegion region,
			Properties recognizeProperties) {
		return null;
	}

	public int getPropertyPageCount() {
		return 1;
	}
	
	/**
	 * Defines prompts and user interface structure for the properties in this
	 * component.
	 * 
	 * resourceBundle - contains localized resource strings to use
	 */
	public Vector getCustomProperties(int pageIndex, Properties props,
			ResourceBundle resourceBundle) {
		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).entering(SelectionListComponent.CLASS_NAME, "getCustomProperties", new Object[] { new Integer(pageIndex), props, resourceBundle });} catch(Exception e) {}
		}
		Vector properties = new Vector();
		properties.add(new HCustomProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN,
				0, resourceBundle
						.getString("STRING_BEFORE_LEADING_TOKEN"), false,
				new String[] { "", " " }, null, defaults
						.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN),
						null,
						"com.ibm.hats.doc.hats1168"));
		properties.add(new HCustomProperty(PROPERTY_LEADING_TOKEN_TYPE,
				4, resourceBundle
						.getString("LEADING_TOKEN_TYPE"), true, new String[] {
						resourceBundle.getString("TOKEN_DIGIT"),
						resourceBundle.getString("TOKEN_LETTER"),
						resourceBundle.getString("TOKEN_LETTER_OR_DIGIT") },
				new String[] { LEADINGTOKEN_DIGIT, LEADINGTOKEN_LETTER, LEADINGTOKEN_EITHER },
				defaults.getProperty(PROPERTY_LEADING_TOKEN_TYPE),
				null,
				"com.ibm.hats.doc.hats1166"));
		properties.add(new HCustomProperty(PROPERTY_MAX_LEADING_TOKEN_LENGTH,
				8, resourceBundle
						.getString("MAX_LEADING_TOKEN_LENGTH"), true, 
						(String[])null, null, defaults
						.getProperty(PROPERTY_MAX_LEADING_TOKEN_LENGTH),
						null,
				"com.ibm.hats.doc.hats1199"));
		properties.add(new HCustomProperty(PROPERTY_DELIMITER,
				0, resourceBundle
						.getString("DELIMITER"), true, new String[] {
						".", " - ", ":", " " },
				null, defaults
						.getProperty(PROPERTY_DELIMITER),
						null,
						"com.ibm.hats.doc.hats1167"));
		properties.add(new HCustomProperty(PROPERTY_END_DELIMITER,
				0, resourceBundle
						.getString("END_DELIMITER"), false, new String[] {
						       	" ", "  " }, // these two patterns will be shown in the dropdown
				null, defaults
						.getProperty(PROPERTY_END_DELIMITER),
						null,
						"com.ibm.hats.doc.hats1330"));
		
		
		properties.add(HCustomProperty.new_Separator());

		properties.add(new HCustomProperty(PROPERTY_MINIMUM_REQ_OPTIONS,
				8, resourceBundle
						.getString("MINIMUM_REQ_OPTIONS"), true, 
						(String[])null, null, defaults
						.getProperty(PROPERTY_MINIMUM_REQ_OPTIONS), null,
						"com.ibm.hats.doc.hats1169"));
		
		properties.add(HCustomProperty.new_Boolean(PROPERTY_GROUP_INDIVIDUALLY, resourceBundle.getString("GROUP_INDIVIDUALLY"), false, null,
				"com.ibm.hats.doc.hats2889"));
		
		// Target:
		properties.add(HCustomProperty.new_Enumeration(
				PROPERTY_TARGET,
				resourceBundle.getString("SELECTION_TARGET"),
				false,
				new String[] {
						resourceBundle.getString("SELECTION_FIRST_ON_SCREEN"),
						resourceBundle.getString("SELECTION_LAST_ON_SCREEN"),
						resourceBundle.getString("SELECTION_PREVIOUS_FIELD"),
						resourceBundle.getString("SELECTION_NEXT_FIELD"),
						resourceBundle.getString("SELECTION_CURSOR_POSITION"),
						resourceBundle.getString("SELECTION_USER_DEFINED")},
				new String[] {
						TARGET_FIRST_ON_SCREEN,
						TARGET_LAST_ON_SCREEN,
						TARGET_PREVIOUS,
						TARGET_NEXT,
						TARGET_CURSOR_POSITION,
						TARGET_FIELD},
				defaults.getProperty(PROPERTY_TARGET),
				null, "com.ibm.hats.doc.hats1331"));
		// Target Row and Target Column (only if Specified Field is checked)	
		HCustomProperty property = HCustomProperty.new_Int(
				PROPERTY_TARGET_ROW,
				resourceBundle.getString("GRAPH_WIDGET_ROW"),
				false,-1, null, "com.ibm.hats.doc.hats1332");					
		
		property.setParent(PROPERTY_TARGET);		
		property.setChildEnablementValues(new String [] {TARGET_FIELD});
		properties.add(property);
		property = HCustomProperty.new_Int(
				PROPERTY_TARGET_COL,
				resourceBundle.getString("GRAPH_WIDGET_COLUMN"),
				false, -1, null, "com.ibm.hats.doc.hats1333");		
		property.setParent(PROPERTY_TARGET);
		property.setChildEnablementValues(new String [] { TARGET_FIELD });
		properties.add(property);
		properties.add(HCustomProperty.new_String(PROPERTY_ACTION_KEY,
				resourceBundle.getString("ACTION_KEY2"),
				false, null,  defaults.getProperty(PROPERTY_ACTION_KEY),
				 null, "com.ibm.hats.doc.hats1334"));
		
		properties.add(HCustomProperty.new_Separator());
		
		properties.add(HCustomProperty.new_Boolean(PROPERTY_SORT_SELECTIONS,
				resourceBundle.getString("SORT_LIST_OPTION"), false, null,
				"com.ibm.hats.doc.hats1335"));
		
		HCustomProperty sortByProperty = HCustomProperty.new_Enumeration(PROPERTY_SORT_BY,
				resourceBundle.getString("SORT_BY"), 
				false,
				new String[] {resourceBundle.getString("SORT_BY_ITEM"), resourceBundle.getString("SORT_BY_DESCRIPTION")},
				new String[] {SORT_BY_ITEM, SORT_BY_DESCRIPTION},
				defaults.getProperty(PROPERTY_SORT_BY),
				null,
				"com.ibm.hats.doc.hats1336");
		sortByProperty.setParent(PROPERTY_SORT_SELECTIONS);
		properties.add(sortByProperty);
		
		HCustomProperty sortOrderProperty = HCustomProperty.new_Enumeration(PROPERTY_SORT_ORDER,
				resourceBundle.getString("SORT_ORDER"), 
				false,
				new String[] { resourceBundle.getString("SORT_ORDER_ASCENDING"), resourceBundle.getString("SORT_ORDER_DESCENDING") },
				new String[] { SORT_ORDER_ASCENDING, SORT_ORDER_DESCENDING },
				defaults.getProperty(PROPERTY_SORT_ORDER),
				null,
				"com.ibm.hats.doc.hats1337");
		sortOrderProperty.setParent(PROPERTY_SORT_SELECTIONS);
		properties.add(sortOrderProperty);
		
		properties.add(HCustomProperty.new_Boolean(PROPERTY_CONVERT_ACTION_NUMBER,
				resourceBundle.getString("CONVERT_ACTION_NUMBER"), true, null,
				"com.ibm.hats.doc.hats2785"));		
		
		properties.add(HCustomProperty.new_Separator());

		properties.add(HCustomProperty.new_Enumeration(PROPERTY_PLACEHOLDERS,
				resourceBundle.getString("PLACEHOLDER_OPTIONS"), 
				false, 
				new String[] { resourceBundle.getString("PLACEHOLDER_ACTUAL"), resourceBundle.getString("PLACEHOLDER_NONE"), resourceBundle.getString("PLACEHOLDER_SINGLE"), },
				new String[] { PLACEHOLDER_ACTUAL, PLACEHOLDER_NONE, PLACEHOLDER_SINGLE, },
				defaults.getProperty(PROPERTY_PLACEHOLDERS),				
				null,
				"com.ibm.hats.doc.hats2799"));

		if(ContextAttributes.anyLogging) {
			try {((Logger)contextAttributes.get("hsrLogger")).exiting(SelectionListComponent.CLASS_NAME, "getCustomProperties", properties);} catch(Exception e) {}
		}
		return properties;
	}

	public Properties getDefaultValues(int pageIndex) {
		// A copy is returned so callers cannot change the shared defaults.
		return (Properties) SelectionListComponent.defaults.clone();
	}

	/**
	 * Invoked by HATS to determine whether the component is allowed to be
	 * used in the current context, i.e. screen type. You do not have to
	 * override this method unless you restrain the use of your component to
	 * certain screens.
	 * 
	 * @param contextAttributes
	 *            contextAttributes containing context information
	 * @return true if this component can be used in the context, false
	 *         otherwise
	 */
	public boolean isAllowed(ContextAttributes contextAttributes) {
		return true;
	}

	/**
	 * Invoked by HATS to determine whether the component property is allowed
	 * to be used in the current context, i.e. screen type. You do not have to
	 * override this method unless you restrain the use of your component to
	 * certain screens.
	 * 
	 * @param contextAttributes
	 *            contextAttributes containing context information
	 * @param propertyName
	 *            propertyName containing name of property
	 * @return true if this component property can be used in the context,
	 *         false otherwise
	 */
	public boolean isPropertyAllowed(String propertyName,
			ContextAttributes contextAttributes) {
		return true;
	}
	
	/**
	 * Position data for one list item used during grouping: row and column of its caption, start
	 * of its target field, and whether a list already took it.
	 */
	public static class GroupingHint {
		public ListItemComponentElement lice = null;
		public int targetStartPos = -1;
		public int row = -1;
		public int col = -1;
		public boolean isConsumed = false;

		public GroupingHint(ListItemComponentElement lice, int row, int col, int targetStartPos) {
			this.lice = lice;
			this.row = row;
			this.col = col;
			this.targetStartPos = targetStartPos;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("{ ");
			sb.append(lice);
			sb.append(", ");
			sb.append(row);
			sb.append(", ");
			sb.append(col);
			sb.append(", ");
			sb.append(targetStartPos);
			sb.append(" }");
			return sb.toString();
		}
	}
}
