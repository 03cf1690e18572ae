package com.ibm.hats.transform.widgets;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.Extended5250FieldAttributes;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetCursorPositionAction;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.util.Util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Renders HTML for field variable widget content.
 */
public class FieldWidget extends Widget implements HTMLRenderer, IContextDependent{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * <code>CLASS_NAME</code> is the FieldWidget class name.
	 * <p>
	 * <i>Note:</i> This constant is used for Logging purposes.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.FieldWidget";

	/*
	 * CONSTANTS
	 */
	/**
	 * <code>PROPERTY_PRESERVE_COLORS</code> holds the property key for the preserve
	 * pre-defined colors property. <code>PROPERTY_PRESERVE_COLORS</code> value is
	 * preserveColors.
	 */
	public static final String PROPERTY_PRESERVE_COLORS = "preserveColors";

	/**
	 * <code>PROPERTY_MAP_EXTENDED_ATTRIBUTES</code> holds the property key for the
	 * map extended attributes property. <code>PROPERTY_MAP_EXTENDED_ATTRIBUTES</code>
	 * value is mapExtendedAttributes.
	 */
	public static final String PROPERTY_MAP_EXTENDED_ATTRIBUTES = "mapExtendedAttributes";

	/**
	 * <code>PROPERTY_BLINK_STYLE</code> holds the property key for the blink style property.
	 * <code>PROPERTY_BLINK_STYLE</code> value is blinkStyle.
	 */
	public static final String PROPERTY_BLINK_STYLE = "blinkStyle";

    /**
	 * <code>PROPERTY_REVERSE_VIDEO_STYLE</code> holds the property key for the reversed video style property.
	 * <code>PROPERTY_REVERSE_VIDEO_STYLE</code> value is reverseVideoStyle.
	 */
	public static final String PROPERTY_REVERSE_VIDEO_STYLE = "reverseVideoStyle";

    /**
	 * <code>PROPERTY_UNDERLINE_STYLE</code> holds the property key for the underlined style property.
	 * <code>PROPERTY_UNDERLINE_STYLE</code> value is underlineStyle.
	 */
	public static final String PROPERTY_UNDERLINE_STYLE = "underlineStyle";

	/**
	 * <code>PROPERTY_COLUMN_SEPARATOR_STYLE</code> holds the property key for the column separator style property.
	 * <code>PROPERTY_COLUMN_SEPARATOR_STYLE</code> value is columnSeparatorStyle.
	 */
	public static final String PROPERTY_COLUMN_SEPARATOR_STYLE = "columnSeparatorStyle";

    /**
	 * <code>PROPERTY_CHARACTER_RENDERING</code> holds the property key for the character-by-character property.
	 * <code>PROPERTY_CHARACTER_RENDERING</code> value is characterRendering.
	 */
	public static final String PROPERTY_CHARACTER_RENDERING = "characterRendering";

    /**
     * <code>PROPERTY_OPTIMIZED_OUTPUT</code> holds the property key for the optimized output
     * property. Optimized output will create only one table cell for a line that is all blanks.
     */
    public static final String PROPERTY_OPTIMIZED_OUTPUT = "optimizedOutput";

    /**
	 * <code>PROPERTY_READ_ONLY</code> holds the property key for the read-only property.
	 * <code>PROPERTY_READ_ONLY</code> value is readOnly.
	 */
	public static final String PROPERTY_READ_ONLY = "readOnly";

	/**
     * <code>PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS</code> holds the property key for the
	 * allow positioning on protected fields property.
	 * <code>PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS</code> value is showLinksForProtectedFields.
     */
    public static final String PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS = "showLinksForProtectedFields";

	/**
     * <code>PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS</code> holds the property key
	 * for the action key property.
	 * <code>PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS</code> value is
     * autoKeyForProtectedFieldLinks.
     */
    public static final String PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS = "autoKeyForProtectedFieldLinks";

    /**
     * <code>PROPERTY_PROTECTED_LINK_STYLE_CLASS</code> holds the property key
     * for the link style class property.
     * <code>PROPERTY_PROTECTED_LINK_STYLE_CLASS</code> value is protectedLinkStyleClass.
     */
    public static final String PROPERTY_PROTECTED_LINK_STYLE_CLASS = "protectedLinkStyleClass";

