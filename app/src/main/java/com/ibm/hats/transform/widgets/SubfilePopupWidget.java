/*
 * Renders a host-screen subfile table in which each action field is drawn as an input box with a
 * launcher (image, button or link) that opens a hidden popup list of selectable values, and
 * describes the widget's editable settings. Every settings lookup falls back to one static
 * defaults table, which the constructor extends with a localized submit caption on first use.
 * drawActionField optionally wraps drawPopup in its own table cell. drawPopup builds the field,
 * the popup and the launcher, then writes them into the caller's buffer. getCustomProperties lists
 * the settings in display order with parent and child links, and getDefaults and getDefaultValues
 * hand back the same static table.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.SpreadsheetCommon;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.ValidValuesPopupOpenAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.PopupElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Reuses the inherited subfile table rendering and overrides only how action fields are drawn; the
 * cell element td and the layout flags it tests (isReordered, isVisualTable, isFieldTable,
 * isColumnBasedTable, dataSplitIndex, isBIDI) all come from the superclass.
 */
public class SubfilePopupWidget extends SubfileWidgetV6 implements HTMLRenderer, IContextDependent {
	protected static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$
	
	/**
	 * Passed as the source class name in the logger entering and exiting calls of
	 * getCustomProperties.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.SubfilePopupWidget"; //$NON-NLS-1$
	/**
	 * These keys are built by the same helper as the keys in the static block, so drawPopup, the
	 * defaults table and the property list all read and write the same names.
	 */
	public static final String PROPERTY_INPUT_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("inputField");
	public static final String PROPERTY_POPUP_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("popupWindow");
	public static final String PROPERTY_CLOSE_LINK_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("link");
	public static final String PROPERTY_ITEM_LINK_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("itemLink");
	
	/**
	 * A single table shared by every instance: the constructor writes into it, and getDefaults and
	 * getDefaultValues return it directly, so any change made through them is seen by all widgets.
	 */
	public static Properties defaults  = new Properties();
	
