/*
 * Builds SWT dropdown (Combo) controls for subfile rows and lists this widget's configurable
 * properties. createActionInputControl turns a field element into an input element that submits
 * with the enter key. It attaches a copy of every action in dataActionList, or in actionList when
 * that is null, as a list item that targets this input. It then has the element factory build the
 * Combo and preselects the item that matches the field text. It also raises the shared
 * tableItemHeight and may write "dir" into the settings. getCustomProperties returns the ordered
 * property descriptors with their parent/child enablement links.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.SpreadsheetCommon;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;

import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Represents a <code>SwtDropdownWidget</code>. A subfile dropdown is a set of dropdowns.
 */
public class SwtSubfileDropdownWidget extends AbstractSwtSubfileWidget{

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	/**
	 * Used as the source class name when getCustomProperties logs its entry and exit.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.rcp.transform.widgets.SwtSubfileDropdownWidget"; //$NON-NLS-1$

	/**
	 * SwtSubfileDropdownWidget constructor
	 * 
	 * @param componentElements The subfile dropdown list
	 * @param inSettings extra settings
	 */
	public SwtSubfileDropdownWidget(ComponentElement[] componentElements, Properties inSettings) {
		// The element array and settings go to the superclass unchanged; this class declares no
		// instance state of its own.
		super(componentElements, inSettings);
	}

	
	/**
	 * Returns a Combo for one subfile field: builds an enter-key input element, wraps copied
	 * action items around it, creates the dropdown and preselects the matching item.
	 */
	protected Control createActionInputControl(Composite parent, FieldComponentElement fce) {
		
		Control newControl = null;
		
		//Create an enter action only InputComponentElement 
		InputComponentElement ice = new InputComponentElement(fce.getText(), fce.getStartPos(), fce.getLength());
		// The input element copies the field's position, length, type flags, region, attributes
		// and screen id, so a submitted selection is written back into the same host field.
		ice.set3270(fce.is3270());
		ice.set5250(fce.is5250());
		// With the action key fixed to "[enter]", choosing an item submits the screen the way the
		// enter key does.
		ice.setActionKey("[enter]");
		ice.setConsumedRegion(fce.getConsumedRegion());
		ice.setExtendedAttributes(fce.getExtendedAttributes());
		ice.setHidden(fce.isHidden());
		ice.setProtected(fce.isProtected());
		ice.setScreenId(fce.getScreenId());

		
		//Adding the target input component element to the ListItemComponentElement
		ComponentElementList myCompEl = new ComponentElementList();
		ComponentElementList cel = (dataActionList == null ? actionList : dataActionList);
		ListIterator i = cel.getIterator();
		while (i.hasNext()) {
			ListItemComponentElement lice = (ListItemComponentElement) i.next();
			// Each action is copied before it is given a target and region, so the shared action
			// list itself is not modified.
			ListItemComponentElement myLice = new ListItemComponentElement(lice.getItem(), lice.getDescription(), lice.getFullCaption());
			//Bidirectional codepages
			if((codepage == 424) || (codepage == 420) || (codepage == 803)){
				isBIDI = true;
				// containsKey means an existing "dir" setting is kept; otherwise the first
				// right-to-left action sets it to "1" and later items leave it alone.
				if(null != lice && lice.isBidiSubFileRtlAction() && !getSettings().containsKey("dir")){
						getSettings().put("dir", "1");
				}
			}
			// Every copied item targets the same input element, so any selection fills the one
			// field.
			myLice.setTarget(ice);
			myLice.setConsumedRegion(fce.getConsumedRegion());
			myCompEl.addElement(myLice);
		}

			SelectionComponentElement sel = new SelectionComponentElement(ice, myCompEl);
			// captionType and autoSubmit come from inherited state and decide how item text is
			// shown and whether a selection submits at once.
			newControl = (Combo) elementFactory.createDropdown(parent, sel, ice, captionType, autoSubmit);
			String[] ditems = ((Combo) newControl).getItems();

			String fceText = null;
			//Select the default element of the dropdown if text is not blank.
			if(fce.getText() != null)
				fceText = fce.getText().trim();
			else
				fceText = "";

			// A null or blank field text skips preselection, so the Combo keeps whatever selection
			// the factory gave it.
			if (fceText.length() > 0) {
				for (int j = 0; j < ditems.length; j++) {
					// Reads the data stored on the Combo under the item's index as a string, for
					// example key "2" for the third item; indexes without a
					// ListItemComponentElement are skipped.
					Object myData = newControl.getData(Integer.toString(j));
					if (myData instanceof ListItemComponentElement) {
						//select the LICE if the text is the same as the field text
						ListItemComponentElement myLice = (ListItemComponentElement) myData;
						// Both sides are trimmed, so field text "  1 " matches item "1"; if
						// several items match, the last match stays selected because select is
						// called for each one.
						if(fceText.equals(myLice.getItem().trim()))
							((Combo) newControl).select(j);
					}
				}
			}

		// tableItemHeight keeps the largest preferred height seen so far; computeSize(-1, -1) asks
		// for the default size, so a 24-pixel Combo raises a current 20 to 24.
		tableItemHeight = Math.max(((Combo) newControl).computeSize(-1, -1).y, tableItemHeight);

		return newControl;
	}

	
	/**
	 * Builds the property descriptors in display order; parent links and enablement values tie
	 * each option to the control that turns it on.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		if (ContextAttributes.anyLogging){
			// Any exception from the logger lookup or the call is ignored, so a logging problem
			// cannot stop the property list from being built.
			try {((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties", new Object[] {new Integer(iPageNumber), properties, bundle});} catch(Exception e) {}
		}

		Vector v = new Vector();
		
		// Caption type offers three labelled choices stored as TOKEN, DESCRIPTION or BOTH, with
		// BOTH as the default.
		v.add(new HCustomProperty("subfileCaptionType", 4, bundle.getString("CAPTION_TYPE"), true, 
				(new String[] {bundle.getString("CAPTION_SHOW_LEADING_TOKEN"), bundle.getString("CAPTION_SHOW_DESCRIPTION"), bundle.getString("CAPTION_SHOW_BOTH")}), 
				(new String[] {"TOKEN", "DESCRIPTION", "BOTH"}), "BOTH", null,"com.ibm.hats.doc.hats1133"));
		
		HCustomProperty c = HCustomProperty.new_Boolean("subfileShowActions", bundle.getString("SUBFILE_SHOW_ACTIONS"), false, null, "com.ibm.hats.doc.hats2884");
		c.setParent("subfileCaptionType");
		// Show-actions is enabled only while the caption type is TOKEN or BOTH, the two choices
		// that include the leading token.
		c.setChildEnablementValues(new String[] {"TOKEN", "BOTH"});
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());
		
		// Auto-submit defaults to the string "true".
		v.add(new HCustomProperty("subfileAutoSubmit", 14, bundle.getString("AUTO_SUBMIT_ON_SELECT"), true,
				null, null, "true", null, "com.ibm.hats.doc.hats2780"));

		c = HCustomProperty.new_Boolean("subfileShowSubmitButton", bundle.getString("SHOW_SUBMIT_BUTTON"), false, null, "com.ibm.hats.doc.hats1131");
		c.setParent("subfileAutoSubmit");
		// The submit-button option stays under auto-submit for enablement but is drawn without
		// indentation.
		c.setIndentUnderParent(false);
		v.add(c);
		
		// The caption choices come from the bundle's Submit and Go strings, with Submit as the
		// default; the option is enabled through the show-submit-button property.
		c = HCustomProperty.new_String("subfileSubmitButtonCaption", bundle.getString("SUBMIT_BUTTON_CAPTION"), false, new String[] {bundle.getString("SUBMIT_BUTTON"), bundle.getString("GO_BUTTON")}, bundle.getString("SUBMIT_BUTTON"), null, "com.ibm.hats.doc.hats1132");
		c.setParent("subfileShowSubmitButton");
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());
		
		
		HCustomProperty multiRowHCP = HCustomProperty.new_Label(bundle.getString("SUBFILE_ROWS_PER_RECORD"));
		// The label is given the name "multiRow" so the alternating-colors option can use it as a
		// parent, which in turn is the parent of rows-per-record.
		multiRowHCP.setName("multiRow");
		v.add(multiRowHCP);
		
		HCustomProperty hp = HCustomProperty.new_Boolean("showAlternatingRowColors", bundle.getString("SHOW_ALTERNATE_ROW_COLORS"), false, null, null);
		hp.setParent(multiRowHCP.getName());
		v.add(hp);
		
		// Rows per record must be a positive integer and defaults to 1.
		c = HCustomProperty.new_IntGreaterZero("subfileNumberOfRowsPerRecord", bundle.getString("SUBFILE_NUMBER_OF_ROWS_PER_RECORD"), false, 1, null, "com.ibm.hats.doc.hats2855");
		c.setParent(hp.getName()); 
		v.add(c); 
		
		v.add(HCustomProperty.new_String("highlightedRows", bundle.getString("HIGHLIGHTED_ROW"), false, null, "", null, "com.ibm.hats.doc.hats1390"));
		v.add(HCustomProperty.new_String("highlightedColumns", bundle.getString("HIGHLIGHTED_COLUMN"), false, null, "", null, "com.ibm.hats.doc.hats1392"));

		v.add(HCustomProperty.new_Boolean("showGridLines", bundle.getString("SHOW_GRID_LINES"), true, null, null));		
		
		v.add(HCustomProperty.new_Separator());
		
		//------- Use a radio button group to set how the column header string will be established.

		v.add(HCustomProperty.new_Enumeration("columnHeaderSource", bundle.getString("COLUMN_HEADER_SOURCE"), false, 
				new String[] { bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM") }, 
				new String[] { "COMPONENT", "VALUE" }, "COMPONENT", null, null));
		
		
		// Custom column headers, enabled when the header source is VALUE
		HCustomProperty hcp = HCustomProperty.new_String("columnHeaders", bundle.getString("COLUMN_HEADERS"), false,  null, "", null, null);
		hcp.setParent("columnHeaderSource");
		// Custom column headers are enabled only when the header source is set to VALUE.
		hcp.setChildEnablementValues(new String[] {"VALUE"});
		v.add(hcp);
		
		v.add(HCustomProperty.new_Boolean("useClassicHeaderStyle", 
				bundle.getString("SUBFILE_USE_CLASSIC_HEADER_STYLE"), false, null, null));
		v.add(HCustomProperty.new_Boolean("trimHeaders", bundle.getString("TRIM_HEADERS"), false, null, "com.ibm.hats.doc.hats1391"));
		
		v.add(HCustomProperty.new_Separator());
		
		//------- Display the rest of the property dialog settings.
		
		c = HCustomProperty.new_Boolean("preserveColors", bundle.getString("ENABLE_FOREGROUND_COLORS"), true, null, "com.ibm.hats.doc.hats1361");
		v.add(c);
		v.add(HCustomProperty.new_Boolean("mapExtendedAttributes", bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null, "com.ibm.hats.doc.hats1370"));
			
		v.add(HCustomProperty.new_Separator());
		
		c = HCustomProperty.new_Boolean("stripUnderlinesOnInputs", bundle.getString("STRIP_UNDERLINES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2798"); 
		v.add(c);
		c = HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle.getString("TRIM_SPACES_ON_INPUT4"), false, null, "com.ibm.hats.doc.hats2801");
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());
		
		// The shared spreadsheet options are appended into this same vector, between separators,
		// using the widget defaults.
		SpreadsheetCommon.drawStudioPropertiesForRCP (bundle, v, defaults);
		
		v.add(HCustomProperty.new_Separator());
		
		v.add(HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false, null, "com.ibm.hats.doc.hats4744"));
		// The font property defaults to the "font" entry in defaults and is enabled through
		// overrideFont.
		c = new HCustomProperty("font", 20, bundle.getString("FONT_LABEL"), false, null,
				 null, defaults.getProperty("font"), null, "com.ibm.hats.doc.hats4745");
		c.setParent("overrideFont");
		v.add(c);
		
		v.add(HCustomProperty.new_Boolean("overrideColor", bundle.getString("OVERRIDE_COLOR"), false, null, "com.ibm.hats.doc.hats4748"));
		// Both color properties take their defaults from the matching defaults entries and depend
		// on overrideColor.
		c = HCustomProperty.new_Color("foregroundColor", bundle.getString("FOREGROUND_COLOR_LABEL"), false, defaults.getProperty("foregroundColor"), null, "com.ibm.hats.doc.hats4749");
		c.setParent("overrideColor");
		v.add(c);
		   
		c = HCustomProperty.new_Color("backgroundColor", bundle.getString("BACKGROUND_COLOR_LABEL"), false, defaults.getProperty("backgroundColor"), null, "com.ibm.hats.doc.hats4750");
		c.setParent("overrideColor");
		v.add(c);
		
		if(ContextAttributes.anyLogging){
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", v);
			} catch(Exception e) {
			}
		}
		// The caller receives the descriptors in the order they were added, which is also their
		// order in the vector.
		return v;
	}

}
