package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This Java bean implements a drop-down-list widget.
 * 
 * Following properties can be set:
 * <ul>
 * <li>Columns Per Row: how many columns to show per row, default value is 1</li>
 * <li>Show Submit Button: whether to show the extra "Submit" button, default value is true</li>
 * <li>Submit Button Caption: the caption on the "Submit" button, default value is taken from the resource bundle</li>
 * <li>Caption type: how to display item captions, value can be "TOKEN" or "DESCRIPTION" or "BOTH", default value is "BOTH"</li>
 * <li>Caption Substitution: a mapping from original string to replace to the string to replace with.</li>
 * </ul>
 * 
 */
public class DropDownListWidget extends Widget {


	static final private String Copyright = "(C) Copyright Acme Widgets 2003.";
	static private final String CLASSNAME = "com.ibm.hats.widget.DropDownListWidget";

	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	private int columnsPerRow = 1;
	
	public static final String PROPERTY_CAPTION_TYPE = "captionType";
	public static final String PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN = "TOKEN";
	public static final String PROPERTY_ENUM_STRING_SHOW_DESCRIPTION = "DESCRIPTION";
	public static final String PROPERTY_ENUM_STRING_SHOW_BOTH = "BOTH";
	private String captionType = PROPERTY_ENUM_STRING_SHOW_BOTH;
	
	private static HatsMsgs msg;
	/**
	 * Message component for runtime messages
	 */
	private static final String MSG_COMPONENT = "runtime";

	public static final String PROPERTY_CAPTION_SUBSTITUTION = "captionSubstitution";
	private Hashtable captionSubstitution = new Hashtable();
	public static final String PROPERTY_DELIMITER = "delimiter";
	
