/*
 * Renders a subfile as an HTML table in which each action input field becomes a checkbox, and each
 * subfile action becomes a button or a link. Clicking that button or link runs a script that sets
 * a checkbox value from the action's item token. A static defaults table supplies fallback values
 * for every settings lookup. getCustomProperties describes the editable settings. drawHTML defers
 * to the superclass, and the protected methods supply the checkbox-specific cells, action row and
 * inputs. Those methods read state that this class does not declare, such as settings,
 * captionType, isBIDI, isReordered, isVisualTable and the shared td cell.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.SpreadsheetCommon;
import com.ibm.hats.transform.actions.SetSubfileCheckboxValueAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.CheckboxElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.util.EmbeddedTagParser;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Widget that renders as HTML and depends on context attributes, which it reads for logging and
 * for preview detection.
 */
public class SubfileCheckboxWidget extends SubfileWidgetV6 implements HTMLRenderer, IContextDependent {
    private final static String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2011.";
    public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.SubfileCheckboxWidget";
    public final static String PROPERTY_LINK_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("link");
    public final static String PROPERTY_CHECKBOX_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("checkbox");

    /**
     * Shared by every instance; lookups use settings.getProperty(key, defaults.getProperty(key)),
     * so any key missing from the widget's settings falls back to the value stored here.
     */
    public static Properties defaults = new Properties();

    static {
	  defaults.put("subfileCaptionType", "BOTH");
	  // Stored in lowercase although the property editor offers "BUTTON" and "LINK";
	  // drawActionElement compares with equalsIgnoreCase, so both spellings select a button.
	  defaults.put("subfileActionsType", "button");
	  defaults.put("subfileActionsLocation", "ABOVE");
	  defaults.put("subfileNumberOfRowsPerRecord", "1");
	  defaults.put("eliminateMaxlengthInIdeographicFields", "false");
	  // Each style-class property name and its default value come from the same element key passed
	  // to HTMLWidgetUtilities, for example "link".
	  defaults.put(PROPERTY_LINK_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("link"));
	  defaults.put(PROPERTY_BUTTON_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("button"));
	  defaults.put(PROPERTY_CHECKBOX_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("checkbox"));
	  defaults.put(PROPERTY_TABLE_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("table"));
	  defaults.put(PROPERTY_TABLE_CELL_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("tableCell"));
	  defaults.put(PROPERTY_HEADER_ROW_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("tableHeaderRow"));
	  defaults.put(PROPERTY_ODD_ROW_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("tableOddRow"));
	  defaults.put(PROPERTY_EVEN_ROW_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("tableEvenRow"));

	  defaults.put("usingMonospaceFont", "true");
	  defaults.put("fieldTextAlignment", "WORD_BY_WORD");
	  defaults.put("useCursorExactPositioningOption", "false");

	  // add all the cursor defaults into this class's default properties
      HTMLWidgetUtilities.exactCursorDefaultProperties(defaults);

	  // Expand and collapse defaults: the normal layout is "*", the extended layout is empty, and
	  // both controls are links, showing "+" to expand and "-" to collapse.
	  defaults.put("normalColumnLayout", "*");
	  defaults.put("extendedColumnLayout", "");
	  defaults.put("keepExpansionOnServer", "false");
	  defaults.put("expandRepresentation", "link");
	  defaults.put("expandClass", "");
	  defaults.put("expandAreaClass", "");
	  defaults.put("expandHeaderClass", "");
	  defaults.put("expandRowClass", "");
	  defaults.put("expandAreaStyle", "");
	  defaults.put("expandHeaderStyle", "");
	  defaults.put("expandRowStyle", "");
	  defaults.put("expandStyle", "");
	  defaults.put("expandHeaderValue", "");
	  defaults.put("expandValue", "+");
	  defaults.put("expandAltValue", "");
	  defaults.put("collapseRepresentation", "link");
	  defaults.put("collapseClass", "");
	  defaults.put("collapseAreaClass", "");
	  defaults.put("collapseAreaStyle", "");
	  defaults.put("collapseStyle", "");
	  defaults.put("collapseValue", "-");
	  defaults.put("collapseAltValue", "");
   }

