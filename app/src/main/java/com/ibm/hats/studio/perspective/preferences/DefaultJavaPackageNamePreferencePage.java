/*
 * Shows seven labeled text fields for the default Java package names, each bound to one key in the
 * HatsPlugin preference store. createContents fills every field from the store's current value,
 * and storeValues writes all seven back when Apply or OK is pressed. performDefaults only refills
 * the fields from the store defaults, so nothing is saved until the next Apply or OK. In a bidi
 * locale the text is shown with TextProcessor markers. A shared focus listener removes the markers
 * while a field is being edited, adds them back when focus leaves, and storeValues removes them
 * before writing.
 */
package com.ibm.hats.studio.perspective.preferences;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DefaultJavaPackageNamePreferencePage extends PreferencePage
		implements IWorkbenchPreferencePage {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	/**
	 * Each of these seven fields pairs with exactly one JAVA_*_PACKAGE_NAME key, and
	 * createContents, performDefaults and storeValues must all use the same pairing.
	 */
	protected Text transformationsPackageNameText;
	protected Text templatesPackageNameText;
	protected Text macroHandlersPackageNameText;
	protected Text businessLogicPackageNameText;
	protected Text widgetPackageNameText;
	protected Text componentPackageNameText;
	protected Text restfulPackageNameText;

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		// Two columns, so each createLabel/createText pair fills one row: the label goes in column
		// 1 and its text field in column 2. Creating them in any other order would misalign every
		// later row.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);

		// getPreferenceStore resolves to the HatsPlugin store returned by doGetPreferenceStore at
		// the bottom of this class.
		IPreferenceStore preferences = getPreferenceStore();
		// Default transformation package name field
		createLabel(composite, HatsPlugin.getString("Transformation_package_name")); //$NON-NLS-1$
		transformationsPackageNameText = createText(composite,
				preferences
						.getString("JAVA_TRANSFORMATION_PACKAGE_NAME")); //$NON-NLS-1$
		InfopopUtil.setHelp(this.transformationsPackageNameText, "com.ibm.hats.doc.hats0931");  // $NON-NLS-1$

		// Default template package name field
		createLabel(composite, HatsPlugin.getString("Template_package_name")); //$NON-NLS-1$
		templatesPackageNameText = createText(composite, preferences
				.getString("JAVA_TEMPLATE_PACKAGE_NAME")); //$NON-NLS-1$
		InfopopUtil.setHelp(this.templatesPackageNameText, "com.ibm.hats.doc.hats0932");  // $NON-NLS-1$

		// macro handler package name field
		createLabel(composite, HatsPlugin.getString("Macro_handler_package_name")); //$NON-NLS-1$
		macroHandlersPackageNameText = createText(composite,
				preferences
						.getString("JAVA_MACRO_HANDLER_PACKAGE_NAME")); //$NON-NLS-1$
		InfopopUtil.setHelp(this.macroHandlersPackageNameText, "com.ibm.hats.doc.hats0933");  // $NON-NLS-1$

		// business logic package name field
		createLabel(composite, HatsPlugin.getString("Business_logic_package_name")); //$NON-NLS-1$
		businessLogicPackageNameText = createText(
				composite,
				preferences
						.getString("JAVA_BUSINESS_LOGIC_PACKAGE_NAME")); //$NON-NLS-1$
		InfopopUtil.setHelp(businessLogicPackageNameText, "com.ibm.hats.doc.hats0934");  // $NON-NLS-1$
		
		// widget package name field
		createLabel(composite, HatsPlugin.getString("Custom_widget_package_name")); //$NON-NLS-1$
		widgetPackageNameText = createText(
				composite,
				preferences
						.getString("JAVA_WIDGET_PACKAGE_NAME")); //$NON-NLS-1$
		InfopopUtil.setHelp(widgetPackageNameText, "com.ibm.hats.doc.hats0935");  // $NON-NLS-1$
		
		// component package name field
		createLabel(composite, HatsPlugin.getString("Custom_component_package_name")); //$NON-NLS-1$
		componentPackageNameText = createText(
				composite,
				preferences
						.getString("JAVA_COMPONENT_PACKAGE_NAME")); //$NON-NLS-1$
		InfopopUtil.setHelp(componentPackageNameText, "com.ibm.hats.doc.hats0936");  // $NON-NLS-1$
		
		// RESTful package name field
		createLabel(composite, HatsPlugin.getString("RESTful_services_package_name")); //$NON-NLS-1$
		restfulPackageNameText = createText(composite, preferences
				.getString("JAVA_RESTFUL_PACKAGE_NAME")); //$NON-NLS-1$
		InfopopUtil.setHelp(this.restfulPackageNameText, "com.ibm.hats.doc.hats0946");  // $NON-NLS-1$


		// The check is made once, when the page is built, so listeners are attached only if the
		// locale was bidi at that moment.
		if (StudioFunctions.isBidiLocale()) {
			// One listener instance serves all seven fields and acts on whichever Text fired the
			// event. While a field has focus it holds plain text; once focus leaves, the text is
			// reprocessed with StudioFunctions.PATH_DELIMITERS as separators.
			FocusListener listener = new FocusListener() {
				public void focusGained(FocusEvent e) {
					if (e.getSource() instanceof Text) {
						((Text) e.getSource()).setText(TextProcessor
								.deprocess(((Text) e.getSource()).getText()));
					}
				}

				public void focusLost(FocusEvent e) {
					if (e.getSource() instanceof Text) {
						((Text) e.getSource()).setText(TextProcessor.process(
								((Text) e.getSource()).getText(),
								StudioFunctions.PATH_DELIMITERS));
					}
				}
			};
			// Each field gets the same listener. A field added later needs this line too, or it
			// would stay in processed form while being edited.
			templatesPackageNameText.addFocusListener(listener);
			transformationsPackageNameText.addFocusListener(listener);
			macroHandlersPackageNameText.addFocusListener(listener);
			businessLogicPackageNameText.addFocusListener(listener);
			widgetPackageNameText.addFocusListener(listener);
			componentPackageNameText.addFocusListener(listener);
			restfulPackageNameText.addFocusListener(listener);
		}

		return composite;
	}

	protected Label createLabel(Composite parent, String caption) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		// A missing resource string gives an empty label rather than a null, which SWT's setText
		// rejects.
		label.setText((caption == null) ? "" : caption); //$NON-NLS-1$

		GridData gd = new GridData();
		label.setLayoutData(gd);
		return label;
	}

	/**
	 * In a bidi locale a non-null value gets display markers first. A null value bypasses
	 * processing and becomes an empty field, so getText never returns null later.
	 */
	protected Text createText(Composite parent, String value) {
		Text text = new Text(parent, SWT.BORDER);
		if (StudioFunctions.isBidiLocale() && null != value) {
			value = TextProcessor.process(value,
					StudioFunctions.PATH_DELIMITERS);
		}
		text.setText((value == null) ? "" : value); //$NON-NLS-1$

		GridData gd = new GridData();
		// A fixed 200-pixel width hint, because the GridData gives no horizontal fill to stretch
		// the field.
		gd.widthHint = 200;
		text.setLayoutData(gd);
		return text;
	}

	/**
	 * The boolean result of storeValues is ignored here; Apply only writes the values.
	 */
	protected void performApply() {
		storeValues();
	};

	/**
	 * Loads each key's default string into its field without touching the store. In a bidi locale
	 * the defaults are processed the same way createText processes stored values, so storeValues
	 * can later deprocess them uniformly.
	 */
	protected void performDefaults() {
		IPreferenceStore preferences = getPreferenceStore();
		if (StudioFunctions.isBidiLocale()) {
			templatesPackageNameText
					.setText(TextProcessor
							.process(
									preferences
											.getDefaultString("JAVA_TEMPLATE_PACKAGE_NAME"), //$NON-NLS-1$
									StudioFunctions.PATH_DELIMITERS));
			transformationsPackageNameText
					.setText(TextProcessor
							.process(
									preferences
											.getDefaultString("JAVA_TRANSFORMATION_PACKAGE_NAME"), //$NON-NLS-1$
									StudioFunctions.PATH_DELIMITERS));
			macroHandlersPackageNameText
					.setText(TextProcessor
							.process(
									preferences
											.getDefaultString("JAVA_MACRO_HANDLER_PACKAGE_NAME"), //$NON-NLS-1$
									StudioFunctions.PATH_DELIMITERS));
			businessLogicPackageNameText
					.setText(TextProcessor
							.process(
									preferences
											.getDefaultString("JAVA_BUSINESS_LOGIC_PACKAGE_NAME"), //$NON-NLS-1$
									StudioFunctions.PATH_DELIMITERS));
			widgetPackageNameText
					.setText(TextProcessor
							.process(
									preferences
											.getDefaultString("JAVA_WIDGET_PACKAGE_NAME"), //$NON-NLS-1$
									StudioFunctions.PATH_DELIMITERS));
			componentPackageNameText
					.setText(TextProcessor
							.process(
									preferences
											.getDefaultString("JAVA_COMPONENT_PACKAGE_NAME"), //$NON-NLS-1$
									StudioFunctions.PATH_DELIMITERS));
			restfulPackageNameText
			.setText(TextProcessor
					.process(
							preferences
									.getDefaultString("JAVA_RESTFUL_PACKAGE_NAME"), //$NON-NLS-1$
									StudioFunctions.PATH_DELIMITERS));
		} else {
			templatesPackageNameText
					.setText(preferences
							.getDefaultString("JAVA_TEMPLATE_PACKAGE_NAME")); //$NON-NLS-1$
			transformationsPackageNameText
					.setText(preferences
							.getDefaultString("JAVA_TRANSFORMATION_PACKAGE_NAME")); //$NON-NLS-1$
			macroHandlersPackageNameText
					.setText(preferences
							.getDefaultString("JAVA_MACRO_HANDLER_PACKAGE_NAME")); //$NON-NLS-1$
			businessLogicPackageNameText
					.setText(preferences
							.getDefaultString("JAVA_BUSINESS_LOGIC_PACKAGE_NAME")); //$NON-NLS-1$
			widgetPackageNameText
					.setText(preferences
							.getDefaultString("JAVA_WIDGET_PACKAGE_NAME")); //$NON-NLS-1$
			componentPackageNameText
					.setText(preferences
							.getDefaultString("JAVA_COMPONENT_PACKAGE_NAME")); //$NON-NLS-1$
			restfulPackageNameText
			.setText(preferences
					.getDefaultString("JAVA_RESTFUL_PACKAGE_NAME")); //$NON-NLS-1$
		}
		
		
	};

	/**
	 * Returns storeValues' result, and since that is always true, OK always closes the page.
	 */
	public boolean performOk() {
		return storeValues();
	};

	/**
	 * Writes all seven fields to the store. In a bidi locale, deprocess strips the display markers
	 * so the store holds plain package names; otherwise the raw text is stored. No name is checked
	 * for being a valid Java package before it is written.
	 */
	protected boolean storeValues() {
		IPreferenceStore preferences = getPreferenceStore();
		if (StudioFunctions.isBidiLocale()) {
			preferences.setValue(
					"JAVA_TRANSFORMATION_PACKAGE_NAME", //$NON-NLS-1$
					TextProcessor.deprocess(transformationsPackageNameText
							.getText()));
			preferences.setValue(
					"JAVA_TEMPLATE_PACKAGE_NAME", //$NON-NLS-1$
					TextProcessor.deprocess(templatesPackageNameText.getText()));
			preferences
					.setValue(
							"JAVA_MACRO_HANDLER_PACKAGE_NAME", //$NON-NLS-1$
							TextProcessor.deprocess(macroHandlersPackageNameText
									.getText()));
			preferences
					.setValue(
							"JAVA_BUSINESS_LOGIC_PACKAGE_NAME", //$NON-NLS-1$
							TextProcessor.deprocess(businessLogicPackageNameText
									.getText()));
			preferences
					.setValue(
							"JAVA_WIDGET_PACKAGE_NAME", //$NON-NLS-1$
							TextProcessor.deprocess(widgetPackageNameText
									.getText()));
			preferences
					.setValue(
							"JAVA_COMPONENT_PACKAGE_NAME", //$NON-NLS-1$
							TextProcessor.deprocess(componentPackageNameText
									.getText()));
			preferences.setValue(
					"JAVA_RESTFUL_PACKAGE_NAME", //$NON-NLS-1$
					TextProcessor.deprocess(restfulPackageNameText.getText()));
		} else {
			preferences
					.setValue(
							"JAVA_TRANSFORMATION_PACKAGE_NAME", //$NON-NLS-1$
							transformationsPackageNameText.getText());
			preferences
					.setValue(
							"JAVA_TEMPLATE_PACKAGE_NAME", //$NON-NLS-1$
							templatesPackageNameText.getText());
			preferences
					.setValue(
							"JAVA_MACRO_HANDLER_PACKAGE_NAME", //$NON-NLS-1$
							macroHandlersPackageNameText.getText());
			preferences
					.setValue(
							"JAVA_BUSINESS_LOGIC_PACKAGE_NAME", //$NON-NLS-1$
							businessLogicPackageNameText.getText());
			preferences.setValue(
					"JAVA_WIDGET_PACKAGE_NAME", //$NON-NLS-1$
					widgetPackageNameText.getText());
			preferences.setValue(
					"JAVA_COMPONENT_PACKAGE_NAME", //$NON-NLS-1$
					componentPackageNameText.getText());
			preferences.setValue(
					"JAVA_RESTFUL_PACKAGE_NAME", //$NON-NLS-1$
					restfulPackageNameText.getText());
		}
		
		// Every path reaches this point, so callers never see false.
		return true;
	}

	/**
	 * Nothing needs the workbench; all state comes from the preference store when the contents are
	 * created.
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Ties this page to the HatsPlugin singleton's store, the one the JAVA_*_PACKAGE_NAME keys are
	 * read from and written to.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return HatsPlugin.getDefault().getPreferenceStore();
	}
}
