package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;

import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * The <code>SFMHostScreenDocHandler</code> reads in XML strings and populates a HostScreen
 * object.
 * <P>
 * For internal use.
 */
public class SFMHostScreenDocHandler extends SFMCommonFunctions {
	
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private final static String CLASSNAME = "com.ibm.hats.common.SFMHostScreenDocHandler";

	/**
	 * XML Tag text.
	 */
	protected static final String DOCTITLE = "xml_app_data";

	/**
	 * XML Tag text.
	 */
	protected static final String SESSION = "session";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_ID = "id";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_CONNTYPE = "type";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_NAME = "name";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_SESSIONNAME = "sessionname";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_DESCRIPTION = "description";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_HOST_NAME = "host";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_HOST_PORT = "port";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_SIZE = "size";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_CODEPAGE = "codepage";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_TNENHANCED = "tnenhanced";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_RECONNECT = "reconnect";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_NUMBER = "sessionnumber";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_RTLSCREEN = "isrtlscreen";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_SCREENVTREVERSE = "isvtscreenreversed";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_LUNAME = "luname";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_WORKSTATIONID = "workstationid";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_SYMSWAPENABLED = "symmetricSwappingEnabled";
	/**
	 * XML Tag text.
	 */
	protected static final String SESSION_NUMSWAPENABLED = "numericSwappingEnabled";

	/**
	 * XML Tag text.
	 */
	protected static final String SCREEN = "screen";
	/**
	 * XML Tag text.
	 */
	protected static final String SCREEN_CONTENT = "content";
	/**
	 * XML Tag text.
	 */
	protected static final String SCREEN_INTERACTION = "interaction";
	/**
	 * XML Tag text.
	 */
	protected static final String SCREEN_DISPLAY = "display";
	/**
	 * XML Tag text.
	 */
	protected static final String SCREEN_CURSOR = "cursor";
	
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD = "field";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_START_POSITION = "position";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_LENGTH = "length";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_PROTECTED = "protected";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_NUMERIC = "numeric";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_SELECTABLE = "selectable";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_HIDDEN = "hidden";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_RESERVED = "reserved";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_RESET = "reset";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_CLEAR = "clear";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_MODIFIED = "modified";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_TEXT = "text";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_HIGHINTENSITY = "highintensity";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_INDEX = "index";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_COLORARRAY = "colorarray";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_DBCSARRAY = "dbcsarray";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_EXTARRAY = "extarray";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_GRIDARRAY = "gridarray";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_FIELDARRAY = "fieldarray";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_HOSTARRAY = "hostarray";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_FOREGROUND = "foreground";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_BACKGROUND = "background";
	/**
	 * XML Tag text.
	 */
	protected static final String FIELD_NAME = "name";
	
	/**
	 * XML Tag text.
	 */
	protected static final String ACTION = "action";
	/**
	 * XML Tag text.
	 */
	protected static final String ACTION_COMMAND = "action";
	/**
	 * XML Tag text.
	 */
	protected static final String ACTION_TO_SELECT_COMMAND = "action_to_select";
	/**
	 * XML Tag text.
	 */
	protected static final String ACTION_TYPE = "type";
	/**
	 * XML Tag text.
	 */
	protected static final String ACTION_CAPTION = "caption";

	/**
	 * XML Tag text.
	 */
	protected static final String DISPLAY = "display";
	/**
	 * XML Tag text.
	 */
	protected static final String DISPLAY_BACKGROUND = "background";
	/**
	 * XML Tag text.
	 */
	protected static final String DISPLAY_FOREGROUND = "foreground";
	/**
	 * XML Tag text.
	 */
	protected static final String DISPLAY_HIGHLIGHT = "highlight";
	/**
	 * XML Tag text.
	 */
	protected static final String DISPLAY_WIDTH = "width";
	/**
	 * XML Tag text.
	 */
	protected static final String DISPLAY_DEPTH = "depth";
	/**
	 * XML Tag text.
	 */
	protected static final String DISPLAY_SIZE = "size";
	/**
	 * XML Tag text.
	 */
	protected static final String DISPLAY_FIELDCOUNT = "fieldcount";
	
	/**
	 * XML Tag text.
	 */
	protected static final String ORIGIN = "origin";
	/**
	 * XML Tag text.
	 */
	protected static final String ORIGIN_TYPE = "type";
	/**
	 * XML Tag text.
	 */
	protected static final String ORIGIN_BMS = "bms";
	/**
	 * XML Tag text.
	 */
	protected static final String ORIGIN_SOURCE = "source";
	/**
	 * XML Tag text.
	 */
	protected static final String ORIGIN_MAPSET = "mapset";
	/**
	 * XML Tag text.
	 */
	protected static final String ORIGIN_MAP = "map";

	/**
	 * XML Tag text.
	 */
	protected static final String PLANE = "plane";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_START = "start";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_LENGTH = "length";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_TYPE = "type";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_INDEX = "index";

	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_ARRAY = "value";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_COLOR = "color";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_DBCS = "dbcs";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_EXT = "ext";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_GRID = "grid";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_FIELD = "field";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_HOST = "host";
	/**
	 * XML Tag text.
	 */
	protected static final String PLANE_TEXT = "text";
	
	/**
	 * XML Tag text.
	 */
	protected static final String ENHANCED_INPUT_SECTION = "enhancedinputattributes";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUT_FIELD_ATTR = "inputfield";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_STARTPOS = "startpos";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_ENDPOS = "endpos";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_ALPHAONLY = "alphaonly";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_ALPHASHIFT = "alphashift";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_AUTOENTER = "autoenter";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_BIDIRTL = "bidirtl";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_BYPASS = "bypass";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_DBCSEITHER = "dbcseither";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_DBCSONLY = "dbcsonly";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_DBCSOPEN = "dbcsopen";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_DBCSPURE = "dbcspure";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_DIGITSONLY = "digitsonly";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_DUPENABLE = "dupenable";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_FIELDEXIT = "fieldexit";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_IOFIELD = "iofield";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_KANASHIFT = "kanashift";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_REQENTRY = "reqentry";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_REQFILL = "reqfill";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_MDT = "mdt";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_MOD10 = "mod10";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_MOD11 = "mod11";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_MONOCASE = "monocase";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_NUMERICONLY = "numericonly";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_NUMERICSHIFT = "numericshift";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_RIGHTADJUSTBLANKFILL = "rightadjustblankfill";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_RIGHTADJUSTZEROFILL = "rightadjustzerofill";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_SIGNEDNUMERIC = "signednumeric";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_TRANSPARENT = "transparent";
	/**
	 * XML Tag text.
	 */
	protected static final String INPUTATTR_ISENPTUI = "enptui";

	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_FIELD = "enptuiselectionfield";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SCROLLBAR_FIELD = "enptuiscrollbarfield";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_TYPE = "fieldtype";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_TEXTSIZE = "textsize";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_CHOICE_ROWS = "rows";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_CHOICE_COLS = "cols";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_SCROLLBAR = "scrollbarattached";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_INDICATOR = "indicator"; 
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_AUTOENTER = "autoenter"; 
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_CHOICE = "choice";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_CHOICE_POS = "pos";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_CHOICE_SIZE = "size";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_CHOICE_SELECTED = "selected";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_CHOICE_ENABLED = "enabled";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_CHOICE_CURSORABLE = "cursorable";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_MENUSEP_START = "menuseparatorstartcol";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SELECTION_MENUSEP_END = "menuseparatorendcol"; 
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SCROLLBAR_VERTICAL = "vertical";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SCROLLBAR_SIZE = "size";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SCROLLBAR_TOTALROWCOL = "totalrowcol";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_SCROLLBAR_SLIDERPOS = "sliderpos";

	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_SECTION = "enptuiwindows";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_FIELD = "enptuiwindow";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_DIMENSIONX = "width";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_DIMENSIONY = "height";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_POS = "pos";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_TITLE = "title";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_TITLEPOS = "titlepos";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_TITLESIZE = "titlesize";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_FOOTER = "footer";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_FOOTERPOS = "footerpos";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_FOOTERSIZE = "footersize";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_WINDOW_ISPULLDOWN = "isPulldown";

	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_HTMLDDS_SECTION = "htmlddsset";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_HTMLDDS_FIELD = "htmldds";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_HTMLDDS_POS = "pos";
	/**
	 * XML Tag text.
	 */
	protected static final String ENPTUI_HTMLDDS_DATA = "data";

	
	/**
	 * Class constructor.
	 * 
	 */
	public SFMHostScreenDocHandler() {
		super();
	}
	
	/**
	 * Turns an XML document into a populated SFMHostScreen object.
	 *
	 * @param docNode - XML Node to parse, presumably a Document Node.
	 * @param screen - SFMHostScreen Object to populate with data.
	 * 
	 */
	public void makeHostScreen(Node docNode, SFMHostScreen screen) {
		if (docNode.hasChildNodes()) {
			NodeList nl = docNode.getChildNodes();
			int nlen = nl.getLength();
			// When the node has exactly one child that itself has children, such as a Document
			// whose root is xml_app_data, parsing continues one level down so session, screen and
			// origin are found as direct children.
			if (nlen == 1 && nl.item(0).hasChildNodes()) {		// descend into a single wrapping node
				nl = nl.item(0).getChildNodes();
				nlen=nl.getLength();
			}
			// Session is processed before screen so that connection type and size are set before
			// planes and fields are built from them; only the first matching element of each kind
			// is used.
			for (int i=0; i<nlen; i++) {
				Node elementNode = nl.item(i);
				if (elementNode instanceof Element) {
					String tagName = elementNode.getNodeName();
					if (tagName.equals(SESSION)) {
						traverseSession(elementNode, screen);
						break;
					}
				}
			}
			for (int i=0; i<nlen; i++) {
				Node elementNode = nl.item(i);
				if (elementNode instanceof Element) {
					String tagName = elementNode.getNodeName();
					if (tagName.equals(SCREEN)) {
						traverseScreen(elementNode, screen);
						break;
					}
				}
			}
			for (int i=0; i<nlen; i++) {
				Node elementNode = nl.item(i);
				if (elementNode instanceof Element) {
					String tagName = elementNode.getNodeName();
					if (tagName.equals(ORIGIN)) {
						traverseOrigin(elementNode, screen);
						break;
					}
				}
			}
		}
		// Called after every part is parsed, even when the document had no children.
		screen.claimUpdate(SFMHostScreen.SOURCE_DOCUMENT, SFMHostScreen.UPDATE_ALL);
	}
	
