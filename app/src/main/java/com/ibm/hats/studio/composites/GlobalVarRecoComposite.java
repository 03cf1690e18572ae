/*
 * Builds an SWT form for editing one custom screen-recognition criterion that tests a global
 * variable, then turns the form back into a criterion ID string. setScreenDescriptor parses an
 * existing descriptor's ID with CustomScreenRecoParser and fills in the widgets. getECLSDCustomID
 * reads the selected radio, the relation combos, the value fields and the shared/index state, and
 * passes them to the parser's build methods. The fields isShared and index are set from the parsed
 * descriptor or from the advanced dialog, and every ID builder reads them. widgetSelected keeps
 * each comparison row enabled only while its radio button is selected.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.rcp.ui.misc.VisualText;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.GlobalVarRecoAdvDialog;
import com.ibm.hats.studio.misc.CustomScreenRecoParser;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The composite is its own selection listener for the advanced button and the five radio buttons,
 * so one widgetSelected handles all of them.
 */
public class GlobalVarRecoComposite extends Composite implements ModifyListener,
		SelectionListener {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.GlobalVarRecoComposite"; //$NON-NLS-1$

	private static final int TEXT_LIMIT = 3;

	/**
	 * Width hint, in pixels, shared by the length, integer and string value text fields.
	 */
	private static final int TEXT_WIDTH_HINT = 60;

	/**
	 * Left indent, in pixels, for each comparison's caption label and first-column label, so they
	 * sit under their radio button.
	 */
	private static final int TEXT_INDENT = 20;

	private static final int FIELD_HEIGHT_HINT = 35;

	private static final int FIELD_WIDTH_HINT = 200;

	/**
	 * The order of these symbols is the index contract with getRelationConstants,
	 * setLengthRelation and setValueIntRelation: index 0 is EQUAL and index 5 is GREATERTHAN.
	 */
	static final String[] IntRelation = { "=", "!=", "<", "<=", ">=", ">" }; //$NON-NLS-1$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-5$

	/**
	 * Only two localized entries, in the order EQUAL then NOTEQUAL, which matches indexes 0 and 1
	 * of getRelationConstants and setValueStringRelation.
	 */
	static final String[] StringRelation = {
			HatsPlugin.getString("GV_reco_sval_equal_value"), //$NON-NLS-1$
			HatsPlugin.getString("GV_reco_sval_not_equal_value") }; //$NON-NLS-1$

	/**
	 * Stays null until setScreenDescriptor is given a non-null descriptor, so getScreenDescriptor
	 * can return null.
	 */
	private ECLSDCustom myScreenDescriptor = null;

	/**
	 * Created once per composite and reopened on each advanced-button press; it holds no state of
	 * its own between uses, because widgetSelected pushes isShared and index into it before each
	 * open.
	 */
	private GlobalVarRecoAdvDialog advancedDialog;

	/**
	 * Selects "shared" rather than "local" as the resource argument in every ID that
	 * getECLSDCustomID builds.
	 */
	private boolean isShared = false;

	/**
	 * Kept as a numeric string; "-1" means no index, and getECLSDCustomID then calls the builder
	 * overloads that take no index argument.
	 */
	private String index = "-1"; //$NON-NLS-1$

	private Label descriptionLabel;

	private Label gvLabel;

	private Combo gvCombo;

	private Button advancedButton;

	private Button existsButton;

	private Button doesNotExistButton;

	private Button lengthCompareButton;

	private Button valueStringCompareButton;

	private Button valueIntCompareButton;

	private Label lengthCompareLabel;

	private Label lengthLabel;

	private Label staticLengthLabel;

	private Text staticLengthField;

	private Combo lengthCompareCombo;

	private Label valueStringCompareLabel;

	private Label valueStringLabel;

	private Label staticStringValueLabel;

	private Text staticStringValueField;

	private Combo valueStringCompareCombo;

	private Label valueIntCompareLabel;

	private Label valueIntLabel;

	private Label staticIntValueLabel;

	private Text staticIntValueField;

	private Combo valueIntCompareCombo;

	private Button optionalButton;

	private Button invertButton;

	/**
	 * Uses 37 as the code page, which is not one of the three values initGUI checks, so the string
	 * value field becomes a plain Text.
	 */
	public GlobalVarRecoComposite(Composite parent) {
		super(parent, SWT.NONE | SWT.H_SCROLL | SWT.V_SCROLL);
		initGUI(37);
		advancedDialog = new GlobalVarRecoAdvDialog(getShell(), HatsPlugin
				.getString("GV_reco_adv_dialog_title")); //$NON-NLS-1$
	}

	/**
	 * The dialog is built after initGUI because it needs getShell() of the fully constructed
	 * composite.
	 */
	public GlobalVarRecoComposite(Composite parent, int style, int codePage) {
		super(parent, style);
		initGUI(codePage);
		advancedDialog = new GlobalVarRecoAdvDialog(getShell(), HatsPlugin
				.getString("GV_reco_adv_dialog_title")); //$NON-NLS-1$
	}

	/**
	 * Lays out the form as a 3-column top row (label, variable combo, advanced button) above two
	 * full-width groups. The comparison group has 4 columns: each radio and its caption span the
	 * whole row, followed by a row of variable label, relation combo, value label and text field.
	 * Every comparison row starts disabled, and only the "exists" radio starts selected.
	 */
	private void initGUI(int codePage) {
		// This composite uses a grid layout with 3 columns.
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth = 10;
		mainLayout.numColumns = 3;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;
		setLayout(mainLayout);

		descriptionLabel = new Label(this, SWT.LEFT);
		descriptionLabel.setText(HatsPlugin
				.getString("GV_reco_description_label")); //$NON-NLS-1$
		descriptionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) descriptionLabel.getLayoutData()).horizontalSpan = 3;

		// The variable label, gvCombo and advancedButton each take one cell, so together they fill
		// the three columns of the second row.
		gvLabel = new Label(this, SWT.LEFT);
		gvLabel.setText(HatsPlugin.getString("GV_reco_gv_label")); //$NON-NLS-1$
		gvLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		// DROP_DOWN without READ_ONLY keeps the combo editable, so setGVName can type in a
		// variable name that is not in the list.
		gvCombo = new Combo(this, SWT.DROP_DOWN);
		gvCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		advancedButton = new Button(this, SWT.PUSH | SWT.CENTER);
		advancedButton.setText(HatsPlugin.getString("GV_reco_adv_button")); //$NON-NLS-1$
		advancedButton.addSelectionListener(this);
		advancedButton.setLayoutData(new GridData());

		// The group spans all three columns and grabs spare space so the comparison rows can use
		// the full width.
		Group group = new Group(this, SWT.NONE);
		group.setText(HatsPlugin.getString("GV_reco_group_title")); //$NON-NLS-1$
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 3;
		gridDataGroup.grabExcessVerticalSpace = true;
		gridDataGroup.grabExcessHorizontalSpace = true;
		group.setLayoutData(gridDataGroup);
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 4;
		groupLayout.marginWidth = 4;
		groupLayout.numColumns = 4;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing = 4;
		groupLayout.verticalSpacing = 4;
		group.setLayout(groupLayout);

		// Radio buttons created in the same Group form one exclusive set, so choosing one in the
		// UI clears the others.
		existsButton = new Button(group, SWT.RADIO | SWT.LEFT);
		existsButton.setText(HatsPlugin.getString("GV_reco_exists_button")); //$NON-NLS-1$
		existsButton.addSelectionListener(this);
		existsButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) existsButton.getLayoutData()).horizontalSpan = 4;
		// This is the default criterion; setScreenDescriptor depends on it being the only selected
		// radio when it picks another one.
		existsButton.setSelection(true);

		doesNotExistButton = new Button(group, SWT.RADIO | SWT.LEFT);
		doesNotExistButton.setText(HatsPlugin
				.getString("GV_reco_not_exist_button")); //$NON-NLS-1$
		doesNotExistButton.addSelectionListener(this);
		doesNotExistButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) doesNotExistButton.getLayoutData()).horizontalSpan = 4;

		lengthCompareButton = new Button(group, SWT.RADIO | SWT.LEFT);
		lengthCompareButton.setText(HatsPlugin
				.getString("GV_reco_len_comp_button")); //$NON-NLS-1$
		lengthCompareButton.addSelectionListener(this);
		lengthCompareButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) lengthCompareButton.getLayoutData()).horizontalSpan = 4;

		// Caption for the length comparison; it spans all 4 columns and starts disabled like the
		// rest of its row.
		lengthCompareLabel = new Label(group, SWT.LEFT);
		lengthCompareLabel.setText(HatsPlugin
				.getString("GV_reco_len_comp_label")); //$NON-NLS-1$
		lengthCompareLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) lengthCompareLabel.getLayoutData()).horizontalSpan = 4;
		((GridData) lengthCompareLabel.getLayoutData()).horizontalIndent = TEXT_INDENT;
		lengthCompareLabel.setEnabled(false);

		// The four widgets from here to staticLengthField fill one 4-column row in the order
		// label, relation, label, value.
		lengthLabel = new Label(group, SWT.LEFT);
		lengthLabel.setText(HatsPlugin.getString("GV_reco_len_comp_gv_label")); //$NON-NLS-1$
		lengthLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) lengthLabel.getLayoutData()).horizontalIndent = TEXT_INDENT;
		lengthLabel.setEnabled(false);

		// READ_ONLY means the relation can only be one of the IntRelation items, so
		// getSelectionIndex stays within 0..5 once select(0) has run.
		lengthCompareCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		lengthCompareCombo.setItems(IntRelation);
		lengthCompareCombo.select(0);
		lengthCompareCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		lengthCompareCombo.setEnabled(false);

		staticLengthLabel = new Label(group, SWT.LEFT);
		staticLengthLabel.setText(HatsPlugin
				.getString("GV_reco_len_comp_len_label")); //$NON-NLS-1$
		staticLengthLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		staticLengthLabel.setEnabled(false);

		// The verifier filters typed characters; isInputValid only checks that the field is not
		// empty.
		staticLengthField = new Text(group, SWT.BORDER | SWT.SINGLE);
		staticLengthField.addVerifyListener(new IntegerVerifier(false));
		GridData gridDataText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataText.widthHint = TEXT_WIDTH_HINT;
		gridDataText.grabExcessHorizontalSpace = false;
		gridDataText.grabExcessVerticalSpace = false;
		staticLengthField.setLayoutData(gridDataText);
		staticLengthField.setEnabled(false);

		// The integer value comparison is built before the string one, so it appears above it in
		// the group.
		valueIntCompareButton = new Button(group, SWT.RADIO | SWT.LEFT);
		valueIntCompareButton.setText(HatsPlugin
				.getString("GV_reco_ival_comp_button")); //$NON-NLS-1$
		valueIntCompareButton.addSelectionListener(this);
		valueIntCompareButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) valueIntCompareButton.getLayoutData()).horizontalSpan = 4;

		valueIntCompareLabel = new Label(group, SWT.LEFT);
		valueIntCompareLabel.setText(HatsPlugin
				.getString("GV_reco_ival_comp_label")); //$NON-NLS-1$
		valueIntCompareLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) valueIntCompareLabel.getLayoutData()).horizontalSpan = 4;
		((GridData) valueIntCompareLabel.getLayoutData()).horizontalIndent = TEXT_INDENT;
		valueIntCompareLabel.setEnabled(false);

		valueIntLabel = new Label(group, SWT.LEFT);
		valueIntLabel.setText(HatsPlugin.getString("GV_reco_ival_comp_gv_label")); //$NON-NLS-1$
		valueIntLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) valueIntLabel.getLayoutData()).horizontalIndent = TEXT_INDENT;
		valueIntLabel.setEnabled(false);

		valueIntCompareCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		valueIntCompareCombo.setItems(IntRelation);
		valueIntCompareCombo.select(0);
		valueIntCompareCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		valueIntCompareCombo.setEnabled(false);

		staticIntValueLabel = new Label(group, SWT.LEFT);
		staticIntValueLabel.setText(HatsPlugin
				.getString("GV_reco_ival_comp_val_label")); //$NON-NLS-1$
		staticIntValueLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		staticIntValueLabel.setEnabled(false);

		staticIntValueField = new Text(group, SWT.BORDER | SWT.SINGLE);
		gridDataText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataText.widthHint = TEXT_WIDTH_HINT;
		gridDataText.grabExcessHorizontalSpace = false;
		gridDataText.grabExcessVerticalSpace = false;
		staticIntValueField.setLayoutData(gridDataText);
		// The two-argument-free IntegerVerifier form is used here, unlike the false argument given
		// to the length field's verifier.
		staticIntValueField.addVerifyListener(new IntegerVerifier());
		staticIntValueField.setEnabled(false);

		valueStringCompareButton = new Button(group, SWT.RADIO | SWT.LEFT);
		valueStringCompareButton.setText(HatsPlugin
				.getString("GV_reco_sval_comp_button")); //$NON-NLS-1$
		valueStringCompareButton.addSelectionListener(this);
		valueStringCompareButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) valueStringCompareButton.getLayoutData()).horizontalSpan = 4;

		valueStringCompareLabel = new Label(group, SWT.LEFT);
		valueStringCompareLabel.setText(HatsPlugin
				.getString("GV_reco_sval_comp_label")); //$NON-NLS-1$
		valueStringCompareLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) valueStringCompareLabel.getLayoutData()).horizontalSpan = 4;
		((GridData) valueStringCompareLabel.getLayoutData()).horizontalIndent = TEXT_INDENT;
		valueStringCompareLabel.setEnabled(false);

		valueStringLabel = new Label(group, SWT.LEFT);
		valueStringLabel.setText(HatsPlugin
				.getString("GV_reco_sval_comp_gv_label")); //$NON-NLS-1$
		valueStringLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) valueStringLabel.getLayoutData()).horizontalIndent = TEXT_INDENT;
		valueStringLabel.setEnabled(false);

		// Filled with StringRelation, so getRelationConstants only ever receives 0 or 1 for this
		// combo.
		valueStringCompareCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		valueStringCompareCombo.setItems(StringRelation);
		valueStringCompareCombo.select(0);
		valueStringCompareCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		valueStringCompareCombo.setEnabled(false);

		staticStringValueLabel = new Label(group, SWT.LEFT);
		staticStringValueLabel.setText(HatsPlugin
				.getString("GV_reco_sval_comp_val_label")); //$NON-NLS-1$
		staticStringValueLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		staticStringValueLabel.setEnabled(false);

		// bidirectional code pages need a visual text field
		if (codePage == 424 || codePage == 420 || codePage == 803) {
			// For these three code pages the field is a VisualText with the code page set on it;
			// every other value, including the default 37, gets a plain Text. Both are held in the
			// same Text-typed field, so the getters and setters need not care which one was built.
			staticStringValueField = new VisualText(group, SWT.BORDER
					| SWT.SINGLE | SWT.LEFT_TO_RIGHT);
			((VisualText) staticStringValueField).setCodePage(codePage);
		} else {
			staticStringValueField = new Text(group, SWT.BORDER | SWT.SINGLE);
		}
		gridDataText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataText.widthHint = TEXT_WIDTH_HINT;
		gridDataText.grabExcessHorizontalSpace = false;
		gridDataText.grabExcessVerticalSpace = false;
		staticStringValueField.setLayoutData(gridDataText);
		staticStringValueField.setEnabled(false);

		// A second full-width group with one column holds the optional and invert check boxes;
		// neither has a listener, and their state is read directly by isOptional and isInvert.
		Group attribGroup = new Group(this, SWT.NONE);
		attribGroup.setText(HatsPlugin.getString("GV_reco_attrib_group")); //$NON-NLS-1$
		gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 3;
		gridDataGroup.grabExcessVerticalSpace = true;
		gridDataGroup.grabExcessHorizontalSpace = true;
		attribGroup.setLayoutData(gridDataGroup);
		groupLayout = new GridLayout();
		groupLayout.marginHeight = 4;
		groupLayout.marginWidth = 4;
		groupLayout.numColumns = 1;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing = 4;
		groupLayout.verticalSpacing = 4;
		attribGroup.setLayout(groupLayout);

		optionalButton = new Button(attribGroup, SWT.CHECK | SWT.LEFT);
		optionalButton.setText(HatsPlugin.getString("GV_reco_optional")); //$NON-NLS-1$
		optionalButton.setLayoutData(new GridData());

		invertButton = new Button(attribGroup, SWT.CHECK | SWT.LEFT);
		invertButton.setText(HatsPlugin.getString("GV_reco_invert")); //$NON-NLS-1$
		invertButton.setLayoutData(new GridData());

		// Attaches context-help IDs to each input widget; labels and captions get none.
		InfopopUtil.setHelp(gvCombo, "com.ibm.hats.doc.hats2901"); //$NON-NLS-1$
		InfopopUtil.setHelp(advancedButton, "com.ibm.hats.doc.hats2902"); //$NON-NLS-1$
		InfopopUtil.setHelp(existsButton, "com.ibm.hats.doc.hats2903"); //$NON-NLS-1$
		InfopopUtil.setHelp(doesNotExistButton, "com.ibm.hats.doc.hats2904"); //$NON-NLS-1$
		InfopopUtil.setHelp(lengthCompareButton, "com.ibm.hats.doc.hats2905"); //$NON-NLS-1$
		InfopopUtil.setHelp(lengthCompareCombo, "com.ibm.hats.doc.hats2906"); //$NON-NLS-1$
		InfopopUtil.setHelp(valueStringCompareButton, "com.ibm.hats.doc.hats2911"); //$NON-NLS-1$
		InfopopUtil.setHelp(valueStringCompareCombo, "com.ibm.hats.doc.hats2912"); //$NON-NLS-1$
		InfopopUtil.setHelp(valueIntCompareButton, "com.ibm.hats.doc.hats2908"); //$NON-NLS-1$
		InfopopUtil.setHelp(valueIntCompareCombo, "com.ibm.hats.doc.hats2909"); //$NON-NLS-1$
		InfopopUtil.setHelp(staticLengthField, "com.ibm.hats.doc.hats2907"); //$NON-NLS-1$
		InfopopUtil.setHelp(staticIntValueField, "com.ibm.hats.doc.hats2910"); //$NON-NLS-1$
		InfopopUtil.setHelp(staticStringValueField, "com.ibm.hats.doc.hats2913"); //$NON-NLS-1$
		InfopopUtil.setHelp(invertButton, "com.ibm.hats.doc.hats2915"); //$NON-NLS-1$
		InfopopUtil.setHelp(optionalButton, "com.ibm.hats.doc.hats2914"); //$NON-NLS-1$
	}

	/**
	 * Returns whatever setScreenDescriptor last stored, or null if it has never been given a
	 * descriptor.
	 */
	public ECLScreenDescriptor getScreenDescriptor() {
		return this.myScreenDescriptor;
	}

	/**
	 * Loads an existing criterion into the form. A null descriptor is ignored and the form keeps
	 * its current state. The ID string is parsed and its left type, left property and right type
	 * pick one of the five radio buttons.
	 */
	public void setScreenDescriptor(ECLSDCustom screenDesc) {
		if (screenDesc == null)
			return;
		this.myScreenDescriptor = screenDesc;
		// The parser works only on the descriptor's ID string; the invert and optional flags are
		// read from the descriptor object itself at the end of this method.
		CustomScreenRecoParser recoObj = new CustomScreenRecoParser(screenDesc
				.GetID());

		gvCombo.setText(recoObj.getLeftName());

		if (recoObj.getLeftType().equals("variable") && //$NON-NLS-1$
				recoObj.getLeftProperty().equals("exists") && //$NON-NLS-1$
				recoObj.getRightType().equals("boolean")) //$NON-NLS-1$
		{
			// "exists" with right value true and EQUAL, or false and NOTEQUAL, both mean the
			// variable must exist. For example, false with EQUAL falls through to "does not
			// exist".
			String s = recoObj.getRightName();
			if ((s.equalsIgnoreCase("true") && recoObj.getRelation()
					.equalsIgnoreCase("EQUAL")) //$NON-NLS-1$ //$NON-NLS-2$
					|| s.equalsIgnoreCase("false") && //$NON-NLS-1$
					recoObj.getRelation().equalsIgnoreCase("NOTEQUAL"))//$NON-NLS-1$
			{
				existsButton.setSelection(true);
			} else {
				// A programmatic setSelection on an SWT radio does not clear its siblings, so
				// existsButton has to be cleared by hand in every branch that picks another radio.
				doesNotExistButton.setSelection(true);
				existsButton.setSelection(false);
			}
		} else if (recoObj.getLeftType().equals("variable") && //$NON-NLS-1$
				recoObj.getLeftProperty().equals("length") && //$NON-NLS-1$
				recoObj.getRightType().equals("integer")) //$NON-NLS-1$
		{
			// Programmatic selection fires no selection event, so widgetSelected does not run; the
			// row's controls are enabled explicitly below.
			lengthCompareButton.setSelection(true);
			existsButton.setSelection(false);
			// The relation name from the parser, such as "LESSTHAN", is mapped to a combo index;
			// an unrecognized name leaves the combo at its current selection.
			setLength(recoObj.getRightName());
			setLengthRelation(recoObj.getRelation());

			// enable the length comparison controls
			lengthCompareLabel.setEnabled(true);
			lengthLabel.setEnabled(true);
			staticLengthLabel.setEnabled(true);
			staticLengthField.setEnabled(true);
			lengthCompareCombo.setEnabled(true);
		} else if (recoObj.getLeftType().equals("variable") && //$NON-NLS-1$
				recoObj.getLeftProperty().equals("value")) //$NON-NLS-1$
		{
			// A value test with an "integer" right type goes to the integer row; any other right
			// type goes to the string row.
			if (recoObj.getRightType().equals("integer")) //$NON-NLS-1$
			{
				valueIntCompareButton.setSelection(true);
				existsButton.setSelection(false);
				setIntValue(recoObj.getRightName());
				setValueIntRelation(recoObj.getRelation());

				// enable the integer value comparison controls
				valueIntCompareLabel.setEnabled(true);
				valueIntLabel.setEnabled(true);
				staticIntValueLabel.setEnabled(true);
				staticIntValueField.setEnabled(true);
				valueIntCompareCombo.setEnabled(true);
			} else {
				valueStringCompareButton.setSelection(true);
				existsButton.setSelection(false);
				setStringValue(recoObj.getRightName());
				setValueStringRelation(recoObj.getRelation());

				// enable the string value comparison controls
				valueStringCompareLabel.setEnabled(true);
				valueStringLabel.setEnabled(true);
				staticStringValueLabel.setEnabled(true);
				staticStringValueField.setEnabled(true);
				valueStringCompareCombo.setEnabled(true);
			}
		}

		// isShared is only ever switched on here, never reset, so a local descriptor keeps
		// whatever value the field already has.
		if (recoObj.getLeftResource().equalsIgnoreCase("shared")) //$NON-NLS-1$
		{
			this.isShared = true;
		}

		// -1 from the parser means no index was given, and the stored index then keeps its current
		// value.
		if (recoObj.getLeftIndex() != -1)
			this.index = String.valueOf(recoObj.getLeftIndex());
		// The two check boxes come straight from the descriptor's flags rather than from the
		// parsed ID.
		invertButton.setSelection(this.myScreenDescriptor.IsInvertMatch());
		optionalButton.setSelection(this.myScreenDescriptor.IsOptional());
	}

	public void setGlobalVariableArray(String[] array) {
		// An empty array clears the combo; otherwise its first entry is selected. The width hint
		// is then set to the combo's preferred width but never below 100 pixels, so a preferred
		// width of 80 gives 100 and one of 150 gives 150.
		if (array.length > 0) {
			gvCombo.setItems(array);
			gvCombo.select(0);
		} else
			gvCombo.removeAll();
		((GridData) gvCombo.getLayoutData()).widthHint = Math.max(100, gvCombo
				.computeSize(-1, -1).x);
		gvCombo.pack();
	}

	/**
	 * If the name is in the list it is selected by index; otherwise it is typed into the editable
	 * combo text, so getGVName returns it either way.
	 */
	public void setGVName(String s) {
		int i = gvCombo.indexOf(s);
		if (i != -1)
			gvCombo.select(i);
		else
			gvCombo.setText(s);
	}

	/**
	 * Returns the combo text, which holds a typed name as well as a selected one.
	 */
	public String getGVName() {
		return gvCombo.getText();
	}

	/**
	 * The length value is kept as the raw field text and passed to the ID builder unparsed.
	 */
	public void setLength(String s) {
		staticLengthField.setText(s);
	}

	public String getLength() {
		return staticLengthField.getText();
	}

	/**
	 * Turns a relation name into a combo index in the IntRelation order, so "LESSTHANOREQUAL"
	 * selects index 3 ("<="). A name outside the six listed leaves the selection unchanged.
	 */
	public void setLengthRelation(String s) {
		if (s.equals("EQUAL")) //$NON-NLS-1$
			lengthCompareCombo.select(0);
		else if (s.equals("NOTEQUAL")) //$NON-NLS-1$
			lengthCompareCombo.select(1);
		else if (s.equals("LESSTHAN")) //$NON-NLS-1$
			lengthCompareCombo.select(2);
		else if (s.equals("LESSTHANOREQUAL")) //$NON-NLS-1$
			lengthCompareCombo.select(3);
		else if (s.equals("GREATERTHANOREQUAL")) //$NON-NLS-1$
			lengthCompareCombo.select(4);
		else if (s.equals("GREATERTHAN")) //$NON-NLS-1$
			lengthCompareCombo.select(5);
	}

	public void setStringValue(String s) {
		staticStringValueField.setText(s);
	}

	public String getStringValue() {
		return staticStringValueField.getText();
	}

	/**
	 * Only EQUAL and NOTEQUAL have a place in the string combo; any other name leaves it as it is.
	 */
	public void setValueStringRelation(String s) {
		if (s.equals("EQUAL")) //$NON-NLS-1$
			valueStringCompareCombo.select(0);
		else if (s.equals("NOTEQUAL")) //$NON-NLS-1$
			valueStringCompareCombo.select(1);
	}

	public void setIntValue(String s) {
		staticIntValueField.setText(s);
	}

	public String getIntValue() {
		return staticIntValueField.getText();
	}

	/**
	 * Same mapping as setLengthRelation, applied to the integer value combo.
	 */
	public void setValueIntRelation(String s) {
		if (s.equals("EQUAL")) //$NON-NLS-1$
			valueIntCompareCombo.select(0);
		else if (s.equals("NOTEQUAL")) //$NON-NLS-1$
			valueIntCompareCombo.select(1);
		else if (s.equals("LESSTHAN")) //$NON-NLS-1$
			valueIntCompareCombo.select(2);
		else if (s.equals("LESSTHANOREQUAL")) //$NON-NLS-1$
			valueIntCompareCombo.select(3);
		else if (s.equals("GREATERTHANOREQUAL")) //$NON-NLS-1$
			valueIntCompareCombo.select(4);
		else if (s.equals("GREATERTHAN")) //$NON-NLS-1$
			valueIntCompareCombo.select(5);
	}

	/**
	 * Builds the criterion ID from the current form state, choosing the builder by the selected
	 * radio: exists/does-not-exist, length, integer value, and otherwise string value. Each case
	 * splits on whether index is -1, which picks the builder overload without an index argument,
	 * and on isShared, which picks "shared" or "local". Relations come from getRelation.
	 */
	public String getECLSDCustomID() {

		// For example, with "exists" selected, index "-1" and isShared false, the call is
		// buildVerifyGVExistsID(name, "EQUAL", "local", "true").
		if (existsButton.getSelection()) {
			// index is only ever set to "-1" or to String.valueOf of a value, so the parse here
			// expects a numeric string.
			if (Integer.parseInt(index) == -1) {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVExistsID(
							getGVName(), getRelation(), "shared", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				else
					return CustomScreenRecoParser.buildVerifyGVExistsID(
							getGVName(), getRelation(), "local", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVExistsID(
							getGVName(), getRelation(), "shared", //$NON-NLS-1$
							String.valueOf(index), "true"); //$NON-NLS-1$
				else
					return CustomScreenRecoParser.buildVerifyGVExistsID(
							getGVName(), getRelation(), "local", //$NON-NLS-1$
							String.valueOf(index), "true"); //$NON-NLS-1$
			}
		} else if (doesNotExistButton.getSelection()) {
			// "Does not exist" is encoded as EQUAL to false rather than NOTEQUAL to true, because
			// getRelation returns EQUAL for both exists radios.
			if (Integer.parseInt(index) == -1) {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVExistsID(
							getGVName(), getRelation(), "shared", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				else
					return CustomScreenRecoParser.buildVerifyGVExistsID(
							getGVName(), getRelation(), "local", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVExistsID(
							getGVName(), getRelation(), "shared", //$NON-NLS-1$
							String.valueOf(index), "false"); //$NON-NLS-1$
				else
					return CustomScreenRecoParser.buildVerifyGVExistsID(
							getGVName(), getRelation(), "local", //$NON-NLS-1$
							String.valueOf(index), "false"); //$NON-NLS-1$
			}
		} else if (lengthCompareButton.getSelection()) {
			// The length is passed as the field text; isInputValid is what rejects an empty field.
			if (Integer.parseInt(index) == -1) {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVLengthID(
							getGVName(), getRelation(), "shared", getLength()); //$NON-NLS-1$
				else
					return CustomScreenRecoParser.buildVerifyGVLengthID(
							getGVName(), getRelation(), "local", getLength()); //$NON-NLS-1$
			} else {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVLengthID(
							getGVName(), getRelation(), "shared", //$NON-NLS-1$
							String.valueOf(index), getLength());
				else
					return CustomScreenRecoParser.buildVerifyGVLengthID(
							getGVName(), getRelation(), "local", //$NON-NLS-1$
							String.valueOf(index), getLength());
			}
		} else if (valueIntCompareButton.getSelection()) {
			// "integer" is passed as the value type so the parser can tell this apart from the
			// string comparison below.
			if (Integer.parseInt(index) == -1) {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVValueID(
							getGVName(), getRelation(), "shared", "integer", //$NON-NLS-1$ //$NON-NLS-2$
							getIntValue());
				else
					return CustomScreenRecoParser.buildVerifyGVValueID(
							getGVName(), getRelation(), "local", "integer", //$NON-NLS-1$ //$NON-NLS-2$
							getIntValue());
			} else {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVValueID(
							getGVName(), getRelation(), "shared", //$NON-NLS-1$
							String.valueOf(index), "integer", getIntValue()); //$NON-NLS-1$
				else
					return CustomScreenRecoParser.buildVerifyGVValueID(
							getGVName(), getRelation(), "local", //$NON-NLS-1$
							String.valueOf(index), "integer", getIntValue()); //$NON-NLS-1$
			}
		} else {
			// Reached when none of the first four radios is selected, so it builds the
			// string-value ID.
			if (Integer.parseInt(index) == -1) {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVValueID(
							getGVName(), getRelation(), "shared", "string", //$NON-NLS-1$ //$NON-NLS-2$
							getStringValue());
				else
					return CustomScreenRecoParser.buildVerifyGVValueID(
							getGVName(), getRelation(), "local", "string", //$NON-NLS-1$ //$NON-NLS-2$
							getStringValue());
			} else {
				if (isShared)
					return CustomScreenRecoParser.buildVerifyGVValueID(
							getGVName(), getRelation(), "shared", //$NON-NLS-1$
							String.valueOf(index), "string", getStringValue()); //$NON-NLS-1$
				else
					return CustomScreenRecoParser.buildVerifyGVValueID(
							getGVName(), getRelation(), "local", //$NON-NLS-1$
							String.valueOf(index), "string", getStringValue()); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Read straight from the check box, with no link to the descriptor until a caller copies it
	 * over.
	 */
	public boolean isOptional() {
		return optionalButton.getSelection();
	}

	public boolean isInvert() {
		return invertButton.getSelection();
	}

	/**
	 * Both exists radios report EQUAL; the true/false value chosen in getECLSDCustomID carries the
	 * difference. The comparison radios turn their combo index into a relation name.
	 */
	public String getRelation() {
		if (existsButton.getSelection())
			return "EQUAL"; //$NON-NLS-1$
		else if (doesNotExistButton.getSelection())
			return "EQUAL"; //$NON-NLS-1$
		else if (lengthCompareButton.getSelection()) {
			// The length and integer combos share the IntRelation order, so the same index mapping
			// serves both.
			return getRelationConstants(lengthCompareCombo.getSelectionIndex());
		} else if (valueStringCompareButton.getSelection()) {
			return getRelationConstants(valueStringCompareCombo
					.getSelectionIndex());
		} else if (valueIntCompareButton.getSelection()) {
			return getRelationConstants(valueIntCompareCombo
					.getSelectionIndex());
		} else {
			// Returns null only when no radio is selected.
			return null;
		}
	}

	/**
	 * Maps a combo index to a relation name: 0 EQUAL, 1 NOTEQUAL, 2 LESSTHAN, 3 LESSTHANOREQUAL, 4
	 * GREATERTHANOREQUAL. Any other value falls to the last branch and becomes GREATERTHAN.
	 */
	private String getRelationConstants(int i) {
		if (i == 0)
			return "EQUAL"; //$NON-NLS-1$
		else if (i == 1)
			return "NOTEQUAL"; //$NON-NLS-1$
		else if (i == 2)
			return "LESSTHAN"; //$NON-NLS-1$
		else if (i == 3)
			return "LESSTHANOREQUAL"; //$NON-NLS-1$
		else if (i == 4)
			return "GREATERTHANOREQUAL"; //$NON-NLS-1$
		else
			return "GREATERTHAN";//$NON-NLS-1$
	}

	/**
	 * Looks up s among the displayed combo items, so it expects a symbol such as "<=" or a
	 * localized string entry, not a relation name like "LESSTHANOREQUAL". Only the combo of the
	 * selected comparison radio is changed.
	 */
	public void setRelation(String s) {
		if (lengthCompareButton.getSelection()) {
			// When s is not an item, indexOf returns -1, which SWT's select ignores, so the
			// current selection stays.
			lengthCompareCombo.select(lengthCompareCombo.indexOf(s));
		} else if (valueStringCompareButton.getSelection()) {
			valueStringCompareCombo
					.select(valueStringCompareCombo.indexOf(s));
		} else if (valueIntCompareButton.getSelection()) {
			valueIntCompareCombo
					.select(valueIntCompareCombo.indexOf(s));
		}
	}

	/**
	 * Checks the form in a fixed order and stops at the first problem. It shows an error dialog on
	 * the active workbench window's shell, moves focus to the offending widget and returns false.
	 * Value fields are only checked when their comparison radio is selected.
	 */
	public boolean isInputValid() {
		String[] buttons;
		Shell tempShell;
		MessageDialog errorDialog;

		// The variable name is required for every kind of criterion, so it is checked first.
		if (getGVName() == null || getGVName().equals("")) { //$NON-NLS-1$
			buttons = new String[] { HatsPlugin.getString("OK_button") }; //$NON-NLS-1$
			tempShell = HatsPlugin.getPluginWorkbench()
					.getActiveWorkbenchWindow().getShell();
			errorDialog = new MessageDialog(tempShell, HatsPlugin
					.getString("ECLSD_GVReco_invalid_title"), //$NON-NLS-1$
					null, HatsPlugin.getString("ECLSD_GVReco_no_GV_text"), //$NON-NLS-1$
					MessageDialog.ERROR, buttons, 1);
			errorDialog.open();
			gvCombo.setFocus();
			return false;
		}
		// The length field is only required while the length radio is selected; an empty field in
		// a disabled row is allowed.
		if ((lengthCompareButton.getSelection()) && ((getLength() == null) || (getLength().equals("")))) { //$NON-NLS-1$
			buttons = new String[] { HatsPlugin.getString("OK_button") }; //$NON-NLS-1$
			tempShell = HatsPlugin.getPluginWorkbench()
					.getActiveWorkbenchWindow().getShell();
			errorDialog = new MessageDialog(tempShell, HatsPlugin
					.getString("ECLSD_GVReco_invalid_title"), //$NON-NLS-1$
					null, HatsPlugin.getString("ECLSD_GVReco_no_length_text"), //$NON-NLS-1$
					MessageDialog.ERROR, buttons, 1);
			errorDialog.open();
			staticLengthField.setFocus();
			return false;
		}
		// The string and integer checks show the same message text but focus their own field.
		if ((valueStringCompareButton.getSelection())
				&& ((getStringValue() == null) || (getStringValue().equals("")))) { //$NON-NLS-1$
			buttons = new String[] { HatsPlugin.getString("OK_button") }; //$NON-NLS-1$
			tempShell = HatsPlugin.getPluginWorkbench()
					.getActiveWorkbenchWindow().getShell();
			errorDialog = new MessageDialog(tempShell, HatsPlugin
					.getString("ECLSD_GVReco_invalid_title"), //$NON-NLS-1$
					null, HatsPlugin.getString("ECLSD_GVReco_no_value_text"), //$NON-NLS-1$
					MessageDialog.ERROR, buttons, 1);
			errorDialog.open();
			staticStringValueField.setFocus();
			return false;
		}
		if ((valueIntCompareButton.getSelection())
				&& ((getIntValue() == null) || (getIntValue().equals("")))) { //$NON-NLS-1$
			buttons = new String[] { HatsPlugin.getString("OK_button") }; //$NON-NLS-1$
			tempShell = HatsPlugin.getPluginWorkbench()
					.getActiveWorkbenchWindow().getShell();
			errorDialog = new MessageDialog(tempShell, HatsPlugin
					.getString("ECLSD_GVReco_invalid_title"), //$NON-NLS-1$
					null, HatsPlugin.getString("ECLSD_GVReco_no_value_text"), //$NON-NLS-1$
					MessageDialog.ERROR, buttons, 1);
			errorDialog.open();
			staticIntValueField.setFocus();
			return false;
		}

		// Reached only when the name is set and the selected comparison, if any, has a value.
		return true;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Runs the full validation, so any failure also opens the error dialog.
		isInputValid();
	}

	/**
	 * Default selection, such as Enter on a button, needs no handling here.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Handles the advanced button and all five radios. Because each radio fires this when it is
	 * selected or cleared, the enable pass below runs after every radio change in the UI.
	 */
	public void widgetSelected(SelectionEvent e) {
		// Pushes the current shared flag and index into the dialog before opening it, so it always
		// shows the live state.
		if (e.getSource().equals(advancedButton)) {
			advancedDialog.setShared(isShared);
			advancedDialog.setIndex(this.index);
			// Only OK copies the dialog's values back; cancelling leaves isShared and index as
			// they were.
			if (advancedDialog.open() == IDialogConstants.OK_ID) {
				isShared = advancedDialog.getShared();
				index = String.valueOf(advancedDialog.getIndex());
			}
		} else {
			// Each comparison row is enabled exactly when its radio is selected, so choosing
			// exists or does-not-exist disables all three rows.
			boolean b = lengthCompareButton.getSelection();
			lengthCompareLabel.setEnabled(b);
			lengthLabel.setEnabled(b);
			staticLengthLabel.setEnabled(b);
			staticLengthField.setEnabled(b);
			lengthCompareCombo.setEnabled(b);

			// The string row is handled the same way as the length row, including its VisualText
			// field when one was built.
			b = valueStringCompareButton.getSelection();
			valueStringCompareLabel.setEnabled(b);
			valueStringLabel.setEnabled(b);
			staticStringValueLabel.setEnabled(b);
			staticStringValueField.setEnabled(b);
			valueStringCompareCombo.setEnabled(b);

			b = valueIntCompareButton.getSelection();
			valueIntCompareLabel.setEnabled(b);
			valueIntLabel.setEnabled(b);
			staticIntValueLabel.setEnabled(b);
			staticIntValueField.setEnabled(b);
			valueIntCompareCombo.setEnabled(b);
		}
	}
}
