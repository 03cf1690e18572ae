/*
 * Renders host-screen selection or function-key components as HTML dropdowns, and describes the
 * widget's editable settings to the studio editor. drawHTML reads its settings, falling back to
 * the static defaults table. It builds an element factory for the call and emits either a table of
 * dropdowns or dropdowns separated by line breaks; selection entries may also get a hidden default
 * input, an onchange send-key script and a submit button. getCustomProperties lists the settings
 * as a parent-child chain, and isPropertyAllowed hides the submit-related ones for function-key
 * components in the wizard. The defaults table and the cached FunctionKeyComponent class are
 * static and shared by every instance.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.SelectElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class SLDropdownWidget extends Widget implements HTMLRenderer,
		IContextDependent {

	/**
	 * Class name passed to the logger's entering and exiting calls so trace records name this
	 * widget.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.SLDropdownWidget";

	/**
	 * Created afresh by each drawHTML call that gets past the empty check, and used for every
	 * element that call emits; it stays null until then.
	 */
	private HTMLElementFactory htmlElementFactory = null;

	public final static String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect";

	public final static String PROPERTY_SHOW_SUBMIT = "showSubmitButton";

	public final static String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption";

	/**
	 * Shared, mutable fallback values for every instance; drawHTML reads captionType and the
	 * submit caption from here when settings lacks them, and getDefaultValues hands out this same
	 * object.
	 */
	public static Properties defaults = new Properties();

	static {

		defaults.put(PROPERTY_AUTO_SUBMIT_ON_SELECT, "true");
		defaults.put(PROPERTY_SHOW_SUBMIT, "false");
		defaults.put(PROPERTY_SUBMIT_BUTTON_CAPTION, "");
		defaults.put("captionType", "BOTH");
		defaults.put("columnsPerRow", "1");
		defaults.put("size", "1"); // visible list size
		// Style class keys are built by HTMLWidgetUtilities; table, label, dropdown, button and
		// option take that utility's default style, while row and cell classes default to empty.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),
				"");
		defaults.put(
				HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults.put(HTMLWidgetUtilities
				.getStyleClassPropertyName("tableCaptionCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("dropdown"),
				HTMLWidgetUtilities.getDefaultElementStyle("dropdown"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("option"),
				HTMLWidgetUtilities.getDefaultElementStyle("option"));
		defaults.put("style", "");

	}

	// constructor
	public SLDropdownWidget(ComponentElement[] entities,
			java.util.Properties settings) {
		super(entities, settings);
	}

	/**
	 * Returns true only for two or more entries, so a function-key set, which is always wrapped
	 * into one entry, or a single selection is drawn without a table.
	 */
	protected boolean renderTable(List entities) {
		// always render table if there are more than 1 components
		if (entities.size() > 1)
			return true;
		else
			return false;
	}

	public StringBuffer drawHTML() {
		// Any failure to fetch or call the hsrLogger is swallowed, so tracing cannot stop
		// rendering.
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger"))
						.entering(CLASS_NAME, "drawHTML");
			} catch (Exception e) {
			}
		}
		// With no components an empty buffer is returned before any factory is created.
		if ((componentElements == null) || (componentElements.length == 0)) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger"))
							.exiting(CLASS_NAME, "drawHTML",
									new StringBuffer());
				} catch (Exception e) {
				}
			}
			return new StringBuffer();
		}
		// The factory is built per call from the current context and settings, then given the CSS
		// mapping and inline style overrides so every element it creates carries them.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes,
				settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities
				.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

		StringBuffer sb = new StringBuffer(256);
		// Integer and boolean settings fall back to 1, true, false and 1, matching the static
		// defaults table.
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(
				settings, "columnsPerRow", 1);
		String captionStyle = settings.getProperty("captionType",
				defaults.getProperty("captionType"));
		boolean autoSubmitOnSelect = CommonScreenFunctions
				.getSettingProperty_boolean(settings,
						PROPERTY_AUTO_SUBMIT_ON_SELECT, true);
		boolean submitButton = CommonScreenFunctions
				.getSettingProperty_boolean(settings, PROPERTY_SHOW_SUBMIT,
						false);
		int numLinesInList = CommonScreenFunctions.getSettingProperty_int(
				settings, "size", 1);
		List ccList = new ArrayList();

		// The first element's type decides the layout: each selection element becomes its own
		// dropdown, whereas function keys are grouped into one ComponentElementList and yield a
		// single dropdown. Any other type leaves ccList empty, so only an empty buffer is
		// returned.
		if (componentElements[0].getType() == ComponentElement.SELECTION) {
			for (int i = 0; i < componentElements.length; i++) {
				ccList.add(componentElements[i]);
			}
		} else if (componentElements[0].getType() == ComponentElement.FUNCTION_KEY) {
			ccList.add(new ComponentElementList(componentElements));
		}

		boolean isTable = renderTable(ccList);
		HTMLElement tableElement = null;
		HTMLElement tableRowElement = null;
		HTMLElement tableCaptionElement = null;
		HTMLElement tableDataElement = null;
		SelectElement dropdownElement;
		// The table, row and cell elements are created once and then rendered repeatedly inside
		// the loop.
		if (isTable) {
			tableElement = htmlElementFactory.createGenericElement("table",
					"table");
			insertDir(tableElement);
			tableRowElement = htmlElementFactory.createGenericElement("tr",
					"tableRow");
			tableCaptionElement = htmlElementFactory.createGenericElement("td",
					"tableCaptionCell");
			tableDataElement = htmlElementFactory.createGenericElement("td",
					"tableCell");
			tableElement.render(sb);
		}
		for (int i = 0; i < ccList.size(); i++) {
			// Each entry, whether a selection element or the wrapped function-key list, is handled
			// as a ComponentElementList; only selection entries get the hidden default,
			// auto-submit script and submit button.
			ComponentElementList ccl = (ComponentElementList) ccList.get(i);
			boolean containsSelection = false;
			if (ccl.getType() == ComponentElement.SELECTION) {
				containsSelection = true;
			}

			if (isTable) {
				// A new row opens every columnsPerRow entries, so with 3 rows start at i = 0, 3
				// and 6, and with 1 every entry gets its own row; the caption cell precedes each
				// dropdown.
				if ((columnsPerRow == 1) || (i == 0) || ((i % columnsPerRow) == 0))
					tableRowElement.render(sb);
				tableCaptionElement.render(sb);
			}

			dropdownElement = htmlElementFactory.createDropdown(ccl,
					captionStyle);
			if (containsSelection) {
				// The hidden input takes the field's name prefixed with "selectDefault", so a
				// field named abc yields selectDefaultabc beside the dropdown.
				InputElement dropdownDefaultElement = htmlElementFactory
						.createHiddenInput(((SelectionComponentElement) ccl)
								.getField());
				StringBuffer buffer = new StringBuffer();
				buffer.append("selectDefault").append(
						dropdownDefaultElement.getName());
				dropdownDefaultElement.setName(buffer.toString());
				dropdownDefaultElement.render(sb);
			}

			// The send-key script for the field's action key is combined with any onchange script
			// the factory already set, so choosing an option runs the existing handler and also
			// sends that key.
			if (autoSubmitOnSelect && containsSelection) {
				SendKeyAction skaction = new SendKeyAction(
						((SelectionComponentElement) ccl).getField()
								.getActionKey());
				dropdownElement.setOnChange(ScriptAction
						.combineScriptActions("javascript", dropdownElement
								.getOnChange(), skaction.generateScript(
								"javascript", contextAttributes)));
			}
			// The size attribute is set only above 1, leaving an ordinary single-line dropdown
			// otherwise.
			if (numLinesInList > 1) {
				dropdownElement.setSize(numLinesInList);
			}
			dropdownElement.render(sb);
			dropdownElement.renderEndTag(sb);

			// In a table the button goes into its own data cell; otherwise a non-breaking space
			// separates it from the dropdown.
			if (submitButton && containsSelection) {
				if (isTable) {
					tableDataElement.render(sb);
				} else {
					sb.append("&nbsp;"); // space between the select and the
											// button
				}
				InputElement submitElement = htmlElementFactory
						.createSubmitButton(((SelectionComponentElement) ccl)
								.getField());

				// A non-empty caption is converted for bidirectional text before use; an empty one
				// leaves whatever value the factory gave the button.
				String buttonCaption = settings.getProperty(
						PROPERTY_SUBMIT_BUTTON_CAPTION, defaults
								.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION));
				if ((buttonCaption != null) && !buttonCaption.equals("")) {
					submitElement.setValue(HTMLWidgetUtilities.convertBidi(
							buttonCaption, contextAttributes));
				}
				submitElement.render(sb);
			}

			// Outside a table, entries are separated by line breaks, and the index check skips the
			// break after the last component.
			if (!isTable) {
				if (i < (componentElements.length - 1)) {
					sb.append("<br>");
				}
			}
		}
		if (isTable) {
			tableElement.renderEndTag(sb);
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						CLASS_NAME, "drawHTML", sb);
			} catch (Exception e) {
			}
		}
		return sb;
	}

	/**
	 * There is one property page, so getDefaultValues and getCustomProperties ignore their page
	 * argument.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Loaded once by isPropertyAllowed and then shared by all instances.
	 */
	static private Class functionKeyComponentClass = null;

	public Properties getDefaultValues(int page) {
		return defaults;
	}

	/**
	 * Builds the editor's property list in display order; all visible text comes from labels, so a
	 * missing key makes getString throw.
	 */
	public Vector getCustomProperties(int page, Properties currentSettings,
			ResourceBundle labels) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						CLASS_NAME, "getCustomProperties", new Object[] {
								new Integer(page), currentSettings, labels });
			} catch (Exception e) {
			}
		}
		Vector result = new Vector();
		HCustomProperty prop;

		// Caption type offers three localized choices stored as TOKEN, DESCRIPTION or BOTH, with
		// the default taken from the static table.
		result.add(new HCustomProperty("captionType",
				4, labels.getString("CAPTION_TYPE"),
				true, new String[] { labels
						.getString("CAPTION_SHOW_LEADING_TOKEN"), labels
						.getString("CAPTION_SHOW_DESCRIPTION"), labels
						.getString("CAPTION_SHOW_BOTH") }, new String[] {
						"TOKEN", "DESCRIPTION", "BOTH" }, defaults
						.getProperty("captionType"), null,
						"com.ibm.hats.doc.hats2791"));
	
		result.add(HCustomProperty.new_Separator());		
		// Auto-submit is added as the parent of show-submit, which in turn is the parent of the
		// button caption and button style class, so the editor sees them as one nested group.
		result.add(HCustomProperty.new_ReverseParentBoolean(
				PROPERTY_AUTO_SUBMIT_ON_SELECT, labels
						.getString("AUTO_SUBMIT_ON_SELECT"), true, null,
				"com.ibm.hats.doc.hats1358"));
		
		prop = HCustomProperty.new_Boolean(PROPERTY_SHOW_SUBMIT, labels
				.getString("SHOW_SUBMIT_BUTTON"), false, null,
				"com.ibm.hats.doc.hats1359");
		prop.setParent(PROPERTY_AUTO_SUBMIT_ON_SELECT);		
		result.add(prop);
		
		// Caption suggestions are two localized button labels; the stored default is empty, so
		// drawHTML keeps the factory's own button text until a caption is set.
		prop = HCustomProperty.new_String(PROPERTY_SUBMIT_BUTTON_CAPTION,
				labels.getString("SUBMIT_BUTTON_CAPTION"), false, new String[] {
						labels.getString("SUBMIT_BUTTON"),
						labels.getString("GO_BUTTON") }, defaults
						.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION), null,
				"com.ibm.hats.doc.hats1243");
		prop.setParent(PROPERTY_SHOW_SUBMIT);
		result.add(prop);
		
		prop = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("button"), labels
				.getString("BUTTON_STYLE_CLASS2"), false, defaults
				.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("button")), null,
				"com.ibm.hats.doc.hats1208");
	
		prop.setParent(PROPERTY_SHOW_SUBMIT);
		result.add(prop);
		
		result.add(HCustomProperty.new_Separator());
		
		// The remaining style class properties and the inline style use the same key names and
		// defaults as the static table.
		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("dropdown"), labels
				.getString("DROP_DOWN_STYLE_CLASS"), false, defaults
				.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("dropdown")), null,
				"com.ibm.hats.doc.hats1356"));
		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("option"), labels
				.getString("LIST_OPTION_STYLE_CLASS"), false, defaults
				.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("option")), null,
				"com.ibm.hats.doc.hats1357"));
		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("label"), labels
				.getString("CAPTION_STYLE_CLASS"), false, defaults
				.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("label")), null,
				"com.ibm.hats.doc.hats1268"));
		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("table"), labels
				.getString("TABLE_STYLE_CLASS6"), false, defaults
				.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("table")), null,
				"com.ibm.hats.doc.hats1207"));
		result.add(HCustomProperty.new_Style("style", labels
				.getString("STYLE2"), false, defaults.getProperty("style"),
				null, "com.ibm.hats.doc.hats1209"));
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						CLASS_NAME, "getCustomProperties", result);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Every property is allowed except four submit-related ones, hidden in the studio wizard for a
	 * function-key component; drawHTML never gives function-key entries a submit button or
	 * auto-submit script.
	 */
	public boolean isPropertyAllowed(String propertyName,
			ContextAttributes attrs) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) attrs.get("hsrLogger")).entering(CLASS_NAME,
						"isPropertyAllowed", new Object[] { propertyName,
								attrs });
			} catch (Exception e) {
			}
		}

		boolean am_i_allowed = true;

		boolean isInWizard = false;
		if (attrs instanceof StudioContextAttributes) {
			isInWizard = ((StudioContextAttributes) attrs).isInWizard();
		}
		attrs.isInDefaultRendering();

		boolean isFunctionKeyComponent = false;
		try {

			// test if component is a function key component
			String compClsNm = (String) (attrs).get("componentClassName");
			if (compClsNm != null) {
				ClassLoader clsLd = attrs.getClassLoader();
				if (clsLd == null) {
					clsLd = getClass().getClassLoader();
				}
				Class componentClass = Class
						.forName(compClsNm, false, clsLd);
				if (functionKeyComponentClass == null) {
					functionKeyComponentClass = classForName("com.ibm.hats.transform.components.FunctionKeyComponent");
				}
				// True when the configured component class is FunctionKeyComponent itself or one
				// of its supertypes.
				isFunctionKeyComponent = componentClass
						.isAssignableFrom(functionKeyComponentClass);
			}

		} catch (Exception ee) {
			// ignore if class not found
		}

		if (isInWizard) {
			if (isFunctionKeyComponent) {
				if (propertyName.equals(PROPERTY_AUTO_SUBMIT_ON_SELECT)
						|| propertyName.equals(PROPERTY_SHOW_SUBMIT)
						|| propertyName.equals(PROPERTY_SUBMIT_BUTTON_CAPTION)
						|| propertyName.equals(HTMLWidgetUtilities
								.getStyleClassPropertyName("button"))) {
					am_i_allowed = false;
				}
			}

		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) attrs.get("hsrLogger"))
						.exiting(CLASS_NAME,
								"isPropertyAllowed", new Boolean(
										am_i_allowed));
			} catch (Exception e) {
			}
		}
		return am_i_allowed;
	}

	/**
	 * The widget is offered in every context.
	 */
	public boolean isAllowed(ContextAttributes contextAttributes) {

		return true;
	}

	// CHECKSTYLE:OFF
	static Class classForName(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException clsnfe) {
			throw new NoClassDefFoundError(clsnfe.getMessage());
		}
	}
	// CHECKSTYLE:ON

}
