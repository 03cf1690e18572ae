/*
 * Builds a fixed table of default settings, keyed by fully qualified class names, by writing one
 * XML string in code and parsing it with the JDK DOM parser. Each private string builder returns a
 * balanced run of class elements that hold setting elements. getMergeDefaultSettings joins these
 * runs between the header and trailer constants, and convertStringToDocument parses the result.
 * initDefaultSettings then walks the class elements and turns each one into a Properties object
 * through getPropertySettings. The resulting Hashtable is stored in the public static field and
 * also returned; within this class, only initDefaultSettings fills that field, and all state is
 * static and shared across callers and instances.
 */
package com.ibm.hsr.engine;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds no per-instance data. Every member except the constructor is static, so code can use the
 * class without creating an instance. Creating an instance only clears the shared flag.
 */
public class DefaultSettings {
	/**
	 * The header ends with a newline and the trailer begins with one. Together they wrap the
	 * fragments as "<classSettings>\n...fragments...\n</classSettings>". The parser keeps that
	 * whitespace as text nodes between elements, and the tag-name lookups in initDefaultSettings
	 * and getPropertySettings skip text nodes, so it has no effect on the table.
	 */
	public static final String DEFAULT_SETTINGS_HEADER = "<classSettings>\n"; 
	public static final String DEFAULT_SETTINGS_TRAILER = "\n</classSettings>"; 
	/**
	 * Names the root element that the header opens. initDefaultSettings takes the root with
	 * getDocumentElement instead of searching for it by this name, so changing this constant alone
	 * would not change parsing unless the header were changed to match.
	 */
	public static final String CLASS_SETTINGS_TAG = "classSettings";
	/**
	 * The lookups match tag and attribute names exactly and case-sensitively. The fragment strings
	 * spell "class", "setting", "name" and "value" literally rather than using these constants, so
	 * renaming any of them here means editing every fragment too, or the lookups will find
	 * nothing.
	 */
	public static final String CLASS_TAG = "class";
	public static final String SETTING_TAG = "setting";
	public static final String NAME_ATTR = "name";
	public static final String VALUE_ATTR = "value";

	/**
	 * Maps each class-name String to a Properties of its default settings. It is null until the
	 * first successful parse. Each successful call to initDefaultSettings replaces it with a new
	 * table. Code that kept the earlier reference keeps the earlier table, because the old one is
	 * never cleared or changed.
	 */
	public static Hashtable defaultSettings;
	/**
	 * Set to true only after every class element has been copied into the table. Because the flag
	 * is static, any constructor call clears it for all users, even after the table has been
	 * built.
	 */
	private static boolean settingsInitted;

	public DefaultSettings() {
		// Assigns the static flag, not per-instance state. After new DefaultSettings(), the flag
		// reads false again, even though the static table it describes is left as it was.
		settingsInitted = false;
	}

	/**
	 * Builds the settings table and returns it. Parsing comes first, and the new Hashtable is
	 * created only after parsing succeeds. With the current fragments a successful call yields 31
	 * keys: the 30 builders produce 31 class elements, because the field fragment holds two. For
	 * example, the key "com.ibm.hats.transform.components.CommandLineComponent" maps to a
	 * Properties whose only entry is token = "==>".
	 */
	public static Hashtable initDefaultSettings() {
		try {
			// If the XML is malformed, parse throws here, before the field is reassigned. The
			// catch block then returns whatever the field held already, which is null on a first
			// call.
			Document doc = convertStringToDocument(getMergeDefaultSettings());
			Element classSettings = doc.getDocumentElement();
			// Each call starts from an empty table instead of merging into the old one. Calling
			// the method twice therefore rebuilds identical content in a new object and does not
			// add duplicates.
			defaultSettings = new Hashtable();

			// Guards the loop. The flag is set only inside this branch, so a document without a
			// root leaves the flag unchanged and leaves the new table empty.
			if (classSettings != null) {
				// getElementsByTagName returns matching descendants at any depth, in document
				// order. It works here because class elements are never nested inside one another
				// in the fragments. A nested class would be picked up as a separate entry, and its
				// settings would also be counted in its parent's Properties.
				NodeList classes = classSettings.getElementsByTagName(CLASS_TAG);
				for (int i = 0; i < classes.getLength(); i++) {
					// The cast holds because a NodeList from getElementsByTagName contains only
					// Element nodes. The whitespace text nodes between elements never appear in
					// it.
					Element ele = (Element) classes.item(i); 
					// Under the DOM rules, getAttribute returns an empty string, not null, when
					// the attribute is missing. A class element without a name would therefore be
					// stored under the key "".
					String className = ele.getAttribute(NAME_ATTR);
					// Reads only the setting elements under this one class element, so settings of
					// neighbouring classes never mix into its Properties.
					Properties props = getPropertySettings(ele);
					// If a class name appeared twice, the later element would replace the earlier
					// one's Properties. That makes the append order in getMergeDefaultSettings
					// decide the winner. None of the 31 current names repeat.
					defaultSettings.put(className, props);
				}
				// Reached only when the loop finishes. If something threw part-way through the
				// loop, the field would already point at the partly filled new table while the
				// flag kept its old value.
				settingsInitted = true;
			}
		}
		catch (Throwable th) {
			// Catches every Throwable, Errors included, and prints the trace to standard output
			// rather than standard error. Nothing is rethrown, so a caller learns of a failure
			// only by inspecting the returned table.
			th.printStackTrace(System.out);
		}
		// Returns the same reference the static field holds, so a caller that mutates the returned
		// table also mutates the shared one.
		return defaultSettings;
	}


