/*
 * Renders input-field component elements as a grid of SWT radio buttons. Selecting a button writes
 * the selection value into that host field and places the cursor after it, and may then send the
 * auto-submit key. A static defaults map supplies fallback settings, is handed to the property
 * editor, and gets the submit-button caption from a resource bundle the first time the constructor
 * runs. drawSwt must run before createItem, because it sets elementFactory, selectionVal,
 * autoSubmit and autoSubmitKey, which the item listeners read. getCustomProperties describes the
 * editable settings together with their parent/child links.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.rcp.ui.actions.SetCursorPositionAction;
import com.ibm.hats.rcp.ui.actions.SetFieldValueAction;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.ISRadioButtonWidget;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This class renders a SWT widget designed to provide a radio-button like
 * functionality.
 */

public class SwtISRadioButtonWidget extends Widget implements SwtRenderer,
		IContextDependent {

	protected static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";

	/**
	 * Static and shared by every instance. getDefaultValues returns this same object, so a change
	 * made through it affects all widgets.
	 */
	protected static Properties defaults = new Properties();

	/**
	 * Text written into the host field when a button is selected; read from settings in drawSwt.
	 */
	protected String selectionVal;

	/**
	 * Key sent after a selection when autoSubmit is on; "none" becomes an empty string.
	 */
	protected String autoSubmitKey;

	protected boolean autoSubmit;

	protected boolean showSubmit;

	protected String submitButtonCaption;

	protected SwtElementFactory elementFactory;

	static {
		// Default selection value written into the field, which the property editor also offers
		// alongside "S" and "1".
		defaults.put("PROPERTY_SELECTIONVAL", "/");
		defaults.put("autoSubmitKey", "[enter]");
		defaults.put("autoSubmitOnSelect", "true");
		defaults.put("showSubmitButton", "false");
		defaults
				.put("columnsPerRow", "1");
		defaults
				.put("captionSource", "COMPONENT");
		defaults.put("caption", "");
		defaults.put("trimCaptions", "true");
		defaults.put("inputSpacing", "3");
		defaults.put("overrideFont", "false");
		defaults
				.put(
						"font",
						"(default)-(default)-(default)");
	}

	/**
	 * Constructor for SwtISRadioButtonWidget
	 */
	public SwtISRadioButtonWidget(ComponentElement[] componentElements,
			Properties settings) {

		super(componentElements, settings);

		// get the submit button caption and initialize it to the
		// resource bundle if it is null.
		String caption = defaults
				.getProperty("submitButtonCaption");
		// Because defaults is static, the bundle is read only by the first constructor, and later
		// instances find the caption already present.
		if (caption == null) {

			ResourceBundle bundle = ResourceBundle
					.getBundle("com.ibm.hats.msgs.componentWidget");
			defaults
					.put(
							"submitButtonCaption",
							bundle
									.getString("SUBMIT_BUTTON"));
		}
	}

	/**
	 * Draw the control.
	 */
	public Control[] drawSwt(Composite parent) {

		// An empty array, unlike the graph widget, which returns null.
		if (componentElements == null || componentElements.length == 0) {
			return new Control[] {};
		}

		// A new factory is made on every draw and bound to this parent's display.
		elementFactory = SwtElementFactory.newInstance(contextAttributes,
				settings, parent.getDisplay());

		Composite mainC = new Composite(parent, SWT.NONE);
		// The vertical row layout stacks the radio grid above the optional submit button, with no
		// margins or spacing.
		RowLayout rl = new RowLayout();
		rl.fill = false;
		rl.justify = false;
		rl.marginLeft = 0;
		rl.marginBottom = 0;
		rl.marginRight = 0;
		rl.marginTop = 0;
		rl.spacing = 0;
		rl.type = SWT.VERTICAL;
		rl.wrap = false;
		mainC.setLayout(rl);

		selectionVal = settings.getProperty(
				"PROPERTY_SELECTIONVAL", defaults
						.getProperty("PROPERTY_SELECTIONVAL"));
		autoSubmitKey = settings.getProperty(
				"autoSubmitKey", defaults
						.getProperty("autoSubmitKey"));
		// The fallbacks given here, true and false, match the values in defaults.
		autoSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings,
				"autoSubmitOnSelect", true);
		showSubmit = CommonScreenFunctions.getSettingProperty_boolean(settings,
				"showSubmitButton", false);
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(
				settings, "columnsPerRow", 1);
		// Compared case-insensitively, so "None" and "NONE" also clear the key.
		if (autoSubmitKey.equalsIgnoreCase("none")) {
			autoSubmitKey = "";
		}

		Composite inputC = new Composite(mainC, SWT.NONE);
		// Lays out columnsPerRow buttons per row; for example, 5 elements with 2 columns give 3
		// rows, with one button on the last row.
		GridLayout inputL = new GridLayout(columnsPerRow, false);
		// Both the horizontal and the vertical gap come from the same "inputSpacing" setting.
		inputL.horizontalSpacing = CommonScreenFunctions.getSettingProperty_int(
				settings, "inputSpacing", 0);
		inputL.verticalSpacing = CommonScreenFunctions.getSettingProperty_int(
				settings, "inputSpacing", 0);
		inputL.marginHeight = 0;
		inputL.marginWidth = 0;
		inputC.setLayout(inputL);

		for (int i = 0; i < componentElements.length; i++) {
			// Every element must be an InputComponentElement, or this cast throws a
			// ClassCastException.
			createItem(inputC, (InputComponentElement) componentElements[i]);
		}

		if (showSubmit) {
			// A fresh element is built just to carry the submit button's caption and action key
			// into the factory.
			FieldComponentElement submit = new FieldComponentElement();

			// set the caption of the submit button to the resource bundle value
			// if it is null.
			String buttonCaption = settings
					.getProperty(
							"submitButtonCaption",
							defaults
									.getProperty("submitButtonCaption"));
			// An empty caption leaves the element's own text in place.
			if ((buttonCaption != null) && !buttonCaption.equals(""))
				submit.setText(buttonCaption);

			submit.setActionKey(autoSubmitKey);
			elementFactory.createSubmitButton(mainC, submit);
		}

		return new Control[] { mainC };
	}

	/**
	 * Create an entry in the list for the given input
	 * 
	 * @param parent
	 * @param ice
	 */
	protected void createItem(Composite parent, final InputComponentElement ice) {

		// Relies on the fields that drawSwt sets, so it is only called from there.
		if (ice == null)
			return;
		Button radio = (Button) elementFactory.createRadioButton(parent, ice,
				null, autoSubmit, false);

		// The factory may return null, in which case no caption or listener is added.
		if (radio == null)
			return;

		String itemCaption = elementFactory.handleAmpersands(ice.getCaption());

		if (itemCaption == null)
			itemCaption = "";
		// Removes the literal "<br>" tags that appear in some screen text.
		itemCaption = itemCaption.replaceAll("<br>", ""); // sometimes screens
		// have <br>
		// in text
		// check to see if we have to trim the captions
		if (settings.getProperty("trimCaptions",
				defaults.getProperty("trimCaptions"))
				.equalsIgnoreCase("true")) {
			itemCaption = HTMLWidgetUtilities.trimAllSpace(itemCaption);
		}

		radio.setText(itemCaption);

		// The host-update listener is attached only with RCP context attributes; otherwise the
		// button changes nothing on the host.
		if (contextAttributes instanceof RcpContextAttributes) {
			final ISessionService sessionService = ((RcpContextAttributes) contextAttributes)
					.getSessionService();
			radio.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent e) {
				}

				public void widgetSelected(SelectionEvent e) {
					IHostScreenDataAccessService dataAccessService = sessionService
					.getHostScreenDataAccessService();

					if (ice != null) {

						// Radio events arrive for both selection and deselection: a selected
						// button writes the value, and a deselected one blanks the field.
						boolean radioSelected = ((Button) e
								.getSource()).getSelection();
						if (radioSelected) {
							// The cursor lands just past the value; for example, start position
							// 100 and value "/" put it at 101.
							Action action = new SetCursorPositionAction(
									dataAccessService, ice.getStartPos()
											+ selectionVal.length());
							action.run();

							action = new SetFieldValueAction(
									dataAccessService, selectionVal, ice
											.getStartPos());
							action.run();
						} else {
							// A single space is written at the field's start position.
							Action action = new SetFieldValueAction(
									dataAccessService, " ", ice
											.getStartPos());
							action.run();
						}
						// Runs after either branch, for every event that reaches this listener.
						if (autoSubmit) {

							Action action = new SendCommandAction(
									autoSubmitKey, sessionService);
							action.run();
						}
					}
				}

			});
		}

	}

	/**
	 * Builds the ordered list of property descriptors. Parent links tie them together: caption is
	 * enabled only when captionSource is "VALUE", showSubmitButton sits under autoSubmitOnSelect,
	 * submitButtonCaption sits under showSubmitButton, and font sits under overrideFont.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			java.util.ResourceBundle bundle) {

		Vector v = new Vector();
		HCustomProperty c = HCustomProperty.new_Enumeration(
				"captionSource", bundle
						.getString("CAPTION"), false,
				new String[] {
						bundle.getString("CAPTION_EXTRACT"),
						bundle.getString("CAPTION_CUSTOM") },
				new String[] { "COMPONENT", "VALUE" }, defaults
						.getProperty("captionSource"),
				null, "com.ibm.hats.doc.hats1264");
		v.add(c);

		c = HCustomProperty.new_String(
				"caption", bundle
						.getString("CUSTOM_CAPTION"), false, null,
				defaults
						.getProperty("caption"),
				null, "com.ibm.hats.doc.hats2842");
		// Child enablement is keyed on the "VALUE" choice of captionSource.
		c.setParent("captionSource");
		c.setChildEnablementValues(new String[] { "VALUE" });
		v.add(c);

		v.add(HCustomProperty
				.new_Boolean(
						"trimCaptions",
						bundle.getString("Trim_caption"),
						true, null, "com.ibm.hats.doc.hats1377"));

		c = HCustomProperty.new_IntGreaterZero(
				"columnsPerRow", bundle
						.getString("NUMBER_COLUMNS_PER_ROW"),
				false, 1, null, "com.ibm.hats.doc.hats1354");
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		// Offers "/", "S" and "1" as ready choices, with "/" from defaults as the default.
		v.add(new HCustomProperty("PROPERTY_SELECTIONVAL",
				0, bundle
						.getString("SELECTION_VALUE"), false,
				new String[] { "/", "S", "1" }, null, defaults
						.getProperty("PROPERTY_SELECTIONVAL"),
				null, "com.ibm.hats.doc.hats2840"));

		c = HCustomProperty.new_ReverseParentBoolean(
				"autoSubmitOnSelect", bundle
						.getString("AUTO_SUBMIT_ON_SELECT"),
				true, null, "com.ibm.hats.doc.hats1358");
		v.add(c);
		c = HCustomProperty.new_Boolean(
				"showSubmitButton", bundle
						.getString("SHOW_SUBMIT_BUTTON"), false,
				null, "com.ibm.hats.doc.hats1359");
		c.setParent("autoSubmitOnSelect");
		// Linked to autoSubmitOnSelect but shown without the usual indent under its parent.
		c.setIndentUnderParent(false);
		v.add(c);

		c = HCustomProperty.new_String(
				"submitButtonCaption", bundle
						.getString("SUBMIT_BUTTON_CAPTION"),
				false, new String[] {
						bundle.getString("SUBMIT_BUTTON"),
						bundle.getString("GO_BUTTON") }, defaults
						.getProperty("submitButtonCaption"),
				null, "com.ibm.hats.doc.hats1243");
		// The caption is offered only under showSubmitButton, with the bundle's submit and go
		// texts as choices.
		c
				.setParent("showSubmitButton");
		v.add(c);

		// Font
		v.add(HCustomProperty.new_Separator());
		v.add(HCustomProperty.new_Boolean(
				"overrideFont", bundle
						.getString("OVERRIDE_FONT"), false,
				null, "com.ibm.hats.doc.hats4744"));
		c = new HCustomProperty("font",
				20, bundle
						.getString("FONT_LABEL"), false,
				null, null, defaults
						.getProperty("font"), null,
				"com.ibm.hats.doc.hats4745");
		// Font is grouped under the overrideFont checkbox.
		c.setParent("overrideFont");
		v.add(c);

		return v;
	}

	/**
	 * All properties above fit on one page.
	 */
	public int getPropertyPageCount() {

		return 1;
	}

	public Properties getDefaultValues(int iPageNumber) {

		return defaults;
	}

	/**
	 * This widget may be used in every context.
	 */
	public boolean isAllowed(ContextAttributes contextAttributes) {
		return true;
	}

	public boolean isPropertyAllowed(String name,
			ContextAttributes contextAttributes) {
		// An ISRadioButtonWidget with null elements and settings is built only to reuse its
		// per-property rule.
		ISRadioButtonWidget isRadio = new ISRadioButtonWidget(null, null);
		return isRadio.isPropertyAllowed(name, contextAttributes);
	}
}
