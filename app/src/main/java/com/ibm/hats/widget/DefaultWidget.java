/*
 * Turns the field list of a ComponentElementPool into HTML text written to a PrintWriter.
 * extractSettings copies the widget Properties into instance fields first. draw then walks the
 * fields in order, keeping the current output column cX and row cY, filling gaps with empty cells
 * and emitting protected text, function-key controls and input controls. When the pool flags a
 * subfile or selection list, draw prints what it has built, runs another widget between two
 * switchToAlternateComponents calls and then opens a fresh table. Settings and per-call state
 * share instance fields, so every draw call rebuilds them before use; drawExpandedTag is a
 * separate path that emits component tags instead of HTML cells.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.component.FunctionKeyExtract;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.widget.BIDI.ButtonTableWidgetBIDI;
import com.ibm.hats.widget.BIDI.ButtonWidgetBIDI;
import com.ibm.hats.widget.BIDI.DropDownListWidgetBIDI;
import com.ibm.hats.widget.BIDI.LinkWidgetBIDI;
import com.ibm.hats.widget.BIDI.OptionListWidgetBIDI;
import com.ibm.hats.widget.BIDI.SubfileWidgetBIDI;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
  Renders all fields of a host screen as an HTML table, each field at its
  screen position. Subfiles and selection lists found on the screen are
  handed to the matching widgets; function keys, menus and tables can be
  substituted or highlighted according to the settings.
**/
public class DefaultWidget extends Widget implements CommonConstants,HatsConstants {

	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";
	public static final String CLASSNAME = "com.ibm.hats.widget.DefaultWidget";
	/**
	 * Keys that extractSettings looks up in the settings Properties and that getCustomProperties
	 * lists for the editor. Row-valued keys hold 1-based row numbers, and extractSettings
	 * subtracts 1 to store them as 0-based indexes.
	 */
	public static final String PROPERTY_PRESERVE_COLORS = "preserveColors";
	public static final String PROPERTY_TELETYPE = "teleType";
	public static final String PROPERTY_SELECTION_LISTS =  "selectionlists";
	public static final String PROPERTY_SELECTION_LIST_WIDGET =  "selectionListWidget";
	public static final String PROPERTY_SELECTION_LIST_START_ROW =  "selectionStartRow";
	public static final String PROPERTY_SELECTION_LIST_END_ROW =  "selectionEndRow";
	public static final String PROPERTY_SELECTION_LIST_NUMBER_COLUMNS =  "selectionListNumberColumns";
	public static final String PROPERTY_SELECTION_LIST_CAPTION =  "selectionListCaption";
	public static final String PROPERTY_SELECTION_LIST_SUBMIT =  "selectionListSubmit";
	public static final String PROPERTY_SELECTION_LIST_SUBSTITUTION =  "selectionListSubstitution";
	public static final String PROPERTY_SELECTION_LIST_DISPLAY_SUBMIT =  "selectionDisplaySubmit";
	public static final String PROPERTY_CHARACTER_RENDERING =  "characterRendering";
	public static final String PROPERTY_BUTTONS_FOR_MENUS =  "buttonsForMenus";
	public static final String PROPERTY_BUTTONS_FOR_MENUS_START_ROW = "firstRowMenusToButtons";
	public static final String PROPERTY_BUTTONS_FOR_MENUS_END_ROW = "endRowMenusToButtons";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_1 = "substitutePFKeys1";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_1_TYPE = "substitutePFKeys1Type";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_1_START_ROW = "substitutePFKeys1StartRow";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_1_END_ROW = "substitutePFKeys1EndRow";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_1_START = "substitutePFKeys1Start";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_1_MID = "substitutePFKeys1Mid";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_1_END = "substitutePFKeys1End";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_2 = "substitutePFKeys2";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_2_TYPE = "substitutePFKeys2Type";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_2_START_ROW = "substitutePFKeys2StartRow";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_2_END_ROW = "substitutePFKeys2EndRow";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_2_START = "substitutePFKeys2Start";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_2_MID = "substitutePFKeys2Mid";
	public static final String PROPERTY_SUBSTITUTE_PK_KEYS_2_END = "substitutePFKeys2End";
	public static final String PROPERTY_LOOK_FOR_TABLES = "lookForTables";
	public static final String PROPERTY_TABLE_NORMAL_COLOR = "tableNormalColor";
	public static final String PROPERTY_TABLE_HIGHLIGHT_COLOR = "tableHighlightColor";
	public static final String PROPERTY_TABLE_TITLE_COLOR = "tableTitleColor";
	public static final String PROPERTY_TABLE_MIN_ROWS = "tableMinRows";
	public static final String PROPERTY_TABLE_MIN_COLUMNS = "tableMinColumns";
	public static final String PROPERTY_TABLE_SEARCH_START_ROW = "tableSearchStartRow";
	public static final String PROPERTY_TABLE_SEARCH_END_ROW = "tableSearchEndRow";
	public static final String PROPERTY_TABLE_HIGHLIGHT_FIRST_ROW = "tableHighlightFirstLine";
	public static final String PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW = "tableHighlightPreviousLine";
	public static final String PROPERTY_SUBFILES = "subfiles";
	public static final String PROPERTY_SUBFILES_FINGERPRINT = "subfilesFingerprint";
	/**
	 * Values of the characterRendering key. WITHPOPUPS turns character rendering on only when
	 * overrideWithCharacterRendering counts enough '|' characters on the screen. ALWAYS turns it
	 * on for every draw. NEVER, or any other value, leaves both flags as they were.
	 */
	public static final String CHAR_RENDERING_NEVER = "NEVER";
	public static final String CHAR_RENDERING_WITH_POPUPS = "WITHPOPUPS";
	public static final String CHAR_RENDERING_ALWAYS = "ALWAYS";
	/**
	 * Values of the two substitution type keys. extractSettings maps LINK to PFplainlinks,
	 * LINK_DESCRIPTION to PFlinksTextNoPF, LINK_BOTH to PFlinksPFdashText, BUTTON to
	 * PFplainbuttons, BUTTON_DESCRIPTION to PFbuttonsTextNoPF and BUTTON_BOTH to
	 * PFbuttonsPFdashText.
	 */
	public static final String REPLACE_WITH_LINK = "LINK";
	public static final String REPLACE_WITH_LINK_DESCRIPTION = "LINK_DESCRIPTION";
	public static final String REPLACE_WITH_LINK_BOTH = "LINK_BOTH";
	public static final String REPLACE_WITH_BUTTON = "BUTTON";
	public static final String REPLACE_WITH_BUTTON_DESCRIPTION = "BUTTON_DESCRIPTION";
	public static final String REPLACE_WITH_BUTTON_BOTH = "BUTTON_BOTH";
	/**
	 * Values of the selectionListWidget key. extractSettings maps each one onto the matching
	 * I-prefixed index, and draw switches on that index to pick the class that renders a detected
	 * selection list.
	 */
	public static final String BUTTON_WIDGET = "BUTTON_WIDGET";
	public static final String BUTTON_TABLE_WIDGET = "BUTTON_TABLE_WIDGET";
	public static final String DROP_DOWN_LIST_WIDGET = "DROP_DOWN_LIST_WIDGET";
	public static final String LINK_WIDGET = "LINK_WIDGET";
	public static final String OPTION_LIST_WIDGET = "OPTION_LIST_WIDGET";
	/**
	 * Values of the selection caption key. draw hands them on to the selection widget as the
	 * strings TOKEN, DESCRIPTION or BOTH under the captionType key.
	 */
	public static final String CAPTION_SHOW_LEADING_TOKEN = "CAPTION_SHOW_LEADING_TOKEN";
	public static final String CAPTION_SHOW_DESCRIPTION = "CAPTION_SHOW_DESCRIPTION";
	public static final String CAPTION_SHOW_BOTH = "CAPTION_SHOW_BOTH";
	/**
	 * Keys that describe how selection-list options are recognised. extractSettings stores them in
	 * leadingTokenType, delimiter, reqValueBeforeLeadingToken, minimumRequiredOptions and
	 * fieldSeparated, and getCustomProperties offers them in the editor.
	 */
	public static final String PROPERTY_LEADING_TOKEN_TYPE = "leadingTokenType";
	public static final String PROPERTY_DELIMITER = "delimiter";
	public static final String PROPERTY_VALUE_BEFORE_LEADING_TOKEN = "reqValueBeforeLeadingToken";
	public static final String PROPERTY_MINIMUM_REQ_OPTIONS = "minimumReqOptions";
	public static final String PROPERTY_FIELD_SEPARATED = "fieldSeparated";
	public static final String LEADINGTOKEN_DIGIT = "DIGIT";
	public static final String LEADINGTOKEN_LETTER = "LETTER";
	public static final String LEADINGTOKEN_EITHER = "EITHER";
	/**
	 * When showLinksForProtectedFields is on, protected text outside character rendering is
	 * wrapped in a link that sets the cursor to the field's start position. A non-empty
	 * autoKeyForProtectedFieldLinks adds a second script call that sends that key.
	 */
	public static final String PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS = "showLinksForProtectedFields";
	public static final String PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS = "autoKeyForProtectedFieldLinks";
	/**
	 * Selection-list recognition settings. The initializers only hold until the first
	 * extractSettings call, which replaces them with setting values or its own fallbacks.
	 */
	private String leadingTokenType = LEADINGTOKEN_DIGIT;
	private String delimiter = ".";
	private String reqValueBeforeLeadingToken = "";
	private int minimumRequiredOptions = 0;
	private boolean fieldSeparated = false;
	/**
	 * draw and the private helpers take a pool and a writer as parameters with the same names,
	 * which hide these fields inside those methods.
	 */
	ComponentElementPool cep = new ComponentElementPool();
	PrintWriter outputWriter = null;
	/**
	 * Comma-delimited lists of 0-based row indexes such as ",7,9,11,", rebuilt by
	 * determineHighlightRows. The commas on both sides let draw test membership with indexOf("," +
	 * row + ","), so row 1 never matches inside ",11,".
	 */
	private String highlightRows = "";
	private String titleRows = "";
	private String whiteRows = "";
	/**
	 * Rendering codes for a detected function key. Codes 3, 4 and 6 produce buttons and codes 1, 2
	 * and 5 produce links. Plain variants label the control with F plus the key number. In
	 * substituteTextForPFKeys the PFdashText variants use F, the number, '=' and the description,
	 * and the other codes use the description alone. draw reads the code for each match from
	 * column 5 of the match row.
	 */
	static final int PFplainlinks = 1;
	static final int PFlinksTextNoPF = 2;
	static final int PFplainbuttons = 3;
	static final int PFbuttonsTextNoPF = 4;				
	static final int PFlinksPFdashText = 5;
	static final int PFbuttonsPFdashText = 6;
	
	/**
	 * Screen geometry, overwritten from the pool by draw. colSize is the width of the rendered
	 * area in table columns. screenColSize is the host screen width, used to turn 1-based buffer
	 * positions into rows and columns.
	 */
	protected int rowSize = 24;
	protected int colSize = 80;
	protected int screenColSize = 80;
	
	private boolean	substituteHelpLink = true;

	/**
	 * Each style mapping is a list of NAME=css pairs separated by '|', and
	 * CreateExtendedAttributeHashTable splits them into the three Hashtables below. An entry is
	 * kept only when splitting on '=' gives exactly two tokens. So "NORMAL=" (one token) is
	 * dropped, and so would be any css value that contains '='.
	 */
	protected boolean mapBackgroundColors = false;
	protected boolean mapExtendedAttributes = false;
	protected boolean mapExtendedColors = false;
	protected String backgroundColorMapping = "BLANK=background-color:#000000;|BLUE=background-color:#0000FF;|GREEN=background-color:#00FF00;|CYAN=background-color:#00FFFF;|RED=background-color:#FF0000;|MAGENTA=background-color:#FF00FF;|YELLOW=background-color:#FFFF33;|WHITE=background-color:#FFFFFF;";
	protected String extendedAttributeMapping = "NORMAL=|BLINK=font-style: italic;|REVERSEVIDEO=background-color:#666666;|UNDERLINE=text-decoration: underline;|COLUMNSEPARATOR=border-width: 1px; border-style: solid";
	protected String extendedColorMapping = "DEFAULT=|BLUE=background-color:#0000FF;|RED=background-color:#FF0000;|PINK=background-color:#FF7777;|GREEN=background-color:#00FF00;|TURQUOISE=background-color:#FF00FF;|YELLOW=background-color:#FFFF33;|WHITE=background-color:#FFFFFF;";

	/**
	 * Lookup tables from color or attribute names to inline CSS. They stay null until
	 * CreateExtendedAttributeHashTable runs, which draw does only when one of the map flags is
	 * set; GetBackgroundColor and GetExtendedAttribute read them.
	 */
	Hashtable backgroundMap = null;
	Hashtable extendedMap = null;
	Hashtable extendedColorMap = null;
	/**
	 * Set by draw from the pool's connection type; GetExtendedAttribute decodes a different bit
	 * layout when it is true.
	 */
	boolean is5250 = false;

	/**
	 * With preserveColors off, every field is drawn with the WHITE class. useTeleTypeFont chooses
	 * a TT wrapper over a FONT wrapper, but only on bidirectional code pages.
	 */
	protected boolean preserveColors = true;
	protected boolean useTeleTypeFont = true;
	protected boolean searchForSubfiles = true;
	/**
	 * Index codes stored in selectionListWidget and selectionListCaption; the string values they
	 * are mapped from are declared above.
	 */
	static final int IBUTTON_WIDGET = 0;
	static final int IBUTTON_TABLE_WIDGET = 1;
	static final int IDROP_DOWN_LIST_WIDGET = 2;
	static final int ILINK_WIDGET = 3;
	static final int IOPTION_LIST_WIDGET = 4;
	static final int ICAPTION_SHOW_LEADING_TOKEN = 0;
	static final int ICAPTION_SHOW_DESCRIPTION = 1;
	static final int ICAPTION_SHOW_BOTH = 2;
	/**
	 * Selection-list rows are 0-based after extractSettings. The column count, caption type and
	 * submit settings are copied into the settings Properties before the selection widget draws.
	 */
	protected boolean searchForSelectionList = true;
	protected boolean selectionDisplaySubmit = true;
	protected int selectionStartRow = 0;
	protected int selectionEndRow = 23;
	protected int selectionListWidget = ILINK_WIDGET;
	protected int selectionListNumberColumns = 1;
	protected int selectionListCaption = ICAPTION_SHOW_BOTH;
	protected String selectionListSubmit = "Submit";
	protected String selectionListSubstitution = "";
	protected boolean showLinksForProtectedFields = false;
	protected String autoKeyForProtectedFieldLinks = "";
	/**
	 * With useCharacterRendering, every protected character gets its own one-column table cell
	 * through tableHTMLEscape. autoCharacterRendering makes draw decide this separately for each
	 * screen.
	 */
	protected boolean useCharacterRendering = false;
	protected boolean autoCharacterRendering = false;
	/**
	 * First function-key pass. Delimiter settings hold alternatives separated by '|', and draw
	 * takes the shortest start alternative as the minimum field length worth searching, so
	 * "PF#|F#|" gives 2. draw replaces a negative end row with rowSize + 1, so the pass then
	 * covers every row from the start row down.
	 */
	protected boolean convertPFKeysToSubStituteText = true;
	protected int fkStartRow = 0;
	protected int fkEndRow = -1;
	protected int fkButtonType = PFlinksTextNoPF;
	protected String fkStartDelimiter = "PF#|F#|";
	protected String fkseparatorString = "| =|=| -|";
	protected String fkEndDelimiter = "PF#|F#|  | #=|";
	protected String fkReplaceStrings = "Fwd|Forward;Bkwd|Backward;HLP|Help;BRW|Browse;DEL|Delete";
	protected boolean fkPutInTable = false;
	protected String fkTableCSSClass = "ButtonTable";
	/**
	 * Second function-key pass, with its own delimiters and rendering code. draw searches with it
	 * only where the first pass found nothing, and in the text between first-pass keys.
	 */
	protected boolean convertPFKeysToPFKeyButtons = true;
	protected int pfStartRow = 0;
	protected int pfEndRow = -1;
	protected int pfButtonType = PFplainbuttons;
	protected String pfStartDelimiter = "PF#|F#|#=|";
	protected String pfSeparatorString = "| |";
	protected String pfEndDelimiter = "PF#|F#|  |";
	protected String pfReplaceStrings = "Fwd|Forward;Bkwd|Backward;HLP|Help;BRW|Browse;DEL|Delete";
	protected boolean pfPutInTable = false;
	protected String pfTableCSSClass = "ButtonTable";
	/**
	 * Turns unprotected fields on rows startRowMenuToButton through endRowMenuToButton (0-based,
	 * inclusive) into buttons that send Enter.
	 */
	protected boolean convertMenusToButtons = true;
	protected int startRowMenuToButton = 0;
	protected int endRowMenuToButton = 0;
	/**
	 * Table highlighting settings used by determineHighlightRows; the row bounds are 0-based and
	 * inclusive.
	 */
	protected boolean lookForTables = false;
	protected int tableMinRows = 6;
	protected int tableMinColumns = 4;
	protected int tableSearchStartRow = 6;
	/**
	 * Evaluated once at construction, while rowSize still holds 24, which gives 20;
	 * extractSettings overwrites it.
	 */
	protected int tableSearchEndRow = rowSize - 4;
	protected boolean tableHighlightFirstLine = false;
	protected boolean tableHighlightPreviousLine = true;
	protected boolean relaxTableChecking = false;
	protected String tableNormalColor = "#FFFFFF";
	protected String tableHighlightColor = "#E9EFF2";
	protected String tableTitleColor = "style='color: white; background-color: #204080'";
	protected boolean lookForFieldEmphasis = false;
	protected String emphasisStartTag = "<B>";
	protected String emphasisEndTab = "</B>";
	protected String emphasisFieldTypes = "Highlight";
	protected boolean lookForBackgroundEmphasis = false;
	protected String backgroundEmphasisStartTag = "<STRONG>";
	protected String backgroundEmphasisEndTab = "</STRONG>";
	protected String backgroundEmphasisFieldTypes = "Red;White";
	protected boolean lookForOptionLists = true;
	protected boolean useStringDesignationOnly = true;
	protected int maxFieldsOnScreenForOptions = 1;
	protected String stringDesignatingOptionInputField = "==>";
	protected boolean lookForSubFolders = false;
	protected boolean lookForPopupMenus = false;
	protected String popupMenuStyle = "style='color: white; background-color: #CDE6FF'";
	/**
	 * Tracks whether the table row currently open carries a row class, so each row break knows
	 * which closing and opening markup to emit. draw resets it at the start of every call.
	 */
	private boolean inTable = false;
	/**
	 * Options that stripUnderlines applies to the values shown in input controls.
	 */
	protected boolean stripUnderlinesOnInputs = false;
	protected boolean omitExtraneousTables = false;
	protected boolean trimSpacesOnInputs = false;
	/**
	 * Read from settings with a default of true. They decide whether input controls get key-press
	 * restrictions and field-attribute checks built by TextInputWidget.
	 */
	private boolean enableInputRestrictions;
	private boolean enableCheckAttributes;