	/**
	 * Generates a Document object from a String
	 * @param str XML in a string format
	 * @return Document object
	 */
	private static Document convertStringToDocument(String str)
	throws Exception {
		Document doc = null;

		// Wrapping the String in a reader makes the parser read characters directly. No byte
		// decoding takes place, and any encoding named in an XML declaration plays no part.
		StringReader sr = new StringReader(str);
		// A fresh factory with default settings is made on every call. It is not namespace-aware
		// and does not validate. With no DTD, every attribute is treated as plain CDATA, so values
		// are never collapsed or type-checked.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputSource is = new InputSource(sr);
		// Throws on malformed input, for example a raw '<' or a bare '&' inside an attribute
		// value. The exception propagates to initDefaultSettings, which catches it there, so every
		// fragment must be well-formed on its own.
		doc = db.parse(is);

		return doc;
	}

	/**
	 * Builds one Properties from the setting elements under a single class element, using each
	 * element's name attribute as the key and its value attribute as the value. Every value is
	 * stored as text: TextComponent yields preserveLineBreaks = "true" as a String, not a boolean.
	 * Any conversion to boolean or number is left to whoever reads the table.
	 */
	private static Properties getPropertySettings(Element defSet) {
		Properties settings = new Properties();
		// Searching from the class element, not the root, keeps the result limited to this class's
		// own settings.
		NodeList list = defSet.getElementsByTagName(SETTING_TAG);
		for (int i = 0; i < list.getLength(); i++) {
			Element ele = (Element) list.item(i); 
			// A setting with no value attribute would be stored as "", because getAttribute never
			// returns null. If a setting name repeated inside one class, the later value would
			// replace the earlier. Keys and values are Strings, so getProperty finds them.
			settings.put(ele.getAttribute(NAME_ATTR), ele.getAttribute(VALUE_ATTR));
		}
		// Returns an empty Properties when the class has no settings, as for the self-closing
		// FieldComponent element. The class name is still present as a key.
		return settings;
	}


