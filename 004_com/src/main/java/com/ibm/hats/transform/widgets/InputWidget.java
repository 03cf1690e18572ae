package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>
 * This class generates an HTML Input element based on the value of the associated component
 * element.
 * </p>
 * <p>
 * More than one component element can be specified, in which case the components are rendered
 * in the order they appear in the array, with the columnsPerRow setting giving the number of
 * components per row.
 * </p> 
 * <p>
 * If the number of component elements is greater than one, they will be inserted into an HTML table.
 * The style class/style settings of the table, row, and cell can be specified by the settings Properties
 * object.
 * </p>
 * <p>
 * The caption property allows a prompt displayed to the left of the input element.
 * </p>
 * <p>
 * The size and maxlen settings are only applied when overrideSize and overrideMaxLen are set.
 * </p>
 *
 */
public class InputWidget extends Widget implements HTMLRenderer
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.InputWidget";
	public static final String PROPERTY_OVERRIDE_SIZE = "overrideSize";
	public static final String PROPERTY_SIZE = "size";
	public static final String PROPERTY_OVERRIDE_MAXLEN = "overrideMaxLen";
	public static final String PROPERTY_MAXLEN = "maxlen";
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	public static final String PROPERTY_CAPTION_SOURCE = "captionSource";
	public static final String PROPERTY_CAPTION = "caption";
	
	public static final String PROPERTY_ENABLE_INPUT_RESTRICTIONS = "enableInputRestrictions";
	public static final String PROPERTY_ENABLE_CHECK_ATTRIBUTES = "enableCheckAttributes";
	
	public static final String PROPERTY_STRIP_UNDERLINES_ON_INPUTS = "stripUnderlinesOnInputs";
	public static final String PROPERTY_TRIM_SPACES_ON_INPUTS = "trimSpacesOnInputs";
	
	public static final String SOURCE_COMPONENT = "COMPONENT";
	public static final String SOURCE_VALUE = "VALUE";
	
    protected HTMLElementFactory htmlElementFactory = null;
	
	/**
	 * Constructor for InputWidget.
	 * @param componentElements the elements that this widget knows about
	 */
	public InputWidget(ComponentElement [] componentElements, Properties settings)
    {
        super(componentElements, settings);
    }
    
	/**
     * Determines if the table tags need to be rendered, 
     * according to the number of the components specified in
     * componentElements array. If the array length is> 1, 
     * render table/tr/td. 
	 */
	protected boolean renderTable()
	{
		// A table is used only for more than one component; a single input renders without table
		// markup.
		return componentElements.length > 1;
	}
	   	
	/**
	 * Function to draw the HTML for this widget.
	 * It can include any valid HTML tags (its return is inserted
	 * into the HTML raw mode.
	 */
	public StringBuffer drawHTML()
	{
    	// Returns an empty buffer for a null or empty element array, before the factory is
    	// created, so renderTable never sees a null array.
    	if (componentElements==null || componentElements.length==0) return new StringBuffer();
        
		htmlElementFactory = 
            HTMLElementFactory.newInstance(contextAttributes, settings);
		// Style-class overrides from the settings must be installed before any element is created
		// from the factory.
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));

		
		String captionSource = settings.getProperty(PROPERTY_CAPTION_SOURCE, defaults.getProperty(PROPERTY_CAPTION_SOURCE));
		String caption = null;
		// Falls back to 1 when the setting is missing; 1 starts a new row for every component.
		int columnsPerRow = CommonFunctions.getSettingProperty_int(this.settings, PROPERTY_COLUMNS_PER_ROW, 1);

		// Must be set before renderCaption, which checks the style overrides to decide on a SPAN.
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));		

		StringBuffer buffer = new StringBuffer(128);
		boolean renderTable = renderTable();
		HTMLElement table = null, td = null, tr = null, labeltd = null;
		if (renderTable) {
			table = htmlElementFactory.createGenericElement("table", "table");
			insertDir(table);
			tr = htmlElementFactory.createGenericElement("tr", "tableRow");
			labeltd = htmlElementFactory.createGenericElement("td", "tableCaptionCell");
			td = htmlElementFactory.createGenericElement("td", "tableCell");
			table.render(buffer);
		}
		for (int i = 0; i < componentElements.length; i++)
		{
			// Every element is assumed to be an InputComponentElement; any other kind throws
			// ClassCastException here.
			InputComponentElement ice = (InputComponentElement) componentElements[i];
			
			// Any value other than COMPONENT uses the custom caption setting for every component.
			if (captionSource.equals(SOURCE_COMPONENT)) {
				caption = convertBidi(ice.getCaption());								
			}
			else {
				caption = settings.getProperty(PROPERTY_CAPTION, defaults.getProperty(PROPERTY_CAPTION));			
			}
			if (renderTable) {
				// A row start tag is written at every multiple of columnsPerRow. With 3 columns
				// that is i = 0, 3, 6, and so on. Row end tags are never written here.
				if ((columnsPerRow == 1) || (i == 0) || (i % columnsPerRow == 0))  tr.render(buffer);
				labeltd.render(buffer);
			}
			// Try to render caption with style defined by widget properties
			HTMLWidgetUtilities.renderCaption(caption, htmlElementFactory, buffer);
			if (renderTable) {
				labeltd.renderEndTag(buffer);
				td.render(buffer);
			}
			else if (caption != null && !caption.equals("")) {
				// to separate caption from input element on same line,
				//  add a non-breaking space
				buffer.append("&nbsp;");
			}

			// The caption also becomes the accessibility label of the input.
			drawTextInput(ice, caption, buffer);
			if (renderTable) {
				td.renderEndTag(buffer);
			}
		}
		if (renderTable) {
			table.renderEndTag(buffer);
		}
		return buffer;
	}
	
	/**
	 * Render the text input portion of this widget.
	 * 
	 * @param ice The component that produced a text input
	 * @param caption the caption, used as the accessibility label of the input
	 * @param buffer StringBuffer to which the text input is added
	 */
	protected void drawTextInput(InputComponentElement ice, String caption, StringBuffer buffer)
	{
	    boolean userSize = CommonFunctions.getSettingProperty_boolean(this.settings, PROPERTY_OVERRIDE_SIZE, false);
	    boolean userLen = CommonFunctions.getSettingProperty_boolean(this.settings, PROPERTY_OVERRIDE_MAXLEN, false);
	    
		//Call the rendering rules engine to see if this component matches any rules
	    String ruleReplacement = 
	        RenderingRulesEngine.processMatchingElement(ice, contextAttributes);
	    // A matching rendering rule replaces the input entirely, so the size and maxlen overrides
	    // and the accessibility label are all skipped.
	    if( ruleReplacement != null )
	    {
	    	buffer.append(ruleReplacement);
	        return;
	    }
	    
		TextInputElement tie = htmlElementFactory.createTextInput(ice);
		if (userSize) {
			// -1 marks a missing or unreadable size, which keeps the factory's size. An override
			// only applies when overrideSize is true.
			int size = CommonFunctions.getSettingProperty_int(this.settings, PROPERTY_SIZE, -1);
			if (size != -1) {
			  tie.setSize(size);
			}
        }
		if (userLen) {
			int len = CommonFunctions.getSettingProperty_int(this.settings, PROPERTY_MAXLEN, -1);
			if (len != -1) {
			  tie.setMaxLength(len);
			}
		}
                
        // Must run before tie.render so the id it assigns appears in the rendered input.
        HTMLWidgetUtilities.makeAccessible(tie, caption, htmlElementFactory, 
                                            contextAttributes, buffer);
	    
		tie.render(buffer);
	}

	
	/**
	 * This is a single shared instance that getDefaultValues hands out as it is, so any change a
	 * caller makes reaches every InputWidget.
	 */
	private static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_OVERRIDE_SIZE, "false");
		defaults.put(PROPERTY_SIZE, "5");
		defaults.put(PROPERTY_OVERRIDE_MAXLEN, "false");
		defaults.put(PROPERTY_MAXLEN, "5");	
		defaults.put(PROPERTY_CAPTION_SOURCE, SOURCE_COMPONENT);
		defaults.put(PROPERTY_CAPTION, "");
		defaults.put(PROPERTY_COLUMNS_PER_ROW, "1");

		defaults.put(PROPERTY_ENABLE_INPUT_RESTRICTIONS, "true");
		defaults.put(PROPERTY_ENABLE_CHECK_ATTRIBUTES, "true");

		//The key used here must exactly match the corresponding 
		//element name found in the drawHTML method above
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
						HTMLWidgetUtilities.getDefaultElementStyle("table"));		
		
		// An empty class for row and cells leaves them unstyled unless overridden.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");		

		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"), 
		                HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"), 
		                HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
		
		defaults.put("style", "");
	}
	public int getPropertyPageCount() {
		return 1;
	}
	
	public Properties getDefaultValues(int iPageNumber)
	{
		return defaults;
	}
	
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
	{
		Vector v = new Vector();
		HCustomProperty c;
		c = HCustomProperty.new_Boolean(PROPERTY_OVERRIDE_SIZE, bundle.getString("OVERRIDE_SIZE"), false, null, "com.ibm.hats.doc.hats1398");
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SIZE, bundle.getString("SIZE_FIELD"), false, 5, null, "com.ibm.hats.doc.hats1399");
		// The size field is a child of overrideSize in the property page; maxlen below is a child
		// of overrideMaxLen in the same way.
		c.setParent(PROPERTY_OVERRIDE_SIZE);
		v.add(c);
		c = HCustomProperty.new_Boolean(PROPERTY_OVERRIDE_MAXLEN, bundle.getString("OVERRIDE_MAX_LENGTH"), false, null, "com.ibm.hats.doc.hats2734");
		v.add(c);		
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_MAXLEN, bundle.getString("MAXIUMUM_LENGTH_FIELD"), false, 5, null, "com.ibm.hats.doc.hats2735");
		c.setParent(PROPERTY_OVERRIDE_MAXLEN);
		v.add(c);		
		v.add(HCustomProperty.new_Separator());			

		c = HCustomProperty.new_Enumeration(PROPERTY_CAPTION_SOURCE, bundle.getString("CAPTION"), false,
				  new String[]  { bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM") }, 
				  new String[] { SOURCE_COMPONENT, SOURCE_VALUE }, defaults.getProperty(PROPERTY_CAPTION_SOURCE), null, "com.ibm.hats.doc.hats1264");
		v.add(c);
		c = HCustomProperty.new_String(PROPERTY_CAPTION, bundle.getString("CUSTOM_CAPTION"), false, null, defaults.getProperty(PROPERTY_CAPTION), null, "com.ibm.hats.doc.hats2738");
		c.setParent(PROPERTY_CAPTION_SOURCE);
		// The custom caption is only enabled when the caption source is VALUE.
		c.setChildEnablementValues(new String[] { SOURCE_VALUE });
		v.add(c);			
		
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_COLUMNS_PER_ROW, bundle.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats2739");
		v.add(c);

		v.add(HCustomProperty.new_Separator());			
			
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"), 
		    bundle.getString("INPUT_FIELD_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("inputField")), null, "com.ibm.hats.doc.hats1328");
		v.add(c);		
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
		    bundle.getString("CAPTION_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1268");
		v.add(c);		
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
		                                        bundle.getString("TABLE_STYLE_CLASS"), false, 
		                                            defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207");
		v.add(c);		
		c = HCustomProperty.new_Style("style", bundle.getString("STYLE"), false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209");
		v.add(c);		
		return v;
	}


}
