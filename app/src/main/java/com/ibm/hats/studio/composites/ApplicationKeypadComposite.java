/*
 * Builds a panel of checkboxes and an optional style drop-down for application keypad settings,
 * with the reset, print-jobs, reverse and style widgets created only when their constructor flags
 * are set. When a control is selected, widgetSelected writes that control's key and value into the
 * inherited properties and fires a PropertyChangeEvent. The "show" checkbox acts as a master
 * switch: setEnableStates enables or disables every other child to match it. setEnableStates runs
 * whenever "show" is toggled and after setProperties loads values. In a HATS mobile project it
 * also forces the keyboard-toggle and print-jobs checks off.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Properties;

import org.eclipse.jface.util.PropertyChangeEvent;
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
 * Provides widgets for viewing/manipulating application keypad tag settings.
 * 
 */
public class ApplicationKeypadComposite extends BasePropertiesComposite implements SelectionListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ApplicationKeypadComposite";

	/**
	 * Master checkbox; every other child is enabled only while this one is checked.
	 */
	private Button showButton;

	private Button keyboardToggleButton;

	private Button defaultButton;

	private Button resetButton;

	private Button refreshButton;

	private Button disconnectButton;

	/**
	 * Stays null unless showPrintJobSetting was true. resetButton, reverseButton and styleCombo
	 * are likewise null when their flags are false.
	 */
	private Button printJobsButton;

	private Button reverseButton;

	private Combo styleCombo;

	/**
	 * Copy of the constructor flag, so setEnableStates knows whether printJobsButton exists. It
	 * holds the field's default of true until the constructor's last step.
	 */
	private boolean showPrintJobSettingValue = true;

	/**
	 * Create the Application Keypad Composite
	 * 
	 * @param parent
	 * @param style
	 * @param showStyleSettings -
	 *            Indicates whether 'style' looks should be made visible
	 * @param showPrintJobSetting -
	 *            Indicates whether 'View print jobs' button should be made
	 *            (in)visible
	 * @param showResetSetting -
	 *            Indicates whether 'Reset' button should be visible/invisible
	 * @param isBiDi -
	 *            Indicates whether 'Reverse' button should be visible/invisible
	 */
	public ApplicationKeypadComposite(Composite parent, int style, boolean showStyleSettings,
			boolean showPrintJobSetting, boolean showResetSetting, boolean isBiDi, boolean isPortlet) {
		super(parent, style);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		this.setLayout(layout);

		showButton = createCheck(this, HatsPlugin.getString("SHOW_APP_KEYPAD"), "show"); //$NON-NLS-1$
		showButton.addSelectionListener(this);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		showButton.setLayoutData(data);

		Label l = createLabel(this, HatsPlugin.getString("APP_KEYPAD_SELECT_KEYS")); //$NON-NLS-1$
		data = new GridData();
		// Labels are indented 18 pixels and the key checkboxes 36, giving two visual levels
		// beneath the "show" checkbox.
		data.horizontalIndent = 18;
		data.horizontalSpan = 2;
		l.setLayoutData(data);

		keyboardToggleButton = createCheck(this, HatsPlugin.getString("App_key_toggle_keyboard"), "showKeyboardToggle"); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 36;
		data.horizontalSpan = 2;
		keyboardToggleButton.setLayoutData(data);
		keyboardToggleButton.addSelectionListener(this);

		defaultButton = createCheck(this, HatsPlugin.getString("App_key_default"), "showDefault"); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 36;
		data.horizontalSpan = 2;
		defaultButton.setLayoutData(data);
		defaultButton.addSelectionListener(this);

		if (showResetSetting) {
			resetButton = createCheck(this, HatsPlugin.getString("App_key_reset"), "showReset"); //$NON-NLS-1$
			data = new GridData();
			data.horizontalIndent = 36;
			data.horizontalSpan = 2;
			resetButton.setLayoutData(data);
			resetButton.addSelectionListener(this);
		}

		refreshButton = createCheck(this, HatsPlugin.getString("App_key_refresh"), "showRefresh"); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 36;
		data.horizontalSpan = 2;
		refreshButton.setLayoutData(data);
		refreshButton.addSelectionListener(this);

		disconnectButton = createCheck(this, HatsPlugin.getString("App_key_disconnect"), "showDisconnect"); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 36;
		data.horizontalSpan = 2;
		disconnectButton.setLayoutData(data);
		disconnectButton.addSelectionListener(this);

		if (showPrintJobSetting) {
			printJobsButton = createCheck(this, HatsPlugin.getString("App_key_view_print_jobs"), "showPrintJobs"); //$NON-NLS-1$
			data = new GridData();
			data.horizontalIndent = 36;
			data.horizontalSpan = 2;
			printJobsButton.setLayoutData(data);
			printJobsButton.addSelectionListener(this);
		}

		// Initialize whether Reverse button is visible.
		if (isBiDi) {
			reverseButton = createCheck(this, HatsPlugin.getString("App_key_reverse"), "showReverse");
			data = new GridData();
			data.horizontalSpan = 2;
			data.horizontalIndent = 36;
			reverseButton.setLayoutData(data);
			reverseButton.addSelectionListener(this);
		}

		// If we should show style settings
		if (showStyleSettings) {
			// This label fills the first column, and the combo, with a span of 1, sits beside it
			// in the second.
			l = createLabel(this, HatsPlugin.getString("APP_KEYPAD_DISPLAY_AS")); //$NON-NLS-1$
			data = new GridData();
			data.horizontalIndent = 18;
			l.setLayoutData(data);

			String[] items = { HatsPlugin.getString("APP_KEYPAD_BUTTONS"), //$NON-NLS-1$
					HatsPlugin.getString("APP_KEYPAD_LINKS"), //$NON-NLS-1$
					HatsPlugin.getString("APP_KEYPAD_ICONS"), //$NON-NLS-1$
					HatsPlugin.getString("APP_KEYPAD_DROPDOWN") //$NON-NLS-1$
			};
			// The codes match the display strings in items index by index, for example "links"
			// pairs with APP_KEYPAD_LINKS.
			String[] codes = { "buttons", "links", "icons", "dropdown" }; //$NON-NLS-1$

			styleCombo = createCombo(this, "style", items, codes, null, false);
			data = new GridData();
			data.horizontalSpan = 1;
			styleCombo.setLayoutData(data);
			styleCombo.addSelectionListener(this);
		}

		// Called after every optional widget has been created, so the null checks inside setHelp
		// see the final set of controls.
		setHelp();

		// On instantiation, set background to parent's background
		setBackground(parent.getBackground());

		showPrintJobSettingValue = showPrintJobSetting;

	}

	@Override
	public void setProperties(Properties newProperties) {

		// The superclass loads the values first. The Reverse box is then cleared if it is hidden,
		// and enable states are recomputed last so they match the loaded "show" value.
		super.setProperties(newProperties);

		// If the Reverse button is not visible, deselect the button.
		if ((this.reverseButton != null) && (reverseButton.isVisible() == false))
			reverseButton.setSelection(false);

		setEnableStates();

	}

	public void widgetSelected(SelectionEvent event) {
		// The cast holds because this listener is only registered on Buttons and the Combo.
		Control control = (Control) event.getSource();
		String key = getKey(control);
		String value = getValue(control);

		// A property is stored and an event fired only when both key and value are non-null; the
		// event's old value is always null.
		if (key != null && value != null) {
			properties.put(key, value);
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), key, null, value));
		}

		// The property is stored first, then "show" toggles the enable state of the other
		// controls.
		if (event.getSource() == showButton) {
			setEnableStates();
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * @param c
	 *            background color
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);

		Control[] children = this.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Combos are skipped and keep their own background.
			if (!(children[i] instanceof Combo))
				children[i].setBackground(c);
		}
	}

	@Override
	protected void setEnableStates() {
		// Every child except the "show" checkbox gets that checkbox's state; for example,
		// unchecking it disables the labels, the key checks and the style combo.
		boolean value = showButton.getSelection();
		Control[] children = this.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] != showButton)
				children[i].setEnabled(value);
		}
		// This runs after the loop, so in a mobile project these checks end up unchecked and
		// disabled whatever "show" is. Calling setSelection from code fires no SWT selection
		// event, so properties is not updated here.
		if (J2eeUtils.isHatsMobileProject(this.getProject())){
			keyboardToggleButton.setSelection(false);
			keyboardToggleButton.setEnabled(false);
			// printJobsButton exists only when the flag was true, so this guard avoids a
			// NullPointerException.
			if (showPrintJobSettingValue){
			   printJobsButton.setSelection(false);
			   printJobsButton.setEnabled(false);
			}
		}
	}

	/**
	 * Set infopops for controls in this composite.
	 */
	private void setHelp() {
		// The "show" checkbox has its own help topic, the key checkboxes share one, and the style
		// combo has a third.
		InfopopUtil.setHelp(showButton, "com.ibm.hats.doc.hats1301"); //$NON-NLS-1$
		InfopopUtil.setHelp(keyboardToggleButton, "com.ibm.hats.doc.hats1302"); //$NON-NLS-1$
		InfopopUtil.setHelp(defaultButton, "com.ibm.hats.doc.hats1302"); //$NON-NLS-1$
		// The optional widgets may be null, so each is guarded before help is attached.
		if (resetButton != null)
			InfopopUtil.setHelp(resetButton, "com.ibm.hats.doc.hats1302"); //$NON-NLS-1$

		InfopopUtil.setHelp(refreshButton, "com.ibm.hats.doc.hats1302"); //$NON-NLS-1$
		InfopopUtil.setHelp(disconnectButton, "com.ibm.hats.doc.hats1302"); //$NON-NLS-1$

		if (printJobsButton != null)
			InfopopUtil.setHelp(printJobsButton, "com.ibm.hats.doc.hats1302"); //$NON-NLS-1$

		// reverse Button
		if (reverseButton != null)
			InfopopUtil.setHelp(reverseButton, "com.ibm.hats.doc.hats1302"); //$NON-NLS-1$

		if (styleCombo != null) {
			InfopopUtil.setHelp(styleCombo, "com.ibm.hats.doc.hats1303"); //$NON-NLS-1$
		}
	}
}
