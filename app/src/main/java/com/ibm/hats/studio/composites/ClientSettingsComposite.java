/*
 * Builds a checkbox panel of client runtime settings whose set and order of boxes depend on the
 * constructor flags for compression settings, RCP project and BiDi, plus bit 8 of style. Each
 * checkbox is created with a property key, and widgetSelected stores that key and value in the
 * shared properties map and fires a property change event. setEnableStates makes auto-tab depend
 * on auto-advance and turns some options off for mobile projects. For RCP projects a type-ahead
 * checkbox carries hidden warning labels. These are shown when type-ahead is unchecked while the
 * owner's OIA class settings have typeAheadField set to true.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * A Property Viewer composite for Client Settings
 * 
 */
public class ClientSettingsComposite extends BasePropertiesComposite implements
		SelectionListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ClientSettingsComposite";
	/**
	 * Each checkbox field stays null when the constructor flags hide it; only
	 * enableAutoAdvanceButton and enableAutoTabOnButton are always created.
	 */
	private Button enableCompressionButton;
	private Button enableSuppressUnchangedDataButton;
	private Button enableAutoPushButton;
	private Button enableKeyboardLayerSwitchButton;
	private Button includeLabelsInTabOrderButton;
	private Button enableAutoAdvanceButton;
	private Button enableAutoTabOnButton;
	private Button enableOverwriteModeButton;
	private Button enableBusyPageButton;
	private boolean showLabelTabOrderSettings;
	private Button enableSelectAllOnFocusButton;
	private Button enableArrowKeyNavigationButton;
	private Button enableTypeAheadButton;
	/**
	 * Holds the style with bit 8 cleared; it is reused for the type-ahead composite.
	 */
	private int style;
	private Label typeAheadWarning;
	private Label typeAheadWarningImage;
	private Composite typeAheadComposite;
	/**
	 * The owner supplies the class settings that are read for the OIA typeAheadField check.
	 */
	private OtherApplicationSettingsComposite owner;
	private boolean isRcpProject;

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param style
	 */
	public ClientSettingsComposite(OtherApplicationSettingsComposite owner, Composite parent, int style) {
		// The style argument is not used; this delegates with compression settings shown, no RCP
		// and no BiDi.
		this(owner, parent, 0, true, false, false);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param style
	 */
	public ClientSettingsComposite(OtherApplicationSettingsComposite owner, Composite parent, int style,
			boolean showCompressionSettings, boolean isRcpProject, boolean isBiDi) {
		// Bit 8 is removed before reaching the base class, but the original parameter is still
		// tested below, where it only decides whether the auto-push and keyboard-layer boxes
		// appear.
		super(parent, style & ~8);
		this.style = style & ~8;
		this.owner = owner;
		this.isRcpProject = isRcpProject;

		// Tab order label inclusion is only shown here for RCP projects.
		this.showLabelTabOrderSettings = isRcpProject;

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 10;
		setLayout(layout);

		if (showCompressionSettings) {
			enableCompressionButton = createCheck(this, HatsPlugin
					.getString("RS_ENABLE_COMPRESSION"), "enableCompression");
			GridData data = new GridData();
			enableCompressionButton.setLayoutData(data);
			enableCompressionButton.addSelectionListener(this);
			InfopopUtil.setHelp(enableCompressionButton, "com.ibm.hats.doc.hats2724");
		}

		// This layout data is used only by the suppress-unchanged box and is replaced before the
		// next use.
		GridData data = new GridData();
		if (!isRcpProject) {
			enableSuppressUnchangedDataButton = createCheck(this, HatsPlugin
					.getString("RS_SUPPRESS_UNCHANGED"), "suppressUnchangedData");
			enableSuppressUnchangedDataButton.addSelectionListener(this);

			enableSuppressUnchangedDataButton.setLayoutData(data);
			InfopopUtil.setHelp(enableSuppressUnchangedDataButton, "com.ibm.hats.doc.hats2726");
		}

		if (isBiDi || (style & 8) != 0) {
			enableAutoPushButton = createCheck(this, HatsPlugin
					.getString("RS_AUTO_PUSH"), "autopush");
			enableAutoPushButton.addSelectionListener(this);

			enableKeyboardLayerSwitchButton = createCheck(this, HatsPlugin
					.getString("RS_AUTO_KEYBOARD_LAYER_SWITCH"),
					"automaticKeyboardLayerSwitch");
			enableKeyboardLayerSwitchButton.addSelectionListener(this);
		}

		if (showLabelTabOrderSettings) {
			includeLabelsInTabOrderButton = createCheck(this, HatsPlugin
					.getString("RS_INCLUDE_LABELS_TAB_ORDER"),
					"includeLabelsInTabOrder");
			includeLabelsInTabOrderButton.addSelectionListener(this);
			InfopopUtil.setHelp(includeLabelsInTabOrderButton, "com.ibm.hats.doc.hats4713");
		}

		enableAutoAdvanceButton = createCheck(this, HatsPlugin
				.getString("RS_ENABLE_AUTO_ADVANCE"), "enableAutoAdvance");
		enableAutoAdvanceButton.addSelectionListener(this);
		data = new GridData(34);
		enableAutoAdvanceButton.setLayoutData(data);
		InfopopUtil.setHelp(enableAutoAdvanceButton, "com.ibm.hats.doc.hats2730");

		enableAutoTabOnButton = createCheck(this, HatsPlugin
				.getString("RS_ENABLE_AUTO_TAB_ON"), "enableAutoTabOn");
		enableAutoTabOnButton.addSelectionListener(this);
		data = new GridData(34);
		// The indent places auto-tab under auto-advance, which controls it in setEnableStates.
		data.horizontalIndent = 18;
		enableAutoTabOnButton.setLayoutData(data);
		InfopopUtil.setHelp(enableAutoTabOnButton, "com.ibm.hats.doc.hats2731");

		if (!showCompressionSettings && !isBiDi){
			if (isRcpProject) {
				addEnableOverwriteModeButton(isBiDi, isRcpProject);
			}
			
			enableSelectAllOnFocusButton = createCheck(this, HatsPlugin
					.getString("RS_ENABLE_SELECT_ALL_ON_FOCUS"), "selectAllOnFocus");
			enableSelectAllOnFocusButton.addSelectionListener(this);
			InfopopUtil.setHelp(enableSelectAllOnFocusButton, "com.ibm.hats.doc.hats4751");

		}
		else {
			addEnableOverwriteModeButton(isBiDi, isRcpProject);
		}
		
		// Example: with compression shown and BiDi off, the else branch above adds overwrite, then
		// select-all is added here, then busy page below.
		if (showCompressionSettings) {
			// Placed after the Overwrite Mode button
			enableSelectAllOnFocusButton = createCheck(this, HatsPlugin
					.getString("RS_ENABLE_SELECT_ALL_ON_FOCUS"), "selectAllOnFocus");
			enableSelectAllOnFocusButton.addSelectionListener(this);
			data = new GridData();
			enableSelectAllOnFocusButton.setLayoutData(data);
			InfopopUtil.setHelp(enableSelectAllOnFocusButton, "com.ibm.hats.doc.hats4751");
		}

		if (showCompressionSettings) {
			enableBusyPageButton = createCheck(this, HatsPlugin
					.getString("RS_ENABLE_BUSY_PAGE"), "enableBusyPage");
			enableBusyPageButton.addSelectionListener(this);
			data = new GridData();
			enableBusyPageButton.setLayoutData(data);
			InfopopUtil.setHelp(enableBusyPageButton, "com.ibm.hats.doc.hats2899");						
		}

		// The arrow-key and type-ahead boxes exist only for RCP projects, so typeAheadComposite
		// and the warning labels are null otherwise.
		if (isRcpProject) {
			addArrowKeySupportButton();
			typeAheadComposite = addEnableTypeAheadButton();
		}
		setBackground(parent.getBackground());
	}

	private void addEnableOverwriteModeButton(boolean isBiDi, boolean isRcpProject) {
		String caption = "RS_ENABLE_OVERWRITE_MODE";
		enableOverwriteModeButton = createCheck(this, HatsPlugin
				.getString(caption), "enableOverwriteMode");
		enableOverwriteModeButton.addSelectionListener(this);
	
		GridData data = new GridData();
		enableOverwriteModeButton.setLayoutData(data);
		InfopopUtil.setHelp(enableOverwriteModeButton, "com.ibm.hats.doc.hats2898");		
	}
	
	private void addArrowKeySupportButton() {
		enableArrowKeyNavigationButton = createCheck(this, HatsPlugin
				.getString("RS_ENABLE_ARROW_KEY_NAV"), "enableArrowKeyNavigation");
		enableArrowKeyNavigationButton.addSelectionListener(this);
		InfopopUtil.setHelp(enableArrowKeyNavigationButton, "com.ibm.hats.doc.hats4752");		
	}
		
	/**
	 * This method creates the widgets for displaying the 'type-ahead support' preference
	 * and the warning label.
	 * 
	 * @return Composite the composite that contains the GUI elements
	 */
	private Composite addEnableTypeAheadButton() {
		// FormLayout lets the warning icon and text sit to the right of the checkbox on the same
		// row.
		Composite typeAheadComposite = new Composite(this, style);
		FormLayout layout = new FormLayout();
		typeAheadComposite.setLayout(layout);
		
		enableTypeAheadButton = createCheck(typeAheadComposite, HatsPlugin
				.getString("RS_ENABLE_TYPE_AHEAD"), "enableTypeAhead");
		enableTypeAheadButton.addSelectionListener(this);

		FormData data = new FormData();
		data.left = new FormAttachment(0,0);
		data.top = new FormAttachment(0,0);
		enableTypeAheadButton.setLayoutData(data);
		
		typeAheadWarningImage = createLabel(typeAheadComposite, "");
		typeAheadWarningImage.setImage(PlatformUI.getWorkbench().getSharedImages().
				getImage(ISharedImages.IMG_OBJS_WARN_TSK));
		
		FormData data2 = new FormData();
		data2.left = new FormAttachment(enableTypeAheadButton);
		// The icon's top is aligned with the checkbox's top, offset by 1 pixel; the text label
		// below uses the same offset.
		data2.top = new FormAttachment(enableTypeAheadButton, 1, SWT.TOP);
		typeAheadWarningImage.setLayoutData(data2);
		// Both warning labels start hidden, and widgetSelected reveals them.
		typeAheadWarningImage.setVisible(false);
		
		typeAheadWarning = createLabel(typeAheadComposite,
				HatsPlugin.getString("RS_DISABLE_TYPE_AHEAD_WARNING"));
		
		FormData data3 = new FormData();
		data3.left = new FormAttachment(typeAheadWarningImage);
		data3.top = new FormAttachment(enableTypeAheadButton, 1, SWT.TOP);
		typeAheadWarning.setLayoutData(data3);
		typeAheadWarning.setVisible(false);
		
		InfopopUtil.setHelp(enableTypeAheadButton, "com.ibm.hats.doc.hats4798");
		// The accessible info joins the checkbox text with the warning text, so the warning is
		// available through accessibility info even while its labels are hidden.
		StudioFunctions.addAccessibleInfo(enableTypeAheadButton.getAccessible(), 
			enableTypeAheadButton.getText() + HatsPlugin.getString("RS_DISABLE_TYPE_AHEAD_WARNING_ACCESSIBLE"));
		
		return typeAheadComposite;
	}
	
	@Override
	protected void setEnableStates() {
		// In a mobile project, overwrite and auto-advance are disabled, and select-all is
		// unchecked and disabled.
		if (J2eeUtils.isHatsMobileProject(getProject())) {
			enableOverwriteModeButton.setEnabled(false);
			enableAutoAdvanceButton.setEnabled(false);
			enableSelectAllOnFocusButton.setSelection(false);
			enableSelectAllOnFocusButton.setEnabled(false);
		}
		// Only the widgets change here; the auto-tab entry in properties is not rewritten.
		if (!enableAutoAdvanceButton.getSelection())
			enableAutoTabOnButton.setSelection(false);
		enableAutoTabOnButton.setEnabled(enableAutoAdvanceButton.getSelection());
	}
	
	@Override
	public void setProperties(Properties newProperties) {
		// Recomputes enable states after the base class applies the new map, so a loaded
		// auto-advance of false also disables auto-tab.
		super.setProperties(newProperties);
		setEnableStates();
	}

	public void widgetSelected(SelectionEvent event) {
		Control control = (Control) event.getSource();
		// The key and value both come from the control that fired, through the base class helpers.
		String key = getKey(control);
		String value = getValue(control);
		
		// The OIA check runs only when the RCP type-ahead box is being unchecked.
		if (isRcpProject && event.getSource().equals(enableTypeAheadButton)
				&& !enableTypeAheadButton.getSelection()) {
			// Check to see if the user has an OIA handler with 'typeAheadField=true' specified.
			// Display a warning message if this is true.
			boolean typeAheadFieldEnabled = false;
			Hashtable classSettings = owner.getClassSettings();
			if (classSettings != null) {
				Properties p = (Properties)classSettings.get("com.ibm.hats.common.OIA");
				if (p != null) {
					// A missing typeAheadField counts as "false"; Boolean parsing accepts "true"
					// in any case.
					typeAheadFieldEnabled = new Boolean(p.getProperty("typeAheadField", "false")).booleanValue();
				}
			}
			if (typeAheadFieldEnabled) {
				typeAheadWarningImage.setVisible(true);
				typeAheadWarning.setVisible(true);
				// Lays out the composite again after the hidden labels become visible.
				layout(true);
			}
		}
		
		// If either the key or the value is null, nothing is stored and no event fires.
		if (key != null && value != null) {
			properties.put(key, value);
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(),
					key, null, value));
		}
		// Only clicks on auto-advance or auto-tab recompute enable states.
		if (event.getSource().equals(enableAutoAdvanceButton) ||
			event.getSource().equals(enableAutoTabOnButton))
			setEnableStates();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	@Override
	public void setBackground(Color c) {
		// Every direct child except combos gets the color, including the type-ahead composite
		// itself but not the labels inside it.
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++)
			if (!(children[i] instanceof Combo))
				children[i].setBackground(c);
	}
	
	/**
	 * Re-reads the OIA handler settings and hides the type-ahead warning
	 * when it is showing and the handler has the type-ahead field enabled.
	 */
	public void checkLayout() {
		// Non-RCP projects have no warning labels, so nothing is done.
		if (isRcpProject) {
			boolean typeAheadFieldEnabled = false;
			Hashtable classSettings = owner.getClassSettings();
			if (classSettings != null) {
				Properties p = (Properties)classSettings.get("com.ibm.hats.common.OIA");
				if (p != null) {
					typeAheadFieldEnabled = new Boolean(p.getProperty("typeAheadField", "false")).booleanValue();
					
					// The labels are hidden only when both are visible and the current OIA
					// settings have typeAheadField set to true.
					if (typeAheadFieldEnabled &&
						typeAheadWarningImage.isVisible() &&
						typeAheadWarning.isVisible()) {
						typeAheadWarningImage.setVisible(false);
						typeAheadWarning.setVisible(false);
						layout(true);
					}
				}
			}
		}
	}
}
