/*
 * Renders function keys and selection list items as buttons, either inside an HTML table with a
 * new row every columnsPerRow items or, in the separated layout, inline with an escaped separator
 * string between them. drawHTML reads layout, column count and separator from the settings on each
 * call, builds an element factory, and hands each button to a drawItem overload, which picks the
 * button text according to captionType. setSettings must run with non-null settings before
 * drawHTML, because it is the only place captionType is assigned. The remaining methods describe
 * the editable properties with their parent/child enablement, the defaults, and which properties
 * are hidden in the wizard.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class represents set of function keys displayed as buttons
 */

public class ButtonWidget extends Widget implements HTMLRenderer, IContextDependent {
	
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.ButtonWidget";
	
	/**
	 * Chooses the button text: leading token, description, or both; validated in setSettings.
	 */
	public static final String PROPERTY_CAPTION_TYPE= "captionType";
	/**
	 * TABLE, compared ignoring case, asks for a table (subject to the buildTable test in
	 * drawHTML); any other value writes the buttons inline with separators.
	 */
	public static final String PROPERTY_LAYOUT= "layout";
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	/**
	 * Text written between inline buttons; it is HTML-escaped before output.
	 */
	public static final String PROPERTY_SEPARATOR = "separator";
	
	public static final String CAPTION_TYPE_LEADING_TOKEN = "TOKEN";
	public static final String CAPTION_TYPE_DESCRIPTION = "DESCRIPTION";
	public static final String CAPTION_TYPE_BOTH = "BOTH";
	
	public static final String LAYOUT_TABLE = "TABLE";
	public static final String LAYOUT_SEPARATED = "SEPARATED";

	/**
	 * Defaults shared by every instance; getDefaultValues returns this same object.
	 */
	public static Properties defaults = new Properties();