	/**
	 * Rebuilds backgroundMap, extendedMap and extendedColorMap from the three mapping strings. It
	 * must run before GetBackgroundColor or GetExtendedAttribute, because those read the maps
	 * without building them.
	 */
	public void CreateExtendedAttributeHashTable(){
		StringTokenizer st;
		StringTokenizer st2;
		String stname = null;
		String stvalue = null;
		
		backgroundMap = new Hashtable();
		extendedMap = new Hashtable();
		extendedColorMap = new Hashtable();

		String separator = "|";
		st2 = null;
		
		// Example: "BLUE=background-color:#0000FF;" splits on '=' into "BLUE" and
		// "background-color:#0000FF;", which becomes one map entry. A later entry with the same
		// name replaces the earlier one.
		st = new StringTokenizer(backgroundColorMapping, separator);
		while (st.hasMoreTokens()) {
			String sDelim = st.nextToken();
			st2 = new StringTokenizer(sDelim, "=");
			if (st2.countTokens()==2)
			{
				stname = st2.nextToken();
				stvalue = st2.nextToken();
				backgroundMap.put(stname,stvalue);
			}
		}
		st = new StringTokenizer(extendedAttributeMapping, separator);
		while (st.hasMoreTokens()) {
			String sDelim = st.nextToken();
			st2 = new StringTokenizer(sDelim, "=");
			if (st2.countTokens()==2)
			{
				stname = st2.nextToken();
				stvalue = st2.nextToken();
				extendedMap.put(stname,stvalue);
			}
		}
		st = new StringTokenizer(extendedColorMapping, separator);
		while (st.hasMoreTokens()) {
			String sDelim = st.nextToken();
			st2 = new StringTokenizer(sDelim, "=");
			if (st2.countTokens()==2)
			{
				stname = st2.nextToken();
				stvalue = st2.nextToken();
				extendedColorMap.put(stname,stvalue);
			}
		}
	}

	/**
	 * Decodes every character of colormap. Passing the remaining substring works because
	 * GetBackgroundColor looks only at the first character, so "AB" yields the results for "AB"
	 * and for "B".
	 */
	public String[] GetAllBackgroundColors(String colormap){
		String[] returnstr = new String[colormap.length()];
		for (int i = 0 ; i < colormap.length(); i++){
			returnstr[i] = GetBackgroundColor(colormap.substring(i));
		}
		return returnstr;
	}

	/**
	 * Bits 4 to 6 of the first character (mask 0x70, shifted right by 4) pick one of eight color
	 * names, and the name is then looked up in backgroundMap. Example: character 0x25 masks to
	 * 0x20, which shifts to 2, GREEN, and maps to "background-color:#00FF00;". A name with no
	 * mapping entry returns "", as BROWN does under the default mapping.
	 */
	public String GetBackgroundColor(String colormap){
			if (colormap != null)
				colormap = colormap.substring(0,1);
			String colorString = "BLANK";
			  char colorchar = colormap.charAt(0);
			  int colorint = (int)colorchar;
			  colorint = colorint & 0x70;
			  colorint = colorint >> 4;		
			  switch (colorint)
			  {
				  case 0:	colorString = "BLANK"; break;
				  case 1:	colorString = "BLUE"; break;
				  case 2:	colorString = "GREEN"; break;
				  case 3:	colorString = "CYAN"; break;
					case 4:	colorString = "RED"; break;
					case 5:	colorString = "MAGENTA"; break;
					case 6:	colorString = "BROWN";  break;
					case 7:	colorString = "WHITE"; break;	
					default:	colorString = "BLANK"; break;
			  }
			  colorString = (String)backgroundMap.get(colorString);
			  if (colorString == null) colorString = "";
			  return colorString;
	}

	/**
	 * Like GetAllBackgroundColors, returns one decoded style per character of extmap.
	 */
	public String[] GetAllEAs(String extmap){
		String[] returnstr = new String[extmap.length()];
		for (int i = 0 ; i < extmap.length(); i++){
			returnstr[i] = GetExtendedAttribute(extmap.substring(i));
		}
		return returnstr;
	}


	/**
	 * Builds inline CSS from the bits of the first character. For 5250, each of the top four bits
	 * adds its own style. Otherwise the top two bits form one code: 11 is underline, 10 reverse
	 * video and 01 blink. Bits 3 to 5 (mask 0x38) then select a color. Example on 5250 with both
	 * flags set: 0xA8 has 0x80 and 0x20 set, giving reverse video then blink, and 0xA8 & 0x38 =
	 * 0x28, which shifts to 5, TURQUOISE.
	 */
	public String GetExtendedAttribute(String extmap){
		if (extmap != null)
			extmap = extmap.substring(0,1);
		String extString1 = "";
		String extString2 = "";
		int extint = 0;
	    char extchar = extmap.charAt(0);
	    extint = (int)extchar;
	    if(mapExtendedAttributes){
			if (is5250){
		    	if ((extint & 0x80) != 0)	extString1 += extendedMap.get("REVERSEVIDEO");
		    	if ((extint & 0x40) != 0)	extString1 += extendedMap.get("UNDERLINE");
		    	if ((extint & 0x20) != 0)	extString1 += extendedMap.get("BLINK");
		    	if ((extint & 0x10) != 0)	extString1 += extendedMap.get("COLUMNSEPARATOR");
			}
			else
			{
				if ((extint & 0xC0) == 0x0C0) extString1 += extendedMap.get("UNDERLINE");
				if ((extint & 0xC0) == 0x80) extString1 += extendedMap.get("REVERSEVIDEO");
				if ((extint & 0xC0) == 0x40) extString1 += extendedMap.get("BLINK");
			}
	    }
	    if(mapExtendedColors){
	    	extint = extint & 0x38;
	    	extint = extint >>3;
			extString2 = "DEFAULT";
			switch (extint)
			{
				case 0:	extString2 = "DEFAULT"; break;
				case 1:	extString2 = "BLUE"; break;
				case 2:	extString2 = "RED"; break;
				case 3:	extString2 = "PINK"; break;
				case 4:	extString2 = "GREEN"; break;
				case 5:	extString2 = "TURQUOISE"; break;
				case 6:	extString2 = "YELLOW";  break;
				case 7:	extString2 = "WHITE"; break;	
				default:	extString2 = "DEFAULT"; break;
			}
		  	extString2 = (String)extendedColorMap.get(extString2);
		  	// The space separates the attribute styles from the color style appended after it.
		  	extString1 = extString1 + " ";
		  	if (extString2 != null) extString1 = extString1 + extString2;
	    }
		// A missing map entry concatenates as the text "null", so a result that trims to "null" or
		// to nothing is returned as "".
		if (extString1 == null || extString1.trim().equals("null") || extString1.trim().equals("")) extString1 = "";
		return extString1;
	}

	/**
	 * Returns one color name per character of colormap, each decoded by GetColor from the
	 * character at that position.
	 */
	public String[] GetAllColors(String colormap){
		String[] returnstr = new String[colormap.length()];
		for (int i = 0 ; i < colormap.length(); i++){
			returnstr[i] = GetColor(colormap.substring(i));
		}
		return returnstr;
	}

	/**
	 * Reads the first character as one hex digit and returns a color name, which draw prefixes
	 * with "H" to form a CSS class. Integer.decode handles 0 to 9 and throws on letters, so the
	 * catch maps lowercase a to f onto 10 to 15. Uppercase letters and anything else stay at 8,
	 * GRAY. Example: "e" gives 14, YELLOW.
	 */
	public static String GetColor(String colormap){
			if (colormap != null)
				colormap = colormap.substring(0,1);
			String colorString = "GRAY";
			  int colorint = 8;
			  try {
			  Integer colorI= Integer.decode(colormap);
			  	colorint = colorI.intValue();
			  }
			  catch (Exception e)
			  {
			  	if (colormap.equals("a")) colorint = 10;
			  	if (colormap.equals("b")) colorint = 11;
			  	if (colormap.equals("c")) colorint = 12;
			  	if (colormap.equals("d")) colorint = 13;
			  	if (colormap.equals("e")) colorint = 14;
			  	if (colormap.equals("f")) colorint = 15;
			  }
			  switch (colorint)
			  {
				  case 0:	colorString = "BLANK"; break;
				  case 1:	colorString = "BLUE"; break;
				  case 2:	colorString = "GREEN"; break;
				  case 3:	colorString = "CYAN"; break;
					case 4:	colorString = "RED"; break;
					case 5:	colorString = "MAGENTA"; break;
					case 6:	colorString = "BROWN";  break;
					case 7:	colorString = "WHITE"; break;	
					case 8:	colorString = "GRAY"; break;	
					case 9:	colorString = "LBLUE"; break;
					case 10:	colorString = "LGREEN"; break;
					case 11:	colorString = "LCYAN"; break;
					case 12:	colorString = "LRED"; break;
					case 13:	colorString = "LMAGENTA"; break;
					case 14:	colorString = "YELLOW"; break;
					case 15:	colorString = "HWHITE"; break;
					default:	colorString = "GRAY"; break;
			  }
			  return colorString;
	}
	
	
	/**
	 * Returns one table cell, inputlength columns wide, holding a button that submits Enter and
	 * passes startPos + 1 to msb. It returns null when the trimmed input has one character or
	 * fewer, so the caller draws the field normally.
	 */
	public static String substituteButtonsForTopMenus(String input, int inputlength, int startPos){
		String returnstr = null;
		String eval = input.trim();

		if (eval.length() > 1){
			returnstr =  "\n<td colspan=\""+inputlength+"\" >\n" +
			 "<INPUT CLASS=\"HBUTTON\" onclick=\"msb('[enter]',"+(startPos+1)+",'hatsportletid')\" type=\"button\" value=\""+ Widget.htmlEscapeDoubleQuote(input) + "\"/>" +
			"\n</td>\n";
		}
		return returnstr;
	}
	/**
	 * Closes the current row, opens a new one and returns a cell with a link that sends PF1 and
	 * passes startPos + 1. The link text is the trimmed, escaped input. It returns null when the
	 * trimmed text has at most one character.
	 */
	public static String substituteF1LinkforLastLine(String input, int inputlength, int startPos){
		String returnstr = null;
		String eval = input.trim();

		if (eval.length() > 1){
			returnstr =  "\n</tr><tr><td colspan=\"" + inputlength + "\" >\n"+ "<A CLASS=\"HATSLINK\" href=\"JavaScript:msb('[pf1]',"+(startPos+1)+",'hatsportletid')\">" + escapeText(eval) + "</A>" +
			"\n</td>\n";
		}
		return returnstr;
	}
	private static String padText(String inputtext, int buttonsize){
		String txt = inputtext.trim();
		while (txt.length() < buttonsize){
			if (txt.length() % 2 == 1){ 
				txt = txt + " ";
			}
			else
			{
				txt = " " + txt;
			}
		}
		return txt;
	}

	/**
	 * Renders only the first function key that FunctionKeyExtract finds, and only when that key
	 * starts at offset 0 of input; otherwise it returns null. A match row holds the start offset,
	 * key number, end offset and the two description bounds. The five-element array passed to
	 * makePFTypesFromStringArray carries the width, left padding, key command, matched text and
	 * right padding.
	 */
	public static String substituteTextForPFKeys(
		String input,
		int fkButtonType,
		String startDelimiter,
		String fkSeparator,
		String fkEndDelimiter,
		String fkReplace) {
		
		int[][] g =
			FunctionKeyExtract.altArraySearchSubstituteTextForPFKeys(
				input,
				fkButtonType,
				startDelimiter,
				fkSeparator,
				fkEndDelimiter,
				fkReplace);

		boolean plainFKeys;
		boolean combination;

		plainFKeys =
			fkButtonType == PFplainbuttons
				|| fkButtonType == PFplainlinks;
		combination =
			fkButtonType == PFlinksPFdashText
				|| fkButtonType == PFbuttonsPFdashText;

		if ((g != null) && (g[0][0] == 0)) {
			// pad the key text to the width of the matched area
			String[] s = new String[5];
			s[0] = "" + (g[0][2] - g[0][0]);
			s[2] = "[pf" + g[0][1] + "]";
			s[3] = input.substring(g[0][0], g[0][2]);
			int buttonSize = g[0][2] - g[0][0];

			String buttonText;
			if (plainFKeys) {
				buttonText = "F" + g[0][1];
			} else if (combination) {
				buttonText = "F" + g[0][1] + "=" + input.substring(g[0][3],g[0][4]).trim();
			} else {
				buttonText = input.substring(g[0][3],g[0][4]).trim();
			}

			// The label is centred in the matched width, with the odd space going to the right.
			// Example: a matched width of 10 and the label "F3=Exit" (7 characters) give 1
			// non-breaking space on the left and 2 on the right.
			int numPadSpacesL = (buttonSize - buttonText.length())/2;
			int numPadSpacesR = buttonSize - buttonText.length() - numPadSpacesL;

			String padBegin = "";
			String padEnd = "";
			for (int i = 0; i < numPadSpacesL; i++) {
				padBegin += "&nbsp;";
			}
			for (int i = 0; i < numPadSpacesR; i++) {
				padEnd += "&nbsp;";
			}

			s[1] = padBegin;
			s[4] = padEnd;

			String rS = FunctionKeyExtract.makePFTypesFromStringArray(s, fkButtonType);

			return rS;
		}
		return null;
	}
	
	/**
	 * Shortcut for plain buttons with only a start delimiter; the separator, end delimiter and
	 * replacement strings are empty.
	 */
	public static String substituteButtonsForPFKeys(String input, String startDelimiter){
		return substituteTextForPFKeys(input, PFplainbuttons, startDelimiter, "", "",  "");
	}
	
