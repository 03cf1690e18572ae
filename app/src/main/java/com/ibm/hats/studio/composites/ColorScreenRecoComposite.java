/*
 * Builds an SWT panel for editing a color-based screen recognition attribute. It has a terminal
 * preview of a host screen, row and column fields, foreground and background color combos,
 * optional and invert checkboxes, and a row of highlight checkboxes. Picking a position in the
 * terminal fills the row and column fields and copies that field's colors into the combos. Typing
 * a row or column validates it against the screen size and moves the terminal selection to match.
 * setScreenDescriptor loads an existing attribute into the controls, but edits are never written
 * back to that descriptor: callers read them through getRow, getCol, getColorHexValue, isOptional
 * and isInvert. Listeners are detached around programmatic updates so the two directions do not
 * trigger each other.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.ColorCombo;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * @see HostScreenComposite
 * 
 */
public class ColorScreenRecoComposite extends Composite implements
		HostScreenListener, ModifyListener, SelectionListener {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	/**
	 * Fully qualified name of this class, kept as a string constant.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ColorScreenRecoComposite";

	// Recognizer ScreenDescriptor
	private ECLSDAttrib myScreenDescriptor = null;

	// UI Items
	private HostScreenComposite hostComposite;
	private org.eclipse.swt.widgets.Label foregroundLabel;
	private org.eclipse.swt.widgets.Label backgroundLabel;
	private ColorCombo foregroundCombo;
	private ColorCombo backgroundCombo;
	private org.eclipse.swt.widgets.Label rowLabel;
	private org.eclipse.swt.widgets.Text rowField;
	private org.eclipse.swt.widgets.Label colLabel;
	private org.eclipse.swt.widgets.Text colField;
	private org.eclipse.swt.widgets.Button optionalButton;
	private org.eclipse.swt.widgets.Button invertButton;
	private Button hiliteProtected;
	private Button hiliteInput;
	private Button hiliteHidden;
	@SuppressWarnings("unused")
	private boolean bHiliteChkBoxes;
	private final IPreferenceStore pstore = HatsPlugin.getDefault()
			.getPreferenceStore();

	// Constant Data
	private static final int TEXT_LIMIT = 3;
	private static final int TEXT_WIDTH_HINT = 24;
	private static final int FIELD_HEIGHT_HINT = 35;
	private static final int FIELD_WIDTH_HINT = 200;
	private static final int TERMINAL_HEIGHT_HINT = 336;
	private static final int TERMINAL_WIDTH_HINT = 560;
	/**
	 * Uses scroll styles by default; both constructors must run initGUI before any other method is
	 * called, since every accessor reads the widgets it creates.
	 */
	public ColorScreenRecoComposite(org.eclipse.swt.widgets.Composite parent) {
		super(parent, SWT.HORIZONTAL | SWT.VERTICAL);
		initGUI();
	}

	public ColorScreenRecoComposite(org.eclipse.swt.widgets.Composite parent,
			int flags) {
		super(parent, flags);
		initGUI();
	}

	/**
	 * Lays out a two-column grid: the terminal goes in the first cell, the recognition controls in
	 * the second, and the highlight row wraps into the first column of the next row. The order
	 * matters because createHiliteButtonGroup pushes highlight settings into hostComposite, which
	 * must already exist.
	 */
	private void initGUI() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth = 10;
		mainLayout.numColumns = 2;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;

		this.setLayout(mainLayout);

		// Setup HostScreen Composite
		HScrolledComposite sc = new HScrolledComposite(this,
				SWT.HORIZONTAL | SWT.VERTICAL);
		sc.setLayout(new RowLayout());

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		gridData.widthHint = TERMINAL_WIDTH_HINT;
		gridData.heightHint = TERMINAL_HEIGHT_HINT;
		sc.setLayoutData(gridData);
		// Matches the scroller's background to this panel so the area around a small terminal does
		// not show a different color.
		sc.setBackground(this.getBackground());

		hostComposite = new HostScreenComposite(sc, null, true, 8, true, false);
		// Non-rectangular selection suits this panel, which only ever uses a single cell: the
		// start row and column of a selection.
		hostComposite.setSelectionRectangular(false);
		sc.setContent(hostComposite);
		// Registers for terminal selection events so that clicking a position drives
		// selectionChanged.
		hostComposite.addHostScreenListener(this);
		hostComposite.setLayout(new GridLayout());

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL);
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.CENTER;
		hostComposite.setLayoutData(gridData);
		

		// Setup Recognizer Attributes Object
		initRecoComposite();

		// Setup Hilite Group Box
		createHiliteButtonGroup();
	}

	/**
	 * Sets UI items for the Recognizer Attributes. This includes the Colors,
	 * coordinates, etc.
	 */
	private void initRecoComposite() {
		// Inner two-column grid pairs each label with its control, so each row, column, foreground
		// and background entry sits on one line.
		Composite tempComposite = new Composite(this, org.eclipse.swt.SWT.NULL);

		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		tempComposite.setLayoutData(gridData);

		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.numColumns = 2;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 4;

		tempComposite.setLayout(tempLayout);

		/* Start Row Number Field */
		rowLabel = new Label(tempComposite, SWT.RIGHT);
		rowLabel.setText(HatsPlugin.getString("Color_reco_row_label"));
		rowLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		rowField = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		// Three characters allow positions up to 999; range checking against the actual screen is
		// left to isInputValid.
		rowField.setTextLimit(TEXT_LIMIT);
		rowField.setLayoutData(new GridData());
		((GridData) rowField.getLayoutData()).widthHint = TEXT_WIDTH_HINT;
		rowField.addVerifyListener(new IntegerVerifier(false, false));
		// Every edit to the row field triggers modifyText and so a full validation, which may open
		// an error dialog while the user is typing.
		rowField.addModifyListener(this);

		/* Start Column Number Field */
		colLabel = new Label(tempComposite, SWT.RIGHT);
		colLabel.setText(HatsPlugin.getString("Color_reco_col_label"));
		colLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		colField = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		colField.setTextLimit(TEXT_LIMIT);
		colField.setLayoutData(new GridData());
		((GridData) colField.getLayoutData()).widthHint = TEXT_WIDTH_HINT;
		colField.addVerifyListener(new IntegerVerifier(false, false));
		colField.addModifyListener(this);

		/* Font Color Combo */
		foregroundLabel = new Label(tempComposite, SWT.RIGHT);
		foregroundLabel.setText(HatsPlugin
				.getString("Color_reco_foreground_label"));
		foregroundLabel.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_BEGINNING));

		foregroundCombo = new ColorCombo(tempComposite,
				SWT.READ_ONLY | SWT.DROP_DOWN, false);
		// The combo's index order is what getColorHexValue and setScreenDescriptor rely on when
		// converting between indexes and color values.
		foregroundCombo.loadDefaultFGColors();
		foregroundCombo.setLayoutData(new GridData());

		/* Background Color Combo */
		backgroundLabel = new Label(tempComposite, SWT.RIGHT);
		backgroundLabel.setText(HatsPlugin
				.getString("Color_reco_background_label"));
		backgroundLabel.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_BEGINNING));

		backgroundCombo = new ColorCombo(tempComposite, SWT.READ_ONLY
				| SWT.DROP_DOWN, false);
		backgroundCombo.loadDefaultBGColors();
		backgroundCombo.setLayoutData(new GridData());

		// Attaches context help to each control so that the help key shows the matching topic.
		InfopopUtil.setHelp(rowField, "com.ibm.hats.doc.hats2916");
		InfopopUtil.setHelp(colField, "com.ibm.hats.doc.hats2917");
		InfopopUtil.setHelp(foregroundCombo, "com.ibm.hats.doc.hats2918");
		InfopopUtil.setHelp(backgroundCombo, "com.ibm.hats.doc.hats2919");

		/* Initialize the attribute UI */
		initAttributeComposite(tempComposite);
	}

	/**
	 * Initialize the attributes needed for the Recognition.
	 */
	private void initAttributeComposite(Composite parentComposite) {

		Group group = new Group(parentComposite, SWT.NONE);
		group.setText(HatsPlugin.getString("Color_reco_attrib_group"));

		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Spanning both columns keeps the group from taking only the label column of the
		// two-column parent.
		gridDataGroup.horizontalSpan = 2;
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

		/* Optional Button */
		optionalButton = new Button(group, SWT.LEFT | SWT.CHECK);
		optionalButton.setText(HatsPlugin.getString("Color_reco_optional"));
		optionalButton.setLayoutData(new GridData());

		/* Invert Button */
		invertButton = new Button(group, SWT.LEFT | SWT.CHECK);
		invertButton.setText(HatsPlugin.getString("Color_reco_invert"));
		invertButton.setLayoutData(new GridData());

		InfopopUtil.setHelp(optionalButton, "com.ibm.hats.doc.hats2920");
		InfopopUtil.setHelp(invertButton, "com.ibm.hats.doc.hats2921");

	}

	/**
	 * creates the group and button group containing the Hilite Buttons
	 */
	private void createHiliteButtonGroup() {
		Composite parent = this;

		Composite hiComp = new Composite(parent, SWT.NONE);
		hiComp.setBackground(parent.getBackground());
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		hiComp.setLayout(layout);

		GridData gridData = new GridData(
				org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
		hiComp.setLayoutData(gridData);

		final Label highlightFieldsLabel = new Label(hiComp, SWT.LEFT);
		highlightFieldsLabel.setText(HatsPlugin
				.getString("Highlight_fields_label"));
		highlightFieldsLabel.setLayoutData(new GridData());

		this.hiliteInput = new Button(hiComp, SWT.CHECK);
		hiliteInput.setText(HatsPlugin.getString("Input_fields_label"));
		hiliteInput.setBackground(parent.getBackground());
		hiliteInput.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteInput, "com.ibm.hats.doc.hats2894");

		this.hiliteProtected = new Button(hiComp, SWT.CHECK);
		hiliteProtected.setText(HatsPlugin.getString("Protected_fields_label"));
		hiliteProtected.setBackground(parent.getBackground());
		hiliteProtected.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteProtected, "com.ibm.hats.doc.hats2895");

		this.hiliteHidden = new Button(hiComp, SWT.CHECK);
		hiliteHidden.setText(HatsPlugin.getString("Hidden_fields_label"));
		hiliteHidden.setBackground(parent.getBackground());
		hiliteHidden.addSelectionListener(this);
		InfopopUtil.setHelp(hiliteHidden, "com.ibm.hats.doc.hats2896");

		// Adjust tab order
		hiComp.setTabList(new Control[] { hiliteInput, hiliteProtected,
				hiliteHidden });

		// Restores each checkbox from the stored dialog settings, so the choices persist between
		// sessions; widgetSelected writes them back.
		hiliteProtected.setSelection(StudioFunctions
				.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS"));
		hiliteInput.setSelection(StudioFunctions
				.getDialogSettings("HIGHLIGHT_INPUT_FIELDS"));
		hiliteHidden.setSelection(StudioFunctions
				.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS"));

		// Applies the restored states to the terminal right away, because no selection event fires
		// for a programmatic setSelection.
		hostComposite.setHighlightInputFields(hiliteInput.getSelection());
		hostComposite
				.setHighlightProtectedFields(hiliteProtected.getSelection());
		hostComposite.setHighlightHiddenFields(hiliteHidden.getSelection());

	}

	/**
	 * Set the HostScreen for the HostScreen Composite.
	 * 
	 * @param hostScreen
	 */
	public void setHostScreen(HostScreen hostScreen) {
		hostComposite.setHostScreen(hostScreen);
	}

	/**
	 * Gets the current stored screen descriptor
	 * 
	 * @return The current screen descriptor object.
	 */
	public ECLScreenDescriptor getScreenDescriptor() {
		// Returns null until setScreenDescriptor has been given a non-null descriptor; it reflects
		// what was loaded, not later edits in the controls.
		return myScreenDescriptor;
	}

	/**
	 * Sets the screen descriptor and then fills the UI fields appropriately.
	 * 
	 * @param screenDesc
	 */
	public void setScreenDescriptor(ECLSDAttrib screenDesc) {
		// A null descriptor leaves both the stored descriptor and the controls unchanged.
		if (screenDesc == null)
			return;
		myScreenDescriptor = screenDesc;

		// The modify listeners are still attached here, so each of these calls runs isInputValid
		// against the current screen and can show an error dialog for a position that does not fit
		// it.
		setRow(myScreenDescriptor.GetRow());
		setCol(myScreenDescriptor.GetCol());

		backgroundCombo.setSelected(ColorCombo
				.getBackIndex(myScreenDescriptor));
		foregroundCombo.setSelected(ColorCombo
				.getForeIndex(myScreenDescriptor));

		invertButton.setSelection(myScreenDescriptor.IsInvertMatch());
		optionalButton.setSelection(myScreenDescriptor.IsOptional());

		// Update the selection in the terminal.
		hostComposite.removeHostScreenListener(this);
		hostComposite.setSelection(myScreenDescriptor.GetRow(), myScreenDescriptor.GetCol(),
				myScreenDescriptor.GetRow(), myScreenDescriptor.GetCol());
		hostComposite.addHostScreenListener(this);

	}

	public boolean isOptional() {
		// Reads the checkbox state live; it is not cached anywhere.
		return optionalButton.getSelection();
	}

	public boolean isInvert() {
		return invertButton.getSelection();
	}

	public int getRow() {
		// Throws NumberFormatException if the field is empty or not numeric; only isInputValid
		// catches it.
		return Integer.valueOf(rowField.getText()).intValue();
	}

	public void setRow(int i) {
		rowField.setText(String.valueOf(i));
	}

	public int getCol() {
		return Integer.valueOf(colField.getText()).intValue();
	}

	public void setCol(int i) {
		colField.setText(String.valueOf(i));
	}

	/**
	 * Will return the combination of the current background and foreground
	 * combo values.
	 * 
	 * @return the background index in the high nibble and the foreground
	 *         index in the low nibble
	 */
	public char getColorHexValue() {
		int colorInt;
		// Packs the two combo indexes into one value as background times 16 plus foreground; for
		// example, background index 2 and foreground index 7 give 2 * 16 + 7 = 39, which is 0x27.
		colorInt = backgroundCombo.getSelected() * 16
				+ foregroundCombo.getSelected();
		char colorHexValue = (char) colorInt;
		return colorHexValue;
	}

	/**
	 * Copies the colors of the field at the given 1-based position into the combos. If no field
	 * covers that position, it shows an error dialog and leaves the combos as they were.
	 */
	private void calculateColors(HostScreen screen, int row, int col) {

		HostScreenField field = screen
				.getFieldAtPos(row, col);
		if (field != null) {
			foregroundCombo.setSelected(field.foregroundColor());
			backgroundCombo.setSelected(field.backgroundColor());
		} else {
			showInvalidSelectionMessage();
		}

	}

	/**
	 * Shows a modal error dialog with a single OK button; it is used by both calculateColors and
	 * isInputValid when a position is not inside a field.
	 */
	private void showInvalidSelectionMessage() {
		String[] buttons = new String[1];
		buttons[0] = HatsPlugin.getString("OK_button");
		MessageDialog errorDialog = new MessageDialog(getShell(),
				HatsPlugin.getString("ECLSD_color_invalid_field_title"), null,
				HatsPlugin.getString("ECLSD_color_pos_invalid_field"),
				MessageDialog.ERROR, buttons, 1);
		errorDialog.open();
	}

	/**
	 * Checks the contents and will give an error message if necessary.
	 * 
	 * @return true if valid screen position is entered.
	 */
	public boolean isInputValid() {
		// The screen size is read outside the try block, so it comes from whatever screen the
		// terminal holds at the time of the call.
		int iScreenRows = hostComposite.getHostScreen().getSizeRows();
		int iScreenCols = hostComposite.getHostScreen().getSizeCols();
		int iRow = 0, iCol = 0;
		try {
			iRow = Integer.valueOf(getRow()).intValue();
			iCol = Integer.valueOf(getCol()).intValue();
			// Positions are 1-based and inclusive; on a 24 by 80 screen, row 25 or column 0 fails,
			// and the message is formatted with 24 and 80.
			if (iRow <= 0 || iRow > iScreenRows || iCol <= 0
					|| iCol > iScreenCols) {
				String sTemp = HatsPlugin
						.getString("ECLSD_color_pos_invalid_text");
				Object[] obj = { String.valueOf(iScreenRows),
						String.valueOf(iScreenCols) };
				sTemp = MessageFormat.format(sTemp, obj);
				String[] buttons = new String[1];
				buttons[0] = HatsPlugin.getString("OK_button");
				Shell tempShell = getShell();
				MessageDialog errorDialog = new MessageDialog(tempShell,
						HatsPlugin.getString("ECLSD_color_invalid_title"),
						null, sTemp, MessageDialog.ERROR, buttons, 1);
				errorDialog.open();

				// Focuses the row field when the row is out of range, and the column field only
				// when the row is valid, so the first bad field gets the cursor.
				if (iRow <= 0 || iRow > iScreenRows) {
					rowField.setFocus();
				} else if (iCol <= 0 || iCol > iScreenCols) {
					colField.setFocus();
				}

				return false;
			}
			// Make the selection in the terminal.
			hostComposite.removeHostScreenListener(this);
			hostComposite.setSelection(iRow, iCol, iRow, iCol);
			hostComposite.addHostScreenListener(this);
		} catch (NumberFormatException nfe) {
			// Empty or non-numeric entry: invalid, without a message
			return false;
		}
		
		// A position can be inside the screen and still fall on no field, so this second check
		// reports that case with a separate message.
		HostScreen hostScreen = hostComposite.getHostScreen();
		HostScreenField field = hostScreen.getFieldAtPos(iRow, iCol);
		if (field != null) {
			//valid position, do not print message
			return true;
		}
		showInvalidSelectionMessage();
		return false;
		

	}

	/* ModifyListener methods */
	public void modifyText(ModifyEvent e) {

		// The result is discarded: validation here only serves to show errors, move focus and sync
		// the terminal selection.
		isInputValid();

	}

	/* HostScreenListener methods */
	public void mouseMoved(HostScreenMouseEvent e) {
		// not needed
	}

	/**
	 * Returns the length of the longest string, or 0 for an empty array.
	 */
	private int calculateMaxWidth(String[] sArray) {
		int iMaxWidth = 0;
		for (int i = 0; i < sArray.length; i++)
			if (sArray[i].length() > iMaxWidth)
				iMaxWidth = sArray[i].length();
		return iMaxWidth;
	}

	/**
	 * Mirrors a terminal click into the controls using only the start of the selection. The modify
	 * listeners are removed first so setRow and setCol do not run isInputValid, which would reset
	 * the terminal selection from inside this selection event.
	 */
	public void selectionChanged(HostScreenSelectionEvent e) {
		if (e == null)
			return;
		rowField.removeModifyListener(this);
		colField.removeModifyListener(this);

		setRow(e.startRow);
		setCol(e.startCol);
		// Colors are taken from the field under the clicked cell; if there is none, an error
		// dialog appears, but the row and column are still updated.
		calculateColors(hostComposite.getHostScreen(), e.startRow, e.startCol);

		rowField.addModifyListener(this);
		colField.addModifyListener(this);
	}

	/* SelectionListener methods */
	public void widgetSelected(org.eclipse.swt.events.SelectionEvent e) {
		// Each checkbox both saves its new state to dialog settings and switches the matching
		// highlighting in the terminal, so the preview and the stored preference stay in step.
		if ((e.widget == hiliteInput) && (hiliteInput != null)) {
			StudioFunctions.setDialogSettings("HIGHLIGHT_INPUT_FIELDS",
					hiliteInput.getSelection());
			hostComposite.setHighlightInputFields(hiliteInput.getSelection());
		} else if ((e.widget == hiliteProtected) && (hiliteProtected != null)) {
			StudioFunctions.setDialogSettings("HIGHLIGHT_PROTECTED_FIELDS",
					hiliteProtected.getSelection());
			hostComposite.setHighlightProtectedFields(hiliteProtected
					.getSelection());
		} else if ((hiliteHidden != null) && (e.widget == hiliteHidden)) {

			StudioFunctions.setDialogSettings("HIGHLIGHT_HIDDEN_FIELDS",
					hiliteHidden.getSelection());

			hostComposite.setHighlightHiddenFields(hiliteHidden.getSelection());
		}

	}

	/**
	 * Exposes the row field so that callers can attach their own listeners or set focus.
	 */
	public Text getRowField() {
		return rowField;
	}

	/**
	 * Exposes the column field for the same purpose as getRowField.
	 */
	public Text getColField() {
		return colField;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse
	 * .swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.hats.studio.events.HostScreenListener#selectionCommitted(com.
	 * ibm.hats.studio.events.HostScreenSelectionEvent)
	 */
	public void selectionCommitted(HostScreenSelectionEvent event) {
	}

}
