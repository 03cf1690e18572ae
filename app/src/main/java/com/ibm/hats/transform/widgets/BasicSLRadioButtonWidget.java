/*
 * Turns selection components or function-key components into an HTML table of radio buttons, and
 * describes the widget's editable settings for a design tool. drawHTML builds a fresh element
 * factory from the context and settings. It then hands each selection element, or all function-key
 * elements wrapped in one list, to the static drawSelection, which writes table markup into a
 * shared StringBuffer. drawSelection calls renderTable to refresh the static DBCS flag and
 * insertDir to set text direction before any tag is written. Settings missing from the caller's
 * Properties fall back to the static defaults table, which getDefaultValues hands out and
 * getCustomProperties and isPropertyAllowed describe and filter.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetFocusFieldByClientAction;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.RadioInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Renders selection and function key components as a table of radio buttons.
 */

public class BasicSLRadioButtonWidget extends Widget
		implements HTMLRenderer, IContextDependent {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	/**
	 * Passed as the source class name to every logger entering and exiting call in this class.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.BasicSLRadioButtonWidget";

	// property IDs
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	public static final String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect";
	public static final String PROPERTY_SHOW_SUBMIT = "showSubmitButton";
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption";
	/**
	 * Replaced on every drawHTML call, so it only ever holds the factory of the most recent
	 * rendering.
	 */
	protected HTMLElementFactory htmlElementFactory = null;
	/**
	 * Static, so every instance shares one value. renderTable sets it only when the context has
	 * DBCS settings and otherwise leaves the previous value. When it is true, radio cells and the
	 * caption cell are rendered with nowrap.
	 */
	protected static boolean isDBCSSession = false;

	// default property values
	public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_AUTO_SUBMIT_ON_SELECT, "true");
		defaults.put(PROPERTY_SHOW_SUBMIT, "false");
		defaults.put("captionType", "BOTH");
		defaults.put("trimCaptions","true");
		defaults.put(PROPERTY_COLUMNS_PER_ROW, "1");
		defaults.put("captionSource", "VALUE");
		defaults.put("caption", "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"),
				HTMLWidgetUtilities.getDefaultElementStyle("radioButton"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("description"),
				HTMLWidgetUtilities.getDefaultElementStyle("description"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put("style", "");
	}

	/**
	 * Fills in the submit button caption default from a localized resource bundle the first time
	 * any instance is built. Later instances find the key already present and skip the lookup. A
	 * missing bundle or key makes getBundle or getString throw, so construction fails.
	 */
	public BasicSLRadioButtonWidget(ComponentElement[] elems, Properties settings) {
		super(elems, settings);

		// initialize defaults
		String caption = defaults.getProperty(BasicSLRadioButtonWidget.PROPERTY_SUBMIT_BUTTON_CAPTION);
		if (caption == null) {
			ResourceBundle msgs = ResourceBundle.getBundle("com.ibm.hats.msgs.hsrComponentWidget");
			defaults.put(PROPERTY_SUBMIT_BUTTON_CAPTION, msgs.getString("SUBMIT_BUTTON"));
		}
	}

	/**
	 * Returns true for code pages 420, 424 and 803 or when default rendering is on, and otherwise
	 * only when the list holds more than one element. For example, any other code page with one
	 * radio button gives false. drawSelection ignores the result and calls this only to update
	 * isDBCSSession.
	 */
	protected static boolean renderTable(ArrayList al, ContextAttributes ca) {
		int cp = ca.getCodePage();
		
		// record whether the session uses a DBCS code page
		IDBCSSettings idbss = ca.getDBCSSettings();
		if (idbss != null) {
			isDBCSSession = HTMLElementFactory.isDbcsCodePage(cp);
		}
		return (cp == 420 || cp == 424 || cp == 803 || ca.isInDefaultRendering()) ? true : (al.size() > 1);
	}

	/**
	 * Changes the elements only for code pages 420, 424 and 803; for any other code page they keep
	 * whatever direction they had. The direction comes from screen_orientation inside the studio
	 * and from runtimeRTL at runtime, falling back to ltr when the attribute is absent.
	 */
	public static void insertDir(HTMLElement ht, HTMLElement td, HTMLElement tr, Properties settings,
			ContextAttributes ca) {
		// Logging is attempted only when the global flag is on, and any exception is swallowed so
		// a missing or wrong logger never stops rendering. This includes the exit call made on a
		// null logger.
		Logger logger = null;
		if (ContextAttributes.anyLogging) {
			try {
				logger = (Logger) ca.get("hsrLogger");
				logger.entering(CLASS_NAME, "insertDir", new Object[] { ht, td, settings, ca });
			} catch (Exception e) {
			}
		}
		int cp = ca.getCodePage();
		if (cp == 420 || cp == 424 || cp == 803) {
			String dir = null;
			boolean isInStudio = false;
			if (ca instanceof StudioContextAttributes) {
				isInStudio = ((StudioContextAttributes) ca).isInStudio();
			}
			if (isInStudio) {
				dir = (String) ca.get("screen_orientation");
			} else {
				dir = (String) ca.get("runtimeRTL");
			}
			if (dir == null) {
				dir = "ltr";
			}
			String recordDir = dir;
			// Exactly one of the keys dir and dirWidget flips the table and row direction away
			// from the cell's. For example, with dir rtl and only dir set, the cell gets rtl and
			// the table and row get ltr; with both keys set, all three get rtl.
			if ((settings.containsKey("dir") ^ (settings.containsKey("dirWidget")))) {
				recordDir = (dir.equals("rtl")) ? "ltr" : "rtl";
			}
			td.setDir(dir);
			ht.setDir(recordDir);
			tr.setDir(recordDir);
		}
		if (ContextAttributes.anyLogging) {
			try {
				logger.exiting(CLASS_NAME, "insertDir");
			} catch (Exception e) {
			}
		}
	}


	public StringBuffer drawHTML() {
		// Null or empty input yields an empty buffer without creating a factory or logging.
		if (componentElements == null || componentElements.length == 0) {
			return new StringBuffer();
		}
		Logger logger = null;

		if (ContextAttributes.anyLogging) {
			try {
				logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "drawHTML");
			} catch (Exception e) {
			}
		}

		// A new factory per call picks up the current context and settings, then the CSS class
		// overrides and inline style from settings are applied to it.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

		StringBuffer result = new StringBuffer(256);
		String captionSource = settings.getProperty("captionSource", defaults.getProperty("captionSource"));
		// Only the first element's type picks the branch. Every element in the selection branch is
		// then cast to SelectionComponentElement.
		if (componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")) {
			for (int i = 0; i < componentElements.length; ++i) {
				SelectionComponentElement elem = (SelectionComponentElement) componentElements[i];
				// The caption is the caption setting unless captionSource is COMPONENT, in which
				// case the element field's own caption replaces it. The boolean passed to
				// convertBidi records which source was used.
				String caption = settings.getProperty("caption", defaults.getProperty("caption"));
				if (captionSource.equals("COMPONENT")) {
					caption = elem.getField().getCaption();
				}
				drawSelection(elem, convertBidi(caption, captionSource.equals("COMPONENT")), settings, htmlElementFactory,
						result, contextAttributes);
				// With several elements a BR follows each one, including the last; a single
				// element gets none.
				if (componentElements.length > 1) {
					result.append("<BR/>");
				}
			}
		} else if ((componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement")) || (componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI"))) {
			// All function-key elements go into one list drawn as a single table. A null caption
			// means no caption cell is drawn.
			ComponentElementList cel = new ComponentElementList(componentElements);
			drawSelection(cel, null, settings, htmlElementFactory, result, contextAttributes);
		}
		
		if (ContextAttributes.anyLogging) {
			try {
				logger.exiting(CLASS_NAME, "drawHTML");
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Writes one complete table element into result: an opening row with the optional caption
	 * cell, then one cell per radio button laid out in columnsPerRow columns, then an optional
	 * submit-button row.
	 */
	public static void drawSelection(ComponentElementList cel, String caption, Properties settings,
			HTMLElementFactory fact, StringBuffer result, ContextAttributes ca) {

		Logger logger = null;
		if (ContextAttributes.anyLogging) {
			try {
				logger = (Logger) ca.get("hsrLogger");
				logger.entering(CLASS_NAME, "drawSelection", new Object[] { cel, caption, settings, fact, result, ca });
			} catch (Exception e) {
			}
		}

        // The send-key action and the submit button are built only for selection elements, because
        // both cast cel to SelectionComponentElement to reach its field.
        boolean isSelectionElem = (cel.type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement"));
        
        String captionType = settings.getProperty("captionType", defaults.getProperty("captionType"));
        // Missing settings fall back to 1 column, auto submit on and no submit button.
        int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);
        boolean autoSubmitOnSelect = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_AUTO_SUBMIT_ON_SELECT, true);
        boolean showSubmitButton = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_SUBMIT, false);
        boolean isInDefaultRendering = ca.isInDefaultRendering();
        SendKeyAction sendKeyAction = null;
        if (autoSubmitOnSelect && isSelectionElem) {
            sendKeyAction = new SendKeyAction(((SelectionComponentElement)cel).getField().getActionKey());
        }

        // captionType is passed through so the factory decides what text each button carries; the
        // list may contain null entries.
        ArrayList radioButtonList = fact.createRadioButtons(cel, captionType);

        // called for its side effect of setting isDBCSSession; the table is always rendered
        renderTable(radioButtonList, ca);

        HTMLElement ht = null;
        HTMLElement tr = null;
        HTMLElement td = null;
        HTMLElement td2 = null;
        // Each element is a reusable template: render writes its opening tag and renderEndTag its
        // closing tag. Attributes set on td, such as nowrap and colspan, therefore stay for every
        // later render. The caption cell td2 is what insertDir treats as the cell, so it gets dir
        // while the table and row get the possibly flipped direction.
        ht = fact.createGenericElement("table", "table");
        tr = fact.createGenericElement("tr", "tableRow");
        td = fact.createGenericElement("td", "tableCell");
        td2 = fact.createGenericElement("td", "label");
        insertDir(ht, td2, tr, settings, ca);
        ht.render(result);
        tr.render(result);

        // Zero or negative column counts become 1, keeping the division and modulo below from
        // failing.
        if (columnsPerRow <= 0) {
            columnsPerRow = 1;
        }
        boolean rendered = (caption != null) && !(caption.equals(""));
        int rowSpan = -1;
        if (rendered) {
            // Row span is the number of radio rows, rounded up. For example, 7 buttons in 3
            // columns give 2 + 1 = 3.
            rowSpan = (radioButtonList.size() / columnsPerRow) + ((radioButtonList.size() % columnsPerRow) != 0 ? 1 : 0);
            td2.setAttribute("rowspan", rowSpan + "");
            if(isDBCSSession){
    			td2.setAttribute("nowrap", "nowrap");
    		}
            td2.render(result);
            HTMLWidgetUtilities.renderCaption(caption, fact, result);
            td2.renderEndTag(result);
        }
        tr.renderEndTag(result);

        // A new row opens at each index that is a positive multiple of columnsPerRow. With 3
        // columns, rows open at 3, 6 and so on; with 1 column, every index after 0 opens one.
        for (int index = 0; index < radioButtonList.size(); ++index) {
            if (columnsPerRow == 1 || index == 0 || index % columnsPerRow == 0) {
                if (index > 0) {
                    tr.render(result);
                }
            }
            
        	if(isDBCSSession){
        		td.setAttribute("nowrap", "nowrap");
        	}
            td.render(result);

            RadioInputElement re = (RadioInputElement) radioButtonList.get(index);

            // A null entry in a single-column layout becomes a non-breaking space so the cell
            // keeps its height.
            if (re == null && (columnsPerRow == 1)) {
                result.append("&nbsp;");
            } else {
                // In default rendering each description wrapper gets the HATSDEFRENDER class in
                // addition to its own classes.
                if (isInDefaultRendering) {
                    re.getDescriptionWrapper().appendClassName("HATSDEFRENDER");
                }
                // The set-focus script is combined into onClick before the send-key script, both
                // after any onClick the factory already set.
                if (autoSubmitOnSelect && (sendKeyAction != null)) {
                    re.setOnClick(ScriptAction.combineScriptActions("javascript", re.getOnClick(), (new SetFocusFieldByClientAction()).generateScript("javascript", ca)));
                    re.setOnClick(ScriptAction.combineScriptActions("javascript", re.getOnClick(), sendKeyAction.generateScript("javascript", ca)));
                }
            	// Any value other than true in any letter case leaves the description untrimmed.
            	// makeAccessible writes into result before the radio input itself is rendered.
            	if(settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")).equalsIgnoreCase("true")){
					HTMLWidgetUtilities.makeAccessible(re, HTMLWidgetUtilities.trimAllSpace(re.getDescription()), fact, ca, result);
				}else {
					HTMLWidgetUtilities.makeAccessible(re, re.getDescription(), fact, ca, result);
				}
                re.render(result);
            }
            td.renderEndTag(result);

            // Closes the row after its last cell, only for rows that were opened above, so the
            // tr tags pair up.
            if (columnsPerRow == 1 || (index + 1) % columnsPerRow == 0 || index == radioButtonList.size() - 1) {
                if (index >= columnsPerRow) {
                    tr.renderEndTag(result);
                }
            }
        }

        if ((showSubmitButton) && (isSelectionElem)) {
            tr.render(result);
            // Colspan covers the caption cell plus the lesser of the button count and the column
            // count. For example, a caption with 5 buttons in 3 columns gives 1 + 3 = 4, while 2
            // buttons and no caption give 0 + 2 = 2.
            td.setAttribute("colspan", (rendered ? 1 : 0) + ((radioButtonList.size() >= columnsPerRow) ? columnsPerRow : radioButtonList.size()) + "");
            td.render(result);
            InputElement submitButton = fact.createSubmitButton(((SelectionComponentElement)cel).getField());
            String submitCaption = settings.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION, defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION));
            // A null or empty caption leaves whatever value the factory gave the button.
            if ((submitCaption != null) && !(submitCaption.equals(""))) {
                submitButton.setValue(submitCaption);
            }
            submitButton.render(result);
            td.renderEndTag(result);
            tr.renderEndTag(result);
        }
        
        ht.renderEndTag(result);
		
		if (ContextAttributes.anyLogging) {
			try {
				logger.exiting(CLASS_NAME, "drawSelection");
			} catch (Exception e) {
			}
		}
	}

	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Returns the shared static defaults object itself for any page number.
	 */
	public java.util.Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	/**
	 * Builds the property-page descriptors in display order, with separators between the layout,
	 * submit and style groups. Each descriptor names its setting key, a localized label and a help
	 * identifier.
	 */
	public java.util.Vector getCustomProperties(int iPageNumber, Properties props, ResourceBundle res) {
		Logger logger = null;
		if (ContextAttributes.anyLogging) {
			try {
				logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "getCustomProperties", new Object[] { new Integer(iPageNumber), props, res });
			} catch (Exception e) {
			}
		}

		Vector ret = new Vector();
		HCustomProperty p;
		ret.add(new HCustomProperty("captionType", 4, res.getString("CAPTION_TYPE"),
				true, new String[] { res.getString("CAPTION_SHOW_LEADING_TOKEN"), res.getString("CAPTION_SHOW_DESCRIPTION"), res.getString("CAPTION_SHOW_BOTH") }, new String[] { "TOKEN", "DESCRIPTION", "BOTH" },
				defaults.getProperty("captionType"), null, "com.ibm.hats.doc.hats2791"));
		ret.add(HCustomProperty.new_Boolean("trimCaptions", res.getString("Trim_caption"), true, null, "com.ibm.hats.doc.hats1377"));
		ret.add(new HCustomProperty(PROPERTY_COLUMNS_PER_ROW, 8,
				res.getString("NUMBER_COLUMNS_PER_ROW"), true, (String[]) null, (String[]) null, "1", null, "com.ibm.hats.doc.hats1271"));
		ret.add(HCustomProperty.new_Separator());

		p = HCustomProperty.new_ReverseParentBoolean(PROPERTY_AUTO_SUBMIT_ON_SELECT,
				res.getString("AUTO_SUBMIT_ON_SELECT"), true, null, "com.ibm.hats.doc.hats1358");
		ret.add(p);
		p = HCustomProperty.new_Boolean(PROPERTY_SHOW_SUBMIT, res.getString("SHOW_SUBMIT_BUTTON"), false, null,
				"com.ibm.hats.doc.hats1359");
		// Show submit button hangs under auto submit without indentation, while the caption and
		// button style entries hang under show submit.
		p.setParent(PROPERTY_AUTO_SUBMIT_ON_SELECT);
		p.setIndentUnderParent(false);
		ret.add(p);
		p = HCustomProperty.new_String(PROPERTY_SUBMIT_BUTTON_CAPTION, res.getString("SUBMIT_BUTTON_CAPTION"),
				false, new String[] { (res.getString("SUBMIT_BUTTON")), (res.getString("GO_BUTTON")) },
				defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION), null, "com.ibm.hats.doc.hats1243");
		p.setParent(PROPERTY_SHOW_SUBMIT);
		ret.add(p);

		p = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				res.getString("BUTTON_STYLE_CLASS2"), false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("button")), null, "com.ibm.hats.doc.hats1208");
		p.setParent(PROPERTY_SHOW_SUBMIT);
		ret.add(p);
		ret.add(HCustomProperty.new_Separator());

		p = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"),
				res.getString("RADIO_BUTTON_STYLE_CLASS"), false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton")), null, "com.ibm.hats.doc.hats1389");
		ret.add(p);
		p = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("description"),
				res.getString("RADIO_BUTTON_DESCRIPTION_STYLE_CLASS"), false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("description")), null, "com.ibm.hats.doc.hats1300");
		ret.add(p);
		p = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				res.getString("LABEL_STYLE_CLASS"), false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1355");
		ret.add(p);
		p = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				res.getString("TABLE_STYLE_CLASS5"), false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207");
		ret.add(p);
		p = HCustomProperty.new_Style("style", res.getString("STYLE2"), false, "", null, "com.ibm.hats.doc.hats1209");
		ret.add(p);
		
		if (ContextAttributes.anyLogging) {
			try {
				logger.exiting(CLASS_NAME, "getCustomProperties", (ret));
			} catch (Exception e) {
			}
		}

		return ret;
	}

	/**
	 * Hides settings that do not apply to function-key components while the studio wizard is open;
	 * every other case allows the property.
	 */
	public boolean isPropertyAllowed(String property, ContextAttributes ca) {
		Logger logger = null;
		if (ContextAttributes.anyLogging) {
			try {
				logger = (Logger) ca.get("hsrLogger");
				logger.entering(CLASS_NAME, "isPropertyAllowed", new Object[] { property, ca });
			} catch (Exception e) {
			}
		}

		boolean ret = true;
		boolean inWizard = false;
		boolean isInDefaultRenderingMode = ca.isInDefaultRendering();
		if (ca instanceof StudioContextAttributes) {
			inWizard = ((StudioContextAttributes) ca).isInWizard();
		}
		
		boolean isFunctionKeyComponentType = false;
		try {
			String componentClassName = (String)ca.get("componentClassName");
			if (componentClassName != null) {
				ClassLoader classLoader = ca.getClassLoader();
				// isAssignableFrom in this direction is true when the named class is
				// FunctionKeyComponent itself or one of its supertypes. A failed lookup leaves the
				// flag false, so nothing is hidden.
				Class componentClass = Class.forName(componentClassName, false, (classLoader != null) ? classLoader : this.getClass().getClassLoader());
				isFunctionKeyComponentType = componentClass.isAssignableFrom(FunctionKeyComponent.class);
			}
		}
		catch (Exception e) {
		}

		// For example, in the wizard with a function-key component, submitButtonCaption is
		// rejected, while columnsPerRow is rejected only if default rendering is also on.
		if (inWizard && isFunctionKeyComponentType
				&& (property.equals("autoSubmitOnSelect") || property.equals("showSubmitButton")
						|| property.equals("submitButtonCaption")
						|| property.equals(HTMLWidgetUtilities.getStyleClassPropertyName("button")))) {
			ret = false;
		}
		
		if (inWizard && isFunctionKeyComponentType && isInDefaultRenderingMode &&
				(property.equals("columnsPerRow"))) {
			ret = false;
		}
		
		if (ContextAttributes.anyLogging) {
			try {
				logger.exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(ret));
			} catch (Exception e) {
			}
		}
		return ret;
	}

	/**
	 * The widget accepts every context.
	 */
	public boolean isAllowed(ContextAttributes ca) {
		return true;
	}

}
