/*
 * Renders host screen fields as HTML table cells. Protected or read-only fields become text,
 * rendered in one cell, one cell per word or one cell per character, and can be wrapped in links
 * that move the host cursor. Unprotected fields become a rendering-rule result or a text input.
 * setSettings copies the Properties into fields and setContextAttributes records the
 * default-rendering mode, and drawHTML reads the code page and factory settings from
 * contextAttributes, so all three must have been called before drawHTML. drawHTML walks the
 * component elements, opens a table row per element when tables are output, and sends each field
 * to drawField, which appends everything to one shared StringBuffer. Bidirectional code pages add
 * Arabic data exchange, Hebrew symmetric swapping, segment reversal and direction wrappers, and
 * DBCS sessions give each double-byte character two columns.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetCursorPositionAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.util.EmbeddedTagParser;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.Hsr5250Attributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class FieldWidget extends Widget implements HTMLRenderer, IContextDependent {
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.FieldWidget";
	// Property names for configurable rendering options.

	public static final String PROPERTY_PRESERVE_COLORS = "preserveColors";
	public static final String PROPERTY_MAP_EXTENDED_ATTRIBUTES = "mapExtendedAttributes";
	public static final String PROPERTY_BLINK_STYLE = "blinkStyle";
	public static final String PROPERTY_REVERSE_VIDEO_STYLE = "reverseVideoStyle";
	public static final String PROPERTY_UNDERLINE_STYLE = "underlineStyle";
	public static final String PROPERTY_COLUMN_SEPARATOR_STYLE = "columnSeparatorStyle";
	public static final String PROPERTY_CHARACTER_RENDERING = "characterRendering";
	public static final String PROPERTY_VERTICAL_SEGMENT_ALIGNMENT = "verticalSegmentAlignment";
	public static final String PROPERTY_OPTIMIZED_OUTPUT = "optimizedOutput";
	public static final String PROPERTY_READ_ONLY = "readOnly";
	public static final String PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS = "showLinksForProtectedFields";
	public static final String PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS = "autoKeyForProtectedFieldLinks";
	public static final String PROPERTY_PROTECTED_LINK_STYLE_CLASS = "protectedLinkStyleClass";
	public static final String PROPERTY_TRIM_LINKS = "trimLinks";
	public static final String PROPERTY_OMIT_EXTRANEOUS_TABLES = "omitExtraneousTables";
	public static final String PROPERTY_ADD_SPAN_TAGS_TO_TEXT  = "addSpanTagToText";
	public static final String PROPERTY_ADD_REVERSE_COLOR_CLASS_TO_TD_TAG = "reverseColorForTD";
	public static final String PROPERTY_APPLY_EXTENDED_STYLE_TO_INSIDE_TD_TAG = "extendedStyleInsideTD";
	public static final String PROPERTY_APPLY_EXTENDED_STYLE_TO_TD_TAG = "extendedStyleForTD";
	/**
	 * The value "nowrap" also serves as the flag name added to cell elements when addNowrap is
	 * set, so the property key and the emitted flag stay tied together.
	 */
	public static final String PROPERTY_ADD_NOWRAP_TO_TD = "nowrap";
	public static final String PROPERTY_STYLES_FOR_TD = "stylesForTD";
	public static final String PROPERTY_CLASSES_FOR_TD = "classesForTD";
	public static final String PROPERTY_FIELD_STYLE_CLASS = "fieldStyleClass";
	public static final String PROPERTY_ALIGNMENT = "alignment";
	
	/**
	 * setSettings maps CHAR_BY_CHAR to characterRendering and WORD_BY_WORD to
	 * verticalSegmentAlignment, and any other value leaves both false, which is the
	 * one-cell-per-field NORMAL layout.
	 */
	public static final String ALIGNMENT_NORMAL = "NORMAL";
	public static final String ALIGNMENT_CHAR_BY_CHAR = "CHAR_BY_CHAR";
	public static final String ALIGNMENT_WORD_BY_WORD = "WORD_BY_WORD";
	
	
	// The HTML element factory.  Renders input fields
	// with the appropriate attributes.
	private HTMLElementFactory htmlElementFactory;

	// Boolean indicating whether to preserve colors.
	protected boolean mapForegroundColors;

	// Boolean indicating whether to map extended attributes.
	protected boolean mapExtendedAttributes;

	// Array of foreground color styles by index.
	protected String[] foregroundColorStyles;

	// Styles corresponding to specific extended attributes.
	protected String blinkStyle;
	protected String underlineStyle;
	protected String reverseVideoStyle;
	protected String columnSeparatorStyle;

	// Variables for configuration options.
	protected boolean characterRendering;

	/**
	 * When true, a blank protected field longer than one character collapses to a single &nbsp; in
	 * default rendering, unless cursor links would need the blanks.
	 */
	protected boolean optimizedOutput;

	/**
	 * Set for WORD_BY_WORD alignment, so protected text is split into one cell per word segment.
	 */
	protected boolean verticalSegmentAlignment;

	// Boolean indicating whether positioning clicks will appear on
	// protected fields.
	protected boolean allowPositionOnProtected;

	// The action key to press for automatic links on protected fields.
	protected String actionKey;

	// Indicates whether the transformation output is read-only.
	protected boolean readOnly;

	// Indicates whether leading and trailing spaces
	// should not be used for cursor positioning.
	protected boolean trimLinks;

	/**
	 * Class appended to every cursor-positioning link built by buildCursorPositioningLink.
	 */
	protected String protectedLinkStyleClass;

	/**
	 * When true, protected text is wrapped in SPAN elements carrying the colour and reverse
	 * classes, and links take those classes too.
	 */
	protected boolean addSpan;

	/**
	 * When true, the reverse-video class goes on the cell; buildCursorPositioningLink adds it to
	 * the link only when this is false.
	 */
	protected boolean addRevClassToTD;

	/**
	 * Chooses whether spans and text inputs get the combined extended style or only the plain
	 * style setting.
	 */
	protected boolean extendedStyleInsideTD;

	/**
	 * Chooses whether cells get the combined extended style or only the plain style setting.
	 */
	protected boolean extendedStyleForTD;

	/**
	 * Defaults to verticalSegmentAlignment in setSettings, so word-by-word cells get nowrap unless
	 * the setting says otherwise.
	 */
	protected boolean addNowrap;

	/**
	 * Extra classes appended to every cell, the filler cells included; an empty string adds
	 * nothing.
	 */
	protected String classesForTD;

	/**
	 * Extra style appended to every cell, the filler cells included; an empty string adds nothing.
	 */
	protected String stylesForTD;

	/**
	 * When true, drawHTML skips the trailing filler row.
	 */
	protected boolean omitExtraneousTables;

	/**
	 * Class for the enclosing table; read from settings without a fallback, so it may be null.
	 */
	protected String tableStyleClass;

	protected String tableCellStyleClass;

	/**
	 * Class used for cells and inputs when foreground colours are not mapped or the colour index
	 * falls outside the class array.
	 */
	protected String fieldStyleClass;

	/**
	 * Plain style from the "style" setting, applied to the table and appended after the
	 * extended-attribute styles; may be null when the setting is absent.
	 */
	protected String style;

	// host code page
	protected int codepage = 31;
	/**
	 * Recomputed from the code page on each drawHTML; when true, segment widths count double-byte
	 * characters twice.
	 */
	protected boolean isDBCSSession = false;
	/**
	 * Set by drawHTML for code pages 420, 424 and 803; drives reversal, RTL replacement and
	 * direction wrapping.
	 */
	private boolean isBIDI = false;
	/**
	 * Written as the table's dir attribute on bidirectional code pages.
	 */
	protected String dir = null;
	/**
	 * Compared with "ltr" and "rtl" to build the flags passed to ArabicDataExchange.
	 */
	protected String dirText = null;
	/**
	 * In character-by-character BIDI rendering, makes each cell take the character from the
	 * mirrored index.
	 */
	protected boolean reversed = false;
	/**
	 * When false and dirText is "rtl", ArabicDataExchange is asked for symmetric swapping.
	 */
	protected boolean isSymmetricSwapping;
	protected boolean isNumericSwapping;
	/**
	 * Passed unchanged to ArabicDataExchange.
	 */
	protected String arabicOrientation = null;
	/**
	 * Used as the bdo dir attribute, and "rtl" selects the U+202E prefix over U+202D and enables
	 * Hebrew symmetric swapping.
	 */
	protected String ScreenOrient = null;
	
	/**
	 * When this or isInsideVCTView is set, BIDI text gets a leading direction control character
	 * instead of a bdo wrapper.
	 */
	protected boolean isLinuxRuntime = false;
	protected boolean isInsideVCTView = false;	

	/**
	 * One static table shared by every FieldWidget and returned as is by getDefaultValues, so a
	 * change by any caller is seen by all instances.
	 */
	public static Properties defaults = new Properties();

	// Initialize default values for the set of configuration options.
	static {
		defaults.put(PROPERTY_ALIGNMENT, ALIGNMENT_NORMAL);
		defaults.put(PROPERTY_OPTIMIZED_OUTPUT, "true");
		defaults.put(PROPERTY_READ_ONLY, "false");
		defaults.put(PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS, "false");
		defaults.put(PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS, "");
		defaults.put(PROPERTY_TRIM_LINKS, "true");
		defaults.put(PROPERTY_PROTECTED_LINK_STYLE_CLASS, "HATSPROTLINK");
		defaults.put(PROPERTY_OMIT_EXTRANEOUS_TABLES, "false");
		defaults.put(PROPERTY_PRESERVE_COLORS, "true");
		defaults.put(PROPERTY_MAP_EXTENDED_ATTRIBUTES, "false");
		defaults.put(PROPERTY_BLINK_STYLE, "font-style: italic");
		defaults.put(PROPERTY_REVERSE_VIDEO_STYLE, "");
		defaults.put(PROPERTY_UNDERLINE_STYLE, "text-decoration: underline");
		defaults.put(PROPERTY_COLUMN_SEPARATOR_STYLE,
				"border-width: 1px; border-style: solid");
        defaults.put("stripUnderlinesOnInputs", "false");
        defaults.put("trimSpacesOnInputs", "false");				
		// Uses the same key that setSettings reads into tableStyleClass and that isPropertyAllowed
		// hides in the wizard.
		defaults.put(HTMLWidgetUtilities
				.getStyleClassPropertyName("table"),
				"HATSFIELDTABLE");
		defaults.put(PROPERTY_FIELD_STYLE_CLASS, "HATSFIELD");
		defaults.put("style", "");
		defaults.put(PROPERTY_ADD_SPAN_TAGS_TO_TEXT, "false");
		defaults.put(PROPERTY_ADD_REVERSE_COLOR_CLASS_TO_TD_TAG, "true");
		defaults.put(PROPERTY_APPLY_EXTENDED_STYLE_TO_INSIDE_TD_TAG , "true");
		defaults.put(PROPERTY_APPLY_EXTENDED_STYLE_TO_TD_TAG , "true");
		defaults.put(PROPERTY_STYLES_FOR_TD, "");
		defaults.put(PROPERTY_CLASSES_FOR_TD, "");
	}

	public FieldWidget(ComponentElement[] elements, Properties settings) {
		super(elements, settings);
	}

	/**
	 * Returns the widget's HTML, built only from its field and field-row elements; an empty or
	 * null element array gives an empty buffer. The enclosing table and row tags are written only
	 * outside default rendering, or in a studio widget preview.
	 */
	public StringBuffer drawHTML() {
		// Read before the empty check, so isDBCSSession reflects the current context even when
		// nothing is drawn.
		codepage = contextAttributes.getCodePage();
		isDBCSSession = HTMLElementFactory.isDbcsCodePage(codepage);
		if (componentElements == null || componentElements.length == 0) {	
			return new StringBuffer();
		}

		/*
		 * Retrieve the HTMLElementFactory that is used for rendering input
		 * fields.
		 */
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);

		// detect a bidi code page
		isBIDI = codepage == 420 || codepage == 424 || codepage == 803;

		// Acts as a flag: any non-zero value means table, row and filler tags are written.
		int renderTags = 0;
		// Initial capacity is 128 characters per element; the buffer still grows as needed.
		StringBuffer retBuffer = new StringBuffer(componentElements.length
				* 128);

		// By default output enclosing <table > tags unless running in the
		// default rendering context
		// wherein no <table> tags are necessary.
		if (!inDefaultRendering) {
			// Outside default rendering the fields need their own table, so rows and cells nest
			// correctly.
			renderTags = 1;
		} else {
			// Always output <table> tags for the widget preview
			if (contextAttributes instanceof StudioContextAttributes){
				// The preview shows the widget on its own, so it gets table tags even though the
				// context is default rendering.
				if(((StudioContextAttributes)contextAttributes).isInWidgetPreview()){
					renderTags = 1;
				}
			}
		}

		// Render the overall table for this widget.
		HTMLElement table = new HTMLElement("table");
		// An empty setting becomes null rather than an empty class; the same is done for style
		// just below.
		table.setClassName("".equals(tableStyleClass) ? null : tableStyleClass);
		table.setStyle("".equals(style) ? null : style);
		table.setAttribute("cellpadding", "0");
		table.setAttribute("cellspacing", "0");
		// add bidi "dir" attribute
		if (isBIDI) {
			// dir is only written for bidirectional code pages; other pages get no direction
			// attribute.
			table.setAttribute("dir", dir);
		}
		// Opening tag only; the matching </table> is appended after the loop under the same
		// condition.
		if (renderTags != 0)
			table.render(retBuffer);

		// Render each component element.
		int rowContentLength = -1;
		// In default rendering no <tr> is written, so the cells land in whatever row the caller
		// has open.
		for (int i = 0; i < componentElements.length; i++) {

			if (renderTags != 0)
				retBuffer.append("<tr>");
			if (componentElements[i].getType() == ComponentElement.FIELD_ROW) {
				// Only the last field row's total length is kept, so the filler row matches that
				// row's column count.
				rowContentLength = drawFieldList(
						(FieldRowComponentElement) componentElements[i],
						retBuffer);
			} else if (componentElements[i].getType() == ComponentElement.FIELD) {
				drawField((FieldComponentElement) componentElements[i],
						retBuffer);
			}
			if (renderTags != 0)
				retBuffer.append("</tr>");
		}

		// When several rows were rendered inside explicit <table> tags,
		// append a filler row with one cell per column of the last field row.
		if (rowContentLength != -1 && !characterRendering
				&& componentElements.length > 1 && renderTags != 0
				&& !omitExtraneousTables) {
			// One cell element is built once and rendered repeatedly, carrying the same style,
			// classes and nowrap flag as field cells.
			HTMLElement td = new HTMLElement("td");
			td.setStyle("".equals(style) ? null : style);
			if (!"".equals(stylesForTD)) td.appendStyle(stylesForTD);
			if (!"".equals(classesForTD)) td.appendClassName(classesForTD);
			if (addNowrap) td.addFlag(PROPERTY_ADD_NOWRAP_TO_TD);
			retBuffer.append("<tr>");
			// One filler cell per column: a last field row with fields of lengths 10 and 70 gives
			// 80 cells.
			for (int i = 0; i < rowContentLength; i++) {
				td.render(retBuffer);
				retBuffer.append("<tt>&nbsp;");
			}
			retBuffer.append("</tr>");
		}

		if (renderTags != 0)
			retBuffer.append("</table>");
		return retBuffer;
	}

	/**
	 * Draws each FIELD child of the row as its own cell and returns the sum of their lengths;
	 * other element types are skipped and not counted, and an empty row returns 0.
	 */
	protected int drawFieldList(FieldRowComponentElement element,
			StringBuffer buffer) {
		// Draw the current row.
		int totalLength = 0;
		for (Iterator i = element.getIterator(); i.hasNext();) {
			ComponentElement current = (ComponentElement) i.next();
			if (current.getType() == ComponentElement.FIELD) {
				FieldComponentElement currentField = (FieldComponentElement) current;
				totalLength += currentField.getLength();
				drawField(currentField, buffer);
			}
		}
		return totalLength;
	}

	/**
	 * Uses "td" as the wrapping element for the field.
	 */
	protected void drawField(FieldComponentElement field, StringBuffer buffer) {
		drawField(field, buffer, "td");
	}

	/**
	 * Builds the class and style for one field, then takes one of three paths. Protected or
	 * read-only fields become text, in word segments, as a whole, or one character per cell. Other
	 * fields become a rendering-rule result or a text input. The tag names the wrapping element,
	 * and only "td" and "a" get the field class on it.
	 */
	protected void drawField(FieldComponentElement field, StringBuffer buffer,
			String tag) {
		String extendedStyle = null;
		String extendedReverseClass = null;
		String fieldStyle = null;

		// Set the style based on setting (and on whether it is four bit color)
		if (mapForegroundColors && HTMLWidgetUtilities.getForegroundColorStyleClasses().length > field.getForegroundColor(0)) {
			// The colour class comes from the field's first position; an index past the end of the
			// class array falls back to fieldStyleClass.
			fieldStyle = HTMLWidgetUtilities.getForegroundColorStyleClasses()[field.getForegroundColor(0)];
		} else {
			fieldStyle = fieldStyleClass;
		}

		IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();
		// Set the style if mapping extended attributes.
		if (mapExtendedAttributes) {
			// Styles are joined with ";" in a fixed order: blink, reverse video, underline, then
			// column separator. With the defaults, a blinking underlined field gets "font-style:
			// italic;text-decoration: underline".
			StringBuffer ea = new StringBuffer(48);
			if (field.isBlink() && blinkStyle != null && !blinkStyle.equals("")) {
				if (ea.length() != 0) {
					ea.append(";");
				}
				ea.append(blinkStyle);
			}
			if (field.isReverseVideo()) {
				// The reverse class depends only on the reverse-video flag, so it is set even when
				// reverseVideoStyle is empty.
				extendedReverseClass = HTMLWidgetUtilities.getReversedVideoClass(fieldStyle);
			}
			if (field.isReverseVideo() && reverseVideoStyle != null
					&& !reverseVideoStyle.equals("")) {
				if (ea.length() != 0) {
					ea.append(";");
				}
				ea.append(reverseVideoStyle);
			}
			if (field.isUnderline() && underlineStyle != null
					&& !underlineStyle.equals("")) {
				if (ea.length() != 0) {
					ea.append(";");
				}
				ea.append(underlineStyle);
			}
			if (field.is5250()) {
				// Only 5250 fields carry the column-separator attribute; a null attribute object
				// adds nothing.
				Hsr5250Attributes _5250 = (Hsr5250Attributes) field
						.getExtendedAttributes();
				if (_5250 != null && _5250.isColumnSeparator()
						&& columnSeparatorStyle != null
						&& !columnSeparatorStyle.equals("")) {
					if (ea.length() != 0) {
						ea.append(";");
					}
					ea.append(columnSeparatorStyle);
				}
			}
			// Nothing matched gives null, not an empty string, so later checks can tell "no
			// extended style" apart.
			extendedStyle = (ea.length() == 0) ? null : ea.toString();
		}

		// The plain style always comes last. For example, "font-style: italic" plus a style of
		// "color: red" becomes "font-style: italic;color: red". An empty style still adds a
		// trailing ";".
		if (style != null) {
			if (extendedStyle != null) {
				extendedStyle = new StringBuffer().append(extendedStyle)
						.append(";").append(style).toString();
			} else {
				extendedStyle = style;
			}
		}

		// This one element opens every cell of the field in the segment and whole-field paths; its
		// colspan is overwritten before each render.
		HTMLElement mainTdElement = new HTMLElement(tag);
		// Other tags get no field class on the wrapper itself.
		if (tag.equalsIgnoreCase("td")
				|| tag.equalsIgnoreCase("a"))
			mainTdElement.setClassName(fieldStyle);
		// The reverse class may be null when the field is not reverse video.
		if (addRevClassToTD)
			mainTdElement.appendClassName(extendedReverseClass);
		// An empty combined style becomes null so no empty style is set.
		if (extendedStyleForTD)
			mainTdElement.setStyle("".equals(extendedStyle) ? null : extendedStyle);
		else
			mainTdElement.setStyle("".equals(style) ? null : style);

		// Cell used for double-width DBCS characters
		HTMLElement mainDBCSElement = null;
		// Applied after the class and style above, so these settings are added to them, not put in
		// their place.
		if (!"".equals(stylesForTD))
			mainTdElement.appendStyle(stylesForTD);
		if (!"".equals(classesForTD))
			mainTdElement.appendClassName(classesForTD);
		if (addNowrap)
			mainTdElement.addFlag(PROPERTY_ADD_NOWRAP_TO_TD);

		// readOnly sends unprotected fields down the text path too, so no inputs are rendered.
		if (field.isProtected() || readOnly) {
			// Hidden fields render createEmptyString of the field length instead of their text, so
			// hidden content never reaches the HTML.
			String htmlText = field.isHidden() ? BaseTransformationFunctions
					.createEmptyString(field.getLength()) : field.getText();
			// perform arabic code page processing
			if (codepage == 420 && htmlText != null) {
				// In word mode without embedded tags, the exchange is instead applied to each
				// segment inside the loop, so it is done here only when that per-segment pass will
				// not run.
				if (!verticalSegmentAlignment
						|| EmbeddedTagParser.containsTag(htmlText)) {
					htmlText = HTMLElementBIDIFactory
					.ArabicDataExchange(
							htmlText,
							("ltr".equals(dirText) ), arabicOrientation,
							("rtl".equals(dirText) && !isSymmetricSwapping), ("rtl".equals(dirText) && isNumericSwapping ),
							settings.containsKey("dirText"), contextAttributes);
				}

			}
			// Symmetric swapping for Hebrew
			if (codepage == 424 || codepage == 803)
				if ("rtl".equals(ScreenOrient)) {
					// Only code pages 424 and 803 with right-to-left screen orientation are
					// swapped.
					StringBuffer sb = new StringBuffer(htmlText);
					HTMLWidgetUtilities.doSymSwap(sb);
					htmlText = sb.toString();
				}

			// Code page 420 always takes this branch, so Arabic text is never rendered one
			// character per cell.
			if (!characterRendering || codepage==420) {
				// Text with embedded tags is kept whole so the segmenting does not split a tag.
				if (verticalSegmentAlignment
						&& !EmbeddedTagParser.containsTag(htmlText)) {
					String[] ss = null;
					if (codepage == 420) {
						// Arabic splitting keeps letter runs together and isolates every other
						// character; the other splitter keeps each word with its trailing blanks.
						ss = getArabicStringSegments(htmlText);
					} else {
						ss = getStringSegments(htmlText);
					}
					// The segment order is reversed when exactly one of dirText and dirWidget is
					// present in settings; both or neither keep the host order.
					if (isBIDI && (settings.containsKey("dirText") ^ settings.containsKey("dirWidget"))) {
						String[] sb = new String[ss.length];
						for (int i = 0; i < ss.length; i++) {
							sb[i] = new String(ss[ss.length - 1 - i]);
						}
						ss = sb;
					}
					HTMLElement tmpbdo = null;
					// pos is the screen offset of the current segment from the field start, and l
					// is its double-byte character count, used for both span and pos.
					for (int i = 0, pos = 0, l = 0; i < ss.length; i++) {
						int span;
						if (isDBCSSession) {
							if (dbcsSettings != null) {
								l = dbcsSettings.getDBCSCharacterCount(ss[i]);
							} else {
								l = ss[i].length();
							}
							// Double-byte characters take two columns, so a 4-character segment
							// with 2 double-byte characters spans 6 columns.
							span = ss[i].length() + l;
						} else {
							span = ss[i].length();
						}
						// A span of 1 sets colspan to null, so single-column cells carry no
						// colspan.
						mainTdElement.setAttribute("colspan",
								span != 1 ? (span + "") : null);

						// Arabic data exchange for each segment
						if (codepage == 420 && ss[i] != null) {
							// Converted before output so the per-segment text reaching the cell is
							// already exchanged.
							ss[i] = HTMLElementBIDIFactory
							.ArabicDataExchange(ss[i],
									("ltr".equals(dirText)), arabicOrientation,
									("rtl".equals(dirText) && !isSymmetricSwapping), ("rtl".equals(dirText) && isNumericSwapping ),
									settings.containsKey("dirText"), contextAttributes);
						}

						// open the cell for this segment
						mainTdElement.render(buffer);

						// Reset on every segment so each segment gets its own bdo wrapper.
						tmpbdo = null;
						// An explicit dirText setting reverses the characters within the segment.
						if (isBIDI && settings.containsKey("dirText")) {
							ss[i] = HTMLWidgetUtilities.reverseWidget(
									ss[i], false).toString();
						}

						if (isBIDI) {
							ss[i] = HTMLWidgetUtilities.HandleRTLReplacement(
									ss[i], true);
						}
						// RTL Character : U+202E
						// LTR Character : U+202D
						if (isBIDI && (isLinuxRuntime || isInsideVCTView)) {
							// Prefixed with U+202E for right-to-left orientation and U+202D
							// otherwise, used where a bdo element is not used.
							ss[i] = ("rtl".equals(ScreenOrient))? new String(new StringBuffer().append("\u202E").append(ss[i]).toString()):new String(new StringBuffer().append("\u202D").append(ss[i]).toString());
						} else if (isBIDI) {
							// wrap the segment in <bdo dir="rtl/ltr">
							tmpbdo = new HTMLElement("bdo");
							// Opened before the content and closed after it in the isBIDI check
							// below; that check uses the same runtime conditions, so each opened
							// bdo is closed.
							tmpbdo.setAttribute("dir", ScreenOrient);
							tmpbdo.render(buffer);
						}

						// Only the middle part is linked; with trimLinks the leading and trailing
						// blanks stay outside the link as plain text or spans.
						if (allowPositionOnProtected) {
							String front = "";
							String mid = ss[i];
							String after = "";
							if (trimLinks) {
								String[] sgs = getTrimmedLinkSegments(mid);
								front = sgs[0];
								mid = sgs[1];
								after = sgs[2];							
							}
							if (!front.equals("")) {
								if (addSpan) internalMakeSpan(front,buffer,fieldStyle,extendedReverseClass,extendedStyle);
								else HTMLWidgetUtilities.htmlEscape(front,buffer);
							}
							// A segment that is all blanks gets no link and collapses to one
							// &nbsp;, kept unescaped.
							if (trimLinks && mid.trim().equals("")) {
								// no need to linkify because all spaces
								if (addSpan) internalMakeSpan("&nbsp;",buffer,fieldStyle,extendedReverseClass,extendedStyle, false);
																else buffer.append("&nbsp;");
							} else {
								//	linkify it
								buffer
								.append(buildCursorPositioningLink(field
										.getStartPos()
										+ pos, fieldStyle, extendedReverseClass));
								// The link targets the segment's first screen position, for
								// example field start 100 with segments "NAME: " and "SMITH" gives
								// links to 100 and 106.
								HTMLWidgetUtilities.htmlEscape(mid, buffer);
								buffer.append("</a>");
							}			
							if (!after.equals("")) {
								if (addSpan) internalMakeSpan(after,buffer,fieldStyle,extendedReverseClass,extendedStyle);
								else HTMLWidgetUtilities.htmlEscape(after,buffer);
							}
							
							// Advanced by the segment's column width, so later links point at the
							// correct screen position in DBCS sessions.
							if (isDBCSSession)
								pos += ss[i].length()+l;
							else
								pos += ss[i].length();
						} else if (ss[i].trim().equals("") && !addSpan){//unlinked and unstyled blanks become &nbsp;
							// Without links or spans, a blank segment becomes a single
							// non-breaking space however many blanks it held.
							buffer.append("&nbsp;");
						} else if (addSpan){
							// don't link, but make the span
							internalMakeSpan(ss[i],buffer,fieldStyle,extendedReverseClass,extendedStyle);
						}else {
							// don't link and don't span
							HTMLWidgetUtilities.htmlEscape(ss[i], buffer);
						}
						if (isBIDI) {
							// Only the bdo path needs a closing tag; the direction-prefix path
							// wrote no element.
							if (!isLinuxRuntime && !isInsideVCTView) tmpbdo.renderEndTag(buffer);
						}
						
					}

				} else {
					HTMLElement tmpbdo = null;

					// Keeps double-byte text in the single cell from wrapping.
					if (isDBCSSession)
						mainTdElement.addFlag("nowrap");
					// The whole field sits in one cell spanning its full length.
					mainTdElement.setAttribute("colspan", field.getLength()
							!= 1 ? field.getLength() + "" : null);
					mainTdElement.render(buffer);

					// Blank fields longer than one character collapse to one &nbsp; unless links
					// would need the blanks as click targets.
					if (optimizedOutput && inDefaultRendering
							&& htmlText.trim().equals("")
							&& (htmlText.length() > 1)
							&& (!allowPositionOnProtected
									|| (allowPositionOnProtected && trimLinks))) {
						// An &nbsp; keeps the blank cell from collapsing while dropping the run of
						// spaces.
						if (addSpan) internalMakeSpan("&nbsp;",buffer,fieldStyle,extendedReverseClass, extendedStyle, false);
											else buffer.append("&nbsp;");
					} else {
						// Same BIDI steps as the segment path, applied once to the whole field
						// text.
						if (isBIDI && settings.containsKey("dirText")) {
							htmlText = HTMLWidgetUtilities.reverseWidget(
									htmlText, false).toString();
						}

						if (isBIDI) {
							htmlText = HTMLWidgetUtilities.HandleRTLReplacement(
									htmlText, true);
						}
						// RTL Character : U+202E
						// LTR Character : U+202D
						if (isBIDI && (isLinuxRuntime || isInsideVCTView)) {
							htmlText= ("rtl".equals(ScreenOrient))? new String(new StringBuffer().append("\u202E").append(htmlText).toString()):new String(new StringBuffer().append("\u202D").append(htmlText).toString());
						} else if (isBIDI) {
							tmpbdo = new HTMLElement("bdo");
							tmpbdo.setAttribute("dir", ScreenOrient);
							tmpbdo.render(buffer);
						}


						// The whole field gets one link to its start position, after optional
						// trimming of the outer blanks.
						if (allowPositionOnProtected) {
							String front = "";
							String mid = htmlText;
							String after = "";
							if (trimLinks) {
								String[] sgs = getTrimmedLinkSegments(htmlText);
								front = sgs[0];
								mid = sgs[1];
								after = sgs[2];							
							}
							if (!front.equals("")) {
								if (addSpan) internalMakeSpan(front,buffer,fieldStyle,extendedReverseClass,extendedStyle);
								else HTMLWidgetUtilities.htmlEscape(front, buffer);
							}
							if (trimLinks && mid.trim().equals("")) {
								// no need to linkify because all spaces
								if (addSpan) internalMakeSpan("&nbsp;",buffer,fieldStyle,extendedReverseClass, extendedStyle, false);
								else buffer.append("&nbsp;");
							} else {
								// Unlike the segment path, there is no offset: any click on the
								// text moves the cursor to the field start.
								buffer
								.append(buildCursorPositioningLink(field
										.getStartPos(), fieldStyle, extendedReverseClass));
								HTMLWidgetUtilities.htmlEscape(mid, buffer);
								buffer.append("</a>");
							}						
							if (!after.equals("")) {
								if (addSpan) internalMakeSpan(after,buffer,fieldStyle,extendedReverseClass,extendedStyle);
								else HTMLWidgetUtilities.htmlEscape(after, buffer);
							}
						} else {//not targeting the protected link service
							if (addSpan) internalMakeSpan(htmlText,buffer,fieldStyle,extendedReverseClass, extendedStyle);
							else HTMLWidgetUtilities.htmlEscape(htmlText, buffer);
						}
						if (isBIDI) {
							if (!isLinuxRuntime && !isInsideVCTView) tmpbdo.renderEndTag(buffer);
						}
					}
				}
			} else {// if in character rendering mode
				// Uses the same blank-field collapse as the whole-field path, rendering one
				// spanning cell instead of one cell per character.
				if (optimizedOutput && inDefaultRendering
						&& htmlText.trim().equals("")
						&& (htmlText.length() > 1)
						&& (!allowPositionOnProtected
								|| (allowPositionOnProtected && trimLinks))) {
					mainTdElement.setAttribute("colspan", field.getLength()
							!= 1 ? field.getLength() + "" : null);
					mainTdElement.render(buffer);
					if (addSpan) internalMakeSpan("&nbsp;",buffer,fieldStyle,extendedReverseClass, extendedStyle, false);
					else buffer.append("&nbsp;");
				} else {
					// Render the field one character per cell.
					char[] htmlTextChars = htmlText.toCharArray();

					// tmpStr2 holds the text for the current cell and offset the index read from
					// when BIDI reversal applies.
					String tmpStr2 = "";
					int offset = 0;
					for (int i = 0; i < htmlTextChars.length; i++) {
						boolean isDBCS = false;
						if (dbcsSettings != null)
							isDBCS = dbcsSettings.isDBCSChar(htmlTextChars[i]);

						// A double-byte character in a DBCS session gets its own two-column cell;
						// any other character uses the main element, which carries no colspan in
						// this path.
						if (isDBCSSession && isDBCS) {
							// Built lazily on the first double-byte character and reused for the
							// rest, with the same class and style rules as the main cell but the
							// class set whatever the tag.
							if (mainDBCSElement == null) {
								mainDBCSElement = new HTMLElement(tag);
								mainDBCSElement.setClassName(fieldStyle);
								if (addRevClassToTD)
									mainDBCSElement.appendClassName(extendedReverseClass);
								if (extendedStyleForTD)
									mainDBCSElement.setStyle("".equals(extendedStyle) ? null : extendedStyle);
								else 
									mainDBCSElement.setStyle("".equals(style) ? null : style);
								mainDBCSElement.setAttribute(
										"colspan", "2");
								if (!"".equals(stylesForTD))
									mainDBCSElement.appendStyle(stylesForTD);
								if (!"".equals(classesForTD))
									mainDBCSElement.appendClassName(classesForTD);
								if (addNowrap)
									mainDBCSElement.addFlag(PROPERTY_ADD_NOWRAP_TO_TD);

							}
							mainDBCSElement.render(buffer);
						} else {
							mainTdElement.render(buffer);
						}

						// Fully render the character element.
						boolean isSpace = false;
						// Spaces become &nbsp; and are marked so they can skip links and escaping.
						if (htmlTextChars[i] != ' ') {
							// If this is a BIDI runtime, take the character from the reversed position if needed
							if (isBIDI) {
								// With reversed set, index i reads from the mirrored position, so
								// cell 0 shows the last character.
								offset = i;
								if (reversed)
									offset = htmlTextChars.length - offset - 1;
								tmpStr2 = new String(htmlTextChars, offset, 1);
							} else
							{
								tmpStr2 = new String(htmlTextChars, i, 1);
							}
						} else {
							tmpStr2 = "&nbsp;";
							isSpace = true;
						}

						boolean appendEnd = false;
						// With trimLinks every space cell is left unlinked, not only leading and
						// trailing ones. For example, field start 200 and text "A B" gives links
						// to 200 and 202.
						if (allowPositionOnProtected && !(trimLinks && isSpace)) {
							buffer
							.append(buildCursorPositioningLink(field
									.getStartPos()
									+ i, fieldStyle, extendedReverseClass));
							appendEnd = true;
						}

						// A linked character is written without a span, and &nbsp; is never
						// escaped.
						if (isSpace)
							if (addSpan && !appendEnd) internalMakeSpan(tmpStr2,buffer,fieldStyle,extendedReverseClass,extendedStyle,false);
													  else buffer.append(tmpStr2);
						else 
						  	if (addSpan && !appendEnd) internalMakeSpan(tmpStr2,buffer,fieldStyle,extendedReverseClass,extendedStyle);
													  else HTMLWidgetUtilities.htmlEscape(tmpStr2, buffer);
						if (appendEnd)
							buffer.append("</a>");

					} // For each character in field
				}
			}
		} else {
			// Input fields take one cell spanning their length, with no colspan for length 1.
			mainTdElement.setAttribute("colspan", (field.getLength() != 1 ? field
					.getLength()
					+ "" : null));
			mainTdElement.render(buffer);

			// use a matching rendering rule if one applies, otherwise render a text input
			String ruleOutput = IRenderingRulesEngine.processMatchingElement(field, contextAttributes);
			// A matching rendering rule supplies the entire cell content and no text input is
			// built.
			if (ruleOutput != null) {
				buffer.append(ruleOutput);
			} else {
				// The input gets the field colour class plus the reverse class, not the
				// protected-link classes.
				TextInputElement input = htmlElementFactory.createTextInput(field);
				input.setClassName(fieldStyle);
				input.appendClassName(extendedReverseClass);
				// extendedStyleInsideTD picks the combined style for the input; otherwise only the
				// plain style applies.
				if (extendedStyleInsideTD)
					input.setStyle("".equals(extendedStyle) ? null : extendedStyle);
				else
					input.setStyle("".equals(style) ? null : style);
				input.render(buffer);
			}
		}

	}

	/**
	 * The page number is ignored because there is a single property page.
	 */
	public Properties getDefaultValues(int page) {
		return defaults;
	}

	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Builds the ordered editor list: alignment, read-only, the link options under the show-links
	 * parent, then colour, extended-attribute, input and table sections divided by separators.
	 * Children name their parent via setParent so they group under it. Several keys read by
	 * setSettings, such as optimizedOutput and addSpanTagToText, get no entry here and take effect
	 * only when present in settings.
	 */
	public Vector getCustomProperties(int page, Properties settings,
			ResourceBundle resources) {
		Vector retVector = new Vector();

		/*
		 * Provides separate types of rendering. NORMAL renders each field
		 * in one cell, CHAR_BY_CHAR renders each character in its own cell
		 * and WORD_BY_WORD renders each word in its own cell.
		 */

		String[] prop_imgReplAlignNames = {
				resources.getString("ALIGNMENT_NORMAL"),
				resources.getString("ALIGNMENT_CHAR_BY_CHAR"),
				resources.getString("ALIGNMENT_WORD_BY_WORD")};
		// Paired by index with the localized names above, so both arrays must keep the same order.
		String[] prop_imgReplAlign = {ALIGNMENT_NORMAL, 
				ALIGNMENT_CHAR_BY_CHAR, ALIGNMENT_WORD_BY_WORD };
		retVector.add(HCustomProperty.new_Enumeration(
				FieldWidget.PROPERTY_ALIGNMENT, resources.getString("ALIGNMENT"),
				false, prop_imgReplAlignNames, prop_imgReplAlign,
				ALIGNMENT_NORMAL, null, "com.ibm.hats.doc.hats1329"));

		retVector.add(HCustomProperty.new_Boolean(PROPERTY_READ_ONLY,
				resources.getString("FIELD_READ_ONLY"), false, null,
				"com.ibm.hats.doc.hats1339"));
		retVector
		.add(HCustomProperty.new_Boolean(PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS,
				resources.getString("ALLOW_POSITION_ON_PROTECTED"), false, null,
		"com.ibm.hats.doc.hats1340"));
		// The key-choice property is offered only as a child of the show-links option, since the
		// key is sent only after a link click.
		HCustomProperty _prop = HCustomProperty.new_String(
				PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS, resources
				.getString("ACTION_KEY"), CommonScreenFunctions
				.getSettingProperty_boolean(defaults,
						PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS,
						false), new String[] { "[enter]", "[pf1]", "[pf4]" },
						defaults
						.getProperty("PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS"), null,
						"com.ibm.hats.doc.hats1325");
		// Grouped under the show-links property so it is shown as one of its options.
		_prop.setParent(PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS);
		retVector.add(_prop);

		_prop = HCustomProperty.new_Boolean(PROPERTY_TRIM_LINKS,
				resources.getString("TRIM_LINKS"), true, null,
		"com.ibm.hats.doc.hats1326");
		_prop.setParent(PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS);
		retVector.add(_prop);
		_prop = HCustomProperty.new_StyleClass(PROPERTY_PROTECTED_LINK_STYLE_CLASS,
				resources.getString("LINK_STYLE_CLASS"), false, defaults
				.getProperty(PROPERTY_PROTECTED_LINK_STYLE_CLASS), null,
				"com.ibm.hats.doc.hats1360");
		_prop.setParent(PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS);
		retVector.add(_prop);


		// A separator starts the colour section.
		retVector.add(HCustomProperty.new_Separator());
		// Color maps to four bit color styles.
		retVector.add(new HCustomProperty(PROPERTY_PRESERVE_COLORS,
				14, resources
				.getString("ENABLE_FOREGROUND_COLORS"), true,
				null, null, "true", null, "com.ibm.hats.doc.hats1361"));
		HCustomProperty prop = HCustomProperty.new_StyleClass(
				PROPERTY_FIELD_STYLE_CLASS, resources
				.getString("FIELD_STYLE_CLASS"), false,
				defaults.getProperty(PROPERTY_FIELD_STYLE_CLASS), null,
				"com.ibm.hats.doc.hats2887");
		// The field class is grouped under the colour option because drawField uses it whenever
		// the colour class is not applied.
		prop.setParent(PROPERTY_PRESERVE_COLORS);
		retVector.add(prop);
		
		// Extended attributes map to styles.
		HCustomProperty mapExtendedAttributes = HCustomProperty
		.new_Boolean(PROPERTY_MAP_EXTENDED_ATTRIBUTES, resources
				.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null, "com.ibm.hats.doc.hats1370");
		retVector.add(mapExtendedAttributes);

		// Blink style.
		HCustomProperty _p = HCustomProperty.new_Style(PROPERTY_BLINK_STYLE,
				resources.getString("BLINK_STYLE"), false, defaults
				.getProperty(PROPERTY_BLINK_STYLE), null, "com.ibm.hats.doc.hats1371");
		// Each style child names the extended-attribute property as its parent, since setSettings
		// reads these styles only when that option is on.
		_p.setParent(mapExtendedAttributes.getName());
		retVector.add(_p);

		// Reverse video style.
		_p = HCustomProperty.new_Style(PROPERTY_REVERSE_VIDEO_STYLE, resources
				.getString("REVERSE_VIDEO_STYLE"), false, defaults
				.getProperty(PROPERTY_REVERSE_VIDEO_STYLE), null, "com.ibm.hats.doc.hats1372");
		_p.setParent(mapExtendedAttributes.getName());
		retVector.add(_p);

		// Underline style.
		_p = HCustomProperty.new_Style(PROPERTY_UNDERLINE_STYLE, resources
				.getString("UNDERLINE_STYLE"), false, defaults
				.getProperty(PROPERTY_UNDERLINE_STYLE), null, "com.ibm.hats.doc.hats1373");
		_p.setParent(mapExtendedAttributes.getName());
		retVector.add(_p);

		// Column separator style.
		_p = HCustomProperty.new_Style(PROPERTY_COLUMN_SEPARATOR_STYLE, resources
				.getString("COLUMN_SEPARATOR_STYLE2"), false, defaults
				.getProperty(PROPERTY_COLUMN_SEPARATOR_STYLE), null,
				"com.ibm.hats.doc.hats1374");
		_p.setParent(mapExtendedAttributes.getName());
		retVector.add(_p);

		// A separator starts the input section.
		retVector.add(HCustomProperty.new_Separator());
		// Input options
        retVector.add(HCustomProperty.new_Boolean("stripUnderlinesOnInputs", resources
                .getString("STRIP_UNDERLINES_ON_INPUT"),
                false, null, "com.ibm.hats.doc.hats2798"));

        retVector.add(HCustomProperty.new_Boolean("trimSpacesOnInputs", resources
                .getString("TRIM_SPACES_ON_INPUT3"),
                false, null, "com.ibm.hats.doc.hats2801"));

		
		
		retVector.add(HCustomProperty.new_Separator());
		// Table appearance
		retVector.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("table"),
				resources.getString("TABLE_STYLE_CLASS4"), false,
				defaults
				.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("table")),
						null, "com.ibm.hats.doc.hats1207"));
		// The same "style" key that setSettings reads into style.
		retVector.add(HCustomProperty.new_Style(
				"style", resources.getString("STYLE"),
				false, defaults
				.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));

		return retVector;
	}

	/**
	 * Delegates with no colour class and no reverse class.
	 */
	protected String buildCursorPositioningLink(int moveCursorTo) {
		return buildCursorPositioningLink(moveCursorTo,null);
	}
	
	protected String buildCursorPositioningLink(int moveCursorTo,String clrStyle) {
		return buildCursorPositioningLink(moveCursorTo,clrStyle,null);
	}
	
	/**
	 * Returns the opening <a> tag only; callers append the text and the closing </a>. The href
	 * runs the cursor-move script, followed by a key press when an action key is set.
	 */
	protected String buildCursorPositioningLink(int moveCursorTo,String clrStyle,String bgColor) {
		SetCursorPositionAction move = new SetCursorPositionAction(
				moveCursorTo);
		// optional key to send after positioning the cursor
		SendKeyAction sendKey = null;
		// An empty key means the link only positions the cursor.
		if (actionKey != null && !actionKey.equals("")) {
			sendKey = new SendKeyAction(actionKey);
		}

		LinkElement tmpLink = new LinkElement();
		// The send-key script is passed as null when there is no key.
		String tmpScript = ScriptAction.combineScriptActions(move
				.generateScript(contextAttributes), (sendKey != null ? sendKey
						.generateScript(contextAttributes) : null));
		tmpLink.setHref("javascript:" + tmpScript);
		// With addSpan, the link replaces the span, so it takes the colour class, plus the reverse
		// class unless the cell already carries it.
		if(addSpan){
			tmpLink.appendClassName(clrStyle);
			if (!addRevClassToTD){
				tmpLink.appendClassName(bgColor); 
			}
		}
			// Always added, whatever addSpan is set to.
			tmpLink.appendClassName(protectedLinkStyleClass);
		tmpLink.setStyle(style);
			
		return tmpLink.render();
	}
	
	/**
	 * Escapes the text by default.
	 */
	protected void internalMakeSpan(String txt,StringBuffer buf,String clrStyle,String rvs,String styl){
		internalMakeSpan(txt,buf,clrStyle,rvs,styl,true);
	}
	/**
	 * Wraps text in a span with the colour and reverse classes. Escape is false for markup like
	 * &nbsp; that must stay unescaped.
	 */
	protected void internalMakeSpan(String txt,StringBuffer buf,String clrStyle,String rvs,String styl,boolean escape) {
		// The span carries the colour class and the reverse class, and a style only when
		// extendedStyleInsideTD is set.
		HTMLElement htmlE = new HTMLElement("SPAN");
		htmlE.setClassName(clrStyle);
		htmlE.appendClassName(rvs);
		// Otherwise the span has no style and inherits it from the cell.
		if (extendedStyleInsideTD)
			htmlE.setStyle("".equals(styl)? null : styl);
		htmlE.render(buf);
		if (escape) HTMLWidgetUtilities.htmlEscape(txt,buf);
		else
			buf.append(txt);
		htmlE.renderEndTag(buf);
	}

	/**
	 * Copies every option into fields, since drawField reads only fields and not settings.
	 */
	public void setSettings(Properties newSettings) {
		super.setSettings(newSettings);
		// With no settings, fields keep their previous or default values.
		if (settings == null)
			return;

		mapForegroundColors = CommonScreenFunctions
		.getSettingProperty_boolean(settings, PROPERTY_PRESERVE_COLORS,
				false);
		mapExtendedAttributes = CommonScreenFunctions
		.getSettingProperty_boolean(settings,
				PROPERTY_MAP_EXTENDED_ATTRIBUTES, false);
		// The four styles are read only when mapping is on; drawField reads them only in that case
		// too.
		if (mapExtendedAttributes) {
			blinkStyle = settings.getProperty(PROPERTY_BLINK_STYLE);
			reverseVideoStyle = settings
			.getProperty(PROPERTY_REVERSE_VIDEO_STYLE);
			underlineStyle = settings.getProperty(PROPERTY_UNDERLINE_STYLE);
			columnSeparatorStyle = settings
			.getProperty(PROPERTY_COLUMN_SEPARATOR_STYLE);
		}

		String alignment = CommonScreenFunctions.getSettingProperty_String(
				settings, PROPERTY_ALIGNMENT, ALIGNMENT_NORMAL);
		// characterRendering and verticalSegmentAlignment come from one alignment value, so at
		// most one is true.
		characterRendering = alignment.equals(ALIGNMENT_CHAR_BY_CHAR) ? true
				: false;

		optimizedOutput = CommonScreenFunctions.getSettingProperty_boolean(
				settings, PROPERTY_OPTIMIZED_OUTPUT, true);

		// WORD_BY_WORD also becomes the default for addNowrap below, so this must be computed
		// first.
		verticalSegmentAlignment = alignment.equals(ALIGNMENT_WORD_BY_WORD) ? true
				: false;

		allowPositionOnProtected = CommonScreenFunctions
		.getSettingProperty_boolean(settings,
				PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS, false);

		readOnly = CommonScreenFunctions.getSettingProperty_boolean(settings,
				PROPERTY_READ_ONLY, false);
		// Falls back to the empty default, which buildCursorPositioningLink treats as no key.
		actionKey = CommonScreenFunctions.getSettingProperty_String(
				settings, PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS,
				(String) defaults.get(PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS));

		trimLinks = CommonScreenFunctions.getSettingProperty_boolean(settings,
				PROPERTY_TRIM_LINKS, false);

		omitExtraneousTables = CommonScreenFunctions
		.getSettingProperty_boolean(settings,
				PROPERTY_OMIT_EXTRANEOUS_TABLES, false);

		addSpan = CommonScreenFunctions.getSettingProperty_boolean(settings,PROPERTY_ADD_SPAN_TAGS_TO_TEXT, false);
		addRevClassToTD = CommonScreenFunctions.getSettingProperty_boolean(settings,PROPERTY_ADD_REVERSE_COLOR_CLASS_TO_TD_TAG, true);
		extendedStyleInsideTD = CommonScreenFunctions.getSettingProperty_boolean(settings,PROPERTY_APPLY_EXTENDED_STYLE_TO_INSIDE_TD_TAG, true);
		extendedStyleForTD  = CommonScreenFunctions.getSettingProperty_boolean(settings,PROPERTY_APPLY_EXTENDED_STYLE_TO_TD_TAG , true);
		// Word-by-word layout defaults to nowrap cells unless the setting says otherwise.
		addNowrap = CommonScreenFunctions.getSettingProperty_boolean(settings,PROPERTY_ADD_NOWRAP_TO_TD, verticalSegmentAlignment);
		// These two fall back to empty strings, which drawHTML and drawField treat as nothing to
		// add.
		classesForTD = settings.getProperty(PROPERTY_CLASSES_FOR_TD,defaults.getProperty(PROPERTY_CLASSES_FOR_TD));
		stylesForTD = settings.getProperty(PROPERTY_STYLES_FOR_TD,defaults.getProperty(PROPERTY_STYLES_FOR_TD));
		// Read without a fallback, so a missing key leaves null; the same applies to style below.
		tableStyleClass = settings.getProperty(HTMLWidgetUtilities
				.getStyleClassPropertyName("table"));
		tableCellStyleClass = settings.getProperty(HTMLWidgetUtilities
				.getStyleClassPropertyName("tableCell"));
		style = settings.getProperty("style");
		protectedLinkStyleClass = settings.getProperty(PROPERTY_PROTECTED_LINK_STYLE_CLASS,
				defaults.getProperty(PROPERTY_PROTECTED_LINK_STYLE_CLASS));
		fieldStyleClass = settings.getProperty(PROPERTY_FIELD_STYLE_CLASS,
				defaults.getProperty(PROPERTY_FIELD_STYLE_CLASS));

		
	}

	/**
	 * Set only by setContextAttributes; decides table tags in drawHTML and the blank-field
	 * collapse in drawField.
	 */
	private boolean inDefaultRendering;

	/**
	 * Must run before drawHTML so inDefaultRendering matches the context the HTML is drawn for.
	 */
	public void setContextAttributes(ContextAttributes contextAttributes) {
		super.setContextAttributes(contextAttributes);
		inDefaultRendering = contextAttributes.isInDefaultRendering();
	}

	/**
	 * Hides the table class property only in the studio wizard during default rendering, where
	 * drawHTML writes no table for the class to apply to.
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes cntxt) {

		boolean allowed = true;

		boolean inWizard = false;
		if (cntxt instanceof StudioContextAttributes){
			inWizard = ((StudioContextAttributes) cntxt).isInWizard();
		}

		boolean isDefaultRender = cntxt.isInDefaultRendering();

		if (inWizard && isDefaultRender ) {

			if (name.equals(HTMLWidgetUtilities
					.getStyleClassPropertyName("table"))) {
				allowed = false;
			}
		}

		return allowed;
	}

	/**
	 * The widget is allowed in every context.
	 */
	public boolean isAllowed(ContextAttributes attr) {
		return true;
	}
	/**
	 * Splits text into words, each keeping its trailing blanks, so joining the segments gives back
	 * the input. Leading blanks form their own first segment. Returns null for null input, and the
	 * whole string when it is blank or has no space.
	 */
	protected static String[] getStringSegments(String st) {
		if (st == null)
			return null;
		// For example, "AB  CD" gives "AB  " and "CD"; "AB" gives just "AB".
		if (st.trim().equals("") || st.indexOf(" ") == -1)
			return new String[] { st };
		List v = new ArrayList();
		int lastLoc = 0;
		for (int i = 0; i < st.length(); i++) {
			// last character: add the remaining segment
			if (i == st.length() - 1) {
				v.add(st.substring(lastLoc, st.length()));
			} else {
				if (st.charAt(i) == ' ') {
					// ni is the start of the next word, or -1 when only blanks remain to the end.
					int ni = firstNonIndexOf(st, ' ', i);
					v
					.add(st.substring(lastLoc, ni == -1 ? st.length()
							: ni));
					if (ni == -1) {
						break;
					}
					lastLoc = ni;
					// The loop's increment then moves i to ni, the first character of the next
					// word.
					i = ni - 1;
				}
			}
		}
		return (String[]) v.toArray(new String[v.size()]);
	}

	/**
	 * Splits a string into runs of letters, with every other character
	 * as a segment of its own.
	 * 
	 * @param  s     The string to parse
	 * @return       The segments of the string
	 */
	private static String[] getArabicStringSegments(String s) {
		if (s == null)
			return null;
		// If the string only contains spaces we don't need to split it.
		if (s.trim().equals(""))
			return new String[] { s };
		List v = new ArrayList();

		int i = 0;
		char[] st = s.toCharArray();
		char[] singleChar = new char[1];
		String holdAr = null;
		int arcount = 0; // Count of letters encountered

		while (i < st.length) {

			// if the next element in the array is not a character then add the character to the list
			while ((i < st.length) && !isCharacter(st[i])) {
				// Each non-letter, spaces and digits included, becomes a one-character segment, so
				// "AB 12" gives "AB", " ", "1", "2".
				singleChar[0] = st[i];
				v.add(new String(singleChar));
				holdAr = new String(holdAr + st[i]);
				i++;
			}
			// The counter and collected run are reset before each letter run.
			arcount = 0;
			holdAr = new String("");

			// Collect letters until a non-letter is found.
			while (i < st.length && isCharacter(st[i])) {
				holdAr = new String(holdAr + st[i]);
				i++;
				arcount++;
			}

			// If we have a run of letters then add it to the ArrayList
			if (arcount > 0)
				v.add(holdAr);
		}
		return (String[]) v.toArray(new String[v.size()]);
	} //end of getArabicStringSegments

	/**
	 * This method verifies whether the character is an Arabic, Hebrew or Latin letter.
	 *
	 * @param ch The character to be verified.
	 * @return Return true if the character is an Arabic, Hebrew or Latin letter,
	 * and false otherwise.
	 */
	private static boolean isCharacter(char ch) {

		// All bounds are exclusive, so the first and last code point of each range count as
		// non-letters, except that the Hebrew range starts with its first letter, alef.
		if (((ch > 0xFE70) && (ch < 0xFEFF)) || // ISOLATED FORM,INITIAL FORM, FINAL FORM, MEDIAL FORM
				((ch > 0x0620) && (ch < 0x067F)) ||
				((ch >= 0x05d0) && (ch < 0x05ff))) { //Hebrew
			return true;
		}
		// ASCII bounds are exclusive too, so only A to Z and a to z match here.
		if (((ch > '@') && (ch < '[')) || // upper and lower case characters
				((ch > '`') && (ch < '{'))) {
			return true;
		}
		return false;
	} //end of isCharacter

	/**
	 * Returns the first index at or after start whose character differs from ch, or -1 when the
	 * rest is all ch or the string is null or empty.
	 */
	private static int firstNonIndexOf(String st, char ch, int start) {
		if (st == null || st.length() == 0)
			return -1;
		for (int i = start; i < st.length(); i++) {
			if (st.charAt(i) != ch)
				return i;
		}
		return -1;
	}

	/**
	 * Returns leading blanks, trimmed middle and trailing blanks as three strings, so only the
	 * middle need be linked. A blank string comes back as "", itself, "", which callers render as
	 * &nbsp;.
	 */
	private static String[] getTrimmedLinkSegments(String st) {
		if (st == null)
			return null;
		// A blank string has nothing to trim.
		if (st.trim().equals(""))
			return new String[] { "", st, "" };
		String before = "";
		String s = st;// working string
		String after = "";
		int orig = s.length();
		// Both counts are the original length minus the length left after trimming one side, i.e.
		// the number of characters removed from each end.
		int firstLoc = orig - BaseTransformationFunctions.leftTrimString(s).length();
		int lastLoc = orig - BaseTransformationFunctions.rightTrimString(s).length();
		before = s.substring(0, firstLoc);
		// orig minus lastLoc is the index where the trailing run starts.
		after = s.substring(orig - lastLoc, s.length());
		s = s.trim();
		return new String[] { before, s, after };
	}
	
	/**
	 * drawHTML creates a new factory on every call, so a factory set here is replaced at the next
	 * draw.
	 */
	public void setHtmlElementFactory(HTMLElementFactory htmlElementFactory) {
		this.htmlElementFactory = htmlElementFactory;
	}
}