	/**
	 * Detects table-like blocks. For each screen row it builds a signature of field start columns
	 * such as ",0,10,25,". Consecutive rows inside the search rows that have at least
	 * tableMinColumns fields and matching signatures form a run. When a run of at least
	 * tableMinRows rows ends, its rows are written alternately to titleRows, highlightRows and
	 * whiteRows for draw to style.
	 */
	private void determineHighlightRows(ComponentElementPool cep) {
		String highlightlist = null;
		highlightRows = ",";
		titleRows = ",";
		whiteRows = ",";
		
		Vector v = cep.getComponentElements();

		int vsize = v.size();
		int cX = 0;
		int cY = 0;
		int fieldLength = 0;
		int startPos = 0;
		int myStartRow = 0;
		int xPos = 0;
		
		String lastRowCx = "";	
		String thisRowCx = "";
		String currentFields = "";
		int columnCount = 0;
		
		int numMatchingRows = 0;
		int firstMatchingRow = -1;
		
		int thisrow = -1;
		int lastrow = -2;
		
		for (int i = 0; i < vsize; i++) {
			ComponentElement ce = (ComponentElement) v.elementAt(i);
			fieldLength = ce.getFieldLength();
			startPos = ce.getFieldStartPos();
			// Row and 0-based column for the signature, both taken from the field's 1-based start
			// position.
			cY = (startPos) / colSize;
			cX = (startPos - 1) % colSize;
			
			// Everything below runs once per row change. At that point thisRowCx holds the
			// signature of the row just completed, lastRowCx the row before it, and columnCount
			// the field count of the completed row.
			if (cY > thisrow) {
					lastrow = thisrow;
					thisrow = cY;
					// When the new row is not adjacent to the last one, lastRowCx is set equal to
					// thisRowCx, so the first test below depends only on the column count.
					if (thisrow > lastrow + 1) lastRowCx = thisRowCx;
					
					// A row matches when it has enough fields and its signature equals the
					// previous one. With relaxTableChecking, a longer or shorter signature also
					// matches when the two agree apart from the last four or the first four
					// characters of the shorter one.
					if (((columnCount >= tableMinColumns) && (thisRowCx.equals(lastRowCx))) ||
						((relaxTableChecking && (columnCount >= tableMinColumns) && (lastRowCx.length() > 5) && thisRowCx.length() > lastRowCx.length()) && thisRowCx.substring(0,lastRowCx.length()-4).equals(lastRowCx.substring(0, lastRowCx.length()-4))) ||
						((relaxTableChecking && (columnCount >= tableMinColumns) && (lastRowCx.length() > 5) && thisRowCx.length() > lastRowCx.length()) && thisRowCx.substring(thisRowCx.length()-lastRowCx.length()+4).equals(lastRowCx.substring(4))) ||
						((relaxTableChecking && (columnCount >= tableMinColumns) && (thisRowCx.length() > 5) && thisRowCx.length() < lastRowCx.length()) && thisRowCx.substring(4).equals(lastRowCx.substring(lastRowCx.length()-thisRowCx.length()+4)))) 
					{
						if ((cY >=  tableSearchStartRow) && (cY <= tableSearchEndRow)){						
								// The first match counts both rows of the pair, so a run starts at
								// 2.
								if (numMatchingRows == 0) numMatchingRows = 2;
									else numMatchingRows ++;
								columnCount = 0;
						}
					}
				else
				{
					// The run has ended. Example with tableMinRows 6, rows 8 to 13 matching,
					// tableHighlightPreviousLine on and tableHighlightFirstLine off: titleRows
					// becomes ",7,", highlightRows ",8,10,12," and whiteRows ",9,11,13,". Each row
					// is added only if it lies within the search rows.
					if (numMatchingRows >= tableMinRows) {
						
						// With tableHighlightFirstLine, the first row of the run becomes the title
						// row and the alternation starts from the row after it.
						if (tableHighlightFirstLine) {
							if (tableHighlightPreviousLine && (firstMatchingRow > 0)) titleRows = titleRows + (firstMatchingRow - 1) + ",";
							titleRows = titleRows + (firstMatchingRow) + ",";
							for (int j = firstMatchingRow + 1; j < firstMatchingRow + numMatchingRows; j++){
								if (((j - (firstMatchingRow + 1)) % 2) == 0) {
									if ((j >= tableSearchStartRow) && (j <= tableSearchEndRow)) highlightRows = highlightRows + j + ",";
								} else {
									if ((j >= tableSearchStartRow) && (j <= tableSearchEndRow)) whiteRows = whiteRows + j + ",";
								}
							}
						} else 
						{
							if (tableHighlightPreviousLine && (firstMatchingRow > 0)) titleRows = titleRows + (firstMatchingRow - 1) + ",";

							for (int j = firstMatchingRow; j < firstMatchingRow + numMatchingRows; j++){
								if (((j - firstMatchingRow) % 2) == 0) {
									if ((j >= tableSearchStartRow) && (j <= tableSearchEndRow)) highlightRows = highlightRows + j + ",";
								} else {
									if ((j >= tableSearchStartRow) && (j <= tableSearchEndRow))  whiteRows = whiteRows + j + ",";
								}
							}
						}
					} else
					{
						// The run is too short, so the row before the new one becomes the
						// candidate first row of the next run.
						numMatchingRows = 0;
						firstMatchingRow = cY - 1;
					}
					numMatchingRows = 0;
					columnCount = 0;
				}
				lastRowCx = thisRowCx;
				thisRowCx = ",";
				columnCount = 0;	
			}

			// Appends this field's column to the signature and counts the field.
			thisRowCx = thisRowCx + cX + ",";
			columnCount ++;
		}
	}
	
	/**
	 * Joins all field captions, in order, into one string. For code page 420 the text passes
	 * through ArabicDataExchange, with the left-to-right flag taken from the screen and runtime
	 * direction.
	 */
	private String getHostScreen(ComponentElementPool cep) {
		Vector v = cep.getComponentElements();

		int vsize = v.size();
		
		String completeString = "";
		
		for (int i = 0; i < vsize; i++) {
			ComponentElement ce = (ComponentElement) v.elementAt(i);
			completeString = completeString + ce.getCaptionString();
		}
		
		
		if (cep.getsCodePage().equals("420")){
			   completeString = cep.ArabicDataExchange(completeString, !cep.getbIsScreenRTL() && !cep.getbRuntimertl(), true, true);
		}
		
		return completeString;
	}
	
	/**
	 * Returns true as soon as the screen text holds maxCount (6) '|' characters, and false
	 * otherwise, so five bars leave character rendering off. The loop stops at the sixth match
	 * instead of counting them all.
	 */
	private boolean overrideWithCharacterRendering(ComponentElementPool cep){
		String hostScreen = getHostScreen(cep);
		
		int count = 0;
		int maxCount = 6;
		int lastIndex = 0;
		
		lastIndex = hostScreen.indexOf("|", 0);
		while (lastIndex > -1 ) {
			count ++;
			if (count >= maxCount) {
				return true;
			}
			else
			{
				lastIndex = hostScreen.indexOf("|", lastIndex + 1);
			}
		} 
		return false;
	}
	

