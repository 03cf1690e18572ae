/*
 * Provides an SWT panel for editing a custom screen-recognition rule that compares a rectangular
 * region of a host screen with a value. The left column embeds a HostScreenComposite in a scrolled
 * container, and the right column holds the region row and column fields, an operator, value and
 * type controls, and optional and invert checkboxes; a row of highlight checkboxes sits
 * underneath. setScreenDescriptor parses an existing descriptor's ID into the controls and selects
 * that region on the screen, while getECLSDCustomID builds a new ID from the controls. Mouse
 * selections on the host screen arrive through selectionChanged, which rewrites the four
 * coordinate fields and the current host value. The edit mode decides whether host text is
 * converted from visual to logical order, and it falls back from EDIT to ADD after the first
 * selection event.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.ui.misc.VisualText;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.CustomScreenRecoParser;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.util.Util;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Implements the three listener interfaces so that one instance handles host-screen selection,
 * text modification and button selection events for its own widgets.
 */
public class CompRegToValRecoComposite extends Composite implements HostScreenListener, ModifyListener, SelectionListener {

	public static final String Copyright = "© Copyright Example Company 2007, 2013.";

	
	// Class member variables

	public static final String	CLASS_NAME = "com.ibm.hats.studio.composites.CompRegToValRecoComposite";

	/**
	 * Mode values for setEditMode. Because iMode starts at 0, the same value as EDIT, a new
	 * instance is in EDIT mode until setEditMode is called.
	 */
	public static int EDIT = 0;

	public static int ADD = 1;
	
	/**
	 * Current mode, compared against EDIT in setCurrentHostVal to decide whether the host text is
	 * reordered from visual to logical.
	 */
	private int iMode;
	
	/**
	 * Set true by the first selectionChanged call; from the next call on it lets EDIT mode fall
	 * back to ADD.
	 */
	private boolean selectionChangedCalledBefore = false;

	// Class private variables
	private static final int TEXT_LIMIT = 3;
	private static final int TEXT_WIDTH_HINT = 24;
	private static final int FIELD_HEIGHT_HINT = 35;
	private static final int FIELD_WIDTH_HINT = 300;
	/**
	 * Size hints for the scrolled terminal area that fills the first column of the main grid.
	 */
	private static final int TERMINAL_HEIGHT_HINT = 336;
	private static final int TERMINAL_WIDTH_HINT = 560;
	/**
	 * Operator choices in combo order. initComparisonComposite selects index 2, "=", as the
	 * default, and getOperator returns the chosen string itself, not its index.
	 */
	static final String[] Comparison = { "<", "<=", "=", ">=", ">" };

	// member screenDescriptor
	private ECLSDCustom myScreenDescriptor = null;

	// embedded composite and its related objects
	private HostScreenComposite hostComposite;
	private Label sRowLabel;
	private Text sRowField;
	private Label sColLabel;
	private Text sColField;
	private Label eRowLabel;
	private Text eRowField;
	private Label eColLabel;
	private Text eColField;
	private Label currentHostValLabel;
	/**
	 * Read-only mirror of the text in the selected region; isInputValid compares its length with
	 * the length of the value field.
	 */
	private Text currentHostValField;

	// main composite and its related objects
	private Combo compareCombo;
	private Label valueLabel;
	private Text valueField;
	private Button numericButton;
	private Button textButton;
	private Button caseButton;
	private Button optionalButton;
	private Button invertButton;

	//hilite buttons 
	private Button hiliteProtected;
	private Button hiliteInput;
	private Button hiliteHidden;
	private boolean bHiliteChkBoxes;

	private final IPreferenceStore pstore = HatsPlugin.getDefault().getPreferenceStore();	

	/**
	 * Uses scroll styles and passes 37 to initGUI as the code page, which is not one of the three
	 * values that switch to VisualText, so plain Text widgets are built.
	 */
	public CompRegToValRecoComposite(Composite parent) {

		super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		initGUI(37);
	}

	/**
	 * Passes the given style straight to Composite and the code page to initGUI, where code pages
	 * 424, 420 and 803 select VisualText widgets for the host value and value fields.
	 */
	public CompRegToValRecoComposite(Composite parent, int oddInt, int codePage) {

		super(parent, oddInt);
		initGUI(codePage);
	}

	/**
	 * Builds a two-column grid: the scrolled host screen first, the recognition controls beside
	 * it, then the highlight row on a new grid row. createHiliteButtonGroup has to run after
	 * hostComposite exists, because it pushes the saved highlight flags to it.
	 */
	private void initGUI(int codePage) {

		// create a sample layout
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth = 10;
		mainLayout.numColumns = 2;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;
		this.setLayout(mainLayout);

		// create the host screen composite
		HScrolledComposite sc =  new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);		
	    
