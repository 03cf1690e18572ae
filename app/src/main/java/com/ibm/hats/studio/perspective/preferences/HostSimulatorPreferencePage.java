/*
 * Builds the host simulation playback preferences: a port range group with start and end fields,
 * and a time delay group with a read-only three-entry combo plus min and max fields.
 * createPlaybackSettingsComposite must build the widgets before retrieveValues fills them from the
 * store. The page registers itself as the combo's selection listener and enables the min and max
 * widgets only while entry index 1 is chosen. storeValues saves the texts as strings and the combo
 * as its index, and runs on both OK and Apply. Defaults copies the store defaults into the widgets
 * without saving.
 */
package com.ibm.hats.studio.perspective.preferences;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class HostSimulatorPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage, SelectionListener, StudioConstants {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.preferences.HostSimulatorPreferencePage"; //$NON-NLS-1$

	// port range
	private Text startPortText;
	private Text endPortText;

	// time delay
	private Text minText;
	private Text maxText;
	/**
	 * Its selection index is what gets stored, so the order items are added in defines what each
	 * stored number means.
	 */
	private Combo timeDelayDropDown;
	private Label minlabel;
	private Label maxlabel;

	protected Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		container.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gd);

		/*
		 * settings for port range and time delay
		 */
		createPlaybackSettingsComposite(container);

		// Must follow widget creation, since every field it sets is assigned in
		// createPlaybackSettingsComposite.
		retrieveValues();

		return container;
	}

	private void createPlaybackSettingsComposite(Composite container) {
		/*
		 * Port range
		 */
		Group workingGroup = new Group(container, SWT.NONE);
		GridLayout gl = new GridLayout();
		// Four columns hold one row: the range label, the start field, the "-" separator and the
		// end field.
		gl.numColumns = 4;
		workingGroup.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		workingGroup.setLayoutData(gd);
		workingGroup.setText(HatsPlugin
				.getString("group_host_simulation_port_range_pref")); //$NON-NLS-1$

		// first line
		Label rangelabel = new Label(workingGroup, SWT.HORIZONTAL);
		rangelabel
				.setText(HatsPlugin
						.getString("HOST_SIMULATION_PLAYBACK_PORT_RANGE_LABEL")); //$NON-NLS-1$
		rangelabel.setLayoutData(new GridData());

		gd = new GridData();
		gd.widthHint = 100;
		startPortText = new Text(workingGroup, SWT.SINGLE | SWT.BORDER);
		// Keystrokes pass through IntegerVerifier, while the min and max fields below use it with
		// a different second argument.
		startPortText.addVerifyListener(new IntegerVerifier(false, false));
		startPortText.setLayoutData(gd);
		InfopopUtil.setHelp(startPortText, "com.ibm.hats.doc.hats4902"); //$NON-NLS-1$

		Label tolabel = new Label(workingGroup, SWT.HORIZONTAL);
		tolabel.setText("-"); //$NON-NLS-1$
		tolabel.setLayoutData(new GridData());

		gd = new GridData();
		gd.widthHint = 100;
		endPortText = new Text(workingGroup, SWT.SINGLE | SWT.BORDER);
		endPortText.addVerifyListener(new IntegerVerifier(false, false));
		endPortText.setLayoutData(gd);
		InfopopUtil.setHelp(endPortText, "com.ibm.hats.doc.hats4902"); //$NON-NLS-1$

		/*
		 * Time delay
		 */

		workingGroup = new Group(container, SWT.NULL);
		gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 10;
		gl.horizontalSpacing = 10;
		workingGroup.setLayout(gl);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		workingGroup.setLayoutData(gd);
		workingGroup.setText(HatsPlugin
				.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_SETTINGS")); //$NON-NLS-1$

		// first line
		Label timeDelaylabel = new Label(workingGroup, SWT.HORIZONTAL);
		timeDelaylabel
				.setText(HatsPlugin
						.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY")); //$NON-NLS-1$
		timeDelaylabel.setLayoutData(new GridData());

		// The entries are added in a fixed order, giving indexes 0, 1 and 2. Index 1 is the one
		// that enables the min and max widgets, both here and in retrieveValues.
		timeDelayDropDown = new Combo(workingGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		timeDelayDropDown.add(HatsPlugin
				.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_NONE")); //$NON-NLS-1$

		timeDelayDropDown.add(HatsPlugin
				.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_RANDOM")); //$NON-NLS-1$

		timeDelayDropDown
				.add(HatsPlugin
						.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_ACTUAL")); //$NON-NLS-1$

		// This is only the starting choice; retrieveValues replaces it with the stored index right
		// after the build.
		timeDelayDropDown.select(0);

		gd = new GridData();
		gd.widthHint = 175;

		timeDelayDropDown.setLayoutData(gd);
		// add listener
		timeDelayDropDown.addSelectionListener(this);
		InfopopUtil.setHelp(timeDelayDropDown, "com.ibm.hats.doc.hats4903"); //$NON-NLS-1$

		// second line
		minlabel = new Label(workingGroup, SWT.HORIZONTAL);
		minlabel.setText(HatsPlugin
				.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_RANDOM_MIN")); //$NON-NLS-1$
		minlabel.setLayoutData(new GridData());
		// Starts disabled to match the initial selection 0; retrieveValues recomputes the state
		// from the stored index.
		minlabel.setEnabled(false);

		gd = new GridData();
		gd.widthHint = 100;
		minText = new Text(workingGroup, SWT.SINGLE | SWT.BORDER);
		// set disabled by default
		minText.setEnabled(false);
		minText.addVerifyListener(new IntegerVerifier(false, true));
		minText.setLayoutData(gd);
		InfopopUtil.setHelp(minText, "com.ibm.hats.doc.hats4904"); //$NON-NLS-1$

		// third line
		maxlabel = new Label(workingGroup, SWT.HORIZONTAL);
		maxlabel.setText(HatsPlugin
				.getString("HOST_SIMULATION_PLAYBACK_TIMEDELAY_RANDOM_MAX")); //$NON-NLS-1$
		maxlabel.setLayoutData(new GridData());
		// set disabled by default
		maxlabel.setEnabled(false);

		gd = new GridData();
		gd.widthHint = 100;
		maxText = new Text(workingGroup, SWT.SINGLE | SWT.BORDER);
		maxText.setEnabled(false);
		maxText.addVerifyListener(new IntegerVerifier(false, true));
		maxText.setLayoutData(gd);
		InfopopUtil.setHelp(maxText, "com.ibm.hats.doc.hats4905"); //$NON-NLS-1$

	}

	public void init(IWorkbench workbench) {
	}

	// ------------------------------------------
	// implements SelectionListener
	// ------------------------------------------
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Only events from the combo are handled, and it re-derives the enabled state of all four
	 * min/max widgets from the new index.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		if (w == timeDelayDropDown) {
			// timedelay dropdown box
			boolean isRanDomDelay = (timeDelayDropDown.getSelectionIndex() == 1);
			minlabel.setEnabled(isRanDomDelay);
			maxlabel.setEnabled(isRanDomDelay);
			minText.setEnabled(isRanDomDelay);
			maxText.setEnabled(isRanDomDelay);
		}
	}

	// ------------------------------------------
	// end of implements SelectionListener
	// ------------------------------------------
	protected IPreferenceStore doGetPreferenceStore() {
		return HatsPlugin.getDefault().getPreferenceStore();
	}

	private void retrieveValues() {
		IPreferenceStore store = getPreferenceStore();
		startPortText.setText(store
				.getString("HOSTSIM_PREF_PORT_RANGE_START")); //$NON-NLS-1$
		endPortText.setText(store.getString("HOSTSIM_PREF_PORT_RANGE_END")); //$NON-NLS-1$

		// SWT's Combo.select ignores an out-of-range index, so a stored value such as 5 leaves the
		// earlier select(0) in place and the min and max fields disabled.
		timeDelayDropDown.select(store.getInt("HOSTSIM_PREF_TIME_DELAY")); //$NON-NLS-1$
		minText
				.setText(store
						.getString("HOSTSIM_PREF_TIME_DELAY_RANDOM_MIN")); //$NON-NLS-1$
		maxText
				.setText(store
						.getString("HOSTSIM_PREF_TIME_DELAY_RANDOM_MAX")); //$NON-NLS-1$

		// Programmatic select does not fire widgetSelected, so the enabled state has to be
		// recomputed here.
		boolean isRanDomDelay = (timeDelayDropDown.getSelectionIndex() == 1);
		minlabel.setEnabled(isRanDomDelay);
		maxlabel.setEnabled(isRanDomDelay);
		minText.setEnabled(isRanDomDelay);
		maxText.setEnabled(isRanDomDelay);
	}

	/**
	 * Mirrors retrieveValues but reads getDefault* values. It writes nothing, so the store keeps
	 * its old values until OK or Apply.
	 */
	private void performApplyDefaults() {

		IPreferenceStore store = getPreferenceStore();
		startPortText.setText(store
				.getDefaultString("HOSTSIM_PREF_PORT_RANGE_START")); //$NON-NLS-1$
		endPortText.setText(store
				.getDefaultString("HOSTSIM_PREF_PORT_RANGE_END")); //$NON-NLS-1$

		timeDelayDropDown.select(store.getDefaultInt("HOSTSIM_PREF_TIME_DELAY")); //$NON-NLS-1$
		minText.setText(store
				.getDefaultString("HOSTSIM_PREF_TIME_DELAY_RANDOM_MIN")); //$NON-NLS-1$
		maxText.setText(store
				.getDefaultString("HOSTSIM_PREF_TIME_DELAY_RANDOM_MAX")); //$NON-NLS-1$

		// Same reason as in retrieveValues: select raised no selection event to update these
		// widgets.
		boolean isRanDomDelay = (timeDelayDropDown.getSelectionIndex() == 1);
		minlabel.setEnabled(isRanDomDelay);
		maxlabel.setEnabled(isRanDomDelay);
		minText.setEnabled(isRanDomDelay);
		maxText.setEnabled(isRanDomDelay);
	}

	/**
	 * Writes the page values to the preference store.
	 */
	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();
		store.setValue("HOSTSIM_PREF_PORT_RANGE_START", startPortText //$NON-NLS-1$
				.getText());
		store.setValue("HOSTSIM_PREF_PORT_RANGE_END", endPortText.getText()); //$NON-NLS-1$

		// The index is stored as an int. The min and max texts below are saved even when they are
		// disabled, so the stored random range survives switching to another delay mode.
		store.setValue("HOSTSIM_PREF_TIME_DELAY", timeDelayDropDown //$NON-NLS-1$
				.getSelectionIndex());
		store.setValue("HOSTSIM_PREF_TIME_DELAY_RANDOM_MIN", minText //$NON-NLS-1$
				.getText());
		store.setValue("HOSTSIM_PREF_TIME_DELAY_RANDOM_MAX", maxText //$NON-NLS-1$
				.getText());
	}

	protected void performDefaults() {
		// The inherited reset runs first, then the widgets are refilled with the store defaults.
		super.performDefaults();
		performApplyDefaults();
	}

	public boolean performOk() {
		storeValues();
		// Returns true whatever the fields hold; for example, a start port larger than the end
		// port is still saved.
		return true;
	}

	protected void performApply() {
		// Apply writes the same values as OK, but leaves the page open.
		storeValues();
	}
}