	/**
	 * Looks down the document tree and processes the Screen node as it is encountered.
	 *
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void traverseScreen(Node elementNode, SFMHostScreen screen) {
		int startPos;
		
		// The cursor attribute is optional; a value that does not parse falls back to position 1.
		Node attrNode = elementNode.getAttributes().getNamedItem(SCREEN_CURSOR);	// screen node has an attribute
		if (null != attrNode) {
			String strStartPos = getLeafValue(attrNode);
			try {
				startPos = Integer.parseInt(strStartPos);
			} catch (Exception e) {
				startPos=1;
				e.printStackTrace();			
			}
			screen.SetCursorPos(startPos);
		}
		if (elementNode.hasChildNodes()) {
			NodeList nl = elementNode.getChildNodes();
			int nlen = nl.getLength();

			// Display is parsed first, in its own pass, because it sets rows, columns and field
			// count that parseContent uses to size planes and the field list, wherever display
			// appears among the children.
			for (int i=0; i<nlen; i++) {
				Node element = nl.item(i);
				if (element instanceof Element) {
					String tagName = element.getNodeName();
					if (tagName.equals(DISPLAY)) {
						parseDisplay(element, screen);
						break;
					}
				}
			}
			for (int i=0; i<nlen; i++) {
				Node element = nl.item(i);
				if (element instanceof Element) {
					String tagName = element.getNodeName();
					if (tagName.equals(SCREEN_CONTENT)) {
						parseContent(element, screen);
					} else if (tagName.equals(SCREEN_INTERACTION)) {
						parseInteraction(element, screen);
					}
				}
			}
		}
	}
	
	/**
	 * Initialize a buffer with starting character.
	 *
	 * @param size - size of character array.
	 * @param value - numeric value to assign, not unicode character.
	 *
	 * @return initialized character array.
	 */

	public static char[] initBuffer(int size, short value) {
		int i;
		char[] ret = new char[size];
		if (value != 0) {
			for (i=0;i<ret.length;i++) {
				ret[i]=(char)value;
			}
		}
		return ret;
	}

