/*
 * Builds a keyboard-support settings panel whose check boxes and radio options read and write
 * string values in the `properties` map held by `BasePropertiesComposite`, each control bound to a
 * key when it is created. `setProperties` normalizes `supportAllKeys` before handing the map to
 * the base class, then recomputes which controls are enabled. `widgetSelected` stores the clicked
 * control's key and value in the map and fires a property change event. `setEnableStates` makes
 * every dependent control follow the enable check box. The mapped-key group and its two radios
 * exist only when the constructor flag is true, so those fields may be null.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.J2eeUtils;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class KeyboardSupportComposite extends BasePropertiesComposite implements SelectionListener {

	public static final String Copyright = "© Copyright Example Vendor 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.composites.KeyboardSupportComposite";
	private Button enableButton;
	private Button initialStateButton;
	private Group layoutGroup;
	private Button supportAllKeysButton;
	private Button supportOnlyMappedKeysButton;

	/**
	 * Creates the composite used on the Keyboard Support tab, including the mapped key settings.
	 * The style argument is ignored.
	 * 
	 * @param parent
	 */
	public KeyboardSupportComposite(Composite parent, int style) {
		this(parent, 0, true);
	}

	public KeyboardSupportComposite(Composite parent, int style, boolean showMappedKeySettings) {
		super(parent, style);
		GridLayout gwLayout = new GridLayout();
		gwLayout.numColumns = 1;
		this.setLayout(gwLayout);

		// Enable Keyboard Support
		enableButton = createCheck(this, HatsPlugin.getString("KEYBOARD_SUPPORT_TURN_ON"), "enable");
		enableButton.addSelectionListener(this);
		InfopopUtil.setHelp(enableButton, "com.ibm.hats.doc.hats1321");

		// Initial State
		initialStateButton = createCheck(this, HatsPlugin.getString("KEYBOARD_SUPPORT_INITIAL_STATE"), "initialState");
		GridData gridData = new GridData();
		// The 18-pixel indent nests this option visually under the enable check box; the
		// instructions and group below use the same indent.
		gridData.horizontalIndent = 18;
		initialStateButton.setLayoutData(gridData);
		initialStateButton.addSelectionListener(this);
		InfopopUtil.setHelp(initialStateButton, "com.ibm.hats.doc.hats1322");

		if (showMappedKeySettings) {
			Label instructions = new Label(this, SWT.WRAP | SWT.H_SCROLL);
			instructions.setText(HatsPlugin.getString("KEYBOARD_SUPPORT_INSTRUCTIONS"));

			gridData = new GridData();
			gridData.widthHint = 450;
			gridData.horizontalIndent = 18;
			instructions.setLayoutData(gridData);

			// The group is built only when `showMappedKeySettings` is true, which leaves
			// `layoutGroup` and both radio fields null otherwise.
			layoutGroup = new Group(this, SWT.NONE);
			GridData gd3 = new GridData(GridData.FILL_BOTH);
			gd3.horizontalIndent = 18;
			gd3.horizontalSpan = 1;
			layoutGroup.setLayoutData(gd3);
			layoutGroup.setBackground(parent.getBackground());
			GridLayout gl1 = new GridLayout();
			gl1.numColumns = 1;
			gl1.makeColumnsEqualWidth = false;
			gl1.horizontalSpacing = 10;
			gl1.verticalSpacing = 10;
			layoutGroup.setLayout(gl1);
			layoutGroup.setText(HatsPlugin.getString("KEYBOARD_SUPPORT_KEYS_TO_SUPPORT"));
			// Both radios bind to the same key, `supportAllKeys`, with the values "false" and
			// "true". Selecting one therefore records which of the two strings is in effect.
			supportOnlyMappedKeysButton = createExclusiveOption(layoutGroup, "supportAllKeys", HatsPlugin
					.getString("KEYBOARD_SUPPORT_ONLY_MAPPED_KEYS"), "false");
			supportOnlyMappedKeysButton.addSelectionListener(this);
			supportOnlyMappedKeysButton.setBackground(parent.getBackground());
			InfopopUtil.setHelp(supportOnlyMappedKeysButton, "com.ibm.hats.doc.hats2803");

			supportAllKeysButton = createExclusiveOption(layoutGroup, "supportAllKeys", HatsPlugin
					.getString("KEYBOARD_SUPPORT_ALL_KEYS"), "true");
			supportAllKeysButton.addSelectionListener(this);
			supportAllKeysButton.setBackground(parent.getBackground());
			InfopopUtil.setHelp(supportAllKeysButton, "com.ibm.hats.doc.hats2804");

		}
		setBackground(parent.getBackground());
	}

	public void setProperties(Properties newProperties) {
		if (newProperties != null) {
			// check for this - default is false
			boolean defaultValue = CommonFunctions.getSettingProperty_boolean(newProperties, "supportAllKeys", false);
			newProperties.put("supportAllKeys", defaultValue + "");
		}
		super.setProperties(newProperties);
		// Runs after the base class takes the map, so the enabled states follow the enable box as
		// it stands after loading.
		setEnableStates();
	}

	// ////////////////////////////////
	// SELECTION LISTENER SUPPORT
	// ////////////////////////////////

	public void widgetSelected(SelectionEvent event) {
		Control item = (Control) event.getSource();
		String itemKey = getKey(item);
		String newValue = getValue(item);
		// Controls with no bound key or value are skipped, so nothing is stored and no event is
		// fired for them.
		if (null != itemKey && null != newValue) {
			properties.put(itemKey, newValue);
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), itemKey, null, newValue));
		}
		// *****************Keyboard support enable/disable
		if (event.getSource() == enableButton) {
			setEnableStates();
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	// Utility Functions

	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] kids = getChildren();
		for (int i = 0; i < kids.length; i++) {
			// `Combo` children keep their own background; every other direct child gets the new
			// color.
			if (!(kids[i] instanceof Combo))
				kids[i].setBackground(c);
		}
	}

	protected void setEnableStates() {
		// In a mobile project the enable box is forced off and locked, so every dependent control
		// below is disabled too. This unchecked state is not written into `properties` here.
		if (J2eeUtils.isHatsMobileProject(this.getProject())) {
			this.enableButton.setSelection(false);
			this.enableButton.setEnabled(false);
		}

		initialStateButton.setEnabled(enableButton.getSelection());
		// Null checks are needed because these controls exist only when mapped-key settings were
		// requested.
		if (layoutGroup != null) {
			layoutGroup.setEnabled(enableButton.getSelection());
		}
		if (supportAllKeysButton != null) {
			supportAllKeysButton.setEnabled(enableButton.getSelection());
		}
		if (supportOnlyMappedKeysButton != null) {
			supportOnlyMappedKeysButton.setEnabled(enableButton.getSelection());
		}
	}
}
