/*
 * Renders function keys and selection list items as an HTML table of buttons, each followed by a
 * caption cell, and describes the widget's settings for a design-time properties viewer. drawHTML
 * is the entry point: it builds an HTMLElementFactory from the context attributes and settings and
 * stores it in a field. It then walks the component elements, sending function keys to one
 * drawItem overload and selection elements through drawItems to the other. Both drawItem overloads
 * and drawItems read that field, so they work only after drawHTML has set it. The static defaults
 * supply the values that getCustomProperties and getDefaultValues hand out.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Relies on the inherited componentElements, settings, contextAttributes and columnsPerRow;
 * nothing in this class assigns columnsPerRow, so its value comes from the superclass.
 */
public class ButtonTableWidget extends AbstractButtonTableWidget implements HTMLRenderer {

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2011.";

	/** Fully qualified class name */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.ButtonTableWidget";

	/**
	 * The HTMLElementFactory to be used by this widget.
	 */
	protected HTMLElementFactory htmlElementFactory = null;

	/**
	 * @param componentElement
	 * @param settings
	 */
	public ButtonTableWidget(ComponentElement[] componentElement, Properties settings) {
		super(componentElement, settings);
	}

	/**
	 * @see com.ibm.hats.transform.renderers.HTMLRenderer#drawHTML()
	 */
	public StringBuffer drawHTML() {
		// Any exception from looking up or casting the logger is swallowed, so logging can never
		// abort rendering.
		if(ContextAttributes.anyLogging) {
			try {
				((Logger)contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawHTML");
			}
			catch (Exception e){}
		}
		
		// With no elements, an empty buffer is returned before any factory is built, so no table
		// tags are written.
		if (componentElements == null || componentElements.length == 0) {
			if(ContextAttributes.anyLogging) {
				try {
					((Logger)contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawHTML", new StringBuffer());
				}
				catch (Exception e){}
			}
			return new StringBuffer();
		}

		// get an instance of the HTML element factory
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);

		// Both the CSS mapping and the inline style are set on the factory before any element is
		// created from it.
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

		// 256 is only the starting capacity; the buffer grows as the table is appended.
		StringBuffer buffer = new StringBuffer(256);
		// The second argument is the same element name that the style-class keys in defaults are
		// built from, such as "table" and "tableRow".
		HTMLElement tableElement = htmlElementFactory.createGenericElement("table", "table");
		HTMLElement tableRowElement = htmlElementFactory.createGenericElement("tr", "tableRow");

		// One row element is reused for every row in this method, so insertAlign is applied to it
		// once and every row written from it carries the same alignment.
		insertDir(tableElement);
		insertAlign(tableRowElement);

		// Only the start tag is written here; the matching end tag follows after the loop, once
		// every row is in the buffer.
		tableElement.render(buffer);

		for (int i = 0; i < componentElements.length; i++) {
			// Types are compared with ==, and both the plain and the BIDI function key types take
			// this branch; elements of any other type besides SelectionComponentElement write
			// nothing.
			if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement") ||
					componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI")) {
				// A row start tag is written only when i is 0 or a multiple of columnsPerRow, and
				// the end tag below is written after every columnsPerRow-th item or the last
				// element, so with columnsPerRow 3 items 0 to 2 and items 3 to 5 each share one
				// row. With columnsPerRow 1 every item gets its own row.
				if (columnsPerRow == 1 || i==0 || (i % columnsPerRow) == 0)
					tableRowElement.render(buffer);
				drawItem((FunctionKeyComponentElement)componentElements[i], buffer);
				// For example, with five function keys and columnsPerRow 3, rows end after item 2
				// and after item 4, so the last row holds only two items.
				if (columnsPerRow == 1 || ((i + 1) % columnsPerRow) == 0 || i == componentElements.length - 1)
					tableRowElement.renderEndTag(buffer);
			}
			else if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")) {
				// The selection's list items are drawn first, then the factory's target field
				// elements are rendered after them, still inside the table.
				SelectionComponentElement sce = (SelectionComponentElement)componentElements[i];
				// drawItems counts from 0 within the list rather than using i, so row grouping
				// starts over for each selection element.
				drawItems(sce.getListItems(), buffer);
				ArrayList al = htmlElementFactory.createTargetField(sce);
				for (int a=0; a<al.size(); a++)
					((HTMLElement)al.get(a)).render(buffer);
			}
		}
		tableElement.renderEndTag(buffer);
		if(ContextAttributes.anyLogging) {
			try {
				((Logger)contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawHTML", buffer);
			}
			catch (Exception e){}
		}
		return buffer;
	}

