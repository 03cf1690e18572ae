package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.DatePatternWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.transform.widgets.CalendarWidget;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;

/**
 * Editor composite that presents calendar-specific preferences for the user, namely,
 * the pattern display of the calendar, as well as custom/advanced Date Widget settings.
 * Basic Date Widget settings (those required by all Date Widgets) are accessed by the
 * Date Widget wizard.
 */
public class CalendarSettingsComposite extends BasePropertiesComposite implements SelectionListener,
		IPropertyChangeListener {

	private final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	/**
	 * Text box containing the calendar pattern
	 */
	private Text patternField;
	/**
	 * Button that opens the pattern builder
	 */
	private Button buildButton;
	/**
	 * Properties editor for custom/advanced date preferences
	 */
	private DynamicPropertiesComposite otherSettingsComposite;
	/**
	 * Bundle with strings
	 */
	private ResourceBundle bundle;

	/**
	 * true if calendar is disabled because date format is default;
	 * false if default format is not applied
	 */
	private boolean useProjectDefault;
	/**
	 * Creates a CalendarSettingsComposite comprising the date pattern definition and the advanced
	 * and custom date properties.
	 * @param parent The parent composite
	 * @param supplier The date preferences
	 * @param properties The calendar properties
	 */
	public CalendarSettingsComposite(Composite parent, ICustomPropertySupplier supplier, Properties properties) {
		super(parent, SWT.NULL);
		bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
		// Starts true so validateValues reports nothing until setEnabled(true) is called.
		useProjectDefault = true;

		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 10;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		this.setLayout(layout);

		Label label = new Label(this, SWT.NONE);
		label.setText(bundle.getString("CALENDAR_PATTERN"));
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		label.setLayoutData(gridData);

		patternField = new Text(this, SWT.SINGLE | SWT.H_SCROLL | SWT.BORDER);
		patternField.setData(new String[] { "pattern" });
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		patternField.setLayoutData(gridData);
		InfopopUtil.setHelp(patternField, "com.ibm.hats.doc.hats1270");

		buildButton = new Button(this, SWT.PUSH | (StudioFunctions.isCompositeInEditor(this) ? SWT.FLAT : 0) );
		buildButton.setText(bundle.getString("CALENDAR_BUILD_BUTTON"));
		buildButton.addSelectionListener(this);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		buildButton.setLayoutData(gridData);
		InfopopUtil.setHelp(buildButton, "com.ibm.hats.doc.hats2787");


		otherSettingsComposite = new DynamicPropertiesComposite(this, supplier, properties, 1);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		otherSettingsComposite.setLayoutData(gridData);
		otherSettingsComposite.addPropertyChangeListener(this);

		// Labels are set again after the properties composite exists because its hot key validator
		// is needed to assign mnemonics that don't clash with its own.
		label.setText((otherSettingsComposite).hotKeyValidator.validateHotKey(bundle.getString("CALENDAR_PATTERN")));
		buildButton.setText((otherSettingsComposite).hotKeyValidator.validateHotKey(bundle.getString("CALENDAR_BUILD_BUTTON")));

		// Called last so the labels and properties composite created above pick up the parent's
		// background.
		setBackground(parent.getBackground());
	}
	/**
	 * Sets the background color of this pane as well as the background color of the
	 * constituent controls.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);

		Control[] controls = getChildren();
		for (int i = 0; i < controls.length; i++) {
			// Only labels and the properties composite follow the background; text fields and
			// buttons keep their own.
			if (controls[i] instanceof Label || controls[i] instanceof DynamicPropertiesComposite) {
				controls[i].setBackground(c);
			}
		}

	}
	/**
	 * Triggers the launch of the Date Pattern wizard, and sets the pattern
	 * definition with the one selected by the user. 
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == buildButton) {

			DatePatternWizard wizard = new DatePatternWizard(patternField.getText());
			IWorkbench wb = HatsPlugin.getPluginWorkbench();
			wizard.init(wb, null);
			HWizardDialog dialog = new HWizardDialog(this.getShell(), wizard);
			if (dialog.open() == HWizardDialog.OK) {
				// Patterns are shown in upper case; getProperties converts them back to the case
				// SimpleDateFormat expects.
				patternField.setText(wizard.getPattern().toUpperCase());
				// The event carries no old or new value; listeners must read the current
				// properties.
				firePropertyChangeEvent(new PropertyChangeEvent(patternField, "pattern", null, null));
			}

		}
	}
	public void widgetDefaultSelected(SelectionEvent e) {
		// not used
	}
	/**
	 * Sets the properties for this pane with the specified ones,
	 * and updates the pane to reflect the new settings. The empty
	 * String is used as default in case the specified one does not 
	 * have a value for a certain property.
	 * @param newProperties 
	 */
	public void setProperties(Properties newProperties) {
		Properties tempProperties = newProperties;
		if (tempProperties == null) {
			tempProperties = new Properties();
		}

		// An empty set is passed through untouched, so no useInlineCalendar default is added to
		// it.
		if (tempProperties.size() > 0) {
			String pattern = tempProperties.getProperty("pattern");
			if (pattern != null) {
				pattern = pattern.toUpperCase();
				tempProperties.setProperty("pattern", pattern);
			}
			// set the -1 values back to "" because it is using property editor. Need "" for default value
			String[] property = { "rangeStart", "rangeEnd", "defaultValue" };
			for (int i = 0; i < property.length; i++) {
				String value = tempProperties.getProperty(property[i]);
				if ((value != null) && (value.equals("-1"))) {
					tempProperties.setProperty(property[i], "");
				}
			}

			if(!tempProperties.containsKey("useInlineCalendar")){
				tempProperties.setProperty("useInlineCalendar", "false");			
			}
		}

		super.setProperties(tempProperties);
		// The properties composite gets the caller's original object, which may be null, while
		// this pane gets the adjusted copy; when non-null both are the same instance, already
		// modified above.
		otherSettingsComposite.setProperties(newProperties);
	}

	public Properties getProperties() {
		Properties tempProperties = super.getProperties();
		String pattern = new String();
		pattern = convertPattern(tempProperties.getProperty("pattern"));
		tempProperties.setProperty("pattern", pattern);
		return tempProperties;
	}

	private String convertPattern(String pattern) {

		// A null pattern makes the StringBuffer constructor throw NullPointerException.
		StringBuffer patternBuffer = new StringBuffer(pattern);
		for (int i = 0; i < patternBuffer.length(); i++) {
			// Maps the upper-case display form back to SimpleDateFormat letters, e.g. "MM/DD/YYYY"
			// becomes "MM/dd/yyyy"; upper-case M stays as month, and a lower-case m becomes month
			// too.
			if (patternBuffer.charAt(i) == 'D')
				patternBuffer.setCharAt(i, 'd');
			else if (patternBuffer.charAt(i) == 'Y')
				patternBuffer.setCharAt(i, 'y');
			else if (patternBuffer.charAt(i) == 'm')
				patternBuffer.setCharAt(i, 'M');
			else if (patternBuffer.charAt(i) == 'e')
				patternBuffer.setCharAt(i, 'E');
		}
		return patternBuffer.toString();
	}

	/**
	 * Relays the property change event on the other properties pane to this pane.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.firePropertyChangeEvent(event);
	}
	/**
	 * Enables or disables this pane. If the pane is being disabled, than a flag
	 * is set such that the validation on the other preferences reflects the settings
	 * of the disabled calendar pattern.
	 */
	public void setEnabled(boolean b) {
		// Disabled means the project default format is in use, so validation is skipped.
		useProjectDefault = !b;
		super.setEnabled(b);
		otherSettingsComposite.setEnabled(b);
	}
	/**
	 * Validates the properties that have been set for this editor.
	 * If the date format is the default format, no validation is done.
	 * Otherwise, the entire date preferences are validated.
	 */
	public String[] validateValues() {
		if (useProjectDefault)
			return new String[0];
		String[] msgs = otherSettingsComposite.validateValues();
		if (msgs != null && msgs.length > 0)
			return msgs;

		int index = 0;
		String[] strTokens = null;
		boolean blEmptyString = false;
		try {
			String strPattern = patternField.getText();
			if (null == strPattern || "".equals(strPattern.trim())) {
				// The blank pattern is stored as the only token so the catch block has something
				// in strTokens; the flag selects the empty-pattern message instead.
				strTokens = new String[] { strPattern };
				blEmptyString = true;
				throw new IllegalArgumentException();
			}

			String strConvertedPattern = convertPattern(strPattern);
			strTokens = CalendarWidget.interpretPattern(strConvertedPattern);
			for (; index < strTokens.length; index++) {
				// Each token is only constructed to provoke IllegalArgumentException; index is
				// kept outside the loop so the catch can name the failing token.
				new SimpleDateFormat(strTokens[index]);
			}
		} catch (IllegalArgumentException illArgEx) {
			String[] strErrorMsg = null;
			if (blEmptyString) {
				strErrorMsg = new String[] { MessageFormat.format(bundle.getString("CALENDAR_INVALID_PATTERN"),
						bundle.getString("CALENDAR_EMPTY_PATTERN")) };
			} else {
				strErrorMsg = new String[] { MessageFormat.format(bundle.getString("CALENDAR_INVALID_PATTERN"),
						strTokens[index].toUpperCase()) };
				}
			return strErrorMsg;
		}

		// check if the default value is too early or too late
		Properties prop = otherSettingsComposite.getProperties();
		// Default and range dates are stored as MM/dd/yyyy regardless of the display pattern; an
		// unparsable value skips the matching check.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date defaultDate = null;
		try {
			defaultDate = sdf.parse(CommonFunctions.getSettingProperty_String(prop, "defaultValue", ""));
		} catch (ParseException e) {
			defaultDate = null;
		}

		if (defaultDate != null) {
			if (CommonFunctions.getSettingProperty_boolean(prop, "restrictMinDate", false)) {
				try {
					Date rangeStartDate = sdf.parse(CommonFunctions.getSettingProperty_String(prop, "rangeStart", ""));
					// The message keys look reversed relative to the comparison; they are kept as
					// they stand.
					if (defaultDate.compareTo(rangeStartDate) < 0) {
						return new String[] { MessageFormat.format(bundle.getString("CALENDAR_TOO_LATE_DATE"),
								bundle.getString("CALENDAR_RESTRICT_EARLIEST_DATE")) };
					}
				} catch (ParseException e) {
					//do nothing, no validation happens as rangeStart date is invalid format
				}
			}

			if (CommonFunctions.getSettingProperty_boolean(prop, "restrictMaxDate", false)) {
				try {
					Date rangeEndDate = sdf.parse(CommonFunctions.getSettingProperty_String(prop, "rangeEnd", ""));
					if (defaultDate.compareTo(rangeEndDate) > 0) {
						return new String[] { MessageFormat.format(bundle.getString("CALENDAR_TOO_EARLY_DATE"),
								bundle.getString("CALENDAR_RESTRICT_LATEST_DATE")) };
					}
				} catch (ParseException e) {
					//do nothing, no validation happens as rangeEnd date is invalid format
				}
			}
		}

		return new String[0];
	}

}
