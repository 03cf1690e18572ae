package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Renders each input component as a radio button group and describes the properties that drive its
 * item list, caption and styles.
 */
public class RadioButtonWidget extends Widget implements HTMLRenderer, IContextDependent {
	
	/**
	 * The fully qualified class name.
	 */
	final public static String CLASS_NAME = "com.ibm.hats.transform.widgets.RadioButtonWidget";
	
	private HTMLElementFactory htmlElementFactory = null;

	public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";
	public static final String PROPERTY_VALUE_VARIABLE = "valueVariable";
	public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable";
	public static final String PROPERTY_SOURCE_STRING = "useString";
	public static final String PROPERTY_LIST_ITEMS = "stringListItems";
	public static final String PROPERTY_SHARED_GVS = "sharedGVs";
	public static final String PROPERTY_SOURCE_HINTS = "useHints";
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	/**
	 * Defaults are shared by all instances, and getDefaultValues hands out this same object, so
	 * changes to it affect every widget.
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
		defaults.put(PROPERTY_COLUMNS_PER_ROW, "1");
		defaults.put("captionSource", "COMPONENT");
		defaults.put("caption", "");
		defaults.put("autoSubmitOnSelect", "false");

		// Show submit button is an option from SLRadioButtonWidget
		defaults.put("showSubmitButton", "false");
		defaults.put("captionType", "DESCRIPTION");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), 
				HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
		// defines style for caption 
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"),
				HTMLWidgetUtilities.getDefaultElementStyle("radioButton"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("description"), 
				HTMLWidgetUtilities.getDefaultElementStyle("description"));
		
	}	
	
	/**
	 * Construct a HTML widget.
	 * @param tokens an array of tokens
	 * @param settings a Properties object 
	 */
	public RadioButtonWidget(ComponentElement[] tokens, Properties settings) {
		super(tokens, settings);
	}
	