	/**
	 * Each builder returns a self-contained, balanced fragment that getMergeDefaultSettings simply
	 * concatenates. The space after each closing tag falls between elements and is ignored. The
	 * '>' characters in "==>" need no escaping inside a quoted attribute value, unlike '<' and
	 * '&'.
	 */
	private static String getCommandLineComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.CommandLineComponent\"> ");
		settings.append("<setting name=\"token\" value=\"==>\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Values such as "{p rv}|.|-|_" reach the table as one unbroken string, pipes included.
	 * Nothing in this class splits them apart.
	 */
	private static String getDialogComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.DialogComponent\"> ");
		settings.append("<setting name=\"acceptOutsideCursorAt\" value=\"1\"/> ");
		settings.append("<setting name=\"horizontalBorder\" value=\"{p rv}|.|-|_\"/> ");
		settings.append("<setting name=\"interact\" value=\"false\"/> ");
		settings.append("<setting name=\"matchSides\" value=\"true\"/> ");
		settings.append("<setting name=\"minCols\" value=\"3\"/> ");
		settings.append("<setting name=\"minRows\" value=\"3\"/> ");
		settings.append("<setting name=\"takeFirstMatch\" value=\"false\"/> ");
		settings.append("<setting name=\"validateCursor\" value=\"true\"/> ");
		// The XML parser turns the entity &amp; into a single '&', so the stored value holds '&'
		// and not the entity text.
		settings.append("<setting name=\"verticalBorder\" value=\"{p rv}|:|&amp;vl.\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Yields two class entries from one builder. The first is self-closing and has no settings, so
	 * it maps to an empty Properties. The second has five settings.
	 */
	private static String getFieldComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.FieldComponent\"/> ");
		settings.append("<class name=\"com.ibm.hats.transform.components.FieldTableComponent\"> ");
		settings.append("<setting name=\"minRows\" value=\"5\"/> ");
		settings.append("<setting name=\"minColumns\" value=\"4\"/> ");
		settings.append("<setting name=\"includeEmptyRows\" value=\"false\"/> ");
		// An empty value attribute is stored as the empty string. getProperty("excludeRows") then
		// returns "", which is not the same as the null returned for a name that has no entry at
		// all.
		settings.append("<setting name=\"excludeRows\" value=\"\"/> ");
		settings.append("<setting name=\"excludeCols\" value=\"\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Inside attribute values, only tabs, newlines and carriage returns are turned into spaces,
	 * and spaces are never collapsed for CDATA. "=| - |-| = |:" therefore reaches the table with
	 * every space it contains.
	 */
	private static String getFunctionKeyComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.FunctionKeyComponent\"> ");
		settings.append("<setting name=\"delimiter\" value=\"=| - |-| = |:\"/> ");
		// Stored with both leading spaces intact, as "  | ", for the same reason as the delimiter
		// above.
		settings.append("<setting name=\"reqValueAfterDescription\" value=\"  | \"/> ");
		settings.append("<setting name=\"reqValueBeforeLeadingToken\" value=\" \"/> ");
		settings.append("<setting name=\"startDelimiter\" value=\"PF#|F#| #=|#\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Shares several setting names and values with the hints variant below. Each class element
	 * still yields its own Properties object, so changing one class's entry does not affect the
	 * other.
	 */
	private static String getInputComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.InputComponent\"> ");
		settings.append("<setting name=\"clipInputFields\" value=\"true\"/> ");
		settings.append("<setting name=\"extractCaptions\" value=\"true\"/> ");
		settings.append("<setting name=\"stripAfterDelimiters\" value=\":|-|.\"/> ");
		settings.append("<setting name=\"stripCaptions\" value=\"true\"/> ");
		settings.append("<setting name=\"stripReplaceWith\" value=\":\"/> ");
		settings.append("<setting name=\"trimCaptions\" value=\"true\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	private static String getInputWithHintsComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.InputWithHintsComponent\"> ");
		settings.append("<setting name=\"clipInputFields\" value=\"true\"/> ");
		settings.append("<setting name=\"extractCaptions\" value=\"true\"/> ");
		settings.append("<setting name=\"hintsDelimiter\" value=\"=|-\"/> ");
		// A raw '>' is allowed inside an attribute value, so it needs no entity here. The trailing
		// space before the closing quote is kept in the stored value.
		settings.append("<setting name=\"hintsEnd\" value=\")|]|}|>| \"/> ");
		settings.append("<setting name=\"hintsLeadingTokenType\" value=\"EITHER\"/> ");
		settings.append("<setting name=\"hintsSeparator\" value=\",|or\"/> ");
		// &lt; is needed because a raw '<' cannot appear in an attribute value. After parsing, the
		// stored value holds a literal '<'.
		settings.append("<setting name=\"hintsStart\" value=\"(|[|{|&lt;| \"/> ");
		settings.append("<setting name=\"minimumReqHints\" value=\"1\"/> ");
		settings.append("<setting name=\"stripAfterDelimiters\" value=\":|-|.\"/> ");
		settings.append("<setting name=\"stripCaptions\" value=\"true\"/> ");
		settings.append("<setting name=\"stripReplaceWith\" value=\":\"/> ");
		settings.append("<setting name=\"trimCaptions\" value=\"true\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Numbers such as "-1" and "4" are kept as strings. "[enter]" needs no escaping, because
	 * square brackets have no special meaning in XML.
	 */
	private static String getSelectionListComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.SelectionListComponent\"> ");
		settings.append("<setting name=\"leadingTokenType\" value=\"EITHER\"/> ");
		settings.append("<setting name=\"delimiter\" value=\". |- \"/> ");
		settings.append("<setting name=\"targetFieldRow\" value=\"-1\"/> ");
		settings.append("<setting name=\"sortOrder\" value=\"ASCENDING\"/> ");
		settings.append("<setting name=\"targetFieldCol\" value=\"-1\"/> ");
		settings.append("<setting name=\"minimumReqOptions\" value=\"2\"/> ");
		settings.append("<setting name=\"maxLeadingTokenLength\" value=\"4\"/> ");
		settings.append("<setting name=\"maxSpaceAfterDelimiter\" value=\"5\"/> ");
		// Stored as exactly two spaces. Values made only of whitespace survive because attribute
		// normalization does not trim them.
		settings.append("<setting name=\"stringAfterCaption\" value=\"  \"/> ");
		settings.append("<setting name=\"sortSelections\" value=\"false\"/> ");
		settings.append("<setting name=\"target\" value=\"NEXT\"/> ");
		settings.append("<setting name=\"reqValueBeforeLeadingToken\" value=\"  \"/> ");
		settings.append("<setting name=\"sortBy\" value=\"ITEM\"/> ");
		settings.append("<setting name=\"convertActionNumber\" value=\"true\"/> ");
		settings.append("<setting name=\"actionKey\" value=\"[enter]\"/> ");
		settings.append("<setting name=\"placeholders\" value=\"ACTUAL\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * The three PASS1_..._GROUP_LABEL settings are empty strings. They still become entries whose
	 * value is "".
	 */
	private static String getSubfileComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.SubfileComponent\"> ");
		settings.append("<setting name=\"PASS1_ACTION_GROUP_LABEL\" value=\"\"/> ");
		settings.append("<setting name=\"PASS1_HEADER_GROUP_LABEL\" value=\"\"/> ");
		settings.append("<setting name=\"PASS1_MARKER_GROUP_LABEL\" value=\"\"/> ");
		settings.append("<setting name=\"subfileActionFieldLength\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileActionFieldStartCol\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileDetectActionInputFieldPos\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileFixedNumberOfRows\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileNumberOfRowsPerRecord\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileOverrideActionFieldLength\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileOverrideActionFieldStartCol\" value=\"false\"/> ");
		settings.append("<setting name=\"subfilePass1CheckColorForHeaderToken\" value=\"false\"/> ");
		settings.append("<setting name=\"subfilePass1ColorsForHeader\" value=\"BLUE\"/> ");
		settings.append("<setting name=\"subfilePass1ColorsForHeaderToken\" value=\"BLUE\"/> ");
		settings.append("<setting name=\"subfilePass1ColumnDelimiter\" value=\" \"/> ");
		settings.append("<setting name=\"subfilePass1EndColForMarkerHighIntensity\" value=\"80\"/> ");
		settings.append("<setting name=\"subfilePass1EndColForMarkerToken\" value=\"80\"/> ");
		settings.append("<setting name=\"subfilePass1EndRowForEmptyLine\" value=\"24\"/> ");
		settings.append("<setting name=\"subfilePass1EndRowForMarkerHighIntensity\" value=\"24\"/> ");
		settings.append("<setting name=\"subfilePass1EndRowForMarkerToken\" value=\"24\"/> ");
		settings.append("<setting name=\"subfilePass1HeaderByColor\" value=\"false\"/> ");
		settings.append("<setting name=\"subfilePass1HeaderByHighIntensity\" value=\"false\"/> ");
		settings.append("<setting name=\"subfilePass1HeaderByToken\" value=\"true\"/> ");
		settings.append("<setting name=\"subfilePass1LeadingTokenType\" value=\"DIGIT\"/> ");
		settings.append("<setting name=\"subfilePass1MarkerByEmptyLine\" value=\"false\"/> ");
		settings.append("<setting name=\"subfilePass1MarkerByHighIntensity\" value=\"false\"/> ");
		settings.append("<setting name=\"subfilePass1MarkerByToken\" value=\"true\"/> ");
		settings.append("<setting name=\"subfilePass1MustBeColors\" value=\"BLUE\"/> ");
		settings.append("<setting name=\"subfilePass1MustBeHighIntensity\" value=\"true\"/> ");
		settings.append("<setting name=\"subfilePass1MustCheckColor\" value=\"false\"/> ");
		settings.append("<setting name=\"subfilePass1MustCheckHighIntensity\" value=\"false\"/> ");
		settings.append("<setting name=\"subfilePass1ReqValueBeforeLeadingToken\" value=\" \"/> ");
		settings.append("<setting name=\"subfilePass1StartColForMarkerHighIntensity\" value=\"1\"/> ");
		settings.append("<setting name=\"subfilePass1StartColForMarkerToken\" value=\"1\"/> ");
		settings.append("<setting name=\"subfilePass1StartRowForEmptyLine\" value=\"1\"/> ");
		settings.append("<setting name=\"subfilePass1StartRowForMarkerHighIntensity\" value=\"1\"/> ");
		settings.append("<setting name=\"subfilePass1StartRowForMarkerToken\" value=\"1\"/> ");
		settings.append("<setting name=\"subfilePass1TokensForDelimiter\" value=\"=\"/> ");
		settings.append("<setting name=\"subfilePass1TokensForHeader\" value=\"Opt \"/> ");
		settings.append("<setting name=\"subfilePass1TokensForMoreMarker\" value=\"More...|Bottom\"/> ");
		settings.append("<setting name=\"subfilePass1UseDefault\" value=\"true\"/> ");
		// This value is itself one of the keys in the same table. Any lookup that follows it to
		// another entry happens outside this class.
		settings.append("<setting name=\"tableComponentClassName\" value=\"com.ibm.hats.transform.components.VisualTableComponent\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * The apostrophe in "Don't Care" is allowed unescaped, because the attribute is delimited by
	 * double quotes.
	 */
	private static String getSubfileComponentV6() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.SubfileComponentV6\"> ");
		settings.append("<setting name=\"subfileActionEndCol\" value=\"80\"/> ");
		settings.append("<setting name=\"subfileActionEndRow\" value=\"12\"/> ");
		settings.append("<setting name=\"subfileActionFieldLength\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileActionFieldStartCol\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileActionHighIntensity\" value=\"Don't Care\"/> ");
		settings.append("<setting name=\"subfileActionStartCol\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileActionStartRow\" value=\"3\"/> ");
		settings.append("<setting name=\"subfileCheckColorForHeaderToken\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileColorsForHeader\" value=\"BLUE\"/> ");
		settings.append("<setting name=\"subfileColorsForHeaderToken\" value=\"BLUE\"/> ");
		settings.append("<setting name=\"subfileColumnDelimiter\" value=\" \"/> ");
		settings.append("<setting name=\"subfileDataEndCol\" value=\"80\"/> ");
		settings.append("<setting name=\"subfileDataEndRow\" value=\"22\"/> ");
		settings.append("<setting name=\"subfileDataStartCol\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileDataStartRow\" value=\"4\"/> ");
		settings.append("<setting name=\"subfileDetectActionInputFieldPos\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileEmptyActions\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileEmptyData\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileFixedNumberOfRows\" value=\"true\"/> ");
		settings.append("<setting name=\"subfileHeaderByColor\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileHeaderByHighIntensity\" value=\"true\"/> ");
		settings.append("<setting name=\"subfileHeaderByToken\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileHeaderEndCol\" value=\"80\"/> ");
		settings.append("<setting name=\"subfileHeaderEndRow\" value=\"16\"/> ");
		settings.append("<setting name=\"subfileHeaderStartCol\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileHeaderStartRow\" value=\"3\"/> ");
		settings.append("<setting name=\"subfileLeadingTokenType\" value=\"EITHER\"/> ");
		settings.append("<setting name=\"subfileMarkerByEmptyLine\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileMarkerByHighIntensity\" value=\"true\"/> ");
		settings.append("<setting name=\"subfileMarkerByToken\" value=\"true\"/> ");
		settings.append("<setting name=\"subfileMarkerEndCol\" value=\"80\"/> ");
		settings.append("<setting name=\"subfileMarkerEndRow\" value=\"24\"/> ");
		settings.append("<setting name=\"subfileMarkerStartCol\" value=\"41\"/> ");
		settings.append("<setting name=\"subfileMarkerStartRow\" value=\"13\"/> ");
		settings.append("<setting name=\"subfileMustBeColors\" value=\"BLUE\"/> ");
		settings.append("<setting name=\"subfileMustCheckColor\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileNumberOfRowsPerRecord\" value=\"1\"/> ");
		settings.append("<setting name=\"subfileOverrideActionFieldLength\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileOverrideActionFieldStartCol\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileTokensForDelimiter\" value=\"=\"/> ");
		settings.append("<setting name=\"subfileTokensForHeader\" value=\"Opt \"/> ");
		// Kept as a single string, dots, pipes and '+' included. Nothing here splits it into
		// separate tokens.
		settings.append("<setting name=\"subfileTokensForMoreMarker\" value=\"More...|Bottom|+\"/> ");
		settings.append("<setting name=\"subfileValueBeforeLeadingToken\" value=\" \"/> ");
		// The literal text "none" is stored, not an empty value or a missing key.
		settings.append("<setting name=\"tableComponentClassName\" value=\"none\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Produces a single entry, preserveLineBreaks, with the String value "true".
	 */
	private static String getTextComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.TextComponent\"> ");
		settings.append("<setting name=\"preserveLineBreaks\" value=\"true\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Repeats the FieldTableComponent values for rows, columns, empty rows and exclusions, and
	 * adds a single-space columnDelimiter. The two classes still receive separate Properties
	 * objects.
	 */
	private static String getVisualTableComponent() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.components.VisualTableComponent\"> ");
		settings.append("<setting name=\"minRows\" value=\"5\"/> ");
		settings.append("<setting name=\"minColumns\" value=\"4\"/> ");
		settings.append("<setting name=\"includeEmptyRows\" value=\"false\"/> ");
		settings.append("<setting name=\"columnDelimiter\" value=\" \"/> ");
		settings.append("<setting name=\"excludeRows\" value=\"\"/> ");
		settings.append("<setting name=\"excludeCols\" value=\"\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * The key here comes from a different package than the components and widgets. Keys are plain
	 * strings, so any class name can be added without touching the parsing code.
	 */
	private static String getDefaultRendering() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.DefaultRendering\"> ");
		settings.append("<setting name=\"applicationDefaultRenderingSetName\" value=\"main\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Widget fragments begin here and follow the same one-element-per-class pattern. Values such
	 * as "HATSBUTTON" are stored exactly as written.
	 */
	private static String getButtonTableWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.ButtonTableWidget\"> ");
		settings.append("<setting name=\"buttonStyleClass\" value=\"HATSBUTTON\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"HATSBUTTONTABLECELL\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"HATSBUTTONTABLECELL\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"HATSTABLEROW\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	private static String getButtonWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.ButtonWidget\"> ");
		settings.append("<setting name=\"buttonStyleClass\" value=\"HATSBUTTON\"/> ");
		settings.append("<setting name=\"captionType\" value=\"DESCRIPTION\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"layout\" value=\"TABLE\"/> ");
		settings.append("<setting name=\"separator\" value=\" \"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Both the pattern "MM/dd/yyyy" and the image name are kept as literal text, and '/' needs no
	 * escaping. The empty rangeStart and rangeEnd become "" entries.
	 */
	private static String getCalendarWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.CalendarWidget\"> ");
		settings.append("<setting name=\"caption\" value=\"\"/> ");
		settings.append("<setting name=\"captionSource\" value=\"COMPONENT\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"defaultValue\" value=\"\"/> ");
		settings.append("<setting name=\"inputFieldStyleClass\" value=\"HATSINPUT\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"launcherButtonStyleClass\" value=\"HATSBUTTON\"/> ");
		settings.append("<setting name=\"launcherCaption\" value=\"Date...\"/> ");
		settings.append("<setting name=\"launcherImage\" value=\"calendar.gif\"/> ");
		settings.append("<setting name=\"launcherLinkStyleClass\" value=\"HATSLINK\"/> ");
		settings.append("<setting name=\"launcherType\" value=\"IMAGE\"/> ");
		settings.append("<setting name=\"pattern\" value=\"MM/dd/yyyy\"/> ");
		settings.append("<setting name=\"patternLocale\" value=\"SERVER\"/> ");
		settings.append("<setting name=\"patternLocaleSelected\" value=\"\"/> ");
		settings.append("<setting name=\"rangeEnd\" value=\"\"/> ");
		settings.append("<setting name=\"rangeStart\" value=\"\"/> ");
		settings.append("<setting name=\"restrictMaxDate\" value=\"false\"/> ");
		settings.append("<setting name=\"restrictMinDate\" value=\"false\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	private static String getCheckboxWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.CheckboxWidget\"> ");
		settings.append("<setting name=\"caption\" value=\"\"/> ");
		settings.append("<setting name=\"captionSource\" value=\"COMPONENT\"/> ");
		settings.append("<setting name=\"checkboxStyleClass\" value=\"HATSCHECKBOX\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"deselectValue\" value=\"N\"/> ");
		settings.append("<setting name=\"inputFieldStyleClass\" value=\"HATSINPUT\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"selectValue\" value=\"Y\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Each style value holds one or more CSS declarations. The ':' and ';' characters are ordinary
	 * in XML attributes, so each value reaches the table as one string, semicolons included.
	 */
	private static String getDialogWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.DialogWidget\"> ");
		settings.append("<setting name=\"borderBLCornerStyle\" value=\"border-left: outset 2px;border-bottom: outset 2px\"/> ");
		settings.append("<setting name=\"borderBRCornerStyle\" value=\"border-right: outset 2px;border-bottom: outset 2px\"/> ");
		settings.append("<setting name=\"borderClass\" value=\"HWF\"/> ");
		settings.append("<setting name=\"borderFooterStyle\" value=\"border-bottom: outset 2px\"/> ");
		settings.append("<setting name=\"borderHeaderStyle\" value=\"border-top: outset 2px\"/> ");
		settings.append("<setting name=\"borderTLCornerStyle\" value=\"border-left: outset 2px;border-top: outset 2px\"/> ");
		settings.append("<setting name=\"borderTRCornerStyle\" value=\"border-right: outset 2px;border-top: outset 2px\"/> ");
		settings.append("<setting name=\"disabledClass\" value=\"HDF\"/> ");
		settings.append("<setting name=\"leftBorderStyle\" value=\"border-left: outset 2px\"/> ");
		settings.append("<setting name=\"removeBorderCharacters\" value=\"true\"/> ");
		settings.append("<setting name=\"removeDisabledCharacters\" value=\"false\"/> ");
		settings.append("<setting name=\"rightBorderStyle\" value=\"border-right: outset 2px\"/> ");
		settings.append("<setting name=\"specialBorders\" value=\"true\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Several caption and variable settings are empty strings. They are still present as keys,
	 * with the value "".
	 */
	private static String getDropdownWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.DropdownWidget\"> ");
		settings.append("<setting name=\"autoSubmitOnSelect\" value=\"false\"/> ");
		settings.append("<setting name=\"caption\" value=\"\"/> ");
		settings.append("<setting name=\"captionSource\" value=\"COMPONENT\"/> ");
		settings.append("<setting name=\"captionType\" value=\"DESCRIPTION\"/> ");
		settings.append("<setting name=\"captionVariable\" value=\"\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"dropdownStyleClass\" value=\"HATSDROPDOWN\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"optionStyleClass\" value=\"HATSOPTION\"/> ");
		settings.append("<setting name=\"sharedGVs\" value=\"false\"/> ");
		settings.append("<setting name=\"size\" value=\"1\"/> ");
		settings.append("<setting name=\"stringListItems\" value=\"\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("<setting name=\"useGlobalVariable\" value=\"false\"/> ");
		settings.append("<setting name=\"useHints\" value=\"true\"/> ");
		settings.append("<setting name=\"useString\" value=\"true\"/> ");
		settings.append("<setting name=\"valueVariable\" value=\"\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * The style values hold spaces and colons that are kept exactly, for example "text-decoration:
	 * underline".
	 */
	private static String getFieldWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.FieldWidget\"> ");
		settings.append("<setting name=\"addSpanTagToText\" value=\"false\"/> ");
		settings.append("<setting name=\"alignment\" value=\"NORMAL\"/> ");
		settings.append("<setting name=\"autoKeyForProtectedFieldLinks\" value=\"\"/> ");
		settings.append("<setting name=\"blinkStyle\" value=\"font-style: italic\"/> ");
		settings.append("<setting name=\"columnSeparatorStyle\" value=\"border-width: 1px; border-style: solid\"/> ");
		settings.append("<setting name=\"extendedStyleForTD\" value=\"true\"/> ");
		settings.append("<setting name=\"extendedStyleInsideTD\" value=\"true\"/> ");
		settings.append("<setting name=\"linkStyleClass\" value=\"HATSPROTLINK\"/> ");
		settings.append("<setting name=\"mapExtendedAttributes\" value=\"false\"/> ");
		settings.append("<setting name=\"omitExtraneousTables\" value=\"false\"/> ");
		settings.append("<setting name=\"preserveColors\" value=\"true\"/> ");
		settings.append("<setting name=\"readOnly\" value=\"false\"/> ");
		settings.append("<setting name=\"reverseColorForTD\" value=\"true\"/> ");
		settings.append("<setting name=\"reverseVideoStyle\" value=\"\"/> ");
		settings.append("<setting name=\"showLinksForProtectedFields\" value=\"false\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSFIELDTABLE\"/> ");
		settings.append("<setting name=\"trimLinks\" value=\"true\"/> ");
		settings.append("<setting name=\"underlineStyle\" value=\"text-decoration: underline\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * The '#' in the color values is an ordinary character. "Y-axis " keeps its trailing space,
	 * while "X-axis" has none, and the table preserves that difference.
	 */
	private static String getHorizontalBarGraphWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.HorizontalBarGraphWidget\"> ");
		settings.append("<setting name=\"alternateText\" value=\"Graph.jpg\"/> ");
		settings.append("<setting name=\"axisColor\" value=\"#000000\"/> ");
		settings.append("<setting name=\"backgroundColor\" value=\"#ffffff\"/> ");
		settings.append("<setting name=\"backgroundImage\" value=\"\"/> ");
		settings.append("<setting name=\"extractSource\" value=\"col\"/> ");
		settings.append("<setting name=\"height\" value=\"400\"/> ");
		settings.append("<setting name=\"labelColor\" value=\"#000000\"/> ");
		settings.append("<setting name=\"textAntialiasing\" value=\"true\"/> ");
		settings.append("<setting name=\"width\" value=\"400\"/> ");
		settings.append("<setting name=\"xAxisTitle\" value=\"X-axis\"/> ");
		settings.append("<setting name=\"yAxisTitle\" value=\"Y-axis \"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * maxlen and size are both the String "5". The override flags are the String "false", not
	 * booleans.
	 */
	private static String getInputWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.InputWidget\"> ");
		settings.append("<setting name=\"caption\" value=\"\"/> ");
		settings.append("<setting name=\"captionSource\" value=\"COMPONENT\"/> ");
		settings.append("<setting name=\"checkboxStyleClass\" value=\"HATSINPUT\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"inputFieldStyleClass\" value=\"HATSINPUT\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"maxlen\" value=\"5\"/> ");
		settings.append("<setting name=\"overrideMaxLen\" value=\"false\"/> ");
		settings.append("<setting name=\"overrideSize\" value=\"false\"/> ");
		settings.append("<setting name=\"size\" value=\"5\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	private static String getLabelWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.LabelWidget\"> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"trim\" value=\"true\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * The separator " | " keeps its spaces on both sides of the pipe.
	 */
	private static String getLinkWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.LinkWidget\"> ");
		settings.append("<setting name=\"captionType\" value=\"BOTH\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"emenubarStyleClass\" value=\"HATSEMENUBAR\"/> ");
		settings.append("<setting name=\"layout\" value=\"TABLE\"/> ");
		settings.append("<setting name=\"linkStyleClass\" value=\"HATSLINK\"/> ");
		settings.append("<setting name=\"separator\" value=\" | \"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * The launcher and caption texts, such as "Values..." and "Close", are stored verbatim, dots
	 * included.
	 */
	private static String getPopupWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.PopupWidget\"> ");
		settings.append("<setting name=\"caption\" value=\"\"/> ");
		settings.append("<setting name=\"captionSource\" value=\"COMPONENT\"/> ");
		settings.append("<setting name=\"captionType\" value=\"DESCRIPTION\"/> ");
		settings.append("<setting name=\"captionVariable\" value=\"\"/> ");
		settings.append("<setting name=\"closeCaption\" value=\"Close\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"inputFieldStyleClass\" value=\"HATSINPUT\"/> ");
		settings.append("<setting name=\"itemLinkStyleClass\" value=\"HATSPOPUPITEMLINK\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"launcherButtonStyleClass\" value=\"HATSBUTTON\"/> ");
		settings.append("<setting name=\"launcherCaption\" value=\"Values...\"/> ");
		settings.append("<setting name=\"launcherImage\" value=\"validValues.gif\"/> ");
		settings.append("<setting name=\"launcherLinkStyleClass\" value=\"HATSLINK\"/> ");
		settings.append("<setting name=\"launcherType\" value=\"BUTTON\"/> ");
		settings.append("<setting name=\"linkStyleClass\" value=\"HATSLINK\"/> ");
		settings.append("<setting name=\"popupTDStyleClass\" value=\"HATSPOPUPTD\"/> ");
		settings.append("<setting name=\"popupTHStyleClass\" value=\"HATSPOPUPTH\"/> ");
		settings.append("<setting name=\"popupTRStyleClass\" value=\"HATSPOPUPTR\"/> ");
		settings.append("<setting name=\"popupTableStyleClass\" value=\"HATSPOPUPTABLE\"/> ");
		settings.append("<setting name=\"popupWindowStyleClass\" value=\"HATSPOPUP\"/> ");
		settings.append("<setting name=\"sharedGVs\" value=\"false\"/> ");
		settings.append("<setting name=\"stringListItems\" value=\"\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("<setting name=\"useGlobalVariable\" value=\"false\"/> ");
		settings.append("<setting name=\"useHints\" value=\"true\"/> ");
		settings.append("<setting name=\"useString\" value=\"true\"/> ");
		settings.append("<setting name=\"valueVariable\" value=\"\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	private static String getRadioButtonWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.RadioButtonWidget\"> ");
		settings.append("<setting name=\"autoSubmitOnSelect\" value=\"false\"/> ");
		settings.append("<setting name=\"caption\" value=\"\"/> ");
		settings.append("<setting name=\"captionSource\" value=\"COMPONENT\"/> ");
		settings.append("<setting name=\"captionType\" value=\"DESCRIPTION\"/> ");
		settings.append("<setting name=\"captionVariable\" value=\"\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"descriptionStyleClass\" value=\"HATSTEXT\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"radioButtonStyleClass\" value=\"HATSRADIOBUTTON\"/> ");
		settings.append("<setting name=\"sharedGVs\" value=\"false\"/> ");
		settings.append("<setting name=\"showSubmitButton\" value=\"false\"/> ");
		settings.append("<setting name=\"stringListItems\" value=\"\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("<setting name=\"useGlobalVariable\" value=\"false\"/> ");
		settings.append("<setting name=\"useHints\" value=\"true\"/> ");
		settings.append("<setting name=\"useString\" value=\"true\"/> ");
		settings.append("<setting name=\"valueVariable\" value=\"\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * autoSubmitOnSelect is "true" here but "false" in the plain dropdown. Each class name is its
	 * own key, so differing defaults never conflict.
	 */
	private static String getSLDropdownWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.SLDropdownWidget\"> ");
		settings.append("<setting name=\"autoSubmitOnSelect\" value=\"true\"/> ");
		settings.append("<setting name=\"buttonStyleClass\" value=\"HATSBUTTON\"/> ");
		settings.append("<setting name=\"captionType\" value=\"BOTH\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"dropdownStyleClass\" value=\"HATSDROPDOWN\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"optionStyleClass\" value=\"HATSOPTION\"/> ");
		settings.append("<setting name=\"showSubmitButton\" value=\"false\"/> ");
		settings.append("<setting name=\"size\" value=\"1\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"submitButtonCaption\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	private static String getSLRadioButtonWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.SLRadioButtonWidget\"> ");
		settings.append("<setting name=\"autoSubmitOnSelect\" value=\"true\"/> ");
		settings.append("<setting name=\"buttonStyleClass\" value=\"HATSBUTTON\"/> ");
		settings.append("<setting name=\"caption\" value=\"\"/> ");
		settings.append("<setting name=\"captionSource\" value=\"VALUE\"/> ");
		settings.append("<setting name=\"captionType\" value=\"BOTH\"/> ");
		settings.append("<setting name=\"columnsPerRow\" value=\"1\"/> ");
		settings.append("<setting name=\"descriptionStyleClass\" value=\"HATSTEXT\"/> ");
		settings.append("<setting name=\"labelStyleClass\" value=\"HATSCAPTION\"/> ");
		settings.append("<setting name=\"radioButtonStyleClass\" value=\"HATSRADIOBUTTON\"/> ");
		settings.append("<setting name=\"showSubmitButton\" value=\"false\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"submitButtonCaption\" value=\"\"/> ");
		settings.append("<setting name=\"tableCaptionCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableRowStyleClass\" value=\"\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * The single-space values such as " " are distinct from "". getProperty returns a
	 * one-character string for them.
	 */
	private static String getSubfileWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.SubfileWidget\"> ");
		settings.append("<setting name=\"blinkStyle\" value=\" \"/> ");
		settings.append("<setting name=\"buttonRowStyleClass\" value=\"HATSTABLEHEADER\"/> ");
		settings.append("<setting name=\"buttonStyleClass\" value=\"HATSBUTTON\"/> ");
		settings.append("<setting name=\"columnSeparatorStyle\" value=\" \"/> ");
		settings.append("<setting name=\"dropdownStyleClass\" value=\"HATSDROPDOWN\"/> ");
		settings.append("<setting name=\"mapExtendedAttributes\" value=\"true\"/> ");
		settings.append("<setting name=\"optionStyleClass\" value=\"HATSOPTION\"/> ");
		settings.append("<setting name=\"preserveColors\" value=\"true\"/> ");
		settings.append("<setting name=\"reverseVideoStyle\" value=\" \"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"subfileAutoSubmit\" value=\"true\"/> ");
		settings.append("<setting name=\"subfileCaptionType\" value=\"BOTH\"/> ");
		settings.append("<setting name=\"subfileShowSubmitButton\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileSubmitButtonCaption\" value=\"Submit\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"HATSTABLECELL\"/> ");
		settings.append("<setting name=\"tableEvenRowStyleClass\" value=\"HATSTABLEEVENROW\"/> ");
		settings.append("<setting name=\"tableHeaderRowStyleClass\" value=\"HATSTABLEHEADER\"/> ");
		settings.append("<setting name=\"tableOddRowStyleClass\" value=\"HATSTABLEODDROW\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("<setting name=\"underlineStyle\" value=\" \"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * Holds the same entries and values as the widget above, plus subfileShowActions. The two are
	 * stored under different keys.
	 */
	private static String getSubfileWidgetV6() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.SubfileWidgetV6\"> ");
		settings.append("<setting name=\"blinkStyle\" value=\" \"/> ");
		settings.append("<setting name=\"buttonRowStyleClass\" value=\"HATSTABLEHEADER\"/> ");
		settings.append("<setting name=\"buttonStyleClass\" value=\"HATSBUTTON\"/> ");
		settings.append("<setting name=\"columnSeparatorStyle\" value=\" \"/> ");
		settings.append("<setting name=\"dropdownStyleClass\" value=\"HATSDROPDOWN\"/> ");
		settings.append("<setting name=\"mapExtendedAttributes\" value=\"true\"/> ");
		settings.append("<setting name=\"optionStyleClass\" value=\"HATSOPTION\"/> ");
		settings.append("<setting name=\"preserveColors\" value=\"true\"/> ");
		settings.append("<setting name=\"reverseVideoStyle\" value=\" \"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"subfileAutoSubmit\" value=\"true\"/> ");
		settings.append("<setting name=\"subfileCaptionType\" value=\"BOTH\"/> ");
		settings.append("<setting name=\"subfileShowActions\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileShowSubmitButton\" value=\"false\"/> ");
		settings.append("<setting name=\"subfileSubmitButtonCaption\" value=\"Submit\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"HATSTABLECELL\"/> ");
		settings.append("<setting name=\"tableEvenRowStyleClass\" value=\"HATSTABLEEVENROW\"/> ");
		settings.append("<setting name=\"tableHeaderRowStyleClass\" value=\"HATSTABLEHEADER\"/> ");
		settings.append("<setting name=\"tableOddRowStyleClass\" value=\"HATSTABLEODDROW\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("<setting name=\"underlineStyle\" value=\" \"/> ");
		settings.append("</class> ");
		return settings.toString();
	}

	/**
	 * This is the last fragment, and it ends with a newline instead of a space. It sits just
	 * before the trailer, and the extra whitespace is ignored like the rest.
	 */
	private static String getTableWidget() {
		StringBuffer settings = new StringBuffer();
		settings.append("<class name=\"com.ibm.hats.transform.widgets.TableWidget\"> ");
		settings.append("<setting name=\"border\" value=\"0\"/> ");
		settings.append("<setting name=\"headerColumns\" value=\"\"/> ");
		settings.append("<setting name=\"headerRows\" value=\"\"/> ");
		settings.append("<setting name=\"readOnly\" value=\"false\"/> ");
		settings.append("<setting name=\"style\" value=\"\"/> ");
		settings.append("<setting name=\"tableCellStyleClass\" value=\"HATSTABLECELL\"/> ");
		settings.append("<setting name=\"tableEvenRowStyleClass\" value=\"HATSTABLEEVENROW\"/> ");
		settings.append("<setting name=\"tableHeaderRowStyleClass\" value=\"HATSTABLEHEADER\"/> ");
		settings.append("<setting name=\"tableOddRowStyleClass\" value=\"HATSTABLEODDROW\"/> ");
		settings.append("<setting name=\"tableStyleClass\" value=\"HATSTABLE\"/> ");
		settings.append("<setting name=\"trimHeaders\" value=\"true\"/> ");
		settings.append("</class> \n");
		return settings.toString();
	}

	/**
	 * Concatenates every fragment between the root tags into a single XML document string. Because
	 * each fragment is balanced, fragments can be reordered. Order matters only if two fragments
	 * were ever to use the same class name, in which case the later one wins. A new builder must
	 * also be appended here, or its class never reaches the table.
	 */
	private static String getMergeDefaultSettings() {
		// Seeding the buffer with the header puts the root's opening tag before any class element.
		// Parsing needs exactly one root element around all of them.
		StringBuffer settings = new StringBuffer(DEFAULT_SETTINGS_HEADER);
		settings.append(getCommandLineComponent());
		settings.append(getDialogComponent());
		settings.append(getFieldComponent());
		settings.append(getFunctionKeyComponent());
		settings.append(getInputComponent());
		settings.append(getInputWithHintsComponent());
		settings.append(getSelectionListComponent());
		settings.append(getSubfileComponent());
		settings.append(getSubfileComponentV6());
		settings.append(getTextComponent());
		settings.append(getVisualTableComponent());
		settings.append(getDefaultRendering());
		settings.append(getButtonTableWidget());
		settings.append(getButtonWidget());
		settings.append(getCalendarWidget());
		settings.append(getCheckboxWidget());
		settings.append(getDialogWidget());
		settings.append(getDropdownWidget());
		settings.append(getFieldWidget());
		settings.append(getHorizontalBarGraphWidget());
		settings.append(getInputWidget());
		settings.append(getLabelWidget());
		settings.append(getLinkWidget());
		settings.append(getPopupWidget());
		settings.append(getRadioButtonWidget());
		settings.append(getSLDropdownWidget());
		settings.append(getSLRadioButtonWidget());
		settings.append(getSubfileWidget());
		settings.append(getSubfileWidgetV6());
		settings.append(getTableWidget());
		// Closes the root. Without it, parsing fails, the exception is caught in
		// initDefaultSettings, and no table is built.
		settings.append(DEFAULT_SETTINGS_TRAILER);
		return settings.toString();
	}

}
