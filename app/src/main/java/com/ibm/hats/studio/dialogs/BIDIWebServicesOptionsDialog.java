/*
 * Collects bidirectional-text options for two sides, prompts and extracts, and keeps them in a
 * Properties object. Its keys are the I_ and O_ constants and its values are the strings "true" or
 * "false". Each constructor leaves a non-null Properties in place, either the caller's object or
 * the defaults from initProperties. createGUI reads it to preselect one radio button in each
 * Yes/No pair, then widgetSelected writes every click straight into the same object, which callers
 * read back through getProperties.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This class shows a dialog to collect the BIDI options for prompts and
 * extracts.
 */
public class BIDIWebServicesOptionsDialog extends Dialog implements SelectionListener {

	private static final String Copyright = "\u00a9 Copyright Sample Software Ltd. 2007, 2013.";

	/**
	 * Keys prefixed I_ belong to the prompts column and O_ keys to the extracts column. The
	 * useBidi keys are set by initProperties, but no control in this dialog reads or changes them.
	 */
	public static final String I_useBidi = "I_useBidi";
	public static final String I_texttype = "I_texttype";
	public static final String I_textorient = "I_textorient";

	public static final String O_useBidi = "O_useBidi";
	public static final String O_texttype = "O_texttype";
	public static final String O_textorient = "O_textorient";

	private Composite compositeI;
	private Composite compositeO;
	private Button bidiTextTypeVisualI;
	private Button bidiTextTypeLogicalI;
	private Button bidiTextOrientLTRI;
	private Button bidiTextOrientRTLI;
	private Button bidiTextTypeVisualO;
	private Button bidiTextTypeLogicalO;
	private Button bidiTextOrientLTRO;
	private Button bidiTextOrientRTLO;
	/**
	 * Shared between createGUI, which reads it once when the widgets are built, and
	 * widgetSelected, which updates it on every click. It is held by reference, so an object
	 * passed in by a caller is modified directly.
	 */
	private Properties properties;

	public BIDIWebServicesOptionsDialog(Shell parentShell) {
		super(parentShell);
		properties = initProperties();
	}

	/**
	 * Passing null here gives the same defaults as the other two constructors.
	 */
	public BIDIWebServicesOptionsDialog(Shell parentShell, Properties props) {
		super(parentShell);

		setProperties(props);
	}

	public BIDIWebServicesOptionsDialog(IShellProvider shellProvider) {
		super(shellProvider);
		properties = initProperties();
	}

