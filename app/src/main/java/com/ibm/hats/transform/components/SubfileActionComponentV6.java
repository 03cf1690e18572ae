/*
 * Recognizes an action-code area (such as option codes above a subfile list) in a block screen
 * region. It hands the region to a selection-list recognizer configured from subfile settings,
 * then turns each displayed list item into a SubfileActionComponentElementV6. Next it applies an
 * optional color check and a high-intensity check to those item fields, records other data found
 * on the item rows, and can pull in matching fields from the same and preceding row. recognize
 * stores its findings in instance fields, so the getters report the outcome of the last recognize
 * call.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.transform.components.BIDI.SelectionListComponentBIDI;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

public class SubfileActionComponentV6 extends Component {
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.SubfileActionComponentV6";

	/**
	 * These three values are compared case-insensitively with the subfileActionHighIntensity
	 * setting in checkActionHighIntensity.
	 */
	private String MUST_BE_HIGH_INTENSITY = "Yes";
	private String MUST_NOT_BE_HIGH_INTENSITY = "No";
	private String HIGH_INTENSITY_EITHER = "Don't Care";

	/**
	 * Set by the color check when it is enabled, then always overwritten by the intensity check in
	 * recognize.
	 */
	private boolean isSubfileAction = false;
	private ComponentElementList selectionList;
	/**
	 * Displayed fields beside the first or last action item of a row, within the region's columns,
	 * that are input fields or protected fields with non-blank text; hasNonSubfileDataInActionRow
	 * tests whether any exist.
	 */
	private Vector nonActionFields = new Vector();
	/**
	 * Start values come from the first list item even when its field is not displayed; end values
	 * come from the last item iterated.
	 */
	private int actionStartPos;
	private int actionStartRow;
	private int actionStartCol;
	private int actionEndRow;
	private int actionEndCol;
	
	public SubfileActionComponentV6(HsrScreen screen) {
		super(screen);
	}

	/**
	 * Returns one element per displayed action item, plus any adopted fields, or null when no list
	 * is found or a check fails.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties translationProperties) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger hsrLogger = (Logger) contextAttributes.get("hsrLogger");
				hsrLogger.entering(CLASS_NAME, "recognize", new Object[]{region, translationProperties});
			} catch (Exception e) {}
		}

		// Each setting is read from translationProperties and falls back to
		// SubfileComponentV6.defaults when absent.
		String settingStrV = CommonScreenFunctions.getSettingProperty_String(translationProperties, "subfileValueBeforeLeadingToken",(SubfileComponentV6.defaults.getProperty("subfileValueBeforeLeadingToken")));
		String settingStrLT = CommonScreenFunctions.getSettingProperty_String(translationProperties, "subfileLeadingTokenType", (SubfileComponentV6.defaults.getProperty("subfileLeadingTokenType")));
		String settingStrML = CommonScreenFunctions.getSettingProperty_String(translationProperties, "subfileMaxLeadingTokenLength", (SubfileComponentV6.defaults.getProperty("subfileMaxLeadingTokenLength")));
		String settingStrDT = CommonScreenFunctions.getSettingProperty_String(translationProperties, "subfileTokensForDelimiter", (SubfileComponentV6.defaults.getProperty("subfileTokensForDelimiter")));
		String settingStrCA = CommonScreenFunctions.getSettingProperty_String(translationProperties, "subfileStringAfterCaption", (SubfileComponentV6.defaults.getProperty("subfileStringAfterCaption")));
		// Color checking and adopting fields above the action row are both off unless explicitly
		// enabled.
		boolean settingStrCC = CommonScreenFunctions.getSettingProperty_boolean(translationProperties, "subfileMustCheckColor", false);
		String settingStrMC = CommonScreenFunctions.getSettingProperty_String(translationProperties, "subfileMustBeColors", (SubfileComponentV6.defaults.getProperty("subfileMustBeColors")));
		String settingStrAI = CommonScreenFunctions.getSettingProperty_String(translationProperties, "subfileActionHighIntensity", (SubfileComponentV6.defaults.getProperty("subfileActionHighIntensity")));
		boolean settingConsumeAboveRows = CommonScreenFunctions.getSettingProperty_boolean(translationProperties, "subfileConsumeAboveActionRows", false);
		
		Properties selRec_properties;
		SelectionListComponent selRec;
		
		// Bidirectional screens use the BIDI recognizer; the rtlactioncomponentrecognition setting
		// adds dir=1 to its properties.
		if (hostScreen.isBidi()) {
   			selRec = new SelectionListComponentBIDI(hostScreen);
   			boolean rtlRec = CommonScreenFunctions.getSettingProperty_boolean(translationProperties,"rtlactioncomponentrecognition", false);
   			// The defaults are cloned so the puts below do not alter the shared defaults table.
   			selRec_properties = (Properties) SelectionListComponentBIDI.defaults.clone();
   			if(rtlRec){
   				selRec_properties.put("dir","1");
        	}  			  			
		} else {
			selRec = new SelectionListComponent(hostScreen);
			selRec_properties = (Properties) SelectionListComponent.defaults.clone();
		}
		//assume anything recognized is a selectionlist
		ContextAttributes attr = new ContextAttributes(); 
		try {
			attr.setCodePage(this.contextAttributes.getCodePage()); 
			attr.setDBCSSettings(this.contextAttributes.getDBCSSettings()); 
			attr.put("hsrLogger", this.contextAttributes.get("hsrLogger"));
		} catch (Exception e) {
		}
		selRec.setContextAttributes(attr);
		
		selRec_properties.put("reqValueBeforeLeadingToken", settingStrV);
			
		selRec_properties.put("leadingTokenType", settingStrLT);
			
		selRec_properties.put("maxLeadingTokenLength", settingStrML);

		selRec_properties.put("delimiter", settingStrDT);

		selRec_properties.put("stringAfterCaption", settingStrCA);

		// One option is enough for the delegate to report a list.
		selRec_properties.put("minimumReqOptions", "1");
		ComponentElement[] selRec_elements = selRec.recognize(region, selRec_properties);
		
		if (selRec_elements == null || selRec_elements.length == 0) {
			if (ContextAttributes.anyLogging) {
				try {
					Logger hsrLogger = (Logger) contextAttributes.get("hsrLogger");
					hsrLogger.exiting(CLASS_NAME, "recognize", null);
				} catch (Exception e) {}
			}
			return null;
		}

		//if coloring is checked, every selectionlist member must have the required
		//color, otherwise return
		Hashtable actionFields = new Hashtable();
		IScreenFieldList fldList = hostScreen.getFieldList();
		int numCols = hostScreen.getSizeCols();
		Integer intPos;
		HsrScreenField fld;
		int x;
		int y;
		boolean isFirst = true;
		List<ComponentElement> subfileActionElements = new ArrayList<ComponentElement>();
		
		// Only the first recognized selection element is used; any others are ignored.
		selectionList = ((SelectionComponentElement) selRec_elements[0]).getListItems();

		if (selectionList != null && selectionList.getElementCount() >= 1) {
			ListItemComponentElement listItem=null;
			for (ListIterator iter = selectionList.getIterator(); iter.hasNext();) {
				listItem = (ListItemComponentElement) iter.next();
				// An item without a consumed region ends the scan, so later items are dropped and
				// the end row and column are not taken from it.
				if(listItem.getConsumedRegion() == null){
					//this breaks from for loop
					break;
				}
				x = listItem.getConsumedRegion().startRow;
				y = listItem.getConsumedRegion().startCol;
				intPos = new Integer(Component.convertRowColToPos(x, y, numCols));
				if (isFirst) {
					actionStartRow = x;
					actionStartCol = y;
					actionStartPos = intPos.intValue();
					isFirst = false;
				}

				// Fields that are not displayed are skipped; they are neither returned nor
				// included in the color and intensity checks.
				fld = fldList.findField(x, y);
				if (!fld.getFieldAttributes().isDisplay()) {
					continue;
				}

				SubfileActionComponentElementV6 subfileActionElement = new SubfileActionComponentElementV6(intPos.intValue(), 
						fld, listItem.getItem(), listItem.getDescription(),listItem.getFullCaption());
				subfileActionElement.setConsumedRegion(listItem.getConsumedRegion());
				
				subfileActionElements.add(subfileActionElement);
				// Keyed by screen position, so two items at the same position keep only the last
				// field.
				actionFields.put(intPos,fld);
			}
			if(listItem!=null && listItem.getConsumedRegion()!=null){
				actionEndRow = listItem.getConsumedRegion().endRow;
				actionEndCol = listItem.getConsumedRegion().endCol;
			}
		}

		// With color checking on, each action field's color name must match subfileMustBeColors,
		// ignoring case; for example a setting of blue rejects the area if any action field is
		// another color.
		if (settingStrCC) {
			isSubfileAction = checkActionColor(actionFields, settingStrMC); 
			if (!isSubfileAction) {
				if (ContextAttributes.anyLogging) {
					try {
						Logger hsrLogger = (Logger) contextAttributes.get("hsrLogger");
						hsrLogger.exiting(CLASS_NAME, "recognize", null);
					} catch (Exception e) {}
				}
				return null;
			}
		}

		//determine if a row of fields has data in it that is not part of the 
		//action area
		for (int i = 0; i < subfileActionElements.size(); i++) {
			SubfileActionComponentElementV6 saElement = (SubfileActionComponentElementV6) subfileActionElements.get(i);
			// For the first item on each row, walk leftward through fields that end on that row
			// and reach at least the region's start column.
			if (i == 0 || saElement.getConsumedRegion().startRow != ((SubfileActionComponentElementV6) subfileActionElements.get(i-1)).getConsumedRegion().startRow) {
				HsrScreenField precedingField = fldList.getPreviousField(saElement.getField());
				while (precedingField != null && precedingField.getEndRow() == saElement.getField().getStartRow() && precedingField.getEndCol() >= region.startCol) {
					// A preceding field counts as non-action data when it is displayed and is
					// either unprotected or holds non-blank text.
					if (precedingField.getFieldAttributes().isDisplay() && (!precedingField.getFieldAttributes().isProtected() || !precedingField.getFieldText().trim().equals(""))) {
						nonActionFields.addElement(precedingField);
					}
					precedingField = fldList.getPreviousField(precedingField);
				}
			}
			// For the last item on each row, walk rightward the same way, bounded by the region's
			// end column.
			if (i == subfileActionElements.size()-1 || saElement.getConsumedRegion().startRow != ((SubfileActionComponentElementV6) subfileActionElements.get(i+1)).getConsumedRegion().startRow) {
				HsrScreenField followingField = fldList.getNextField(saElement.getField());
				while (followingField != null && followingField.getStartRow() == saElement.getField().getEndRow() && followingField.getStartCol() <= region.endCol) {
					if (followingField.getFieldAttributes().isDisplay() && (!followingField.getFieldAttributes().isProtected() || !followingField.getFieldText().trim().equals(""))) {
						nonActionFields.addElement(followingField);
					}
					followingField = fldList.getNextField(followingField);
				}
			}
		}

		// This check runs whether or not the color check ran, and its result replaces
		// isSubfileAction.
		isSubfileAction = checkActionHighIntensity(actionFields, settingStrAI);
		if (!isSubfileAction) {
			if (ContextAttributes.anyLogging) {
				try {
					Logger hsrLogger = (Logger) contextAttributes.get("hsrLogger");
					hsrLogger.exiting(CLASS_NAME, "recognize", null);
				} catch (Exception e) {}
			}
			return null;
		}
		// The list can be empty even after a successful list recognition when every item's field
		// is hidden.
		if (subfileActionElements.size() > 0) {
			//now that we know that this is the action bar, if fields in line above
			//have same attributes, then send them out as action elements.
			if (settingConsumeAboveRows) {
				SubfileActionComponentElementV6 firstField = (SubfileActionComponentElementV6) subfileActionElements.get(0);
				fld = firstField.getField();
				List fieldsAbove = new ArrayList();
				boolean addField = true;
				
				HsrScreenField precedingField = fldList.getPreviousField(fld);
				// Walks backward from the first action field over fields starting on its row or
				// the row before, considering only those overlapping the region's columns.
				while (precedingField != null && precedingField.getStartRow() >= fld.getStartRow()-1) {
					//make sure we stay in bounds
					if (precedingField.getStartCol() <= region.endCol && precedingField.getEndCol() >= region.startCol) {
						//check intensity and color
						if (precedingField.getStartRow() != fld.getStartRow() && !fieldsAbove.isEmpty()) {
							//stop at the row above once fields of the action row were collected
							break;
						} else if ((precedingField.getFieldAttributes().isHighIntensity() == fld.getFieldAttributes().isHighIntensity()) && (precedingField.getFieldAttributes().getForegroundColor(0) == fld.getFieldAttributes().getForegroundColor(0))) {
							// Adopted fields carry empty item, description and caption, and their
							// consumed region is the field's own extent.
							SubfileActionComponentElementV6 subfileActionElement = new SubfileActionComponentElementV6(
									Component.convertRowColToPos(precedingField.getStartRow(), precedingField.getStartCol(), numCols),
									precedingField, "", "", "");
							subfileActionElement.setConsumedRegion(new BlockScreenRegion(precedingField.getStartRow(),
									precedingField.getStartCol(), precedingField.getEndRow(), precedingField.getEndCol()));
							
							fieldsAbove.add(subfileActionElement);
						} else if (!precedingField.getFieldText().trim().equals("")){
							// A non-blank field whose intensity or color differs rejects every
							// collected field; blank mismatches are passed over.
							addField = false;
							break;
						}
					}
					precedingField = fldList.getPreviousField(precedingField);
				}
				if (addField) {
					subfileActionElements.addAll(fieldsAbove);
				}
			}
			// List items come first, then adopted fields in the backward order they were found.
			ComponentElement[] returnArray = subfileActionElements.toArray(new ComponentElement[subfileActionElements.size()]);
			if (ContextAttributes.anyLogging) {
				try {
					Logger hsrLogger = (Logger) contextAttributes.get("hsrLogger");
					hsrLogger.exiting(CLASS_NAME, "recognize", returnArray);
				} catch (Exception e) {}
			}
			return returnArray;

		} else {
			if (ContextAttributes.anyLogging) {
				try {
					Logger hsrLogger = (Logger) contextAttributes.get("hsrLogger");
					hsrLogger.exiting(CLASS_NAME, "recognize", null);
				} catch (Exception e) {}
			}
			return null;
		}
	}
	
	/**
	 * Linear regions are not supported.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region,
			Properties translationProperties) {
		return null;
	}

	/**
	 * Compares each field's foreground color name, from ContextAttributes.getColor, with the
	 * setting ignoring case; an empty table passes.
	 */
	private boolean checkActionColor(Hashtable actionFields, String settingStrMC) {
		Enumeration enumeration = actionFields.elements();
		while (enumeration.hasMoreElements()) {
			HsrScreenField fld = (HsrScreenField) enumeration.nextElement();
			if (!ContextAttributes.getColor(fld.getFieldAttributes().getForegroundColor(0)).equalsIgnoreCase(settingStrMC)) return false;
		}
		return true;
	}

	/**
	 * Don't Care passes at once; Yes fails on any field that is not high intensity, No fails on
	 * any that is; any other setting value, or an empty table, passes.
	 */
	private boolean checkActionHighIntensity(Hashtable actionFields, String settingStrAI) {
		if (settingStrAI.equalsIgnoreCase(HIGH_INTENSITY_EITHER)) {
			return true;
		} else {
		    for (Enumeration enumeration = actionFields.elements(); enumeration.hasMoreElements();) {
                HsrScreenField fld = (HsrScreenField) enumeration.nextElement();
                boolean fldIsHighInt = fld.getFieldAttributes().isHighIntensity();
    			if ((settingStrAI.equalsIgnoreCase(MUST_BE_HIGH_INTENSITY) && !fldIsHighInt) || (settingStrAI.equalsIgnoreCase(MUST_NOT_BE_HIGH_INTENSITY) && fldIsHighInt)) {
                    return false;
                }
		    }
		}
		return true;
	}

	/**
	 * Holds the result of the last checks in recognize; false before any call.
	 */
	public boolean checkIsSubfileAction() {
		return isSubfileAction;
	}

	/**
	 * The delegate's list items from the last recognize call, including hidden items and any that
	 * were dropped.
	 */
	public ComponentElementList getSubfileSelectionList() {
		return selectionList;
	}

	/**
	 * Position derived from the first list item's start row and column using the screen's column
	 * count.
	 */
	public int getActionStartPos() {
		return actionStartPos;
	}
	
	public int getActionStartRow() {
		return actionStartRow;
	}

	public int getActionStartCol() {
		return actionStartCol;
	}

	public int getActionEndRow() {
		return actionEndRow;
	}

	public int getActionEndCol() {
		return actionEndCol;
	}

	/**
	 * True when any row holding a first or last action item also holds other displayed data inside
	 * the region.
	 */
	public boolean hasNonSubfileDataInActionRow() {
		if (nonActionFields.size() > 0) return true;
		return false;
	}
}