	/**
	 * Returns the HTML String for drawing the HTML widget.
	 * @return a StringBuffer that contains HTML
	 */
	public StringBuffer drawHTML() {
		if (ContextAttributes.anyLogging){
			// Logging failures, including a missing or non-Logger hsrLogger entry, are swallowed
			// so they never affect rendering.
			try{
				((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");
			}catch (Exception e){}
		}
		
		// With no components, an empty buffer is returned before the element factory is built or
		// any global variables are read.
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging){
				try{
					((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", new StringBuffer());
				}catch (Exception e){}
			}
			
			return new StringBuffer();
		}
		
		// A new factory is made on each draw so the CSS mapping and style overrides reflect the
		// current settings.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, this.settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(this.settings));
		htmlElementFactory.setStyleOverrides(this.settings.getProperty("style"));
	
		// extract global variable lists of value and text from the shared map of global variables
		// using the key for the variable names		
		Hashtable globalVariables = null;
		// The sharedGVs setting picks which global variable table feeds the list items; with it
		// absent the non-shared table is used.
		if (CommonScreenFunctions.getSettingProperty_boolean(this.settings, PROPERTY_SHARED_GVS, false) == true) {
			// if "sharedGVs" set to "true", then the values are retrieved from the shared global variables table
			globalVariables = (Hashtable) getContextAttribute("sharedGlobalVariables");
		} else {
			// if "sharedGVs" set to "false", then the values are retrieved from the global variables table
			globalVariables = (Hashtable) getContextAttribute("globalVariables");
		}
		// create the actual stringbuffer for constructing html
		StringBuffer w = new StringBuffer(256);

		String caption;
		
		// Read once before the loop because every component uses the same caption source.
		String captionSource = settings.getProperty("captionSource", defaults.getProperty("captionSource"));
			
		for (int i = 0; i < componentElements.length; i++) {
			InputComponentElement inputElement = (InputComponentElement)componentElements[i];

			// Each input element is wrapped with its own list items, built from its text, the
			// settings, the chosen global variables and its hints.
			SelectionComponentElement titleParam = 
				new SelectionComponentElement(inputElement, 
						DropdownWidget.createListItems(inputElement.getText(), settings, globalVariables, inputElement.getHints()));
			
			// if the source of the caption is set to COMPONENT, then take the caption from the component, otherwise use the custom caption setting
			if (captionSource.equals("COMPONENT")) {
				caption = inputElement.getCaption();
			}
			else {
				// With any source other than COMPONENT, every group gets the same custom caption.
				caption = settings.getProperty("caption", defaults.getProperty("caption"));
			}
			
			boolean isSourceComponent = false;				
			if (captionSource.equals("COMPONENT")) {
				isSourceComponent = true;
			}
			
			// The flag tells the bidi conversion whether the caption came from the screen
			// component or from a configured value.
			caption=convertBidi(caption,isSourceComponent);
			// draw the radio button group
			SLRadioButtonWidget.drawSelection(titleParam, caption,
					settings,
					htmlElementFactory, 
					w, this.contextAttributes);
			// A line break separates consecutive groups; none follows the last, so one component
			// yields no break.
			if (i < componentElements.length-1) {
				w.append("<br>");
			}			
		}
		
		if (ContextAttributes.anyLogging){
			try{
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", w);
			}catch (Exception e){}
		}
		
		return w;
	}
	
	public int getPropertyPageCount() {
		return 1;
	}
	
	/**
	 * One property page is reported, so the page number is not consulted.
	 */
	public Properties getDefaultValues(int parm1) {
		return defaults;
	}

	public Vector getCustomProperties(int pageNumber, Properties properties, ResourceBundle resourceBundle) {
		if (ContextAttributes.anyLogging){
			try{
				((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties", new Object[]{new Integer(pageNumber), properties, resourceBundle});
			}catch (Exception e){}
		}
		
	    Vector props = new Vector();
	    HCustomProperty prop;

	    // The global variable options below are children of this check box and show only when it
	    // is checked.
	    prop = HCustomProperty.new_Boolean(PROPERTY_SOURCE_VARIABLE, resourceBundle.getString("FILL_FROM_GLOBAL_VARIABLE"), false, null,"com.ibm.hats.doc.hats1345");
	    // add as first property boolean check box for "fill from a global variable", the rest of the properties are based on this property
	    props.add(prop);
	    
	    HCustomProperty valuePropertyVar = HCustomProperty.new_String(PROPERTY_VALUE_VARIABLE, resourceBundle.getString("TEXT_WIDGET_GV_FOR_VALUES"), false, null,"", null,"com.ibm.hats.doc.hats1346");
	    // make this a child of the global variable option, if not "parent" checked then this field will not show up
	    valuePropertyVar.setParent(PROPERTY_SOURCE_VARIABLE);		
		props.add(valuePropertyVar);
		
		// Choosing shared global variables switches the lookup in drawHTML to the shared table.
		HCustomProperty shareGVP = HCustomProperty.new_Boolean(PROPERTY_SHARED_GVS, resourceBundle.getString("SHARED_GLOBAL_VARIABLE"), false, null,"com.ibm.hats.doc.hats2888");
	    // make this a child of the global variable option, if not "parent" checked then this field will not show up.
	    shareGVP.setParent(PROPERTY_SOURCE_VARIABLE);		
		props.add(shareGVP);
	   
		HCustomProperty captionPropertyVar = HCustomProperty.new_String(PROPERTY_CAPTION_VARIABLE, resourceBundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), false, null,"", null,"com.ibm.hats.doc.hats1347");
	    // make this a child of the global variable option, if not "parent" checked then this field will not show up
	    captionPropertyVar.setParent(PROPERTY_SOURCE_VARIABLE);		
		props.add(captionPropertyVar);
		
		prop = HCustomProperty.new_Boolean(PROPERTY_SOURCE_STRING, resourceBundle.getString("FILL_FROM_STRING"), false, null,"com.ibm.hats.doc.hats1348");
		props.add(prop);

		// define the list item property to be one of the string values if the above group is performed
		HCustomProperty listItemsPropertyVar = HCustomProperty.new_String(PROPERTY_LIST_ITEMS, resourceBundle.getString("TEXT_WIDGET_LIST_ITEMS"), false, null,"", null,"com.ibm.hats.doc.hats1349");
	    // make this a child of the string list option, if not "parent" checked then this field will not show up
	    listItemsPropertyVar.setParent(PROPERTY_SOURCE_STRING);		
		props.add(listItemsPropertyVar);
		
		prop = HCustomProperty.new_Boolean(PROPERTY_SOURCE_HINTS, resourceBundle.getString("FILL_FROM_HINTS"), false, null,"com.ibm.hats.doc.hats1350");
		props.add(prop);
		
		// group of properties for the caption
        prop = HCustomProperty.new_Separator();
        props.add(prop);
		
		// add the source of the caption
		props.add(
				HCustomProperty.new_Enumeration("captionSource",
                        resourceBundle.getString("CAPTION_SOURCE2"), false,
                        new String[] {resourceBundle.getString("CAPTION_EXTRACT"), resourceBundle.getString("CAPTION_CUSTOM")},
                        new String[] {"COMPONENT","VALUE"},
                        defaults.getProperty("captionSource"), null,"com.ibm.hats.doc.hats1264"));
		
		// if custom is selected for the caption source, then text field for that is displayed
		HCustomProperty customCaptionSourcePropertyVar = HCustomProperty.new_String("caption", resourceBundle.getString("CUSTOM_CAPTION"), false, null,defaults.getProperty("caption"), null,"com.ibm.hats.doc.hats1388");
	    // make this a child of the caption source option
	    customCaptionSourcePropertyVar.setParent("captionSource");		
	    // if the enumeration parent is selected, then the child property will be enabled and visible.
	    // Specify which enumeration element enables it, using the same value as in the enumeration
	    String customOptionEnabledEle[] = {"VALUE"};
	    // The custom caption field is enabled only when the caption source is VALUE, matching the
	    // enumeration value above.
	    customCaptionSourcePropertyVar.setChildEnablementValues(customOptionEnabledEle);
		props.add(customCaptionSourcePropertyVar);
		
		// Columns per row defaults to "1", the same value as in the defaults table.
		prop = new HCustomProperty(PROPERTY_COLUMNS_PER_ROW, 8, resourceBundle
				.getString("NUMBER_COLUMNS_PER_ROW"), true, null, null, "1", null,"com.ibm.hats.doc.hats1271");
		props.add(prop);
		
		// demarcate this section as the style property group
        prop = HCustomProperty.new_Separator();
        props.add(prop);
		
		// style property group
		prop = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("label"), 
				resourceBundle.getString("LABEL_STYLE_CLASS"), 
				false, defaults
						.getProperty(HTMLWidgetUtilities
								.getStyleClassPropertyName("label")), null,"com.ibm.hats.doc.hats1355");
		props.add(prop);
		prop = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("radioButton"), 
                resourceBundle.getString("RADIO_BUTTON_STYLE_CLASS2"), 
				false, defaults
						.getProperty(HTMLWidgetUtilities
								.getStyleClassPropertyName("radioButton")), null,"com.ibm.hats.doc.hats1389");
		props.add(prop);
		
		prop = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("description"), 
				resourceBundle.getString("RADIO_BUTTON_DESCRIPTION_STYLE_CLASS"), 
				false, defaults
						.getProperty(HTMLWidgetUtilities
								.getStyleClassPropertyName("description")), null,"com.ibm.hats.doc.hats1300");
		props.add(prop);
		
		prop = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("table"), 
				resourceBundle.getString("TABLE_STYLE_CLASS"),
				false, defaults.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("table")), null,"com.ibm.hats.doc.hats1207");
		props.add(prop);
		// The free-form style value is read in drawHTML and passed to the factory as style
		// overrides.
		prop = HCustomProperty.new_Style("style", 
				resourceBundle.getString("STYLE"), 
				false, "", null,"com.ibm.hats.doc.hats1209");
		props.add(prop);
		
		if (ContextAttributes.anyLogging){
			try{
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", props);
			}catch (Exception e){}
		}
		
		return props;
	}	
	
    public boolean isPropertyAllowed(String propertyTitle, ContextAttributes contextAttributes) {
    	if (ContextAttributes.anyLogging){
			try{
				((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "isPropertyAllowed", new Object[]{propertyTitle, contextAttributes});
			}catch (Exception e){}
		}
		
        // in the wizard, hide useHints unless the component is the InputWithHintsComponent
        boolean isWrapperInstalled = false;
        if (contextAttributes instanceof StudioContextAttributes) {
            isWrapperInstalled = ((StudioContextAttributes)contextAttributes).isInWizard();
        }
        
        // Only the useHints property is ever filtered, and only inside the wizard; outside it
        // every property is allowed.
        if (isWrapperInstalled && propertyTitle.equals(PROPERTY_SOURCE_HINTS)) {
            boolean allowHints = true;
            String className = (String)contextAttributes.get("componentClassName");
            // With no component class name in the context, the hints option is allowed.
            if (className != null) 
                try {
                    ClassLoader classloader = contextAttributes.getClassLoader();
                    // Falls back to this widget's own loader when the context supplies none.
                    if (classloader == null)
                        classloader = getClass().getClassLoader();
                    // The component class is loaded with initialize=false so no static
                    // initializers run; the InputWithHintsComponent class is resolved once and
                    // cached in a static field, so later calls compare against the same Class
                    // object.
                    if (!Class.forName(className,false,classloader).equals(inputWithHintsComponentClass != null ? inputWithHintsComponentClass : (inputWithHintsComponentClass = classForName("com.ibm.hats.transform.components.InputWithHintsComponent")))) {  //$NON-NLS-1$ //$NON-NLS-2$
                        allowHints = false;
                    }
                } catch (Exception e) {
                 e.printStackTrace();
                        
                }
            if (!allowHints) {
            	if (ContextAttributes.anyLogging){
        			try{
        				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(false));
        			}catch (Exception e){}
        		}
        		
                return false;
            }
        }
        
        if (ContextAttributes.anyLogging){
			try{
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(true));
			}catch (Exception e){}
		}
		
        return true;
    }
    
    /**
     * The widget is offered in every context; only the useHints property is filtered, by
     * isPropertyAllowed.
     */
    public boolean isAllowed(ContextAttributes contextAttributes) {
        return true;
    }

	static Class inputWithHintsComponentClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as an Error rather than a checked exception, so callers
            // need no throws clause; isPropertyAllowed still catches it through its Exception
            // handler only if it is an Exception, which NoClassDefFoundError is not.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