	public static void main(String[] args) {

	}

	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("BMS_IMPORT_BIDI_DIALOG_TITLE"));

	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		this.createGUI(composite);
		return composite;
	}

	/**
	 * Returns layout data that stretches a control across its cell horizontally, grabs spare
	 * horizontal space and centres it vertically.
	 */
	public GridData takeGridData3x3() {
		int style = SWT.FILL;
		boolean grabExtraHorizontalSpace = true;
		GridData data = new GridData(style, SWT.CENTER,
				grabExtraHorizontalSpace, false);
		return data;
	}

	/**
	 * Lays out two side-by-side columns, prompts on the left and extracts on the right, each
	 * holding a heading and two button groups, then sets the buttons from properties. The buttons
	 * must exist before the selection block runs, and properties must already be non-null, which
	 * every constructor ensures.
	 */
	public void createGUI(Composite parent) {

		//panel layout is 2x1
		GridLayout layout = new GridLayout(2, false);
		parent.setLayout(layout);
		Label label;
		Group group;

		compositeI = new Composite(parent, SWT.NONE);
		// A vertical row layout with fill set makes the heading and both groups in the column
		// share one width.
		RowLayout rowLayoutI = new RowLayout(SWT.VERTICAL);
		rowLayoutI.fill = true;
		compositeI.setLayout(rowLayoutI);

		label = new Label(compositeI, SWT.HORIZONTAL);
		label.setText(HatsPlugin.getString("Prompts")); //$NON-NLS-1$

		group = createGroup3x3(compositeI, 
				HatsPlugin.getString("Process_reordering")); //$NON-NLS-1$
		// In the reordering group Yes stands for a texttype of "true" and No for "false". In the
		// orientation group Yes stands for a textorient of "true" and No for "false".
		bidiTextTypeLogicalI = createRadioButton(group, HatsPlugin.getString("Yes_label")); //$NON-NLS-1$
		bidiTextTypeVisualI = createRadioButton(group, HatsPlugin.getString("No_label")); //$NON-NLS-1$

		group = createGroup3x3(compositeI, 
				HatsPlugin.getString("RTL_Orientation")); //$NON-NLS-1$
		bidiTextOrientRTLI = createRadioButton(group, HatsPlugin.getString("Yes_label")); //$NON-NLS-1$
		bidiTextOrientLTRI = createRadioButton(group, HatsPlugin.getString("No_label")); //$NON-NLS-1$

		compositeI.setLayoutData(new GridData());

		compositeO = new Composite(parent, SWT.NONE);
		RowLayout rowLayoutO = new RowLayout(SWT.VERTICAL);
		rowLayoutO.fill = true;
		compositeO.setLayout(rowLayoutO);

		label = new Label(compositeO, SWT.HORIZONTAL);
		label.setText(HatsPlugin.getString("Extracts")); //$NON-NLS-1$

		group = createGroup3x3(compositeO,
				HatsPlugin.getString("Process_reordering")); //$NON-NLS-1$
		bidiTextTypeLogicalO = createRadioButton(group,	HatsPlugin.getString("Yes_label")); //$NON-NLS-1$
		bidiTextTypeVisualO = createRadioButton(group, HatsPlugin.getString("No_label")); //$NON-NLS-1$

		group = createGroup3x3(compositeO,
				HatsPlugin.getString("RTL_Orientation")); //$NON-NLS-1$
		bidiTextOrientRTLO = createRadioButton(group, HatsPlugin.getString("Yes_label")); //$NON-NLS-1$
		bidiTextOrientLTRO = createRadioButton(group, HatsPlugin.getString("No_label")); //$NON-NLS-1$

		compositeO.setLayoutData(new GridData());

		// Only a value equal to "false", ignoring case, selects No. A missing key returns null,
		// which also fails the test, so an empty Properties, for example, shows Yes in all four
		// groups.
		if ("false".equalsIgnoreCase(properties.getProperty(I_texttype))) { //$NON-NLS-1$
			bidiTextTypeVisualI.setSelection(true);
			bidiTextTypeLogicalI.setSelection(false);
		} else {
			bidiTextTypeVisualI.setSelection(false);
			bidiTextTypeLogicalI.setSelection(true);
		}

		if ("false".equalsIgnoreCase(properties.getProperty(I_textorient))) { //$NON-NLS-1$
			bidiTextOrientLTRI.setSelection(true);
			bidiTextOrientRTLI.setSelection(false);
		} else {
			bidiTextOrientLTRI.setSelection(false);
			bidiTextOrientRTLI.setSelection(true);
		}

		if ("false".equalsIgnoreCase(properties.getProperty(O_texttype))) { //$NON-NLS-1$
			bidiTextTypeVisualO.setSelection(true);
			bidiTextTypeLogicalO.setSelection(false);
		} else {
			bidiTextTypeVisualO.setSelection(false);
			bidiTextTypeLogicalO.setSelection(true);
		}

		if ("false".equalsIgnoreCase(properties.getProperty(O_textorient))) { //$NON-NLS-1$
			bidiTextOrientLTRO.setSelection(true);
			bidiTextOrientRTLO.setSelection(false);
		} else {
			bidiTextOrientLTRO.setSelection(false);
			bidiTextOrientRTLO.setSelection(true);
		}

	}

	/**
	 * Every radio button reports to this dialog, so widgetSelected is the single place where
	 * clicks become property values.
	 */
	private Button createRadioButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.RADIO);
		button.setText(text);
		button.addSelectionListener(this);
		return button;
	}

	private Group createGroup3x3(Composite parent, String text) {
		// A horizontal row layout puts the Yes and No buttons side by side inside the titled
		// group.
		Group group = new Group(parent, SWT.SHADOW_IN);
		group.setText(text);
		group.setLayout(new RowLayout(SWT.HORIZONTAL));
		return group;
	}

	private Composite createComposite3x3(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);

		return composite;
	}

	public void widgetDefaultSelected(SelectionEvent arg0) {

	}

	/**
	 * Identifies the clicked button by reference, sets its pair to a consistent state and stores
	 * "true" or "false" under the matching key. For example, clicking No under RTL orientation for
	 * extracts stores O_textorient=false and selects the LTR button. Values are written at click
	 * time, whichever button later closes the dialog.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == bidiTextTypeVisualI) {
			bidiTextTypeVisualI.setSelection(true);
			properties.put(I_texttype, "false"); //$NON-NLS-1$
			bidiTextTypeLogicalI.setSelection(false);
		} else if (event.getSource() == bidiTextTypeLogicalI) {
			bidiTextTypeLogicalI.setSelection(true);
			properties.put(I_texttype, "true"); //$NON-NLS-1$
			bidiTextTypeVisualI.setSelection(false);
		} else if (event.getSource() == bidiTextOrientLTRI) {
			bidiTextOrientLTRI.setSelection(true);
			properties.put(I_textorient, "false"); //$NON-NLS-1$
			bidiTextOrientRTLI.setSelection(false);
		} else if (event.getSource() == bidiTextOrientRTLI) {
			bidiTextOrientRTLI.setSelection(true);
			properties.put(I_textorient, "true"); //$NON-NLS-1$
			bidiTextOrientLTRI.setSelection(false);
		} else if (event.getSource() == bidiTextTypeVisualO) {
			bidiTextTypeVisualO.setSelection(true);
			properties.put(O_texttype, "false"); //$NON-NLS-1$
			bidiTextTypeLogicalO.setSelection(false);
		} else if (event.getSource() == bidiTextTypeLogicalO) {
			bidiTextTypeLogicalO.setSelection(true);
			properties.put(O_texttype, "true"); //$NON-NLS-1$
			bidiTextTypeVisualO.setSelection(false);
		} else if (event.getSource() == bidiTextOrientLTRO) {
			bidiTextOrientLTRO.setSelection(true);
			properties.put(O_textorient, "false"); //$NON-NLS-1$
			bidiTextOrientRTLO.setSelection(false);
		} else if (event.getSource() == bidiTextOrientRTLO) {
			bidiTextOrientRTLO.setSelection(true);
			properties.put(O_textorient, "true"); //$NON-NLS-1$
			bidiTextOrientLTRO.setSelection(false);
		}
	}

	/** 
	 * @param props the properties to use, or null for the defaults
	 */
	public void setProperties(Properties props) {
		// Keeps the given object itself, so later clicks change the caller's Properties.
		if (props == null) {
			properties = initProperties();
		} else {
			properties = props;
		}
	}

	/** 
	 * @return Returns the properties.
	 */
	public Properties getProperties() {
		return properties;
	}

	/** 
	 * @return Returns the default properties.
	 */
	public static Properties initProperties() {

		// Defaults turn reordering on and RTL orientation off for both prompts and extracts, with
		// both useBidi flags off.
		Properties properties = new Properties();
		properties.put(I_useBidi, "false"); //$NON-NLS-1$
		properties.put(I_texttype, "true"); //$NON-NLS-1$
		properties.put(I_textorient, "false"); //$NON-NLS-1$
		properties.put(O_useBidi, "false"); //$NON-NLS-1$
		properties.put(O_texttype, "true"); //$NON-NLS-1$
		properties.put(O_textorient, "false"); //$NON-NLS-1$

		return properties;
	}
}
