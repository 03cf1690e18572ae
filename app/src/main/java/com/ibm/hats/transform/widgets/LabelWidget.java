/*
 * Renders text elements as HTML spans, each escaped and optionally trimmed, and joins them with
 * <br> tags. When the code page is one of the bidirectional ones, it wraps the spans in an aligned
 * div. The constructor reads trim, style class and style from the given properties, while drawHTML
 * configures a fresh element factory from settings. When ContextAttributes.anyLogging is set, each
 * method logs entry and exit through the context's hsrLogger, and any failure while logging is
 * ignored.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class LabelWidget extends Widget implements HTMLRenderer {

	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.LabelWidget";
	
	// Property Names
	public static final String PROPERTY_TRIM = "trim";

	private HTMLElementFactory htmlElementFactory = null;

	// Default values
	protected static Properties defaults = new Properties();

	static {
		// Defaults shown on the settings page: trimming on, the label style class from
		// HTMLWidgetUtilities, and an empty inline style.
		defaults.put(PROPERTY_TRIM, "true");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"), 
				HTMLWidgetUtilities.getDefaultElementStyle("label"));
		
		defaults.put("style", "");
	}

	protected boolean trim;

	protected String style;

	protected String styleClass;
	
	/**
	 * With 31, none of the three bidirectional code pages tested in drawHTML match, so the div is
	 * left out unless codepage is changed before drawing.
	 */
	protected int codepage = 31; 

	private boolean isBIDI = false;
	protected String dirWidget = null;

	public LabelWidget(ComponentElement[] componentElements,
			Properties customProperties) {
		super(componentElements, customProperties);
		// With null properties, trim stays false and styleClass and style stay null. Otherwise, a
		// missing trim entry falls back to true.
		if (customProperties != null) {
			trim = CommonScreenFunctions.getSettingProperty_boolean(
					customProperties, PROPERTY_TRIM, true);

			styleClass = customProperties.getProperty(
					HTMLWidgetUtilities.getStyleClassPropertyName("label"));
			
			style = customProperties.getProperty("style");
		}
	}

	public StringBuffer drawHTML() {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME,"drawHTML");
			} catch (Exception e) {}
		}
		// If component Elements is empty just return
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", new StringBuffer());
					} catch (Exception e) {}
			}
			return new StringBuffer();
		}
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
		
		StringBuffer sb = new StringBuffer(256);
		// bidirectional code pages
		isBIDI = (codepage == 420
				|| codepage == 424
				|| codepage == 803);
	
		HTMLElement labelDiv = null;
		// The div aligns left only when dirWidget is exactly "ltr"; any other value gives right.
		if (isBIDI) {
			labelDiv = new HTMLElement("div");
			labelDiv.setAttribute("align", dirWidget.equals("ltr")?"left":"right");
			labelDiv.render(sb);
		}
		
		for (int i = 0; i < componentElements.length; i++) {
			// Draw the item
			drawSelection((TextComponentElement) componentElements[i], sb);

			// A <br> goes only between items, so three items give two breaks and none trails the
			// last.
			if (i < componentElements.length - 1) {
				sb.append("<br>");
			}
		}

		if (isBIDI) {
			labelDiv.renderEndTag(sb);
		}
		
		if (ContextAttributes.anyLogging) {
			try {
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", sb);
			} catch (Exception e) {}
		}
		return sb;
	}

	// Draws a HTML representation of the item
	protected void drawSelection(TextComponentElement item, StringBuffer sb) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME,"drawSelection", new Object[] { item, sb });
			} catch (Exception e) {}
		}
		// Get the html style for the item

		HTMLElement labelSpan = new HTMLElement("span");
		// Class and style come from the constructor's properties, not from settings.
		labelSpan.setClassName(styleClass);
		labelSpan.setStyle(style);
		
		String s1 = item.getText();
		// Trimming removes leading and trailing blanks from the screen text before it is escaped.
		if (trim) {
			s1 = s1.trim();
		}

		
		labelSpan.render(sb);
		// Escapes the text straight into sb, between the span's start and end tags.
		HTMLWidgetUtilities.htmlEscape(s1,sb,true);
		labelSpan.renderEndTag(sb);

		if (ContextAttributes.anyLogging) {
			try { 
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME,"drawSelection");
			} catch (Exception e) {}
		}
	}

	public Vector getCustomProperties(int pageNumber,
			Properties currProperties, ResourceBundle rb) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME,"getCustomProperties", new Object[] { new Integer(pageNumber), currProperties, rb });
			} catch (Exception e) {}
		}

		Vector v = new Vector();

		// Entries are listed as trim, a separator, the style class and the inline style, with
		// every label taken from rb.
		v.add(HCustomProperty.new_Boolean(PROPERTY_TRIM, rb
				.getString("TRIM"), true, null, "com.ibm.hats.doc.hats1377"));

		v.add(HCustomProperty.new_Separator());

		v.add(HCustomProperty
				.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"), rb
						.getString("STYLE_CLASS"), false, defaults
						.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1355"));

		v.add(HCustomProperty.new_Style("style", rb
				.getString("STYLE2"), false, defaults
				.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));

		if (ContextAttributes.anyLogging) {
			try {
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME,"getCustomProperties", v);
			} catch (Exception e) {}
		}
		
		return v;
	}
	
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Returns the one static defaults table for any page number.
	 */
	public Properties getDefaultValues(int pageNumber) {
		return defaults;
	}

}