    /**
     * <code>PROPERTY_TRIM_LINKS</code> holds the property key for the
	 * trim link property.
	 * <code>PROPERTY_TRIM_LINKS</code> value is trimLinks.
     */
    public static final String PROPERTY_TRIM_LINKS = "trimLinks";

   /**
     * <code>PROPERTY_OMIT_EXTRANEOUS_TABLES</code> holds the property key
     * for the omit extraneous tables property.
     * <code>PROPERTY_OMIT_EXTRANEOUS_TABLES</code> value is omitExtraneousTables.
    */
	public static final String PROPERTY_OMIT_EXTRANEOUS_TABLES = "omitExtraneousTables";

	/**
     * <code>PROPERTY_FIELD_STYLE_CLASS</code> holds the property key
	 * for the field style class.
     * <code>PROPERTY_FIELD_STYLE_CLASS</code> value is fieldStyleClass.
    */
    public static final String PROPERTY_FIELD_STYLE_CLASS = "fieldStyleClass";


	/*
	 * INSTANCE VARIABLES
	 */
	/**
	 * <code>htmlElementFactory</code> holds the html element factory object
	 */
	private HTMLElementFactory htmlElementFactory;

	/**
	 * <code>mapForegroundColors</code> holds the setting determining whether
	 * the pre-defined colors should be preserved
	 */
	protected boolean mapForegroundColors;

	/**
	 * <code>mapExtendedAttributes</code> holds the setting determining whether
	 * the <b>blink</b>, <b>reverse video</b>, and <b>underline</b> attributes
	 * should be read and mapped to CSS styles and whether a column separator
	 * should be drawn to the right of a field.
	 */
	protected boolean mapExtendedAttributes;

    /**
     * <code>foregroundColorStyles</code> contains the style classes with pre-defined color definitions
     */
    protected String[] foregroundColorStyles;

    /**
     * <code>blinkStyle</code> contains the blink style
     */
    protected String blinkStyle;

    /**
     * <code>underlineStyle</code> contains the underline style
     */
    protected String underlineStyle;

	/**
     * <code>reverseVideoStyle</code> contains the reversed video style
	 */
	protected String reverseVideoStyle;

	/**
     * <code>columnSeparatorStyle</code> contains the column separator style
	 */
	protected String columnSeparatorStyle;

	/**
	 * <code>characterRendering</code> indicates whether each character should be processed
	 * individually
	 */
	protected boolean characterRendering;

    /**
     * <code>optimizedOutput</code> indicates the output mechanism that should be used.
     */
    protected boolean optimizedOutput;

    /**
	 * <code>allowPositionOnProtected</code> holds the setting determining whether
	 * protected fields should be made cursor selectable.
	 */
	protected boolean allowPositionOnProtected;

	/**
     * <code>actionKey</code> holds the setting determine the action key to be performed when a
	 * field is positioned to.
	 */
	protected String actionKey;

	/**
	 * <code>readOnly</code> indicates whether all fields should be read-only.
	 */
	protected boolean readOnly;

	/**
     * <code>trimLinks</code> indicates whether links should be trimmed of preceding and trailing white space.
	 */
	protected boolean trimLinks;

	/**
     * <code>protectedLinkStyleClass</code>  holds the protected link style class. This
     * value can be null.
    */
    protected String protectedLinkStyleClass;


	/**
     * <code>omitExtraneousTables</code> indicates whether extraneous tables should be omitted.
	 */
	protected boolean omitExtraneousTables;

    /**
	 * <b><code>tableStyleClass</code></b> style class for the table
	 */
	protected String tableStyleClass;

    /**
     * <b><code>tableCellStyleClass</code></b> style class for the table cell
     */
    protected String tableCellStyleClass;

	/**
	 * <b><code>fieldStyleClass</code></b> style class for the field
	 */
	protected String fieldStyleClass;

	/**
	 * <b><code>style</code></b> style
	 */
	protected String style;

	/*
	 * Support for Bidi Widget Rendering
	 */

	/**
	 * codepage property
	 */
	protected int codepage = 31;

	/**
	 * A boolean flag showing if the presentation space contains DBCS data.
	 */
	protected boolean isDBCSSession = false;

	private boolean isBIDI = false;

	protected String dir = null;

