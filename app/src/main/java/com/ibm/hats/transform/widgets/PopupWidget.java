/*
 * Renders each input component as an HTML text field with a launcher control that opens a popup
 * listing the field's valid values, and describes the widget's editable settings for a studio
 * property page. drawHTML reads each setting, falling back to the shared static defaults, and
 * builds a new element factory on each call. For each element it derives a selection list, then
 * writes the caption, field, launcher and popup body into one buffer. With more than one element,
 * the output is wrapped in a table. getCustomProperties and isPropertyAllowed describe which
 * settings the editor shows, and a static cache holds the class that isPropertyAllowed compares
 * against.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.actions.ValidValuesPopupOpenAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.PopupElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * <p>   
 * A popup widget adds value assist behavior to a text input control.
 * A popup is drawn as a text/password control plus a launcher control.
 * </p>
 * 
 */
public class PopupWidget extends Widget implements HTMLRenderer, IContextDependent{

	/**
	 * Passed as the source class to every logger entering and exiting call in this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.PopupWidget";
	/**
	 * A property name which refers to whether the widget should get
	 * its valid values from a global variable.
	 */
	public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";

	/**
	 * A property name which refers to the name of the global variable
	 * to get the valid values from.  This property is only meaningful
	 * if PROPERTY_SOURCE_VARIABLE is true.
	 */
	public static final String PROPERTY_VALUE_VARIABLE = "valueVariable";

	/**
	 * A property which refers to the name of the global variable
	 * to get the valid value captions from.  This property is only		
	 * meaningful if PROPERTY_SOURCE_VARIABLE is true.
	 */
	public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable";

	/**
	 * Boolean property name with a default of "true"; in the property page, PROPERTY_LIST_ITEMS is
	 * its child.
	 */
	public static final String PROPERTY_SOURCE_STRING = "useString";

	/**
	 * Boolean property name; isPropertyAllowed hides it in the wizard unless the component is the
	 * input with hints component.
	 */
	public static final String PROPERTY_SOURCE_HINTS = "useHints";

	/**
	 * The name of the property to contain the static string list items
	 * when PROPERTY_SOURCE_STRING is true.
	 */
	public static final String PROPERTY_LIST_ITEMS = "stringListItems";
	/**
	 * Boolean property selecting whether the values are read from the
	 * shared global variables (true) or from the global variables
	 * (false, default).
	 */
	public static final String PROPERTY_SHARED_GVS = "sharedGVs";

	/**
	 * Property defining what caption we should use for the link used to close the popup.
	 */
	public static final String PROPERTY_CLOSE_CAPTION="closeCaption";