	    sc.setLayout (new RowLayout ());

	    GridData  gridData = new GridData();
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		gridData.widthHint = TERMINAL_WIDTH_HINT;
		gridData.heightHint = TERMINAL_HEIGHT_HINT;
		sc.setLayoutData(gridData);

		// set the background to same color
		sc.setBackground(this.getBackground());
		
		// Created inside the scrolled container and set as its content, so the screen can be
		// scrolled when it is larger than the size hints.
		hostComposite = new HostScreenComposite(sc, null, true, 8, true, false);
		
	    sc.setContent (hostComposite);

		// add HostScreenListener
		hostComposite.addHostScreenListener(this);

		// set GridData
		hostComposite.setLayout(new GridLayout());
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		hostComposite.setLayoutData(gridData);
		
		// Created after the scrolled container, so these controls land in the second grid column.
		initRecoComposite(codePage);
		createHiliteButtonGroup();
	}

	/**
	 * Stacks the region, comparison and attribute groups in a single-column composite that pack
	 * then shrinks to fit its contents.
	 */
	private void initRecoComposite(int codePage) {
		
		// we will create three groups within this composite,
		// the first is the region group
		// next is the comparison group
		// and the last is the attribute group

		// main/right part compsite

		// create the main composite
		Composite tempComposite = new Composite(this, SWT.NULL);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		tempComposite.setLayoutData(gridData);
		
		// set its layout
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.numColumns = 1;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 4;
		tempComposite.setLayout(tempLayout);
		
		initRegionComposite(tempComposite, codePage);
		initComparisonComposite(tempComposite, codePage);
		initAttributeComposite(tempComposite);

		// resize and repaint
		tempComposite.layout();
		tempComposite.pack();

	}

	/**
	 * Builds the region group: a four-column grid with label and text pairs for start row, start
	 * column, end row and end column, followed by a full-width, read-only field for the current
	 * host value.
	 */
	private void initRegionComposite(Composite parentComposite, int codePage) {

		// create a region group
		Group group = new Group(parentComposite, SWT.NULL);
		group.setText(HatsPlugin.getString("CompRegToVal_reg_group"));
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 1;
		gridDataGroup.grabExcessVerticalSpace = false;
		gridDataGroup.grabExcessHorizontalSpace = false;
		group.setLayoutData(gridDataGroup);
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 4;
		groupLayout.marginWidth = 4;
		groupLayout.numColumns = 4;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing = 4;
		groupLayout.verticalSpacing = 4;
		group.setLayout(groupLayout);

		// label region row/col
		Label descriptionLabel = new Label(group, SWT.LEFT);
		descriptionLabel.setText(HatsPlugin.getString("CompRegToVal_define_reg_label"));
		descriptionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData)descriptionLabel.getLayoutData()).horizontalSpan = 4;

		// label & text: starting row
		//
		sRowLabel = new Label(group, SWT.LEFT);
		sRowLabel.setText(HatsPlugin.getString("CompRegToVal_srow_label"));
		GridData gridDataSRowLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSRowLabel.grabExcessHorizontalSpace = false;
		sRowLabel.setLayoutData(gridDataSRowLabel);

		// textfield srow
		sRowField = new Text(group, SWT.SINGLE | SWT.BORDER);
		// TEXT_LIMIT caps each coordinate at three characters, for example 132; the verifier
		// attached below filters what can be typed.
		sRowField.setTextLimit(TEXT_LIMIT);
		GridData gridDataSRowText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSRowText.widthHint = TEXT_WIDTH_HINT;
		gridDataSRowText.grabExcessHorizontalSpace = false;
		gridDataSRowText.grabExcessVerticalSpace= false;
		sRowField.setLayoutData(gridDataSRowText);
		// The start fields get IntegerVerifier(false, false), while the end fields below get
		// IntegerVerifier(true, false).
		sRowField.addVerifyListener(new IntegerVerifier(false, false));
		// Registered here, then detached and re-attached in selectionChanged around its
		// programmatic updates.
		sRowField.addModifyListener(this);

		// label & text: starting column
		//
		sColLabel = new Label(group, SWT.LEFT);
		sColLabel.setText(HatsPlugin.getString("CompRegToVal_scol_label"));
		GridData gridDataSColLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSColLabel.grabExcessHorizontalSpace = false;
		sColLabel.setLayoutData(gridDataSColLabel);

		// textfield scol
		sColField = new Text(group, SWT.SINGLE | SWT.BORDER);
		sColField.setTextLimit(TEXT_LIMIT);
		GridData gridDataSColText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataSColText.widthHint = TEXT_WIDTH_HINT;
		gridDataSColText.grabExcessHorizontalSpace = false;
		gridDataSColText.grabExcessVerticalSpace = false;
		sColField.setLayoutData(gridDataSColText);
		sColField.addVerifyListener(new IntegerVerifier(false, false));
		sColField.addModifyListener(this);

		// label & text: ending row
		//
		eRowLabel = new Label(group, SWT.LEFT);
		eRowLabel.setText(HatsPlugin.getString("CompRegToVal_erow_label"));
		GridData gridDataERowLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataERowLabel.grabExcessHorizontalSpace = false;
		eRowLabel.setLayoutData(gridDataERowLabel);

		// textfield erow
		eRowField = new Text(group, SWT.SINGLE | SWT.BORDER);
		eRowField.setTextLimit(TEXT_LIMIT);
		GridData gridDataERowText = new GridData();
		gridDataERowText.widthHint = TEXT_WIDTH_HINT;
		gridDataERowText.grabExcessHorizontalSpace = false;
		gridDataERowText.grabExcessVerticalSpace = false;
		eRowField.setLayoutData(gridDataERowText);
		eRowField.addVerifyListener(new IntegerVerifier(true, false));
		eRowField.addModifyListener(this);

		// label & text: ending column
		//
		eColLabel = new Label(group, SWT.LEFT);
		eColLabel.setText(HatsPlugin.getString("CompRegToVal_ecol_label"));
		GridData gridDataEColLabel = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataEColLabel.grabExcessHorizontalSpace = false;
		eColLabel.setLayoutData(gridDataEColLabel);

		// textfield ecol
		eColField = new Text(group, SWT.SINGLE | SWT.BORDER);
		eColField.setTextLimit(TEXT_LIMIT);
		GridData gridDataEColText = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridDataEColText.widthHint = TEXT_WIDTH_HINT;
		gridDataEColText.grabExcessHorizontalSpace = false;
		gridDataEColText.grabExcessVerticalSpace = false;
		eColField.setLayoutData(gridDataEColText);
		eColField.addVerifyListener(new IntegerVerifier(true, false));
		eColField.addModifyListener(this);

		// label & text: current host value
		//
		currentHostValLabel = new Label(group, SWT.LEFT);
		currentHostValLabel.setText(HatsPlugin.getString("CompRegToVal_curr_label"));
		currentHostValLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData)currentHostValLabel.getLayoutData()).horizontalSpan = 4;

		// disabled single line textfield for the current host value,
		// bidi code pages use a visual text field
		if (codePage==424 || codePage==420 || codePage==803 )
		{
			// VisualText is used for these three code pages and is told the code page; every other
			// code page gets a plain Text. setCurrentHostVal writes into this field either way.
			currentHostValField = new VisualText(group, SWT.LEFT_TO_RIGHT | SWT.SINGLE | SWT.BORDER);
			((VisualText)currentHostValField).setCodePage(codePage);
		}
		else
			currentHostValField = new Text(group, SWT.SINGLE | SWT.BORDER);
		currentHostValField.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData)currentHostValField.getLayoutData()).horizontalSpan = 4;
		((GridData)currentHostValField.getLayoutData()).widthHint = FIELD_WIDTH_HINT;
		// Disabled so the user cannot type into it; it only shows the text of the selected region.
		currentHostValField.setEnabled(false);

		// resize, pack and repaint
		group.layout();
		group.pack();

		// All five region widgets share one help context.
		InfopopUtil.setHelp(sRowField, "com.ibm.hats.doc.hats2922");
		InfopopUtil.setHelp(sColField, "com.ibm.hats.doc.hats2922");
		InfopopUtil.setHelp(eRowField, "com.ibm.hats.doc.hats2922");
		InfopopUtil.setHelp(eColField, "com.ibm.hats.doc.hats2922");
		InfopopUtil.setHelp(currentHostValField, "com.ibm.hats.doc.hats2922");
	}

	/**
	 * Builds the comparison group: an operator combo between two labels, the value field, and a
	 * type subgroup holding numeric and text radios plus a case checkbox.
	 */
	private void initComparisonComposite(Composite parentComposite, int codePage) {

		// create a comparison group
		Group group = new Group(parentComposite, SWT.NULL);
		group.setText(HatsPlugin.getString("CompRegToVal_comp_group"));
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 1;
		gridDataGroup.grabExcessVerticalSpace = false;
		gridDataGroup.grabExcessHorizontalSpace = false;
		group.setLayoutData(gridDataGroup);
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 4;
		groupLayout.marginWidth = 4;
		groupLayout.numColumns = 4;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing = 4;
		groupLayout.verticalSpacing = 4;
		group.setLayout(groupLayout);

		// label define comparison
		Label comparisonLabel = new Label(group, SWT.LEFT);
		comparisonLabel.setText(HatsPlugin.getString("CompRegToVal_define_comp_label"));
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 4;
		comparisonLabel.setLayoutData(gd);

		// label region
		Label regionLabel = new Label(group, SWT.LEFT);
		regionLabel.setText(HatsPlugin.getString("CompRegToVal_reg_label"));
		regionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		// combobox comparision
		compareCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		compareCombo.setItems(Comparison);
		// Index 2 of Comparison is "=", so a fresh panel compares for equality.
		compareCombo.select(2);
		compareCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		// label value
		Label valueLabel = new Label(group, SWT.LEFT);
		valueLabel.setText(HatsPlugin.getString("CompRegToVal_val_label"));
		valueLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		// textfield value
		if (codePage==424 || codePage==420 || codePage==803 )
		{
			valueField = new VisualText(group, SWT.LEFT_TO_RIGHT | SWT.SINGLE | SWT.BORDER);
			((VisualText)valueField).setCodePage(codePage);
			// On the gtk platform, code page 420 also turns on shaping for the value field.
			if (codePage==420 && SWT.getPlatform().equalsIgnoreCase(("gtk"))) ((VisualText)valueField).setShapeNeeded(true);
		}	
		else
			valueField = new Text(group, SWT.SINGLE | SWT.BORDER);
		GridData gridDataValueLabel = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataValueLabel.grabExcessHorizontalSpace = false;
		valueField.setLayoutData(gridDataValueLabel);

		// subgoup: type
		Group subgroup = new Group(group, SWT.LEFT);
		subgroup.setText(HatsPlugin.getString("CompRegToVal_comp_type_group"));
		GridData gridDataSubgroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataSubgroup.horizontalSpan = 4;
		gridDataSubgroup.grabExcessVerticalSpace = false;
		gridDataSubgroup.grabExcessHorizontalSpace = false;
		subgroup.setLayoutData(gridDataSubgroup);
		GridLayout subgroupLayout = new GridLayout();
		subgroupLayout.marginHeight = 4;
		subgroupLayout.marginWidth = 4;
		subgroupLayout.numColumns = 2;
		subgroupLayout.makeColumnsEqualWidth = false;
		subgroupLayout.horizontalSpacing = 4;
		subgroupLayout.verticalSpacing = 4;
		subgroup.setLayout(subgroupLayout);

		// numeric radio button
		numericButton = new Button(subgroup, SWT.RADIO | SWT.LEFT);
		numericButton.setText(HatsPlugin.getString("CompRegToVal_numeric_button"));
		numericButton.addSelectionListener(this);
		numericButton.setLayoutData(new GridData());
		((GridData)numericButton.getLayoutData()).horizontalSpan = 2;

		// text radio button & case sensitive check box
		textButton = new Button(subgroup, SWT.RADIO | SWT.LEFT);
		textButton.setText(HatsPlugin.getString("CompRegToVal_text_button"));
		textButton.addSelectionListener(this);
		textButton.setLayoutData(new GridData());
		textButton.setSelection(true);

		// Read by getType only when the numeric radio is off. setType enables it for text types,
		// and clears and disables it for the numeric type.
		caseButton = new Button(subgroup, SWT.CHECK | SWT.LEFT);
		caseButton.setText(HatsPlugin.getString("CompRegToVal_case_button"));
		caseButton.setLayoutData(new GridData());

		// resize, pack and repaint
		group.layout();
		group.pack();

		InfopopUtil.setHelp(compareCombo, "com.ibm.hats.doc.hats2923");
		InfopopUtil.setHelp(valueField, "com.ibm.hats.doc.hats2924");
		InfopopUtil.setHelp(numericButton, "com.ibm.hats.doc.hats2925");
		InfopopUtil.setHelp(textButton, "com.ibm.hats.doc.hats2937");
		InfopopUtil.setHelp(caseButton, "com.ibm.hats.doc.hats2926");
	}

	/**
	 * Builds the attribute group with the optional and invert checkboxes, which isOptional and
	 * isInvert read and setScreenDescriptor fills from the descriptor.
	 */
	private void initAttributeComposite(Composite parentComposite) {

		// create a attribute group
		Group group = new Group(parentComposite, SWT.NULL);
		group.setText(HatsPlugin.getString("CompareRegToVal_attrib_group"));
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 1;
		gridDataGroup.grabExcessVerticalSpace = false;
		gridDataGroup.grabExcessHorizontalSpace = false;
		group.setLayoutData(gridDataGroup);
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 4;
		groupLayout.marginWidth = 4;
		groupLayout.numColumns = 1;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing = 4;
		groupLayout.verticalSpacing = 4;
		group.setLayout(groupLayout);

		// optional check box
		optionalButton = new Button(group, SWT.CHECK | SWT.LEFT);
		optionalButton.setText(HatsPlugin.getString("CompareRegToVal_optional"));
		optionalButton.setLayoutData(new GridData());

		// invert check box
		invertButton = new Button(group, SWT.CHECK | SWT.LEFT);
		invertButton.setText(HatsPlugin.getString("CompareRegToVal_invert"));
		invertButton.setLayoutData(new GridData());

		// resize, pack and repaint
		group.layout();
		group.pack();
		InfopopUtil.setHelp(optionalButton, "com.ibm.hats.doc.hats2927");
		InfopopUtil.setHelp(invertButton, "com.ibm.hats.doc.hats2928");
	}

	/**
	 * Adds a row of three highlight checkboxes, restores their states from saved dialog settings
	 * and applies them to the host composite; widgetSelected later saves each change under the
	 * same keys.
	 */
	private void createHiliteButtonGroup() {
		
		// Top button Group
		Composite parent = this;
		Composite hiComp = new Composite(parent, SWT.NONE);
	    hiComp.setBackground(parent.getBackground());
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		hiComp.setLayout(layout);
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		hiComp.setLayoutData(gridData);
		
		// add label "Highlight fields"
		Label highlightFieldsLabel = new Label(hiComp, SWT.LEFT);
		highlightFieldsLabel.setText( HatsPlugin.getString("Highlight_fields_label"));
		highlightFieldsLabel.setLayoutData(new GridData());
		
		// add check box for highlight input
		hiliteInput = new Button(hiComp, SWT.CHECK);
		hiliteInput.setText( HatsPlugin.getString("Input_fields_label"));
		hiliteInput.setBackground(parent.getBackground());
		hiliteInput.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteInput, "com.ibm.hats.doc.hats2894");
		
		// add check box for highlight protected
		hiliteProtected = new Button(hiComp, SWT.CHECK);
		hiliteProtected.setText( HatsPlugin.getString("Protected_fields_label"));
		hiliteProtected.setBackground(parent.getBackground());
		hiliteProtected.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteProtected, "com.ibm.hats.doc.hats2895");
		
		// add check box for highlight hidden
		hiliteHidden = new Button(hiComp, SWT.CHECK);
		hiliteHidden.setText( HatsPlugin.getString("Hidden_fields_label"));
		hiliteHidden.setBackground(parent.getBackground());
		hiliteHidden.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteHidden, "com.ibm.hats.doc.hats2896");
		
		// Tab order is input, protected, hidden, the same as the creation order, with the label
		// left out.
		hiComp.setTabList(new Control[] {hiliteInput, hiliteProtected, hiliteHidden});

		// restore the highlight settings from the dialog settings
		hiliteProtected.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS"));
		hiliteInput.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS"));
		hiliteHidden.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS"));
		
			
		// Pushes the restored states so the screen shows highlighting before any checkbox is
		// clicked.
		hostComposite.setHighlightInputFields(hiliteInput.getSelection());
		hostComposite.setHighlightProtectedFields(hiliteProtected.getSelection());
		hostComposite.setHighlightHiddenFields(hiliteHidden.getSelection());
	}
	
	/**
	 * Hands the screen to the embedded composite. isInputValid and setCurrentHostVal in EDIT mode
	 * both read it back through hostComposite.getHostScreen().
	 */
	public void setHostScreen(HostScreen hs){
		hostComposite.setHostScreen(hs);
	}
	
	/**
	 * Returns the descriptor passed to setScreenDescriptor, or null if none was set; edits made in
	 * the controls are not written into this object here.
	 */
	public ECLScreenDescriptor getScreenDescriptor() {

		return (ECLScreenDescriptor) myScreenDescriptor;
	}

	/**
	 * Ignores null. Otherwise it keeps the descriptor, parses its ID into region bounds, operator,
	 * type and text, fills every control from them, selects the same rectangle on the host screen
	 * and shows its text. Example: an ID parsed as top 2, left 5, bottom 2, right 10 puts 2, 5, 2,
	 * 10 in the fields and selects that six-column strip.
	 */
	public void setScreenDescriptor(ECLSDCustom screenDesc) {

		if (screenDesc == null)
			return;

		// use the ID that the screendescriptor has constructed
		myScreenDescriptor = screenDesc;
		CustomScreenRecoParser hostPubRecoObj = new CustomScreenRecoParser(screenDesc.GetID());

		setSRow(hostPubRecoObj.getTop());
		setSCol(hostPubRecoObj.getLeft());
		setERow(hostPubRecoObj.getBottom());
		setECol(hostPubRecoObj.getRight());
		// An operator string not found in Comparison gives index -1, which Combo.select ignores,
		// so the previous choice stays selected.
		setOperator(hostPubRecoObj.getOperator());
		setType(hostPubRecoObj.getType());
		setValue(hostPubRecoObj.getText());

		// optional, and invert
		invertButton.setSelection(myScreenDescriptor.IsInvertMatch());
		optionalButton.setSelection(myScreenDescriptor.IsOptional());		
		// The selection is set after the fields are filled; its text is then read back with
		// getSelectionText(false) for the host value field.
		hostComposite.setSelection(new Integer(hostPubRecoObj.getTop()), 
				new Integer(hostPubRecoObj.getLeft()), 
				new Integer(hostPubRecoObj.getBottom()),
				new Integer(hostPubRecoObj.getRight()));
		
		setCurrentHostVal(hostComposite.getSelectionText(false));
	}
	
	/**
	 * Reverses the parsing in setScreenDescriptor by rebuilding an ID from operator, type, the
	 * four coordinates as strings and the value. The integer getters throw NumberFormatException
	 * when a field holds no number, and isInputValid returns false in that case, so running it
	 * first avoids the exception.
	 */
	public String getECLSDCustomID() {

		return CustomScreenRecoParser.buildCompRegToValID(
				getOperator(),
				getType(),
				String.valueOf(getSRow()),
				String.valueOf(getSCol()),
				String.valueOf(getERow()),
				String.valueOf(getECol()),
				getValue());
	}

	// get/set methods
	public boolean isOptional() {

		return optionalButton.getSelection();
	}

	public boolean isInvert() {

		return invertButton.getSelection();
	}

	/**
	 * Parses the field text; empty or non-numeric text throws NumberFormatException, which
	 * isInputValid catches.
	 */
	public int getSRow() {

		return Integer.valueOf(sRowField.getText()).intValue();
	}

	public void setSRow(String row) {

		sRowField.setText(row);
	}

	/**
	 * The int overload formats the number, so 7 becomes "7"; the String overload copies its
	 * argument as given.
	 */
	public void setSRow(int row) {

		sRowField.setText(Integer.toString(row));
	}

	/**
	 * Same parsing rule as getSRow.
	 */
	public int getERow() {

		return Integer.valueOf(eRowField.getText()).intValue();
	}

	public void setERow(String row) {

		eRowField.setText(row);
	}

	public void setERow(int row) {

		eRowField.setText(Integer.toString(row));
	}

	public int getSCol() {

		return Integer.valueOf(sColField.getText()).intValue();
	}

	public void setSCol(String col) {

		sColField.setText(col);
	}

	public void setSCol(int col) {

		sColField.setText(Integer.toString(col));
	}

	public int getECol() {

		return Integer.valueOf(eColField.getText()).intValue();
	}

	public void setECol(String col) {

		eColField.setText(col);
	}

	public void setECol(int col) {

		eColField.setText(Integer.toString(col));
	}

	public String getCurrentHostVal() {

		return currentHostValField.getText();
	}

	/**
	 * Makes the text displayable through Util first. Only in EDIT mode is it then reordered from
	 * visual to logical through the host screen's bidi services, which needs a host screen on
	 * hostComposite; in ADD mode the displayable text is shown as is.
	 */
	public void setCurrentHostVal(String s) {

		// in edit mode the host text is converted from visual to logical order
		String temp = Util.getDisplayableString(s);
		String convertedString = "";		
		if(iMode == EDIT) 
                        convertedString = hostComposite.getHostScreen().getHsrBidiServices().convertVisualToLogical(temp, true, true);
		else
		convertedString = temp;
		currentHostValField.setText(convertedString);
	}
	
	/**
	 * Takes EDIT or ADD; selectionChanged can later switch EDIT to ADD on its own.
	 */
	public void setEditMode(int eMode){
		iMode = eMode;
	}
	
	public int getEditMode(){
		return iMode;
	}

	public String getValue() {

		return valueField.getText();
	}

	public void setValue(String s) {

		valueField.setText(s);
	}
	
	/**
	 * Returns the selected operator string from the read-only combo, which starts with "="
	 * selected.
	 */
	public String getOperator() {

		return compareCombo.getItem(compareCombo.getSelectionIndex());
	}

	public void setOperator(String s) {

		compareCombo.select(compareCombo.indexOf(s));
	}

	/**
	 * The numeric radio wins. Otherwise the case checkbox chooses between the case-sensitive and
	 * case-insensitive text types.
	 */
	public String getType() {

		if (numericButton.getSelection())
			return CustomScreenRecoParser.COMPARISON_TYPE_NUMERIC;
		else {
			if (caseButton.getSelection())
				return CustomScreenRecoParser.COMPARISON_TYPE_TEXT_CASE_SENSITIVE;
			else
				return CustomScreenRecoParser.COMPARISON_TYPE_TEXT_CASE_INSENSITIVE;
		}
	}

	/**
	 * Any string other than the numeric or case-sensitive constants is treated as case-insensitive
	 * text. Both radios are set explicitly, because calling setSelection on one SWT radio does not
	 * clear its siblings.
	 */
	public void setType(String s) {

		if (s.equals(CustomScreenRecoParser.COMPARISON_TYPE_NUMERIC)) {
			numericButton.setSelection(true);
			textButton.setSelection(false);
			caseButton.setEnabled(false);
			caseButton.setSelection(false);
		} else {
			numericButton.setSelection(false);
			textButton.setSelection(true);
			caseButton.setEnabled(true);
			if (s.equals(CustomScreenRecoParser.COMPARISON_TYPE_TEXT_CASE_SENSITIVE)) {
				caseButton.setSelection(true);
			} else {
				caseButton.setSelection(false);
			}
		}
	}

	/**
	 * Runs three checks in order. A numeric type needs a value that Double can parse, and all four
	 * coordinates must lie within the screen. Only these two can return false, after an error
	 * dialog or, for non-numeric coordinates, without one. A length mismatch between host text and
	 * value then only shows an information dialog before returning true.
	 */
	public boolean isInputValid() {

		// Check the type, if it's NUMERIC, value should be a number 
		if (numericButton.getSelection() == true) {
			// Only the success of the parse matters and the parsed value is discarded; for example
			// "12.5" passes and "12a" fails.
			Double testfloat = new Double(0);
			try {
				testfloat = Double.valueOf(valueField.getText());
			} catch (Exception notANumber) {
				String[] buttons = { HatsPlugin.getString("OK_button") };        
				Shell tempShell =
					HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog errorDialog =
					new MessageDialog(
						tempShell,
						HatsPlugin.getString("ECLSD_CompareRegToVal_invalid_title"),
						null,
						HatsPlugin.getString("ECLSD_CompareRegToVal_value_invalid_text"),
						MessageDialog.ERROR,
						buttons,
						1);
				errorDialog.open();
				return false;
			}
		}

		// Check the start and end row and col number, should be within screen 
		// size.
		int iScreenRows = hostComposite.getHostScreen().getSizeRows();
		int iScreenCols = hostComposite.getHostScreen().getSizeCols();
		try {
			int iSRow = getSRow();
			int iSCol = getSCol();
			int iERow = getERow();
			int iECol = getECol();		
			// Example: on a 24 by 80 screen, a start row of 0 or an end column of 81 fails, while
			// rows 1 to 24 and columns 1 to 80 pass.
			if (iSRow <= 0 || iSRow > iScreenRows
				|| iSCol <= 0 || iSCol > iScreenCols
				|| iERow <= 0 || iERow > iScreenRows
				|| iECol <= 0 || iECol > iScreenCols) {
					
				String sTemp = HatsPlugin.getString("ECLSD_CompareRegToVal_reg_invalid_text");	
				// The message placeholders get the row and column counts, for example 24 and 80.
				Object[] obj = {String.valueOf(iScreenRows), String.valueOf(iScreenCols)};
				sTemp = MessageFormat.format(sTemp, obj);

				String[] buttons = { HatsPlugin.getString("OK_button") };
				Shell tempShell =
					HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog errorDialog =
					new MessageDialog(
						tempShell,
						HatsPlugin.getString("ECLSD_CompareRegToVal_invalid_title"),
						null,
						sTemp,
						MessageDialog.ERROR,
						buttons,
						1);
				errorDialog.open();

				// Focus goes to the first out-of-range field, checked in the order start row,
				// start column, end row, end column.
				if(iSRow <= 0 || iSRow > iScreenRows) sRowField.setFocus();	
				else if(iSCol <= 0 || iSCol > iScreenCols)  sColField.setFocus();
				else if(iERow <= 0 || iERow > iScreenRows)  eRowField.setFocus();
				else if(iECol <= 0 || iECol > iScreenCols)  eColField.setFocus();				
				return false;				
			} else {
				// Valid bounds are shown on the screen. The listener is detached for the call so
				// this panel is not notified of a selection it set itself.
				hostComposite.removeHostScreenListener(this);
				hostComposite.setSelection(iSRow, iSCol, iERow, iECol);
				hostComposite.addHostScreenListener(this);
			}
		}
		catch (NumberFormatException nfe) {
			// Reached when any coordinate field is empty or not a number; this path shows no
			// dialog.
			return false;
		}
 
		// Uses the current text of the host value field and of the value field.
		int nHostVal = getCurrentHostVal().length();  
		int nValue = getValue().length();
	
		// Check the region length, warning if less than the value length	
		if(nHostVal < nValue){
			String[] buttons = { HatsPlugin.getString("OK_button") };
			Shell tempShell =
				HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
			MessageDialog errorDialog =
				new MessageDialog(
					tempShell,
					HatsPlugin.getString("ECLSD_CompareRegToVal_warning_title"),
					null,
					HatsPlugin.getString("ECLSD_CompareRegToVal_reg_padded_text"),
					MessageDialog.INFORMATION,
					buttons,
					1);
			errorDialog.open();
		}
		else if(nValue < nHostVal){
			String[] buttons = { HatsPlugin.getString("OK_button") };
			Shell tempShell =
				HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
			MessageDialog errorDialog =
				new MessageDialog(
					tempShell,
					HatsPlugin.getString("ECLSD_CompareRegToVal_warning_title"),
					null,
					HatsPlugin.getString("ECLSD_CompareRegToVal_value_padded_text"),
					MessageDialog.INFORMATION,
					buttons,
					1);
			errorDialog.open();
		}
		
		return true;
	}

	public void modifyText(ModifyEvent e) {

		// ignored
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	// ignored
	}

	/**
	 * Each highlight checkbox saves its new state under the key that createHiliteButtonGroup
	 * restores, and applies it to the host screen at once.
	 */
	public void widgetSelected(SelectionEvent e) {

		if(e.widget== hiliteInput && hiliteInput!=null) {
			StudioFunctions.setDialogSettings("HIGHLIGHT_INPUT_FIELDS", hiliteInput.getSelection());
			hostComposite.setHighlightInputFields(hiliteInput.getSelection());
		}	
		else if(e.widget== hiliteProtected && hiliteProtected!=null) {
			StudioFunctions.setDialogSettings("HIGHLIGHT_PROTECTED_FIELDS", hiliteProtected.getSelection());
			hostComposite.setHighlightProtectedFields(hiliteProtected.getSelection());
		}
		else if(hiliteHidden!=null && e.widget== hiliteHidden){
			StudioFunctions.setDialogSettings("HIGHLIGHT_HIDDEN_FIELDS", hiliteHidden.getSelection());
			hostComposite.setHighlightHiddenFields(hiliteHidden.getSelection());
		}
		else if(e.widget==caseButton) {
			caseButton.setEnabled(textButton.getSelection());  
		}		
	}

	public void mouseMoved(HostScreenMouseEvent e) {

		// ignored
	}

	/**
	 * Copies the new rectangle into the four fields and shows the raw text of the region. The
	 * first event keeps the current mode, so in EDIT mode the first selection's text is still
	 * converted. From the second event on, EDIT becomes ADD before the text is set, so later
	 * selections are shown unconverted.
	 */
	public void selectionChanged(HostScreenSelectionEvent e) {

		if (e == null)
			return;

		// remove all listeners before change
		sRowField.removeModifyListener(this);
		sColField.removeModifyListener(this);
		eRowField.removeModifyListener(this);
		eColField.removeModifyListener(this);

		// update
		setSRow(e.startRow);
		setSCol(e.startCol);
		setERow(e.endRow);
		setECol(e.endCol);
		//after the first selectioncanged event occurs not editing mode anymore
		if(selectionChangedCalledBefore && getEditMode() ==EDIT) setEditMode(ADD);
		setCurrentHostVal(e.getTextRaw());
		selectionChangedCalledBefore = true;
		// add the listeners again
		sRowField.addModifyListener(this);
		sColField.addModifyListener(this);
		eRowField.addModifyListener(this);
		eColField.addModifyListener(this);
	}

	public void selectionCommitted(HostScreenSelectionEvent e) {

		// ignored
	}
}