	/**
	 * Handles the host planes.
	 *
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void parseContent(Node elementNode, SFMHostScreen screen) {

		if (elementNode.hasChildNodes()) {
			NodeList nl = elementNode.getChildNodes();
			
			int nlen = nl.getLength();
			int fldnum = 0;
			
			// All planes are reallocated at screen size, text planes as blanks and the rest as
			// zeros, so any data from an earlier parse is discarded.
			screen.plane[SFMHostScreen.TEXT_PLANE] = initBuffer(screen.GetSize(), (short)' ');
			screen.plane[SFMHostScreen.VISIBLE_TEXT_PLANE] = initBuffer(screen.GetSize(), (short)' ');
			screen.plane[SFMHostScreen.PROTECTED_TEXT_PLANE] = initBuffer(screen.GetSize(), (short)' ');
			screen.plane[SFMHostScreen.FIELD_PLANE] = initBuffer(screen.GetSize(), (short)0);
			screen.plane[SFMHostScreen.EXTFIELD_PLANE] = initBuffer(screen.GetSize(), (short)0);
			screen.plane[SFMHostScreen.COLOR_PLANE] = initBuffer(screen.GetSize(), (short)0);
			screen.plane[SFMHostScreen.DBCS_PLANE] = initBuffer(screen.GetSize(), (short)0);
			screen.plane[SFMHostScreen.GRID_PLANE] = initBuffer(screen.GetSize(), (short)0);
			screen.plane[SFMHostScreen.HOST_PLANE] = initBuffer(screen.GetSize(), (short)0);

			for (int i=0; i<nlen; i++) {
				Node element = nl.item(i);
				if (element instanceof Element) {
					String tagName = element.getNodeName();
					// Plane elements are applied in a separate pass before any field, so field
					// data written later overwrites plane data at the same positions.
					if (tagName.equals(PLANE)) {	// must parse planes first since populating fields will use plane data
						parsePlane(element, screen);						
					}
				}
			}
			for (int i=0; i<nlen; i++) {
				Node element = nl.item(i);
				if (element instanceof Element) {
					String tagName = element.getNodeName();
					if (tagName.equals(FIELD)) {
						// fldnum counts only field elements, in document order, and becomes the
						// slot in the screen's field list.
						parseField(element, screen, fldnum++);						
					} else if (tagName.equals(ENHANCED_INPUT_SECTION)) {
						parseEnhancedAttributes(element, screen);						
					}
				}
			}
		}
	}
	
	/**
	 * Handles the enhanced input fields if there are any.
	 *
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void parseEnhancedAttributes(Node elementNode, SFMHostScreen screen) {
		ECLInputFieldAttribute attr;
		Vector enhanceAttributes;
		int nlen = 0;

		if (elementNode.hasChildNodes()) {
			NodeList nl = elementNode.getChildNodes();
			nlen = nl.getLength();
			enhanceAttributes = new Vector(nlen);
			for (int i=0; i<nlen; i++) {
				Node element = nl.item(i);
				if (element instanceof Element) {
					String tagName = element.getNodeName();
					if (tagName.equals(INPUT_FIELD_ATTR)) {
						attr = parseEnhancedInputField(element, screen);
						if (null != attr) {
							enhanceAttributes.add(attr);
						}
					}
				}
			}
			// The vector is replaced even when no inputfield child parsed, leaving an empty list
			// rather than the previous one.
			screen.setInputFieldAttributes(enhanceAttributes);
		}
	}

	/**
	 * Handles the enhanced input fields if there are any.
	 *
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * @return - ECLInputFieldAttribute 
	 * 
	 */
	protected ECLInputFieldAttribute parseEnhancedInputField(Node elementNode, SFMHostScreen screen) {
		String strStartPos, strEndPos;
		int startPos, endPos, nlen, i;
		int selAttrCount, numItems;
		SFMHostScreenInputFieldAttribute ret = null;
		Node attrNode;
	    NodeList inputField;
	    Node field;
	    NamedNodeMap attributes;
		
		// Any failure while reading one inputfield discards that whole entry; the caller then
		// skips it.
		try {
			ret = new SFMHostScreenInputFieldAttribute();
			attributes = elementNode.getAttributes();
			attrNode = attributes.getNamedItem(INPUTATTR_STARTPOS);
			if (null != attrNode) {
				strStartPos = getLeafValue(attrNode);
				try {
					startPos = Integer.parseInt(strStartPos);
				} catch (Exception e) {
					// Unparseable start and end positions become 0 rather than stopping the parse.
					startPos=0;
				}
				ret.startPos = startPos;
			}
			attrNode = attributes.getNamedItem(INPUTATTR_ENDPOS);
			if (null != attrNode) {
				strEndPos = getLeafValue(attrNode);
				try {
					endPos = Integer.parseInt(strEndPos);
				} catch (Exception e) {
					endPos=0;
				}
				ret.endPos = endPos;
			}
			attrNode = attributes.getNamedItem(INPUTATTR_ALPHAONLY);
			if (null != attrNode) {
				ret.isAlphaOnly = Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_ALPHASHIFT);
			if (null != attrNode) {
				ret.isAlphaShift = Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_AUTOENTER);
			if (null != attrNode) {
				ret.isAutoEnter =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_BIDIRTL);
			if (null !=  attrNode) {
				ret.isBidiRTL =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_BYPASS);
			if (null !=  attrNode) {
				ret.isByPass =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_DBCSEITHER);
			if (null != attrNode) {
				ret.isDBCSEither =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_DBCSONLY);
			if (null != attrNode) {
				ret.isDBCSOnly =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_DBCSOPEN);
			if (null != attrNode) {
				ret.isDBCSOpen =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_DBCSPURE);
			if (null != attrNode) {
				ret.isDBCSPure =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_DIGITSONLY);
			if (null != attrNode) {
				ret.isDigitsOnly =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_DUPENABLE);
			if (null != attrNode) {
				ret.isDupFieldMarkEnable =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_FIELDEXIT);
			if (null != attrNode) {
				ret.isFieldExitReq =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_IOFIELD);
			if (null != attrNode) {
				ret.isIOField =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_KANASHIFT);
			if (null != attrNode) {
				ret.isKanaShift =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_REQENTRY);
			if (null != attrNode) {
				ret.isMandatoryEntry =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_REQFILL);
			if (null != attrNode) {
				ret.isMandatoryFill =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_MDT);
			if (null != attrNode) {
				ret.isMDT =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_MOD10);
			if (null != attrNode) {
				ret.isModulus10 =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_MOD11);
			if (null != attrNode) {
				ret.isModulus11 =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_MONOCASE);
			if (null != attrNode) {
    			ret.isMonocase =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_NUMERICONLY);
			if (null != attrNode) {
    			ret.isNumericOnly =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_NUMERICSHIFT);
			if (null != attrNode) {
				ret.isNumericShift =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_RIGHTADJUSTBLANKFILL);
			if (null != attrNode) {
				ret.isRightAdjustBlankFill =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_RIGHTADJUSTZEROFILL);
			if (null != attrNode) {
				ret.isRightAdjustZeroFill =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_SIGNEDNUMERIC);
			if (null != attrNode) {
				ret.isSignedNumeric =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_TRANSPARENT);
			if (null != attrNode) {
				ret.isTransparent =  Boolean.valueOf(getLeafValue(attrNode));
			}
			attrNode = attributes.getNamedItem(INPUTATTR_ISENPTUI);
			if (null != attrNode) {
				ret.isENPTUI =  Boolean.valueOf(getLeafValue(attrNode));
			}
			// Selection and scrollbar children are read only when the enptui attribute is true.
			if (ret.isENPTUI) {
				if (elementNode.hasChildNodes()) {
					inputField = elementNode.getChildNodes();
					nlen = inputField.getLength();
					for (i=0; i<nlen; i++) {
						field = inputField.item(i);
						if (field instanceof Element) {
							NamedNodeMap subAttr = field.getAttributes();
							String strValue;
							if (field.getNodeName().equals(ENPTUI_SELECTION_FIELD)) {
								ret.isENPTUISelection = true;
								attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_SCROLLBAR);
								if (null != attrNode) {
									ret.isENPTUIScrollBarAttached=  Boolean.valueOf(getLeafValue(attrNode));
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_INDICATOR);
								if (null != attrNode) {
									ret.isENPTUIChoiceIndicator =  Boolean.valueOf(getLeafValue(attrNode));
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_AUTOENTER);
								if (null != attrNode) {
									ret.isENPTUIAutoEnter =  Boolean.valueOf(getLeafValue(attrNode));
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_TYPE);
								if (null != attrNode) {
									strValue = getLeafValue(attrNode);
									try {
										ret.enptuiSelectionFieldType = Integer.parseInt(strValue);
									} catch (Exception e) {
										ret.enptuiSelectionFieldType = 0;
									}
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_TEXTSIZE);
								if (null != attrNode) {
									strValue = getLeafValue(attrNode);
									try {
										// Text size, rows and columns are parsed as bytes; values
										// outside -128..127 fail and become 0.
										ret.enptuiTextSize = Byte.parseByte(strValue);
									} catch (Exception e) {
										ret.enptuiTextSize = 0;
									}
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_CHOICE_ROWS);
								if (null != attrNode) {
									strValue = getLeafValue(attrNode);
									try {
										ret.enptuiRows = Byte.parseByte(strValue);
									} catch (Exception e) {
										ret.enptuiRows = 0;
									}
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_CHOICE_COLS);
								if (null != attrNode) {
									strValue = getLeafValue(attrNode);
									try {
										ret.enptuiCols = Byte.parseByte(strValue);
									} catch (Exception e) {
										ret.enptuiCols = 0;
									}
								}
								// Menu separator columns are read only for selection field type 1;
								// the type attribute must come first for this check to see it.
								if (ret.enptuiSelectionFieldType == 1) {
									attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_MENUSEP_START);
									if (null != attrNode) {
										strValue = getLeafValue(attrNode);
										try {
											ret.enptuiMenuSepStart = Byte.parseByte(strValue);
										} catch (Exception e) {
											ret.enptuiMenuSepStart = 0;
										}
									}
									attrNode = subAttr.getNamedItem(ENPTUI_SELECTION_MENUSEP_END);
									if (null != attrNode) {
										strValue = getLeafValue(attrNode);
										try {
											ret.enptuiMenuSepEnd = Byte.parseByte(strValue);
										} catch (Exception e) {
											ret.enptuiMenuSepEnd = 0;
										}
									}
								}
								// these field types keep one selection value per choice
								if (ret.enptuiSelectionFieldType == 18
									|| ret.enptuiSelectionFieldType == 34
									|| ret.enptuiSelectionFieldType == 50) {
									numItems = 1;
								} else {
									numItems = 0;
								}
								if (field.hasChildNodes()) {
									NodeList subInputField = field.getChildNodes();
									selAttrCount = subInputField.getLength();
									Vector choiceCursorable = new Vector(selAttrCount);
									Vector	choiceState = new Vector(selAttrCount);
									Vector choicePositions = new Vector(selAttrCount);
									Vector choiceTexts = new Vector(selAttrCount);
									Vector	choiceSizes = new Vector(selAttrCount);
									short selections[];
									if (numItems == 1) {
										selections = new short[selAttrCount];
									} else {
										// Outside the per-choice types a two-slot array holds one
										// selected choice as a high and low part.
										selections = new short[2];
									}
									for (int j=0; j<selAttrCount;j++) {
										Node subChild = subInputField.item(j);
										if (subChild instanceof Element) {
											if (subChild.getNodeName().equals(ENPTUI_SELECTION_CHOICE)) {
												NamedNodeMap attributes2 = subChild.getAttributes();
												Integer chcSize = new Integer(0), chcPos = new Integer(0);
												String chcText = "";
												Boolean chcCursorable = new Boolean(false);
												Boolean chcEnabled = new Boolean(false);
												boolean chcSelected = false;
												attrNode = attributes2.getNamedItem(ENPTUI_SELECTION_CHOICE_POS);
												if (null != attrNode) {
													strValue = getLeafValue(attrNode);
													try {
														chcPos = new Integer(strValue);
													} catch (Exception e) {
														System.out.println("choice pos node exception " + e);
														chcPos = new Integer(0);
													}
												}
												// Choice text joins all direct text children with
												// the first text of each child element, so markup
												// inside a choice does not drop its text.
												NodeList attrText = subChild.getChildNodes();
												int textCount = attrText.getLength();
												StringBuffer sb = new StringBuffer();
												for (int k=0; k<textCount;k++) {
													Node elem = attrText.item(k);
													if (elem instanceof Text) {
														sb.append(elem.getNodeValue());
													} else if (null != elem && elem.hasChildNodes()) {
														sb.append(getLeafValue(elem));
													}
												}
												chcText = new String(sb);
												attrNode = attributes2.getNamedItem(ENPTUI_SELECTION_CHOICE_ENABLED);
												if (null != attrNode) {
													chcEnabled = new Boolean(getLeafValue(attrNode));
												}
												attrNode = attributes2.getNamedItem(ENPTUI_SELECTION_CHOICE_CURSORABLE);
												if (null != attrNode) {
													chcCursorable = new Boolean(getLeafValue(attrNode));
												}
												attrNode = attributes2.getNamedItem(ENPTUI_SELECTION_CHOICE_SELECTED);
												if (null != attrNode) {
													chcSelected = Boolean.valueOf(getLeafValue(attrNode));
												}
												attrNode = attributes2.getNamedItem(ENPTUI_SELECTION_CHOICE_SIZE);
												if (null != attrNode) {
													strValue = getLeafValue(attrNode);
													try {
														chcSize = new Integer(strValue);
													} catch (Exception e) {
														chcSize = new Integer(0);
													}
												}
												choiceCursorable.add(chcCursorable);
												choiceState.add(chcEnabled);
												choicePositions.add(chcPos);
												choiceTexts.add(chcText);
												choiceSizes.add(chcSize);
												if (numItems == 1) {
													// For field types 18, 34 and 50 each choice index j
													// gets its own slot: 0xf1 when selected, 0
													// otherwise; selections is sized to the child count,
													// so indices of non-element children stay 0.
													selections[j] = (chcSelected ? (short)0xf1 : (short)0x0);
												} else if (chcSelected){
													// In single-selection mode only the last selected
													// choice survives; the value stored is j+31 split as
													// a high part (value/256) and the value minus that
													// high part, e.g. j=3 gives 34/256=0 and 34.
													selections[0] = (short)(((short)j+31)/256);	// high order selection byte
													selections[1] = (short)(((short)j+31)-selections[0]);	// low order selection byte
												}
											}
										}
									}
									ret.enptuiChoiceTextPositions = choicePositions;
									ret.enptuiChoiceTexts = choiceTexts;
									ret.enptuiChoiceCursorable = choiceCursorable;
									ret.enptuiChoiceState = choiceState;
									ret.enptuiChoiceTextSizes = choiceSizes;
									ret.enptuiSelections = selections;
								}
							} else if (field.getNodeName().equals(ENPTUI_SCROLLBAR_FIELD)) {
								ret.isENPTUIScrollBarField = true;
								attrNode = subAttr.getNamedItem(ENPTUI_SCROLLBAR_VERTICAL);
								if (null != attrNode) {
									ret.isENPTUIScrollBarVertical=  Boolean.valueOf(getLeafValue(attrNode));
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SCROLLBAR_SIZE);
								if (null != attrNode) {
									strValue = getLeafValue(attrNode);
									try {
										ret.enptuiScrollBarSize = Integer.parseInt(strValue);
									} catch (Exception e) {
										ret.enptuiScrollBarSize = 0;
									}
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SCROLLBAR_TOTALROWCOL);
								if (null != attrNode) {
									strValue = getLeafValue(attrNode);
									try {
										ret.enptuiScrollBarTotalRowCol = Integer.parseInt(strValue);
									} catch (Exception e) {
										ret.enptuiScrollBarTotalRowCol = 0;
									}
								}
								attrNode = subAttr.getNamedItem(ENPTUI_SCROLLBAR_SLIDERPOS);
								if (null != attrNode) {
									strValue = getLeafValue(attrNode);
									try {
										ret.enptuiScrollBarSliderPos = Integer.parseInt(strValue);
									} catch (Exception e) {
										ret.enptuiScrollBarSliderPos = 0;
									}
								}
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace(System.out);
			System.out.println("SFMHostScreenDocHandler.parseEnhancedInputField:EXIT-EXCEPTION-NULL");
			ret = null;
		}
		return ret;
	}

	/**
	 * Handles the host planes.
	 *
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void parsePlane(Node elementNode, SFMHostScreen screen) {
		Node attrNode;
		String strStartPos, strPlaneType, strPlaneArray, strPlaneLength;
		int planeType, startPos, planeLength, arrayLength;
		NamedNodeMap attributes = elementNode.getAttributes();
		attrNode = attributes.getNamedItem(PLANE_START);
		strStartPos = "";
		strPlaneType = "";
		strPlaneArray = "";
		strPlaneLength = "";
		startPos = 1;
		planeLength = 0;
		if (null != attrNode) {
			strStartPos = getLeafValue(attrNode);
			try {
				startPos = Integer.parseInt(strStartPos);
			} catch (Exception e) {
				startPos=1;
			}
		}
		// The start attribute is 1-based; converting it to a 0-based index, a missing or
		// unparseable value gives 0 and 0 or negative values are clamped to 0.
		if (startPos < 1) {
			startPos = 0;
		} else {
			startPos--;
		}
		attrNode = attributes.getNamedItem(PLANE_LENGTH);
		if (null != attrNode) {
			strPlaneLength = getLeafValue(attrNode);
			try {
				planeLength = Integer.parseInt(strPlaneLength);
			} catch (Exception e) {
				planeLength=0;
			}
		}
		attrNode = attributes.getNamedItem(PLANE_TYPE);
		if (null != attrNode) {
			strPlaneType = getLeafValue(attrNode);
		}
		planeType = planestringtoint(strPlaneType);
		// The length is clamped so the copy cannot run past the plane end; a start beyond the
		// plane gives length 0.
		if (planeLength > screen.plane[planeType].length - startPos) {
			planeLength = Math.max(screen.plane[planeType].length - startPos, 0);
		}
		strPlaneArray = "";
		char [] buf = new char[1];

		attrNode = attributes.getNamedItem(PLANE_ARRAY);
		if (null != attrNode) {
			strPlaneArray  = getLeafValue(attrNode);
			// Only the text plane holds plain characters; other planes use the run-length encoding
			// of valueArrayCompress, and if that fails the raw characters are used.
			if (planeType != SFMHostScreen.TEXT_PLANE) {
				try {
					buf = valueArrayDecompress(strPlaneArray, planeLength);
				} catch (Exception e) {
					e.printStackTrace();
					buf = strPlaneArray.toCharArray();
				}
			} else {
				buf = strPlaneArray.toCharArray();
			}
			
			arrayLength = planeLength;
			if (arrayLength > buf.length) {
				arrayLength = buf.length;
			}
			if (arrayLength > screen.plane[planeType].length) {
				arrayLength = screen.plane[planeType].length;
			}
			if (arrayLength > 0) {
				System.arraycopy(buf, 0, screen.plane[planeType], startPos, arrayLength);
			}
			// Field boundaries are rebuilt from the field plane after it changes.
			if (planeType == SFMHostScreen.FIELD_PLANE) {
				screen.resetFields();
			}
		}
	}
	
	/**
	 * Translates a plane type as String into an integer value.
	 * @param strPlaneType - the plane type as a String.
     * @return int - int value of plane type.
     */
	private static int planestringtoint(String strPlaneType) {
		// An unknown or empty type yields 0, the same as whatever plane index 0 is.
		int planeType = 0;
		if (strPlaneType.equals(PLANE_TEXT)) {
			planeType = SFMHostScreen.TEXT_PLANE;
		} else if (strPlaneType.equals(PLANE_FIELD)) {
			planeType = SFMHostScreen.FIELD_PLANE;
		} else if (strPlaneType.equals(PLANE_HOST)) {
			planeType = SFMHostScreen.HOST_PLANE;
		} else if (strPlaneType.equals(PLANE_EXT)) {
			planeType = SFMHostScreen.EXFIELD_PLANE;
		} else if (strPlaneType.equals(PLANE_COLOR)) {
			planeType = SFMHostScreen.COLOR_PLANE;
		} else if (strPlaneType.equals(PLANE_DBCS)) {
			planeType = SFMHostScreen.DBCS_PLANE;
		} else if (strPlaneType.equals(PLANE_GRID)) {
			planeType = SFMHostScreen.GRID_PLANE;
		}
		return planeType;
	}

	/**
	 * Handles host fields.
	 *
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void parseField(Node elementNode, SFMHostScreen screen, int fldnum) {
		int i, j, startPos, fieldLength, nlen, textLength, fieldCountCurrent;
		char [] colorBuffers;
		char [] dbcsBuffers;
		char [] extBuffers;
		char [] gridBuffers;
		char [] fieldBuffers;
		Node attrNode;
		String strColor = "";
		String strDbcs = "";
		String strExt = "";
		String strGrid = "";
		String strField = "";
		String strFieldName = "";
		String strFieldNumber = "";
		String strStartPos, strFieldLength;
		String strBackgroundColor = "";
		String strForegroundColor = "";
		Hashtable attrTable = new Hashtable();
		NamedNodeMap attributes = elementNode.getAttributes();
		strStartPos = "0";
		strFieldLength = "0";
		strColor = "0";
		strDbcs = "0";
		strExt = "0";
		strGrid = "0";
		strField = "0";
		char [] buf = null;
	    
	    startPos = 0;
		fieldLength = 0;
		boolean isProtected=false;
		boolean isHidden=false;
		boolean isHighIntensity=false;
		boolean isModified=false;
		boolean isNumeric=false;
		boolean isSelectable=false;
		char tmpBuf[];
		
		attrNode = attributes.getNamedItem(FIELD_START_POSITION);
		if (null != attrNode) {
			strStartPos = getLeafValue(attrNode);
			try {
				startPos = Integer.parseInt(strStartPos);
			} catch (Exception e) {
				startPos=0;
				e.printStackTrace();			
			}
		}
		attrNode = attributes.getNamedItem(FIELD_LENGTH);
		if (null != attrNode) {
			strFieldLength = getLeafValue(attrNode);
			try {
				fieldLength = Integer.parseInt(strFieldLength);
			} catch (Exception e) {
				fieldLength=0;
				e.printStackTrace();			
			}
		}
		// Field length is clamped to the space left after the 1-based start position, so writing
		// the field never runs past the plane end.
		int planeSize = screen.plane[SFMHostScreen.TEXT_PLANE].length;
		int fieldOffset = Math.max(startPos - 1, 0);
		if (fieldLength > planeSize - fieldOffset) {
			fieldLength = Math.max(planeSize - fieldOffset, 0);
		}

		strFieldNumber = "";
		strFieldName = "";

		// This is a field described by it's location on the screen
		// and it's attibutes.  Set them into the field list.
		attrNode = attributes.getNamedItem(FIELD_INDEX);			
		if (null != attrNode) {
			strFieldNumber = getLeafValue(attrNode);
		}
		attrNode = attributes.getNamedItem(FIELD_NAME);			
		// A name is kept only when the field also has an index attribute.
		if (null != attrNode && !strFieldNumber.equals("")) { // field has a name
			strFieldName = getLeafValue(attrNode);
		} 
		attrNode = attributes.getNamedItem(FIELD_FOREGROUND);
		if (null != attrNode) {
			strForegroundColor = getLeafValue(attrNode);
		}
		attrNode = attributes.getNamedItem(FIELD_BACKGROUND);
		if (null != attrNode) {
			strBackgroundColor = getLeafValue(attrNode);
		}

		if (elementNode.hasChildNodes()) {
			NodeList attrText = elementNode.getChildNodes();
			nlen = attrText.getLength();
			StringBuffer sb = new StringBuffer();
			for (int k=0; k<nlen;k++) {
				Node elem = attrText.item(k);
				if (elem instanceof Text) {
					sb.append(elem.getNodeValue());
				} else if (elem.hasChildNodes()) {
					sb.append(getLeafValue(elem));
				}
			}
			// Text comes from child content when present; otherwise a blank buffer of fieldLength
			// (at least one character) is used.
			tmpBuf = new String(sb).toCharArray();
		} else {
			i=fieldLength;
			if (fieldLength <= 0) {
				i = 1;
			}
			tmpBuf = new char[i];
			for (j=0; j<tmpBuf.length;j++) {
				tmpBuf[j] = ' ';
			}
		}
		
		textLength = tmpBuf.length;
		// The text is padded with blanks or truncated so it has exactly fieldLength characters.
		if (textLength < fieldLength) {
			buf = new char[fieldLength];
			for (j=0; j<textLength;j++) {
				buf[j] = tmpBuf[j];
			}
			for (j=textLength; j<fieldLength;j++) {
				buf[j] = ' ';
			}
			tmpBuf = buf;
			textLength = fieldLength;
		} else if (textLength > fieldLength) {
			buf = new char[fieldLength];
			for (j=0; j<fieldLength;j++) {
				buf[j] = tmpBuf[j];
			}
			
			tmpBuf = buf;
			textLength = fieldLength;
		}

		strColor = "";
		strDbcs = "";
		strExt = "";
		strGrid = "";
		strField = "";
		attrNode = attributes.getNamedItem(FIELD_COLORARRAY);			
		if (null != attrNode) {
			strColor = getLeafValue(attrNode);
		}
		attrNode = attributes.getNamedItem(FIELD_DBCSARRAY);			
		if (null != attrNode) {
			strDbcs = getLeafValue(attrNode);
		}
		attrNode = attributes.getNamedItem(FIELD_EXTARRAY);			
		if (null != attrNode) {
			strExt = getLeafValue(attrNode);
		}
		attrNode = attributes.getNamedItem(FIELD_GRIDARRAY);			
		if (null != attrNode) {
			strGrid = getLeafValue(attrNode);
		}
		attrNode = attributes.getNamedItem(FIELD_FIELDARRAY);			
		if (null != attrNode) {
			strField = getLeafValue(attrNode);
		}

		// Each per-character array is decoded to textLength entries; a missing attribute gives an
		// empty string, which decodes to all zeros.
		gridBuffers = valueArrayDecompress(strGrid, textLength);
		colorBuffers = valueArrayDecompress(strColor, textLength);
		extBuffers = valueArrayDecompress(strExt, textLength);
		dbcsBuffers = valueArrayDecompress(strDbcs, textLength);
		fieldBuffers = valueArrayDecompress(strField, textLength);

		// A zero length with an empty field array decodes to an empty array; the attribute is 0.
		char fldattr = fieldBuffers.length > 0 ? fieldBuffers[0] : 0;
		char fieldChar;
		int connType = screen.GetConnType();
		
		isProtected = false;
		isHidden = false;
		isHighIntensity = false;
		isModified = false;
		isNumeric = false;
		isSelectable = false;

		attrNode = attributes.getNamedItem(FIELD_PROTECTED);
		if (null != attrNode) {
			isProtected = Boolean.valueOf(getLeafValue(attrNode)).booleanValue();
		}
		
		attrNode = attributes.getNamedItem(FIELD_NUMERIC);
		if (null != attrNode) {
			isNumeric=Boolean.valueOf(getLeafValue(attrNode)).booleanValue();
		}
		attrNode = attributes.getNamedItem(FIELD_SELECTABLE);
		if (null != attrNode) {
			isSelectable =Boolean.valueOf(getLeafValue(attrNode)).booleanValue();
		}

		attrNode = attributes.getNamedItem(FIELD_HIDDEN);
		if (null != attrNode) {
			isHidden=Boolean.valueOf(getLeafValue(attrNode)).booleanValue();
		}

		attrNode = attributes.getNamedItem(FIELD_MODIFIED);
		if (null != attrNode) {
			isModified = Boolean.valueOf(getLeafValue(attrNode)).booleanValue();
		}
		
		attrNode = attributes.getNamedItem(FIELD_HIGHINTENSITY);
		if (null != attrNode) {
			isHighIntensity=Boolean.valueOf(getLeafValue(attrNode)).booleanValue();
		}
		
		// The attribute character is built from the flags and connection type, not from the field
		// array.
		fieldChar = createFieldChar(screen.GetConnType(), isProtected, isHidden, isHighIntensity,
				 isModified, isNumeric, isSelectable);
	
	    // Adding the field's attribute character to the field plane.		
		j = startPos-1;	// subtract off origin since field plane is zero based.
		if (j < 0) {
			j = 0;
		}
		if (fieldLength == 0) {
			if (j < planeSize) {
				screen.plane [SFMHostScreen.FIELD_PLANE][j] = fieldChar;
			}
		} else if(j > 0) {
			screen.plane [SFMHostScreen.FIELD_PLANE][j - 1] = fieldChar;
		}
		// setting the field's data and attributes.
		for (i=0;i<textLength;i++) {
			screen.plane [SFMHostScreen.TEXT_PLANE][j+i] = tmpBuf[i];

			// Hidden fields are blanked in the visible and protected text planes but keep their
			// real text in the text plane; unprotected text is blanked in the protected plane.
			if (!isHidden) {
				screen.plane[SFMHostScreen.VISIBLE_TEXT_PLANE][j+i] = tmpBuf[i];
				if (isProtected) {
					screen.plane[SFMHostScreen.PROTECTED_TEXT_PLANE][j+i] = tmpBuf[i];
				} else {
					screen.plane[SFMHostScreen.PROTECTED_TEXT_PLANE][j+i] = ' ';
				}
			} else {
				screen.plane[SFMHostScreen.VISIBLE_TEXT_PLANE][j+i] = ' ';
				screen.plane[SFMHostScreen.PROTECTED_TEXT_PLANE][j+i] = ' ';
			}
			
			screen.plane[SFMHostScreen.FIELD_PLANE][j+i] = fieldBuffers[i];
			screen.plane[SFMHostScreen.EXTFIELD_PLANE][j+i] = extBuffers[i];
			screen.plane[SFMHostScreen.COLOR_PLANE][j+i] = colorBuffers[i];
			screen.plane[SFMHostScreen.DBCS_PLANE][j+i] = dbcsBuffers[i];
			screen.plane[SFMHostScreen.GRID_PLANE][j+i] = gridBuffers[i];
		}

		// Looks like we need to add to the field list.
		fieldCountCurrent = fldnum;
		// The field list grows to fit this index; existing rows are copied and gap rows set to
		// zero with empty names.
		if (fieldCountCurrent >= screen.fieldlist.length) {
			int newLength = fieldCountCurrent+1;
			int fieldlist[][] = new int[newLength][];
			String fieldname[] = new String[newLength];
			for (i=0;i<screen.fieldlist.length;i++) {
				fieldlist[i] = new int[3];
				for (j=0;j<3;j++) {
					fieldlist[i][j] = screen.fieldlist[i][j];
				}
				fieldname[i] = new String(screen.fieldname[i]);
			}
			for (j=i;j<fieldCountCurrent;j++) { //initialize new array elements
				fieldlist[j][0] = 0;
				fieldlist[j][1] = 0;
				fieldlist[j][2] = 0;
				fieldname[j] = new String("");
			}
			screen.fieldlist = fieldlist;
			screen.fieldname = fieldname;
		}
		if (fieldCountCurrent < screen.fieldlist.length) {
			screen.fieldlist[fieldCountCurrent] = new int[3];
			// Each entry stores the 1-based start position, the length and the attribute
			// character.
			screen.fieldlist[fieldCountCurrent][0] = startPos;
			screen.fieldlist[fieldCountCurrent][1] = fieldLength;
			screen.fieldlist[fieldCountCurrent][2] = fieldChar;
			screen.fieldname[fieldCountCurrent] = strFieldName;
		}
	}
	
	/**
	 * Parses screen display elements out of HostScreen XML.
	 * 
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void parseDisplay(Node elementNode, SFMHostScreen screen) {
		int i, nlen;
		String strValue;
		int tmp;
		boolean tmpb;

		if (elementNode.hasChildNodes()) {
			NodeList nl = elementNode.getChildNodes();
			nlen = nl.getLength();

			for (i=0; i<nlen; i++) {
				Node element = nl.item(i);
				if (element instanceof Element) {
					strValue = getLeafValue(element);
					// Empty display values are skipped and values that do not parse are ignored,
					// leaving earlier settings in place.
					if (strValue != null &&
						!strValue.equals("")) {
						
						if (element.getNodeName().equals(DISPLAY_BACKGROUND)) {
							try {
								tmp = Integer.parseInt(strValue);
								screen.setDefaultBackgroundColor(tmp);
							} catch (Exception e) {
							}
						} else if (element.getNodeName().equals(DISPLAY_FOREGROUND)) {
							try {
								tmp = Integer.parseInt(strValue);
								screen.setDefaultForegroundColor(tmp);
							} catch (Exception e) {
							}
						} else if (element.getNodeName().equals(DISPLAY_HIGHLIGHT)) {
							try {
								tmpb = Boolean.valueOf(strValue).booleanValue();
								screen.setSupportsHighlighting(tmpb);
							} catch (Exception e) {
							}
						} else if (element.getNodeName().equals(DISPLAY_FIELDCOUNT)) {
							try {
								tmp = Integer.parseInt(strValue);
								// The field list is only ever enlarged here, and enlarging
								// replaces it with blank rows.
								if (screen.fieldlist.length < tmp) {
									screen.fieldlist = new int[tmp][3];
									screen.fieldname = new String[tmp];
								}
							} catch (Exception e) {
							}
						} else if (element.getNodeName().equals(DISPLAY_WIDTH)) {
							try {
								tmp = Integer.parseInt(strValue);
								screen.SetSizeCols(tmp);
							} catch (Exception e) {
							}
						} else if (element.getNodeName().equals(DISPLAY_DEPTH)) {
							try {
								tmp = Integer.parseInt(strValue);
								screen.SetSizeRows(tmp);
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Parses Screen Interaction elements out of HostScreen XML.
	 * 
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void parseAction(Node elementNode, SFMHostScreen screen) {
		String strActionType;
		String strCaption;

		if (elementNode instanceof Element) {
			if (elementNode.getNodeName().equals(ACTION_COMMAND) ||
					elementNode.getNodeName().equals(ACTION_TO_SELECT_COMMAND)) {
				Node attribute = elementNode.getAttributes().getNamedItem(ACTION_TYPE);
				if (null != attribute) {
					strActionType = getLeafValue(attribute);
					// keystext receives the type when present, the caption when present, then the
					// element text, so the number of entries per action varies.
					screen.keystext.addElement(strActionType);
				}
				attribute = elementNode.getAttributes().getNamedItem(ACTION_CAPTION);
				if (null != attribute) {
					strCaption = getLeafValue(attribute);
					screen.keystext.addElement(strCaption);
				}
				screen.keystext.addElement(getLeafValue(elementNode));
			}
		}
	}
	
	/**
	 * Parses host action elements out of HostScreen XML.
	 * 
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void parseInteraction(Node elementNode, SFMHostScreen screen) {
		
		if (elementNode.hasChildNodes()) {
			NodeList nl = elementNode.getChildNodes();
			int nlen = nl.getLength();

			for (int i=0; i<nlen; i++) {
				Node element = nl.item(i);
				if (element instanceof Element) {
					parseAction(element,screen);
				}
			}
		}
	}
	
	/**
	 * Parses Screen Origin elements out of HostScreen XML.
	 * 
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void traverseOrigin(Node elementNode, SFMHostScreen screen) {
		String strMapSet = new String();
		String strMap = new String();
		String strType = new String();
		int i, nlen;
		
		try {
			if (elementNode.hasChildNodes()) {
				NodeList nl = elementNode.getChildNodes();
				nlen = nl.getLength();
				for (i=0; i<nlen; i++) {
					Node element = nl.item(i);
					if (element instanceof Element) {
						String tagName = element.getNodeName();
						if (tagName.equals(ORIGIN_SOURCE)) {
							NamedNodeMap attributes = element.getAttributes();
							Node attrMap = attributes.getNamedItem(ORIGIN_MAP);
							Node attrMapSet = attributes.getNamedItem(ORIGIN_MAPSET);
							// An origin is recorded only when both map and mapset are present.
							if (attrMap != null && attrMapSet != null) {
								strMap = getLeafValue(attrMap);
								strMapSet = getLeafValue(attrMapSet);
								screen.addOrigin(strMapSet,strMap);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			System.err.println("Error processing \"Origin\" node");
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks down the document tree and processes the Session node as it is encountered.
	 *
	 * @param elementNode - XML element to process.
	 * @param screen - SFMHostScreen Object to set data into.
	 * 
	 */
	protected void traverseSession(Node elementNode, SFMHostScreen screen) {
		String strName = new String();
		int i, nlen;
		
		try {
			if (elementNode.hasChildNodes()) {
				NodeList nl = elementNode.getChildNodes();
				nlen = nl.getLength();
				for (i=0; i<nlen; i++) {
					Node element = nl.item(i);
					if (element instanceof Element) {
						strName = getLeafValue(element);
						// Empty session values are skipped; a bad number in type, port or code
						// page throws and stops reading the remaining session children.
						if (strName != null && !strName.equals("")) {
							if (element.getNodeName().equals(SESSION_ID)) {
								screen.setSessionID(strName);
							} else if (element.getNodeName().equals(SESSION_CONNTYPE)) {
								screen.SetConnType(Integer.parseInt(strName));
							} else if (element.getNodeName().equals(SESSION_DESCRIPTION)) {
								screen.setDescription(strName);
							} else if (element.getNodeName().equals(SESSION_HOST_NAME)) {
								screen.SetHost(strName);
							} else if (element.getNodeName().equals(SESSION_SIZE)) {
								screen.setSessionSize(strName);
							} else if (element.getNodeName().equals(SESSION_HOST_PORT)) {
								screen.SetPort(Integer.parseInt(strName));
							} else if (element.getNodeName().equals(SESSION_CODEPAGE)) {
								screen.SetCodePage(Integer.parseInt(strName));
							} else if (element.getNodeName().equals(SESSION_LUNAME)) {
								screen.SetLUName(strName);
							} else if (element.getNodeName().equals(SESSION_WORKSTATIONID)) {
								screen.SetWorkstationID(strName);
							} else if (element.getNodeName().equals(SESSION_SCREENVTREVERSE)) {
								screen.SetisScreenReversed(Boolean.valueOf(strName).booleanValue());
							} else if (element.getNodeName().equals(SESSION_TNENHANCED)) {
								screen.SetisTNEnhanced(Boolean.valueOf(strName).booleanValue());
							} else if (element.getNodeName().equals(SESSION_RTLSCREEN)) {
								screen.SetisRTLScreen(Boolean.valueOf(strName).booleanValue());
							} else if (element.getNodeName().equals(SESSION_SYMSWAPENABLED)) {
								screen.setSymmetricSwap(Boolean.valueOf(strName).booleanValue());
							} else if (element.getNodeName().equals(SESSION_NUMSWAPENABLED)) {
								screen.setNumericSwap(Boolean.valueOf(strName).booleanValue());
							} else if (element.getNodeName().equals(SESSION_NUMBER)) {
								screen.setSessionNumber(strName);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			System.err.println("found an error");
			e.printStackTrace();
		}
	}
	
	/**
	 * Helper function to get the text at the value node.
	 *
	 * @param xmlElement - XML element holding text we need.
	 * @return Text value in the XML node.
	 * 
	 */
	protected String getLeafValue(Node xmlElement) {
		String strValue;
		
		NodeList nodelist = xmlElement.getChildNodes();
		// Assumes the first child is a Text node; an element whose first child is another element,
		// or with no children, throws.
		Node node = nodelist.item(0);
		strValue =  ((Text)node).getNodeValue();
		return strValue;
	}
	
	/**
	 * Process SO/SI characters out of XML date that is presented to the consumer.
	 *
	 * @param xmlString - XML in String format.
	 * @return The XML with SO/SI characters converted to spaces.
	 * 
	 */
	private static String processSISO(String xmlString)
	{
		int i, len;
 		char ncs[];
 		String nString;
	 	ncs = xmlString.toCharArray();
 		len = ncs.length;
 		for (i=0;i<len;i++) {
 			// SO and SI become spaces so these control characters do not appear in the XML text.
 			if (ncs[i] == (char)0x0e) {	// SO
				ncs[i] = (char)0x20;
 			} 
 			if (ncs[i] == (char)0x0f) {		// SI
 				ncs[i] = (char)0x20;
 			}
 		}
 		nString = new String(ncs);
 		return nString;
	}
	
	/**
	 * Update the XML Document object with the data within this HostScreen object.
	 * 
	 * @param includeFieldList boolean to include fields or not.
	 * @param modifiedOnly boolean to include modified fields.
	 * @param includeActions boolean to include key actions or not.
	 * @param screen the SFHostSession to be converted to XML format.
	 * @return populated XML document for this <code>HostScreen</code>.
	 * 
	 */
	public static Document updateDocument(boolean includeFieldList, boolean modifiedOnly, boolean includeActions, SFMHostScreen screen) {
		Document document = null;
		
		try {
			 
			Element fieldEL = null;
			Element screenEl = null;
			Element displayEl = null;
			Element actionEl = null;
			Element contentEl = null;
			Element originEl = null;
			Element sourceEl = null;
			Element inputSectionEl = null;
			Element inputEl = null;
			int i;
	
			// Set a new document for holding the generated HostScreen.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	
			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				document = builder.newDocument();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
					
			SFMHostScreenFieldList fl = screen.GetFieldList();
			String fieldIndex, strValue, strTmp, strFieldText;

			// Create and add the container element for this HostScreen.
			Element root = document.createElement(DOCTITLE);
			document.appendChild(root);
			
			//	Define the screen element for this document.  It holds the data that changes on every screen.
			screenEl = document.createElement(SCREEN);
			root.appendChild(screenEl);

			//If the full xml is needed, the cursor position and last keys are needed
			//Only needed for the full screen
			strTmp = "1";
			// Without actions the cursor is always written as 1.
			if (includeActions) {
				strTmp = (new Integer(screen.GetCursorPos())).toString();
			}
			if (strTmp != null && !strTmp.equals("")) {
				screenEl.setAttribute(SCREEN_CURSOR,strTmp);
			}
			if (includeActions) {
				actionEl = document.createElement(SCREEN_INTERACTION);
				screenEl.appendChild(actionEl);
				strTmp = "";
				for (i=0;i<screen.keystext.size();i++) {
					// Each keystext entry is followed by '|', including the last.
					strTmp = strTmp + (String)screen.keystext.elementAt(i) + "|";
				}
				if (strTmp != null && !strTmp.equals("")) {
					actionEl.appendChild(document.createTextNode(strTmp));
				}
			}
			
			// Create and add the container element for the session that this screen is from.
			Element session = document.createElement(SESSION);
			root.appendChild(session);
	
			// add session description to document
			strTmp = screen.getDescription();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_DESCRIPTION);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			strTmp = screen.getSessionSize();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_SIZE);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			// add connection type to document
			strTmp = new StringBuffer().append("").append(screen.GetConnType()).toString();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_CONNTYPE);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			strTmp = new StringBuffer().append("").append(screen.isScreenReversed()).toString();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_SCREENVTREVERSE);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			strTmp = new StringBuffer().append("").append(screen.isRTLScreen()).toString();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_RTLSCREEN);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			if (screen.isBIDISession()) {
				strTmp = new StringBuffer().append("").append(screen.isSymmetricSwapping()).toString();
				if (strTmp != null && !strTmp.equals("")) {
					fieldEL = document.createElement(SESSION_SYMSWAPENABLED);
					fieldEL.appendChild(document.createTextNode(strTmp));
					session.appendChild(fieldEL);
				}
				
				strTmp = new StringBuffer().append("").append(screen.isNumericSwapping()).toString();
				if (strTmp != null && !strTmp.equals("")) {
					fieldEL = document.createElement(SESSION_NUMSWAPENABLED);
					fieldEL.appendChild(document.createTextNode(strTmp));
					session.appendChild(fieldEL);
				}
			}

			strTmp = new StringBuffer().append("").append(screen.isTNEnhanced()).toString();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_TNENHANCED);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			strTmp = new StringBuffer().append("").append(screen.GetPort()).toString();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_HOST_PORT);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			strTmp = screen.GetHost();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_HOST_NAME);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			strTmp = screen.GetSessionName();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_SESSIONNAME);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}
			
