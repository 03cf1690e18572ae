/*
 * Builds the settings panel for the operator information area indicators. A master check box
 * enables or disables every other control, namely a column of indicator check boxes and, for web
 * projects only, a titled horizontal/vertical layout choice and a CSS class text field. Rich
 * client projects get an extra type-ahead check box in place of the style settings. Check and
 * radio selections are written into the inherited properties and announced with a property change
 * event. setEnableStates re-applies the master switch after each setProperties call and each
 * master toggle, so the enabled state always follows the loaded or chosen value.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
import org.eclipse.swt.widgets.Text;

/**
 * The composite is its own selection and modify listener, so every control created in the
 * constructor reports back to widgetSelected or modifyText.
 */
public class OIASupportComposite extends BasePropertiesComposite implements
		SelectionListener, ModifyListener {
	
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	/**
	 * Fully qualified name of this class kept as a constant string.
	 */
	public final static String CLASS_NAME = "com.ibm.hats.studio.composites.OIASupportComposite";

	/**
	 * Master switch created with the setting key "active"; setEnableStates reads its selection to
	 * enable or disable all other controls.
	 */
	private Button enableButton;

	// Information Area (OIA) labels
	private Button displayCursPositionButton;
	private Button displayCursRowColButton;
	private Button displaySecureHostButton;
	private Button displayInputModeButton;
	private Button displayInputInhibitedButton;
	private Button displaySystemWaitButton;
	private Button displayMessageWaitingButton;
	private Button displayFieldDataButton;
	private Button displayAsynchActiveButton;
	private Button displayAutoAdvanceButton;
	/**
	 * Holds the indicator check boxes; it has zero margins and an 18 pixel indent so they sit
	 * under the master check box's text.
	 */
	private Composite infoGroup;

	// Render in layout composite
	private Composite layoutGroup;

	/**
	 * Created only when style settings are shown (web projects), otherwise null; both options
	 * share the "layout" name, with values "horizontal" and "vertical".
	 */
	private Button displayHorizontalButton;
	private Button displayVerticalButton;

	private Label cssStyleLabel;
	private Text cssStyleText;
	/**
	 * Created only for rich client projects and null for web projects; widgetSelected compares the
	 * event source against it.
	 */
	private Button displayTypeAheadFieldButton;
	/**
	 * Supplies the class settings table that widgetSelected checks before the type-ahead indicator
	 * is turned on.
	 */
	private RenderingSettingsComposite owner;

	/**
	 * Convenience constructor that assumes a web project without BiDi.
	 */
	public OIASupportComposite(RenderingSettingsComposite owner, Composite parent, int style){
		this(owner,parent, style, true, false);
	}

	/**
	 * Creates the OIA settings controls.
	 * 
	 * @param owner
	 *            the rendering settings composite that holds the class settings
	 * @param parent
	 *            the parent to put this rendering option
	 * @param style
	 *            the SWT style
	 * @param isWebProject
	 *            true for a web project, false for a rich client project
	 * @param isBiDi
	 *            unused
	 */
	public OIASupportComposite(RenderingSettingsComposite owner, Composite parent, int style, boolean isWebProject, boolean isBiDi) {
		super(parent, style);
		this.owner = owner; 
		// Style settings (layout group and CSS field) appear only for web projects.
		boolean showStyleSettings = isWebProject;
		GridLayout layout = new GridLayout();
		// Two columns let the master check box and the groups span the full width while the CSS
		// label and text share one row.
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		setLayout(layout);
		
		enableButton = createCheck(this, HatsPlugin.getString("OIA_DISPLAY_ENABLE"),
				"active");
		GridData data = new GridData();
		data.horizontalSpan = 2;
		enableButton.setLayoutData(data);
		enableButton.addSelectionListener(this);
		// Help context ids are chosen per project type, web ids versus rich client ids.
		InfopopUtil.setHelp(
				enableButton,
				(isWebProject ? "com.ibm.hats.doc.hats2824" : "com.ibm.hats.doc.rcp0600"));

		infoGroup = new Composite(this, SWT.NONE);
		GridData groupData = new GridData(GridData.FILL_BOTH);
		groupData.horizontalIndent = 18;
		groupData.horizontalSpan = 2;
		infoGroup.setLayoutData(groupData);
		infoGroup.setBackground(parent.getBackground());
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 1;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing = 10;
		groupLayout.verticalSpacing = 10;
		groupLayout.marginHeight = 0;
		groupLayout.marginWidth = 0;
		infoGroup.setLayout(groupLayout);

		// Each indicator check box is built the same way; the last argument of createCheck is the
		// setting key it edits.
		displaySecureHostButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_SSL"), "sslCheck");
		data = new GridData();
		displaySecureHostButton.setLayoutData(data);
		displaySecureHostButton.addSelectionListener(this);
		displaySecureHostButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(
					displaySecureHostButton,
					(isWebProject ? "com.ibm.hats.doc.hats2828" : "com.ibm.hats.doc.rcp0601"));

		displayInputInhibitedButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_INHIBITED"),
					"inputInhibited");
		data = new GridData();
		displayInputInhibitedButton.setLayoutData(data);
		displayInputInhibitedButton.addSelectionListener(this);
		displayInputInhibitedButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(
					displayInputInhibitedButton,
					(isWebProject ? "com.ibm.hats.doc.hats2830" : "com.ibm.hats.doc.rcp0602"));

		displaySystemWaitButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_SYSTEM_WAIT"),
					"systemWait");
		data = new GridData();
		displaySystemWaitButton.setLayoutData(data);
		displaySystemWaitButton.addSelectionListener(this);
		displaySystemWaitButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(
					displaySystemWaitButton,
					(isWebProject ? "com.ibm.hats.doc.hats2831" : "com.ibm.hats.doc.rcp0603"));

		displayMessageWaitingButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_MSG_WAITING"),
					"msgWaiting");
		data = new GridData();
		displayMessageWaitingButton.setLayoutData(data);
		displayMessageWaitingButton.addSelectionListener(this);
		displayMessageWaitingButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(displayMessageWaitingButton, "com.ibm.hats.doc.rcp0604");

		displayAsynchActiveButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_ASYNCH"),
					"appletActive");
		data = new GridData();
		displayAsynchActiveButton.setLayoutData(data);
		displayAsynchActiveButton.addSelectionListener(this);
		displayAsynchActiveButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(displayAsynchActiveButton, "com.ibm.hats.doc.hats2833");

		displayInputModeButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_MODE"), "insertMode");
		data = new GridData();
		displayInputModeButton.setLayoutData(data);
		displayInputModeButton.addSelectionListener(this);
		displayInputModeButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(
					displayInputModeButton,
					(isWebProject ? "com.ibm.hats.doc.hats2829" : "com.ibm.hats.doc.rcp0606"));

		displayCursPositionButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_CURS_POS"),
					"cursorPosition");
		data = new GridData();
		displayCursPositionButton.setLayoutData(data);
		displayCursPositionButton.addSelectionListener(this);
		displayCursPositionButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(
					displayCursPositionButton,
					(isWebProject ? "com.ibm.hats.doc.hats2825" : "com.ibm.hats.doc.rcp0607"));

		displayCursRowColButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_CURS_ROWCOL"),
					"cursorRowColumn");
		data = new GridData();
		displayCursRowColButton.setLayoutData(data);
		displayCursRowColButton.addSelectionListener(this);
		displayCursRowColButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(
					displayCursRowColButton,
					(isWebProject ? "com.ibm.hats.doc.hats2826" : "com.ibm.hats.doc.rcp0608"));

		displayAutoAdvanceButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_AUTO"),
					"autoAdvanceIndicator");
		data = new GridData();
		displayAutoAdvanceButton.setLayoutData(data);
		displayAutoAdvanceButton.addSelectionListener(this);
		displayAutoAdvanceButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(
					displayAutoAdvanceButton,
					(isWebProject ? "com.ibm.hats.doc.hats2834" : "com.ibm.hats.doc.rcp0609"));

		displayFieldDataButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_FIELD"), "fieldData");
		data = new GridData();
		displayFieldDataButton.setLayoutData(data);
		displayFieldDataButton.addSelectionListener(this);
		displayFieldDataButton.setBackground(parent.getBackground());
		InfopopUtil.setHelp(displayFieldDataButton, "com.ibm.hats.doc.hats2832");

		// The type-ahead field option is only offered for rich client projects
		if (!isWebProject) {
			displayTypeAheadFieldButton = createCheck(infoGroup, HatsPlugin.getString("OIA_DISPLAY_TYPE_AHEAD"), "typeAheadField");
			data = new GridData();
			displayTypeAheadFieldButton.setLayoutData(data);
			displayTypeAheadFieldButton.addSelectionListener(this);
			displayTypeAheadFieldButton.setBackground(parent.getBackground());
			InfopopUtil.setHelp(displayTypeAheadFieldButton, "com.ibm.hats.doc.rcp0611");
		}

		if (showStyleSettings) {
			// A Group is used for its titled border; the cast when setting the title depends on
			// this concrete type.
			layoutGroup = new Group(this, SWT.NONE);
			GridData groupData2 = new GridData(GridData.FILL_BOTH);
			groupData2.horizontalIndent = 18;
			groupData2.horizontalSpan = 2;
			layoutGroup.setLayoutData(groupData2);
			layoutGroup.setBackground(parent.getBackground());
			GridLayout groupLayout2 = new GridLayout();
			groupLayout2.numColumns = 1;
			groupLayout2.makeColumnsEqualWidth = false;
			groupLayout2.horizontalSpacing = 10;
			groupLayout2.verticalSpacing = 10;
			layoutGroup.setLayout(groupLayout2);
			((Group) layoutGroup).setText(HatsPlugin.getString("OIA_DISPLAY_LAYOUT"));

			displayHorizontalButton = createExclusiveOption(layoutGroup, "layout", HatsPlugin
					.getString("OIA_DISPLAY_HORIZONTAL"), "horizontal");
			displayHorizontalButton.addSelectionListener(this);
			displayHorizontalButton.setBackground(parent.getBackground());
			InfopopUtil.setHelp(displayHorizontalButton, "com.ibm.hats.doc.hats2835");

			displayVerticalButton = createExclusiveOption(layoutGroup, "layout", HatsPlugin
					.getString("OIA_DISPLAY_VERTICAL"), "vertical");
			displayVerticalButton.addSelectionListener(this);
			displayVerticalButton.setBackground(parent.getBackground());
			InfopopUtil.setHelp(displayVerticalButton, "com.ibm.hats.doc.hats2836");

			// Label and text are children of this composite, not of layoutGroup, so they fill the
			// two columns of the outer grid with the label indented 18 pixels.
			cssStyleLabel = createLabel(this, HatsPlugin.getString("OIA_DISPLAY_CSS"));
			data = new GridData();
			data.horizontalIndent = 18;
			cssStyleLabel.setLayoutData(data);

			cssStyleText = createText(this, "cssClass");
			data = new GridData(GridData.FILL_BOTH);
			data.widthHint = 150;
			cssStyleText.setLayoutData(data);
			// Text changes go to modifyText instead of widgetSelected.
			cssStyleText.addModifyListener(this);
			InfopopUtil.setHelp(cssStyleText, "com.ibm.hats.doc.hats2837");
		}

		// Called last so the override below reaches every direct child already created.
		setBackground(parent.getBackground());
	}

	/**
	 * Reapplies enable states after new values are loaded, so the indicators start disabled when
	 * the loaded "active" value leaves the master check box cleared.
	 */
	@Override
	public void setProperties(Properties newProperties) {
		super.setProperties(newProperties);
		setEnableStates();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// The setting key and value are taken from the source control through the inherited
		// helpers before any dialog is shown.
		Control control = (Control) e.getSource();
		String key = getKey(control);
		String value = getValue(control);
		// The extra check runs only when the type-ahead box becomes selected; clearing it, or any
		// event in a web project where the field is null, goes straight to storing the value.
		if (e.getSource().equals(displayTypeAheadFieldButton) && displayTypeAheadFieldButton.getSelection()) {	
			boolean typeAheadSupportEnabled = false;
			// Type-ahead support counts as on only when the class settings hold a RuntimeSettings
			// entry whose "enableTypeAhead" property parses as true; a null table, missing entry
			// or missing property all yield false.
			Hashtable classSettings = owner.getClassSettings();
			if (classSettings != null) {
				Properties p = (Properties) classSettings.get(RuntimeSettings.CLASS_NAME);
				if (p != null) {
					// check enablement of type-ahead
					typeAheadSupportEnabled = new Boolean(p.getProperty("enableTypeAhead", "false"));
				}
			}
			if (!typeAheadSupportEnabled) {
				// Example: with no RuntimeSettings entry the user is asked; answering no clears
				// the box and returns, so nothing is stored and no event fires, while answering
				// yes keeps the selection and stores it below.
				if (!MessageDialog.openQuestion(
						getShell(),
						HatsPlugin.getString("OIA_MESSAGE_BOX_TITLE"), // title
						HatsPlugin.getString("OIA_MESSAGE_BOX_TEXT"))) {	//message text
					// SWT does not send a selection event for setSelection, so this reset does not
					// re-enter widgetSelected.
					displayTypeAheadFieldButton.setSelection(false);	//don't enable
					return;	
				}
			}
		}

		// Controls without a key or value are ignored; otherwise the shared properties are updated
		// and listeners get an event with a null old value.
		if (key != null && value != null) {
			
			// reset the value of Setting property
			properties.put(key, value);
			// call firePropertyChangeEvent
			firePropertyChangeEvent(new PropertyChangeEvent(e.getSource(), key,
					null, value));
		}
		// Only the master switch changes which controls are enabled, so the other selections skip
		// the refresh.
		if (e.getSource() == enableButton) {
			setEnableStates();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Applies the color to this composite and its direct children except Combo controls;
	 * grandchildren such as the indicator check boxes get their color in the constructor.
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			// Only Combo children keep their own background.
			if (!(children[i] instanceof Combo)) {
				children[i].setBackground(c);
			}
		}
	}

	/**
	 * Requires the constructor to have finished; the null checks cover the controls built for only
	 * one project type.
	 */
	@Override
	protected void setEnableStates() {

		// The group and each check box inside it are both toggled, so every indicator follows the
		// master switch.
		infoGroup.setEnabled( enableButton.getSelection() );
		displayCursPositionButton.setEnabled(enableButton.getSelection());
		displayCursRowColButton.setEnabled(enableButton.getSelection());
		displaySecureHostButton.setEnabled(enableButton.getSelection());
		displayInputModeButton.setEnabled(enableButton.getSelection());
		displayInputInhibitedButton.setEnabled(enableButton.getSelection());
		displaySystemWaitButton.setEnabled(enableButton.getSelection());
		displayMessageWaitingButton.setEnabled(enableButton.getSelection());
		displayFieldDataButton.setEnabled(enableButton.getSelection());
		displayAsynchActiveButton.setEnabled(enableButton.getSelection());
		displayAutoAdvanceButton.setEnabled(enableButton.getSelection());
		if (displayTypeAheadFieldButton != null) {
			displayTypeAheadFieldButton.setEnabled(enableButton.getSelection());
		}
		if (layoutGroup != null) {
			layoutGroup.setEnabled(enableButton.getSelection());
		}
		if (displayHorizontalButton != null) {
			displayHorizontalButton.setEnabled(enableButton.getSelection());
		}
		if (displayVerticalButton != null) {
			displayVerticalButton.setEnabled(enableButton.getSelection());
		}
		if (cssStyleLabel != null) {
			cssStyleLabel.setEnabled(enableButton.getSelection());
		}
		if (cssStyleText != null) {
			cssStyleText.setEnabled(enableButton.getSelection());
		}
	}

	/**
	 * Called when a Text field changes value.
	 */
	@Override
	public void modifyText(ModifyEvent e) {

		// The key is read as the first element of the Object array stored in the control's data;
		// the event carries null old and new values and this method leaves the properties map
		// unchanged, so listeners must read the current text themselves.
		Control source = (Control) e.getSource();
		Object[] ids = (Object[]) source.getData();
		String key = (String) ids[0];
		firePropertyChangeEvent(new PropertyChangeEvent(source, key, null,
				null));
	}
}
