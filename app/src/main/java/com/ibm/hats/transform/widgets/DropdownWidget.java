package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.components.InputWithHintsComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.SelectElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Describes a dropdown widget. The widget displays one dropdown menu for each
 * input component element, each of which lets a user choose one value out of
 * many possibilities.
 * <p>
 * Each dropdown displays list items, which contain caption/value pairs. The
 * items can come from a string, from global variables and from the
 * component's hints. A list item whose value matches the text of the
 * component is selected by default.
 * </p>
 */

public class DropdownWidget extends Widget implements HTMLRenderer, IContextDependent {
    
    /**
     * The name of this class.
     */
    public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.DropdownWidget";
    
    /**
     * HTML generator object for the dropdown widget.
     */
    private HTMLElementFactory htmlElementFactory = null;
    
    // Property keys
    /**
     * Should the dropdown list items come from a global variable?
     */
    public final static String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";
    /**
     * Name of global variable to use for dropdown values.
     */
    public final static String PROPERTY_VALUE_VARIABLE = "valueVariable";
    /**
     * Name of global variable to use for dropdown captions. Items beyond the
     * size of this variable use their value as caption.
     */
    public final static String PROPERTY_CAPTION_VARIABLE = "captionVariable";
    /**
     * Should the dropdown list items be created from a string?
     */
    public final static String PROPERTY_SOURCE_STRING = "useString";
    /**
     * Should the dropdown list items be created from the component's hints?
     */
    public final static String PROPERTY_SOURCE_HINTS = "useHints";
    /**
     * Items to use when the list items are created from a string.
     */
    public final static String PROPERTY_LIST_ITEMS = "stringListItems";
    
    /**
     * Should this dropdown use shared global variables?
     */
    public final static String PROPERTY_SHARED_GVS = "sharedGVs";

    /**
     * The number of list items shown at one time. A size greater than one
     * shows several items at once.
     */
    public final static String PROPERTY_SIZE = "size";
    //Submit properties
    
    /**
     * The key assigned to trigger the form's submission.
     */
    public final static String PROPERTY_AUTOSUBMITKEY = "autoSubmitKey";
    
    /**
     * Should the dropdown automatically submit when a new item is selected?
     */
    public final static String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect";
    /**
     * Should the dropdown show a submit button?
     */
    public final static String PROPERTY_SHOW_SUBMIT = "showSubmitButton";
    
    /**
     * Caption for the submit button.
     */
    public final static String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption";
    