	protected String dirText = null;

	/**
	 * When true, character rendering reads BIDI text from the end of the field.
	 */
	protected boolean reversed = false;

	protected boolean isSymmetricSwapping;

	protected boolean isNumericSwapping;

	protected String arabicOrientation = null;

	/*
	 * CONSTANTS for initial property values
	 */
	/**<code>defaults</code> holds the default values*/
	public static Properties defaults = new Properties();

	/**
     * A boolean flag showing whether we are in default rendering
	 */
	private boolean inDefaultRendering;

	static{
		// These defaults are shared by all instances and returned by getDefaultValues.
		defaults.put(PROPERTY_CHARACTER_RENDERING, "false");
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
		defaults.put(PROPERTY_REVERSE_VIDEO_STYLE, "background-color:#666666");
		defaults.put(PROPERTY_UNDERLINE_STYLE, "text-decoration: underline");
		defaults.put(PROPERTY_COLUMN_SEPARATOR_STYLE, "border-width: 1px; border-style: solid");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), "HATSFIELDTABLE"); //$NON-NLS-1$
		defaults.put(PROPERTY_FIELD_STYLE_CLASS, "HATSFIELD"); //$NON-NLS-1$
		defaults.put("style", "");
	}

	/**
	 * Constructor - creates and initializes the field widget
	 *
	 * @param aComponentElements
	 *            the array of components
	 * @param aProperties
	 *            the settings for this widget
	 */
	public FieldWidget(ComponentElement[] aComponentElements, Properties aProperties) {
		super(aComponentElements,aProperties);
	}

	/**
	 * Draws the HTML for this widget and returns the HTML as the contents of a
     * StringBuffer.
	 *
	 */

	public StringBuffer drawHTML() {

		// get the codepage for this session. this will be used to determine
		// if there is BIDI or DBCS content.
		Integer cp = (Integer) contextAttributes.get("codepage");
	    if (cp !=null){
     		codepage = cp.intValue();
     		isDBCSSession = CodePage.isDBCSCodePage(cp.toString());
	    }

		if (componentElements == null || componentElements.length == 0)
			return new StringBuffer();

		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);

		// flag for using bdo tag
		isBIDI = ((codepage == 420) || (codepage == 424) || (codepage == 803));

		StringBuffer buf = new StringBuffer(128 * componentElements.length);
        // Table, tr and the closing tags are only written in widget preview or outside default
        // rendering. Otherwise only the cells are emitted.
        boolean buildTable = TransformationFunctions.isInWidgetPreview(contextAttributes) || (!inDefaultRendering);
        HTMLElement tableElement = new HTMLElement("table");
		// Empty class and style values are passed as null rather than "".
		tableElement.setClassName("".equals(tableStyleClass) ? null : tableStyleClass);
        tableElement.setStyle("".equals(style) ? null : style);
        tableElement.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
        tableElement.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$

		// The table gets a dir attribute only for these codepages.
		if (isBIDI)
			tableElement.setAttribute("dir", dir); //$NON-NLS-1$

        if (buildTable) {
		    tableElement.render(buf);
        }

		// Handle the case where there are a series of field rows. The content of
		// each row is added to
		// the table as a separate row.
		int span = -1;
		ComponentElement ce = null;
		for (int i = 0; i < componentElements.length; i++) {
            if (buildTable) {
			    buf.append("<tr>"); //$NON-NLS-1$
            }
			ce = componentElements[i];
			if (ce.getType() == ComponentElement.FIELD_ROW) {
				span = drawFieldList((FieldRowComponentElement) ce, buf);
			} else if (ce.getType() == ComponentElement.FIELD) {
				drawField((FieldComponentElement) ce, buf);
			}
			if (buildTable) {
				buf.append("</tr>");
			}
		}

        // The placeholder row is only added for field rows in table mode, with more than one
        // element, without character rendering and without omitExtraneousTables. Span comes from
        // the last FIELD_ROW drawn. Example: fields of length 10 and 5 give span 15, so 15
        // placeholder cells are emitted.
        if ((span != -1) && !characterRendering && (componentElements.length > 1) && buildTable && !omitExtraneousTables) {
            // For table column widget, we include an additional row to act as a
			// "place holder" to keep
			// the table columns uniform.
			HTMLElement holderCell = new HTMLElement("td"); //$NON-NLS-1$
            holderCell.setStyle("".equals(style) ? null : style);
			buf.append("<tr>"); //$NON-NLS-1$
			for (int i = 0; i < span; i++) {
				holderCell.render(buf);
				buf.append("<tt>&nbsp;"); //$NON-NLS-1$

			}
			buf.append("</tr>"); //$NON-NLS-1$
		}
        if (buildTable) {
            buf.append("</table>"); //$NON-NLS-1$
        }

		return buf;
	}

	/**
	 * Processes a set of fields that have been collected into an columnar
     * arrangement.
	 *
	 */
	protected int drawFieldList(FieldRowComponentElement frce, StringBuffer buf) {
		// Returns 0 when the row holds no fields.
		int span = 0;
		for (Iterator i = frce.getIterator(); i.hasNext();) {
			ComponentElement ce = (ComponentElement) i.next();
			if (ce.getType() == ComponentElement.FIELD) {
				FieldComponentElement fce = (FieldComponentElement) ce;
				// Span is the sum of the field lengths in this row. Non-field elements add nothing
				// and are not drawn.
				span += fce.getLength();
				drawField(fce, buf);
			}
		}
		return span;
	}

	/*
	 * Processes a single field.
	 */
	protected void drawField(FieldComponentElement fce, StringBuffer buf) {

		String foregroundColorStyleClass = null;
        String reverseColorStyleClass = null;
				
		// The color index is bounds-checked against the class table. An out-of-range color, or
		// mapForegroundColors being off, falls back to fieldStyleClass.
		if (mapForegroundColors && (HTMLWidgetUtilities.getForegroundColorStyleClasses().length > fce.getForegroundColor())) {
			foregroundColorStyleClass = HTMLWidgetUtilities.getForegroundColorStyleClasses()[fce
					.getForegroundColor()];
		}else{
			foregroundColorStyleClass = fieldStyleClass;
		}

        String extendedStyle = null;
        if (mapExtendedAttributes) {
			
			// Extended styles are joined with ";" in a fixed order: blink, reverse video,
			// underline, column separator. With the defaults, blink plus underline gives
			// "font-style: italic;text-decoration: underline". An empty result becomes null.
			StringBuffer sb = new StringBuffer(48);
			
			if (fce.isBlink()) {
				if (blinkStyle != null && !blinkStyle.equals("")) {
					if(sb.length() != 0 ){
						sb.append(";");
					}
					sb.append(blinkStyle);
				}
			}
            if (fce.isReverseVideo()) {
                reverseColorStyleClass = HTMLWidgetUtilities.getReversedVideoClass(foregroundColorStyleClass);
            }
            if (fce.isReverseVideo()) {
				if (reverseVideoStyle != null && !reverseVideoStyle.equals("")) {
					if(sb.length() != 0 ){
						sb.append(";");
					}
					sb.append(reverseVideoStyle);
				}
			}
			if (fce.isUnderline()) {
				if (underlineStyle != null && !underlineStyle.equals("")) {
					if(sb.length() != 0 ){
						sb.append(";");
					}
					sb.append(underlineStyle);
				}
			}
			// The column separator only applies to 5250 fields, and only when extended attributes
			// are present.
			if (fce.is5250()) {
				Extended5250FieldAttributes attrs = (Extended5250FieldAttributes)fce.getExtendedAttributes();
				if (attrs != null) {
					if (attrs.isColumnSeparator()) {
						if (columnSeparatorStyle != null && !columnSeparatorStyle.equals("")) {
							if(sb.length() != 0 ){
								sb.append(";");
							}
							sb.append(columnSeparatorStyle);
						}
					}
				}
			}
			
			extendedStyle = (sb.length() == 0 ? null:sb.toString());
				
		}



		// The widget style goes last so its declarations follow the extended ones. Example:
		// "font-style: italic" and "color:red" give "font-style: italic;color:red".
		if (style != null) {
			if (extendedStyle != null) {
				extendedStyle = extendedStyle + ";" + style;
			} else {
				extendedStyle = style;
			}
		}

		HTMLElement cellElement = new HTMLElement("td");

        cellElement.setClassName(foregroundColorStyleClass);
        cellElement.appendClassName(reverseColorStyleClass);
		cellElement.setStyle("".equals(extendedStyle) ? null : extendedStyle);
 		HTMLElement dbcsCellElement = null;
		// Unprotected fields get an input unless readOnly is set. Protected or read-only fields
		// fall through to text output.
		if (!fce.isProtected() && !readOnly) {
			// Overview: Create the cell element, append a text input element,
			// and render then release the cell element. Detailed explanation of
			// this processing:
			// The conditional statements will render the attribute only when
			// fce.getLength() is not 1.
			// the cellElement generate the cell <td> tag. A ruleReplacement
			// cons a much larger portion
			// of HTML based on the rules processing which is conditionally
			// executed.
			// the tie inputfield.
			cellElement.setAttribute("colspan", (fce.getLength() != 1) ? fce.getLength()+"" : null);
			cellElement.render(buf);
			// A matching rendering rule replaces the default text input entirely.
			String ruleReplacement = RenderingRulesEngine.processMatchingElement(fce, contextAttributes);
			if (ruleReplacement != null)
				buf.append(ruleReplacement);
			else {
				TextInputElement tie = htmlElementFactory.createTextInput(fce);
                tie.setClassName(foregroundColorStyleClass);
                tie.appendClassName(reverseColorStyleClass);
				tie.setStyle("".equals(extendedStyle) ? null : extendedStyle);
				tie.render(buf);
			}
		} else {
            // Hidden fields are rendered as blanks of the field length, so their content is never
            // written.
            String text = fce.isHidden() ? TransformationFunctions
                    .createEmptyString(fce.getLength()) : fce.getText();
            if (codepage == 420 && text != null) {
                text = HTMLElementBIDIFactory.ArabicDataExchange(text, "ltr"
                        .equals(dirText), arabicOrientation, "rtl"
                        .equals(dirText)
                        && !isSymmetricSwapping, "rtl".equals(dirText)
                        && isNumericSwapping);
            }
            // For codepages 424 and 803 in right-to-left text, symmetric characters are swapped
            // before output.
            if ((codepage == 424 || codepage == 803) && "rtl".equals(dirText)) {
                StringBuffer tmp = new StringBuffer(text);
                HTMLWidgetUtilities.doSymSwap(tmp);
                text = tmp.toString();
            }

			// Codepage 420 text always takes the whole-field path, even when characterRendering is
			// set, because its text has already been reshaped by ArabicDataExchange above.
			if (!characterRendering || codepage == 420) {
                // The blank-field shortcut emits one cell holding a single &nbsp; when the text is
                // all blanks, longer than one character, optimizedOutput is on and the page is in
                // default rendering. The link part of the condition reduces to
                // !allowPositionOnProtected || trimLinks, because a trimmed link over blanks would
                // be empty anyway.
                if (optimizedOutput && inDefaultRendering && text.trim().equals("") && text.length() > 1 //$NON-NLS-1$
                        && ((allowPositionOnProtected && (allowPositionOnProtected && trimLinks)) || !allowPositionOnProtected)) {
					cellElement.setAttribute("colspan", (fce.getLength() != 1) ? fce.getLength()+"" : null);
					cellElement.render(buf);
                    buf.append("&nbsp;"); //$NON-NLS-1$
				} else {

					// Add the entire field to a single cell.

					String leadingWS = "";

					String trimmedText = text;

					String trailingWS = "";

					int fceLen = trimmedText.length();

					// Trim the white space here if indicated

					if (allowPositionOnProtected && trimLinks) {
						// Both whitespace lengths are measured on the untrimmed text, before
						// trim() replaces it. Example: "  ab " has fceLen 5, leadingWSLength 2 and
						// trailingWSLength 1, giving leadingWS "  ", trailingWS " " and
						// trimmedText "ab".
						int leadingWSLength = fceLen - TransformationFunctions.leftTrimString(trimmedText).length();
						int trailingWSLength = fceLen - TransformationFunctions.rightTrimString(trimmedText).length();
						leadingWS = trimmedText.substring(0, leadingWSLength);
						trailingWS = trimmedText.substring(fceLen - trailingWSLength, trimmedText.length());

						trimmedText = trimmedText.trim();

						
					}
					cellElement.setAttribute("colspan", (fce.getLength() != 1) ? fce.getLength()+"" : null);
					cellElement.render(buf);
					HTMLElement bdoElement = null;
					// bdo wraps the cell text for BIDI codepages. renderEndTag below runs under
					// the same isBIDI test, so bdoElement is never null there.
					if (isBIDI) {
						bdoElement = new HTMLElement("bdo");

						bdoElement.setAttribute("dir", dirText);

						bdoElement.render(buf);

					}
					HTMLWidgetUtilities.htmlEscape(leadingWS, buf);
					// The link wraps only trimmedText, so any trimmed whitespace is escaped
					// outside the anchor and is not clickable.
					if (allowPositionOnProtected) {
						buf.append(buildCursorPositioningLink(fce.getStartPos()));
					}
					HTMLWidgetUtilities.htmlEscape(trimmedText, buf);
					if (allowPositionOnProtected) {
						buf.append("</a>");

					}

					HTMLWidgetUtilities.htmlEscape(trailingWS, buf);

					if (isBIDI) {
						bdoElement.renderEndTag(buf);

					}
				}
			} else {

                if (optimizedOutput && inDefaultRendering && text.trim().equals("") && text.length() > 1 //$NON-NLS-1$
                        && ((allowPositionOnProtected && (allowPositionOnProtected && trimLinks)) || !allowPositionOnProtected)) {
					cellElement.setAttribute("colspan", (fce.getLength() != 1) ? fce.getLength()+"" : null);
					cellElement.render(buf);
                    buf.append("&nbsp;"); //$NON-NLS-1$
				}else{
					// change character at one time to character at a time i.e.
					// for each
					// character in a field, add that character inside a <td>
					// tag. In a
					// DBCS connection if character is DBCS one, then create <td>
					// element
					// with width of 2. Then calculate index of non-space
					// character and
					// add a link to those characters, else add only plain text
					// characters

					char[] textArray = text.toCharArray();

					String textToAppend = "";

					boolean isSpaceCharacter = false;

					boolean openingLinkAppended = false;

					for (int i = 0; i < textArray.length; i++) {
						// DBCS characters take a cell spanning two columns. The cell is built once
						// per field, on first use, and then reused.
						if (isDBCSSession && Util.isDBCSChar(textArray[i])) {
                            if (dbcsCellElement == null) {
                                dbcsCellElement = new HTMLElement("td");
                                dbcsCellElement.setClassName(foregroundColorStyleClass);
                                dbcsCellElement.setStyle("".equals(extendedStyle) ? null : extendedStyle);
                                dbcsCellElement.setAttribute("colspan", "2");
                            }
							dbcsCellElement.render(buf);

						} else {
							cellElement.render(buf);
						}
						if (textArray[i] != ' ') {
							if (isBIDI) {

								int idx = i;

								if (reversed) {

									// When reversed, characters are read from the opposite end.
									// For length 5, i = 0 gives idx 4. The cursor link below still
									// uses i, not idx.
									idx = textArray.length - i - 1;

								}

								textToAppend = new String(textArray, idx, 1);
							} else {
								textToAppend = new String(textArray, i, 1);
							}
							isSpaceCharacter = false;
						} else {
							textToAppend = "&nbsp;";
							isSpaceCharacter = true;
						}
						// Every character gets a link, except spaces when trimLinks is set.
						if (allowPositionOnProtected && !(trimLinks && isSpaceCharacter)) {
							openingLinkAppended = true;
							// Each character links to its own screen position, startPos + i. For
							// example, startPos 81 and i = 3 give 84.
							buf.append(buildCursorPositioningLink(fce.getStartPos() + i));
						} else {
							openingLinkAppended = false;
						}
						// Spaces are appended raw because they are already the &nbsp; entity, and
						// escaping would break it. Other characters are escaped.
						if (isSpaceCharacter) {
							buf.append(textToAppend);
						} else {
							HTMLWidgetUtilities.htmlEscape(textToAppend, buf);
						}
						if (openingLinkAppended) {
							buf.append("</a>");
						}
					}
				}

			}
		}

	}

    /**
     * There is only one property page, so the page number is ignored. The shared static defaults
     * object is returned itself, not a copy.
     */
    public Properties getDefaultValues(int iPageNumber) {
    	//since we only have one page it doesn't matter what is passed
    	return defaults;
    }
    public int getPropertyPageCount() {
    	return 1;
    }
    /**
     * Properties with setParent appear under their parent. The action key, trim links and link
     * class sit under show-links. The four style properties sit under map extended attributes.
     */
    public Vector getCustomProperties(int iPageNumber, Properties settings, ResourceBundle rbtext) {
		Vector v = new Vector();
		HCustomProperty c;
		c = HCustomProperty.new_Boolean(FieldWidget.PROPERTY_CHARACTER_RENDERING, rbtext.getString("CHARACTER_BY_CHARACTER_RENDERING"), false, null, "com.ibm.hats.doc.hats1329");
		v.add(c);
		c = HCustomProperty.new_Boolean(FieldWidget.PROPERTY_READ_ONLY, rbtext.getString("FIELD_READ_ONLY"), false, null, "com.ibm.hats.doc.hats1339");
		v.add(c);
		c = HCustomProperty.new_Boolean(FieldWidget.PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS, rbtext.getString("ALLOW_POSITION_ON_PROTECTED"), false, null, "com.ibm.hats.doc.hats1340");
		v.add(c);
		c = HCustomProperty.new_String(FieldWidget.PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS, rbtext.getString("ACTION_KEY"), CommonFunctions.getSettingProperty_boolean(defaults, FieldWidget.PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS, false), new String[]{"[enter]","[pf1]","[pf4]"}, defaults.getProperty("PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS"), null, "com.ibm.hats.doc.hats1325");
		c.setParent(FieldWidget.PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS);
		v.add(c);
		c = HCustomProperty.new_Boolean(FieldWidget.PROPERTY_TRIM_LINKS, rbtext.getString("TRIM_LINKS"), true, null, "com.ibm.hats.doc.hats1326");
		c.setParent(FieldWidget.PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS);
		v.add(c);
		c = HCustomProperty.new_StyleClass(FieldWidget.PROPERTY_PROTECTED_LINK_STYLE_CLASS, rbtext.getString("LINK_STYLE_CLASS"), false, defaults.getProperty(FieldWidget.PROPERTY_PROTECTED_LINK_STYLE_CLASS), null, "com.ibm.hats.doc.hats1360");
		c.setParent(FieldWidget.PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS);
		v.add(c);

		v.add(HCustomProperty.new_Separator());


		c = HCustomProperty.new_Boolean(FieldWidget.PROPERTY_PRESERVE_COLORS, rbtext.getString("ENABLE_FOREGROUND_COLORS"), true, null, "com.ibm.hats.doc.hats1361");
		v.add(c);
		HCustomProperty mea = HCustomProperty.new_Boolean(FieldWidget.PROPERTY_MAP_EXTENDED_ATTRIBUTES, rbtext.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null, "com.ibm.hats.doc.hats1370");
		v.add(mea);
		c = HCustomProperty.new_Style(FieldWidget.PROPERTY_BLINK_STYLE, rbtext.getString("BLINK_STYLE"), false, defaults.getProperty(FieldWidget.PROPERTY_BLINK_STYLE), null, "com.ibm.hats.doc.hats1371");
		c.setParent(mea.getName());
		v.add(c);
		c = HCustomProperty.new_Style(FieldWidget.PROPERTY_REVERSE_VIDEO_STYLE, rbtext.getString("REVERSE_VIDEO_STYLE"), false, defaults.getProperty(FieldWidget.PROPERTY_REVERSE_VIDEO_STYLE), null, "com.ibm.hats.doc.hats1372");
		c.setParent(mea.getName());
		v.add(c);
		c = HCustomProperty.new_Style(FieldWidget.PROPERTY_UNDERLINE_STYLE, rbtext.getString("UNDERLINE_STYLE"), false, defaults.getProperty(FieldWidget.PROPERTY_UNDERLINE_STYLE), null, "com.ibm.hats.doc.hats1373");
		c.setParent(mea.getName());
		v.add(c);
		c = HCustomProperty.new_Style(FieldWidget.PROPERTY_COLUMN_SEPARATOR_STYLE, rbtext.getString("COLUMN_SEPARATOR_STYLE"), false, defaults.getProperty(FieldWidget.PROPERTY_COLUMN_SEPARATOR_STYLE), null, "com.ibm.hats.doc.hats1374");
		c.setParent(mea.getName());
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"), rbtext.getString("TABLE_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207");
		v.add(c);
		c = HCustomProperty.new_Style("style", rbtext.getString("STYLE"), false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209");
		v.add(c);
        return v;
   }

	/**
	 * Builds a javascript: href that sets the cursor to pos and, when actionKey is non-empty, also
	 * sends that key. Callers append the link text and "</a>" after the returned markup.
	 */
	protected String buildCursorPositioningLink(int pos) {

		SetCursorPositionAction scpa = new SetCursorPositionAction(pos);

		SendKeyAction ska = null;

		if (actionKey != null && !actionKey.equals("")) {
			ska = new SendKeyAction(actionKey);
		}

		LinkElement element = new LinkElement();
        String script = ScriptAction.combineScriptActions(scpa.generateScript(contextAttributes), (ska != null) ? ska.generateScript(contextAttributes) : null);
		element.setHref("javascript:" + script);
		element.setClassName(protectedLinkStyleClass);
		element.setStyle(style);

		return element.render();
	}

    /**
     * Configures the widget with supplied settings.
     *
	 * @param aProperties the settings for this widget
     */
    public void setSettings(Properties aProperties) {
        // The super call must run first so that settings is populated. With null settings, every
        // field keeps its previous value.
        super.setSettings(aProperties);

        if (settings != null) {

				mapForegroundColors = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_PRESERVE_COLORS,false);

                // Determine whether we should map extended attributes. If yes, then retrieve the styles that define the extended attributes
                mapExtendedAttributes = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_MAP_EXTENDED_ATTRIBUTES,false);
				// The extended styles are only read when mapping is on. drawField only uses them
				// in that case too.
				if (mapExtendedAttributes) {
					blinkStyle = settings.getProperty(PROPERTY_BLINK_STYLE);
					reverseVideoStyle = settings.getProperty(PROPERTY_REVERSE_VIDEO_STYLE);
					underlineStyle = settings.getProperty(PROPERTY_UNDERLINE_STYLE);
					columnSeparatorStyle = settings.getProperty(PROPERTY_COLUMN_SEPARATOR_STYLE);
				}

            characterRendering = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_CHARACTER_RENDERING,false);

            optimizedOutput = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_OPTIMIZED_OUTPUT,true);

            allowPositionOnProtected = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS,false);

            readOnly = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_READ_ONLY,false);

            actionKey = CommonFunctions.getSettingProperty_String(settings, PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS,defaults.get(PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS).toString());

            trimLinks = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_TRIM_LINKS,false);

            omitExtraneousTables = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_OMIT_EXTRANEOUS_TABLES,false);



			// Style may be null here; drawField checks for null before appending it.
			tableStyleClass = settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")); //$NON-NLS-1$
			tableCellStyleClass = settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell")); //$NON-NLS-1$
			style = settings.getProperty("style");
            protectedLinkStyleClass = settings.getProperty(PROPERTY_PROTECTED_LINK_STYLE_CLASS,(String)defaults.getProperty(PROPERTY_PROTECTED_LINK_STYLE_CLASS));
			fieldStyleClass = settings.getProperty(PROPERTY_FIELD_STYLE_CLASS,(String)defaults.getProperty(PROPERTY_FIELD_STYLE_CLASS));

        }
    }



	/**
	 * @see com.ibm.hats.common.IContextDependent#setContextAttributes(java.util.Hashtable)
	 */
	public void setContextAttributes(Hashtable contextAttributes) {
        super.setContextAttributes(contextAttributes);
        // inDefaultRendering is only computed here, so it stays false until context attributes are
        // set.
        inDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
	}

	/**
	 * The table style class is hidden only when in both the wizard and default rendering. Every
	 * other property is allowed.
	 */
	public boolean isPropertyAllowed(String strPropertyName, Hashtable contextAttributes){
		boolean ret = true;
		
		boolean inWizard = TransformationFunctions.isInWizard(contextAttributes);
		boolean inDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
		if (inWizard && inDefaultRendering && strPropertyName.equals(HTMLWidgetUtilities.getStyleClassPropertyName("table"))){
			ret = false;
		}
		return ret;
	}
	public boolean isAllowed(Hashtable contextAttributes){
		return true;
	}

}