	/**
	 * Returns the caption cut to its leading token or description as captionType requires, with
	 * captionSubstitution applied and blanks trimmed. It reads the instance fields, so the draw
	 * methods must set them first.
	 */
	public String modifyCaption(String original, String delimiter) {
		String modded = new String(original);
		String cap_delim = delimiter;

		if (!captionType.equals(PROPERTY_ENUM_STRING_SHOW_BOTH)) {
			// The whole delimiter string is tried first. Only if it is absent is it split on '|'
			// and each piece tried in order, then "=", then a blank. The first match wins, so the
			// order sets which separator takes priority.
			int split = modded.indexOf(delimiter);
			if ( split < 0 ) {
				// try each of the '|' separated delimiters in turn
				StringTokenizer mt = new StringTokenizer(delimiter, "|");
				while (mt.hasMoreTokens() && split < 0) {
					cap_delim = mt.nextToken();
					split = modded.indexOf(cap_delim);
				}
			}
			if ( split < 0 ) { // other common delimiter
				cap_delim = "=";
				split = modded.indexOf(cap_delim);
			}
			if ( split < 0) { // last case, see if there is a blank
				cap_delim = " ";
				split = modded.indexOf(cap_delim);
			}
			// split > 0, not >= 0, so a caption that starts with the delimiter keeps its full
			// text. For example, with delimiter ".", "1.Display" becomes "1" under TOKEN and
			// "Display" under DESCRIPTION, while ".Display" stays as it is.
			if (split > 0) {
				if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN)) {
					modded = modded.substring(0, split); // cut end of caption
				} else if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_DESCRIPTION)) {
					modded = modded.substring(split+cap_delim.length()); // cut the start of caption
				}
			}
		}
		// Substitution runs after the token/description cut, so keys match the shortened caption.
		// Hashtable key order is unspecified, so overlapping keys may be applied in any order.
		Enumeration cst = captionSubstitution.keys();
		while (cst.hasMoreElements()) {
			String strcst = (String) cst.nextElement();
			int index = modded.indexOf(strcst);
			while (index != -1) {
				String strcstval = (String)captionSubstitution.get(strcst);
				String front = modded.substring(0,index);
				String back = modded.substring(index+strcst.length());
				modded = front+strcstval+back;
				// The search resumes after the inserted value, so a value that contains its own
				// key does not loop forever. For example, key "a" with value "aa" turns "ab" into
				// "aab" and stops.
				index = modded.indexOf(strcst,index+strcstval.length());
			}
		}
		// strip all leading and trailing blanks
		modded = modded.trim();
		return modded;
	}
	
	private String submitButtonCaption = "";
	public static final String PROPERTY_SHOW_SUBMIT_BUTTON = "showSubmitButton";
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption";

	private boolean showSubmitButton = false;
	
	/** 
	 * Writes out the HTML of the widget.
	 * 
	 * @param outputWriter HTM of the widget.
	 * @param hostComponentData data for the widget (a set) to use in generating the HTML.
	 * @param settings properties that set how the table is to be rendered. 
	 *         Supported properties are:
	 *         <ul>
	 *         <li>columnsPerRow</li>
	 *         <li>captionType</li>
	 *         <li>captionSubstitution </li>
	 *         </ul>             
	 * 
	 */	
	public void drawHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "drawHTML", settings);
		}
		// declare some variables
		String actionCheck = new String();
		StringBuffer screen = new StringBuffer();
		String cursorPos = hostComponentData.getCursorPos();
			
		Vector v = hostComponentData.getComponentElements();
		
		// check to see if the 'extractName' property has been defined
		//  and if it is MenuExtract then set flag to true
		boolean isMenuExtract = false;
		
		String focusFieldLength = hostComponentData.getFocusFieldLength();
		// A missing focus field length becomes "0", so the generated JavaScript calls always get a
		// numeric argument.
		if( focusFieldLength == null || focusFieldLength.equals("") ) {
			focusFieldLength = "0";
		}
		
		// load the messages resource
			msg = new HatsMsgs(MSG_COMPONENT, hostComponentData.getLocale());
		
		// read in the property settings
		captionType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_TYPE, PROPERTY_ENUM_STRING_SHOW_BOTH);
		String temp = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_SUBSTITUTION, "");
		captionSubstitution = CommonFunctions.separatedList_StringtoHashtable(temp, ";", "=");
		
		// read the property for how many columns per row to display
		columnsPerRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);

		// check if we should display a "Submit" button, and if so, what its caption should be
		submitButtonCaption = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBMIT_BUTTON_CAPTION, null);
		// A blank or missing caption falls back to the bundle's SUBMIT_BUTTON text. If the bundle
		// lookup fails, the caption keeps what the settings gave.
		showSubmitButton = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_SUBMIT_BUTTON, true);
		if( showSubmitButton ) {
			if( submitButtonCaption == null || submitButtonCaption.equals("")) {
				try {
					ResourceBundle bundle = ResourceBundle.getBundle ("com.ibm.hats.msgs.componentWidget", hostComponentData.getLocale());
					submitButtonCaption = bundle.getString("SUBMIT_BUTTON");
				} catch (Exception e) {
					// ignore any errors
				}
			}
		}
		
		String delimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER, ".", false);
		
		// This flag selects the function command instead of the action input as the option value,
		// and chooses the msb/setValue handlers that send that value as the key.
		if (CommonFunctions.getSettingProperty_String(settings, "extractName", "").toString().equals("com.ibm.hats.component.MenuExtract")) {
			isMenuExtract = true;
		}
		
		int flag = 0;
		// begin writing out the actual HTM
		
		screen.append("<table " + embedDir_Element() + " border=\"0\"><tr><td valign=\"middle\">\n");
		
		// Arabic reshaping applies only when the host code page is "420".
		boolean isArabic = hostComponentData.getsCodePage().equals("420");
		
		int vsize = v.size();
		if( vsize > 0 ) {			
			for (int i=0; i<vsize; i++) {
				ComponentElement eComponentElement = (ComponentElement)v.elementAt(i);
				if (isMenuExtract) 
					actionCheck = eComponentElement.getFunctionCommand();
				else
					actionCheck = eComponentElement.getActionInput();
				
				screen.append("\n");
				// The SELECT tag and its heading option are written only with the first element.
				// The onChange handler is therefore chosen from the first element's action alone.
				// With no elements, no SELECT is written.
				if (i == 0) { // display where the heading is for dropdown list
					if (!isMenuExtract) {
						if (!showSubmitButton) {
							if (actionCheck == null || actionCheck.equals("")) {
								// selectedIndex>0 skips the heading option at index 0, so choosing
								// the heading never sends input.
								screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + columnsPerRow + "\" onChange=\"if(this.selectedIndex>0){msb(" + cursorPos + ",'[enter]','hatsportletid');}\">\n");
							} else
								screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + columnsPerRow + "\" onChange=\"if(this.selectedIndex>0){val=sellistValue(this);setValue(" + cursorPos + "," + focusFieldLength + ",val,'[enter]','hatsportletid');}\">\n");							
						} else {
							if (actionCheck == null || actionCheck.equals("")) {
								screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + columnsPerRow + "\" onChange=\"if(this.selectedIndex>0){setup_PresetAction(" + cursorPos + ",'[enter]');}\">\n");
							} else
								screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + columnsPerRow + "\" onChange=\"if(this.selectedIndex>0){val=sellistValue(this);setupValue(" + cursorPos + "," + focusFieldLength + ",val,'[enter]');}\">\n");
						}
					} else {
						if (!showSubmitButton) {
							if (actionCheck == null || actionCheck.equals("")) {
								screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + columnsPerRow + "\" onChange=\"if(this.selectedIndex>0){val=sellistValue(this);msb(" + cursorPos + ",val,'hatsportletid');}\">\n");
							} else
								screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + columnsPerRow + "\" onChange=\"if(this.selectedIndex>0){val=sellistValue(this);setValue(" + cursorPos + "," + focusFieldLength + ",val,val,'hatsportletid');}\">\n");	
						} else {
							if (actionCheck == null || actionCheck.equals("")) {
								screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + columnsPerRow + "\" onChange=\"if(this.selectedIndex>0){val=sellistValue(this);setup_PresetAction(" + cursorPos + ",val);}\">\n");
							} else
								screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + columnsPerRow + "\" onChange=\"if(this.selectedIndex>0){val=sellistValue(this);setupValue(" + cursorPos + "," + focusFieldLength + ",val,val);}\">\n");	
						}
					}					
					// This heading option has no value attribute, which is what keeps it apart
					// from the real items after it.
					screen.append("<option >" + ((ProductMsgs)msg).get("WIDGET_DROPDOWNLIST_HEADING") + "</option>\n");
				}
				screen.append("\n");
				String captionText = eComponentElement.getCaptionString();
				
				// Arabic support
				if (isArabic) {
					
					boolean dirLTR = !(hostComponentData.getbIsScreenRTL() || hostComponentData.getbRuntimertl());
					captionText = hostComponentData.ArabicDataExchange(captionText, dirLTR, true, true, settings.containsKey("dirText"), settings.containsKey("dir"));
					char[] buffer3 = captionText.toCharArray();
					// Zero-width spaces (U+200B) returned by the Arabic conversion are turned into
					// blanks. This lets the blank fallback in modifyCaption split on them and lets
					// trim remove them.
					for (int n = 0; n < buffer3.length; n++)
						if (buffer3[n] == 0x200B)
							buffer3[n] = ' ';
					captionText = new String(buffer3);
				}
							
				captionText = modifyCaption(captionText, delimiter);
				// escape all HTML chars. For example, "<" should escape to "&lt;"
				captionText = Widget.htmlEscape(captionText);
				
				if (actionCheck == null) {
					actionCheck = "";					
				}
				// need to transform certain chars so they look okay with the Javascript
				actionCheck = Widget.allQuoteEscape(actionCheck);
				
				screen.append("<option  value=\"" + actionCheck + "\">" + captionText + "</option>\n");
			}
			screen.append("</SELECT>\n");
		}
		screen.append("</td>\n");
		screen.append("<td valign=\"middle\">\n");

		// actionCheck here holds the value from the last element in the loop, already changed from
		// null to "". The hidden field therefore depends on that last element only.
		if (actionCheck != null && !actionCheck.equals("")) { // dropdown menu
			// add a hidden field in case the submit button needs to be shown.
			screen.append("<INPUT type=\"hidden\" name=\"in_" + cursorPos + "_" + focusFieldLength + "\" value=\"\"/>");
		}
		
		// The button is not drawn for an empty list, because no SELECT exists for
		// validateDropDownListWidget to check.
		if (showSubmitButton && vsize != 0) {
			screen.append("<INPUT CLASS=\"HATSBUTTON\" style=\"text-align: center\" TYPE=\"button\" ");
			screen.append("VALUE=\"" + submitButtonCaption + "\" ");
			screen.append( "onClick=\"if (validateDropDownListWidget(this.form)) { msb_From_Preset('hatsportletid'); }\"></INPUT>");
		}
		screen.append("</td></tr>\n");
		screen.append("</TABLE>\n");
		outputWriter.print(screen.toString());
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "drawHTML");
		}
	}

	/*---------------------------------------------------------------*/
	/*  Property sheet methods                                       */
	/* --------------------------------------------------------------*/

	//Override
	public int getPropertyPageCount() {
			// All properties fit on one page, so getCustomProperties ignores iPageNumber.
			return 1;
	}

	//Override
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		Vector v = new Vector();
		// should we display a Submit button under this drop-down
		v.add(HCustomProperty.new_Boolean(PROPERTY_SHOW_SUBMIT_BUTTON, bundle.getString("SHOW_SUBMIT_BUTTON"), true, null, "com.ibm.hats.doc.hats1242"));
		// what should the caption on the Submit button be
		HCustomProperty c = HCustomProperty.new_String(PROPERTY_SUBMIT_BUTTON_CAPTION, bundle.getString("SUBMIT_BUTTON_CAPTION"), false, new String[] {bundle.getString("SUBMIT_BUTTON"), bundle.getString("GO_BUTTON"), "#="}, bundle.getString("GO_BUTTON"), null, "com.ibm.hats.doc.hats1243");
		// The caption property is tied to the show-button property as its parent.
		c.setParent(PROPERTY_SHOW_SUBMIT_BUTTON);
		v.add(c);
		// fill in the captionType property
		v.add(new HCustomProperty(PROPERTY_CAPTION_TYPE, 4, 
				bundle.getString("CAPTION_TYPE"), 
				true,
				new String[] {bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),                                 
						bundle.getString("CAPTION_SHOW_DESCRIPTION"),
						bundle.getString("CAPTION_SHOW_BOTH")},
				new String[] {PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN,
						PROPERTY_ENUM_STRING_SHOW_DESCRIPTION,
						PROPERTY_ENUM_STRING_SHOW_BOTH},
				PROPERTY_ENUM_STRING_SHOW_BOTH,
				null,
				"com.ibm.hats.doc.hats1244"));
		
		// fill in the captionSubstitution property
		v.add(new HCustomProperty(PROPERTY_CAPTION_SUBSTITUTION, 0, 
				bundle.getString("CAPTION_SUBSTITUTION"), false, null, null, null, null, "com.ibm.hats.doc.hats1245"));

		return v;
	}
	
	/** 
	 * Writes out the XHTML of the widget.
	 * 
	 * @param outputWriter XHTML of the widget.
	 * @param hostComponentData data for the widget (a set) to use in generating the xhtml.
	 * @param settings properties that set how the list is to be rendered.
	 * 
	 */
	public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "drawXHTML", settings);
		}
		// declare some variables
		String actionCheck = new String();
		String cursorPos = new String();
		StringBuffer screen = new StringBuffer();
		
		hostComponentData.getLabel();

		cursorPos = hostComponentData.getCursorPos();			
		Vector v = hostComponentData.getComponentElements();
		String focusFieldLength = hostComponentData.getFocusFieldLength();
		
		// read in the property settings
		captionType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_TYPE, PROPERTY_ENUM_STRING_SHOW_BOTH);
		String temp = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_SUBSTITUTION, "");
		captionSubstitution = CommonFunctions.separatedList_StringtoHashtable(temp, ";", "=");
		
		// read the property for how many columns per row to display
		columnsPerRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);
		// check if we should display a "Submit" button, and if so, what its caption should be
		submitButtonCaption = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBMIT_BUTTON_CAPTION, "");
		//No submit button for XHTML
		showSubmitButton = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_SUBMIT_BUTTON, true);
		
		int flag = 0;
		// Unlike drawHTML, every option is followed without a blank line. The heading text here is
		// fixed, not taken from the message bundle.
		int vsize = v.size();
		for (int i=0; i<vsize; i++) {
			ComponentElement eComponentElement = (ComponentElement)v.elementAt(i);
			actionCheck = eComponentElement.getActionInput();
			if (actionCheck == null) {
				actionCheck = "";
			}
			screen.append("\n");
			// When an element has no action input, its function command is used as the option
			// value instead.
			String sActionCheck = actionCheck;
			if (actionCheck.equals("")) {
				sActionCheck = eComponentElement.getFunctionCommand();			
			}
			if (i == 0) { // display where the heading is for dropdown list
				screen.append("<p><select class='HATSDROPDOWNLIST' name=\"HATSDROPDOWNLIST\" size=\"" + columnsPerRow + "\">\n");
				screen.append("<option>Select one of the following:</option>\n");
			}			

			String captionText = modifyCaption(eComponentElement.getCaptionString(), CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER, ".", false));
			captionText = Widget.htmlEscape(captionText);
			
			// The id packs cursor position, field length, action input and function command,
			// joined by "_", so that client code can rebuild the setValue call from the option
			// alone.
			screen.append("<option value=\"" + quoteEscapeAttr(sActionCheck) + "\" id=\"setValue_"+cursorPos + "_" + focusFieldLength+ "_" + quoteEscapeAttr(eComponentElement.getActionInput()) + "_" + quoteEscapeAttr(eComponentElement.getFunctionCommand()) +"\">" + captionText + "</option>");
		}
		if (vsize > 0){
			screen.append("</select></p>\n");				
		}
		// As in drawHTML, this test sees only the last element's action input.
		if (!actionCheck.equals("")) { //dropdown menu
			//add a hidden field in case the submit button needs to be shown
			screen.append("<input type=\"hidden\" id=\"HATSTEXTINPUT\" name=\"in_"+cursorPos + "_" + focusFieldLength+"\" value=\"\"/><br>");
		}				
		outputWriter.print(screen.toString());
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "drawXHTML");
		}	
	}

	/**
	 * Null is passed through unchanged. When joined into the markup, Java string concatenation
	 * then writes the text "null".
	 */
	private static String quoteEscapeAttr(String s) {
		return (s == null) ? null : Widget.allQuoteEscape(s);
	}
	
}