	static {
		// These two values match the defaults declared for the same keys in getCustomProperties;
		// keep them in step if either changes.
		defaults.put("subfileCaptionType", "BOTH");
		defaults.put("subfileShowActions", "false");
				
		// drawPopup reads these launcher keys; launcherType chooses among IMAGE, BUTTON and LINK,
		// the values offered in the property list.
		defaults.put("launcherType", "IMAGE");
		defaults.put("launcherCaption", "Values");
		defaults.put("launcherImage", "validValues.gif");
		defaults.put("launcherButtonStyleClass", HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put("launcherLinkStyleClass", HTMLWidgetUtilities.getDefaultElementStyle("link"));
		defaults.put("closeCaption", "Close");
		
		// drawPopup falls back to a hard-coded true for this key rather than reading the table, so
		// changing only this entry does not change the rendering default.
		defaults.put("subfileAutoSubmit", "true");
		defaults.put("subfileShowSubmitButton", "false");
		defaults.put(PROPERTY_BUTTON_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put("buttonRowStyleClass", "HATSTABLEHEADER");
		
		defaults.put("subfileNumberOfRowsPerRecord", "1");
		defaults.put("usingMonospaceFont", "true");
		defaults.put("fieldTextAlignment", "WORD_BY_WORD");
		defaults.put("eliminateMaxlengthInIdeographicFields", "false");		
		
		// These four keys equal PROPERTY_INPUT_STYLE_CLASS, PROPERTY_POPUP_STYLE_CLASS,
		// PROPERTY_CLOSE_LINK_STYLE_CLASS and PROPERTY_ITEM_LINK_STYLE_CLASS, because they are
		// built from the same element names.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"), HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupWindow"), HTMLWidgetUtilities.getDefaultElementStyle("popupWindow"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("link"), HTMLWidgetUtilities.getDefaultElementStyle("link"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("itemLink"), HTMLWidgetUtilities.getDefaultElementStyle("itemLink"));
		defaults.put(PROPERTY_TABLE_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(PROPERTY_TABLE_CELL_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("tableCell"));
		defaults.put(PROPERTY_HEADER_ROW_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("tableHeaderRow"));
		defaults.put(PROPERTY_ODD_ROW_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("tableOddRow"));
		defaults.put(PROPERTY_EVEN_ROW_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("tableEvenRow"));
		defaults.put("style","");
		
		defaults.put("useCursorExactPositioningOption","false");
		// Runs after useCursorExactPositioningOption is stored and lets the helper add its own
		// entries to the same table.
		HTMLWidgetUtilities.exactCursorDefaultProperties(defaults);
		// The "*" and "" layout values are repeated as literals in the expandable-area properties
		// of getCustomProperties, so both places must change together.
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
	 * Returns the static table itself, not a copy.
	 */
	protected Properties getDefaults() {
		return defaults;
	}
	
	/**
	 * Constructor for SubfilePopupWidget.
	 */
	public SubfilePopupWidget(ComponentElement[] componentElements, Properties settings) {
		// The caption check below runs after the superclass constructor, so the superclass cannot
		// see the localized caption while it builds the first instance.
		super(componentElements, settings);
		// Fill in the localized submit button caption default on first use
		String caption = defaults.getProperty("subfileSubmitButtonCaption");
		if (caption == null) {
			ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.hsrComponentWidget");
			defaults.put("subfileSubmitButtonCaption", bundle.getString("SUBMIT_BUTTON"));
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.renderers.HTMLRenderer#drawHTML()
	 */
	public StringBuffer drawHTML() {	
		// Delegates unchanged; action fields reach the overridden drawing methods below through
		// the inherited rendering.
		return super.drawHTML();
	}
	
	/**
	 * Resolves each setting from settings with the static table as fallback, wraps the subfile
	 * field as an input element paired with the value list cel, builds the popup and its launcher,
	 * and writes field, a space, the launcher and then the popup into buffer.
	 */
	protected void drawPopup(FieldComponentElement fce, ComponentElementList cel, String captionType, StringBuffer buffer) {
		String imageName = settings.getProperty("launcherImage", defaults.getProperty("launcherImage"));
		String launcherCaption = settings.getProperty("launcherCaption", defaults.getProperty("launcherCaption"));
		String launcherType = settings.getProperty("launcherType", defaults.getProperty("launcherType"));		
		String launcherButtonStyleClass = settings.getProperty("launcherButtonStyleClass", defaults.getProperty("launcherButtonStyleClass"));
		String launcherLinkStyleClass = settings.getProperty("launcherLinkStyleClass", defaults.getProperty("launcherLinkStyleClass"));		
		String closeCaption = settings.getProperty("closeCaption", defaults.getProperty("closeCaption"));	
		String inputStyleClass = settings.getProperty(PROPERTY_INPUT_STYLE_CLASS, defaults.getProperty(PROPERTY_INPUT_STYLE_CLASS));
		String closeLinkStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_CLOSE_LINK_STYLE_CLASS, defaults.getProperty(PROPERTY_CLOSE_LINK_STYLE_CLASS));
		String text = fce.getText();		
		// The copy keeps the field's text, start position, length and screen id, so the popup's
		// input maps onto the same host field as fce.
		InputComponentElement ice = new InputComponentElement(text, fce.getStartPos(), fce.getLength());
		ice.setScreenId(fce.getScreenId());
		// The screen id is copied again because the selection element is a separate object from
		// the input it wraps.
		SelectionComponentElement sce = new SelectionComponentElement(ice, cel);
		sce.setScreenId(ice.getScreenId());
		boolean autoSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings, "subfileAutoSubmit", true);
		// Widget-level style overrides are cleared only while the popup is created and restored
		// straight after, so the launcher and any later elements from the factory still receive
		// them; restoring must follow createPopup.
		String orgStyle = htmlElementFactory.getStyleOverrides();
		htmlElementFactory.setStyleOverrides(null);
		PopupElement popupDiv = htmlElementFactory.createPopup(sce, captionType, autoSubmit);	
		htmlElementFactory.setStyleOverrides(orgStyle);
		// The open action names the popup by id, so the popup has to exist before the launcher is
		// built.
		ScriptAction openAction = new ValidValuesPopupOpenAction(popupDiv.getId());
		// style here is the inherited widget style, not the popup's; launcher creation is shared
		// with the calendar widget.
		HTMLElement launcher = CalendarWidget.createLauncher(contextAttributes, launcherType, launcherCaption, launcherButtonStyleClass, launcherLinkStyleClass, style, imageName, openAction);

		// In bidirectional output the launcher is forced left-to-right whatever the page
		// direction.
		if (isBIDI) {
			launcher.setDir("ltr");
		}
		
		// The cast assumes the popup's closer is a link element; any other element type would
		// throw ClassCastException here.
		LinkElement closer = (LinkElement)popupDiv.getPopupCloser();
		closer.setContent(closeCaption);	
		closer.setClassName(closeLinkStyleClass);
		popupDiv.getField().setClassName(inputStyleClass);
		// Writes the popup's input field into buffer before the launcher; exact cursor positioning
		// is on only when the setting is true, with false as the fallback.
		HTMLWidgetUtilities.renderAccessibleAndExactCursor(popupDiv.getField(), htmlElementFactory, contextAttributes, buffer, false,
				                                           CommonScreenFunctions.getSettingProperty_boolean(settings,"useCursorExactPositioningOption",false), defaults, settings, null);
		// A non-breaking space keeps the launcher from touching the input field.
		buffer.append("&nbsp;");
		launcher.render(buffer);
		launcher.renderEndTag(buffer);
	    // Right alignment is applied when settings contain the dirWidget key at all, whatever its
	    // value. Right-to-left direction is added only when the first action element is the V6
	    // subfile type and reports an RTL action; a null or empty array skips that check.
	    if (isBIDI) {
		    if (settings != null && settings.containsKey("dirWidget")){
		    	    popupDiv.setAttribute("align","right");
		    }
	        if (null != actionComponentElements){
	        	if (actionComponentElements.length > 0) {
	        		if (actionComponentElements[0] instanceof SubfileActionComponentElementV6 ) {
	        			if (((SubfileActionComponentElementV6) actionComponentElements[0]).isBidiSubFileRtlAction()) {
	        				popupDiv.setAttribute("align", "right");
	        				popupDiv.setDir("rtl");
	        			}
	        		}
	        	}
            }
	    }
		// The popup starts out of layout and invisible; the launcher's open action is what brings
		// it up.
		popupDiv.appendStyle("display:none;visibility:hidden;");
		// In a VCT context the popup markup is not written, although the field and launcher above
		// already are.
		if(!contextAttributes.isInVCTContext()) {
			popupDiv.render(buffer);
			popupDiv.renderEndTag(buffer);
		}
	}

	
	/**
	 * Opening and closing the cell both depend on the same condition, so the tags stay balanced;
	 * in reordered or visual tables the popup is written straight into whatever the caller has
	 * open.
	 */
	protected void drawActionField(FieldComponentElement fce, ComponentElementList cel, String captionType, StringBuffer buffer) {
		if (!isReordered && !isVisualTable) {
			td.appendStyle(NO_PADDING);
			if (isFieldTable || isColumnBasedTable) {
				td.setClassName(cellStyleClass);
				// For field or column tables: with split columns {10}, a field starting at column
				// 5 gets NO_BORDER, one starting at 10 gets NO_RIGHT_BORDER, and a null split set
				// also gives NO_RIGHT_BORDER.
				if (dataSplitIndex != null && !dataSplitIndex.contains(new Integer(fce.getConsumedRegion().startCol))) {
					td.appendStyle(NO_BORDER);
				} else {
					td.appendStyle(NO_RIGHT_BORDER);
				}
			}
			// The cell spans one column per character, so an 8-character field gets colspan 8.
			td.setAttribute("colspan", "" + fce.getLength());
			if(isBIDI){
				insertDir(td);	
			}
			td.render(buffer); // new table cell
		}
		
		drawPopup(fce, cel, captionType, buffer);
		if (!isReordered && !isVisualTable) {
			td.renderEndTag(buffer);
		}
	}
	
	/**
	 * Builds the editor's setting list in display order; separators group the entries, setParent
	 * ties a child to its parent, and setChildEnablementValues lists the parent values that enable
	 * it. Logging failures are swallowed, so a missing logger never stops the list being built.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {

		if (ContextAttributes.anyLogging) {		
			try {
				 Logger rootLogger = (Logger) contextAttributes.get("hsrLogger");
				 rootLogger.entering(CLASS_NAME, "getCustomProperties", 
						 new Object[] {new Integer(iPageNumber), properties, bundle});
			 	
			 } catch (Exception e) {
			 }
		}
		
		Vector v = new Vector();
		// Caption type default BOTH matches the static table; a missing bundle key throws
		// MissingResourceException and aborts the whole list.
		v.add(new HCustomProperty("subfileCaptionType", 4, bundle.getString("CAPTION_TYPE"), true,
				new String[] { bundle.getString("CAPTION_SHOW_LEADING_TOKEN"), bundle.getString("CAPTION_SHOW_DESCRIPTION"),
						bundle.getString("CAPTION_SHOW_BOTH") }, new String[] { "TOKEN", "DESCRIPTION", "BOTH" }, "BOTH", null,
				"com.ibm.hats.doc.hats1133"));
		HCustomProperty c = HCustomProperty.new_Boolean("subfileShowActions", bundle.getString("SUBFILE_SHOW_ACTIONS"), false, null,
				"com.ibm.hats.doc.hats2884");
		c.setParent("subfileCaptionType");
		// Showing actions can be enabled only when the caption type is TOKEN or BOTH, not
		// DESCRIPTION.
		c.setChildEnablementValues(new String[] { "TOKEN", "BOTH" });
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());

		
		v.add(new HCustomProperty("subfileAutoSubmit", 14, bundle
				.getString("AUTO_SUBMIT_ON_SELECT"), true, null, null, "true", null, "com.ibm.hats.doc.hats2780"));
		c = HCustomProperty.new_Boolean("subfileShowSubmitButton", bundle.getString("SHOW_SUBMIT_BUTTON"), false, null,
				"com.ibm.hats.doc.hats1131");
		// The submit button option depends on auto-submit but is not indented under it; the
		// caption and style entries that follow depend on the submit button option.
		c.setParent("subfileAutoSubmit");
		c.setIndentUnderParent(false);
		v.add(c);
		// Offers two localized captions and defaults to the same SUBMIT_BUTTON text the
		// constructor stores in the static table.
		c = HCustomProperty.new_String("subfileSubmitButtonCaption", bundle.getString("SUBMIT_BUTTON_CAPTION"), false, new String[] {
				bundle.getString("SUBMIT_BUTTON"), bundle.getString("GO_BUTTON") }, bundle.getString("SUBMIT_BUTTON"), null,
				"com.ibm.hats.doc.hats1132");
		c.setParent("subfileShowSubmitButton");
		v.add(c);
		c = HCustomProperty.new_Style(PROPERTY_BUTTON_STYLE_CLASS, bundle.getString("BUTTON_STYLE_CLASS2"), false, defaults
				.getProperty(PROPERTY_BUTTON_STYLE_CLASS), null, "com.ibm.hats.doc.hats1397");
		c.setParent("subfileShowSubmitButton");
		v.add(c);
		c = HCustomProperty.new_Style("buttonRowStyleClass", bundle.getString("BUTTON_ROW_STYLE_CLASS"), false, defaults
				.getProperty("buttonRowStyleClass"), null, "com.ibm.hats.doc.hats1396");
		c.setParent("subfileShowSubmitButton");
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());
		
				
		v.add(new HCustomProperty("launcherType", 4, bundle.getString("POPUP_LAUNCHER_TYPE"), false,
				new String[] { bundle.getString("CALENDAR_LAUNCHER_TYPE_IMAGE"), bundle.getString("CALENDAR_LAUNCHER_TYPE_BUTTON"),
						bundle.getString("CALENDAR_LAUNCHER_TYPE_LINK") }, new String[] { "IMAGE", "BUTTON", "LINK" }, defaults
						.getProperty("launcherType"), null, "com.ibm.hats.doc.hats2795"));
		// Each launcher child is enabled only for matching types: image for IMAGE, caption for
		// BUTTON and LINK, link style for LINK, button style for BUTTON. closeCaption has no
		// parent and so is always editable.
		c = new HCustomProperty("launcherImage", 22, bundle.getString("CALENDAR_IMAGE_FILENAME"), 
				true, null, null, defaults.getProperty("launcherImage"), null, "com.ibm.hats.doc.hats2796");
		c.setParent("launcherType");
		c.setChildEnablementValues(new String[] { "IMAGE" });
		v.add(c);
		c = new HCustomProperty("launcherCaption", 0, bundle.getString("CAPTION3"), true, null, null,
				defaults.getProperty("launcherCaption"), null, "com.ibm.hats.doc.hats1324");
		c.setParent("launcherType");
		c.setChildEnablementValues(new String[] { "BUTTON", "LINK" });
		v.add(c);
		c = new HCustomProperty("launcherLinkStyleClass", 16, bundle.getString("LINK_STYLE_CLASS"), true,
				null, null, defaults.getProperty("launcherLinkStyleClass"), null, "com.ibm.hats.doc.hats1327");
		c.setParent("launcherType");
		c.setChildEnablementValues(new String[] { "LINK" });
		v.add(c);
		c = new HCustomProperty("launcherButtonStyleClass", 16, bundle.getString("BUTTON_STYLE_CLASS"),
				true, null, null, defaults.getProperty("launcherButtonStyleClass"), null, "com.ibm.hats.doc.hats1208");
		c.setParent("launcherType");
		c.setChildEnablementValues(new String[] { "BUTTON" });
		v.add(c);
		v.add(new HCustomProperty("closeCaption", 0, bundle.getString("CLOSE_CAPTION2"), 
				true, null, null, defaults.getProperty("closeCaption"), null, "com.ibm.hats.doc.hats2797"));
		
		v.add(HCustomProperty.new_Separator());	
		
		// The label is given a name only so the rows-per-record field can name it as parent; the
		// default of 1 matches the static table.
		HCustomProperty multiRowHCP = HCustomProperty.new_Label(bundle.getString("SUBFILE_ROWS_PER_RECORD"));
		multiRowHCP.setName("multiRow");
		v.add(multiRowHCP);
		c = HCustomProperty.new_IntGreaterZero("subfileNumberOfRowsPerRecord", bundle.getString("SUBFILE_NUMBER_OF_ROWS_PER_RECORD"),
				false, 1, null, "com.ibm.hats.doc.hats2855");
		c.setParent(multiRowHCP.getName());
		v.add(c);

		v.add(HCustomProperty.new_Separator());
		
		// The expandable-area label groups the two column layouts and the server expansion flag;
		// their literal defaults duplicate the static table entries.
		HCustomProperty expandArea = HCustomProperty.new_Label(bundle.getString("EXPANDABLE_AREA"));
		expandArea.setName("expandableArea");
		v.add(expandArea);
		HCustomProperty ea = new HCustomProperty("normalColumnLayout", 0, 
				bundle.getString("NORMAL_COLUMN_LAYOUT"), false, null, null, 
				"*", null, "com.ibm.hats.doc.hats4762");
		ea.setParent(expandArea.getName());
		v.add(ea);

		HCustomProperty ea2 = new HCustomProperty("extendedColumnLayout", 0, 
				bundle.getString("EXTENDED_COLUMN_LAYOUT"), false, null, null, 
				"", null, "com.ibm.hats.doc.hats4763");
		ea2.setParent(expandArea.getName());
		v.add(ea2);

		HCustomProperty keos = HCustomProperty.new_Boolean("keepExpansionOnServer", 
				bundle.getString("KEEP_EXPANSIONS_ON_SERVER"), false, null, "com.ibm.hats.doc.hats4764");
		keos.setParent(expandArea.getName());
		v.add(keos);

		 v.add(HCustomProperty.new_Separator());
		
		 // preserveColors, fieldStyleClass, blinkStyle and the other attribute styles are not set
		 // in the static block, so the default passed for them is whatever the table holds under
		 // those keys, null if nothing has added them.
		 c = HCustomProperty.new_Boolean("preserveColors", bundle.getString("ENABLE_FOREGROUND_COLORS"), 
				 true, null, "com.ibm.hats.doc.hats1361");
		 v.add(c);
		 c = HCustomProperty.new_StyleClass("fieldStyleClass", bundle.getString("FIELD_STYLE_CLASS"), 
				 false, defaults.getProperty("fieldStyleClass"), null, "com.ibm.hats.doc.hats2887");
		 c.setParent("preserveColors");
		 v.add(c);

		 // The four attribute styles below are children of this flag and editable only through it.
		 HCustomProperty mea = HCustomProperty.new_Boolean("mapExtendedAttributes", 
				 bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null, "com.ibm.hats.doc.hats1370");
		 v.add(mea);
		 c = HCustomProperty.new_Style("blinkStyle", bundle.getString("BLINK_STYLE"), 
				 false, defaults.getProperty("blinkStyle"), null, "com.ibm.hats.doc.hats1371");
		 c.setParent(mea.getName());
		 v.add(c);
		 c = HCustomProperty.new_Style("reverseVideoStyle", bundle.getString("REVERSE_VIDEO_STYLE"), 
				 false, defaults.getProperty("reverseVideoStyle"), null, "com.ibm.hats.doc.hats1372");
		 c.setParent(mea.getName());
		 v.add(c);
		 c = HCustomProperty.new_Style("underlineStyle", bundle.getString("UNDERLINE_STYLE"), 
				 false, defaults.getProperty("underlineStyle"), null, "com.ibm.hats.doc.hats1373");
		 c.setParent(mea.getName());
		 v.add(c);
		 c = HCustomProperty.new_Style("columnSeparatorStyle", bundle.getString("COLUMN_SEPARATOR_STYLE3"), 
				 false, defaults.getProperty("columnSeparatorStyle"), null, "com.ibm.hats.doc.hats1374");
		 c.setParent(mea.getName());
		 v.add(c);
		
		v.add(HCustomProperty.new_Separator());
		
		c = HCustomProperty.new_Boolean("stripUnderlinesOnInputs", bundle.getString("STRIP_UNDERLINES_ON_INPUT"), false, null,
				"com.ibm.hats.doc.hats2798");
		v.add(c);


		c = HCustomProperty.new_Boolean("eliminateMaxlengthInIdeographicFields", bundle.getString("ELIMINATE_MAX_LENGTH"), false, null, "com.ibm.hats.doc.hats4767");
		v.add(c);

		c = HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle.getString("TRIM_SPACES_ON_INPUT4"), false, null,
				"com.ibm.hats.doc.hats2801");
		v.add(c);

		v.add(HCustomProperty.new_Boolean("useCursorExactPositioningOption", bundle.getString("USE_EXACT_CURSOR_POSITIONING"), 
				false, null, "com.ibm.hats.doc.hats4795"));
		
		v.add(HCustomProperty.new_Separator());

		// Appends a shared block of web spreadsheet settings, drawing its default values from this
		// widget's table.
		SpreadsheetCommon.drawStudioPropertiesForWeb(bundle, v, defaults);

		v.add(HCustomProperty.new_Separator());    
		
		// The style-class entries reuse the same keys as the static block, so the values shown in
		// the editor equal the rendering fallbacks.
		v.add(HCustomProperty.new_StyleClass(PROPERTY_INPUT_STYLE_CLASS, bundle
				.getString("INPUT_FIELD_STYLE_CLASS2"), false, defaults.getProperty(PROPERTY_INPUT_STYLE_CLASS), null,
				"com.ibm.hats.doc.hats1328"));
		v.add(HCustomProperty.new_StyleClass(PROPERTY_POPUP_STYLE_CLASS, bundle.getString("WINDOW_STYLE_CLASS"), false, defaults
				.getProperty(PROPERTY_POPUP_STYLE_CLASS), null, "com.ibm.hats.doc.hats1381"));
		v.add(HCustomProperty.new_StyleClass(PROPERTY_CLOSE_LINK_STYLE_CLASS, bundle.getString("CLOSE_LINK_STYLE_CLASS"), false,
				defaults.getProperty(PROPERTY_CLOSE_LINK_STYLE_CLASS), null, "com.ibm.hats.doc.hats1384"));
		v.add(HCustomProperty.new_StyleClass(PROPERTY_ITEM_LINK_STYLE_CLASS, bundle.getString("ITEM_LINK_STYLE_CLASS"), false,
				defaults.getProperty(PROPERTY_ITEM_LINK_STYLE_CLASS), null, "com.ibm.hats.doc.hats1385"));
		v.add(HCustomProperty.new_StyleClass(PROPERTY_TABLE_STYLE_CLASS, bundle.getString("TABLE_STYLE_CLASS4"), false, defaults
				.getProperty(PROPERTY_TABLE_STYLE_CLASS), null, "com.ibm.hats.doc.hats1207"));
		v.add(HCustomProperty.new_StyleClass(PROPERTY_TABLE_CELL_STYLE_CLASS, bundle.getString("TABLE_CELL_STYLE_CLASS"), false,
				defaults.getProperty(PROPERTY_TABLE_CELL_STYLE_CLASS), null, "com.ibm.hats.doc.hats1250"));
		v.add(HCustomProperty.new_StyleClass(PROPERTY_HEADER_ROW_STYLE_CLASS, bundle.getString("TABLE_HEADER_ROW_STYLE_CLASS"), false,
				defaults.getProperty(PROPERTY_HEADER_ROW_STYLE_CLASS), null, "com.ibm.hats.doc.hats1393"));
		v.add(HCustomProperty.new_StyleClass(PROPERTY_ODD_ROW_STYLE_CLASS, bundle.getString("TABLE_ODD_ROW_STYLE_CLASS"), false,
				defaults.getProperty(PROPERTY_ODD_ROW_STYLE_CLASS), null, "com.ibm.hats.doc.hats1394"));
		v.add(HCustomProperty.new_StyleClass(PROPERTY_EVEN_ROW_STYLE_CLASS, bundle.getString("TABLE_EVEN_ROW_STYLE_CLASS"), false,
				defaults.getProperty(PROPERTY_EVEN_ROW_STYLE_CLASS), null, "com.ibm.hats.doc.hats1395"));
		
		// style
		c = HCustomProperty.new_Style("style", bundle.getString("STYLE"), false,
	    		defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209");	    
		v.add(c);
		// The exit record carries the finished list as its result.
		if (ContextAttributes.anyLogging) {		
			try {
				 Logger rootLogger = (Logger) contextAttributes.get("hsrLogger");
				 rootLogger.exiting(CLASS_NAME, "getCustomProperties", v);
			 	
			 } catch (Exception e) {
			 }
		}
		
		return v;
	}
	
	/*
	 * Return the default Properties
	 */
	public Properties getDefaultValues(int iPageNumber) {
		// Ignores the page number and returns the same shared table as getDefaults.
		return defaults;	
	}
	
}