	/**
	 * Fallback values for every setting drawHTML reads. The map is static, so it is shared by all
	 * instances, and getDefaultValues returns this same object, so a caller that changes it
	 * changes the defaults for every popup widget.
	 */
	public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_SOURCE_VARIABLE, "false");
		defaults.put(PROPERTY_VALUE_VARIABLE, "");
		defaults.put(PROPERTY_CAPTION_VARIABLE, "");
		defaults.put(PROPERTY_SOURCE_STRING, "true");
		defaults.put(PROPERTY_LIST_ITEMS, "");
		defaults.put(PROPERTY_SHARED_GVS, "false");
		defaults.put(PROPERTY_SOURCE_HINTS, "true");
		defaults.put("columnsPerRow", "1");
		defaults.put("captionSource", "COMPONENT");
		defaults.put("caption", "");
		defaults.put("captionType", "DESCRIPTION");
		defaults.put("launcherType", "BUTTON");
		defaults.put("launcherCaption","Values");
		defaults.put("launcherImage","validValues.gif");
		// Launcher style classes start from the library's default button and link styles.
		defaults.put("launcherButtonStyleClass",HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put("launcherLinkStyleClass",HTMLWidgetUtilities.getDefaultElementStyle("link"));
		defaults.put(PROPERTY_CLOSE_CAPTION,"Close");
		// Style class keys are built by getStyleClassPropertyName, so getCustomProperties must use
		// the same call to address the same entries.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("imageLink"),
				HTMLWidgetUtilities.getDefaultElementStyle("imageLink"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"),
				HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("link"),
				HTMLWidgetUtilities.getDefaultElementStyle("link"));

		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupWindow"),
				HTMLWidgetUtilities.getDefaultElementStyle("popupWindow"));

		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupTable"),
				HTMLWidgetUtilities.getDefaultElementStyle("popupTable"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupTR"),
				HTMLWidgetUtilities.getDefaultElementStyle("popupTR"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupTH"),
				HTMLWidgetUtilities.getDefaultElementStyle("popupTH"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupTD"),
				HTMLWidgetUtilities.getDefaultElementStyle("popupTD"));

		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				HTMLWidgetUtilities.getDefaultElementStyle("table"));
		// Table row, cell and caption cell classes default to empty, so those elements get no
		// class unless one is configured.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),"");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),"");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"),"");
	
		// Inline style overrides are empty by default; drawHTML passes this value both to the
		// factory and to the launcher.
		defaults.put("style", "");

	}

	/**
	 * Null until drawHTML runs with at least one element, then replaced on every such call.
	 */
	private HTMLElementFactory htmlElementFactory = null;

	// cached result of classForName for the input with hints component
	static Class inputWithHintsComponentClass;

	/**
	 * Creates an instance of PopupWidget.
	 *
	 * @param componentElements a set of component elements to render as password or text inputs
	 * @param settings a set of properties that control the drawing.
	 */
	public PopupWidget(ComponentElement[] componentElements,
			Properties settings) {
		// Elements and settings are kept by Widget and read later through componentElements,
		// getComponentElements() and settings.
		super(componentElements, settings);
	}

	/**
	 * A table is used only when there is more than one element; for example, one element gives
	 * false and is rendered inline with no table tags.
	 */
	protected boolean renderTable() {
		return (getComponentElements().length > 1);
	}

	public StringBuffer drawHTML() {

		// Logging runs only when the static flag is set, and any exception is swallowed, for
		// example a missing "hsrLogger" entry, so logging can never break rendering.
		if (ContextAttributes.anyLogging) {
			try {
				Logger _hsrLogger = (Logger) contextAttributes.get("hsrLogger");
				_hsrLogger.entering(CLASS_NAME, "drawHTML");
			} catch (Exception e) {}
		}

		// A null or empty element array returns an empty buffer before the factory is created or
		// any setting is read.
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging) {
				try {
					Logger _hsrLogger = (Logger) contextAttributes.get("hsrLogger");
					_hsrLogger.exiting(CLASS_NAME, "drawHTML", new StringBuffer());
				} catch (Exception e) {}
			}
			return new StringBuffer();   // with nothing to render, return empty.
		}

		// The CSS mapping and style overrides are set on the factory before any element is created
		// below.
		htmlElementFactory =
			HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(
			HTMLWidgetUtilities.processCSSOverrides(settings));
		String styleOverrides = settings.getProperty(
			"style",
			defaults.getProperty("style"));
		htmlElementFactory.setStyleOverrides(styleOverrides);

		// The sharedGVs flag chooses which context attribute table supplies the global variables
		// passed to the list builder.
		boolean sharedGVs =
			CommonScreenFunctions.getSettingProperty_boolean(
				settings,
				PROPERTY_SHARED_GVS,
				false);
		// This may be null if the chosen attribute is not present; it is handed on unchanged to
		// DropdownWidget.createListItems.
		Hashtable globalVariables =
			(Hashtable) getContextAttribute(
				(sharedGVs ? "sharedGlobalVariables" : "globalVariables"));

		StringBuffer pageBuffer = new StringBuffer(256);

		String captionSource =
			settings.getProperty(
				"captionSource",
				defaults.getProperty("captionSource"));
		String captionType = null; //Not used - we use labels and not fieldsets for popups.

		// A missing setting falls back to one column per row.
		int columnsPerRow =
			CommonScreenFunctions.getSettingProperty_int(
				settings,
				"columnsPerRow",
				1);

		//Popup variables
		String launcherImage =
			settings.getProperty(
				"launcherImage",
				defaults.getProperty("launcherImage"));
		String launcherCaption =
			settings.getProperty(
				"launcherCaption",
				defaults.getProperty("launcherCaption"));
		String launcherType =
			settings.getProperty(
				"launcherType",
				defaults.getProperty("launcherType"));
		String buttonStyleClass =
			settings.getProperty(
				"launcherButtonStyleClass",
				defaults.getProperty("launcherButtonStyleClass"));
		String linkStyleClass =
			settings.getProperty(
				"launcherLinkStyleClass",
				defaults.getProperty("launcherLinkStyleClass"));

		String closeCaption =
			settings.getProperty(
				PROPERTY_CLOSE_CAPTION,
				defaults.getProperty(PROPERTY_CLOSE_CAPTION));

		//used if rendering as a table...
		HTMLElement inputsTable = null;
		HTMLElement inputCell = null;
		HTMLElement inputRow = null;
		HTMLElement captionCell = null;

		boolean renderTable = renderTable();

		// The table, row and cell elements are created once and reused for every component: render
		// writes a start tag and renderEndTag writes the end tag.
		if (renderTable) {
			inputsTable = htmlElementFactory.createGenericElement("table", "table");
			insertDir(inputsTable);   // make sure bidi attributes are properly set.
			inputRow = htmlElementFactory.createGenericElement("tr", "tableRow");
			captionCell = htmlElementFactory.createGenericElement("td", "tableCaptionCell");
			inputCell = htmlElementFactory.createGenericElement("td", "tableCell");
			// Only the table start tag is written here; the matching end tag is written after the
			// loop.
			inputsTable.render(pageBuffer);
		}

		// For each element, its valid values come from DropdownWidget.createListItems, which is
		// given the element text, the settings, the global variables and the element's hints, so
		// the popup draws on the same list sources as the dropdown widget.
		for (int i = 0; i < componentElements.length; i++) {
			// Every element must be an InputComponentElement; any other type throws
			// ClassCastException here.
			InputComponentElement inputElement =
				(InputComponentElement) componentElements[i];

			// construct a selection element for the popup selection...
			SelectionComponentElement selectionElement =
				new SelectionComponentElement(
					inputElement,
					DropdownWidget.createListItems(
						inputElement.getText(),
						settings,
						globalVariables,
						inputElement.getHints()));

			String caption = null;
			// "COMPONENT" takes the caption from the element; any other value, such as "VALUE",
			// uses the custom "caption" setting.
			if (captionSource.equals("COMPONENT")) {
				caption = inputElement.getCaption();
			} else {
				caption = settings.getProperty("caption", defaults.getProperty("caption"));
			}
			// The second argument to convertBidi is true only for captions taken from the
			// component.
			caption = convertBidi(caption, captionSource.equals("COMPONENT"));

			if (renderTable) {
				// This decides when a new row starts. With columnsPerRow 2, i = 0 and i = 2 start
				// rows but i = 1 does not; with columnsPerRow 1, every element starts a row.
				if (columnsPerRow == 1 || i == 0 || i % columnsPerRow == 0) {
					inputRow.render(pageBuffer);
				}
				// Each component gets its own caption cell ahead of its input cell.
				captionCell.render(pageBuffer);
			}
		   	
		   	 // Render the caption
		   	HTMLWidgetUtilities.renderCaption(caption,htmlElementFactory,pageBuffer);
		   	 
		 	// In table mode the caption cell is closed and the input cell opened. Inline, a
		 	// non-breaking space separates a non-empty caption from the field.
		 	if (renderTable) {
		 	    captionCell.renderEndTag(pageBuffer);
		 	    inputCell.render(pageBuffer);
		 	} else {
		   	  if (caption != null && ! caption.equals("")) {
		   	    pageBuffer.append("&nbsp;");
		        }
		 	}

			// The popup is built from the selection element, so it carries both the input field
			// and the list of values.
			PopupElement popupElement = htmlElementFactory.createPopup(selectionElement);

			// The open action is tied to this popup's id, so each launcher opens only the popup of
			// its own field.
			ValidValuesPopupOpenAction popupOpenAction = new ValidValuesPopupOpenAction(popupElement.getId());
			// The launcher is built by the same helper the calendar widget uses; launcherType
			// chooses between an image, a button or a link.
			HTMLElement launcher = CalendarWidget.createLauncher(contextAttributes, launcherType, launcherCaption, buttonStyleClass, linkStyleClass, styleOverrides, launcherImage, popupOpenAction);



			LinkElement popupCloser = (LinkElement)popupElement.getPopupCloser();
			closeCaption = convertBidi(closeCaption, false);
			// The popup's close link shows the configured close caption after bidi conversion.
			popupCloser.setContent(closeCaption);

			// makeAccessible receives the page buffer and the caption before the field is
			// rendered, so anything it writes comes ahead of the field.
			HTMLWidgetUtilities.makeAccessible(popupElement.getField(),caption,htmlElementFactory, contextAttributes,pageBuffer);
			// The field, then the launcher, then the popup body are written in that order; each is
			// closed before the next begins.
			popupElement.getField().render(pageBuffer);
			popupElement.getField().renderEndTag(pageBuffer);
			launcher.render(pageBuffer);
			launcher.renderEndTag(pageBuffer);

			// In a VCT context the popup body is left out, while the field and launcher are still
			// rendered.
			if( !contextAttributes.isInVCTContext() ) {
				popupElement.render(pageBuffer);

				popupElement.renderEndTag(pageBuffer);
			}

			// The input cell is closed for each component.
			if (renderTable) {
				inputCell.renderEndTag(pageBuffer);
			}
		}

		// Closes the table opened before the loop.
		if (renderTable) {
			inputsTable.renderEndTag(pageBuffer);
		}

		if (ContextAttributes.anyLogging) {
			try {
				Logger _hsrLogger = (Logger) contextAttributes.get("hsrLogger");
				_hsrLogger.exiting(CLASS_NAME, "drawHTML", pageBuffer);
			} catch (Exception e) {}
		}

		// The buffer holds only this widget's markup; the caller places it in the page.
		return pageBuffer;
	}


	// start custom property management code

	public int getPropertyPageCount() {
		// All properties fit on one page, so page numbers other than 0 are never requested by a
		// page count based on this value.
		return 1;
	}

	/**
	 * The page number is ignored and the shared static defaults object itself is returned.
	 */
	public Properties getDefaultValues(int pageNumber) {
		return defaults;
	}

	/**
	 * Builds the ordered list of property descriptors the editor shows; the order of the Vector is
	 * the display order, and separators divide it into groups. setParent ties a property to a
	 * controlling property, and setChildEnablementValues lists the parent values that enable it.
	 * Labels come from the bundle, and ResourceBundle.getString throws MissingResourceException
	 * for an absent key.
	 */
	public Vector getCustomProperties(int page, Properties values, ResourceBundle bundle) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger _hsrLogger = (Logger)contextAttributes.get("hsrLogger");
				_hsrLogger.entering(CLASS_NAME, "getCustomProperties", new Object[] {new Integer(page), values, bundle});
			} catch (Exception e) {}
		}

		Vector propertyComponents = new Vector();
		HCustomProperty attr;

		// The global variable group comes first: a boolean switch whose children are the value
		// variable, the shared flag and the caption variable.
		attr =
			HCustomProperty.new_Boolean(
				PROPERTY_SOURCE_VARIABLE,
				bundle.getString("FILL_FROM_GLOBAL_VARIABLE"),
				false,
				null, "com.ibm.hats.doc.hats1345");
		propertyComponents.add(attr);

			attr =
				HCustomProperty.new_String(
					PROPERTY_VALUE_VARIABLE,
					bundle.getString("TEXT_WIDGET_GV_FOR_VALUES"),
					false,
					null,
					"",
					null, "com.ibm.hats.doc.hats1346");

			// Linked to the global variable switch, so it applies only when that switch is on.
			attr.setParent(PROPERTY_SOURCE_VARIABLE);
			propertyComponents.add(attr);

			attr =
				HCustomProperty.new_Boolean(
					PROPERTY_SHARED_GVS,
					bundle.getString("SHARED_GLOBAL_VARIABLE"),
					false,
					null, "com.ibm.hats.doc.hats2888");

			attr.setParent(PROPERTY_SOURCE_VARIABLE);
			propertyComponents.add(attr);

			attr =
				HCustomProperty.new_String(
					PROPERTY_CAPTION_VARIABLE,
					bundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"),
					false,
					null,
					"",
					null, "com.ibm.hats.doc.hats1347");

			attr.setParent(PROPERTY_SOURCE_VARIABLE);
			propertyComponents.add(attr);

			// property : items from a static string array
			attr =
				HCustomProperty.new_Boolean(
					PROPERTY_SOURCE_STRING,
					bundle.getString("FILL_FROM_STRING"),
					true,
					null, "com.ibm.hats.doc.hats1348");
			propertyComponents.add(attr);

			attr =
				HCustomProperty.new_String(
					PROPERTY_LIST_ITEMS,
					bundle.getString("TEXT_WIDGET_LIST_ITEMS"),
					false,
					null,
					"",
					null, "com.ibm.hats.doc.hats1349");

			// The static list text is a child of the "use string" switch.
			attr.setParent(PROPERTY_SOURCE_STRING);
			propertyComponents.add(attr);

			// Hints has no parent; whether it is offered is decided by isPropertyAllowed.
			attr =
				HCustomProperty.new_Boolean(
					PROPERTY_SOURCE_HINTS,
					bundle.getString("FILL_FROM_HINTS"),
					false,
					null, "com.ibm.hats.doc.hats1350");
			propertyComponents.add(attr);

		attr = HCustomProperty.new_Separator();
		propertyComponents.add(attr);


		// The display label array and the stored value array are parallel, so the first label
		// stores "COMPONENT" and the second stores "VALUE", the strings drawHTML compares against.
		attr =
			HCustomProperty.new_Enumeration(	
				"captionSource",
				bundle.getString("CAPTION_SOURCE2"),
				false,
				new String[] { bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM")},
				new String[] { "COMPONENT", "VALUE" },
				defaults.getProperty("captionSource"),
				null, "com.ibm.hats.doc.hats1264");

		propertyComponents.add(attr);
		attr =
			HCustomProperty.new_String(
				"caption",
				bundle.getString("CUSTOM_CAPTION"),
				false,
				null,
				defaults.getProperty("caption"),
				null, "com.ibm.hats.doc.hats1380");

		attr.setParent("captionSource"); // only needed if captions source == value
		attr.setChildEnablementValues(new String[] { "VALUE" });
		propertyComponents.add(attr);

		// Only integers above zero are accepted, with 1 as the default, matching the fallback in
		// drawHTML.
		attr =
			HCustomProperty.new_IntGreaterZero(
				"columnsPerRow",
				bundle.getString("NUMBER_COLUMNS_PER_ROW"),
				false,
				1,
				null, "com.ibm.hats.doc.hats1354");

		propertyComponents.add(attr);

		// Popup related properties
		attr = HCustomProperty.new_Separator();
		propertyComponents.add(attr);
		// The labels and stored values are parallel arrays, in the order "IMAGE", "BUTTON",
		// "LINK"; the stored value is what drawHTML passes to the launcher builder.
		attr = new HCustomProperty("launcherType",
							4,
							bundle.getString("POPUP_LAUNCHER_TYPE"),
							false, new String[]{ bundle.getString("CALENDAR_LAUNCHER_TYPE_IMAGE"),
												 bundle.getString("CALENDAR_LAUNCHER_TYPE_BUTTON"),
												 bundle.getString("CALENDAR_LAUNCHER_TYPE_LINK")},
												new String[]{ "IMAGE", "BUTTON", "LINK" },
													defaults.getProperty("launcherType"),
													null, "com.ibm.hats.doc.hats2795");
		propertyComponents.add(attr);


		attr = new HCustomProperty("launcherImage", 0,
									bundle.getString("CALENDAR_IMAGE_FILENAME"),
									true, null, null, defaults.getProperty("launcherImage"),
									null, "com.ibm.hats.doc.hats2796");
		attr.setParent("launcherType");
		attr.setChildEnablementValues(new String[] { "IMAGE"});// we're a child of launchertype, and we should only be enabled if launchertype is IMAGE
		propertyComponents.add(attr);

		attr = new HCustomProperty("launcherCaption", 0,
										bundle.getString("CAPTION3"),
										true, null, null, defaults.getProperty("launcherCaption"),
										null, "com.ibm.hats.doc.hats1324");
		attr.setParent("launcherType");
		attr.setChildEnablementValues(new String[] { "BUTTON", "LINK" });// we're a child of launchertype, and should only be enabled if launchertype is BUTTON or LINK
		propertyComponents.add(attr);

		attr = new HCustomProperty("launcherLinkStyleClass", 16,
										bundle.getString("LINK_STYLE_CLASS"),
										true, null, null, defaults.getProperty("launcherLinkStyleClass"),
										null, "com.ibm.hats.doc.hats1327");
		attr.setParent("launcherType");
		attr.setChildEnablementValues(new String[] {"LINK" });// we're a child of launchertype, and we should only be enabled if launchertype is link
		propertyComponents.add(attr);

		attr = new HCustomProperty("launcherButtonStyleClass", 16,
										bundle.getString("BUTTON_STYLE_CLASS"),
										true, null, null, defaults.getProperty("launcherButtonStyleClass"),
										null, "com.ibm.hats.doc.hats1208");
		attr.setParent("launcherType");
		attr.setChildEnablementValues(new String[] { "BUTTON" });// we're a child of launchertype, and should only be enabled if it's BUTTON
		propertyComponents.add(attr);

		// The close caption has no parent, so it stays enabled for every launcher type.
		attr = new HCustomProperty(PROPERTY_CLOSE_CAPTION, 0,
										bundle.getString("CLOSE_CAPTION2"),
										true, null, null, defaults.getProperty(PROPERTY_CLOSE_CAPTION),
										null, "com.ibm.hats.doc.hats2797");
		propertyComponents.add(attr);


		attr = HCustomProperty.new_Separator();
		propertyComponents.add(attr);

		// Each style class property uses the same key and default as the matching entry in
		// defaults.
		attr = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"), bundle.getString("INPUT_FIELD_STYLE_CLASS2"), false,
						defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("inputField")), 
						null, "com.ibm.hats.doc.hats1328");
		propertyComponents.add(attr);

		attr =
			HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"), bundle.getString("CAPTION_STYLE_CLASS2"), false,
					defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1268");
		propertyComponents.add(attr);

		attr =
			HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"), bundle.getString("TABLE_STYLE_CLASS6"), false,
					defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207");
		propertyComponents.add(attr);


		// The popup window and close link classes are entered as plain strings instead of through
		// the style class picker.
		attr =
			HCustomProperty.new_String(HTMLWidgetUtilities.getStyleClassPropertyName("popupWindow"), bundle.getString("WINDOW_STYLE_CLASS"), false,
            null,
            defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("popupWindow")), null, "com.ibm.hats.doc.hats1381");
		propertyComponents.add(attr);

		attr =
			HCustomProperty.new_String(HTMLWidgetUtilities.getStyleClassPropertyName("link"), bundle.getString("CLOSE_LINK_STYLE_CLASS"), false,
            null,
            defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("link")), null, "com.ibm.hats.doc.hats1384");
		propertyComponents.add(attr);

		attr =
			HCustomProperty.new_String(HTMLWidgetUtilities.getStyleClassPropertyName("itemLink"), bundle.getString("ITEM_LINK_STYLE_CLASS"), false,
            null,
            defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("itemLink")), null, "com.ibm.hats.doc.hats1385");
		propertyComponents.add(attr);

		// Free-form inline style, read by drawHTML as the "style" setting.
		attr =
			HCustomProperty.new_Style("style", bundle.getString("STYLE2"), false,
					defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209");
		propertyComponents.add(attr);

		if (ContextAttributes.anyLogging) {
			try {
				Logger _hsrLogger = (Logger)contextAttributes.get("hsrLogger");
				_hsrLogger.exiting(CLASS_NAME, "getCustomProperties", propertyComponents);	
			} catch (Exception e) {}
		}

		return propertyComponents;
	}

	/**
	 * The widget is offered in every context.
	 */
	public boolean isAllowed(ContextAttributes attributes) {
		return true;
	}

	/**
	 * Returns false only when all four hold: the context is a studio wizard, the property is
	 * useHints, a componentClassName is present, and that class differs from the input with hints
	 * component. For example, outside the wizard, useHints returns true. Every other property
	 * always returns true.
	 */
	public boolean isPropertyAllowed(String propertyIndex, ContextAttributes widgetContext) {

		if (ContextAttributes.anyLogging) {
			try {
				Logger _hsrLogger = (Logger)widgetContext.get("hsrLogger");
				_hsrLogger.entering(CLASS_NAME, "isPropertyAllowed", new Object[] { propertyIndex, widgetContext});
			} catch (Exception e) {}
		}

		// inWizard can only become true when the context is StudioContextAttributes.
		boolean inWizard  = false;
		if (widgetContext instanceof StudioContextAttributes) inWizard = ((StudioContextAttributes) widgetContext).isInWizard();

		if ( inWizard && propertyIndex.equals(PROPERTY_SOURCE_HINTS) ) {
			// the use hints property only applies to the input with hints component,
			// so disable it for any other component
			String componentClassName = (String)widgetContext.get("componentClassName");
			if ( componentClassName != null ) {
				try {
					// The context's class loader is preferred, so component classes it can see are
					// found; if it has none, this class's loader is used.
					ClassLoader cl = widgetContext.getClassLoader();
					if (cl == null) cl = this.getClass().getClassLoader();
					// The component class is loaded without initializing it. The comparison class
					// is loaded once through classForName, which uses this class's loader, and is
					// then kept in the static field.
					Class clazz = Class.forName(componentClassName, false, cl);

					// the component class is looked up once and cached
					if (!clazz.equals( inputWithHintsComponentClass == null ? (inputWithHintsComponentClass = classForName("com.ibm.hats.transform.components.InputWithHintsComponent")): inputWithHintsComponentClass)) {
						if (ContextAttributes.anyLogging) {
							try {
								Logger _hsrLogger = (Logger)widgetContext.get("hsrLogger");
								_hsrLogger.exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(false));
							} catch (Exception e) {}
						}
						return false;
					}
				} catch ( Exception e ){
					// A failed lookup is printed and the method then falls through and returns
					// true.
					e.printStackTrace();
				}
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				Logger _hsrLogger = (Logger)widgetContext.get("hsrLogger");
				_hsrLogger.exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(true));
			} catch (Exception e) {}
		}
		return true;
	}

	// Loads a class by name, turning a missing class into an error.
    static Class classForName(String className) {
        try {
            // Class.forName with one argument uses the caller's loader and initializes the class.
            // A missing class becomes NoClassDefFoundError, an Error, so the catch of Exception in
            // isPropertyAllowed does not catch it and it propagates to the caller.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
