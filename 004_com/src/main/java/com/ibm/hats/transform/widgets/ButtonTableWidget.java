/*
 * Renders the function keys and selection list items given to the widget as one HTML table in
 * which each item takes two cells, a button and then its caption, and a new row is opened every
 * columnsPerRow items. drawHTML builds an element factory from the current settings and writes the
 * table start tag. It then calls drawItem for each function key, or drawItems for a selection's
 * list, and follows each selection's items with a hidden input for its field. setSettings must run
 * before drawHTML because it fills columnsPerRow, which the row-break tests divide by. The
 * remaining methods describe the editable properties, their defaults, and the one property hidden
 * in the wizard.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Renders function keys and selection list items as a table of buttons,
 * each button followed by a caption cell.
 */
public class ButtonTableWidget extends Widget implements HTMLRenderer, IContextDependent {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.ButtonTableWidget";
	
	/**
	 * Setting key for how many button/caption pairs go in one row; read and clamped in
	 * setSettings.
	 */
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	

	/**
	 * Rebuilt at the start of every drawHTML call and used by the drawItem methods, so those only
	 * work once drawHTML has created it.
	 */
	protected HTMLElementFactory htmlElementFactory = null;
	/**
	 * At least 1 after setSettings; used as the divisor in the row-break tests.
	 */
	private int columnsPerRow;

	/**
	 * Defaults shared by every instance; getDefaultValues hands back this same object.
	 */
	public static Properties defaults = new Properties();