	/** 
	 * Draw the function key
	 * @param fkce
	 */
	protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer) {
		if(ContextAttributes.anyLogging) {
		    try {
		    	Object[] methodArgs = {fkce, buffer};
		    	((Logger)contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawItem", methodArgs);
	    	}
		    catch (Exception e){}
	    }

		// Each item fills two cells, a button cell and a caption cell, so with columnsPerRow 3 a
		// full row holds six td elements.
		HTMLElement td = htmlElementFactory.createGenericElement("td", "tableCell");
		HTMLElement labeltd = htmlElementFactory.createGenericElement("td", "tableCaptionCell");
		ButtonElement element = htmlElementFactory.createButton(fkce);
		// The button's value is the item text, while the caption cell shows the trimmed caption.
		element.setValue(fkce.getItem());

		// render the button
		td.render(buffer);
		element.render(buffer);
		td.renderEndTag(buffer);
		labeltd.render(buffer);
		HTMLWidgetUtilities.renderCaption(fkce.getCaption().trim(), htmlElementFactory, buffer);
		labeltd.renderEndTag(buffer);

		if(ContextAttributes.anyLogging) {
		    try {
		    	((Logger)contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawItem");
	    	}
		    catch (Exception e){}
	    }
	}

	/**
	 * @param lice
	 * @param buffer
	 */
	protected void drawItem(ListItemComponentElement lice, StringBuffer buffer, Properties settings) {
		if(ContextAttributes.anyLogging) {
		    try {
		    	Object[] methodArgs = {lice, buffer, settings};
		    	((Logger)contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawItem", methodArgs);
	    	}
		    catch (Exception e){}
	    }

		HTMLElement td = htmlElementFactory.createGenericElement("td", "tableCell");
		HTMLElement labeltd = htmlElementFactory.createGenericElement("td", "tableCaptionCell");

		// A placeholder writes a non-breaking space into both cells so that it still fills the two
		// cells of an item, keeping the items after it in their columns.
		if (lice.type() == ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement")) {
			// renders an empty cell
			td.render(buffer);
			buffer.append("&nbsp;");
			td.renderEndTag(buffer);
			labeltd.render(buffer);
			buffer.append("&nbsp;");
			labeltd.renderEndTag(buffer);
		}
		else {
			// Unlike the function key overload, the caption here comes from getDescription.
			ButtonElement element = htmlElementFactory.createButton(lice);
			element.setValue(lice.getItem());

			// render the button
			td.render(buffer);
			element.render(buffer);
			td.renderEndTag(buffer);
			labeltd.render(buffer);
			HTMLWidgetUtilities.renderCaption(lice.getDescription().trim(), htmlElementFactory, buffer);
			labeltd.renderEndTag(buffer);
		}

		if(ContextAttributes.anyLogging) {
		    try {
		    	((Logger)contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawItem");
	    	}
		    catch (Exception e){}
	    }
	}

	/**
	 * @param list
	 * @param buffer
	 */
	private void drawItems(ComponentElementList list, StringBuffer buffer) {
		if(ContextAttributes.anyLogging) {
		    try {
		    	Object[] methodArgs = {list, buffer};
		    	((Logger)contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawItems", methodArgs);
	    	}
		    catch (Exception e){}
	    }

		HTMLElement tableRowElement = htmlElementFactory.createGenericElement("tr", "tableRow");

		// Every element of the list is cast to ListItemComponentElement, so any element of another
		// type throws a ClassCastException.
		for (int i = 0; i < list.getElementCount(); i++) {
			if (columnsPerRow == 1 || i==0 || (i % columnsPerRow) == 0)
				tableRowElement.render(buffer);
			drawItem((ListItemComponentElement)list.getElement(i), buffer, settings);
		}

		if(ContextAttributes.anyLogging) {
		    try {
		    	((Logger)contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.ButtonTableWidget", "drawItems");
	    	}
		    catch (Exception e){}
	    }
	}

	/**
	 * One static object is shared by all instances, and getDefaultValues returns this same object
	 * rather than a copy.
	 */
	public static Properties defaults = new Properties();
	static {
		// With the default of 1, each function key or list item starts and ends its own row.
		defaults.put ("columnsPerRow", "1");
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("table"),HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("button"),HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),HTMLWidgetUtilities.getDefaultElementStyle("tableRow"));
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),HTMLWidgetUtilities.getDefaultElementStyle("tableCell"));
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"),HTMLWidgetUtilities.getDefaultElementStyle("tableCaptionCell"));
		defaults.put (HTMLWidgetUtilities.getStyleClassPropertyName("label"),HTMLWidgetUtilities.getDefaultElementStyle("label"));
		// An empty style adds no inline style on top of the style classes.
		defaults.put ("style","");
	}

	// design time support routines

	/**
	 * @see com.ibm.hats.transform.widgets.AbstractButtonTableWidget#getPropertyPageCount()
	 */
	public int getPropertyPageCount() {
		return 1; // only one page to show in the properties viewer
	}

	/**
	 * @see com.ibm.hats.transform.widgets.AbstractButtonTableWidget#getCustomProperties(int, java.util.Properties, java.util.ResourceBundle)
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle r) {
		if(ContextAttributes.anyLogging) {
		    try {
		    	Object[] methodArgs = {new Integer(iPageNumber), properties, r};
		    	((Logger)contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.ButtonTableWidget", "getCustomProperties", methodArgs);
	    	}
		    catch (Exception e){}
	    }
		
		Vector v = new Vector();
		HCustomProperty c;
		// The label comes from the resource bundle, and ResourceBundle.getString throws
		// MissingResourceException if the key is absent; the default "1" matches the columnsPerRow
		// entry in defaults.
		v.add(new HCustomProperty("columnsPerRow", 8, r.getString("NUMBER_COLUMNS_PER_ROW"), true, null, null, "1", null, "com.ibm.hats.doc.hats1203"));
		v.add(HCustomProperty.new_Separator());
		c = null;
		// The button, caption and table style-class entries take their defaults from the static
		// defaults, so the viewer shows the same values rendering falls back on; tableRow,
		// tableCell and tableCaptionCell get no entry here.
		c = HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				r.getString("BUTTON_STYLE_CLASS"),
				false, 
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("button")),
				null,
                                "com.ibm.hats.doc.hats1208");
		v.add(c);
		c = HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				r.getString("CAPTION_STYLE_CLASS"),
				false, 
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")),
				null,
                                "com.ibm.hats.doc.hats1268");
		v.add(c);
		c = HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				r.getString("TABLE_STYLE_CLASS"),
				false, 
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")),
				null,
                                "com.ibm.hats.doc.hats1207");
		v.add(c);
		c = HCustomProperty.new_Style(
				"style",
				r.getString("STYLE"),
				false, defaults.getProperty("style"),
				null,
                                "com.ibm.hats.doc.hats1209");
		v.add(c);
		if(ContextAttributes.anyLogging) {
		    try {
		    	((Logger)contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.ButtonTableWidget", "getCustomProperties", v);
	    	}
		    catch (Exception e){}
	    }
		return v;
	}

	/**
	 * @see com.ibm.hats.transform.widgets.AbstractButtonTableWidget#getDefaultValues(int)
	 */
	public Properties getDefaultValues(int iPageNumber) {
		// The page number is ignored, because getPropertyPageCount reports a single page.
		return defaults;
	}
}
