/*
 * Renders a group of host input fields as HTML radio buttons that share one name, so the browser
 * allows only one selection, and pairs each button with that field's hidden input. drawHTML reads
 * the settings into instance fields and creates the element factory, then calls drawItem for each
 * element. drawItem calls drawHiddenTextInput, and both rely on that state, so they only work
 * after drawHTML has set it. The buttons are laid out either in a table with columnsPerRow buttons
 * per row or inline with a separator between them. getCustomProperties and isPropertyAllowed
 * describe the editable settings to a property editor.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.RadioInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Radio button groups which share a single submit.
 */
public class ISRadioButtonWidget extends Widget implements HTMLRenderer,
		IContextDependent {
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.ISRadioButtonWidget"; //$NON-NLS-1$

	public static final String PROPERTY_TARGET = "target"; //$NON-NLS-1$
	public static final String PROPERTY_AUTOSUBMITKEY = "autoSubmitKey"; //$NON-NLS-1$
	public static final String PROPERTY_SELECTIONVAL = "PROPERTY_SELECTIONVAL"; //$NON-NLS-1$
	public static final String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect"; //$NON-NLS-1$
	public static final String PROPERTY_SHOW_SUBMIT = "showSubmitButton"; //$NON-NLS-1$
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption"; //$NON-NLS-1$

	/**
	 * Shared by every instance and returned as-is by getDefaultValues. No defaults are set for
	 * submitButtonCaption, captionSource or caption, so lookups of those keys fall back to null.
	 */
	public static Properties defaults = new Properties();
	static {
		defaults.put("layout", "TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("separator", " | "); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(
				HTMLWidgetUtilities.getStyleClassPropertyName("table"), HTMLWidgetUtilities.getDefaultElementStyle("table")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(
				HTMLWidgetUtilities.getStyleClassPropertyName("label"), HTMLWidgetUtilities.getDefaultElementStyle("label")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(
				HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"), HTMLWidgetUtilities.getDefaultElementStyle("radioButton")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("description"), HTMLWidgetUtilities.getDefaultElementStyle("description")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("style", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("button"), HTMLWidgetUtilities.getDefaultElementStyle("button")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(PROPERTY_SELECTIONVAL, "/"); //$NON-NLS-1$
		defaults.put(PROPERTY_AUTOSUBMITKEY, "[enter]"); //$NON-NLS-1$
		defaults.put(PROPERTY_AUTO_SUBMIT_ON_SELECT, "true"); //$NON-NLS-1$
		defaults.put(PROPERTY_SHOW_SUBMIT, "false"); //$NON-NLS-1$
	}
	/**
	 * Created on each non-empty drawHTML call, and null before the first one; drawHiddenTextInput
	 * dereferences it.
	 */
	private HTMLElementFactory htmlElementFactory = null;
	private String buttonStyleClass;
	protected String captionType;
	private String selectionVal;
	private String autoSubmitKey;
	private String showInputs;
	private String styleOverride;
	private boolean autoSubmit;
	private boolean showSubmit;
	private String submitButtonCaption;

	public ISRadioButtonWidget(ComponentElement[] elements, Properties settings) {
		super(elements, settings);
	}

	public StringBuffer drawHTML() {
		// A null or empty element array renders nothing and leaves all the instance fields unset.
		if (componentElements != null && componentElements.length != 0) {
			htmlElementFactory = HTMLElementFactory.newInstance(
					contextAttributes, settings);
			htmlElementFactory
					.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
			htmlElementFactory.setStyleOverrides(settings
					.getProperty("style")); //$NON-NLS-1$
			selectionVal = settings.getProperty(PROPERTY_SELECTIONVAL,
					defaults.getProperty(PROPERTY_SELECTIONVAL));
			autoSubmitKey = settings.getProperty(PROPERTY_AUTOSUBMITKEY,
					defaults.getProperty(PROPERTY_AUTOSUBMITKEY));
			styleOverride = settings.getProperty("style", defaults //$NON-NLS-1$
					.getProperty("style")); //$NON-NLS-1$
			buttonStyleClass = settings
					.getProperty(
							HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"),
							defaults
									.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"))); //$NON-NLS-1$
			// The literal true and false passed here are the values used when the setting is
			// absent, matching the defaults table.
			autoSubmit = CommonScreenFunctions.getSettingProperty_boolean(
					settings, PROPERTY_AUTO_SUBMIT_ON_SELECT, true);
			showSubmit = CommonScreenFunctions.getSettingProperty_boolean(
					settings, PROPERTY_SHOW_SUBMIT, false);

			// The check ignores case, so "None" and "NONE" also clear the key; the generated
			// ms(...) calls then receive an empty key string.
			if (autoSubmitKey.equalsIgnoreCase("none")) { //$NON-NLS-1$
				autoSubmitKey = ""; //$NON-NLS-1$
			}

			// Any layout value other than TABLE, ignoring case (for example "FLOW"), selects the
			// inline layout with separators.
			boolean isTableLayout = settings.getProperty("layout", defaults //$NON-NLS-1$
					.getProperty("layout")).equalsIgnoreCase("TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
			int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(
					settings, "columnsPerRow", 1); //$NON-NLS-1$
			String separator = settings.getProperty("separator", defaults //$NON-NLS-1$
					.getProperty("separator")); //$NON-NLS-1$
			// The clamp keeps the modulo in the row test from dividing by zero; for example, 0 or
			// -3 becomes 1.
			if(columnsPerRow < 1) {
				columnsPerRow = 1;
			}
			StringBuffer retVal = new StringBuffer(256);

			HTMLElement table = null;
			HTMLElement row = null;
			HTMLElement cell = null;

			// Table, row and cell are each built once and rendered repeatedly; only the table's
			// end tag is written explicitly, after all items.
			if (isTableLayout) {
				table = htmlElementFactory.createGenericElement("table", //$NON-NLS-1$
						"table"); //$NON-NLS-1$
				insertDir(table);
				row = htmlElementFactory.createGenericElement("tr", "tableRow"); //$NON-NLS-1$ //$NON-NLS-2$
				cell = htmlElementFactory.createGenericElement(
						"td nowrap='nowrap'", "tableCell"); //$NON-NLS-1$ //$NON-NLS-2$
				if (isTableLayout) {
					table.render(retVal);
				}
			}

			// The group name comes from the first element only, so every button in the group gets
			// the same name attribute and they act as one radio group.
			String name = HTMLElementFactory
					.generateElementName(
							((InputComponentElement) componentElements[0])
									.getStartPos(),
							((InputComponentElement) componentElements[0])
									.getLength()) + "_radio"; //$NON-NLS-1$
			// The same list is passed to every drawItem call, so each button's change handler
			// refers to the fields of the whole group.
			String names = ""; //$NON-NLS-1$
			for (int i = 0; i < componentElements.length; i++) { // build '|'-terminated list of all element names
				names = names
						+ HTMLElementFactory
								.generateElementName(
										((InputComponentElement) componentElements[i])
												.getStartPos(),
										((InputComponentElement) componentElements[i])
												.getLength()) + '|';
			}
			String htmlParamName = null;
			// This empty element only serves as the source for createSubmitButton below.
			FieldComponentElement submitField = new FieldComponentElement();
			int buttonCount = 0;
			for (int i = 0; i < componentElements.length; i++) {
				if (isTableLayout) {
					// A new row starts whenever buttonCount is a multiple of columnsPerRow; for
					// example, with 3 per row and 7 buttons, rows open at counts 0, 3 and 6,
					// giving rows of 3, 3 and 1.
					if (columnsPerRow == 1 || buttonCount == 0 || buttonCount % columnsPerRow == 0) {
						row.render(retVal);
					}
				}
				if (isTableLayout) {
					cell.render(retVal);
				}
				drawItem((InputComponentElement) componentElements[i], retVal,
						name, names);
				// The separator goes only between items, so three items get two escaped separators
				// and none at the end.
				if (!isTableLayout && i + 1 < componentElements.length) {
					retVal.append(HTMLWidgetUtilities.htmlEscape(separator));
				}
				buttonCount++;
			}
			// In table layout the submit button gets its own row and cell after the radio buttons.
			if (showSubmit) {
				if (isTableLayout) {
					row.render(retVal);
					cell.render(retVal);
				}
				InputElement submitButton = htmlElementFactory
						.createSubmitButton(submitField);
				String formID = contextAttributes.getFormID();
				if (formID == null || formID.length() == 0) { // fall back to default form ID
					formID = "HSRForm"; //$NON-NLS-1$
				}
				// The click handler uses the same ms(key, form) call that drawItem adds when
				// autoSubmit is true.
				submitButton.setOnClick("ms('" + autoSubmitKey + "', '" + formID //$NON-NLS-1$ //$NON-NLS-2$
						+ "')"); //$NON-NLS-1$
				String submitCaption = settings.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION,
						defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION));
				// With no caption setting (there is no default), the button keeps whatever value
				// the factory gave it.
				if (submitCaption != null && !submitCaption.equals("")) { //$NON-NLS-1$
					submitButton.setValue(HTMLWidgetUtilities.convertBidi(submitCaption, contextAttributes));
				}
				submitButton.render(retVal);
				submitButton.renderEndTag(retVal);
			}
			if (isTableLayout) {
				table.renderEndTag(retVal);
			}
			return retVal;
		}
		return new StringBuffer();
	}

	/**
	 * Hook for adding bidi styling to a radio button; does nothing here.
	 * 
	 * @param radioButton
	 *            the radio button element
	 */
	public void appendBidiStyle(HTMLElement radioButton) {
	}

	/**
	 * Builds one radio button, preceded by its hidden input, using the fields drawHTML set. For
	 * start 81, length 1 and selection "/", the handler contains checkInput2('in_81_1',
	 * '/','hidden'), after a wipeInput call that receives the full name list. When autoSubmit is
	 * true, an ms call with the submit key and the form ID follows.
	 */
	protected void drawItem(InputComponentElement element, StringBuffer buffer,
			String name, String names) {
		RadioInputElement radioButton = new RadioInputElement();
		int startPos = element.getStartPos();
		int length = element.getLength();
		String checkEventHandler = "" ; //$NON-NLS-1$
		if (autoSubmit) {
			// The same fallback form ID is used as in drawHTML, so the auto-submit and the submit
			// button target the same form.
			String formID = contextAttributes.getFormID();
			if (formID == null || formID.length() == 0) { // fall back to default form ID
				formID = "HSRForm"; //$NON-NLS-1$
			}
			checkEventHandler = "wipeInput('" + names + "');" 
			+ "checkInput2('in_" + startPos + "_" + length + "', '" + selectionVal 
			+ "','hidden');" 
			+ "ms('" + autoSubmitKey + "', '" + formID + "')";   //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		} else {
			checkEventHandler = "wipeInput('" + names + "');" 
			+ "checkInput2('in_" + startPos + "_" + length + "', '" + selectionVal 
						+ "','hidden')";   //$NON-NLS-1$ //$NON-NLS-2$
		}
		radioButton.setOnChange(checkEventHandler);
		// The caption is bidi-converted before HTML escaping, so characters that the conversion
		// adds are escaped as well.
		radioButton.setDescription(HTMLWidgetUtilities.htmlEscape(convertBidi(
				element.getCaption(), true), true));
		element.getForegroundColor(0);
		radioButton.setClassName(buttonStyleClass);
		radioButton.setStyle(styleOverride);
		// Runs after the class name and style are set, so an override can adjust the finished
		// element; in this class it does nothing.
		appendBidiStyle(radioButton);
		radioButton.setName(name);
		String inputValue = ""; //$NON-NLS-1$
		// The hidden input is written to the buffer before the radio button, so in table layout
		// both sit in the same cell.
		drawHiddenTextInput(element, inputValue, buffer);
		radioButton.render(buffer);
		radioButton.renderEndTag(buffer);
	}

	/**
	 * A non-null string from the rendering rules engine replaces the factory-built hidden input
	 * completely, and the method returns right after appending it.
	 */
	protected void drawHiddenTextInput(InputComponentElement element,
			String value, StringBuffer buffer) {
		String matchString = IRenderingRulesEngine.processMatchingElement(
				element, contextAttributes);

		if (matchString != null) {
			buffer.append(matchString);
			return;
		}
		htmlElementFactory.createHiddenInput(element).render(buffer);
	}

	/**
	 * Only one property page exists, so getDefaultValues ignores pageIndex and always returns the
	 * shared defaults table.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	public Properties getDefaultValues(int pageIndex) {
		return defaults;
	}

	/**
	 * Builds the property descriptors in display order. setParent links a property to the one it
	 * depends on: caption to captionSource, enabled only when that is VALUE; showSubmitButton to
	 * autoSubmitOnSelect; and the submit caption and button style class to showSubmitButton.
	 */
	public Vector getCustomProperties(int pageIndex, Properties settings,
			ResourceBundle bundle) {
		Vector properties = new Vector();

		HCustomProperty prop = HCustomProperty
				.new_Enumeration(
						"captionSource", bundle.getString("CAPTION"), false, //$NON-NLS-1$ //$NON-NLS-2$
						new String[] { bundle.getString("CAPTION_EXTRACT"), //$NON-NLS-1$
								bundle.getString("CAPTION_CUSTOM") }, //$NON-NLS-1$
						new String[] { "COMPONENT", "VALUE" }, defaults //$NON-NLS-1$ //$NON-NLS-2$
								.getProperty("captionSource"), null, //$NON-NLS-1$
						"com.ibm.hats.doc.hats1264"); //$NON-NLS-1$
		properties.add(prop);

		prop = HCustomProperty.new_String("caption", //$NON-NLS-1$
				bundle.getString("CUSTOM_CAPTION"), false, null, defaults //$NON-NLS-1$
						.getProperty("caption"), null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats2842"); //$NON-NLS-1$
		prop.setParent("captionSource"); //$NON-NLS-1$
		prop.setChildEnablementValues(new String[] { "VALUE" }); //$NON-NLS-1$
		properties.add(prop);

		// Here the editor is given 1 as the default, while drawHTML clamps any value below 1 to 1.
		prop = HCustomProperty.new_IntGreaterZero(
				"columnsPerRow", bundle.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1354");	 //$NON-NLS-1$
		properties.add(prop);

		properties.add(HCustomProperty.new_Separator());

		// The selection value offers the choices "/", "S" and "1", with "/" from defaults as the
		// initial value.
		properties.add(new HCustomProperty(
				PROPERTY_SELECTIONVAL,
				0,
				bundle.getString("SELECTION_VALUE"), false, new String[] { "/", "S", "1" }, null, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				defaults.getProperty(PROPERTY_SELECTIONVAL),
				null, "com.ibm.hats.doc.hats2840")); //$NON-NLS-1$

		properties.add(HCustomProperty
				.new_ReverseParentBoolean(
						PROPERTY_AUTO_SUBMIT_ON_SELECT,
						bundle.getString("AUTO_SUBMIT_ON_SELECT"), true, null, //$NON-NLS-1$
						"com.ibm.hats.doc.hats1358"));				 //$NON-NLS-1$

		prop = HCustomProperty.new_Boolean(
				PROPERTY_SHOW_SUBMIT,
				bundle.getString("SHOW_SUBMIT_BUTTON"), //$NON-NLS-1$
				false, null, "com.ibm.hats.doc.hats1359");				 //$NON-NLS-1$
		prop.setParent(PROPERTY_AUTO_SUBMIT_ON_SELECT);
		properties.add(prop);

		prop = HCustomProperty.new_String(PROPERTY_SUBMIT_BUTTON_CAPTION,
				bundle.getString("SUBMIT_BUTTON_CAPTION"), false, new String[] { //$NON-NLS-1$
					bundle.getString("SUBMIT_BUTTON"), //$NON-NLS-1$
					bundle.getString("GO_BUTTON")}, //$NON-NLS-1$
				defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION), null, "com.ibm.hats.doc.hats1243"); //$NON-NLS-1$
		prop.setParent(PROPERTY_SHOW_SUBMIT);
		properties.add(prop);

		prop = HCustomProperty
				.new_StyleClass(
						HTMLWidgetUtilities.getStyleClassPropertyName("button"),
						bundle.getString("BUTTON_STYLE_CLASS2"), //$NON-NLS-1$
						false,
						defaults.getProperty(HTMLWidgetUtilities
								.getStyleClassPropertyName("button")), null, //$NON-NLS-1$
						"com.ibm.hats.doc.hats1208"); //$NON-NLS-1$
		prop.setParent(PROPERTY_SHOW_SUBMIT);
		properties.add(prop);

		properties.add(HCustomProperty.new_Separator());

		properties
				.add(HCustomProperty
						.new_StyleClass(
								HTMLWidgetUtilities
										.getStyleClassPropertyName("radioButton"), //$NON-NLS-1$
								bundle.getString("RADIO_BUTTON_STYLE_CLASS"), //$NON-NLS-1$
								false,
								defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton")), null, //$NON-NLS-1$
								"com.ibm.hats.doc.hats1389")); //$NON-NLS-1$

		properties
				.add(HCustomProperty
						.new_StyleClass(
								HTMLWidgetUtilities
										.getStyleClassPropertyName("description"), //$NON-NLS-1$
								bundle.getString("RADIO_BUTTON_DESCRIPTION_STYLE_CLASS"), //$NON-NLS-1$
								false,
								defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("description")), null, //$NON-NLS-1$
								"com.ibm.hats.doc.hats1300")); //$NON-NLS-1$

		properties.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("label"), bundle //$NON-NLS-1$
				.getString("LABEL_STYLE_CLASS"), false, defaults //$NON-NLS-1$
				.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1355")); //$NON-NLS-1$ //$NON-NLS-2$

		properties.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("table"), bundle //$NON-NLS-1$
				.getString("TABLE_STYLE_CLASS"), false, defaults //$NON-NLS-1$
				.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207")); //$NON-NLS-1$ //$NON-NLS-2$

		properties.add(HCustomProperty.new_Style("style", //$NON-NLS-1$
				bundle.getString("STYLE2"), false, "", null,//$NON-NLS-1$ //$NON-NLS-2$
				"com.ibm.hats.doc.hats1209")); //$NON-NLS-1$

		return properties;

	}

	/**
	 * Delegates unchanged to the superclass.
	 */
	public void setSettings(Properties atts) {
		super.setSettings(atts);
	}
	
	/**
	 * The widget is offered in every context.
	 */
	public boolean isAllowed(ContextAttributes contextAttributes) {
		return true;
	}

	/**
	 * Hides layout, separator and columnsPerRow only when all three conditions hold: the context
	 * is a studio wizard, default rendering is active, and the component class is
	 * FunctionKeyComponent or a superclass or interface of it. Every other property, and every
	 * other context, stays allowed.
	 */
	public boolean isPropertyAllowed(String propertyName, ContextAttributes contextAttributes) {
		boolean retVal = true;
		
		boolean isInWizard = false;
		if (contextAttributes instanceof StudioContextAttributes) {
			isInWizard = ((StudioContextAttributes)contextAttributes).isInWizard();
		}
		boolean isInDefaultRendering = contextAttributes.isInDefaultRendering();
		boolean isFunctionKeyCD = false;
		try {
			String cd = (String)contextAttributes.get("componentClassName");
			if(cd != null) {
				ClassLoader cl = contextAttributes.getClassLoader();
				// Without a context class loader, the loader of this widget's class resolves the
				// component class.
				if(cl == null) {
					cl = getClass().getClassLoader();					
				}
				// Passing false for initialize loads the class without running its static
				// initializers. Any failure, such as an unknown class name, is swallowed, leaving
				// isFunctionKeyCD false so the layout properties stay allowed.
				Class cls = Class.forName(cd, false, cl);
				isFunctionKeyCD = cls.isAssignableFrom(FunctionKeyComponent.class);	
			}
		} catch (Exception e) {		
		}
		if (isInWizard && isFunctionKeyCD && isInDefaultRendering) {
			if (propertyName.equals("layout") ||
				propertyName.equals("separator") ||
				propertyName.equals("columnsPerRow")) {
				retVal = false;
			}
		}
		return retVal;
	}
	
}