	static {
		defaults.put (PROPERTY_COLUMNS_PER_ROW, "1"); 
		
		// Each style-class key maps to the factory's default style for that element role, so
		// table, rows, cells, captions and buttons are styled even without settings.
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("table"),HTMLWidgetUtilities.getDefaultElementStyle("table")); 
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("button"),HTMLWidgetUtilities.getDefaultElementStyle("button")); 
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),HTMLWidgetUtilities.getDefaultElementStyle("tableRow")); 
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),HTMLWidgetUtilities.getDefaultElementStyle("tableCell")); 
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"),HTMLWidgetUtilities.getDefaultElementStyle("tableCaptionCell")); 
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("label"),HTMLWidgetUtilities.getDefaultElementStyle("label")); 
		defaults.put("style", "");
	}

	/**
	 * Constructor for ButtonTableWidget.
	 *
	 * @param componentElement The component elements that this widget represents
	 * @param settings The HATS widget properties settings
	 */
	public ButtonTableWidget(ComponentElement[] componentElement, Properties settings) {
		super(componentElement, settings);
	}
	
	public StringBuffer drawHTML() {
		// With no elements nothing is written, not even an empty table.
		if ((componentElements == null) || (componentElements.length == 0))
			return new StringBuffer();
		//create html element factory
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		// CSS overrides and the inline style from the settings are given to the factory before any
		// element is created below.
		htmlElementFactory.setCSSMapping ( HTMLWidgetUtilities.processCSSOverrides(settings) );
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

		StringBuffer buffer = new StringBuffer(256);
		// Created once and rendered many times; each render writes only a start tag.
		HTMLElement tableElement = htmlElementFactory.createGenericElement ("table","table");
		HTMLElement tableRowElement = htmlElementFactory.createGenericElement ("tr","tableRow");	
		
		insertDir ( tableElement );
		tableElement.render(buffer);
		// i is the index in the whole element array, so function key row breaks follow array
		// positions: with columnsPerRow 3, keys at 0 to 6 start rows at 0, 3 and 6, giving rows of
		// 3, 3 and 1 pairs.
		for (int i=0; i<componentElements.length; i++) {			
			if (componentElements[i].getType() == ComponentElement.FUNCTION_KEY) {
				if (columnsPerRow == 1 || i==0 || i % columnsPerRow == 0){
					tableRowElement.render(buffer);
				}
				drawItem((FunctionKeyComponentElement) componentElements[i], buffer);
			}
			else if (componentElements[i].getType() == ComponentElement.SELECTION) {
				// A selection's items are laid out with their own count starting at 0, and the
				// hidden input for the selection's field is written after them, inside the table.
				SelectionComponentElement sce = ((SelectionComponentElement) componentElements[i]);
				drawItems(sce.getListItems(), buffer);
				HTMLElement hidden = htmlElementFactory.createHiddenInput ( sce.getField() );
				hidden.render(buffer);
			}			
		}		
		tableElement.renderEndTag(buffer);
		
		return buffer;

	}
	
	
	/**
	 * Writes two cells for one function key: a button whose value is the key's item, then a
	 * caption cell with the key's trimmed caption passed through convertBidi.
	 */
	protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer) {
		HTMLElement td = htmlElementFactory.createGenericElement ("td","tableCell");
		HTMLElement labeltd = htmlElementFactory.createGenericElement ("td","tableCaptionCell");
		ButtonElement el = htmlElementFactory.createButton(fkce);
		el.setValue(fkce.getItem());
		td.render(buffer);
		el.render(buffer);
		td.renderEndTag(buffer);
		labeltd.render(buffer);
		HTMLWidgetUtilities.renderCaption(convertBidi(fkce.getCaption().trim()), htmlElementFactory,buffer);		
		labeltd.renderEndTag(buffer);
	}
	
	/**
	 * Placeholder items still take both cells, filled with non-breaking spaces, so later items
	 * keep their grid position; other items get a button valued with the item and a caption cell
	 * with the trimmed description.
	 */
	protected void drawItem(ListItemComponentElement lice, StringBuffer buffer, Properties settings) {
		HTMLElement td = htmlElementFactory.createGenericElement ("td","tableCell");
		HTMLElement labeltd = htmlElementFactory.createGenericElement ("td","tableCaptionCell");
		if (lice.getType() == ComponentElement.PLACEHOLDER_LIST_ITEM) {
			td.render(buffer);
			buffer.append("&nbsp;");
			td.renderEndTag(buffer);
			labeltd.render(buffer);
			buffer.append("&nbsp;");
			labeltd.renderEndTag(buffer);
		}
		else {
			ButtonElement el = htmlElementFactory.createButton(lice);
			el.setValue(lice.getItem());
			td.render(buffer);
			el.render(buffer);
			td.renderEndTag(buffer);
			labeltd.render(buffer);
			HTMLWidgetUtilities.renderCaption(convertBidi(lice.getDescription().trim()), htmlElementFactory,buffer);		
			labeltd.renderEndTag(buffer);
		}
	}

	/**
	 * Row breaks here count from 0 within the list, whatever the selection's place in the element
	 * array: with columnsPerRow 2 and five items, rows start at items 0, 2 and 4.
	 */
	private void drawItems(ComponentElementList list, StringBuffer buffer) {
		HTMLElement tableRowElement = htmlElementFactory.createGenericElement ("tr","tableRow");	
		for(int i=0;i< list.getElementCount();i++){
			if (columnsPerRow == 1 || i==0 || i % columnsPerRow == 0){
				tableRowElement.render(buffer);
			}
			drawItem((ListItemComponentElement)list.getElement(i),buffer, this.settings);
		}		
	}

	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Builds the property editor entries in display order: column count, a separator line, then
	 * button, caption and table style classes and the inline style, with defaults taken from the
	 * shared defaults table.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle ) {

		Vector v = new Vector();
		HCustomProperty c = null;
		// number of columns per row
		c= new HCustomProperty(PROPERTY_COLUMNS_PER_ROW,
				8,
				bundle.getString("NUMBER_COLUMNS_PER_ROW"),
				true,
				null, null, 
				"1", null,
				"com.ibm.hats.doc.hats1203");
		v.add(c);
		
		// separator
		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				bundle.getString("BUTTON_STYLE_CLASS"),false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("button")), null, "com.ibm.hats.doc.hats1208");
		v.add(c);

		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				bundle.getString("CAPTION_STYLE_CLASS"),false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1268");
		v.add(c);



		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				bundle.getString("TABLE_STYLE_CLASS"),false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207");
		v.add(c);

		// style
		c = HCustomProperty.new_Style ("style",
				bundle.getString("STYLE"),
				false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209");
		v.add(c);
		return v;
	}

	public void setSettings(Properties newSettings) {
		super.setSettings(newSettings);

		// A missing setting yields 1, and zero or negative values are forced to 1, so the modulo
		// tests in drawHTML and drawItems never divide by zero.
		columnsPerRow = CommonFunctions.getSettingProperty_int ( settings, PROPERTY_COLUMNS_PER_ROW, 1 );
		if ( columnsPerRow <= 0 )
			columnsPerRow = 1;
	}

	/**
	 * Returns the shared static table itself, so a change made by one caller is seen by every
	 * instance.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}
	

	/**
	 * Cached FunctionKeyComponent class for isPropertyAllowed, filled on first need.
	 */
	static Class functionKeyComponentClass;

    /**
     * Hides columnsPerRow only when all three hold: in the wizard, in default rendering, and the
     * context names a component class assignable from FunctionKeyComponent; every other name or
     * context is allowed.
     */
    public boolean isPropertyAllowed(String name, Hashtable contextAttributes) {

        boolean ret = true;
        boolean inWizard = TransformationFunctions.isInWizard(contextAttributes);
        boolean inDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
    	boolean isFunctionKeyComponent = false;
    	
        // Any Exception while resolving, such as an unknown class name or a context value of the
        // wrong type, leaves isFunctionKeyComponent false; a NoClassDefFoundError from
        // classLiteral is an Error and is not caught.
        try {
            String componentClassName = (String)contextAttributes.get("componentClassName");
            if ( componentClassName != null ) {
                ClassLoader cl = (ClassLoader)contextAttributes.get("classLoader");
                // The class is loaded without being initialized, using the context's class loader
                // when one is given and this class's loader otherwise.
                Class c = Class.forName ( componentClassName, false, (cl == null ? getClass().getClassLoader() : cl) );
                // isAssignableFrom is true when the named class is FunctionKeyComponent itself or
                // one of its supertypes.
                isFunctionKeyComponent = c.isAssignableFrom ( functionKeyComponentClass == null ? (functionKeyComponentClass = ButtonTableWidget.classLiteral("com.ibm.hats.transform.components.FunctionKeyComponent")) : functionKeyComponentClass);
            }
        }
        catch ( Exception ex ) {
        }

        if (    inWizard
             && isFunctionKeyComponent
             && inDefaultRendering
             && name.equals( PROPERTY_COLUMNS_PER_ROW )
           ) 
            ret = false;

        return ret;
    }


    /**
     * The widget is offered in every context.
     */
    public boolean isAllowed(Hashtable contextAttributes) {
        return true;
    }

    // Resolves a class by name, turning a missing class into a linkage error
    static Class classLiteral(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