	/**
     * A collection of default values for most properties.
     */
    public static Properties defaults = new Properties();
    static {
        defaults.put(PROPERTY_SOURCE_VARIABLE, "false");
        defaults.put(PROPERTY_VALUE_VARIABLE, "");
        defaults.put(PROPERTY_CAPTION_VARIABLE, "");
        defaults.put(PROPERTY_SOURCE_STRING, "true");
        defaults.put(PROPERTY_SOURCE_HINTS, "true");
        defaults.put(PROPERTY_LIST_ITEMS, "");
        
        defaults.put(PROPERTY_SHARED_GVS, "false");
        // Keys written as literals here are also read by drawHTML and the properties page, so
        // renaming one means changing every place that uses it.
        defaults.put("columnsPerRow", "1");
        defaults.put("captionSource", "COMPONENT");
        defaults.put("caption", "");

        defaults.put(PROPERTY_AUTO_SUBMIT_ON_SELECT, "false");
        defaults.put("captionType", "DESCRIPTION");
        defaults.put(PROPERTY_SIZE, "1");

        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), HTMLWidgetUtilities.getDefaultElementStyle("table"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");                
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");                
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"), HTMLWidgetUtilities.getDefaultElementStyle("label"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown"), HTMLWidgetUtilities.getDefaultElementStyle("dropdown"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("option"), HTMLWidgetUtilities.getDefaultElementStyle("option"));
        defaults.put("style", "");                
        // The default submit key is "[enter]".
        defaults.put(PROPERTY_AUTOSUBMITKEY, "[enter]");
        defaults.put(PROPERTY_SHOW_SUBMIT, "false");
    }
    
    /**
     * Creates a dropdown component for one or more 
     * <code>InputComponentElement</code> objects with the same settings.
     * 
     * @param componentElements A set of components to include in the dropdown.
     * @param settings A properties object that contains this widget's settings.
     */
    /**
     * Parses a setting value as an int, ignoring blanks around it; a missing or non-numeric value
     * gives 0.
     */
    public static int parseInt(String value) {
        if (value == null)
            return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * When true the select is always shown as a list box of several rows (see ListWidget), never
     * as a drop-down.
     */
    protected boolean displayAsList = false;

    public DropdownWidget(ComponentElement componentElements[], Properties settings) {
        super(componentElements, settings);
    }
    
    /**
     * Determines if the HTML elements in the dropdown should be enclosed in a 
     * table.
     * 
     * @return Whether to draw a table for the component caption, or not.
     */
    protected boolean renderTable() {
        // A table is used only when there are several elements, so one element renders as a bare
        // caption and dropdown.
        if (componentElements.length > 1) {
            return true;
        }
        return false;
    }
    /**
     * Generates the HTML markup for the component's input field, plus optional 
     * attributes and bindings.
     * 
     * @return The widget's HTML, drawn to a string buffer.
     */
    public StringBuffer drawHTML() {
        // Logging failures are swallowed, so a missing or wrongly typed logger never stops
        // rendering.
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger)contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "drawHTML");
            } catch (Exception e) {
            }
        }
        // With no elements, an empty buffer is returned before the factory or any settings are
        // touched.
        if (componentElements == null || componentElements.length == 0) {
            if (ContextAttributes.anyLogging) {
                try {
                    Logger logger = (Logger)contextAttributes.get("hsrLogger");
                    logger.exiting(CLASS_NAME, "drawHTML", new StringBuffer());
                } catch (Exception e) {
                }
            }
            return new StringBuffer();
        }

        // A new factory is created on each draw, so that the CSS mapping and style overrides
        // follow the current settings.
        htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
        htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
        htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
        // The shared flag picks which context attribute supplies global variables. If that
        // attribute is absent, gvs is null and global variable items are skipped.
        String gvName = (CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SHARED_GVS, false)) ? "sharedGlobalVariables" : "globalVariables";
        Hashtable gvs = (Hashtable)getContextAttribute(gvName);

        String captionSource = null;
        String captionValue = null;
        StringBuffer output = new StringBuffer(256);

        //-- load component settings --
        //-- caption properties --
        captionSource = settings.getProperty("captionSource", defaults.getProperty("captionSource"));
        captionValue = null;
        // -- component settings --
        int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);
        String captionType = settings.getProperty("captionType", defaults.getProperty("captionType"));

        // -- submit settings --
        boolean autoSubmitOnSelect = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_AUTO_SUBMIT_ON_SELECT, false);
        int size = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_SIZE, 1);
        // A select of size 1 is a drop-down, so a list takes at least the default list size.
        if (displayAsList && size < 2)
            size = Math.max(2, CommonScreenFunctions.getSettingProperty_int(defaults, PROPERTY_SIZE, 5));
		boolean showSubmitButton = CommonScreenFunctions.getSettingProperty_boolean(this.settings, PROPERTY_SHOW_SUBMIT, false);
		String autoSubmitKeyLabel = settings.getProperty(PROPERTY_AUTOSUBMITKEY, defaults.getProperty(PROPERTY_AUTOSUBMITKEY));

        // -- setting has columns --
        boolean renderTable = renderTable();

        HTMLElement table = null;
        HTMLElement captionTableElement = null;
        HTMLElement cell = null;
        HTMLElement tableRow = null;

        // -- render table --
        if (renderTable) {
            table = htmlElementFactory.createGenericElement("table", "table" );
            // -- apply writing direction --
            insertDir(table);
            tableRow = htmlElementFactory.createGenericElement("tr", "tableRow" );
			//-- caption cell -- 
            captionTableElement = htmlElementFactory.createGenericElement("td", "tableCaptionCell" );
            // -- content cell --
            cell = htmlElementFactory.createGenericElement("td", "tableCell" );
            // -- render table start tag --
            table.render(output);
        }

        //-- edit each inputComponent in turn --
        for (int n = 0; n < componentElements.length; n++) {
            //-- get a list of items that will be used to create the combo --
            InputComponentElement input = (InputComponentElement)componentElements[n];
            // The list is rebuilt for every input, because each field's own text and hints decide
            // which item starts out selected.
            SelectionComponentElement select = new SelectionComponentElement(input, createListItems(input.getText(), settings, gvs, input.getHints()));

            // -- choose caption --
            if (captionSource.equals("COMPONENT")) {
                captionValue = input.getCaption();
            } else {
                captionValue = settings.getProperty("caption", defaults.getProperty("caption"));
            }

            // Bidi conversion is told whether the caption came from the screen component or from
            // the settings.
            captionValue = convertBidi(captionValue, captionSource.equals("COMPONENT"));
            if (renderTable) {
                // A new row starts on the first element and on every index that is a multiple of
                // columnsPerRow. With columnsPerRow 3, rows open before n = 0, 3 and 6. No
                // explicit row end tag is written here.
                if (columnsPerRow == 1 || n == 0 || n % columnsPerRow == 0) {
                    tableRow.render(output);
                }
                captionTableElement.render(output);
            }
			
            // -- render caption --
            HTMLWidgetUtilities.renderCaption(captionValue, this.htmlElementFactory, output);
            if (renderTable) {
                // Inside a table, the dropdown goes in its own cell after the caption cell.
                // Without a table, a non-breaking space separates a non-empty caption from the
                // dropdown.
                cell.render(output);
            } else if (captionValue != null && !captionValue.equals("")) {
                output.append("&nbsp;");
            }

            SelectElement drpDwn = htmlElementFactory.createDropdown(select, captionType);
            
            //-- hidden element used to store original default value --
            InputElement hiddenSelect = htmlElementFactory.createHiddenInput(input);
            //-- change name of default value element
            StringBuffer altName = new StringBuffer();
            // The hidden copy of the field keeps the screen's original value under the name
            // "selectDefault" plus the field name. This keeps it from colliding with the dropdown,
            // which is named after the same input.
            altName.append("selectDefault").append(hiddenSelect.getName());
            hiddenSelect.setName(altName.toString());
            hiddenSelect.render(output);
            
            //-- if required, add script to dropdown to autosubmit on change  --
            if (autoSubmitOnSelect) {
                String formId = contextAttributes.getFormID();
                // If the context has no form id, the script falls back to "HSRForm" so the submit
                // call still names a form.
                if (formId == null || formId.length() == 0) {
                    formId = "HSRForm";
                }
                // The submit script is combined with any onChange script the factory already set,
                // so both of them run.
                drpDwn.setOnChange( ScriptAction.combineScriptActions("javascript", drpDwn.getOnChange(), "ms('" + autoSubmitKeyLabel + "','" + formId+"')"));
            }
            
            //-- a size greater than 1 shows several items at once --
            if (size > 1) {
                drpDwn.setSize(size);
            }
            
            // The accessibility step receives the caption and can write to the output, which is
            // why it runs before the dropdown's own tag.
            HTMLWidgetUtilities.makeAccessible( drpDwn, captionValue, this.htmlElementFactory, this.contextAttributes, output );
            
            // -- render --
            drpDwn.render(output);            
            // The select end tag must follow the start tag, because the options are written
            // between the two.
            drpDwn.renderEndTag(output);

            // Without a table, a line break goes between dropdowns but not after the last one.
            if (!renderTable && (n < componentElements.length - 1)) {
                output.append("<br>");
            }
        }

        // The submit button is rendered after all the dropdowns. Inside a table it gets its own
        // row and cell.
        if (showSubmitButton) {
            if (renderTable) {
                tableRow.render(output);
                cell.render(output);
            } else {
                output.append("&nbsp;&nbsp;");
            }
            
            FieldComponentElement fieldComponentElement = new FieldComponentElement();
			// The button sends the same action key that the onChange script uses.
			fieldComponentElement.setActionKey(autoSubmitKeyLabel);
            InputElement button = htmlElementFactory.createSubmitButton(fieldComponentElement);
            
            String submitButtonCaption = settings.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION, defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION));
            // The button value is set only when a caption is configured. A null or empty caption
            // leaves the factory's own label.
            if (submitButtonCaption != null && !submitButtonCaption.equals(""))
	            button.setValue(HTMLWidgetUtilities.convertBidi(submitButtonCaption, this.contextAttributes));
            button.render(output);
        }
        
        //-- render table end tag --
        if (renderTable) {
            // Only the table end tag is written here; the opened row and cell elements get no end
            // tags.
            table.renderEndTag(output);
        }
        
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger)contextAttributes.get("hsrLogger");
                logger.exiting(CLASS_NAME, "drawHTML", output);
            } catch (Exception e) {
            }
        }

        return output;
    }

    /**
     * Creates the list items for a dropdown from the settings.
     *
     * <p>We pass in the text from the component so that we can determine
     * what is already selected and automatically set that as the default
     * in the select list.</p>
     *
     * @param originalText the text from the screen field
     * @param settings     A properties object that contains this widget's settings.
     * @param gvs          The set of global variables to use in the transform
     * @param hints        hints associated with the original component
     * @return the list of list items built from the settings.
     */
    public static ComponentElementList createListItems(String originalText, Properties settings, Hashtable gvs, ComponentElementList hints)   {

        //-- load component settings --
        boolean isUseGV = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SOURCE_VARIABLE, false);
        boolean isUseString = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SOURCE_STRING, false);
        boolean isUseHints = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SOURCE_HINTS, false);
        String varValues = settings.getProperty(PROPERTY_VALUE_VARIABLE);
        String varDescriptions = settings.getProperty(PROPERTY_CAPTION_VARIABLE);
        String stringListItems = settings.getProperty(PROPERTY_LIST_ITEMS);

        ComponentElementList listItems = new ComponentElementList();

        ListItemComponentElement listItem;

        //-- fill list items from string --
        if (isUseString && stringListItems != null) {
            String items = stringListItems;
            // Tokens are split on ';' and StringTokenizer skips empty tokens, so "A=1;;B=2" yields
            // two items and an empty string yields none.
            StringTokenizer tokens = new StringTokenizer(items, ";");
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();  //-- this token contains an item description and value separated by a '=' sign
                String itemValue=token;
                String itemDescription=itemValue;
                if(token.indexOf("=")!=-1){
					// Everything after the first '=' becomes the value, so "Yes=Y=1" gives caption
					// "Yes" and value "Y=1". A token with no '=' is used as both caption and
					// value.
					itemValue = token.substring(token.indexOf("=")+1, token.length());
					itemDescription = token.substring(0,token.indexOf("="));
				}
                listItem = new ListItemComponentElement(itemValue, itemDescription, itemDescription);
                listItem.setDisableReordering(false);                
                //-- select the item whose value matches the field text --
                if (originalText.trim().equalsIgnoreCase(itemValue)) {
                    listItem.setIsDefault(true);
                }
                listItems.addElement(listItem);
            }

        }

        //-- fill list items from values in a global variable --
        if (isUseGV && isUseGV && varValues != null && gvs != null) {
            //-- note that captions are copied from values if there is no caption variable --

            IGlobalVariable values = (IGlobalVariable)gvs.get(varValues);
            // A variable name that is not present in the table adds no items and raises no error.
            if (values != null) {
                IGlobalVariable descriptions = null;
                if (varDescriptions != null) {
                    descriptions = (IGlobalVariable)gvs.get(varDescriptions);
                }

                // Items keep the variable's index order.
                for (int n = 0; n < values.size(); n++) {
                    Object value = values.get(n);
                    Object description = null;
                    // The caption variable may be shorter than the value variable. Indexes past
                    // its end reuse the value as the caption, so 5 values with 3 captions give
                    // captions for items 0 to 2 and plain values for items 3 and 4.
                    if (descriptions == null || n >= descriptions.size()) {
                        description = values.get(n);
                    } else {
                        description = descriptions.get(n);
                    }
                    // Both global variable entries are cast to String, so a non-string entry
                    // throws ClassCastException here.
                    String sValue = (String)value;
                    String sDescription = (String)description;

                    listItem = new ListItemComponentElement(sValue, sDescription, sDescription);

                    //-- select the item whose value matches the field text --
                    if (originalText.trim().equalsIgnoreCase(values.get(n) + "")) {
                        listItem.setIsDefault(true);
                    }

                    listItems.addElement(listItem);
                }

            }
        }

        //-- fill list items from component's hints --
        if (isUseHints && hints != null) {
            // Hint elements are appended after the string and global variable items, so they
            // always come last in the list. They are added as they stand, with no default matching
            // against the field text.
            listItems.getElements().addAll(hints.getElements());
        }
        return listItems;
    }

    /**
     * Returns the number of sections of properties in the properties page
     *
     * @return The number of section of properties within the properties page
     */
    public int getPropertyPageCount() {
        // All properties sit on a single page.
        return 1;
    }

    /**
     * Gets default values for section of property page
     *
     * @param propertyPage The property page section number
     * @return The defaults to use in the section of the properties page
     */
    public Properties getDefaultValues(int propertyPage) {
        // The same shared defaults object is returned for every page number.
        return defaults;
    }

    /**
     * Gets a vector of widget-specific HCustomProperty objects for the
     * widget's property page.
     * 
     * @param propertyPage Section of properties in the properties page to which
     *     the custom property is to be added.
     * @param widgetProperties The widget's properties instance.
     * @param messages The messages for the widget.
     * @return Control-specific HCustomProperty objects.
     */
    public Vector getCustomProperties(int propertyPage, Properties widgetProperties, ResourceBundle messages) {
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger)contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "getCustomProperties", new Object[] {new Integer(propertyPage), widgetProperties, messages});
            } catch (Exception e) {
            }
        }
        Vector customPropertyBag = new Vector();
        HCustomProperty customProperty;
        // ---- Dropdown properties ---
        customPropertyBag.add(HCustomProperty.new_Boolean(PROPERTY_SOURCE_VARIABLE, messages.getString("FILL_FROM_GLOBAL_VARIABLE"), false, null, "com.ibm.hats.doc.hats1345"));
        
        customProperty = HCustomProperty.new_String(PROPERTY_VALUE_VARIABLE, messages.getString("TEXT_WIDGET_GV_FOR_VALUES"), false, null, "", null, "com.ibm.hats.doc.hats1346");
        // Child properties name their parent, so the properties page shows them under the global
        // variable switch.
        customProperty.setParent(PROPERTY_SOURCE_VARIABLE);
        customPropertyBag.add(customProperty);
        
        customProperty = HCustomProperty.new_Boolean (PROPERTY_SHARED_GVS, messages.getString("SHARED_GLOBAL_VARIABLE"), false, null, "com.ibm.hats.doc.hats2888" );
        customProperty.setParent( PROPERTY_SOURCE_VARIABLE );
        customPropertyBag.add (customProperty);
        
        customProperty = HCustomProperty.new_String(PROPERTY_CAPTION_VARIABLE, messages.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), false, null, "", null, "com.ibm.hats.doc.hats1347");
        customProperty.setParent(PROPERTY_SOURCE_VARIABLE);
        customPropertyBag.add(customProperty);

        customPropertyBag.add(HCustomProperty.new_Boolean(PROPERTY_SOURCE_STRING, messages.getString("FILL_FROM_STRING2"), false, null, "com.ibm.hats.doc.hats1348"));

        customProperty = HCustomProperty.new_String (PROPERTY_LIST_ITEMS, messages.getString("TEXT_WIDGET_LIST_ITEMS"), false, null, "", null, "com.ibm.hats.doc.hats1349");
        customProperty.setParent (PROPERTY_SOURCE_STRING);
        customPropertyBag.add (customProperty);
        
        customPropertyBag.add(HCustomProperty.new_Boolean( PROPERTY_SOURCE_HINTS, messages.getString("FILL_FROM_HINTS"), false, null, "com.ibm.hats.doc.hats1350"));

        customPropertyBag.add(HCustomProperty.new_Separator());

        // -- Dropdown settings --
        //-- available options: 1) component OR 2) value
        customPropertyBag.add( HCustomProperty.new_Enumeration("captionSource", messages.getString("CAPTION_SOURCE3"), false,
        		new String[] { messages.getString("CAPTION_EXTRACT"), messages.getString("CAPTION_CUSTOM") },
                new String[] { "COMPONENT", "VALUE" },
                defaults.getProperty( "captionSource" ), null, "com.ibm.hats.doc.hats1264"));
            
        customProperty = HCustomProperty.new_String( "caption", messages.getString("CUSTOM_CAPTION"), false, null,
        		defaults.getProperty( "caption" ), null, "com.ibm.hats.doc.hats1353");
        customProperty.setParent( "captionSource" );
        // The custom caption is enabled only when the caption source is "VALUE".
        customProperty.setChildEnablementValues( new String[] { "VALUE" } );
        customPropertyBag.add(customProperty);

		// columnsPerRow accepts only values greater than zero, which keeps the row modulo in
		// drawHTML from dividing by zero.
		customProperty = HCustomProperty.new_IntGreaterZero( "columnsPerRow", messages.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats1354" );
		customPropertyBag.add (customProperty);
		
        customPropertyBag.add(HCustomProperty.new_Separator());
        
        // -- Submit Options --
        customProperty = HCustomProperty.new_ReverseParentBoolean( PROPERTY_AUTO_SUBMIT_ON_SELECT, messages.getString("AUTO_SUBMIT_ON_SELECT2"), false, null, "com.ibm.hats.doc.hats1358");        
        customPropertyBag.add(customProperty);
        
        // auto submit options
        customProperty = HCustomProperty.new_Boolean( PROPERTY_SHOW_SUBMIT, messages.getString("SHOW_SUBMIT_BUTTON"), false, null, "com.ibm.hats.doc.hats1359");        
        customProperty.setParent( PROPERTY_AUTO_SUBMIT_ON_SELECT );
        customPropertyBag.add( customProperty );
        
        customProperty = HCustomProperty.new_String( PROPERTY_SUBMIT_BUTTON_CAPTION, messages.getString("SUBMIT_BUTTON_CAPTION2"), false,
				new String[] {messages.getString("SUBMIT_BUTTON"),messages.getString("GO_BUTTON")},
				defaults.getProperty( PROPERTY_SUBMIT_BUTTON_CAPTION ), null, "com.ibm.hats.doc.hats1243");
        customProperty.setParent( PROPERTY_SHOW_SUBMIT );
        customPropertyBag.add( customProperty );
        
        customPropertyBag.add (HCustomProperty.new_Separator());
        
        // -- Style class properties --
        customPropertyBag.add( HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown"), messages.getString("DROP_DOWN_STYLE_CLASS"), false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown")), null, "com.ibm.hats.doc.hats1356"));
        customPropertyBag.add( HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("option"), messages.getString("LIST_OPTION_STYLE_CLASS"), false,
			defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("option")), null, "com.ibm.hats.doc.hats1357"));
		customPropertyBag.add( HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"), messages.getString("CAPTION_STYLE_CLASS"), false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1268"));
		customPropertyBag.add( HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"), messages.getString("TABLE_STYLE_CLASS4"), false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207"));

		customPropertyBag.add( HCustomProperty.new_Style("style", messages.getString("STYLE"), false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));

		if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger)contextAttributes.get("hsrLogger");
                logger.exiting(CLASS_NAME, "getCustomProperties", customPropertyBag);
            } catch (Exception e) {
            }
        }
		return customPropertyBag;
    }
    
    /**
     * Checks whether the specified property is valid in the current context.
     * 
     * @param property Name of custom property to check.
     * @param contextAttributes Context attributes currently in use.
     * @return Whether the specified custom property is usable.
     */
    public boolean isPropertyAllowed( String property, ContextAttributes contextAttributes ) {
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger)contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "isPropertyAllowed", new Object[] {property, contextAttributes});
            } catch (Exception e) {
            }
        }
        // -- check if inside wizard --
        boolean isInWizard = false;
        // Only studio contexts can report a wizard. Any other context lets every property through.
        if (contextAttributes instanceof StudioContextAttributes) {
            isInWizard = ((StudioContextAttributes)contextAttributes).isInWizard();
        }
        
        // -- usehint should not appear in wizard if the component is not an InputWithHintsComponent --
        if (isInWizard) {
            if (property.equals( PROPERTY_SOURCE_HINTS )) {
                // In the wizard, the hints option is hidden unless the component class is exactly
                // InputWithHintsComponent. Subclasses are rejected too, because the check uses
                // equals.
                String componentClassName = (String)contextAttributes.get("componentClassName");
                if (componentClassName != null) {
                    try {
                        ClassLoader loader = contextAttributes.getClassLoader();
                        // The class is loaded without initialization, using the context loader
                        // when there is one and this class's loader otherwise.
                        Class classToCheck = Class.forName( componentClassName, false, ((loader != null) ? loader : this.getClass().getClassLoader()) );
                        if (!classToCheck.equals(InputWithHintsComponent.class)) {
                            if (ContextAttributes.anyLogging) {
                                try {
                                    Logger logger = (Logger)contextAttributes.get("hsrLogger");
                                    logger.exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(false));
                                } catch (Exception e) {
                                }
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger)contextAttributes.get("hsrLogger");
                logger.exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(true));
            } catch (Exception e) {
            }
        }
        return true;
    }
    
    /**
     * Determines whether this widget is allowed to be used.
     * 
     * @param contextAttributes Context attributes currently in use.
     * @return Whether this widget is currently allowed to be used.
     */
	public boolean isAllowed(ContextAttributes contextAttributes) {
		// This widget is allowed in every context.
		return true;
	}    
}