   /**
    * Returns the shared static object itself, so any change a caller makes to it affects every
    * instance of this widget.
    */
   protected Properties getDefaults() {
	  return defaults;
   }

    /**
     * Builds the ordered list of property descriptors for this widget; a child entry names its
     * group through setParent, using the name of a label or boolean entry. pageNumber and
     * translationSettings are only passed to the entry log.
     */
    public Vector getCustomProperties(int pageNumber, Properties translationSettings, ResourceBundle resourceBundle) {
	  // Logging runs only when the static flag is set, and any exception is swallowed, including a
	  // null or missing "hsrLogger", so logging can never interrupt the build.
	  if (ContextAttributes.anyLogging) {
		 try{
			((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME,
				"getCustomProperties", new Object[]{new Integer(pageNumber), translationSettings, resourceBundle});
		 }catch(Exception e){
		 }
	  }

	  Vector v = new Vector();
	  // The choice lists are parallel arrays of localized labels and stored values; the default
	  // "BOTH" is one of the stored values and matches the default table.
	  v.add(new HCustomProperty("subfileCaptionType", 4, resourceBundle.getString("CAPTION_TYPE"), true, new String[]{resourceBundle.getString("CAPTION_SHOW_LEADING_TOKEN"), resourceBundle.getString("CAPTION_SHOW_DESCRIPTION"), resourceBundle.getString("CAPTION_SHOW_BOTH")}, new String[]{"TOKEN", "DESCRIPTION", "BOTH"}, "BOTH", null, "com.ibm.hats.doc.hats1133"));
	  HCustomProperty c = HCustomProperty.new_Boolean("subfileShowActions", resourceBundle.getString("SUBFILE_SHOW_ACTIONS"), false, null, "com.ibm.hats.doc.hats2884");
	  v.add(HCustomProperty.new_Separator());
	  v.add(new HCustomProperty("subfileActionsType", 4, resourceBundle.getString("SUBFILE_ACTIONS_TYPE"), true, new String[]{resourceBundle.getString("BUTTON_WIDGET"), resourceBundle.getString("LINK_WIDGET")}, new String[]{"BUTTON", "LINK"}, "BUTTON", null, "com.ibm.hats.doc.hats4723"));
	  v.add(new HCustomProperty("subfileActionsLocation", 4, resourceBundle.getString("SUBFILE_ACTIONS_LOCATION"), true, new String[]{resourceBundle.getString("SUBFILE_ACTIONS_LOCATION_BOTH"), resourceBundle.getString("SUBFILE_ACTIONS_LOCATION_ABOVE"), resourceBundle.getString("SUBFILE_ACTIONS_LOCATION_BELOW")}, new String[]{"BOTH", "ABOVE", "BELOW"}, "ABOVE", null, "com.ibm.hats.doc.hats4724"));
	  v.add(HCustomProperty.new_Separator());

	  // A named label entry that exists to group the rows-per-record setting beneath it.
	  HCustomProperty multiRowHCP = HCustomProperty.new_Label(resourceBundle.getString("SUBFILE_ROWS_PER_RECORD"));
	  multiRowHCP.setName("multiRow");
	  v.add(multiRowHCP);
	  // Accepts only integers greater than zero; its default of 1 matches
	  // subfileNumberOfRowsPerRecord in the default table.
	  c = HCustomProperty.new_IntGreaterZero("subfileNumberOfRowsPerRecord", resourceBundle.getString("SUBFILE_NUMBER_OF_ROWS_PER_RECORD"), false, 1, null, "com.ibm.hats.doc.hats2855");
	  c.setParent(multiRowHCP.getName());
	  v.add(c);
	  v.add(HCustomProperty.new_Separator());

	  // Groups the column-layout and keep-expansion settings under one label named
	  // "expandableArea".
	  HCustomProperty expandArea = HCustomProperty.new_Label(resourceBundle.getString("EXPANDABLE_AREA"));
	  expandArea.setName("expandableArea");
	  v.add(expandArea);

	  HCustomProperty ea = new HCustomProperty("normalColumnLayout", 0, resourceBundle.getString("NORMAL_COLUMN_LAYOUT"), false, null, null, "*", null, "com.ibm.hats.doc.hats4762");
	  ea.setParent(expandArea.getName());
	  v.add(ea);

	  HCustomProperty ea2 = new HCustomProperty("extendedColumnLayout", 0, resourceBundle.getString("EXTENDED_COLUMN_LAYOUT"), false, null, null, "", null, "com.ibm.hats.doc.hats4763");
	  ea2.setParent(expandArea.getName());
	  v.add(ea2);

	  HCustomProperty keos = HCustomProperty.new_Boolean("keepExpansionOnServer", resourceBundle.getString("KEEP_EXPANSIONS_ON_SERVER"), false, null, "com.ibm.hats.doc.hats4764");
	  keos.setParent(expandArea.getName());
	  v.add(keos);
	  v.add(HCustomProperty.new_Separator());

	  // preserveColors is the parent of fieldStyleClass, which is added next.
	  c = HCustomProperty.new_Boolean("preserveColors", resourceBundle.getString("ENABLE_FOREGROUND_COLORS"), true, null, "com.ibm.hats.doc.hats1361");
	  v.add(c);

	  c = HCustomProperty.new_StyleClass("fieldStyleClass", resourceBundle.getString("FIELD_STYLE_CLASS"), false, defaults.getProperty("fieldStyleClass"), null, "com.ibm.hats.doc.hats2887");
	  c.setParent("preserveColors");
	  v.add(c);
	  // mapExtendedAttributes is the parent of the four style entries that follow: blink, reverse
	  // video, underline and column separator.
	  HCustomProperty mea = HCustomProperty.new_Boolean("mapExtendedAttributes", resourceBundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null, "com.ibm.hats.doc.hats1370");
	  v.add(mea);

	  c = HCustomProperty.new_Style("blinkStyle", resourceBundle.getString("BLINK_STYLE"), false, defaults.getProperty("blinkStyle"), null, "com.ibm.hats.doc.hats1371");
	  c.setParent(mea.getName());
	  v.add(c);

	  c = HCustomProperty.new_Style("reverseVideoStyle", resourceBundle.getString("REVERSE_VIDEO_STYLE"), false, defaults.getProperty("reverseVideoStyle"), null, "com.ibm.hats.doc.hats1372");
	  c.setParent(mea.getName());
	  v.add(c);

	  c = HCustomProperty.new_Style("underlineStyle", resourceBundle.getString("UNDERLINE_STYLE"), false, defaults.getProperty("underlineStyle"), null, "com.ibm.hats.doc.hats1373");
	  c.setParent(mea.getName());
	  v.add(c);

	  c = HCustomProperty.new_Style("columnSeparatorStyle", resourceBundle.getString("COLUMN_SEPARATOR_STYLE3"), false, defaults.getProperty("columnSeparatorStyle"), null, "com.ibm.hats.doc.hats1374");
	  c.setParent(mea.getName());
	  v.add(c);

	  v.add(HCustomProperty.new_Separator());
	  c = HCustomProperty.new_Boolean("stripUnderlinesOnInputs", resourceBundle.getString("STRIP_UNDERLINES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2798");
	  v.add(c);

	  c = HCustomProperty.new_Boolean("eliminateMaxlengthInIdeographicFields", resourceBundle.getString("ELIMINATE_MAX_LENGTH"), false, null, "com.ibm.hats.doc.hats4767");
	  v.add(c);

	  c = HCustomProperty.new_Boolean("trimSpacesOnInputs", resourceBundle.getString("TRIM_SPACES_ON_INPUT4"), false, null, "com.ibm.hats.doc.hats2801");
	  v.add(c);

	  c = HCustomProperty.new_Boolean("useCursorExactPositioningOption", resourceBundle.getString("USE_EXACT_CURSOR_POSITIONING"), false, null, "com.ibm.hats.doc.hats4795");
	  v.add(c);

	  v.add(HCustomProperty.new_Separator());
	  // Appends the entries that SpreadsheetCommon builds, passing it the same defaults table.
	  SpreadsheetCommon.drawStudioPropertiesForWeb(resourceBundle, v, defaults);

	  // Miscellaneous styles.
	  v.add(HCustomProperty.new_Separator());
	  // Each style-class entry shows its current default from the default table.
	  c = HCustomProperty.new_StyleClass(PROPERTY_LINK_STYLE_CLASS, resourceBundle.getString("LINK_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_LINK_STYLE_CLASS), null, "com.ibm.hats.doc.hats1327");
	  v.add(c);
	  c = HCustomProperty.new_StyleClass(PROPERTY_BUTTON_STYLE_CLASS, resourceBundle.getString("BUTTON_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_BUTTON_STYLE_CLASS), null, "com.ibm.hats.doc.hats1208");
	  v.add(c);
	  c = HCustomProperty.new_StyleClass(PROPERTY_CHECKBOX_STYLE_CLASS, resourceBundle.getString("CHECKBOX_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_BUTTON_STYLE_CLASS), null, "com.ibm.hats.doc.hats1269");
	  v.add(c);

	  v.add(HCustomProperty.new_StyleClass(PROPERTY_TABLE_STYLE_CLASS, resourceBundle.getString("TABLE_STYLE_CLASS4"), false, defaults.getProperty(PROPERTY_TABLE_STYLE_CLASS), null, "com.ibm.hats.doc.hats1207"));
	  v.add(HCustomProperty.new_StyleClass(PROPERTY_TABLE_CELL_STYLE_CLASS, resourceBundle.getString("TABLE_CELL_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_TABLE_CELL_STYLE_CLASS), null, "com.ibm.hats.doc.hats1250"));
	  v.add(HCustomProperty.new_StyleClass(PROPERTY_HEADER_ROW_STYLE_CLASS, resourceBundle.getString("TABLE_HEADER_ROW_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_HEADER_ROW_STYLE_CLASS), null, "com.ibm.hats.doc.hats1393"));
	  v.add(HCustomProperty.new_StyleClass(PROPERTY_ODD_ROW_STYLE_CLASS, resourceBundle.getString("TABLE_ODD_ROW_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_ODD_ROW_STYLE_CLASS), null, "com.ibm.hats.doc.hats1394"));
	  v.add(HCustomProperty.new_StyleClass(PROPERTY_EVEN_ROW_STYLE_CLASS, resourceBundle.getString("TABLE_EVEN_ROW_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_EVEN_ROW_STYLE_CLASS), null, "com.ibm.hats.doc.hats1395"));
	  c = HCustomProperty.new_Style("style", resourceBundle.getString("STYLE"), false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209");
	  v.add(c);

	  if (ContextAttributes.anyLogging) {
		try{
		   ((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME,
			  "getCustomProperties", v);
		}catch(Exception e){
		}
	  }
	  return v;
   }

    /**
     * Passes the elements and properties straight to the superclass.
     */
    public SubfileCheckboxWidget(ComponentElement[] componentElements, Properties properties) {
        super(componentElements, properties);
    }

    public StringBuffer drawHTML() {
        return super.drawHTML();
    }

	/**
	 * Returns true so that checks made through this method treat this subclass as the checkbox
	 * variant.
	 */
	protected boolean isSubfileCheckboxWidget() {
		return true;
	}

    /**
     * Lays out the actions as cells of one table. currPos tracks the column that follows the
     * previous action, and padding cells fill any gap. For example, with an action at columns 2–7
     * followed by one at columns 10–17 on the same row: the first sets currPos to 8, so it gets no
     * padding; currPos then becomes 7; the second gets 10-7=3 padding cells.
     */
    protected void drawSubfileAction(ComponentElement[] cel, StringBuffer sb) {
        SubfileActionComponentElementV6 sace = null;
        HTMLElement aTable = new HTMLElement("TABLE");
        HTMLElement aTr = htmlElementFactory.createGenericElement("TR", "tableRow");
        HTMLElement aTd = htmlElementFactory.createGenericElement("TD");
        // analyze, if it a RTL subfile action in a mixed LTR and RTL dialog
        if (isBIDI) {
            // In BIDI mode cel must hold at least one element, because its first element decides
            // the direction for the whole action table.
            ListItemComponentElement lice = (ListItemComponentElement) cel[0];
            // this element is a RTL subfile action
            if (lice.isBidiSubFileRtlAction() && !settings.containsKey("dir")) {
                // Writes "dir" into the widget's own settings, so the flag persists for later
                // rendering with these settings.
                settings.put("dir", "1");
            }
            // settings force a LTR table but the element is marked as RTL: make it RTL
            if (settings != null && settings.containsKey("dirWidget") ^ settings.containsKey("dir")) {
                if (screenOrientation.equals("ltr")) {
                    aTable.setDir("rtl");
                }
            // case default
            } else if (screenOrientation.equals("rtl")) {
                aTable.setDir("rtl");
            }
        }

        int currPos = 0, actionStartRow = 0;
        // the table surrounding the actions is only wrapped for transformation preview
        boolean isInTransformationPreview = !contextAttributes.isInVCTContext() && !contextAttributes.isInDefaultRendering();

        if(isInTransformationPreview){
            sb.append("<TABLE width='100%' cellspacing='0' cellpadding='0' border='0'><TD align='left'>");
        }
        aTable.render(sb);
        for (int j = 0; j < cel.length; j++) {
            sace = (SubfileActionComponentElementV6) cel[j];
            // Skip over subfile actions with no content
            if (sace.getConsumedRegion() == null || sace.getFullCaption().trim().equals("")) {
                continue;
            }

            // Move to next row if necessary
            if (currPos > 0 && actionStartRow < sace.getConsumedRegion().startRow || isReordered) {
                aTr.renderEndTag(sb);
                aTr.render(sb);
                currPos = 0;
            }

            if (currPos == 0) {
                // Only the first action of a row seeds currPos, at one past its end column, which
                // keeps its padding count negative so no padding is emitted.
                currPos = sace.getConsumedRegion().endCol + 1;
            }
            actionStartRow = sace.getConsumedRegion().startRow;

            // Reordered layouts ignore screen columns, so no padding cells are emitted.
            if (!isReordered) {
                for (int i = 0; i < sace.getConsumedRegion().startCol - currPos; i++) {
                    sb.append("<td>&nbsp;");
                }
            }

            // The colspan is the caption length; for example, a six-character caption spans six
            // columns.
            aTd.setAttribute("colspan", "" + sace.getFullCaption().length());
            drawAction(sace, sb, aTd);
            currPos = sace.getConsumedRegion().endCol;
        }
        // actionStartRow holds the row of the last action that was drawn, while sace is the last
        // element of cel. The comparison is therefore true only when that last element was skipped
        // and lies on a later row; reordered mode always closes the row.
        if (sace != null && sace.getConsumedRegion() != null && actionStartRow < sace.getConsumedRegion().startRow || isReordered) {
            aTr.renderEndTag(sb);
        }
        aTable.renderEndTag(sb);
        if(isInTransformationPreview){
            sb.append("</TD></TABLE>");
        }

    }

    /**
     * Draw a subfile action cell
     *
     * @param sb
     *            StringBuffer
     * @param td
     *            HTMLElement
     * @param sace SubfileActionComponentElementV6
     */
    protected void drawAction(SubfileActionComponentElementV6 sace, StringBuffer sb, HTMLElement td) {
        // Wraps the action's field so that getFieldStyle can compute colors for it; the cell then
        // reads foregroundColorStyleClass, reverseColorStyleClass and extendedStyle right after
        // that call.
        FieldComponentElement fce = new FieldComponentElement(sace.getField());
        fce.setScreenId(sace.getScreenId());
        // use the colors from the field component element
        fce.setExtendedAttributes(sace.getField().getFieldAttributes());
        fce.setText(sace.getFullCaption());
        fce.setLength(sace.getFullCaption().length());

        ListItemComponentElement lice = new ListItemComponentElement(sace.getItem(), sace.getDescription(), sace.getFullCaption());
        getFieldStyle(fce);

        td.setClassName(foregroundColorStyleClass);
        td.appendClassName(reverseColorStyleClass);
        // An empty extendedStyle is passed as null rather than as an empty string.
        td.setStyle("".equals(extendedStyle) ? null : extendedStyle);

        String actionString = null;

        // "BOTH" uses the trimmed full caption, "TOKEN" uses the item without trimming, and any
        // other value, including "DESCRIPTION", uses the trimmed description. The comparison
        // ignores case.
        if (captionType.equalsIgnoreCase("BOTH")) {
            actionString = HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), lice.getFullCaption().trim());
        }
        else if (captionType.equalsIgnoreCase("TOKEN")) {
            actionString = HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), lice.getItem());
        }
        else {
            actionString = HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), lice.getDescription().trim());
        }
        // This actionString only decides cell styling; drawActionElement computes its own copy for
        // the visible text.
        if (!isVisualTable) {

            // When the caption contains embedded tags, the cell keeps its padding and alignment;
            // otherwise it loses its padding and is left-aligned.
            if (EmbeddedTagParser.containsTag(actionString)) { // just draw

                if (isFieldTable || isColumnBasedTable) {
                    td.appendClassName(tableCellStyleClass);
                    int colIndex = 0;
                    if (fce.getConsumedRegion() != null) {
                        colIndex = fce.getConsumedRegion().startCol;
                    }
                    // With dataSplitIndex {5}: an action starting at column 5 loses only its right
                    // border, while one starting at column 8 loses every border. When
                    // dataSplitIndex is null, the right border is always dropped. Without a
                    // consumed region, column 0 is used.
                    if (dataSplitIndex != null && !dataSplitIndex.contains(Integer.valueOf(colIndex))) {
                        td.appendStyle(NO_BORDER);
                    }
                    else {
                        td.appendStyle(NO_RIGHT_BORDER);
                    }
                }

                td.render(sb);
                drawActionElement(lice, sb);
                td.renderEndTag(sb);
            }
            else { // no embedded tags, align left

                td.appendStyle(NO_PADDING);

                boolean leftBorder = false;
                if (isFieldTable || isColumnBasedTable) {
                    int colIndex = 0;
                    if (fce.getConsumedRegion() != null) {
                        colIndex = fce.getConsumedRegion().startCol;
                    }
                    // Same border rule as the tagged branch, except that keeping the split
                    // column's left border is recorded in leftBorder.
                    if (dataSplitIndex != null && !dataSplitIndex.contains(Integer.valueOf(colIndex))) {
                        td.appendStyle(NO_BORDER);
                    }
                    else {
                        td.appendStyle(NO_RIGHT_BORDER);
                        leftBorder = true;
                    }
                }

                td.setAttribute("align", "left");

                // The left border survives only at a data split column of a field or column table;
                // every other layout removes it.
                if (!leftBorder) {
                    td.appendStyle(NO_LEFT_BORDER);
                }

                td.render(sb); // start <td>
                drawActionElement(lice, sb);
                td.renderEndTag(sb); // end </td>
            }
        }
        else { // visual table: drop the style of an empty action
            // In a visual table a blank caption clears the cell's style, including any color style
            // set above.
            if (actionString.trim().length() == 0) {
                td.setStyle("");
            }

            td.render(sb); // start <td>
            drawActionElement(lice, sb);
            td.renderEndTag(sb); // end </td>
        }
        // reset the cell for reuse
        td.setClassName("");
        td.setStyle(null);
    }

    /**
     * Draws one clickable control: a button when subfileActionsType is "button" in any case, and a
     * link for any other value. Both run a SetSubfileCheckboxValueAction built from the
     * HTML-escaped item token.
     */
    protected void drawActionElement(ListItemComponentElement lice, StringBuffer sb){
        String actionType = settings.getProperty("subfileActionsType", defaults.getProperty("subfileActionsType"));
        String actionString=null;
        if (captionType.equalsIgnoreCase("BOTH")) {
            actionString = HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), lice.getFullCaption().trim());
        }
        else if (captionType.equalsIgnoreCase("TOKEN")) {
            actionString = HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), lice.getItem());
        }
        else {
            actionString = HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), lice.getDescription().trim());
        }

        // In BIDI mode the visible text is converted, but the item token passed to the script is
        // left as it is.
        if (actionString != null && isBIDI) {
            actionString = convertBidi(actionString);
        }

        if (actionType.equalsIgnoreCase("button")) {
            ButtonElement button = new ButtonElement();
            button.setValue(actionString);
            button.setOnClick(new SetSubfileCheckboxValueAction(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), lice.getItem())).generateScript("javascript", contextAttributes));
            button.setClassName(settings.getProperty(PROPERTY_BUTTON_STYLE_CLASS, defaults.getProperty(PROPERTY_BUTTON_STYLE_CLASS)));
            button.render(sb);
        }
        else {
            LinkElement link = new LinkElement();
            link.setContent(actionString);
            link.setHref("javascript: " + new SetSubfileCheckboxValueAction(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), lice.getItem())).generateScript("javascript", contextAttributes));
            link.setClassName(settings.getProperty(PROPERTY_LINK_STYLE_CLASS, defaults.getProperty(PROPERTY_LINK_STYLE_CLASS)));
            link.render(sb);
        }
    }

    /**
     * Emits three inputs for one field: a checkbox, a hidden input built from the same element,
     * and a hidden "deselect_" input holding two spaces. The checkbox starts checked only when the
     * field text is not blank; for example, "1" is checked and " " is not.
     */
    protected void drawCheckbox(FieldComponentElement fce, ComponentElementList cel, String captionType, StringBuffer sb, String checkboxStyleClass) {
        String text = fce.getText();
        InputComponentElement ice = new InputComponentElement(text, fce.getStartPos(), fce.getLength());
        ice.setScreenId(fce.getScreenId());
        CheckboxElement checkbox = htmlElementFactory.createCheckbox(ice);
        checkbox.setClassName(checkboxStyleClass);
        checkbox.setValue(ice.getText());
        // Take the name created in htmlElementFactory
        checkbox.setName(checkbox.getName());
        // hidden input for the field
        InputElement hidden = htmlElementFactory.createHiddenInput(ice);
        hidden.setName(hidden.getName());

        // finally, the dummy hidden field
        InputElement dummy = new InputElement();
        dummy.setType("hidden");
        // The dummy's name is the generated element name with "deselect_" in front, which ties it
        // to this field.
        dummy.setName("deselect_" + HTMLElementFactory.generateElementName(ice));
        dummy.setValue("  ");
        if (!ice.getText().trim().equals("")) {
            checkbox.setSelected(true);
        }
        checkbox.render(sb);
        hidden.render(sb);
        dummy.render(sb);
    }

    /**
     * Draw the action field as a checkbox
     *
     * @param fce
     *            FieldComponentElement the field
     * @param cel
     *            ComponentElementList the component element list
     * @param captionType
     *            String the caption type
     * @param sb
     *            StringBuffer
     */
    protected void drawActionField(FieldComponentElement fce, ComponentElementList cel, String captionType, StringBuffer sb) {

        String  checkboxStyleClass;

        // The checkbox class comes from settings, or falls back to the default table when settings
        // lacks the key.
        checkboxStyleClass = settings.getProperty(PROPERTY_CHECKBOX_STYLE_CLASS, defaults.getProperty(PROPERTY_CHECKBOX_STYLE_CLASS));
        if (ContextAttributes.anyLogging) {
  		 try{
  			((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawActionField", new Object[] {
                fce, cel, captionType, sb});
  		 }catch(Exception e){
  		 }
  	   }

        // In reordered or visual-table layouts the inputs are written without their own cell, so
        // they land in whatever element the caller has open.
        if (!isReordered && !isVisualTable) {
            td.appendStyle(NO_PADDING);

            if (isFieldTable || isColumnBasedTable) {
                td.setClassName(cellStyleClass);

                // In this branch the field must have a consumed region, because its start column
                // is read without a null check; the border rule matches drawAction.
                if (dataSplitIndex != null && !dataSplitIndex.contains(Integer.valueOf(fce.getConsumedRegion().startCol))) {
                    td.appendStyle(NO_BORDER);
                }
                else {
                    td.appendStyle(NO_RIGHT_BORDER);
                }
            }

            // The cell spans as many columns as the field is long; for example, a one-character
            // option field gets colspan 1.
            td.setAttribute("colspan", "" + fce.getLength());

        	// A direction attribute is added only in BIDI mode, before the opening tag is
        	// rendered.
        	if (isBIDI)
        		insertDir(td);
            td.render(sb); // start <td>
        }

        drawCheckbox(fce, cel, captionType, sb, checkboxStyleClass);

        // Closes the cell only under the same condition that opened it, so the tags stay balanced.
        if (!isReordered && !isVisualTable) {
            td.renderEndTag(sb); // end </td>
        }

        // Exit logging follows the same guarded, exception-swallowing pattern as the entry
        // logging.
        if (ContextAttributes.anyLogging) {
     		 try{
     			((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "enclosing_method");
     		 }catch(Exception e){
     		 }
     	   }
    }

}
