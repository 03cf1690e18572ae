/*
 * Builds a property panel for choosing where the client locale comes from: the browser's language
 * header, the server's primary locale (only when enabled), or a locale picked from a combo. The
 * option buttons are created with the shared name "locale" and together drive one "locale" entry
 * in the properties map. setProperties turns a stored value back into a selected button and combo
 * text. widgetSelected works the other way, writing the current choice and firing a property
 * change event. setEnableStates keeps the combo usable only while the specified-locale option is
 * selected.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.util.HatsLocale;

import java.util.Locale;
import java.util.Properties;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A Property Viewer Composite for locale options
 */
public class ClientLocaleComposite extends BasePropertiesComposite implements SelectionListener {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	/**
	 * serverOption stays null when the constructor hides it, so every use checks it first.
	 */
	private Button languageHeaderOption, codePageOption, serverOption, specifiedOption;
	private Combo localeCombo;

	/**
	 * Constructor
	 * @param parent
	 * @param style
	 */
	public ClientLocaleComposite(Composite parent, int style) {
		// The style argument is not used; this delegates with style 0 and the server option shown.
		this(parent, 0, true);
	}

	/**
	 * Constructor
	 * @param parent
	 * @param style
	 * @param showServerLocaleOption
	 */
	public ClientLocaleComposite(Composite parent, int style, boolean showServerLocaleOption) {
		super(parent, style);

		GridLayout layout = new GridLayout();
        layout.numColumns = 2;
		setLayout(layout);
		
		Label label = new Label( this, SWT.WRAP | SWT.HORIZONTAL );
		label.setText(HatsPlugin.getString("CLIENT_LOCALE_SOURCE")); //$NON-NLS-1$
		GridData data = new GridData();
		data.widthHint = 400;
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		label = new Label( this, SWT.HORIZONTAL );
		label.setText(""); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		// "accept-language" matches the value setProperties maps to this option and widgetSelected
		// writes when it is selected.
		languageHeaderOption = createExclusiveOption(this, "locale", //$NON-NLS-1$
								HatsPlugin.getString("CLIENT_LOCALE_SOURCE_LANGUAGE_HEADER"), //$NON-NLS-1$
								"accept-language"); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		languageHeaderOption.setLayoutData(data);
		languageHeaderOption.addSelectionListener(this);
		InfopopUtil.setHelp(languageHeaderOption, "com.ibm.hats.doc.hats1341");  //$NON-NLS-1$
		
		// When false, a stored "primaryLocale" later falls through to the specified-locale branch
		// of setProperties.
		if (showServerLocaleOption) {
			serverOption = createExclusiveOption(this, "locale", //$NON-NLS-1$
					HatsPlugin.getString("CLIENT_LOCALE_SOURCE_SERVER"), //$NON-NLS-1$
					"primaryLocale"); //$NON-NLS-1$
			data = new GridData();
			data.horizontalSpan = 2;
			serverOption.setLayoutData(data);
			serverOption.addSelectionListener(this);
			InfopopUtil.setHelp(serverOption, "com.ibm.hats.doc.hats1342"); //$NON-NLS-1$
		}
		
		specifiedOption = createExclusiveOption(this, "locale", //$NON-NLS-1$
								HatsPlugin.getString("CLIENT_LOCALE_SOURCE_SPECIFIED"), //$NON-NLS-1$
								""); //$NON-NLS-1$
		specifiedOption.addSelectionListener(this);
		InfopopUtil.setHelp(specifiedOption, "com.ibm.hats.doc.hats1343"); //$NON-NLS-1$
		
		HatsLocale hLocale = new HatsLocale();
        String[] langs = hLocale.getSupportedLanguageCodes();
        String[] countries = hLocale.getSupportedCountryCodes();
    	// codes and items are parallel arrays indexed like langs, and countries is read at the
    	// same index, so it must be at least as long as langs.
    	String[] codes = new String[langs.length];
    	String[] items = new String[langs.length];		
		for (int i=0; i < codes.length; i++) {			
			// Example: language "pt" with country "BR" gives "pt_BR", while "de" with an empty
			// country gives just "de".
			codes[i] = (countries[i].equals("") ? langs[i] : langs[i]+"_"+countries[i]); //$NON-NLS-1$ //$NON-NLS-2$
			Locale l = new Locale(langs[i], countries[i]);
			items[i] = hLocale.getDisplayName(l);
		}
		// items holds the display names shown to the user, and codes holds the matching locale
		// strings passed alongside them.
		localeCombo = createCombo(this, "", items, codes, "", false); //$NON-NLS-1$ //$NON-NLS-2$
		localeCombo.addSelectionListener(this);
		data = new GridData();
		localeCombo.setLayoutData(data);
		InfopopUtil.setHelp(localeCombo, "com.ibm.hats.doc.hats1343"); //$NON-NLS-1$
		// Goes through the override below, so only labels and buttons take the parent's
		// background.
		setBackground(parent.getBackground());
	}
	