	/**
	 * Overwrites every setting field from settings, using the fallback given here when a key is
	 * missing. These fallbacks can differ from the field initializers; for example, preserveColors
	 * falls back to false. 1-based row settings are stored minus 1, so an end-row fallback of 0
	 * becomes -1, which draw reads as the last row.
	 */
	public void extractSettings(Properties settings) {
		leadingTokenType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_LEADING_TOKEN_TYPE, LEADINGTOKEN_DIGIT);	
		delimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER, ". ");
		reqValueBeforeLeadingToken = CommonFunctions.getSettingProperty_String(settings, PROPERTY_VALUE_BEFORE_LEADING_TOKEN, "");
		minimumRequiredOptions = CommonFunctions.getSettingProperty_int(settings, PROPERTY_MINIMUM_REQ_OPTIONS, 1);
		fieldSeparated = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_FIELD_SEPARATED, false);
		
		backgroundColorMapping = CommonFunctions.getSettingProperty_String(settings, "backgroundColorMapping", "BLANK=background-color:#000000;|BLUE=background-color:#0000FF;|GREEN=background-color:#00FF00;|CYAN=background-color:#00FFFF;|RED=background-color:#FF0000;|MAGENTA=background-color:#FF00FF;|YELLOW=background-color:#FFFF33;|WHITE=background-color:#FFFFFF;", true);
		extendedAttributeMapping = CommonFunctions.getSettingProperty_String(settings, "extendedAttributeMapping", "NORMAL=|BLINK=font-style: italic;|REVERSEVIDEO=background-color:#666666;|UNDERLINE=text-decoration: underline;|COLUMNSEPARATOR=border-width: 1px; border-style: solid", true);
		extendedColorMapping = CommonFunctions.getSettingProperty_String(settings, "extendedColorMapping", "DEFAULT=background-color:#000000;|BLUE=background-color:#0000FF;|RED=background-color:#FF0000;|PINK=background-color:#FF7777;|GREEN=background-color:#00FF00;|TURQUOISE=background-color:#FF00FF;|YELLOW=background-color:#FFFF33;|WHITE=background-color:#FFFFFF;", true);
		mapBackgroundColors = CommonFunctions.getSettingProperty_boolean(settings, "mapBackgroundColors", false);
		mapExtendedColors = CommonFunctions.getSettingProperty_boolean(settings, "mapExtendedColors", false);
		mapExtendedAttributes = CommonFunctions.getSettingProperty_boolean(settings, "mapExtendedAttributes", false);
		preserveColors = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_PRESERVE_COLORS, false);
		useTeleTypeFont = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_TELETYPE, true);
		searchForSubfiles = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILES, true);
		searchForSelectionList = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SELECTION_LISTS, true);
		selectionDisplaySubmit = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SELECTION_LIST_DISPLAY_SUBMIT, true);
		selectionStartRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SELECTION_LIST_START_ROW, 1) - 1;
		selectionEndRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SELECTION_LIST_END_ROW, 1) - 1;
		selectionListNumberColumns = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SELECTION_LIST_NUMBER_COLUMNS, 1);
		selectionListSubmit = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SELECTION_LIST_SUBMIT, "Submit");
		selectionListSubstitution = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SELECTION_LIST_SUBSTITUTION, "");
		convertMenusToButtons = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_BUTTONS_FOR_MENUS, false);
		startRowMenuToButton = CommonFunctions.getSettingProperty_int(settings, PROPERTY_BUTTONS_FOR_MENUS_START_ROW, 1) - 1;
		endRowMenuToButton = CommonFunctions.getSettingProperty_int(settings, PROPERTY_BUTTONS_FOR_MENUS_END_ROW, 1) - 1;
		convertPFKeysToSubStituteText = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBSTITUTE_PK_KEYS_1, true);
		fkStartRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBSTITUTE_PK_KEYS_1_START_ROW, 1) - 1;
		fkEndRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBSTITUTE_PK_KEYS_1_END_ROW, 0) - 1;
		fkStartDelimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBSTITUTE_PK_KEYS_1_START, "PF#|F#| #=");
		fkseparatorString = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBSTITUTE_PK_KEYS_1_MID, "=| - |-|#= |:|");
		fkEndDelimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBSTITUTE_PK_KEYS_1_END, "PF#|F#|;");
		convertPFKeysToPFKeyButtons = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBSTITUTE_PK_KEYS_2, true);
		pfStartRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBSTITUTE_PK_KEYS_2_START_ROW, 1) - 1;
		pfEndRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBSTITUTE_PK_KEYS_2_END_ROW, 0) - 1;
		pfStartDelimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBSTITUTE_PK_KEYS_2_START, "PF#|F#|PA#|F#");
		pfSeparatorString = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBSTITUTE_PK_KEYS_2_MID, " - |-|#= |=|:|");
		pfEndDelimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBSTITUTE_PK_KEYS_2_END, "PF#|F#|;| |");
		
		lookForTables = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_LOOK_FOR_TABLES, false);
		tableNormalColor = CommonFunctions.getSettingProperty_String(settings, PROPERTY_TABLE_NORMAL_COLOR, "#FFFFFF");
		tableHighlightColor = CommonFunctions.getSettingProperty_String(settings, PROPERTY_TABLE_HIGHLIGHT_COLOR, "#E9EFF2");
		tableTitleColor = CommonFunctions.getSettingProperty_String(settings, PROPERTY_TABLE_TITLE_COLOR, "style='color: white; background-color: #204080'");

		tableMinRows = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TABLE_MIN_ROWS, 6);
		tableMinColumns = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TABLE_MIN_COLUMNS, 6);
		tableSearchStartRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TABLE_SEARCH_START_ROW, 6) - 1;
		tableSearchEndRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_TABLE_SEARCH_END_ROW, 6) - 1;
		tableHighlightFirstLine = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_TABLE_HIGHLIGHT_FIRST_ROW, false);
		tableHighlightPreviousLine = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW, true);
		
		relaxTableChecking = CommonFunctions.getSettingProperty_boolean(settings, "relaxTableChecking", false);

		showLinksForProtectedFields = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS, false);
		autoKeyForProtectedFieldLinks = CommonFunctions.getSettingProperty_String(settings, PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS, "");
	
		stripUnderlinesOnInputs = CommonFunctions.getSettingProperty_boolean(settings, "stripUnderlinesOnInputs", false);
		trimSpacesOnInputs = CommonFunctions.getSettingProperty_boolean(settings, "trimSpacesOnInputs", false);
		omitExtraneousTables = CommonFunctions.getSettingProperty_boolean(settings, "omitExtraneousTables", false);
		
		substituteHelpLink = CommonFunctions.getSettingProperty_boolean(settings, "substituteHelpLink", true);

		enableInputRestrictions = CommonFunctions.getSettingProperty_boolean(settings, "enableInputRestrictions", true);
		enableCheckAttributes = CommonFunctions.getSettingProperty_boolean(settings, "enableCheckAttributes", true);
		
		// A missing key leaves selectionListWidget unchanged. Null or LINK_WIDGET selects the link
		// widget, and an unrecognised value also leaves the index unchanged.
		if (settings.containsKey(PROPERTY_SELECTION_LIST_WIDGET)) {
			String st = (String) settings.get(PROPERTY_SELECTION_LIST_WIDGET);
			if (st != null && !st.equals(LINK_WIDGET)) {
			 if (st.equals(BUTTON_TABLE_WIDGET)) {
			 	selectionListWidget = IBUTTON_TABLE_WIDGET;
			}
			 else if (st.equals(DROP_DOWN_LIST_WIDGET)) {
			 	selectionListWidget = IDROP_DOWN_LIST_WIDGET;
			}
			 else if (st.equals(BUTTON_WIDGET)) {
			 	selectionListWidget = IBUTTON_WIDGET;
				}	
			 else if (st.equals(OPTION_LIST_WIDGET)) {
			 	selectionListWidget = IOPTION_LIST_WIDGET;
			}	
		}else 
			{ selectionListWidget = ILINK_WIDGET;} }
		
		// The same mapping rules apply to the first-pass rendering code: null or LINK_DESCRIPTION
		// gives PFlinksTextNoPF, and an unknown value keeps the current code.
		if (settings.containsKey(PROPERTY_SUBSTITUTE_PK_KEYS_1_TYPE)) {
			String st = (String) settings.get(PROPERTY_SUBSTITUTE_PK_KEYS_1_TYPE);
			if (st != null && !st.equals(REPLACE_WITH_LINK_DESCRIPTION)) {
			 if (st.equals(REPLACE_WITH_LINK)) {
			 	fkButtonType = PFplainlinks;
			}
			 else if (st.equals(REPLACE_WITH_LINK_BOTH)) {
			 	fkButtonType = PFlinksPFdashText;
			}
			 else if (st.equals(REPLACE_WITH_BUTTON)) {
			 	fkButtonType = PFplainbuttons;
			}	
			 else if (st.equals(REPLACE_WITH_BUTTON_DESCRIPTION)) {
			 	fkButtonType = PFbuttonsTextNoPF;
			}	
			else if (st.equals(REPLACE_WITH_BUTTON_BOTH)) {
				fkButtonType = PFbuttonsPFdashText;
		}
			}else 
			{ fkButtonType = PFlinksTextNoPF;} }

		// The same mapping for the second pass, stored in pfButtonType.
		if (settings.containsKey(PROPERTY_SUBSTITUTE_PK_KEYS_2_TYPE)) {
			String st = (String) settings.get(PROPERTY_SUBSTITUTE_PK_KEYS_2_TYPE);
			if (st != null && !st.equals(REPLACE_WITH_LINK_DESCRIPTION)) {
			 if (st.equals(REPLACE_WITH_LINK)) {
			 	pfButtonType = PFplainlinks;
			}
			 else if (st.equals(REPLACE_WITH_LINK_BOTH)) {
			 	pfButtonType = PFlinksPFdashText;
			}
			 else if (st.equals(REPLACE_WITH_BUTTON)) {
			 	pfButtonType = PFplainbuttons;
			}	
			 else if (st.equals(REPLACE_WITH_BUTTON_DESCRIPTION)) {
			 	pfButtonType = PFbuttonsTextNoPF;
			}	
			else if (st.equals(REPLACE_WITH_BUTTON_BOTH)) {
				pfButtonType = PFbuttonsPFdashText;
		}
			} else 
			{ pfButtonType = PFlinksTextNoPF;} }
		// Null or CAPTION_SHOW_BOTH selects both; an unrecognised value keeps the current caption
		// type.
		if (settings.containsKey(PROPERTY_SELECTION_LIST_CAPTION)) {
			String st = (String) settings.get(PROPERTY_SELECTION_LIST_CAPTION);
			if (st != null && !st.equals(CAPTION_SHOW_BOTH)) {
			 if (st.equals(CAPTION_SHOW_LEADING_TOKEN)) {
					selectionListCaption = ICAPTION_SHOW_LEADING_TOKEN;
			 }	
			 else if (st.equals(CAPTION_SHOW_DESCRIPTION)) {
				selectionListCaption = ICAPTION_SHOW_DESCRIPTION;
			 }
			} else {
					selectionListCaption = ICAPTION_SHOW_BOTH;}
		}
		if (settings.containsKey(PROPERTY_CHARACTER_RENDERING)){
			String charRendering = (String) settings.get(PROPERTY_CHARACTER_RENDERING);
			// A null value is treated as NEVER.
			if (charRendering == null) charRendering = CHAR_RENDERING_NEVER;
			if (charRendering.equals(CHAR_RENDERING_WITH_POPUPS)){
				useCharacterRendering = true;
				autoCharacterRendering = true;
			}
			else if (charRendering.equals(CHAR_RENDERING_ALWAYS)){
				useCharacterRendering = true;
				autoCharacterRendering = false;
			}
		}
	
	}

	/**
	 * Returns the value unchanged when neither option is set, and only trimmed when just trimming
	 * is set. Otherwise trailing underscores are cut, each remaining underscore becomes a space,
	 * and the result is trimmed if requested. Example: "AB__C___" becomes "AB  C".
	 */
	private String stripUnderlines(String inputString){
		// if we are not doing either one of these operations, simply return the string
		// as it came in.
		if (!stripUnderlinesOnInputs && !trimSpacesOnInputs) return inputString;
		
		// if we just need to trim the spaces, do that here.
		if (!stripUnderlinesOnInputs && trimSpacesOnInputs) return inputString.trim();
		
		// strip underlines here, then trim if requested.
		String outputString = inputString;
		
		if (outputString == null) return outputString;

		// An exception here is logged, and the string built so far is returned.
		try {
			int endString = inputString.length();
			while ((endString > 0) && (inputString.substring(endString-1, endString).equals("_"))) {
				endString--;
			}
			outputString = inputString.substring(0, endString);
			for (int i = 0; i < endString; i++ ){
				if (outputString.substring(i, i + 1).equals("_")) outputString = outputString.substring(0, i) + " " + outputString.substring(i + 1);
			}
		}
		catch (Exception e){
			Ras.logExceptionMessage(CLASSNAME, "stripUnderline", 2, e);
		}
		if (trimSpacesOnInputs) outputString = outputString.trim();
		return outputString;
	}
	
	
	/**
	 * Builds the page in a StringBuffer and prints it at the end. It also prints early when a
	 * subfile or selection list is handed to another widget. Drawing a selection list also
	 * modifies the settings Properties.
	 */
	public void draw(PrintWriter outputWriter, ComponentElementPool cep, Properties settings) {

		// inTable is an instance field and would otherwise carry over from the previous call.
		inTable = false;

		if (Ras.perfOrAnyTracing) {
			Ras.traceEntryPerf(CLASSNAME, "draw", settings);
		}

		// Must be set before GetExtendedAttribute runs, since it selects the attribute bit layout.
		is5250 = false;
		String ctype = cep.getsConnType();
		if (ctype!=null) is5250 = ctype.equals("5250");
		

		// Every later step reads the fields this fills, so it must come first.
		extractSettings(settings);

		String cursorPos = new String();
		StringBuffer screen = new StringBuffer();
		cep.getLabel();
		boolean isDBCSSession = cep.getbDBCSSession();
		boolean DBCSFlag = cep.getDBCSFlag();

		cursorPos = cep.getCursorPos();

		int curpos = 0;
		// new Integer parses a decimal string and throws NumberFormatException on anything else.
		Integer ti1= new Integer(cursorPos);
		curpos = ti1.intValue();
		Vector v = cep.getComponentElements();
		colSize = cep.getColSize();
		screenColSize = cep.getScreenColSize();
		rowSize = cep.getRowSize();
		
		// Example: a missing end-row setting yields -1, which becomes 25 on a 24-row screen, so
		// the function-key row test passes for every row from the start row on.
		if (fkEndRow < 0) fkEndRow = rowSize +1;
		if (pfEndRow < 0) pfEndRow = rowSize  +1;
		
		int screenType = 2;
		if ((rowSize == 24) && (colSize == 80)) screenType = 2;
		else if ((rowSize == 32) && (colSize == 80)) screenType = 3;
		else if ((rowSize == 43) && (colSize == 80)) screenType = 4;
		else if ((rowSize == 27) && (colSize == 132)) screenType = 5;
		else if ((rowSize == 24) && (colSize == 132)) screenType = 6;
		
		String codepage	= cep.getsCodePage();
		cep.getsConnType();
		// Code pages 420, 424 and 803 are treated as bidirectional. TT and eTT are set only for
		// them, so other screens get no font wrapper.
		boolean isBIDI = codepage.equals("420") || codepage.equals("424") || codepage.equals("803");		

		
		// Omitting the surrounding table markup is allowed only when the pool covers a single row.
		if (cep.getStartRow() != cep.getEndRow())
			omitExtraneousTables = false;
		
		String TT = "";
		String eTT = "";
		
		int vsize = v.size();
	
		if (!omitExtraneousTables) {
		
			screen.append("\n<TABLE CLASS=\"HATSDEFAULT\" "+embedDir_Element()+" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
			// The table rows must be known before the first row is opened, since row 0 may already
			// need a class.
			if (lookForTables) determineHighlightRows(cep);

			// Decided separately for each screen; the result replaces the setting-based value for
			// this call and stays in the field afterwards.
			if (autoCharacterRendering) useCharacterRendering = overrideWithCharacterRendering(cep);

			if (useTeleTypeFont) {
					if (isBIDI){
						TT = "<TT CLASS=\"CLASSTT\">";
						eTT = "</TT>";
					}
			} else 
			{
				if (isBIDI) {
					TT = "<FONT CLASS=\"CLASSTT\">";
					eTT = "</FONT>";
				}
			}
		}
		
		// The maps are built only when a flag means they will be read.
		if ((mapBackgroundColors) || (mapExtendedColors) || (mapExtendedAttributes)){
			CreateExtendedAttributeHashTable();
		}
				
		String rowclass = "";
		String rowcolor = "";
		
		
		// Class for row 0. Later tests win, so white beats highlight, which beats title.
		if (lookForTables){		
			if (titleRows.indexOf(",0,") > -1){
				rowclass = "CLASS=\"rowTitle\"";
				rowcolor = tableTitleColor;
			}
			if (highlightRows.indexOf(",0,") > -1){
				rowclass = "CLASS=\"rowHighlight\"";
				rowcolor = "style=\"background-color: " + tableHighlightColor + "\"";
			}
			if (whiteRows.indexOf(",0,") > -1) {
				rowclass = "CLASS=\"rowWhite\"";
				rowcolor = "style=\"background-color: " + tableNormalColor + "\"";
			}
			if (Ras.anyTracing) {
			       Ras.trace( 1048576L, CLASSNAME, "draw", "TitleRows = " + titleRows + " highlight = " + highlightRows + " whiteRows = " + whiteRows);
			}
			
		}
		
		if (!omitExtraneousTables) {
			screen.append("<tr>\n"); 
		
			// One empty cell per column gives the table colSize columns, which every later colspan
			// counts against.
			for (int i = 0 ; i < colSize; i++) {
					screen.append("<td>" + TT + "&nbsp;" + eTT + "</td>");
			}
			screen.append("</tr>\n\n"); 
		
			if (rowclass.length() > 0 ) {
				if (!inTable) inTable = true;
				screen.append("<tr " + rowclass + " " + rowcolor + ">\n");
			} else
			{
				if (inTable) inTable = false;
				screen.append("<tr>\n");
			}
		}
		
		// Finds the shortest start delimiter of each pass. Example: "PF#|F#|#=|" splits into
		// "PF#", "F#" and "#=", giving 2. Fields shorter than this are not searched in that pass.
		StringTokenizer st = new StringTokenizer(fkStartDelimiter, "|");
		int fMinSubstitutionSize = -1;
		int pfMinSubstitutionSize = -1;
		while (st.hasMoreTokens()) {
			String sDelim = st.nextToken();
			if ((fMinSubstitutionSize == -1) || (sDelim.length() < fMinSubstitutionSize)) fMinSubstitutionSize = sDelim.length();
		}
		st = new StringTokenizer(pfStartDelimiter, "|");
		while (st.hasMoreTokens()) {
			String sDelim = st.nextToken();
			if ((pfMinSubstitutionSize == -1) || (sDelim.length() < pfMinSubstitutionSize)) pfMinSubstitutionSize = sDelim.length();
		}

		
		// cX and cY are the table column and row currently being written. lastFieldRow is the row
		// of the previous field and bounds the subfile test.
		int lastColumn = 0;
		
		int cX = 0;
		int cY = 0;
		int lastFieldRow = 0;
		
		String setCursorFocusString = "";
		
		boolean subfileRendered = false;
		boolean selectionListRendered = false;
		
		boolean isArabic = cep.getsCodePage().equals("420");
		
		String extMap = "";
		String prevExtMap = "";
		
		for (int i = 0; i < vsize; i++) {
			ComponentElement ce = (ComponentElement) v.elementAt(i);
			String fieldString = ce.getCaptionString();
			// For code page 420, each caption goes through ArabicDataExchange. Protected fields
			// also pass whether the dirText and dir keys are present.
			if (isArabic){
			   boolean dirLTR = !cep.getbIsScreenRTL() && !cep.getbRuntimertl();
			   if (ce.getIsProtected())
				   fieldString = cep.ArabicDataExchange(fieldString, dirLTR, true, true, settings.containsKey("dirText"), settings.containsKey("dir"));
			   else
				   fieldString = cep.ArabicDataExchange(fieldString, dirLTR, true, true);
			}
			int fieldLength = ce.getFieldLength();
			int startPos = ce.getFieldStartPos();
			boolean isProtected = ce.getIsProtected();
			boolean isDisplay = ce.getIsDisplay();
			String fieldColor = ce.getFieldForegroundColorInfo();
			String fieldBGColor = ce.getFieldBackgroundColorInfo();
			String fieldExtAtt = ce.getExtendedAttributeInfo();
			boolean isBidiRightToLeftField = ce.getIsRTL();
			
			if (Ras.anyTracing) {
			       Ras.trace( 1048576L, CLASSNAME, "draw", ce.toString());
			}

			// pad the field string up to the field length
			
			if (fieldLength > fieldString.length())
				while (fieldLength > fieldString.length())
					fieldString = fieldString + " ";
			
			// Positions are 1-based. Example: startPos 161 on an 80-column screen gives row 2
			// (0-based) and, with start column 1, xPos 0.
			int myStartRow = (startPos - 1) / screenColSize;

			if ((startPos - 1) < 0) startPos = 0;

			// xPos is measured from the first column of the extracted area, so a region starting
			// in column 11 shifts every field 10 cells to the left.
			int xPos = ((startPos - 1) % screenColSize) - (cep.getStartColumn() - 1);

			String colorString = "GRAY";
			
			prevExtMap = extMap;
			extMap = "";
			// extMap collects inline CSS from the background, attribute and color bits, and
			// becomes a style attribute on the field's cell or control.
			if (mapBackgroundColors) extMap += GetBackgroundColor(fieldBGColor);
			if ((mapExtendedAttributes) || (mapExtendedColors)) extMap += GetExtendedAttribute(fieldExtAtt);
			if (extMap.length() > 0) extMap = " style=\"" + extMap + " \" ";
			
			// Without color information the code "8" gives GRAY; with preserveColors off, every
			// field is drawn as WHITE.
			String colormap = "8";
			if (fieldColor != null) if (fieldColor.length() > 0) colormap = fieldColor.substring(0, 1);
			colorString = GetColor(colormap);

			if (!preserveColors) colorString = "WHITE";

			
			// Jumping cY to the row before the field means the loop below emits a single row break
			// for any gap, so blank screen rows between fields produce no empty table rows.
			if ((myStartRow - 1) > cY) cY = myStartRow - 1;
			
			int prevRow = cY-1;
			if (prevRow < 0) prevRow = 0;

			// Subfile handoff, done at most once per call and only when no selection list was
			// found. The buffer is printed up to and including the last "</td>", and the table is
			// closed. The rest is kept in lastbit and appended again after a fresh table with its
			// sizing row is opened.
			if (searchForSubfiles && !cep.getSelectionListFound()) {
				if (cep.getSubFileFound() && !subfileRendered && prevRow > 0) {
					 if (cep.within5250Subfile(lastFieldRow, cY)){
							// flush screen array
		
								// get the last </td>
								int pos = screen.toString().toLowerCase().lastIndexOf("</td");
								// pos + 5 is just past the five characters of "</td>".
								String lastbit = screen.substring(pos+5);
								outputWriter.print(screen.substring(0, pos+5).toString() + "\n" + "\n</tr>\n</TABLE>\n");         
											
								screen = new StringBuffer();
					
								subfileRendered = true;
								// The two switchToAlternateComponents calls bracket the subfile
								// widget's draw. The nested widget works on the pool's alternate
								// components, and this loop then continues over its own list.
								cep.switchToAlternateComponents();				
								SubfileWidget subwidget = isBIDI ? new SubfileWidgetBIDI() : new SubfileWidget();
								subwidget.setCalledFromDefaultWidget();
								subwidget.draw(outputWriter, cep, settings);
								cep.switchToAlternateComponents();
								cX = 0;
								if (!omitExtraneousTables) {
									screen.append("\n<TABLE CLASS=\"HATSDEFAULT\"  border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
									screen.append("<tr>\n"); 
									for (int jj = 0; jj < colSize; jj++) {
										 screen.append("<td>" + TT + "&nbsp;" + eTT + "</td>");
									}
									screen.append("</tr>\n\n"); 
								}
									if (rowclass.length() > 0 ) {
										if (!inTable) inTable = true;
										if (!omitExtraneousTables) screen.append("<tr " + rowclass + " " + rowcolor + ">\n");
									} else
									{
										if (inTable) inTable = false;
										if (!omitExtraneousTables) screen.append("<tr>\n");
									}
								
								screen.append(lastbit);
								if (!omitExtraneousTables) screen.append("</tr>\n<tr>");
					}
				}
			}
			
			// Selection-list handoff, done at most once and only when no subfile was found.
			// Everything from the last "<td" on is dropped, the row is closed, and one cell
			// spanning colSize columns is opened to hold the nested widget's output.
			if (searchForSelectionList && !selectionListRendered && !cep.getSubFileFound() && cep.getSelectionListFound()) {
				if (cep.getSelectionListFound() && prevRow > 0) {
					if (cep.withinSelectionList(myStartRow, myStartRow))
					 {

						// get the last <td
						int pos = screen.toString().toLowerCase().lastIndexOf("<td");
						screen.substring(pos);
						
						if (!omitExtraneousTables) 
							outputWriter.print(screen.substring(0, pos).toString() + "\n" + "\n</tr>\n" +  "<tr><td colspan=\"" + colSize +"\">");         

						screen = new StringBuffer();
						
						selectionListRendered = true;
						cep.switchToAlternateComponents();				

						final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
						final String PROPERTY_CAPTION_TYPE = "captionType";
						final String PROPERTY_CAPTION_SUBSTITUTION = "captionSubstitution";
						final String PROPERTY_SHOW_SUBMIT_BUTTON = "showSubmitButton";
						final String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption";
						
						final String PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN = "TOKEN";
						final String PROPERTY_ENUM_STRING_SHOW_DESCRIPTION = "DESCRIPTION";
						final String PROPERTY_ENUM_STRING_SHOW_BOTH = "BOTH";
						
						// Copies the selection options into the shared settings under the keys the
						// selection widgets read, which changes the caller's Properties.
						settings.setProperty (PROPERTY_COLUMNS_PER_ROW , "" + selectionListNumberColumns);
						
						switch (selectionListCaption) {
							case ICAPTION_SHOW_LEADING_TOKEN: settings.setProperty (PROPERTY_CAPTION_TYPE , PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN); break;
							case ICAPTION_SHOW_DESCRIPTION: settings.setProperty (PROPERTY_CAPTION_TYPE , PROPERTY_ENUM_STRING_SHOW_DESCRIPTION); break;
							case ICAPTION_SHOW_BOTH: settings.setProperty (PROPERTY_CAPTION_TYPE , PROPERTY_ENUM_STRING_SHOW_BOTH); break;
							default: settings.setProperty (PROPERTY_CAPTION_TYPE , PROPERTY_ENUM_STRING_SHOW_BOTH); break;
						}
						
						settings.setProperty (PROPERTY_CAPTION_SUBSTITUTION, selectionListSubstitution);
						if (selectionDisplaySubmit) {
							settings.setProperty (PROPERTY_SHOW_SUBMIT_BUTTON, "true");
						} else {
							settings.setProperty (PROPERTY_SHOW_SUBMIT_BUTTON, "false");
						}	
						settings.setProperty (PROPERTY_SUBMIT_BUTTON_CAPTION, selectionListSubmit);
						
						// Each choice has a BIDI variant, used for code pages 420, 424 and 803. An
						// unexpected index falls back to the link widget.
						switch (selectionListWidget) {
							case IBUTTON_WIDGET: 
								ButtonWidget selwidget = isBIDI ? new ButtonWidgetBIDI() : new ButtonWidget();
								selwidget.draw(outputWriter, cep, settings);
								break;
							case IBUTTON_TABLE_WIDGET:
								ButtonTableWidget selwidget2 = isBIDI ? new ButtonTableWidgetBIDI() : new ButtonTableWidget();
								selwidget2.draw(outputWriter, cep, settings);
								break;
							case IDROP_DOWN_LIST_WIDGET:
								DropDownListWidget selwidget3 = isBIDI ? new DropDownListWidgetBIDI(): new DropDownListWidget();
								selwidget3.draw(outputWriter, cep, settings);
								break;
							case ILINK_WIDGET:
								LinkWidget selwidget4 = isBIDI ? new LinkWidgetBIDI() : new LinkWidget();
								selwidget4.draw(outputWriter, cep, settings);
								break;
						   case IOPTION_LIST_WIDGET:
								OptionListWidget selwidget5 = isBIDI ? new OptionListWidgetBIDI() : new OptionListWidget();
								selwidget5.draw(outputWriter, cep, settings);
								break;
							default:
								LinkWidget selwidget6 = isBIDI ? new LinkWidgetBIDI() : new LinkWidget();
								selwidget6.draw(outputWriter, cep, settings);
								break;
							
						}

						cep.switchToAlternateComponents();
						cX = 0;
						// Output continues after the last row the selection list occupied, as
						// reported by the pool.
						cY = cep.getAlternateEndRow();


							// Closes the single cell opened before the nested widget drew.
							if (!omitExtraneousTables) screen.append("\n</td>\n</tr>");
						
							if (rowclass.length() > 0 ) {
								if (!inTable) inTable = true;
							} else
							{
								if (inTable) inTable = false;
								if (!omitExtraneousTables) screen.append("<tr>\n");
							}
					
					}
				}
			}
			
			// fields inside a rendered selection list are skipped
			if (!searchForSelectionList || !cep.getSelectionListFound() || !cep.withinSelectionList(myStartRow, myStartRow)) {
				
				// Row class for the field's own row; as for row 0, later tests win.
				if (lookForTables){		
					rowclass = "";
					rowcolor = "";

					if (titleRows.indexOf("," + myStartRow + ",") > -1){
						rowclass = "CLASS=\"rowTitle\"";
						rowcolor = tableTitleColor;
					}
					if (highlightRows.indexOf("," + myStartRow + ",") > -1){
						rowclass = "CLASS=\"rowHighlight\"";
						rowcolor = "style=\"background-color: " + tableHighlightColor + "\"";
					} 
					if (whiteRows.indexOf("," + myStartRow + ",") > -1) {
						rowclass = "CLASS=\"rowWhite\"";
						rowcolor ="style=\"background-color: " + tableNormalColor + "\"";
					}
				}
				int usedFieldLength = 0;
				
				// if we have already printed more on this line than the field's x position,
				// start a new line instead. If we are short of it, fill up with empty cells
				// after the line break.
				
				if (cX > xPos) {
				
					// A styled row is opened when rowclass is set and a plain one otherwise;
					// inTable records which kind is open.
					if (rowclass.length() > 0 ) {
							if (!inTable) {
								if (!omitExtraneousTables) {
									 screen.append("\n</tr>\n");
									screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
								}
								inTable = true;
							} else {
								if (!omitExtraneousTables) {
									screen.append("\n</tr>\n");
									screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
								}
						 }
 
					} 
					else
					{
						if (inTable) {
							if (!omitExtraneousTables) screen.append("\n</tr>\n\n<tr>\n");
							inTable = false;
						}
						else
						{
							if (!omitExtraneousTables) screen.append("\n</tr>\n\n<tr>\n");
						}
					}
					cY++;
					cX = 0;
				}
				
						// Emits one row break per row still needed to reach the field's row.
						// Because of the jump above, this is normally a single break.
						while (myStartRow > cY) {
							if (rowclass.length() > 0 ) {
								if (!inTable) {
									if (!omitExtraneousTables) {
										screen.append("\n</tr>\n");
										screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
									}
									inTable = true;
								} else {
									if (!omitExtraneousTables) {
										screen.append("\n</tr>\n");
										screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");	
									}
								}
		 
							} 
							else
							{
								if (inTable) {
									if (!omitExtraneousTables) screen.append("\n</tr>\n\n<tr>\n");
									inTable = false;
								}
								else
								{
									if (!omitExtraneousTables) screen.append("\n</tr>\n\n<tr>\n");
								}
							}
							cY++;
							cX = 0;
					}
		        
		      int temp = xPos + fieldLength;
		      // Fills the gap up to the field's column with one empty cell per column.
		      while (cX < xPos) {
            if (!omitExtraneousTables) screen.append("<td >" + TT + "&nbsp;" + eTT + "</td>");
            cX++;
		      }
					cX = xPos;
					// now this is our field

					if (isProtected) {
						// In a DBCS session with the DBCS flag set, each DBCS character is doubled
						// and the result is cut back to the original length.
						if (isDBCSSession && DBCSFlag)
							fieldString = processDBCSString(fieldString);
							
						int cn = cY;
						if (cn > rowSize) cn = rowSize;
						String menuString = null;
					
						if (menuString != null) {
							cX += fieldLength;
							screen.append(menuString + "");
						} else {
							
							// The cell is clipped at the right edge. Example: xPos 70 and
							// fieldLength 20 with colSize 80 give colspan 10, and the other 10
							// characters continue on the next row.
							if ((xPos + fieldLength) > colSize) {
								usedFieldLength = colSize - xPos;
								if ((!useCharacterRendering) && (!omitExtraneousTables)) screen.append("\n<td colspan=\"" + usedFieldLength + "\" height=\"1\" CLASS=\"H" + colorString + "\" " + rowcolor + " "+ extMap + ">\n"+ TT);
							}
							else
							{
								usedFieldLength = fieldLength;
								if ((!useCharacterRendering) && (!omitExtraneousTables)) screen.append("\n<td colspan=\"" + usedFieldLength + "\" height=\"1\" CLASS=\"H" + colorString + "\" " + rowcolor + " "+ extMap + ">\n"+ TT );
							}

							String currField = "";

							int fieldLen = fieldLength;
							int usedStringLength = 0;
							int usedLineLength = 0;
							boolean endFieldStringReached = false;

							boolean plainFKeys = true;
							boolean fKeysAreButtons = true;
							
							// Emits the field one table row at a time, each pass taking at most
							// colSize - cX characters. In the example above, the first pass takes
							// 10 characters, the row breaks, and the second pass takes the last 10
							// and ends the loop.
							while (!endFieldStringReached) {
								if ((fieldLen-usedStringLength) > (colSize - cX))
								{
									try {
										currField = fieldString.substring(usedStringLength, usedStringLength + colSize - cX);
										if (isDBCSSession && DBCSFlag)
											currField = processDBCSString_(currField);
									} catch (Exception e) {}
								} else 
								{
									currField = fieldString.substring(usedStringLength);
									if (isDBCSSession && DBCSFlag)
										currField = processDBCSString_(currField);
									endFieldStringReached = true;
									cX += currField.length();
								}
								usedStringLength += currField.length();
									
								// Shift characters are inserted only for the key search. The
								// unshifted copy is restored before output, so the match offsets
								// still line up with the displayed text.
								String currFieldClone = currField;
								 if (isDBCSSession){
									char[] currFieldBuffer = currField.toCharArray();
									addBackShifts(currFieldBuffer);
									currField = new String(currFieldBuffer);
								}
															
								// Row windows of the two passes, inclusive and 0-based.
								boolean isFKeyRow = (cY >= fkStartRow) && (cY <= fkEndRow);
								boolean isPFRow = (cY >= pfStartRow) && (cY <= pfEndRow);
								
								int numMatches = 0;
								
								int[][] fKeyMatches = null;
								boolean fKeysMatch = true;
								
								if ((convertPFKeysToSubStituteText) && (isFKeyRow) && (fieldLen >= fMinSubstitutionSize))  {
									fKeyMatches = FunctionKeyExtract.altArraySearchSubstituteTextForPFKeys(currField, fkButtonType, fkStartDelimiter, fkseparatorString, fkEndDelimiter, fkReplaceStrings);
								}
								
								if ((convertPFKeysToPFKeyButtons) && (isPFRow) && (fieldLen >= pfMinSubstitutionSize) && (fKeyMatches == null)) {
									// only search the second pass when the first pass found nothing
									fKeyMatches = FunctionKeyExtract.altArraySearchSubstituteTextForPFKeys(currField, pfButtonType, pfStartDelimiter, pfSeparatorString, pfEndDelimiter, pfReplaceStrings);
									// Marks that the matches came from the second pass, so the gap
									// text before each key is not searched by that pass again.
									fKeysMatch = false;
								}
								
								if (fKeyMatches != null) numMatches = fKeyMatches.length;
								

								if (isDBCSSession)
								 	currField = currFieldClone;
								 
								menuString = null;
								if (substituteHelpLink && is5250 &&  (cY == rowSize-1) && colorString.equalsIgnoreCase("WHITE") && 
									(currField != null) && currField.toUpperCase().indexOf("COPYRIGHT") == -1 ) 
									{
									menuString = substituteF1LinkforLastLine(currField, currField.length(), startPos);
									}
								if (menuString != null) {
								  cX += fieldLength;
								  screen.append(menuString + "");
								}
								
								else{
								usedLineLength = 0;
								// One iteration per match plus a final one for the text after the
								// last key; in that final iteration fKeyPos is the end of the
								// segment.
								for (int k = 0; k < numMatches + 1; k++){
									int fKeyPos;
									if (k == numMatches) fKeyPos = currField.length();
									else fKeyPos = fKeyMatches[k][0];

									if (fKeyPos > usedLineLength)
									{
										String txtBeforeFKey = currField.substring(usedLineLength, fKeyPos);
										
										// Gap text before a first-pass key is searched again with
										// the second-pass settings. New matches are shifted by
										// usedLineLength, because they were found in a substring,
										// and spliced in at index k ahead of the remaining
										// first-pass matches. Example: k = 1 with three first-pass
										// matches and two new ones gives five slots. The new ones
										// go to slots 1 and 2, and old matches 1 and 2 move to
										// slots 3 and 4; slot 0 stays empty because the loop has
										// already passed it.
										if ((fKeysMatch) && (convertPFKeysToPFKeyButtons) && (isPFRow) && (txtBeforeFKey.length() >= pfMinSubstitutionSize)) {
											// the text before this key may still contain second pass keys
											int[][] pfKeyMatches = FunctionKeyExtract.altArraySearchSubstituteTextForPFKeys(txtBeforeFKey, pfButtonType, pfStartDelimiter, pfSeparatorString, pfEndDelimiter, pfReplaceStrings);
											if (pfKeyMatches != null)
											{
												int[][] tempKeyMatches = new int[fKeyMatches.length + pfKeyMatches.length][];
												for (int m = 0; m < pfKeyMatches.length; m++){
													pfKeyMatches[m][0] = pfKeyMatches[m][0] + usedLineLength;						
													pfKeyMatches[m][2] = pfKeyMatches[m][2] + usedLineLength;						
													pfKeyMatches[m][3] = pfKeyMatches[m][3] + usedLineLength;						
													pfKeyMatches[m][4] = pfKeyMatches[m][4] + usedLineLength;						
													tempKeyMatches[m+k] = pfKeyMatches[m];
												}
												for (int m = k; m < fKeyMatches.length; m++){
													tempKeyMatches[m+pfKeyMatches.length] = fKeyMatches[m];
												}
												fKeyMatches = tempKeyMatches;
												fKeyPos = fKeyMatches[k][0];
												txtBeforeFKey = currField.substring(usedLineLength, fKeyPos);
												numMatches = numMatches + pfKeyMatches.length;
											}
										}
										// Length in screen characters, taken before escaping or
										// reversal, so usedLineLength stays a screen offset.
										int txtLen = fKeyPos - usedLineLength;
										// For bidirectional code pages, the text is reversed when
										// dirText is set. Mirrored characters are swapped by
										// doSymSwap on right-to-left screens that are not Arabic.
										if (isBIDI) {
											if (settings.containsKey("dirText")) {
												StringBuffer lineReversed = new StringBuffer(txtBeforeFKey);
												lineReversed.reverse();
												txtBeforeFKey = lineReversed.toString();
											}
											if (!isArabic && (cep.getbIsScreenRTL() || cep.getbRuntimertl()))
												txtBeforeFKey = doSymSwap(txtBeforeFKey);
										}
																		
										
									  	// The text is shortened by one character for each DBCS
									  	// character it contains.
									  	if (isDBCSSession && DBCSFlag)
									{
									 	String tempKey = txtBeforeFKey;
									 	int countDBCS = 0;
									 	 char[] currFieldDBCSBuffer = txtBeforeFKey.toCharArray();
									 	 for(int j = 0; j < currFieldDBCSBuffer.length; j++)
									 	 {
									 		 	char chr = currFieldDBCSBuffer[j];
									 			if(IsDBCSChar(chr))
									 				countDBCS++;
									 	 }
									 	txtBeforeFKey = txtBeforeFKey.substring(0, (txtBeforeFKey.length() - countDBCS));
									}
									
									// Character rendering puts each character in its own cell.
									// Otherwise the text is escaped and may be wrapped in a
									// cursor-positioning link.
									if (useCharacterRendering)
										txtBeforeFKey = tableHTMLEscape(txtBeforeFKey, colorString, TT, eTT, extMap, isDBCSSession);
									else
									{
										txtBeforeFKey = htmlEscape(txtBeforeFKey);
										if (showLinksForProtectedFields) {
											String autohotkey = autoKeyForProtectedFieldLinks;
											if (autohotkey.equals("")) 
												txtBeforeFKey = "<a CLASS=\"HATSPROTLINK\" href=\"javascript:setCursorPosition('" + startPos + "', 'hatsportletid')\">" + txtBeforeFKey + "</a>";
											else 
												txtBeforeFKey = "<a CLASS=\"HATSPROTLINK\" href=\"javascript:setCursorPosition('" + startPos + "', 'hatsportletid');javascript:ms('" + autohotkey + "','hatsportletid')\">" + txtBeforeFKey + "</a>";
										}
									}	
										
										screen.append(txtBeforeFKey);
										usedLineLength += txtLen;
									}
									
									if ((fKeyMatches != null ) && (k < fKeyMatches.length)){
										// The rendering code comes from column 5 of the match,
										// since the two passes may use different codes.
										int currButtonType = fKeyMatches[k][5];
										plainFKeys =
											(currButtonType == PFplainbuttons
												|| currButtonType == PFplainlinks);
										fKeysAreButtons =
											(currButtonType == PFbuttonsTextNoPF
												|| currButtonType == PFbuttonsPFdashText
												|| currButtonType == PFplainbuttons);
									}						

									if (k != numMatches) {
										// Match columns: 1 is the key number, 0 and 2 are the
										// start and end offsets within the segment, and 3 and 4
										// are the description bounds.
										String onclickText = "[pf" + fKeyMatches[k][1] + "]";
										int buttonSize = fKeyMatches[k][2] - fKeyMatches[k][0];
										
										String buttonText;
										if (plainFKeys) {
											buttonText = "F" + fKeyMatches[k][1];
										} else {
											buttonText = currField.substring(fKeyMatches[k][3], fKeyMatches[k][4]).trim();
										}
										// An empty description falls back to F plus the key
										// number.
										if (buttonText.equals("")){ 
											buttonText = "F" + fKeyMatches[k][1];
										}
										// Centres the control in the matched width. Example: width
										// 8 and the label "Help" give 2 spaces on each side.
										int numPadSpacesL = (buttonSize - buttonText.length())/2;
										int numPadSpacesR = buttonSize - buttonText.length() - numPadSpacesL;
										
									    // A DBCS label takes two columns per character, so its
									    // length is taken off the right padding.
									    if(IsDBCSChar(buttonText.charAt(0)))
									    {
									    	numPadSpacesR = numPadSpacesR - buttonText.length();
									    }
										
										// Under character rendering each key needs its own cell of
										// buttonSize columns, since no cell is open around it.
										if ((useCharacterRendering) && (!omitExtraneousTables)) screen.append("\n<td colspan=\"" + buttonSize + "\" height=\"1\" CLASS=\"H" + colorString + "\" "+ extMap + ">\n"+ TT);
										for (int m = 0; m < numPadSpacesL; m++) {
											screen.append("&nbsp;");
										}
																		
										if (fKeysAreButtons) {
											screen.append("<INPUT CLASS=\"PFKEY\" onclick=\"ms('" + onclickText + "','hatsportletid')\" type=\"button\" value=\"" + escapeText(buttonText) + "\"/>");
										}	else {
											screen.append("<A CLASS=\"HATSLINK\" href=\"JavaScript:ms('" + onclickText + "','hatsportletid')\">" + escapeText(buttonText) + "</A>");
										}
										
										for (int m = 0; m < numPadSpacesR; m++) {
											screen.append("&nbsp;");
										}
										if ((!omitExtraneousTables) && (useCharacterRendering)) screen.append(eTT + "</td>");
										// Advances past the matched screen text, not past the HTML
										// written.
										usedLineLength += buttonSize;
									}
								}

								// next row
								if (!endFieldStringReached){
									cX = 0;
									cY++;
									
									// Clears the class when the new row is in none of the three
									// lists.
									if ((titleRows.indexOf("," + cY + ",") == -1)  && (whiteRows.indexOf("," + cY + ",") == -1) && (highlightRows.indexOf("," + cY + ",") == -1)) rowclass = "";
									if (!useCharacterRendering) screen.append(eTT +"</td>");
					
									if (rowclass.length() > 0 ) {
											if (!inTable) {
												if (!omitExtraneousTables) screen.append("\n</tr>\n");
												if (lookForTables){		
													rowclass = "";
													rowcolor = "";
													if (titleRows.indexOf("," + cY + ",") > -1){
														rowclass = "CLASS=\"rowTitle\"";
														rowcolor = tableTitleColor;
													}
													if (highlightRows.indexOf("," + cY + ",") > -1){
														rowclass = "CLASS=\"rowHighlight\"";
														rowcolor = "style=\"background-color: " + tableHighlightColor + "\"";
													} 
													if (whiteRows.indexOf("," + cY + ",") > -1) {
														rowclass = "CLASS=\"rowWhite\"";
														rowcolor ="style=\"background-color: " + tableNormalColor + "\"";
													}
												}
												if (!omitExtraneousTables) screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
												inTable = true;
											} else {
												if (!omitExtraneousTables) screen.append("\n</tr>\n");
												if (lookForTables){		
													rowclass = "";
													rowcolor = "";
													if (titleRows.indexOf("," + cY + ",") > -1){
														rowclass = "CLASS=\"rowTitle\"";
														rowcolor = tableTitleColor;
													}
													if (highlightRows.indexOf("," + cY + ",") > -1){
														rowclass = "CLASS=\"rowHighlight\"";
														rowcolor = "style=\"background-color: " + tableHighlightColor + "\"";
													}
													if (whiteRows.indexOf("," + cY + ",") > -1) {
														rowclass = "CLASS=\"rowWhite\"";
														rowcolor = "style=\"background-color: " + tableNormalColor + "\"";
													}
												}
												if (!omitExtraneousTables) screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
										 }
						 
									} 
									else
									{
										if (inTable) {
											if (lookForTables){		
												rowclass = "";
												rowcolor = "";
												if (titleRows.indexOf("," + cY + ",") > -1){
													rowclass = "CLASS=\"rowTitle\"";
													rowcolor = tableTitleColor;
												}
												if (highlightRows.indexOf("," + cY + ",") > -1){
													rowclass = "CLASS=\"rowHighlight\"";
													rowcolor = "style=\"background-color: " + tableHighlightColor + "\"";
												}
												if (whiteRows.indexOf("," + cY + ",") > -1) {
													rowclass = "CLASS=\"rowWhite\"";
													rowcolor = "style=\"background-color: " + tableNormalColor + "\"";
												}
											}
											if (!omitExtraneousTables) screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
											inTable = false;
										}
										else
										{
											if (lookForTables){		
												rowclass = "";
												rowcolor = "";
												if (titleRows.indexOf("," + cY + ",") > -1){
													rowclass = "CLASS=\"rowTitle\"";
													rowcolor = tableTitleColor;
												}
												if (highlightRows.indexOf("," + cY + ",") > -1){
													rowclass = "CLASS=\"rowHighlight\"";
													rowcolor = "style=\"background-color: " + tableHighlightColor + "\"";
												}
												if (whiteRows.indexOf("," + cY + ",") > -1) {
													rowclass = "CLASS=\"rowWhite\"";
													rowcolor = "style=\"background-color: " + tableNormalColor + "\"";
												}
											}
											if (!omitExtraneousTables) screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
										}
									}
									if (!useCharacterRendering) {

										// The continuation cell spans either the remaining
										// characters or a full row, whichever is smaller.
										if (fieldLen-usedStringLength < colSize) {
											if  (!omitExtraneousTables) screen.append("\n<td colspan=\"" + (fieldLen-usedStringLength) + "\" height=\"1\" CLASS=\"H" + colorString + "\" " + extMap + ">\n"+ TT);
										} else {
											if  (!omitExtraneousTables) screen.append("\n<td colspan=\"" + (colSize) + "\" height=\"1\" CLASS=\"H" + colorString + "\" " + extMap + ">\n"+ TT);
										}
								}
									
								} // end !endFieldStringReached
								
							}
						} // end while !endFieldStringReached
				
								// now we need to finish drawing the field
								if (!useCharacterRendering) {
									// Closes the cell opened for the protected field.
									if  (!omitExtraneousTables) screen.append("\n" + eTT + "</td>\n");
								}

						}
					}
					else {
						// Non-display fields become password inputs, so their contents are masked.
						String intype = "text";
						if (!isDisplay) intype = "password";
						String invalue = "";
						// The value attribute is the field text after stripUnderlines and trimEnd,
						// escaped for a double-quoted attribute. Blank text gives no value
						// attribute.
						if (!Widget.isBlank(fieldString))
							invalue = " value=\"" + htmlEscapeDoubleQuote(trimEnd(stripUnderlines(fieldString))) + "\" ";
						usedFieldLength = fieldLength;
						String onKeypressString = "";
						String onChangeString = "checkInput(this);";
						String otherAttributesString = "";

						// The key-press restrictions and attribute checks are built by
						// TextInputWidget from the same ComponentElement.
						if (enableInputRestrictions) {
							onKeypressString = TextInputWidget.buildInputRestrictionString(ce);
						}
						if (enableCheckAttributes) {
							if (ce.isRightFillBlank()) {
								onChangeString += TextInputWidget.buildRightFillBlankCommand();
							}
							if (ce.isRightFillZero()) {
								onChangeString += TextInputWidget.buildRightFillZeroCommand();
							}
							otherAttributesString += TextInputWidget.buildTagAttribute("autoEnter", ce.isAutoEnter());
							otherAttributesString += TextInputWidget.buildTagAttribute("fieldExitRequired", ce.isFieldExitRequired());
							otherAttributesString += TextInputWidget.buildTagAttribute("entryRequired", ce.isRequired());
							otherAttributesString += TextInputWidget.buildTagAttribute("fillRequired", ce.isFillRequired());
							otherAttributesString += TextInputWidget.buildDisableAutoAdvanceAttribute(ce);
						}
					
						// An input that crosses the right edge is split into one control per table
						// row, each named in_<position>_<length> after its own start. Example: cX
						// 75, fieldLength 12 and colSize 80 give in_P_5 and then, after a row
						// break, in_(P+5)_7, where P is startPos.
						if ((cX + fieldLength) > colSize) {
							int thisLineFieldLength = colSize - cX;
							int usedLength = 0;
							while (usedLength < fieldLength) {
								invalue = "";
								String thisfieldString = "";
								
								// When the remaining text is shorter than the piece, the piece
								// shrinks to the text that is left.
								if (fieldString.length() >= (usedLength + thisLineFieldLength)) {
									thisfieldString = fieldString.substring(usedLength, usedLength + thisLineFieldLength);
								}
								else{ if (fieldString.length() >= usedLength) {
									thisfieldString = fieldString.substring(usedLength);
									thisLineFieldLength = thisfieldString.length();
								}}
								if (!Widget.isBlank(thisfieldString))
									invalue = " value=\"" + htmlEscapeDoubleQuote(trimEnd(stripUnderlines(thisfieldString))) + "\" ";
								
								// Fields are treated as non-numeric whenever dirWidget is set.
								boolean isNumeric = settings.containsKey("dirWidget")? false : ce.getNumeric();
								// On bidirectional non-display fields, alt carries num for numeric
								// fields and the right-to-left flag otherwise.
								if (isBIDI & !isDisplay) 
								 if (isNumeric) invalue += " alt=\"num\" ";
								 else invalue += " alt=\"" + isBidiRightToLeftField + "\" ";
								if (!omitExtraneousTables) screen.append("\n<td colspan=\"" +  thisLineFieldLength + "\" " + extMap + ">\n");
								// There are three renderings. A plain INPUT is used when the page
								// is not Arabic and the field is either not bidirectional or not a
								// display field. Display fields otherwise get a TEXTAREA.
								// Non-display Arabic fields get an INPUT with its own key
								// handlers.
								if (!isArabic && (!isBIDI || !isDisplay)){
									screen.append("<A onClick=\"setCursorPosition("+(startPos + usedLength)+",'hatsportletid')\">" + TT + "<INPUT " + "CLASS=\"H" + colorString + "\" "
										+ extMap + "type=\""+intype+"\" name=\"in_"+(startPos + usedLength) + "_" + thisLineFieldLength
										+"\" size=\"" + thisLineFieldLength + "\" maxlength=\"" + thisLineFieldLength+ "\""
										+ invalue + " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\"" + " onKeypress=\""+onKeypressString+"\" "+otherAttributesString+ " onChange=\""+onChangeString+"\""
										+  "/>" + eTT +"</A>\n");
								}
								else if (isDisplay){
									boolean isLtrScreen = !cep.getbIsScreenRTL() && !cep.getbRuntimertl();									
									String dir, align, alt = isNumeric? "alt=\"num\"": "";
									// The direction is left-to-right for numeric fields, or when
									// exactly one of "left-to-right screen" and "dirWidget
									// present" holds. Example: a right-to-left screen with
									// dirWidget gives ltr.
									if (isNumeric || (isLtrScreen ^ settings.containsKey("dirWidget"))){
										dir = "ltr"; 
										align = "left";
									}
									else {
										dir = "rtl";
										align = "right";
									}			
									    
									if (!Widget.isBlank(thisfieldString)){
										if (!isNumeric && (!isLtrScreen ^ settings.containsKey("dirWidget")))
											thisfieldString = doSymSwap(thisfieldString);
										// The text is reversed when dirWidget is set or when a
										// numeric field sits on a right-to-left screen, then
										// left-padded with spaces up to the piece width.
										if (settings.containsKey("dirWidget") || (!isLtrScreen && isNumeric)){
											StringBuffer lineReversed = new StringBuffer(thisfieldString);
											lineReversed.reverse();
											thisfieldString = lineReversed.toString();
									
											if (thisLineFieldLength > thisfieldString.length()){
												char[] spaces = new char[thisLineFieldLength - thisfieldString.length()]; 
												Arrays.fill(spaces, ' ');
												thisfieldString = new String(spaces) + thisfieldString;
											}
												
											
											invalue = thisfieldString;
										}
										else invalue = trimEnd(thisfieldString);
									}
									// Underline stripping and trimming are applied again to the
									// final TEXTAREA value, after any reversal.
									if (stripUnderlinesOnInputs) invalue = stripUnderlines(invalue);
									if (this.trimSpacesOnInputs) invalue = invalue.trim();
									
									screen.append("<A onClick=\"setCursorPosition("+(startPos + usedLength)+",'hatsportletid')\">" + TT + "<TEXTAREA ROWS=1 WRAP=OFF STYLE='OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: " + dir + ";  TEXT-ALIGN: " + align + "' "+
											"CLASS=\"H" + colorString + "\" name=\"in_"+(startPos + usedLength) + "_" + thisLineFieldLength +"\" cols=\"" + thisLineFieldLength + "\" "+
											" dir=\""+dir+"\" "+alt+" "+otherAttributesString+" onChange=\""+onChangeString+"\"" +
											" onKeypress=\""+onKeypressString+" keyPress(this); " + "\"" + 
											" onblur=\"killFocus()\"" +
											" onfocus=\"setFocus(this,'hatsportletid')\" onkeydown=\"keyDown(this)\" onkeyup=\"keyUp(this)\" " +
											"onmousemove=\"mouseEnter()\" onmouseout=\"mouseLeave()\" onmouseup=\"mouseUp(this)\" "+
											"onmousedown=\"mouseDown(this)\" ondblclick=\"mouseDblClick()\" " +
											"oncut=\"cutText()\" oncopy=\"copyText()\" onpaste=\"pasteText()\" >" + escapeText(invalue) + "</TEXTAREA>" + eTT +"</A>\n");
								}
								else{
									screen.append("<A onClick=\"setCursorPosition("+(startPos + usedLength)+",'hatsportletid')\">" + TT + "<INPUT " + "CLASS=\"H" + colorString + "\" "
											+ extMap 
											+"type=\""+intype+"\" name=\"in_"+(startPos + usedLength) + "_" + thisLineFieldLength
											+"\" size=\"" + thisLineFieldLength + "\" maxlength=\"" + thisLineFieldLength+ "\""
											+ invalue
											+ " onChange=\"checkInput(this)\"  onfocus=\"setFocusInput(this,'hatsportletid')\" "
											+ "onkeydown=\"keyDownInput(this)\" onkeypress=\"keyPressInput(this)\"  "
											+ "/>" + eTT +"</A>\n");
								}
								if (!omitExtraneousTables) screen.append("</td>\n");
								usedLength += thisLineFieldLength; 
								cX += thisLineFieldLength;
								// The remaining length is reset to the full row width below; the
								// substring branch above then shrinks the last piece to the text
								// actually left.
								thisLineFieldLength = fieldLength - usedLength;
								
								// Breaks the row once the piece reaches the right edge.
								if (cX >= colSize) {
									if (rowclass.length() > 0 ) {
									if (!inTable) {
										 if (!omitExtraneousTables) {
												 screen.append("\n</tr>\n");
												screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
											}
											inTable = true;
										} else {
											screen.append("\n</tr>\n\n<tr " + rowclass + " " + rowcolor + ">\n");
										}
										} else
									{
										if (inTable) {
											if (!omitExtraneousTables) screen.append("\n</tr>\n\n<tr>\n");
											inTable = false;
										}
										else
										{
											if (!omitExtraneousTables) screen.append("\n</tr>\n\n<tr>\n");
										}
									}
									cY++;
					 			cX = 0;
								}
								thisLineFieldLength = colSize - cX;
							}	
						}
						else
						{
						String menuString = null;
						int cn = cY;
						if (cn > rowSize) cn = rowSize;
						
						// cn is capped at rowSize before the menu row test.
						if (convertMenusToButtons && (startRowMenuToButton <= cn) && (cn <= endRowMenuToButton)) menuString = substituteButtonsForTopMenus(fieldString, fieldLength, startPos);
													
						// A menu button replaces the input and still advances cX by the full field
						// length.
						if (menuString != null) {
							cX += fieldLength;
							screen.append(menuString + "");
						} else {
							cX += fieldLength;
							if (!omitExtraneousTables) screen.append("\n<td colspan=\"" + fieldLength + "\" " + extMap + ">\n");
							boolean isNumeric = settings.containsKey("dirWidget")? false : ce.getNumeric();
							
							if (isBIDI & !isDisplay) 
								 if (isNumeric) invalue += " alt=\"num\" ";
								 else invalue += " alt=\"" + isBidiRightToLeftField + "\" ";
							if (!isArabic && (!isBIDI || !isDisplay)){
								screen.append("<A onClick=\"setCursorPosition("+ startPos +",'hatsportletid')\">" + TT + "<INPUT " + "CLASS=\"H" + colorString + "\" " + rowcolor + " "
									+ extMap + "type=\""+intype+"\" name=\"in_"+  startPos + "_" + fieldLength
									+ "\" size=\"" + fieldLength + "\" maxlength=\"" + fieldLength + "\""
									+ invalue + " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\"" + " onKeypress=\""+onKeypressString+"\" " + otherAttributesString + " onChange=\""+onChangeString+"\""
									+ "/>" + eTT +"</A>\n");
							}
							else if (isDisplay){									
								boolean isLtrScreen = !cep.getbIsScreenRTL() && !cep.getbRuntimertl();									
								String dir, align, alt = isNumeric? "alt=\"num\"": "";
								if (isNumeric || (isLtrScreen ^ settings.containsKey("dirWidget"))){
									dir = "ltr"; 
									align = "left";
								}
								else {
									dir = "rtl";
									align = "right";
								}			
								    
								if (!Widget.isBlank(fieldString)){
									if (!isNumeric && (!isLtrScreen ^ settings.containsKey("dirWidget")))
										fieldString = doSymSwap(fieldString);
									// Same reversal and left-padding rule as for split pieces,
									// applied here to the whole field with fieldLength as the
									// width.
									if (settings.containsKey("dirWidget") || (!isLtrScreen && isNumeric)){
										StringBuffer lineReversed = new StringBuffer(fieldString);
										lineReversed.reverse();
										fieldString = lineReversed.toString();
	
										if (fieldLength > fieldString.length()){
											char[] spaces = new char[fieldLength - fieldString.length()]; 
											Arrays.fill(spaces, ' ');
											fieldString = new String(spaces) + fieldString;
										}
										invalue = fieldString;
									}
									else invalue = trimEnd(fieldString);
								}
								if (stripUnderlinesOnInputs) invalue = stripUnderlines(invalue);
								if (this.trimSpacesOnInputs) invalue = invalue.trim();
								screen.append("<A onClick=\"setCursorPosition("+ startPos +",'hatsportletid')\">" + TT + "<TEXTAREA ROWS=1 WRAP=OFF STYLE='OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: " + dir + ";  TEXT-ALIGN: " + align + "' "+
									"CLASS=\"H" + colorString + "\" " + rowcolor + " name=\"in_"+  startPos + "_" + fieldLength +
									"\" cols=\"" + fieldLength + "\" "+ " dir=\""+dir+"\" "+alt+ " "+otherAttributesString+" onChange=\""+onChangeString+"\"" +
									" onKeypress=\""+onKeypressString+" keyPress(this); " + "\"" +
									" onblur=\"killFocus()\"" +
									" onfocus=\"setFocus(this,'hatsportletid')\" onkeydown=\"keyDown(this)\"  onkeyup=\"keyUp(this)\" " +
									"onmousemove=\"mouseEnter()\" onmouseout=\"mouseLeave()\" onmouseup=\"mouseUp(this)\" "+
									"onmousedown=\"mouseDown(this)\" ondblclick=\"mouseDblClick()\" " +
									"oncut=\"cutText()\" oncopy=\"copyText()\" onpaste=\"pasteText()\" >" + escapeText(invalue) + "</TEXTAREA>" + eTT +"</A>\n");
							}
							else{
								screen.append("<A onClick=\"setCursorPosition("+ startPos +",'hatsportletid')\">" + TT + "<INPUT " + "CLASS=\"H"+ colorString + "\" " + rowcolor + " "
									+ extMap + " type=\""+intype+"\" name=\"in_"+  startPos + "_" + fieldLength 
									+ "\" size=\"" + fieldLength + "\" maxlength=\"" + fieldLength + "\""
									+ invalue + " onChange=\"checkInput(this)\" onfocus=\"setFocusInput(this,'hatsportletid')\" "
									+ "onkeydown=\"keyDownInput(this)\" onkeypress=\"keyPressInput(this)\"  "
									+ "/>" + eTT +"</A>\n");
							}
							if (!omitExtraneousTables) screen.append("</td>\n");
											}
					
					}
						// Wraps to a new row once the field reaches the right edge, so the next
						// field starts at column 0.
						if (cX >= colSize) {

							cX = 0;
							if (rowclass.length() > 0 ) {
								 if (!inTable) {
									if (!omitExtraneousTables) {	
										 screen.append("\n</tr>\n");
										screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
									}
		 							inTable = true;
								} else {
									if (!omitExtraneousTables) {	
										screen.append("\n</tr>\n");
 										screen.append("\n<tr " + rowclass + " " + rowcolor + ">\n");
 									}
 								}
							} else
							{
								if (inTable) {
									if (!omitExtraneousTables) screen.append("\n</tr>\n\n<tr>\n");
									inTable = false;
								}
								else
								{
									if (!omitExtraneousTables) screen.append("\n</tr>\n\n<tr>\n");
								}
							}
							cY++;
							int newFieldLength = 0;
						
							if ((fieldLength-usedFieldLength) > colSize)	{
								usedFieldLength += colSize;
								newFieldLength = colSize ;
							}
							else
							{
								newFieldLength = fieldLength-usedFieldLength;
								usedFieldLength = newFieldLength;
							}
						}
					
				} // isProtected
				// lastFieldRow is the start position divided by colSize, and it feeds the subfile
				// range test for the next field.
				lastColumn = xPos;
				lastFieldRow = (ce.getFieldStartPos())/ colSize;
				}// selectionlist
		} // for loop
		
		// Closes the last row and the table.
		if (!omitExtraneousTables) {
		  screen.append("\n</tr>\n");
           screen.append("\n</TABLE>\n");
         }
           
		screen.append(setCursorFocusString);
		
		// Everything built since the last handoff is printed in one call.
		outputWriter.print(screen.toString());
		if (Ras.perfOrAnyTracing) {
			Ras.traceExitPerf(CLASSNAME, "draw");
		}
	
	}

	/**
	 * Emits the screen as component tags instead of HTML cells. Each field becomes one tag per
	 * screen row it covers, with 1-based row and column bounds, and a new table row is opened
	 * whenever a field starts on a later row. The first field's start column is forced to 1.
	 */
	public void drawExpandedTag(PrintWriter outputWriter,
			ComponentElementPool cep, Properties settings) {
	
		extractSettings(settings);

		String cursorPos = new String();
		StringBuffer screen = new StringBuffer();
		cep.getLabel();

		cursorPos = cep.getCursorPos();

		int curpos = 0;
		Integer ti1= new Integer(cursorPos);
		curpos = ti1.intValue();
		Vector v = cep.getComponentElements();
		int numCols = cep.getColSize();
		screenColSize = cep.getScreenColSize();
		rowSize = cep.getRowSize();
		
		/* We will convert this into a table and make each field inside a tag which can
		 * span only one line in the screen.
		 */
		int curRow = 0;
		boolean first = true;
		
		screen.append("<table>\n<tr>\n<td>\n");
		
		for (int i = 0; i < v.size(); i++) {
			ComponentElement ce = (ComponentElement) v.elementAt(i);
			
			ce.getCaptionString();
			ce.getFieldLength();
			
			int startPos = ce.getFieldStartPos();
			int endPos = startPos + ce.getFieldLength() - 1;			
			boolean isProtected = ce.getIsProtected();
			ce.getIsDisplay();
			ce.getFieldForegroundColorInfo();
			ce.getFieldBackgroundColorInfo();
			ce.getExtendedAttributeInfo();
			ce.getIsRTL();
			
         
			// Example: 80 columns, startPos 75 and length 10 give endPos 84, start row 1 column 75
			// and end row 2 column 4.
			int sRow = ((startPos-1)/ numCols) + 1;
			int sCol = ((startPos-1) % numCols) + 1;
			if(first) {
				first = false; 
				sCol = 1;
			}
			int eRow = ((endPos-1)/ numCols) + 1;
			int eCol = ((endPos-1) % numCols) + 1;
			// Splits a field that spans rows. In the example, the loop renders row 1 columns 75 to
			// 80, and the call after it renders row 2 columns 1 to 4.
			while (eRow != sRow){
				int tmpR = eRow;
				int tmpC = eCol;
				eCol = numCols;
				eRow = sRow;
				if (sRow > curRow) {
					screen.append("</td></tr>\n<tr><td>");
				}
				curRow = sRow;
				renderField(sRow,sCol,eRow,eCol,screen,isProtected);
				sRow++;
				sCol = 1;
				eRow = tmpR;
				eCol = tmpC;
			}
			
			// To close the previous row & open for new row
			if (sRow > curRow) {
				screen.append("</td></tr><tr><td>\n");
			}
			curRow = sRow;
			renderField(sRow,sCol,eRow,eCol,screen,isProtected);


		}
		
		screen.append("</td></tr></table>\n");
		outputWriter.print(screen.toString());

	}
	
	/**
	 * Protected segments become a text-extract component drawn by the label widget with the
	 * noTable widget setting. Unprotected segments become a field-extract component drawn by the
	 * text input widget.
	 */
	private void renderField(int sRow,int sCol,int eRow,int eCol,StringBuffer screen,boolean isProtected) 
	{
	  if (isProtected) {
		  screen.append("<HATS:Component "+ "type=\"" +"com.ibm.hats.component.TextExtract"+
		                       "\" "+ "widget=\"" +"com.ibm.hats.widget.LabelWidget"+"\"");
		  screen.append(" row=\""+sRow+"\" col=\""+sCol+"\" erow=\""+eRow+"\" ecol=\""+eCol+"\"");
		  screen.append(" label=\"\" componentSettings=\"\" widgetSettings=\"noTable:true|\" />");
	  } else {
		  screen.append("<HATS:Component "+ "type=\"" +"com.ibm.hats.component.FieldExtract"+
			                    "\" "+ "widget=\"" +"com.ibm.hats.widget.TextInputWidget"+"\"");
		  screen.append(" row=\""+sRow+"\" col=\""+sCol+"\" erow=\""+eRow+"\" ecol=\""+eCol+"\"");
		  screen.append(" label=\"\" componentSettings=\"\" widgetSettings=\"\" />");
	  }
}
	/**
	 * Escapes the five HTML-sensitive characters; null gives "".
	 */
	private static String escapeText(String txt){
		if (txt == null) return "";
		StringBuffer sb = new StringBuffer(txt.length());
		for (int i = 0; i < txt.length(); i++){
			char c = txt.charAt(i);
			switch(c){
				case '<' : sb.append("&lt;"); break;
				case '>' : sb.append("&gt;"); break;
				case '&' : sb.append("&amp;"); break;
				case '"' : sb.append("&quot;"); break;
				case '\'' : sb.append("&#39;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	/**
	 * Wraps every character in its own cell, one column wide, or two columns for a DBCS character
	 * in a DBCS session. Markup characters are escaped and a space becomes a non-breaking space.
	 * Example: "a<" becomes two cells holding "a" and "&lt;".
	 */
	private static String tableHTMLEscape(String txt, String colorString, String TT, String eTT, String extMap, boolean isSessionDBCS){
		if (txt == "") return "";
		int MAXESCAPECODELEN = 6;
		String surroundBeginSBCS = "\n<td colspan=\"1\" height=\"1\"" + extMap + " CLASS=\"H" + colorString + "\">\n" + TT;
		String surroundBeginDBCS = "\n<td colspan=\"2\" height=\"1\"" + extMap + " CLASS=\"H" + colorString + "\">\n" + TT;
		String surroundBegin = surroundBeginSBCS;
		String surroundEnd = eTT +"</td>";
		int txtLen = txt.length();
		// Initial capacity: one wrapper plus up to six characters of entity for each input
		// character.
		StringBuffer finalTxt = new StringBuffer((surroundBegin.length() + surroundEnd.length() + MAXESCAPECODELEN - 1) * txtLen);
		for(int i = 0; i < txtLen; i++){
			char c = txt.charAt(i);
			surroundBegin = surroundBeginSBCS;
			if (isSessionDBCS && IsDBCSChar(c)) surroundBegin = surroundBeginDBCS;
			switch(c){
				case '<' : finalTxt.append(surroundBegin + "&lt;" + surroundEnd); break;
				case '>' : finalTxt.append(surroundBegin + "&gt;" + surroundEnd); break;
				case '&' : finalTxt.append(surroundBegin + "&amp;" + surroundEnd); break;
				case '"' : finalTxt.append(surroundBegin + "&quot;" + surroundEnd); break;
				case ' ' : finalTxt.append(surroundBegin + "&nbsp;" + surroundEnd); break;
				default: finalTxt.append(surroundBegin + c + surroundEnd); break;
			}
		}
		return finalTxt.toString();
	}

    private static String replaceSpacesWithNBSP(String inputString) {

		if (inputString == null) return null;
		String outputString = "";
		boolean lastWasSpace = true;

		int i;
		int strlen = inputString.length();

		for (i = 0; i < strlen - 1; i++)
		{
			char currentchar = inputString.charAt(i);
			if ((currentchar == ' ') || (inputString.charAt(i) == ' '))
			{
				if (lastWasSpace)
					outputString += "&nbsp;";
				else
					lastWasSpace = true;
			} 			
			else
			{
				outputString += currentchar;
				lastWasSpace = false;
		
			}
		}
		
		char currentchar = inputString.charAt(strlen - 1);
		if ((currentchar == ' ') || (inputString.charAt(i) == ' '))
			outputString += "&nbsp;";
		else 
			outputString += currentchar;

		return outputString;
	}
    
	/**
	 * All settings fit on a single property page.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Builds the editor descriptors for the one page, in display order, with separators between
	 * groups. setParent then links each dependent setting to the boolean that enables it. The
	 * defaults shown here are editor defaults; extractSettings applies its own fallbacks when a
	 * key is missing.
	 */
	public Vector getCustomProperties(int pageNumber, Properties widgetProperties,
		ResourceBundle resourceBundle) {
		Vector v = new Vector();

		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_PRESERVE_COLORS,
				resourceBundle.getString("PRESERVE_COLORS"),
				/* isRequired */ true,
				 null,"com.ibm.hats.doc.hats1211"));

		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_TELETYPE,
				resourceBundle.getString("USE_MONOSPACE_FONT"),
				/* isRequired */ true,
				 null,"com.ibm.hats.doc.hats1212"));

		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_SUBFILES,
				resourceBundle.getString("SEARCH_FOR_SUBFILES"),
				/* isRequired */ true,
				 null,"com.ibm.hats.doc.hats1210"));

		
		v.add(
			HCustomProperty.new_Separator());
			
		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_SELECTION_LISTS,
				resourceBundle.getString("SEARCH_FOR_SELECTIONLIST"),
				/* isRequired */ false,
				 null,"com.ibm.hats.doc.hats1291"));
				 
		// Labels and codes are paired by index, so both arrays must keep the same order.
		String [] selectionListWidgets = { 
					resourceBundle.getString("BUTTON_WIDGET"), 
					resourceBundle.getString("BUTTON_TABLE_WIDGET"),
					resourceBundle.getString("DROP_DOWN_LIST_WIDGET"),
					resourceBundle.getString("LINK_WIDGET"),
					resourceBundle.getString("OPTION_LIST_WIDGET") };

		String [] selectionListWidgetCodes = { 
					DefaultWidget.BUTTON_WIDGET, 
					DefaultWidget.BUTTON_TABLE_WIDGET,
					DefaultWidget.DROP_DOWN_LIST_WIDGET,
					DefaultWidget.LINK_WIDGET,
					DefaultWidget.OPTION_LIST_WIDGET };

		v.add(
			HCustomProperty.new_Enumeration(
				DefaultWidget.PROPERTY_SELECTION_LIST_WIDGET,
				resourceBundle.getString("SELECTIONLIST_WIDGET"),
				/* isRequired */ true,				
				selectionListWidgets,
				selectionListWidgetCodes,
				DefaultWidget.LINK_WIDGET,
				 null,"com.ibm.hats.doc.hats1292"
				));
				
		v.add(
			new HCustomProperty(
				DefaultWidget.PROPERTY_LEADING_TOKEN_TYPE,
				4,
				resourceBundle.getString("LEADING_TOKEN_TYPE"),
				true,  	
				new String[] { 
					resourceBundle.getString("TOKEN_DIGIT"), 
					resourceBundle.getString("TOKEN_LETTER"), 
					resourceBundle.getString("CAPTION_SHOW_BOTH")
				}, 
				new String[] { 
					LEADINGTOKEN_DIGIT, 
					LEADINGTOKEN_LETTER, 
					LEADINGTOKEN_EITHER
				},
				LEADINGTOKEN_DIGIT,
				null, "com.ibm.hats.doc.hats1166"));

		v.add (
				new HCustomProperty(
				DefaultWidget.PROPERTY_DELIMITER,
				0,
				resourceBundle.getString("DELIMITER"),
				true,
				new String[] { ". ", " - ", ":", " "},
				null,
				". ",
				null, "com.ibm.hats.doc.hats1167")); 

		v.add (
				new HCustomProperty(
				DefaultWidget.PROPERTY_VALUE_BEFORE_LEADING_TOKEN,
				0,
				resourceBundle.getString("STRING_BEFORE_LEADING_TOKEN"),
				false,
				new String[] { "", "PF", "F"},
				null,
				"",
				null, "com.ibm.hats.doc.hats1168")); 

		v.add (
				new HCustomProperty(
				DefaultWidget.PROPERTY_MINIMUM_REQ_OPTIONS,
				8,
				resourceBundle.getString("MINIMUM_REQ_OPTIONS"),
				true,
				null,
				null,
				"1",
				null, "com.ibm.hats.doc.hats1169")); 
		
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_SELECTION_LIST_START_ROW,
				resourceBundle.getString("SELECTION_START_ROW"),
				/* isRequired */ false,
				/* defaultValue */ 0,
				null,"com.ibm.hats.doc.hats1293"));
				
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_SELECTION_LIST_END_ROW,
				resourceBundle.getString("SELECTION_END_ROW"),
				/* isRequired */ false,
				/* defaultValue */ 23,
				null,"com.ibm.hats.doc.hats1294"));
				
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_SELECTION_LIST_NUMBER_COLUMNS,
				resourceBundle.getString("NUMBER_COLUMNS_PER_ROW"),
				/* isRequired */ false,
				/* defaultValue */ 1,
				null,"com.ibm.hats.doc.hats1295"));

		String [] selectionListCaption = { 
					resourceBundle.getString("CAPTION_SHOW_LEADING_TOKEN"), 
					resourceBundle.getString("CAPTION_SHOW_DESCRIPTION"),
					resourceBundle.getString("CAPTION_SHOW_BOTH") };

		String [] selectionListCaptionCodes = { 
					DefaultWidget.CAPTION_SHOW_LEADING_TOKEN, 
					DefaultWidget.CAPTION_SHOW_DESCRIPTION,
					DefaultWidget.CAPTION_SHOW_BOTH };

		v.add(
			HCustomProperty.new_Enumeration(
				DefaultWidget.PROPERTY_SELECTION_LIST_CAPTION,
				resourceBundle.getString("CAPTION_TYPE"),
				/* isRequired */ true,				
				selectionListCaption,
				selectionListCaptionCodes,
				DefaultWidget.CAPTION_SHOW_BOTH,
				null,"com.ibm.hats.doc.hats1296"));

		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_SELECTION_LIST_SUBMIT,
				resourceBundle.getString("SUBMIT_BUTTON_CAPTION"),
				/* isRequired */ true,
				/* validator */ null,
				resourceBundle.getString("SUBMIT_BUTTON"),
				null,"com.ibm.hats.doc.hats1297"));

		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_SELECTION_LIST_SUBSTITUTION,
				resourceBundle.getString("CAPTION_SUBSTITUTION"),
				/* isRequired */ false,
				/* validator */ null,
				"",
				null,"com.ibm.hats.doc.hats1283"));
				
				
		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_SELECTION_LIST_DISPLAY_SUBMIT,
				resourceBundle.getString("SHOW_SUBMIT_BUTTON"),
				/* isRequired */ true,
				 null,"com.ibm.hats.doc.hats1298"));

		v.add (
				new HCustomProperty(
				DefaultWidget.PROPERTY_FIELD_SEPARATED,
				3,
				resourceBundle.getString("MUST_BE_FIELD_SEPARATED"),
				true,
				null,
				null,
				"false",
				null, "com.ibm.hats.doc.hats1170")); 

	//Add parent information
			
		setParent(v, PROPERTY_SELECTION_LIST_DISPLAY_SUBMIT, new String[] { 
			PROPERTY_SELECTION_LIST_SUBMIT, 
		}); 			
		
		// The submit caption depends on the show-submit flag. Every selection-list option,
		// including that flag, depends on the selection-list switch.
		setParent(v, PROPERTY_SELECTION_LISTS, new String[] { 
			PROPERTY_LEADING_TOKEN_TYPE,
			PROPERTY_DELIMITER,
			PROPERTY_VALUE_BEFORE_LEADING_TOKEN,
			PROPERTY_MINIMUM_REQ_OPTIONS,
			PROPERTY_FIELD_SEPARATED,
			PROPERTY_SELECTION_LIST_WIDGET, 
			PROPERTY_SELECTION_LIST_START_ROW,
			PROPERTY_SELECTION_LIST_END_ROW,
			PROPERTY_SELECTION_LIST_NUMBER_COLUMNS,
			PROPERTY_SELECTION_LIST_CAPTION,
			PROPERTY_SELECTION_LIST_SUBSTITUTION,
			PROPERTY_SELECTION_LIST_DISPLAY_SUBMIT,	
		}); 			
	
		v.add(
			HCustomProperty.new_Separator());
		
		String [] charRendering = { 
					resourceBundle.getString("CHAR_RENDERING_NEVER"), 
					resourceBundle.getString("CHAR_RENDERING_WITH_POPUPS"),
					resourceBundle.getString("CHAR_RENDERING_ALWAYS") };

		String [] charRenderingCodes = { 
				CHAR_RENDERING_NEVER, 
				CHAR_RENDERING_WITH_POPUPS,
				CHAR_RENDERING_ALWAYS };
			
		v.add(
			HCustomProperty.new_Enumeration(
				DefaultWidget.PROPERTY_CHARACTER_RENDERING,
				resourceBundle.getString("CHAR_RENDERING"),
				/* isRequired */ true,				
				charRendering,
				charRenderingCodes,
				DefaultWidget.CHAR_RENDERING_NEVER,
				null,"com.ibm.hats.doc.hats1213"));
				
		v.add(
			HCustomProperty.new_Separator());
			
		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_BUTTONS_FOR_MENUS,
				resourceBundle.getString("CONVERT_MENUS_TO_BUTTONS"),
				/* isRequired */ true,
				 null,"com.ibm.hats.doc.hats1214"));
				
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_BUTTONS_FOR_MENUS_START_ROW,
				resourceBundle.getString("FIRST_ROW_FOR_MENUS"),
				/* isRequired */ false,
				/* defaultValue */ 1,
				null,"com.ibm.hats.doc.hats1215"));
				
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_BUTTONS_FOR_MENUS_END_ROW,
				resourceBundle.getString("LAST_ROW_FOR_MENUS"),
				/* isRequired */ false,
				/* defaultValue */ 1,
				null,"com.ibm.hats.doc.hats1216"));
			
		setParent(v, PROPERTY_BUTTONS_FOR_MENUS, new String[] { 
			PROPERTY_BUTTONS_FOR_MENUS_START_ROW,
			PROPERTY_BUTTONS_FOR_MENUS_END_ROW
		});
		
		v.add(
			HCustomProperty.new_Separator());
		
		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_1,
				resourceBundle.getString("SUBSTITUTE_FOR_KEYS_1"),
				/* isRequired */ true,
				 null,"com.ibm.hats.doc.hats1217"));
				
		// Labels and codes are paired by index: the first label goes with LINK_BOTH, the second
		// with LINK, and so on through the buttons.
		String [] pfkeypass1items = { 
			resourceBundle.getString("LINK_WIDGET"), 
			resourceBundle.getString("LINK_WITH_KEY"),
			resourceBundle.getString("LINK_WITH_DESCRIPTION"),
			resourceBundle.getString("BUTTON_WIDGET"),
			resourceBundle.getString("BUTTON_WITH_KEY"),
			resourceBundle.getString("BUTTON_WITH_DESCRIPTION") };
			
		String [] pfkeypass1codes = { 
					DefaultWidget.REPLACE_WITH_LINK_BOTH, 
					DefaultWidget.REPLACE_WITH_LINK,
					DefaultWidget.REPLACE_WITH_LINK_DESCRIPTION,
					DefaultWidget.REPLACE_WITH_BUTTON_BOTH, 
					DefaultWidget.REPLACE_WITH_BUTTON,
					DefaultWidget.REPLACE_WITH_BUTTON_DESCRIPTION};
			
		v.add(
			HCustomProperty.new_Enumeration(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_1_TYPE,
				resourceBundle.getString("FIRST_PASS_FOR_KEYS"),
				/* isRequired */ true,				
				pfkeypass1items,
				pfkeypass1codes,
				DefaultWidget.REPLACE_WITH_LINK_DESCRIPTION,
				null,"com.ibm.hats.doc.hats1218"));
		
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_1_START_ROW,
				resourceBundle.getString("FIRST_ROW_TO_SEARCH_FOR_KEYS"),
				/* isRequired */ false,
				/* defaultValue */ 1,
				null,"com.ibm.hats.doc.hats1230"));
				
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_1_END_ROW,
				resourceBundle.getString("LAST_ROW_TO_SEARCH_FOR_KEYS"),
				/* isRequired */ false,
				/* defaultValue */ 0,
				null,"com.ibm.hats.doc.hats1231"));

		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_1_START,
				resourceBundle.getString("KEY_SUBSTITUTION_START_DELIMITER"),
				/* isRequired */ true,
				/* validator */ null,
				"PF#|F#|",
				null,"com.ibm.hats.doc.hats1219"));

		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_1_MID,
				resourceBundle.getString("KEY_SUBSTITUTION_MIDDLE_DELIMITER"),
				/* isRequired */ true,
				/* validator */ null,
				"| =|=| -|",
				null,"com.ibm.hats.doc.hats1220"));
				
		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_1_END,
				resourceBundle.getString("KEY_SUBSTITUTION_END_DELIMITER"),
				/* isRequired */ true,
				/* validator */ null,
				"PF#|F#|  | #=|",
				null,"com.ibm.hats.doc.hats1221"));
				
		setParent(v, PROPERTY_SUBSTITUTE_PK_KEYS_1, new String[] { 
			PROPERTY_SUBSTITUTE_PK_KEYS_1_TYPE,
			PROPERTY_SUBSTITUTE_PK_KEYS_1_START_ROW,
			PROPERTY_SUBSTITUTE_PK_KEYS_1_END_ROW,
			PROPERTY_SUBSTITUTE_PK_KEYS_1_START,
			PROPERTY_SUBSTITUTE_PK_KEYS_1_MID,
			PROPERTY_SUBSTITUTE_PK_KEYS_1_END
		});
		
		v.add(
			HCustomProperty.new_Separator());
		
		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_2,
				resourceBundle.getString("SUBSTITUTE_FOR_KEYS_2"),
				/* isRequired */ true,
				 null,"com.ibm.hats.doc.hats1222"));
				
		String [] pfkeypass2items = { 
					resourceBundle.getString("LINK_WIDGET"), 
					resourceBundle.getString("LINK_WITH_KEY"),
					resourceBundle.getString("LINK_WITH_DESCRIPTION"),
					resourceBundle.getString("BUTTON_WIDGET"),
					resourceBundle.getString("BUTTON_WITH_KEY"),
					resourceBundle.getString("BUTTON_WITH_DESCRIPTION") };
					
		String [] pfkeypass2codes = { 
					DefaultWidget.REPLACE_WITH_LINK_BOTH, 
					DefaultWidget.REPLACE_WITH_LINK,
					DefaultWidget.REPLACE_WITH_LINK_DESCRIPTION,
					DefaultWidget.REPLACE_WITH_BUTTON_BOTH, 
					DefaultWidget.REPLACE_WITH_BUTTON,
					DefaultWidget.REPLACE_WITH_BUTTON_DESCRIPTION};
			
		v.add(
			HCustomProperty.new_Enumeration(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_2_TYPE,
				resourceBundle.getString("SECOND_PASS_FOR_KEYS"),
				/* isRequired */ true,				
				pfkeypass2items,
				pfkeypass2codes,
				DefaultWidget.REPLACE_WITH_BUTTON,
				null,"com.ibm.hats.doc.hats1223"));
		
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_2_START_ROW,
				resourceBundle.getString("FIRST_ROW_TO_SEARCH_FOR_KEYS"),
				/* isRequired */ false,
				/* defaultValue */ 1,
				null,"com.ibm.hats.doc.hats1232"));
				
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_2_END_ROW,
				resourceBundle.getString("LAST_ROW_TO_SEARCH_FOR_KEYS"),
				/* isRequired */ false,
				/* defaultValue */ 0,
				null,"com.ibm.hats.doc.hats1233"));

		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_2_START,
				resourceBundle.getString("KEY_SUBSTITUTION_START_DELIMITER"),
				/* isRequired */ true,
				/* validator */ null,
				"PF#|F#|#=|",
				null,"com.ibm.hats.doc.hats1224"));

		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_2_MID,
				resourceBundle.getString("KEY_SUBSTITUTION_MIDDLE_DELIMITER"),
				/* isRequired */ true,
				/* validator */ null,
				"| |",
				null,"com.ibm.hats.doc.hats1225"));
				
		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_SUBSTITUTE_PK_KEYS_2_END,
				resourceBundle.getString("KEY_SUBSTITUTION_END_DELIMITER"),
				/* isRequired */ true,
				/* validator */ null,
				"PF#|F#|  |",
				null,"com.ibm.hats.doc.hats1226"));
								
		setParent(v, PROPERTY_SUBSTITUTE_PK_KEYS_2, new String[] { 
			PROPERTY_SUBSTITUTE_PK_KEYS_2_TYPE,
			PROPERTY_SUBSTITUTE_PK_KEYS_2_START_ROW,
			PROPERTY_SUBSTITUTE_PK_KEYS_2_END_ROW,
			PROPERTY_SUBSTITUTE_PK_KEYS_2_START,
			PROPERTY_SUBSTITUTE_PK_KEYS_2_MID,
			PROPERTY_SUBSTITUTE_PK_KEYS_2_END
		});
		
		v.add(
			HCustomProperty.new_Separator());
			
			// Tables
		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_LOOK_FOR_TABLES,
				resourceBundle.getString("HIGHLIGHT_TABLES"),
				/* isRequired */ false,
				 null,"com.ibm.hats.doc.hats1227"));
				
		v.add(
			HCustomProperty.new_Color(
				DefaultWidget.PROPERTY_TABLE_NORMAL_COLOR,
				resourceBundle.getString("EVEN_ROW_COLOR"),
				/* isRequired */ true,
				/* defaultColour */ "#FFFFFF",
				null,"com.ibm.hats.doc.hats1228"));
				
		v.add(
			HCustomProperty.new_Color(
				DefaultWidget.PROPERTY_TABLE_HIGHLIGHT_COLOR,
				resourceBundle.getString("ODD_ROW_COLOR"),
				/* isRequired */ true,
				/* defaultColor */ "#E9EFF2",
				null,"com.ibm.hats.doc.hats1229"));

		v.add(
			HCustomProperty.new_String(
				DefaultWidget.PROPERTY_TABLE_TITLE_COLOR,
				resourceBundle.getString("TABLE_TITLE_COLOR"),
				/* isRequired */ true,
				/* validator */ null,
				"style='color: white; background-color: #204080'",
				null,"com.ibm.hats.doc.hats1234"));
			
		v.add(
			HCustomProperty.new_IntGreaterZero(
				DefaultWidget.PROPERTY_TABLE_MIN_ROWS,
				resourceBundle.getString("MIN_TABLE_ROWS"),
				/* isRequired */ false,
				/* defaultValue */ 4,
				null,"com.ibm.hats.doc.hats1235"));
				
		v.add(
			HCustomProperty.new_IntGreaterZero(
				DefaultWidget.PROPERTY_TABLE_MIN_COLUMNS,
				resourceBundle.getString("MIN_TABLE_COLUMNS"),
				/* isRequired */ false,
				/* defaultValue */ 4,
				null,"com.ibm.hats.doc.hats1236"));
				
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_TABLE_SEARCH_START_ROW,
				resourceBundle.getString("FIRST_ROW_FOR_TABLES"),
				/* isRequired */ false,
				/* defaultValue */ 6,
				null,"com.ibm.hats.doc.hats1237"));
				
		v.add(
			HCustomProperty.new_IntNotNegative(
				DefaultWidget.PROPERTY_TABLE_SEARCH_END_ROW,
				resourceBundle.getString("LAST_ROW_FOR_TABLES"),
				/* isRequired */ false,
				/* defaultValue */ 21,
				null,"com.ibm.hats.doc.hats1238"));

		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_TABLE_HIGHLIGHT_FIRST_ROW,
				resourceBundle.getString("FIRST_LINE_TABLE_HEADER"),
				/* isRequired */ false,
				 null,"com.ibm.hats.doc.hats1239"));
				
		v.add(
			HCustomProperty.new_Boolean(
				DefaultWidget.PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW,
				resourceBundle.getString("PREV_LINE_TABLE_HEADER"),
				/* isRequired */ true,
				null,"com.ibm.hats.doc.hats1240"));
			
				
		// The table colours, sizes, search rows and header options are all children of the table
		// switch.
		setParent(v, PROPERTY_LOOK_FOR_TABLES, new String[] { 
			PROPERTY_TABLE_NORMAL_COLOR,
			PROPERTY_TABLE_HIGHLIGHT_COLOR,
			PROPERTY_TABLE_TITLE_COLOR,
			PROPERTY_TABLE_MIN_ROWS,
			PROPERTY_TABLE_MIN_COLUMNS,
			PROPERTY_TABLE_SEARCH_START_ROW,
			PROPERTY_TABLE_SEARCH_END_ROW,
			PROPERTY_TABLE_HIGHLIGHT_FIRST_ROW,
			PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW

		});

        return v;
    }

	
	/**
	 * Replaces a blank in front of a DBCS character with a shift-out (0x0E) and a
	 * blank after a DBCS character with a shift-in (0x0F).
	 * */ 
	public void addBackShifts(char[] buffer){
			int size = buffer.length;
			if (size > 1) {
				if ((buffer[0] == ' ') && (IsDBCSChar(buffer[1]))) buffer[0] = (char)0x0E; // Shift Out
								 if ((buffer[size-1] == ' ') && (IsDBCSChar(buffer[size-2]))) buffer[size-1] = (char)0x0F; // Shift In
			}
			// Interior spaces: a space between a non-DBCS and a DBCS character becomes shift-out,
			// and one between a DBCS and a non-DBCS character becomes shift-in. Example: 'A', ' ',
			// DBCS, ' ', 'C' becomes 'A', 0x0E, DBCS, 0x0F, 'C'.
			for (int i = 1; i < size-1; i++) if (buffer[i] == ' ') if (!IsDBCSChar(buffer[i-1])) {
				if (IsDBCSChar(buffer[i+1])) buffer[i] = (char)0x0E; // Shift Out
			} else if (!IsDBCSChar(buffer[i+1])) buffer[i] = (char)0x0F; // Shift In
		}
		
	/**
	 * Scans dbrange until the all-zero sentinel row, with both bounds of every range inclusive,
	 * and also accepts a few Latin-1 characters below 0xB0.
	 */
	public static boolean IsDBCSChar(char charInput){
		boolean booleanDBCS = false;
		
		// These two characters lie inside the 0x2000 to 0x27BE range, so they must be rejected
		// before the scan.
		if (charInput == (char)(0x20A9)) return booleanDBCS;
		if (charInput == (char)(0x20AC)) return booleanDBCS;
	    for(int i = 0; dbrange[i][0] != 0 ; i++) {
		  if(dbrange[i][0] <= charInput && dbrange[i][1] >= charInput) {
		  	booleanDBCS= true;
		  	break;
		  }
	    }
		if (!booleanDBCS && ((charInput == (char)(0x00A1))||(charInput == (char)(0x00A4))
			|| (charInput == (char)(0x00A7)) || (charInput == (char)(0x00A8))
			|| (charInput == (char)(0x00AA)))){
			booleanDBCS = true;
		  // also treated as DBCS: inverted exclamation mark, currency sign,
		  // section sign, diaeresis, feminine ordinal indicator
		}
		return(booleanDBCS);		
	}
	
	
	/**
	 * Inclusive character ranges. The all-zero row ends the scan, so any new range must be added
	 * before it.
	 */
	private static final char dbrange[][] = {
	{(char)(0x00B0),(char)(0x00FF)}, //..Latin-1
	{(char)(0x0100),(char)(0x01FF)}, //..Extended-A
	{(char)(0x02B0),(char)(0x02E9)}, //..Spacing Modifier Letters
	{(char)(0x0370),(char)(0x04FF)}, //..GREEK..etc.
	{(char)(0x2000),(char)(0x27BE)}, //..General Punctuation..Dingbats
	{(char)(0x3000),(char)(0x33FE)}, //..CJK Signals and Punctuation
	{(char)(0x4E00),(char)(0x9FFF)}, //..CJK
	{(char)(0xAC00),(char)(0xD7A3)}, //..Hangul Syllables
	{(char)(0xE000),(char)(0xF8FF)}, //..Private Use Area
	{(char)(0xF900),(char)(0xFAFF)}, //..CJK Compatibility Ideographs
	{(char)(0xFE30),(char)(0xFE4F)}, //..CJK Compatibility Forms
	{(char)(0xFE50),(char)(0xFE6F)}, //..Small Form Variants
	{(char)(0xFF01),(char)(0xFF5E)}, //..Halfwidth and Fullwidth Forms
	{(char)(0xFFE0),(char)(0xFFE6)}, //..FULLWIDTH SIGN variant
	{(char)(0x0000),(char)(0x0000)}};

	/**
	 * Sets parentKey on every descriptor whose name is in childrenKeys; names that match no
	 * descriptor are ignored.
	 */
	private static void setParent(Vector properties, String parentKey, String[] childrenKeys) {
	
		Vector v = new Vector();
		for (int i=0; i<childrenKeys.length; i++) {
			v.add(childrenKeys[i]);
		}
		for (Enumeration e = properties.elements(); e.hasMoreElements(); ) {
			HCustomProperty c = (HCustomProperty) e.nextElement();
			if (v.contains(c.getName())) {
				c.setParent(parentKey);
			}
		}
	}
	
	/**
	 * Doubles each DBCS character, then cuts the result back to the input length, so output length
	 * equals input length. Example: a DBCS character x followed by "ab" gives x, x, a.
	 */
	public static String processDBCSString(String input){

		char[] buffer = input.toCharArray();
		int s = buffer.length;
		
		StringBuffer sb = new StringBuffer();
		int dbcsC = 0;
		
		for(int i= 0; i< s; i++)
		{
			char c = input.charAt(i);
			if(IsDBCSChar(c))
			{
				 sb.append(c);
				 sb.append(c);
				 dbcsC++;
			}
			else
			{
				sb.append(c);
			}
		}
		String ret = sb.toString();
		ret = ret.substring(0,input.length());			
		
		return ret;
	}

	/**
	 * Keeps each DBCS character and skips the character after it, then pads with spaces up to the
	 * input length. Example: x, x, a gives x, a, space.
	 */
	public static String processDBCSString_(String input){

		char[] buffer = input.toCharArray();
		int s = buffer.length;
		
		StringBuffer sb = new StringBuffer();
		
		for(int i= 0; i< s; i++)
		{
			char c = input.charAt(i);
			if(IsDBCSChar(c))
			{
				 sb.append(c);
				 i++;
			}
			else
			{
				sb.append(c);
			}
		}
		String ret = sb.toString();
		while (ret.length() < input.length())
			ret = ret + " ";			
		
		return ret;
	}

	private void displayFieldsOnScreen(ComponentElementPool cep) {
		String highlightlist = null;
		highlightRows = ",";
		titleRows = ",";
		whiteRows = ",";
		
		Vector v = cep.getComponentElements();

		int vsize = v.size();
		int cX = 0;
		int cY = 0;
		int fieldLength = 0;
		int startPos = 0;
		int myStartRow = 0;
		int xPos = 0;
		
		String lastRowCx = "";	
		String thisRowCx = "";
		String currentFields = "";
		int columnCount = 0;
		
		int numMatchingRows = 0;
		int firstMatchingRow = -1;
		
		int thisrow = -1;
		int lastrow = -2;
		int xx = 0;
		for (int i = 0; i < vsize; i++) {
			ComponentElement ce = (ComponentElement) v.elementAt(i);
			ce.getCaptionString();
			fieldLength = ce.getFieldLength();
			startPos = ce.getFieldStartPos();
			ce.getIsProtected();
			ce.getIsDisplay();
			ce.getFieldForegroundColorInfo();
			ce.getFieldBackgroundColorInfo();
			ce.getExtendedAttributeInfo();
			int fx  = startPos%80;
			for (int k = xx; k < fx; k++){
				System.out.print("*");
				xx ++;
				if (xx%80 == 0) {
					System.out.println("");
					xx = 0;
				}
			}
			for (int j = 0; j < fieldLength; j++){
				if ((j == 0) && (fieldLength == 1)) System.out.print("|");
				else if (j == 0) System.out.print("[");
				else if (j == fieldLength-1) System.out.print("]");
				else System.out.print("-");
				xx++;
				if (xx%80 == 0) {
					System.out.println("");
					xx = 0;
				}
				
			}
		}
	}
}