			strTmp = new StringBuffer().append("").append(screen.isTNEnhanced()).toString();
			strTmp = screen.GetWorkstationID();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_WORKSTATIONID);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			strTmp = screen.GetLUName();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_LUNAME);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			// add code page to document
			strTmp = new StringBuffer().append("").append(screen.GetCodePage()).toString();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_CODEPAGE);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			// add session name to document
			strTmp = screen.getName();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_NAME);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			// add session id to document
			strTmp = screen.getScreenId();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_ID);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}
			
			strTmp = screen.getSessionNumber();
			if (strTmp != null && !strTmp.equals("")) {
				fieldEL = document.createElement(SESSION_NUMBER);
				fieldEL.appendChild(document.createTextNode(strTmp));
				session.appendChild(fieldEL);
			}

			// display fields are only needed for the full screen.
			// If it's an domain screen, not needed
			if (includeFieldList) {
				displayEl = document.createElement(DISPLAY);
				screenEl.appendChild(displayEl);

				// Add the background color to the display
				fieldEL = document.createElement(DISPLAY_BACKGROUND);
				displayEl.appendChild(fieldEL);
				strTmp = (new Integer(screen.getDefaultBackgroundColor())).toString();
				if (strTmp != null && !strTmp.equals("")) {
					fieldEL.appendChild(document.createTextNode(strTmp));
				}

				// Add the foreground color to the display
				fieldEL = document.createElement(DISPLAY_FOREGROUND);
				displayEl.appendChild(fieldEL);
				strTmp = (new Integer(screen.getDefaultForegroundColor())).toString();
				if (strTmp != null && !strTmp.equals("")) {
					fieldEL.appendChild(document.createTextNode(strTmp));
				}

				// Add the highlight flag to the display
				fieldEL = document.createElement(DISPLAY_HIGHLIGHT);
				displayEl.appendChild(fieldEL);
				strValue = String.valueOf(screen.supportsHighlighting()); 
				if (strValue != null && !strValue.equals("")) {
					fieldEL.appendChild(document.createTextNode(strValue));
				}

				// Add the depth element to the display.
				fieldEL = document.createElement(DISPLAY_DEPTH);
				displayEl.appendChild(fieldEL);
				strTmp = (new Integer(screen.GetSizeRows())).toString();
				if (strTmp != null && !strTmp.equals("")) {
					fieldEL.appendChild(document.createTextNode(strTmp));
				}

				// Add the width element to the display.
				fieldEL = document.createElement(DISPLAY_WIDTH);
				displayEl.appendChild(fieldEL);
				strTmp = (new Integer(screen.GetSizeCols())).toString();
				if (strTmp != null && !strTmp.equals("")) {
					fieldEL.appendChild(document.createTextNode(strTmp));
				}

				// Add the field count to the display.
				fieldEL = document.createElement(DISPLAY_FIELDCOUNT);
				displayEl.appendChild(fieldEL);
				strTmp = (new Integer(fl.GetFieldCount())).toString();
				if (strTmp != null && !strTmp.equals("")) {
					fieldEL.appendChild(document.createTextNode(strTmp));
				}
			}

			//Define the content element.  It holds the fields, the host plane and the enhanced input attributes.
			contentEl = document.createElement(SCREEN_CONTENT);
			screenEl.appendChild(contentEl);
			
			String flag = "true";
			SFMHostScreenField field;
			// iterate thru the field list and add each field
			// into the XML document.
			for (i=0;i<fl.GetFieldCount();i++) {
				field = fl.getField(i);
				
	 			// If only modified fields provided, double-check that this is one before adding it to XML
				if (!field.isModified() && modifiedOnly) {
					// With modifiedOnly, unmodified fields are skipped but the index attribute
					// keeps the position in the full list.
					continue;
				}
					
				fieldEL = document.createElement(FIELD);
				contentEl.appendChild(fieldEL);

				// Information about the field that is needed.
				// Add the index into the node.  This is the field index number.
				fieldIndex = (String.valueOf(i));
				fieldEL.setAttribute(FIELD_INDEX, fieldIndex);
				if (field.isProtected()) {
					fieldEL.setAttribute(FIELD_PROTECTED, flag);
				}
				
				// If there is a name for the field, add that into the field that is created.
				if ((field.getFieldName() != null) && (!field.getFieldName().equals(""))) {
					fieldEL.setAttribute(FIELD_NAME, field.getFieldName());
				}
				if (!field.isDisplay()) {
					fieldEL.setAttribute(FIELD_HIDDEN, flag);
				}
				if (field.isNumeric()) {
					fieldEL.setAttribute(FIELD_NUMERIC, flag);
				}
				if (field.isModified()) {
					fieldEL.setAttribute(FIELD_MODIFIED, flag);
				}
				if (field.isPenDetectable()) {
					fieldEL.setAttribute(FIELD_SELECTABLE, flag);
				}
				if (field.isHighIntensity()) {
					fieldEL.setAttribute(FIELD_HIGHINTENSITY, flag);
				}
				if (field.backgroundColor() != 0) {
					fieldEL.setAttribute(FIELD_BACKGROUND, String.valueOf(field.backgroundColor()));
				}
				if (field.foregroundColor() != 0) {
					fieldEL.setAttribute(FIELD_FOREGROUND, String.valueOf(field.foregroundColor()));
				}

				// Add arrays that provide information on each characters in the field into the document.
				fieldEL.setAttribute(FIELD_COLORARRAY, valueArrayCompress(field.getShortArray(SFMHostScreen.COLOR_PLANE)));
				fieldEL.setAttribute(FIELD_DBCSARRAY, valueArrayCompress(field.getShortArray(SFMHostScreen.DBCS_PLANE)));
				fieldEL.setAttribute(FIELD_EXTARRAY, valueArrayCompress(field.getShortArray(SFMHostScreen.EXTFIELD_PLANE)));
				fieldEL.setAttribute(FIELD_GRIDARRAY, valueArrayCompress(field.getShortArray(SFMHostScreen.GRID_PLANE)));
				fieldEL.setAttribute(FIELD_FIELDARRAY, valueArrayCompress(field.getShortArray(SFMHostScreen.FIELD_PLANE)));

				// Starting position of the field.
				fieldEL.setAttribute(FIELD_START_POSITION, String.valueOf(field.GetStart()));
				
				// length of the field.
				fieldEL.setAttribute(FIELD_LENGTH, String.valueOf(field.GetLength()));

				strFieldText = processSISO(field.getText());
				if (strFieldText != null && !strFieldText.equals("")) {
					fieldEL.appendChild(document.createTextNode(strFieldText));
				}
			}

			// Add the host plane.
			fieldEL = document.createElement(PLANE);
			contentEl.appendChild(fieldEL);
							
			// The host plane is written as one plane covering the whole screen from position 1.
			fieldEL.setAttribute(PLANE_START,"1");
			fieldEL.setAttribute(PLANE_LENGTH,"" + screen.GetSize());
			fieldEL.setAttribute(PLANE_TYPE,PLANE_HOST);
			fieldEL.setAttribute(PLANE_ARRAY,valueArrayCompress(screen.getShortArray(SFMHostScreen.HOST_PLANE)));

			// Add the map source information.
			if (screen.getOriginCount() > 0) {
				originEl = document.createElement(ORIGIN);
				root.appendChild(originEl);
				
				for (i=0; i < screen.getOriginCount(); i++) {
					sourceEl = document.createElement(ORIGIN_SOURCE);
					originEl.appendChild(sourceEl);
					
					String originEC = new String(screen.getOriginMap(i));
					String originEF = new String(screen.getOriginMapSet(i));
					
					if ( originEC != null && !originEC.equals("")) {
						sourceEl.setAttribute(ORIGIN_TYPE,ORIGIN_BMS);
						sourceEl.setAttribute(ORIGIN_MAP,originEC);
					}
					if ( originEF != null && !originEF.equals("")) {
						sourceEl.setAttribute(ORIGIN_MAPSET,originEF);
					}
				}
			}

			// Add the enhanced input attributes
			inputSectionEl = document.createElement(ENHANCED_INPUT_SECTION);
			contentEl.appendChild(inputSectionEl);
			
			//add InputFieldAttributes to the document
			Vector attributes = screen.getInputFieldAttributes();
			if (null != attributes) {
				for (i=0;i<attributes.size();i++) {
					ECLInputFieldAttribute attr = ((ECLInputFieldAttribute)attributes.elementAt(i));
					inputEl = document.createElement(INPUT_FIELD_ATTR);
					inputSectionEl.appendChild(inputEl);
					inputEl.setAttribute(INPUTATTR_STARTPOS, String.valueOf(attr.getStartPos()));
					inputEl.setAttribute(INPUTATTR_ENDPOS, String.valueOf(attr.getEndPos()));
					if (attr.isAlphaOnlyField()) {
						inputEl.setAttribute(INPUTATTR_ALPHAONLY,flag);
					}
					if (attr.isAlphaShiftField()) {
						inputEl.setAttribute(INPUTATTR_ALPHASHIFT,flag);
					}
					if (attr.isAutoEnterField()) {
						inputEl.setAttribute(INPUTATTR_AUTOENTER,flag);
					}
					if (attr.isBidiRightToLeftField()) {
						inputEl.setAttribute(INPUTATTR_BIDIRTL,flag);
					}
					if (attr.isByPassField()) {
						inputEl.setAttribute(INPUTATTR_BYPASS,flag);
					}
					if (attr.isDBCSEitherField()) {
						inputEl.setAttribute(INPUTATTR_DBCSEITHER,flag);
					}
					if (attr.isDBCSOnlyField()) {
						inputEl.setAttribute(INPUTATTR_DBCSONLY,flag);
					}
					if (attr.isDBCSOpenField()) {
						inputEl.setAttribute(INPUTATTR_DBCSOPEN,flag);
					}
					if (attr.isDBCSPureField()) {
						inputEl.setAttribute(INPUTATTR_DBCSPURE,flag);
					}
					if (attr.isDigitsOnlyField()) {
						inputEl.setAttribute(INPUTATTR_DIGITSONLY,flag);
					}
					if (attr.isDupFieldMarkEnableField()) {
						inputEl.setAttribute(INPUTATTR_DUPENABLE,flag);
					}
					if (attr.isFieldExitRequiredField()) {
						inputEl.setAttribute(INPUTATTR_FIELDEXIT,flag);
					}
					if (attr.isIOFieldField()) {
						inputEl.setAttribute(INPUTATTR_IOFIELD,flag);
					}
					if (attr.isKanaShiftField()) {
						inputEl.setAttribute(INPUTATTR_KANASHIFT,flag);
					}
					if (attr.isMandatoryEntryField()) {
						inputEl.setAttribute(INPUTATTR_REQENTRY,flag);
					}
					if (attr.isMandatoryFillField()) {
						inputEl.setAttribute(INPUTATTR_REQFILL,flag);
					}
					if (attr.isMDTField()) {
						inputEl.setAttribute(INPUTATTR_MDT,flag);
					}
					if (attr.isModulus10Field()) {
						inputEl.setAttribute(INPUTATTR_MOD10,flag);
					}
					if (attr.isModulus11Field()) {
						inputEl.setAttribute(INPUTATTR_MOD11,flag);
					}
					if (attr.isMonocaseField()) {
						inputEl.setAttribute(INPUTATTR_MONOCASE,flag);
					}
					if (attr.isNumericOnlyField()) {
						inputEl.setAttribute(INPUTATTR_NUMERICONLY,flag);
					}
					if (attr.isNumericShiftField()) {
						inputEl.setAttribute(INPUTATTR_NUMERICSHIFT,flag);
					}
					if (attr.isRightAdjustBlankFillField()) {
						inputEl.setAttribute(INPUTATTR_RIGHTADJUSTBLANKFILL,flag);
					}
					if (attr.isRightAdjustZeroFillField()) {
						inputEl.setAttribute(INPUTATTR_RIGHTADJUSTZEROFILL,flag);
					}
					if (attr.isSignedNumericField()) {
						inputEl.setAttribute(INPUTATTR_SIGNEDNUMERIC,flag);
					}
					if (attr.isTransparentField()) {
						inputEl.setAttribute(INPUTATTR_TRANSPARENT,flag);
					}
				}
			}
		} catch (Exception e) {
	        System.err.println("creating XML doc failed");
	        e.printStackTrace();
		}
		return document;
	}
	
	/**
	 * Turns a short[] into a String, with a space between values.
	 * 
	 * @param shortValues a populated short value array.
	 * @return String of the short value array's data.
	 */
	public static String valueArrayOut(short[] shortValues) {
		int i;
		StringBuffer sb = new StringBuffer();
		
		for (i=0;i<shortValues.length;i++) {
			sb.append(String.valueOf(shortValues[i])+" ");
		}
		return sb.toString();
	}

	/**
	 * Turns a String of space separated short values into a char[].
	 * 
	 * @param inString space separated short values.
	 * @return char array holding the values.
	 */
	public static char[] valueArrayIn(String inString) {
		StringTokenizer st;
		long value;
		StringBuffer sb = new StringBuffer();
		char [] ret;
	    String token;
		int i = 0;

	    st = new StringTokenizer(inString, " ");

    	while (st.hasMoreElements()) {
    		token = (String)st.nextElement();
    		if (token.length() > 0) {
	    		// Tokens are parsed as short, so values outside -32768..32767 throw; each value is
	    		// stored as a char.
	    		value = Short.parseShort(token);
    			sb.append((char)value);
    		}
			i++;
    	} 		
		ret = sb.toString().toCharArray();
		return ret;
	}
	/**
	 * Encode a short[] into a String, compressing repeated values to save space.
	 * 
	 * @param shortValues a populated short value array.
	 * @return String of the short value array's encoded data.
	 */    
	public static String valueArrayCompress(short[] shortValues) {
		int i,j;
		
		StringBuffer sb = new StringBuffer();
		j = 0;
		short lastValue = 0;
		short currentValue;
		
		for (i=0; i < shortValues.length; i++) {
			currentValue = shortValues[i];
			// lastValue starts at 0 and j at 0, so a leading run of zeros is counted in j without
			// an earlier value having been written; it is emitted when the first different value
			// arrives.
			if (lastValue == currentValue) {
				j++;
			} else {
				if (j >= 1) {
					sb.append(String.valueOf(lastValue));
				}
				if (j == 1) {
					sb.append(" ");
				} else if (j > 1) {
					// Runs longer than one are written as value:count, e.g. {3,3,3,4} encodes as
					// "3:3 4 ".
					sb.append(":");
					sb.append(j);
					sb.append(" ");
				}
				j=1;
				lastValue = shortValues[i];
			}
		}
		// An empty input leaves j at 0 and yields an empty string, which decompresses to length
		// copies of 0.
		if (j >= 1) {
			sb.append(String.valueOf(lastValue));
		}
		if (j == 1) {
			sb.append(" ");
		} else if (j > 1) {
			// The last run of more than one is written as "value; " without its count;
			// valueArrayDecompress relies on the ';' to fill the rest of the target length with
			// that value.
			sb.append("; ");
		}

		return sb.toString();
	}

    /**
	 * Decompress a String when a field array has some values that are repeated, and assign
	 * the decoded string to an array.
	 * 
	 * @param compressed String used to create buffer.
	 * @param length used to create buffer.
	 * @return the decompressed buffer.
	 */
	public static char[] valueArrayDecompress(String compressed, int length)
    {
		String buf = new String();
		char lastSubstitution = 0;
		int i,j;
	    StringTokenizer st;
	    String word;
	    
	    st = new StringTokenizer(compressed, " ");
	    int tmp, n;
	    
    	while (st.hasMoreElements()) {
    		word = (String)st.nextElement();
    		n = word.indexOf(":");
    		i = word.indexOf(";");
    		if (i != -1) {
    			// A token ending in ';' is the final run produced by valueArrayCompress; its value
    			// fills the buffer up to length and decoding stops there, so any later tokens are
    			// ignored.
    			lastSubstitution = (char)Short.parseShort(word.substring(0, i));
    			for (j=buf.length(); j<length;j++) {
    				buf += lastSubstitution;
    			}
    			return buf.toCharArray();
    		} else if (n != -1) {
    			lastSubstitution = (char)Short.parseShort(word.substring(0, n));
    			tmp = Integer.parseInt(word.substring(n+1, word.length()));
    			// Run counts are clamped to the space left, so an oversized count never makes the
    			// result longer than length.
    			if (tmp > length - buf.length()) {
    				tmp = length - buf.length();
    			}
		    	for (i=0; i<tmp;i++) {
		    		buf += lastSubstitution;
		    	}
    		} else {
    			lastSubstitution = (char)Short.parseShort(word);
    			buf += lastSubstitution;
    		}
	    }
    	// Short input is padded with the last decoded value (0 if none was read), so the result is
    	// never shorter than length; e.g. "5 7:2;" with length 6 gives 5,7,7,7,7,7.
    	while (buf.length() < length) {
    		buf += lastSubstitution;
    	}
		return buf.toCharArray();
    }		

	/**
	 * Create an appropriate attribute value, based on the connection type and field attributes.
	 *
	 * @param connType the connection type.
	 * @param isProtected true if the field is protected; otherwise, false.
	 * @param isHidden true if the field is set to hidden; otherwise, false.
	 * @param isHighIntensity tru if the field is set to high-intensity; otherwise, false.
	 * @param isModifed true if the field has been modified; otherwise, false.
	 * @param isNumeric true if this field if for numeric data;otherwise, false.
	 * @param isSelectable true if the field if selectable; otherwise, false.
	 * @return char for the correct host attribute character.
	 */
	public static char createFieldChar(int connType, boolean isProtected,
									boolean isHidden, boolean isHighIntensity,
									boolean isModified, boolean isNumeric, boolean isSelectable) {
		short baseVal = 0x80;
		short aChar;
		short tmp;
		
		// Connection type 1 builds the attribute from 0xC0 with protected 32, numeric 16, hidden
		// 12, high intensity 8, selectable 4 and modified 1; e.g. protected and modified gives
		// 0xE1.
		if (connType == 1) {
			baseVal += 64;
			if (isProtected) {
				baseVal += 32;
			}
			if (isNumeric) {
				baseVal += 16;
			}
			if (!isHidden) {
				if (isHighIntensity) {
					baseVal+=8;
				} else if (isSelectable) {
					baseVal +=4;
				}
			} else {
				baseVal += 12;
			}
			if (isModified) {
				baseVal ++;
			}
		} else {
			// Other connection types build it from 0x80 with visible 64, protected 32, high
			// intensity 16, modified 1 and numeric adding 6; e.g. visible, protected, numeric
			// gives 0xE6.
			aChar = 0x80;
			if (!isHidden) {
				aChar += 64;
			}
			if (isProtected) {
				aChar += 32;
			}
			if (isHighIntensity) {
				aChar += 16;
			}
			if (isModified) {
				tmp = 0x1;
			} else {
				tmp = 0x0;
			}
			if (isNumeric) {
				tmp += 0x6;
			}
			aChar +=tmp;
			baseVal = aChar;
		}
		return (char)baseVal;
	}
	
	/**
	 * Determine if supplied host attribute bytes and connection type indicate high intensity char.
	 *
	 * @param connType the connection type.
	 * @param attr short with host attribute values.
	 * @return boolean indicating state of this character.
	 */
	public static boolean isHighIntensity(int connType, short attr) {
		if (connType == 1) {
			// For type 1 the two bits masked by 0x0c decide: both set means hidden, 0x04
			// selectable, 0x08 high intensity.
			if ((attr & 0x0c) == 0x0c) { 
				return false;
			} else if ((attr & 0x0c) == 0x04) { 
				return false;
			} else if ((attr & 0x0c) == 0x08) { 
				return true;
			} 
		} else {
			if ((attr & 0x10) == 0x10) {
				return true;
			} 
		}
		return false;
	}
	
	/**
	 * Determine if supplied host attribute bytes and connection type indicate char has been modified.
	 *
	 * @param connType the connection type.
	 * @param attr short with host attribute values.
	 * @return boolean indicating state of this character.
	 */
	public static boolean isModified(int connType, short attr) {
		if (connType == 1) {
			if ((attr & 0x01) == 0x01) {
				return true;
			} 
		} else {
			if ((attr & 0x01) == 0x01) {
				return true;
			} 
		}
		return false;
	}
	
	/**
	 * Determine if supplied host attribute bytes and connection type indicate char is protected.
	 *
	 * @param connType the connection type.
	 * @param attr short with host attribute values.
	 * @return boolean indicating state of this character.
	 */
	public static boolean isProtected(int connType, short attr) {
		if (connType == 1) {
			if ((attr & 0x20) == 0x20) {
				return true;
			} 
		} else {
			if ((attr & 0x20) == 0x20) {
				return true;
			} 

		}
		return false;
	}
	
	/**
	 * Determine if supplied host attribute bytes and connection type indicate this field as numeric.
	 *
	 * @param connType the connection type.
	 * @param attr short with host attribute values.
	 * @return boolean indicating state of this character.
	 */
	public static boolean isNumeric(int connType, short attr) {
		if (connType == 1) {
			if ((attr & 0x10) == 0x10) {
				return true;
			}
		} else {
			// Numeric for other types means the 0x0e bits are neither 0 nor 0x08.
			if ((attr & 0x0e) != 0x00 && (attr & 0x0e) != 0x08) { 
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Determine if supplied host attribute bytes and connection type indicate this field is pen detectable.
	 *
	 * @param connType the connection type.
	 * @param attr short with host attribute values.
	 * @return boolean indicating state of this character.
	 */
	public static boolean isPenDetectable(int connType, short attr) {
		if (connType == 1) {
			if ((attr & 0x0c) == 0x0c) { 
				return false;
			} else if ((attr & 0x0c) == 0x04) { 
				return true;
			} else if ((attr & 0x0c) == 0x08) { 
				return true;
			} 
		} else {
			return false;
		}
		return false;
	}
	
	/**
	 * Determine if supplied host attribute bytes and connection type indicate this field is visible.
	 *
	 * @param connType the connection type.
	 * @param attr short with host attribute values.
	 * @return boolean indicating state of this character.
	 */
	public static boolean isDisplay(int connType, short attr) {
		if (connType == 1) {
			if ((attr & 0x0c) == 0x0c) { 
				return false;
			} else {
				return true;
			}
		} else {
			if ((attr & 0x40) == 0x40) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans the host text for sequences of DBCS characters and inserts
	 * SO (shift out/0x0e) and SI (shift in/0x0f) characters.
	 * 
	 * @param ncs - char array to process.
	 */
	public void addBackShifts(char[] ncs) {
		int i,len;

		len = ncs.length;
		// The first and last positions are checked on their own because the loop below needs a
		// neighbour on both sides.
		if (len > 1) {
			if (ncs[0] == 0x20 && IsDBCSChar(ncs[1])) {
				ncs[0] = (char)0x0e;
			}
			if (ncs[len-1] == 0x20 && IsDBCSChar(ncs[len-2])) {
				ncs[len-1] = (char)0x0f;
			}
		}
		for (i=1; i < len-1; i++) {
			if (ncs[i] == 0x20) {
				// A blank between a non-DBCS and a DBCS character becomes SO, and between a DBCS
				// and a non-DBCS character becomes SI; the array is changed in place.
				if (!IsDBCSChar(ncs[i-1]) && IsDBCSChar(ncs[i + 1])) {
					ncs[i] = (char)0x0e;
				} else if (IsDBCSChar(ncs[i-1]) && !IsDBCSChar(ncs[i + 1])) {
					ncs[i] = (char)0x0f;
				}
			}
		}
	}

	/**
	 * Determines whether a character falls in one of the DBCS ranges.
	 *
	 * @param ch the character to test.
	 * @return true if the character is treated as DBCS; otherwise, false.
	 */
	public boolean IsDBCSChar(char ch) {
		int i;
		boolean result;
		
		result = false;
		// These two characters fall inside a listed range but are treated as single-byte.
		if (ch == 0x20a9) {
			return result;
		}
		if (ch == 0x20ac) {
			return result;
		}
		
		// The range table ends with a zero entry, which stops the scan.
		for (i=0; dbrange[i][0] != 0; i++) {
			if (dbrange[i][0] <= ch && dbrange[i][1] >= ch) {
				result = true;
				break;
			}
		}
		if (!result) {
			if (ch == 0x00A1 || ch == 0x00A4 || ch == 0x00A7 || ch == 0x00A8 || ch == 0x00AA) {
				result = true;
			}
		}
		
		return result;
	}

	// DBCS ranges in Unicode, terminated by a zero entry
	private final static char dbrange[][] = {
		{0x00b0, 0x00ff},
		{0x0100, 0x01ff},
		{0x02B0, 0x02E9},
		{0x0370, 0x04ff},
		{0x2000, 0x27be},
		{0x3000, 0x33fe},
		{0x4e00, 0x9fff},
		{0xac00, 0xd7a3},
		{0xe000, 0xf8ff},
		{0xf900, 0xfaff},
		{0xfe30, 0xfe4f},
		{0xfe50, 0xfe6f},
		{0xFF01, 0xff5e},
		{0xFFE0, 0xffe6},
		{0x0000, 0x0000}
	};


	/**
	 * Used to create an SFMHostScreen object from a system file.
	 * 
	 * @param strFileName the fully qualified file system name of the host screen file.
	 * @return SFMHostScreen the HostScreen object representing the file.
	 */
	public static SFMHostScreen createHostScreenFromSystemFile(String strFileName) {
		FileReader fr;
		SFMHostScreen tmp = null;
		
		try {
			fr = new FileReader(strFileName);
			StringWriter sw = new StringWriter();
			int next;
			
			while ((next = fr.read()) != -1)
			    sw.write(next);
			fr.close();
			
			String xmlstr = sw.toString();
			
			// The file name must contain a dot; without one substring throws and null is returned.
			String name = strFileName.substring(0,(strFileName.lastIndexOf(".")));

			// Create DOM document from file.
			Document xmldoc = SFMResourceLoader.convertStringToDocument(xmlstr);
			HostScreenFile hostscreenfile = new HostScreenFile(xmldoc);
			hostscreenfile.fileName = strFileName;
			tmp = hostscreenfile;
		} catch (Throwable t){  
			t.printStackTrace(System.out);
		} 

		// Returns null when reading or parsing fails.
		return tmp;
	}
	
        public static SFMHostScreen[] createHostScreenFromSystemFiles(String strFileName) {
		SFMHostScreen tmp[] = null;
                SFMHostScreen tmpScreen = null;

                try{
                    File f = new File(strFileName);
                    
                    if (f.isDirectory()){
                        // we have a directory full of HS's
                        File[] temp = f.listFiles();
                        List multiScreens = new ArrayList();
                        for (int ii=0; ii<temp.length; ii++){
                            //only pickup files that end in .hsc
                            if (temp[ii] != null && temp[ii].isFile() && (temp[ii].getName().length() > 4 && temp[ii].getName().substring(temp[ii].getName().length()-4, temp[ii].getName().length()).equalsIgnoreCase(".hsc"))){
                                // Only regular files whose name ends in ".hsc", in any case, are
                                // read; a failed read adds a null entry.
                                multiScreens.add(SFMHostScreenDocHandler.createHostScreenFromSystemFile(temp[ii].toString()));
                            }
                        }
                        if (multiScreens.size() > 0){
                            tmp = new SFMHostScreen[multiScreens.size()];
                            for (int ii=0; ii < multiScreens.size(); ii++)
                                tmp[ii] = (SFMHostScreen)multiScreens.get(ii);
                        }
                    } else if (f.isFile()){
                        tmpScreen = SFMHostScreenDocHandler.createHostScreenFromSystemFile(strFileName);
                        tmp = new SFMHostScreen[1];
                        tmp[0] = tmpScreen;
                    }
                } catch (Throwable t){
                    t.printStackTrace(System.out);
                }

                // Returns null for a missing path or for a directory with no matching files.
                return tmp;
        }

        public static class HostScreenFile extends SFMHostScreen {
            public String fileName;
            
            public HostScreenFile(Document doc){
                super(doc);
                fileName = "";
            }
        }

}