	/**
	 * @return properties
	 */
	@Override
	public Properties getProperties() {
		return properties;
	}
	
	/**
	 * @param newProperties
	 */
	@Override
	public void setProperties(Properties newProperties) {
		// A null map is replaced with an empty one so that the put in widgetSelected always has a
		// target.
		properties = newProperties;
		if (properties == null)
			properties = new Properties();
		String value = properties.getProperty("locale"); //$NON-NLS-1$
		// A missing "locale" key is treated the same as "accept-language".
		if (value == null || value.equals("accept-language")) //$NON-NLS-1$
			setOption(languageHeaderOption);
		else if (value.equals("primaryLocale") && serverOption != null) //$NON-NLS-1$
			setOption(serverOption);
		else {
			// Any other value, including "primaryLocale" when the server option is hidden, is
			// treated as a locale code and shown in the combo.
			setOption(specifiedOption);
			setValue(localeCombo, value);
		}
		// If the combo is still blank, for example on first load with the language-header option,
		// the default locale string is placed there so switching to the specified option already
		// shows a value.
		if ( getValue(localeCombo).trim().equals("")) { //$NON-NLS-1$
			setValue(localeCombo, HatsLocale.getInstance().localeToLocaleString(HatsLocale.getInstance().getDefaultLocale()));
		}
		setEnableStates();
	}
	
	/**
	 * Respond to a SelectionEvent
	 * @param event
	 */
	public void widgetSelected(SelectionEvent event)  {
		Control control = (Control)event.getSource();
		String key = "locale"; //$NON-NLS-1$
		String value = null;
		// The value depends on which option is selected, not on which control fired, so a combo
		// change and a button click both end up here; with the specified option selected, the
		// combo text becomes the value.
		if (languageHeaderOption.getSelection())
			value = "accept-language"; //$NON-NLS-1$
		else if (serverOption != null && serverOption.getSelection())
			value = "primaryLocale"; //$NON-NLS-1$
		else 
			value = getValue(localeCombo);
		if (key != null && value != null) {
			properties.put(key, value);
			// The old value is always passed as null.
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(),
					key, null, value));
		}
		setEnableStates();
	}
	
	/**
	 * Respond to a SelectionEvent
	 * @param event
	 */
	public void widgetDefaultSelected(SelectionEvent event)  {}
	
	/**
	 * Every Button child is cleared first so that only b ends up selected.
	 */
	private void setOption(Button b) {
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button) {
				((Button) children[i]).setSelection(false);
			}
		}
		b.setSelection(true);
	}
	
	@Override
	protected void setEnableStates() {
		// The combo is editable only while the specified-locale option is selected.
		localeCombo.setEnabled(specifiedOption.getSelection());
	}

	@Override
	public void setBackground(Color c) {
		// Only labels and buttons get the color; the combo keeps its own background.
		super.setBackground(c);
		Control[] controls = getChildren();
		for (int i=0; i<controls.length; i++)
			if (controls[i] instanceof Label || controls[i] instanceof Button)
				controls[i].setBackground(c);
	}	
}
