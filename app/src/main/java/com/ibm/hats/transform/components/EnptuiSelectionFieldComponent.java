/*
 * Finds 5250 selection fields (menu bars, push buttons, single-choice and multiple-choice fields)
 * in a host screen's input field attributes and turns each into an EnptuiSelectionComponentElement
 * holding one EnptuiChoiceComponentElement per choice inside a block region. recognize copies the
 * settings into the match flags, then passes the attribute vector to useENPTUIFields.
 * useENPTUIFields filters fields by auto-enter state and type and calls handleChoiceSelection.
 * That method builds the elements and stores them in ceList through addToElementList. The
 * remaining methods supply the settings page, the default values and the context check that turns
 * recognition off inside screen combinations.
 */
package com.ibm.hats.transform.components;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.EnptuiChoiceComponentElement;
import com.ibm.hats.transform.elements.EnptuiSelectionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class EnptuiSelectionFieldComponent extends Component implements
		IContextDependent {

	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2011.";

	public static final String CLASS_NAME = "com.ibm.hats.transform.components.EnptuiSelectionFieldComponent";

	// ENPTUI Selection Field Types
	public static final int ENPTUI_SELECTION_TYPE_MENUBAR = 0x0001;

	public static final int ENPTUI_SELECTION_TYPE_SINGLECHOICEFIELD = 0x0011;

	public static final int ENPTUI_SELECTION_TYPE_MULTICHOICEFIELD = 0x0012;

	public static final int ENPTUI_SELECTION_TYPE_SINGLECHOICELIST = 0x0021;

	public static final int ENPTUI_SELECTION_TYPE_MULTICHOICELIST = 0x0022;

	public static final int ENPTUI_SELECTION_TYPE_SINGLECHOICEINPULLDOWN = 0x0031;

	public static final int ENPTUI_SELECTION_TYPE_MULTICHOICEINPULLDOWN = 0x0032;

	public static final int ENPTUI_SELECTION_TYPE_PUSHBUTTON = 0x0041;

	public static final int ENPTUI_SELECTION_TYPE_PUSHBUTTONINPULLDOWN = 0x0051;

	// custom properties
	public static final String PROPERTY_MATCH_SNGCHCFLD = "matchSingleChoiceField";

	/**
	 * Keys for the settings that recognize reads. Each boolean key defaults to true when it is
	 * absent, and matchAutoEnter falls back to the value held in defaults.
	 */
	public static final String PROPERTY_MATCH_MLTCHCFLD = "matchMultipleChoiceField";

	public static final String PROPERTY_MATCH_PSHBUTTON = "matchPushButton";

	public static final String PROPERTY_MATCH_MENUBAR = "matchMenuBar";

	public static final String PROPERTY_MATCH_AUTOENTER = "matchAutoEnter";

	public static final String MATCH_AUTOENTER_TRUE = "true";

	public static final String MATCH_AUTOENTER_FALSE = "false";

	public static final String MATCH_AUTOENTER_EITHER = "either";

	/**
	 * The match flags start as true but are overwritten on every recognize call, so between calls
	 * they hold the last settings that were applied.
	 */
	boolean matchSNGCHCFLD = true;

	boolean matchMLTCHCFLD = true;

	boolean matchPSHBUTTON = true;

	boolean matchMENUBAR = true;

	/**
	 * The static block runs when the class is initialized, before any instance field initializer,
	 * so defaults is already filled here even though it appears later in the source.
	 */
	String matchAUTOENTER = defaults.getProperty(PROPERTY_MATCH_AUTOENTER);

	/**
	 * Created lazily by addToElementList and never reset by recognize. recognize returns whatever
	 * it holds, and returns null while it is still null.
	 */
	ComponentElementList ceList = null;

	// ==================== Constructors ===============
	public EnptuiSelectionFieldComponent(HsrScreen hostScreen) {
		super(hostScreen);
	}

	/**
	 * Uses the current screen's column count. The static debug helper instead assumes 80 columns.
	 */
	public int convertPosToCol(int pos) {
			return HostScreenFunctions.convertPosToCol(pos,
					hostScreen.getSizeCols());
	}

	public int convertPosToRow(int pos) {
			return HostScreenFunctions.convertPosToRow(pos,
					hostScreen.getSizeCols());
	}

	// ==================== Implementing Abstract/Interface Methods
	
	public ComponentElement[] recognize(BlockScreenRegion region,
			Properties settings) {
		// Returns null rather than an empty array for non-5250 screens, for non-HostScreen
		// screens, when nothing matched, or when any Throwable is caught.
		if (Ras.anyTracing)	Ras.traceEntry("com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", "recognize", region, settings);
		ComponentElement[] cels = null;
		try {
		    if (!hostScreen.is5250Screen()) {
		        if (Ras.anyTracing)	Ras.traceExit(CLASS_NAME, "recognize");
		        return cels;
		    }
		    // Only a HostScreen supplies getInputFieldAttributes and the fieldlist array that
		    // fieldLookup casts to, so other screen types stop here.
		    boolean tn5250e = (hostScreen instanceof HostScreen);
		    if (!tn5250e) {
		        if (Ras.anyTracing)	Ras.traceExit(CLASS_NAME, "recognize");
		        return cels;
		    }
			ComponentElement[] elements = null;

		    // With empty settings every boolean lookup falls back to true and auto-enter falls
		    // back to the default, so every supported type is matched.
		    if (settings == null)
				settings = new Properties();
			matchSNGCHCFLD = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_MATCH_SNGCHCFLD, true);
			matchMLTCHCFLD = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_MATCH_MLTCHCFLD, true);
			matchPSHBUTTON = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_MATCH_PSHBUTTON, true);
			matchMENUBAR = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_MATCH_MENUBAR, true);
			// Lower-casing lets values such as "TRUE" or "Either" match the constants. A value
			// other than true, false or either lets no field pass the filter in useENPTUIFields.
			matchAUTOENTER = settings.getProperty(PROPERTY_MATCH_AUTOENTER, defaults.getProperty(PROPERTY_MATCH_AUTOENTER)).toLowerCase();

			int numColumns = hostScreen.getSizeCols();
			int bs = convertRowColToPos(region.endRow(), region.endCol(), numColumns);

			Vector v = ((HostScreen)hostScreen).getInputFieldAttributes();
			debugInputVector(v);
			useENPTUIFields(v,region);
			// ceList is null when no selection element was added. In that case cels stays null.
			if (ceList != null) {
				int size = ceList.getElementCount();
				cels = (ComponentElement[]) ceList.getElements().
					toArray(new ComponentElement[size]);
			}
		} 
		catch (Throwable t) { Ras.traceException(CLASS_NAME, "recognize", 1, t, "Cannot recognize"); }
		if (Ras.anyTracing)	Ras.traceExit(CLASS_NAME, "recognize");
		return cels;

	}

	public ComponentElement[] recognize(LinearScreenRegion region,
			Properties settings) {
		// Selection fields are recognized only inside block regions, so a linear region always
		// gives an empty array.
		Vector ces = new Vector();
		return (ComponentElement[]) ces.toArray(new ComponentElement[ces.size()]);
	}

	/**
	 * Debug Method #1
	 * @param v
	 */
	protected void debugInputVector(Vector v) {
		// Writes the field count ("no" when the vector is null) and one detailed line per field,
		// using getInputFieldAttributeDetails.
		if (Ras.anyTracing)	Ras.trace(1048576L, "com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", "debugInputVector", "There are " + (v == null ? "no" : "" + v.size()) + " input field attributes.");
		if (v != null) {
			for (int i=0;i<v.size();i++) {
				ECLInputFieldAttribute fld = (ECLInputFieldAttribute) v.elementAt(i);
				if (Ras.anyTracing)	Ras.trace(1048576L, "com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", "debugInputVector", "Field #"+i+": " + getInputFieldAttributeDetails(fld));
			}
		}
	}

	/**
	 * Creates elements for the ENPTUI selection fields that match the settings.
	 * 
	 * @param v
	 * @param region
	 */
	protected void useENPTUIFields(Vector v, BlockScreenRegion region) {
		if (Ras.anyTracing)
			Ras.traceEntry("com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", "useENPTUIFields", "Matching: " +
				"AutoEnter("+matchAUTOENTER+"), "+
				"MenuBar("+matchMENUBAR+"), "+
				"PushButton("+matchPSHBUTTON+"), "+
				"SingleChoice("+matchSNGCHCFLD+"), "+
				"MultiChoice("+matchMLTCHCFLD+")"
			);
		if (v != null) {
			for (int i=0;i<v.size();i++) {
				ECLInputFieldAttribute fld = (ECLInputFieldAttribute) v.elementAt(i);
				// Both checks are needed because a scroll bar field is an ENPTUI field but not a
				// selection field. Such fields are skipped here.
				if (fld.isENPTUIField() && fld.isENPTUISelectionField()) {
					if (Ras.anyTracing)
						Ras.trace(524288L, "com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", "useENPTUIFields", "Field #"+i+" is an ENPTUI Selection Field: "+getSelectionFieldTypeString(fld.getENPTUISelectionFieldType()));

					//  if the user does not set the "matchAutoEnter" to true or either, 
					//  then do not process the inputFieldAttribute
					//  if the autoEnter is enabled.

					if (matchAUTOENTER.equals(MATCH_AUTOENTER_EITHER) ||
						(matchAUTOENTER.equals(MATCH_AUTOENTER_TRUE) && fld.isENPTUIAutoEnterEnabled()) ||
						(matchAUTOENTER.equals(MATCH_AUTOENTER_FALSE) && !fld.isENPTUIAutoEnterEnabled() )){
					// This switch runs only for fields that passed the auto-enter filter. "either"
					// accepts every field, "true" accepts only auto-enter fields, and "false"
					// accepts only fields without auto-enter. The multiple-choice types pass true
					// so handleChoiceSelection reads one selection entry per choice. Unknown type
					// codes fall to default and produce nothing.
					switch (fld.getENPTUISelectionFieldType()) {

					case ENPTUI_SELECTION_TYPE_MENUBAR:
						if (matchMENUBAR)
							handleChoiceSelection(fld, region, false);
						break;

					case ENPTUI_SELECTION_TYPE_PUSHBUTTON:
					case ENPTUI_SELECTION_TYPE_PUSHBUTTONINPULLDOWN:
						if (matchPSHBUTTON)
							handleChoiceSelection(fld, region, false);
						break;

					case ENPTUI_SELECTION_TYPE_SINGLECHOICEFIELD:
					case ENPTUI_SELECTION_TYPE_SINGLECHOICELIST:
					case ENPTUI_SELECTION_TYPE_SINGLECHOICEINPULLDOWN:
						if (matchSNGCHCFLD)
							handleChoiceSelection(fld, region, false);
						break;

					case ENPTUI_SELECTION_TYPE_MULTICHOICEFIELD:
					case ENPTUI_SELECTION_TYPE_MULTICHOICELIST:
					case ENPTUI_SELECTION_TYPE_MULTICHOICEINPULLDOWN:
						if (matchMLTCHCFLD)
							handleChoiceSelection(fld, region, true);
						break;

					default:
					}
					} // end if	  

				}
			}
		} else {
			if (Ras.anyTracing)	Ras.trace(1048576L, "com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", "useENPTUIFields", "Null input field attribute vector.");
		}
		if (Ras.anyTracing)
			Ras.traceExit("com.ibm.hats.transform.components.EnptuiSelectionFieldComponent",
				"useENPTUIFields", "Returning "+(ceList == null ? "(null)" : new Integer(ceList.getElementCount()).toString())+" field elements");
	}

    /**
	 * Debug Method #3
	 * @param fld
	 * @return String debug information
	 */
	public static String getInputFieldAttributeDetails(ECLInputFieldAttribute fld) {
		// Builds a multi-line trace report for one field. It is static, so it has no screen width
		// and assumes 80 columns for every row and column it prints.
		StringBuffer buf = new StringBuffer(10000);

		boolean bMultiple=false;

		if (!fld.isENPTUIField()) {
			buf.append("==ENPTUI===> This input field is not an ENPTUI field.\n");
		} else if (fld.isENPTUIScrollBarField()) {
			buf.append("==ENPTUI===> This is an ENPTUI Scroll Bar Field.\n");
		} else if (fld.isENPTUISelectionField()) {
			switch(fld.getENPTUISelectionFieldType()) {
			case ENPTUI_SELECTION_TYPE_MENUBAR:
				buf.append("==ENPTUI===> This is a Menu Bar.\n");
				buf.append("MenuSepStart = "+fld.getENPTUIMenuSeparatorStartCol()+"\n");
				buf.append("MenuSepEnd   = "+fld.getENPTUIMenuSeparatorEndCol()+"\n");
				break;
			case ENPTUI_SELECTION_TYPE_SINGLECHOICEFIELD:
				buf.append("==ENPTUI===> This is a Single Choice Selection Field.\n");
				break;
			case ENPTUI_SELECTION_TYPE_MULTICHOICEFIELD:
				buf.append("==ENPTUI===> This is a Multiple Choice Selection Field.\n");
				bMultiple= true;
				break;
			case ENPTUI_SELECTION_TYPE_SINGLECHOICELIST:
				buf.append("==ENPTUI===> This is a Single Choice Selection List.\n");
				break;
			case ENPTUI_SELECTION_TYPE_MULTICHOICELIST:
				buf.append("==ENPTUI===> This is a Multiple Choice Selection List.\n");
				bMultiple= true;
				break;
			case ENPTUI_SELECTION_TYPE_SINGLECHOICEINPULLDOWN:
				buf.append("==ENPTUI===> This is a Single Choice Selection Field/List in Pull Down.\n");
				break;
			case ENPTUI_SELECTION_TYPE_MULTICHOICEINPULLDOWN:
				buf.append("==ENPTUI===> This is a Multiple Choice Selection Field/List in Pull Down.\n");
				bMultiple= true;
				break;
			case ENPTUI_SELECTION_TYPE_PUSHBUTTON:
				buf.append("==ENPTUI===> This is PushButtons.\n");
				break;
			case ENPTUI_SELECTION_TYPE_PUSHBUTTONINPULLDOWN:
				buf.append("==ENPTUI===> This is PushButtons in Pull Down.\n");
				break;
			default:
			}
			// Positions are shifted by one in the same way handleChoiceSelection shifts its choice
			// positions, so both report the same numbers.
			int startpos = fld.getStartPos()+1;
			int endpos = fld.getEndPos()+1;

			buf.append("StartPos  = "+startpos+", row="+HostScreenFunctions.convertPosToRow(startpos,80)+", col="+HostScreenFunctions.convertPosToCol(startpos,80)+"\n");
			buf.append("EndPos    = "+endpos+", row="+HostScreenFunctions.convertPosToRow(endpos,80)+", col="+HostScreenFunctions.convertPosToCol(endpos,80)+"\n");
			buf.append("TextSize  = "+fld.getENPTUITextSize()+"\n");
			buf.append("Rows      = "+fld.getENPTUIRow()+"\n");
			buf.append("Columns   = "+fld.getENPTUICol()+"\n");

			buf.append("Choice Indicator Exist   = "+fld.isENPTUIChoiceIndicatorExist()+"\n");
			buf.append("Scroll Bar attached      = "+fld.isENPTUIScrollBarAttached()+"\n");
			buf.append("Auto Enter enabled       = "+fld.isENPTUIAutoEnterEnabled()+"\n");

			Vector ct = fld.getENPTUIChoiceTexts();
			Vector cz = fld.getENPTUIChoiceTextSizes();
			Vector cp = fld.getENPTUIChoiceTextPositions();
			Vector cs = fld.getENPTUIChoiceState();
			Vector cc = fld.getENPTUIChoiceCursorable();
			short[] sel = new short[256];
			sel = fld.getENPTUISelections();
			if (!bMultiple) {
				// Single-choice fields hold the chosen index in the first two entries, read high
				// byte first. For example, sel[0]=0 and sel[1]=0x21 give 0x21-0x1f = 2, so choice
				// index 1 is reported as selected.
				int select = (sel[0] * 0x100 + sel[1]);
				select = select-0x1f;
				for (int j=0;j<ct.size();j++) {
					String text = (String) ct.elementAt(j);
					boolean bSelected = (j==(select-1));
					int selectionPos = ((Integer)cp.elementAt(j)).intValue() + 1;

					buf.append("Choice "+j+" is '"+text+"' "+" @ "+selectionPos+", row = "+HostScreenFunctions.convertPosToRow(selectionPos,80)+", col = "+HostScreenFunctions.convertPosToCol(selectionPos,80)+", selected = "+bSelected+", enabled = "+((Boolean)cs.elementAt(j))+", cursorable = "+((Boolean)cc.elementAt(j))+"\n");
				}
			} else {
				for (int j=0;j<ct.size();j++) {
					String text = (String) ct.elementAt(j);
					// Multiple-choice fields keep one entry per choice, and a choice counts as
					// selected only when its entry equals 241.
					boolean bSelected = (sel[j] == (short) 241);

					int selectionPos = ((Integer)cp.elementAt(j)).intValue() + 1;
					buf.append("Choice "+j+" is '"+text+"' "+" @ "+selectionPos+", row = "+HostScreenFunctions.convertPosToRow(selectionPos,80)+", col = "+HostScreenFunctions.convertPosToCol(selectionPos,80)+", selected = "+bSelected+", textsize = "+cz.elementAt(j)+", enabled = "+((Boolean)cs.elementAt(j))+", cursorable = "+((Boolean)cc.elementAt(j))+"\n");
				}
			}
		} else {
			buf.append("==ENPTUI===> This is ENPTUI Inactive Field\n");
		}
		return buf.toString();

	}

	public static boolean isMultiSelectFieldType(ECLInputFieldAttribute fld) {
		// Delegates to the int overload using the field's own type code.
		return isMultiSelectFieldType(fld.getENPTUISelectionFieldType());
	}
	/**
	 * 
	 * @param selectionFieldType
	 * @return boolean 
	 */
	public static boolean isMultiSelectFieldType(int selectionFieldType) {
		// Only the three multiple-choice codes return true. Menu bars, push buttons, single-choice
		// types and unknown codes return false.
		boolean ret=false;
				switch(selectionFieldType) {
			case ENPTUI_SELECTION_TYPE_MULTICHOICEFIELD:
			case ENPTUI_SELECTION_TYPE_MULTICHOICELIST:
			case ENPTUI_SELECTION_TYPE_MULTICHOICEINPULLDOWN:
				ret = true;
				break;
			default:
		}
		return ret;
	}
	
	/**
	 * 
	 * @param seltype
	 * @return String describing the field
	 */
	protected String getSelectionFieldTypeString(int seltype) {
		// Used only in trace text. Unknown codes still produce a message that includes the numeric
		// code.
		String retStr = null;
		switch(seltype) {
		case ENPTUI_SELECTION_TYPE_MENUBAR:
			retStr= "Menu Bar";
			break;
		case ENPTUI_SELECTION_TYPE_SINGLECHOICEFIELD:
			retStr= "Single Choice Selection Field";
			break;
		case ENPTUI_SELECTION_TYPE_MULTICHOICEFIELD:
			retStr= "Multiple Choice Selection Field";
			break;
		case ENPTUI_SELECTION_TYPE_SINGLECHOICELIST:
			retStr= "Single Choice Selection List";
			break;
		case ENPTUI_SELECTION_TYPE_MULTICHOICELIST:
			retStr= "Multiple Choice Selection List";
			break;
		case ENPTUI_SELECTION_TYPE_SINGLECHOICEINPULLDOWN:
			retStr= "Single Choice Selection Field/List in Pull Down";
			break;
		case ENPTUI_SELECTION_TYPE_MULTICHOICEINPULLDOWN:
			retStr= "Multiple Choice Selection Field/List in Pull Down";
			break;
		case ENPTUI_SELECTION_TYPE_PUSHBUTTON:
			retStr= "PushButton(s)";
			break;
		case ENPTUI_SELECTION_TYPE_PUSHBUTTONINPULLDOWN:
			retStr= "PushButton(s) in Pull Down";
			break;
		default:
			retStr="Unknown or unhandled ENPTUI selection field type: "+seltype;
			break;
		}
		return retStr;
	}

	/**
	 * Add a component element to the list of elements to be returned by this component.
	 * 
	 * @param element
	 *            the element to add.
	 */
	protected void addToElementList(ComponentElement element) {
		// Creates the list on first use, so ceList stays null until at least one non-empty
		// selection element exists.
		if (ceList == null) {
			ceList = new ComponentElementList();
		}
		ceList.addElement(element);
	}
	
	/**
	 * 
	 * @param fld
	 * @param region
	 * @param isMultiSelect
	 */
	protected void handleChoiceSelection(ECLInputFieldAttribute fld, BlockScreenRegion region, boolean isMultiSelect) {
		// The five choice vectors are parallel and indexed by choice number. ct sets the loop
		// length, so the other four must have at least as many entries.
		if (Ras.anyTracing)
			Ras.traceEntry(CLASS_NAME, "handleChoiceSelection", getSelectionFieldTypeString(fld.getENPTUISelectionFieldType()));
		
		Vector ct = fld.getENPTUIChoiceTexts();
		Vector cz = fld.getENPTUIChoiceTextSizes();
		Vector cp = fld.getENPTUIChoiceTextPositions();
		Vector cs = fld.getENPTUIChoiceState();
		Vector cc = fld.getENPTUIChoiceCursorable();
		short[] sel = new short[256];
		sel = fld.getENPTUISelections();
		
		// True when the choices have choice indicators.
		boolean includesIndicator = fld.isENPTUIChoiceIndicatorExist();
		
		// One selection element is built per field, and choices are added to it only when they
		// fall inside the region.
		EnptuiSelectionComponentElement esce = new EnptuiSelectionComponentElement(fld);
		esce.setScreenColumns(hostScreen.getSizeCols());
		
		int singleSelection=0;
		boolean isSelected=false;
		if (!isMultiSelect) {
			// Decodes the chosen index as in getInputFieldAttributeDetails. For example, entries 0
			// and 0x20 give 1, so choice 0 is selected.
			singleSelection = (sel[0] * 0x100 + sel[1]);
			singleSelection = singleSelection - 0x1f;
		}  
		for (int j=0;j<ct.size();j++) {
			if (isMultiSelect) {
				isSelected = (sel[j] == (short) 241); // 0xf1
			} else {
				isSelected = (j==(singleSelection-1));
			}
			String selectionText = (String) ct.elementAt(j);
			// Choice positions from the field are shifted by one before being converted to row and
			// column and compared with the region.
			int selectionPos = ((Integer)cp.elementAt(j)).intValue() + 1;
			int selectionRow = convertPosToRow(selectionPos);
			int selectionCol = convertPosToCol(selectionPos);
			
			// Choices outside the block region are dropped one by one, so a field that straddles
			// the region edge produces a partial selection element.
			if (!region.isInRegion(selectionRow, selectionCol)) {
				if (Ras.anyTracing)
					Ras.trace(1048576L, 
						"com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", 
						"handleChoiceSelection", 
						" ENPTUI Choice #"+j+" @ "+selectionPos+" skipped; not in region."
					);
				// If row, col of the found position is not in the block screen
				// region.  Then skip it.
				continue;
			}


			boolean isEnabled = ((Boolean)cs.elementAt(j)).booleanValue();
			boolean isCursorable = ((Boolean)cc.elementAt(j)).booleanValue();		
			int choiceTextSize = ((Integer)cz.elementAt(j)).intValue();
			String oldTxt = selectionText;
			
			// Replace x0e ("shift out") and x0f ("shift in") characters with
			// blanks/spaces ' ', since they do not display visually on host
			// screen.
			selectionText = selectionText.replace((char)0x0e,  ' ');
			// The replacement happens before the placeholder test, so a text made only of these
			// characters counts as blank.
			selectionText = selectionText.replace((char)0x0f,  ' ');

			boolean isPlaceholder = false;
			boolean isTrimmed = true;
			// A blank text becomes a placeholder only when the choice is not cursorable. A blank
			// cursorable choice keeps its spaces and stays a real choice.
			if (selectionText == null || selectionText.equals("") || (selectionText.trim().equals("") && !isCursorable)) {
				// The selection text is non-existing 
				selectionText = "";
				isPlaceholder = true;
			} else {
				// The choice text may end with a 0x00 terminator; cut it off there.
				int ioc = selectionText.indexOf(0);
				// Example: "Save\0\0" gives ioc 4 and the text "Save". A leading zero char empties
				// the text and makes it a placeholder. With no zero char, isTrimmed is false.
				switch(ioc) {
				case -1:
					isTrimmed = false;
					break;
				case 0:
					selectionText = "";
					isPlaceholder = true;
					break;
				default:
					selectionText = selectionText.substring(0,ioc);
					break;
				}
				if (isTrimmed) {
					if (Ras.anyTracing)
						Ras.trace(1048576L, 
							"com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", 
							"handleChoiceSelection", 
							"Trimmed; IOC= "+ioc+", oldTxt =<"+oldTxt+">, new Txt=<"+selectionText+">"
						);
				}
			}
				
			if (Ras.anyTracing)
				Ras.trace(524288L, 
					"com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", 
					"handleChoiceSelection", 
					" => ENPTUI Choice #"+j+" ("+selectionText+") @ "+selectionPos+", "+
					"size= "+ choiceTextSize+
					", sel= "+isSelected+", "+
					"enable= "+isEnabled+", "+
					"cursor= "+isCursorable+", "+
					"phold= "+isPlaceholder+", "+ 
					"trim= "+isTrimmed
				);
			
			// FIND Host Screen Data Field Position
			int efBegPos = selectionPos;
			// Fallback extent used for placeholders and when no data field is found. It spans two
			// positions, so efLength becomes 2.
			int efEndPos = selectionPos + 1;
			
			// Search for the Host Screen Data Field position.
			int searchForPos = selectionPos;
			if (!isPlaceholder) {
			
				// fieldLookup returns the index of the field containing the position, or -1.
				int foundFieldNumber = fieldLookup(searchForPos);
				HostScreenField hsf = (HostScreenField) hostScreen.getFieldList().getField(foundFieldNumber);
				if (Ras.anyTracing)
					Ras.trace(1048576L, 
						"com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", 
						"handleChoiceSelection", 
						" --> Found host screen data field #"+foundFieldNumber+": "+hsf.logString()
					);
				// The data field's start and end become the choice's extent, replacing the
				// two-position fallback.
				if (foundFieldNumber != -1) {
					efBegPos = hsf.GetStart();
					efEndPos = hsf.GetEnd();
					// For an enabled choice the start moves back to the previous field, which
					// holds the indicator. For example, if field 5 is found, field 4's start is
					// used. A disabled choice reads the found field itself, so its start does not
					// change.
					if (includesIndicator) {
						// Use the previous field to define the region for the choice.  The previous
						// field is the selection indicator field.
						HostScreenField hsfNextField = (HostScreenField) hostScreen.getFieldList().getField(isEnabled ? foundFieldNumber-1: foundFieldNumber);
						efBegPos = hsfNextField.GetStart();
					}
				}
			}
			
			// Both ends are inclusive, so positions 100 to 110 give a length of 11.
			int efLength = efEndPos - efBegPos + 1;
			BlockScreenRegion block = new BlockScreenRegion(
					convertPosToRow(efBegPos),
					convertPosToCol(efBegPos),
					convertPosToRow(efEndPos),
					convertPosToCol(efEndPos)
				);
			if (Ras.anyTracing)
				Ras.trace(1048576L, 
					"com.ibm.hats.transform.components.EnptuiSelectionFieldComponent", 
					"handleChoiceSelection", 
					"  -> Creating Choice Element from "+efBegPos+" r"+convertPosToRow(efBegPos)+" c"+convertPosToCol(efBegPos)+" to "+
					efEndPos+" r"+convertPosToRow(efEndPos)+" c"+convertPosToCol(efEndPos)+" "+block+" indicator("+includesIndicator+")"
				);

			// The element keeps the shifted choice position as its start, not efBegPos, and keeps
			// the region block for layout.
			EnptuiChoiceComponentElement ecce = new EnptuiChoiceComponentElement(esce, selectionText, searchForPos,
					efLength, block,
					isSelected,
					isEnabled,
					isCursorable,
					isPlaceholder
				);
			// For auto-enter fields, selecting a choice sends a key action named after its start
			// position, for example "enptuiselect-245" for a choice starting at 245.
			if (fld.isENPTUIAutoEnterEnabled()) {
				List actions = new ArrayList(3);
				// The action name is "enptuiselect-" followed by 
				//   the start position of the choice.
				actions.add( new SendKeyAction("enptuiselect-"+ecce.getStartPos(), ecce.getStartPos()));	
				ecce.setOnSelectActions(actions);
			}
			
			
			esce.addElement(ecce);
		} // end for
		// A field whose choices all fall outside the region adds nothing to ceList.
		if (esce.getElementCount() > 0) {
			addToElementList(esce);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASS_NAME, "handleChoiceSelection", "Returning " + esce.getElementCount() + " choice elements");
	}

	/**
	 * Linear scan of HostScreen.fieldlist, where each row holds a start and a length. A field
	 * covers start up to start+length-1, and the first match wins. For example, start 10 and
	 * length 5 match spots 10 to 14 but not 15. Spots below 1 or beyond the screen size return -1.
	 */
	public int fieldLookup(int spot) {
		int ret = -1;

		if((spot < 1) || (spot > ((HostScreen) hostScreen).getSize()))
			return ret;

		int i = 0;
		int tempstart, tempend;
		int[][] fieldlist = ((HostScreen) hostScreen).fieldlist;

		while (i < fieldlist.length) {
			tempstart = fieldlist[i][0];
			tempend = tempstart + fieldlist[i][1];

			if(tempend > spot && tempstart <= spot) {
				ret = i;
				break;
			}
			i++;
		}

		return ret;
	}
	
	//
	// Custom properties
	//
	public int getPropertyPageCount() {
	        // All custom properties are shown on a single page, so iPageNumber is not used by
	        // getCustomProperties.
	        return 1;
	 }
	
	/**
	 * Builds the settings page in display order: a bold type heading, four type checkboxes, a
	 * separator, an attribute heading, and the auto-enter choice. The keys match those read by
	 * recognize.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {
		
		Vector v = new Vector();
		String PROPERTY_USE_DEFAULT = "enptuiComponentUseDefault";
		String LABEL_SELECTION_TYPE = "fieldTypeSelectionLabel";
		String LABEL_SELECTION_TYPE_INSTR = "fieldTypeSelectionInstructions";
		
		HCustomProperty hcp =
				HCustomProperty.new_Label(bundle.getString("ENPTUI_SELECTION_FIELD_TYPE_RECOGNITION"));
			hcp.setName(LABEL_SELECTION_TYPE);
			hcp.setBold(true);
		v.add(hcp);
	
		v.add(HCustomProperty.new_Boolean(PROPERTY_MATCH_PSHBUTTON, bundle.getString("ENPTUI_PUSH_BUTTONS"),
				false, null, "com.ibm.hats.doc.hats2859"));

		v.add(HCustomProperty.new_Boolean(PROPERTY_MATCH_SNGCHCFLD, bundle.getString("ENPTUI_SINGLE_CHOICE_FIELDS"),
				false, null, "com.ibm.hats.doc.hats2860"));

		v.add(HCustomProperty.new_Boolean(PROPERTY_MATCH_MLTCHCFLD, bundle.getString("ENPTUI_MULTIPLE_CHOICE_FIELDS"),
				false, null, "com.ibm.hats.doc.hats2861"));

		v.add(HCustomProperty.new_Boolean(PROPERTY_MATCH_MENUBAR, bundle.getString("ENPTUI_MENU_BARS"),
				false, null, "com.ibm.hats.doc.hats2862"));
		
		v.add(HCustomProperty.new_Separator(PROPERTY_USE_DEFAULT));
		
		hcp =
			HCustomProperty.new_Label(bundle.getString("ENPTUI_SELECTION_FIELD_ATTRIBUTE_RECOGNITION"));
		hcp.setName(LABEL_SELECTION_TYPE);
		hcp.setBold(true);
		v.add(hcp);

		 // The three shown labels map in order to the values true, false and either, which
		 // useENPTUIFields compares against. The initial value comes from defaults.
		 v.add(new HCustomProperty (PROPERTY_MATCH_AUTOENTER, 4,  bundle.getString("ENPTUI_RECOGNIZE_FIELDS_HAVING_AUTOENTER"), true,
					new String[]{bundle.getString("ENPTUI_ENABLED"),
							bundle.getString("ENPTUI_DISABLED"),
							bundle.getString("ENPTUI_ENABLED_OR_DISABLED")
					}, new String[]{
							MATCH_AUTOENTER_TRUE,
							MATCH_AUTOENTER_FALSE,
							MATCH_AUTOENTER_EITHER }, 
							defaults.getProperty(PROPERTY_MATCH_AUTOENTER), null, "com.ibm.hats.doc.hats2863"));
			
		
		return v;
	}
	
	public Properties getDefaultValues(int iPageNumber) {
		// Returns a clone so callers can change their copy without altering the shared static
		// defaults.
		return (Properties)(defaults.clone());
	}
	
	/**
	 * Shared by all instances. It is filled once in the static block below and read by the
	 * matchAUTOENTER initializer, by recognize and by getCustomProperties.
	 */
	public static Properties defaults = null;
	
	static {
		defaults = new Properties();
			defaults.put(PROPERTY_MATCH_SNGCHCFLD, "true");
			defaults.put(PROPERTY_MATCH_MLTCHCFLD, "true");
			defaults.put(PROPERTY_MATCH_PSHBUTTON, "true");
			defaults.put(PROPERTY_MATCH_MENUBAR, "true");
			// Auto-enter defaults to either, so by default fields are matched whether or not
			// auto-enter is enabled.
			defaults.put(PROPERTY_MATCH_AUTOENTER, MATCH_AUTOENTER_EITHER);
	}
	


	/**
	 * sets the parent for Custom Properties
	 * @param properties Vector of properties
	 * @param parentKey key to set parent on
	 * @param childrenKeys keys of children to add parent key to
	 */
	private static void setParent(Vector properties, String parentKey, String[] childrenKeys) {
		// Sets parentKey on each property whose name appears in childrenKeys. Properties with
		// other names, and names with no matching property, are left untouched.
		Vector v = new Vector();
		for ( int i = 0; i < childrenKeys.length ; i++ )
			v.add (childrenKeys[i]);
		
		HCustomProperty c;
		Enumeration e = properties.elements();
		while (e.hasMoreElements()) {
			c = (HCustomProperty) e.nextElement();
			if (v.contains(c.getName()))
				c.setParent(parentKey);
		}
	}

	/**
	 * A null context counts as not being in a screen combination, so recognition is allowed. Only
	 * screen combinations disable this component.
	 */
	public boolean isAllowed(ContextAttributes contextAttributes) {
		boolean isInScreenCombination = false;
		if (contextAttributes != null) {
			isInScreenCombination = contextAttributes.isInScreenCombination();
		}
		return !isInScreenCombination;
	}
	
   public boolean isPropertyAllowed(String name,ContextAttributes contextAttributes) {
		// Each property follows the component-level rule, whatever its name.
		return isAllowed(contextAttributes);
	}

}