	static {
		
		defaults.put (PROPERTY_CAPTION_TYPE,CAPTION_TYPE_DESCRIPTION); 
		defaults.put (PROPERTY_COLUMNS_PER_ROW, "1"); 
		defaults.put (PROPERTY_LAYOUT, LAYOUT_TABLE);
		defaults.put (PROPERTY_SEPARATOR, " ");		
		
		// Table, row and cell classes default to empty, while the button gets the factory's
		// default button style.
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("table"),""); 
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),""); 
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),""); 
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("button"),HTMLWidgetUtilities.getDefaultElementStyle("button")); 
		defaults.put("style", "");
	}
	/**
	 * Created anew at the start of each drawHTML and used by both drawItem overloads.
	 */
	protected HTMLElementFactory htmlElementFactory = null;
	private String buttonStyleClass;
	/**
	 * Assigned only in setSettings, to a value matching BOTH or DESCRIPTION ignoring case, or
	 * TOKEN exactly.
	 */
	protected String captionType;
	
	/**
	 * Constructor for ButtonWidget.
	 *
	 * @param componentElement The component elements that this widget represents
	 * @param settings The HATS widget properties settings
	 */
	public ButtonWidget(ComponentElement[] componentElement, Properties settings) {
		super(componentElement, settings);
	}
	
	
	public StringBuffer drawHTML() {
		if ((componentElements == null) || (componentElements.length == 0))
			return new StringBuffer();
			
		//create html element factory
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping ( HTMLWidgetUtilities.processCSSOverrides(settings) );
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
		
		// Compared ignoring case, so "table" also selects the table layout; any other value,
		// SEPARATED included, means inline output.
		boolean tableLayout = settings.getProperty(PROPERTY_LAYOUT,defaults.getProperty(PROPERTY_LAYOUT)).equalsIgnoreCase(LAYOUT_TABLE);
		// Read on every call rather than stored; values below 1 are raised to 1 just below, so the
		// modulo tests cannot divide by zero.
		int columnsPerRow = CommonFunctions.getSettingProperty_int ( settings, PROPERTY_COLUMNS_PER_ROW, 1 );
		String separator = settings.getProperty(PROPERTY_SEPARATOR,defaults.getProperty(PROPERTY_SEPARATOR));
		
		if ( columnsPerRow < 1 )
			columnsPerRow = 1;		
		
		StringBuffer buffer = new StringBuffer(256);

		HTMLElement tableElement = null;
		HTMLElement tableRowElement = null;
		HTMLElement tableCellElement = null;

		// Decided from the first element only. A table is built in table layout when that element
		// is a selection, or a function key with at least one more element after it, so one key
		// alone is written as a bare button while two keys get a table.
		boolean buildTable = tableLayout && ((componentElements[0].getType() == ComponentElement.FUNCTION_KEY && componentElements.length>1) || componentElements[0].getType() == ComponentElement.SELECTION);
			
		if (buildTable) {
			tableElement = htmlElementFactory.createGenericElement ("table","table");
			tableRowElement = htmlElementFactory.createGenericElement ("tr","tableRow");
			tableCellElement = htmlElementFactory.createGenericElement ("td","tableCell");

			insertDir ( tableElement );
			tableElement.render(buffer);
		}		
		
						
		// Rows and cells are written as start tags only, one per item as needed; the only end tag
		// is the table's, after the loop.
		for (int i=0; i<componentElements.length; i++) {
			if (componentElements[i].getType() == ComponentElement.FUNCTION_KEY) {
				// Function key row breaks use the array index i: with columnsPerRow 2, keys 0 to 4
				// start rows at 0, 2 and 4.
				if (buildTable && (columnsPerRow == 1 || i==0 || i % columnsPerRow == 0))
					tableRowElement.render(buffer);
				//if we are not using a table layout then print separator between fkeys
				if (buildTable)
					tableCellElement.render(buffer);
				drawItem((FunctionKeyComponentElement) componentElements[i], buffer);
				// The separator goes between function keys only, never after the last element of
				// the array, and is HTML-escaped; tags such as "<br>" pass the escape as markup.
				if (i<componentElements.length-1 && ! buildTable )
					buffer.append(HTMLWidgetUtilities.htmlEscape(separator));
			}
			else if (componentElements[i].getType() == ComponentElement.SELECTION) {
				// index counts items within this selection only, so its row breaks restart at 0
				// regardless of earlier elements.
				int index = 0;
				SelectionComponentElement sce = ((SelectionComponentElement) componentElements[i]);
				Iterator items = sce.getListItems().getIterator();

				while (items.hasNext()) {
					if (buildTable && (columnsPerRow == 1 || index==0 || index % columnsPerRow == 0))
						tableRowElement.render(buffer);
					if (buildTable)
						tableCellElement.render(buffer);
					ListItemComponentElement lice =((ListItemComponentElement) items.next());
					// A placeholder fills its table cell with a non-breaking space; outside a
					// table it writes nothing, and no separator follows it.
					if (lice.getType() == ComponentElement.PLACEHOLDER_LIST_ITEM) {
						if (buildTable)
							buffer.append("&nbsp;");
					}	
					else
						drawItem(lice, buffer);
					// Inline, a separator follows each non-placeholder item that has another item
					// after it, even when that next item is a placeholder.
					if (!buildTable && items.hasNext() && lice.getType() != ComponentElement.PLACEHOLDER_LIST_ITEM)
						buffer.append(HTMLWidgetUtilities.htmlEscape(separator));
					index++;
				}
				// The selection's field is carried as a hidden input after its buttons, in both
				// layouts.
				HTMLElement hidden = htmlElementFactory.createHiddenInput ( sce.getField() );
				hidden.render(buffer);				
			}			
		}
		if (buildTable)
			tableElement.renderEndTag(buffer);
		
		return buffer;
	}
	
	
	/**
	 * Relies on captionType from setSettings: BOTH uses the trimmed full caption, TOKEN the item,
	 * anything else the trimmed caption, each HTML-escaped before being set as the button's value.
	 */
	protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer) {
		ButtonElement el = htmlElementFactory.createButton(fkce);
		if (captionType.equalsIgnoreCase(CAPTION_TYPE_BOTH))
			el.setValue(HTMLWidgetUtilities.htmlEscape(fkce.getFullCaption().trim()));
		else if (captionType.equalsIgnoreCase(CAPTION_TYPE_LEADING_TOKEN))
			el.setValue(HTMLWidgetUtilities.htmlEscape(fkce.getItem()));
		else
			el.setValue(HTMLWidgetUtilities.htmlEscape(fkce.getCaption().trim()));
		el.render(buffer);
	}
	
	/**
	 * Same choice as for function keys, except that the fallback text is the trimmed description
	 * of the list item.
	 */
	protected void drawItem(ListItemComponentElement lice, StringBuffer buffer) {
		ButtonElement el = htmlElementFactory.createButton(lice);
		if (captionType.equalsIgnoreCase(CAPTION_TYPE_BOTH))
			el.setValue(HTMLWidgetUtilities.htmlEscape(lice.getFullCaption().trim()));
		else if (captionType.equalsIgnoreCase(CAPTION_TYPE_LEADING_TOKEN))
			el.setValue(HTMLWidgetUtilities.htmlEscape(lice.getItem()));
		else
			el.setValue(HTMLWidgetUtilities.htmlEscape(lice.getDescription().trim()));
		el.render(buffer);
	}	


	public int getPropertyPageCount() {
		return 1;
	}
	
	/**
	 * Builds the property editor entries in order: caption type and layout as choices whose
	 * localized labels pair with the CAPTION_TYPE and LAYOUT values, then column count, separator,
	 * a separator line, button style class and inline style.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle ) {
		

		Vector v = new Vector();
		HCustomProperty c = null;
		
		// caption type
		v.add(new HCustomProperty(PROPERTY_CAPTION_TYPE,4,bundle.getString("CAPTION_TYPE"),true,
			new String [] {
				bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),
				bundle.getString("CAPTION_SHOW_DESCRIPTION"),
				bundle.getString("CAPTION_SHOW_BOTH")
			},
			new String [] {
				CAPTION_TYPE_LEADING_TOKEN,
				CAPTION_TYPE_DESCRIPTION,
				CAPTION_TYPE_BOTH
			}, defaults.getProperty(PROPERTY_CAPTION_TYPE),
			null, "com.ibm.hats.doc.hats2791"));
		// layout
		v.add(new HCustomProperty(PROPERTY_LAYOUT,4,bundle.getString("LAYOUT"),false,
			new String [] {
				bundle.getString("TABLE_LAYOUT"),
				bundle.getString("SEPARATED_LAYOUT")
			},
			new String [] {
				LAYOUT_TABLE,
				LAYOUT_SEPARATED
			}, defaults.getProperty(PROPERTY_LAYOUT),
			null,"com.ibm.hats.doc.hats2792"));
		// number of columns per row
		HCustomProperty hcp=HCustomProperty.new_IntGreaterZero(PROPERTY_COLUMNS_PER_ROW,
				bundle.getString("NUMBER_COLUMNS_PER_ROW"),
				false,
				1,
				null, "com.ibm.hats.doc.hats1203");
		// Column count is enabled only while the parent layout property is TABLE.
		hcp.setParent(PROPERTY_LAYOUT);
		hcp.setChildEnablementValues(new String[]{LAYOUT_TABLE});
		v.add(hcp);
		
		// separator
		hcp=HCustomProperty.new_String(PROPERTY_SEPARATOR,
								bundle.getString("Separator"),
								false,
								new String[]{" | ","<br>","<p>"},
								defaults.getProperty(PROPERTY_SEPARATOR),
								null,"com.ibm.hats.doc.hats1246");
		// The separator is enabled only while the layout property is SEPARATED.
		hcp.setParent(PROPERTY_LAYOUT);
		hcp.setChildEnablementValues(new String[]{LAYOUT_SEPARATED});
		v.add(hcp);
		v.add(HCustomProperty.new_Separator());
			
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				bundle.getString("BUTTON_STYLE_CLASS"),false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("button")), null,"com.ibm.hats.doc.hats1208");
		v.add(c);
		
		// style
		c = HCustomProperty.new_Style ("style",
				bundle.getString("STYLE"),
				false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209");
		v.add(c);

		return v;
	}
	
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}
	
	public void setSettings(Properties settings) {
		super.setSettings(settings);
		// With null settings captionType keeps its earlier value, which is still null if it was
		// never set.
		if (settings != null) {
			captionType = settings.getProperty(PROPERTY_CAPTION_TYPE,defaults.getProperty(PROPERTY_CAPTION_TYPE));
			// BOTH and DESCRIPTION are matched ignoring case but TOKEN exactly, so "both" is kept
			// while "token" falls back to DESCRIPTION.
			if (!captionType.equalsIgnoreCase(CAPTION_TYPE_BOTH) && !captionType.equalsIgnoreCase(CAPTION_TYPE_DESCRIPTION) && !captionType.equals(CAPTION_TYPE_LEADING_TOKEN))
				captionType = defaults.getProperty(PROPERTY_CAPTION_TYPE);
			
		}
	}

	/**
	 * Cached FunctionKeyComponent class for isPropertyAllowed, filled on first need.
	 */
	static Class functionKeyComponentClass;

    /**
     * Hides layout, separator and columnsPerRow only when in the wizard, in default rendering, and
     * the context's component class is assignable from FunctionKeyComponent; every other case
     * returns true.
     */
    public boolean isPropertyAllowed(String name, Hashtable contextAttributes) {

        boolean ret = true;
        boolean inWizard = TransformationFunctions.isInWizard(contextAttributes);
        boolean inDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
    	boolean isFunctionKeyComponent = false;
    	
        // Any Exception while resolving leaves isFunctionKeyComponent false, so the properties
        // stay allowed; a NoClassDefFoundError from classLiteral is an Error and is not caught.
        try {
            String componentClassName = (String)contextAttributes.get("componentClassName");
            if ( componentClassName != null ) {
                ClassLoader cl = (ClassLoader)contextAttributes.get("classLoader");
                // The class is loaded without initialization, through the context's class loader
                // when given, otherwise through this class's loader.
                Class c = Class.forName ( componentClassName, false, (cl == null ? getClass().getClassLoader() : cl) );
                isFunctionKeyComponent = c.isAssignableFrom ( functionKeyComponentClass == null ? (functionKeyComponentClass = ButtonWidget.classLiteral("com.ibm.hats.transform.components.FunctionKeyComponent")) : functionKeyComponentClass);
            }
        }
        catch ( Exception ex ) {
        }

        if (    inWizard
             && isFunctionKeyComponent
             && inDefaultRendering
             && ( name.equals( PROPERTY_LAYOUT )
                  ||  name.equals( PROPERTY_SEPARATOR )
                  ||  name.equals( PROPERTY_COLUMNS_PER_ROW )
                )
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
