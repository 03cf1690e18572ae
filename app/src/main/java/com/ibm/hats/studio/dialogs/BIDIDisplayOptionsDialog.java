package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that lets the user pick bidi display options for a VT session. Each click keeps the four
 * option strings in step with the widgets, and callers read those strings through the getters
 * after OK.
 */
public class BIDIDisplayOptionsDialog extends Dialog implements
		SelectionListener {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private HodPoolSpec myConn = null;
	private String sessionType;
	private String codePage;
	private Label bidiTextType;
	private Button bidiTextTypeVisual;
	private Button bidiTextTypeLogical;
	private Label bidiCursorDirection;
	private Button bidiCursorDirectionLTR;
	private Button bidiCursorDirectionRTL;
	private Button bidiEnableSmartOrdering;
	private Label bidiCharacterAttributes;
	private Button bidiCharacterAttributesYes;
	private Button bidiCharacterAttributesNo;
	private Composite bidiVTSettingsCompositeWhole;

	// Parameters
	private String textTypeDisp = "";// LOGICAL_DISP , VISUAL_DISP ...

	private String cursorDir = "";// 'CURSOR_LEFTTORIGHT' , 'CURSOR_RIGHTTOLEFT'

	private String charAttrs = "";

	private String smartOrdering = "";

	private String title;

	/**
	 * @param parent
	 * @param title
	 * @param conn
	 */
	public BIDIDisplayOptionsDialog(Shell parent, String title, HodPoolSpec conn) {
		super(parent);
		this.title = title;

		myConn = conn;
	}

	@Override
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title); // Set the dialog title
	}

	@Override
	public Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);
		createGUI(composite);
		return composite;

	}

	public void widgetDefaultSelected(SelectionEvent arg0) {

	}

	/**
	 * Create the dialog GUI
	 */
	private void createGUI(Composite parent) {

		// Radio selection is managed by hand in widgetSelected
		bidiVTSettingsCompositeWhole = new Composite(parent, SWT.NO_RADIO_GROUP);
		// Three equal columns: each row is a label followed by its two choices. The smart ordering
		// row is padded with two hidden radio buttons so that the character attributes label
		// starts a new row.
		GridLayout gridLayoutglobal = new GridLayout();
		gridLayoutglobal.numColumns = 3;
		gridLayoutglobal.marginHeight = 4;
		gridLayoutglobal.marginWidth = 4;
		gridLayoutglobal.horizontalSpacing = 4;
		gridLayoutglobal.verticalSpacing = 4;
		gridLayoutglobal.makeColumnsEqualWidth = true;

		bidiVTSettingsCompositeWhole.setLayout(gridLayoutglobal);

		bidiTextType = createLabel(bidiVTSettingsCompositeWhole, HatsPlugin
				.getString("VT_BIDI_TEXT_TYPE")); //$NON-NLS-1$
		bidiTextType.setVisible(true);
		bidiTextTypeVisual = createRadioButton(bidiVTSettingsCompositeWhole,
				HatsPlugin.getString("VT_BIDI_TEXT_TYPE_VISUAL")); //$NON-NLS-1$
		bidiTextTypeVisual.setVisible(true);
		bidiTextTypeVisual.addSelectionListener(this);
		InfopopUtil.setHelp(bidiTextTypeVisual, "com.ibm.hats.doc.hats2309"); //$NON-NLS-1$
		bidiTextTypeLogical = createRadioButton(bidiVTSettingsCompositeWhole,
				HatsPlugin.getString("VT_BIDI_TEXT_TYPE_LOGICAL")); //$NON-NLS-1$
		bidiTextTypeLogical.setVisible(true);
		bidiTextTypeLogical.addSelectionListener(this);
		InfopopUtil.setHelp(bidiTextTypeLogical, "com.ibm.hats.doc.hats2309"); //$NON-NLS-1$

		bidiCursorDirection = createLabel(bidiVTSettingsCompositeWhole,
				HatsPlugin.getString("VT_BIDI_CURSOR_DIR")); //$NON-NLS-1$
		bidiCursorDirection.setVisible(true);
		bidiCursorDirectionLTR = createRadioButton(
				bidiVTSettingsCompositeWhole, HatsPlugin
						.getString("VT_BIDI_CURSOR_DIR_LTR")); //$NON-NLS-1$
		bidiCursorDirectionLTR.setVisible(true);
		bidiCursorDirectionLTR.addSelectionListener(this);
		InfopopUtil.setHelp(bidiCursorDirectionLTR, "com.ibm.hats.doc.hats2310"); //$NON-NLS-1$
		bidiCursorDirectionRTL = createRadioButton(
				bidiVTSettingsCompositeWhole, HatsPlugin
						.getString("VT_BIDI_CURSOR_DIR_RTL")); //$NON-NLS-1$
		bidiCursorDirectionRTL.setVisible(true);
		bidiCursorDirectionRTL.addSelectionListener(this);
		InfopopUtil.setHelp(bidiCursorDirectionRTL, "com.ibm.hats.doc.hats2310"); //$NON-NLS-1$
		bidiEnableSmartOrdering = createCheckBox(bidiVTSettingsCompositeWhole,
				HatsPlugin.getString("VT_BIDI_ENABLE_SMART_ORDERING")); //$NON-NLS-1$
		// This default is overridden by whichever initializer runs at the end of createGUI.
		bidiEnableSmartOrdering.setSelection(true);
		bidiEnableSmartOrdering.setVisible(true);
		bidiEnableSmartOrdering.addSelectionListener(this);
		InfopopUtil.setHelp(bidiEnableSmartOrdering, "com.ibm.hats.doc.hats2311"); //$NON-NLS-1$
		// These placeholders only fill grid cells and have no listener, so clicking them cannot
		// change the option values.
		Button dummyButton1 = createRadioButton(bidiVTSettingsCompositeWhole,
				" "); //$NON-NLS-1$
		dummyButton1.setVisible(false);
		Button dummyButton2 = createRadioButton(bidiVTSettingsCompositeWhole,
				" "); //$NON-NLS-1$
		dummyButton2.setVisible(false);

		bidiCharacterAttributes = createLabel(bidiVTSettingsCompositeWhole,
				HatsPlugin.getString("VT_BIDI_CHARACTER_ATTRIBUTES")); //$NON-NLS-1$
		bidiCharacterAttributes.setVisible(true);
		bidiCharacterAttributesYes = createRadioButton(
				bidiVTSettingsCompositeWhole, HatsPlugin
						.getString("VT_BIDI_CHARACTER_ATTRIBUTES_YES")); //$NON-NLS-1$
		bidiCharacterAttributesYes.setVisible(true);
		bidiCharacterAttributesYes.addSelectionListener(this);
		InfopopUtil.setHelp(bidiCharacterAttributesYes, "com.ibm.hats.doc.hats2312"); //$NON-NLS-1$
		bidiCharacterAttributesNo = createRadioButton(
				bidiVTSettingsCompositeWhole, HatsPlugin
						.getString("VT_BIDI_CHARACTER_ATTRIBUTES_NO")); //$NON-NLS-1$
		bidiCharacterAttributesNo.setVisible(true);
		bidiCharacterAttributesNo.addSelectionListener(this);
		InfopopUtil.setHelp(bidiCharacterAttributesNo, "com.ibm.hats.doc.hats2312"); //$NON-NLS-1$

		bidiVTSettingsCompositeWhole.setVisible(true);

		// Initialize the GUI with default settings
		if (isVTArabicCodePage(myConn.getCodePage()))
			InitializeArabicVTSettings();
		else
			InitializeHeberwVTSettings();
	}

	/**
	 * SWT.HORIZONTAL has no visual effect on a plain text label.
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}

	private Button createRadioButton(Composite parent, String text) {
		Button b = new Button(parent, SWT.RADIO);
		b.setText(text);
		return b;
	}

	private Button createCheckBox(Composite parent, String text) {
		Button b = new Button(parent, SWT.CHECK);
		b.setText(text);
		return b;
	}

	/**
	 * Every branch updates both the widget states and the backing option string, so the getters
	 * stay correct even after the widgets are disposed.
	 */
	public void widgetSelected(SelectionEvent event) {

		// Radio exclusivity is enforced here by hand because the container was created with
		// SWT.NO_RADIO_GROUP, so every branch sets both buttons of its pair explicitly.
		if (event.getSource() == bidiTextTypeLogical) { // Was clicked on
														// bidiTextTypeLogical
			bidiTextTypeLogical.setSelection(true);
			setTextTypeDisp("LOGICAL_DISP"); //$NON-NLS-1$
			bidiTextTypeVisual.setSelection(false);

			// In case textTypeDisp=LOGICAL_DISP
			// Disable the bidiCursorDirection group
			bidiCursorDirection.setEnabled(false);
			// Logical text always forces left-to-right cursor direction, so both the widgets and
			// cursorDir are reset before the group is disabled.
			bidiCursorDirectionLTR.setSelection(true);
			bidiCursorDirectionRTL.setSelection(false);
			bidiCursorDirectionLTR.setEnabled(false);
			bidiCursorDirectionRTL.setEnabled(false);
			setCursorDir("CURSOR_LEFTTORIGHT"); //$NON-NLS-1$

			// Enable the bidiEnableSmartOrdering group (In case we have
			// disabled it)
			bidiEnableSmartOrdering.setEnabled(true);

			// Character attributes only apply while smart ordering is on. If neither Yes nor No is
			// selected, No is chosen so that charAttrs is never left empty while the group is
			// enabled.
			if (bidiEnableSmartOrdering.getSelection()) {
				setSmartOrdering("SMART_ORDERING_ON"); //$NON-NLS-1$
				bidiCharacterAttributes.setEnabled(true);
				bidiCharacterAttributesYes.setEnabled(true);
				bidiCharacterAttributesNo.setEnabled(true);
				if (bidiCharacterAttributesYes.getSelection()) {
					setCharAttrs("true"); //$NON-NLS-1$
				} else {
					bidiCharacterAttributesNo.setSelection(true);
					setCharAttrs("false"); //$NON-NLS-1$
				}
			} else {
				setSmartOrdering("SMART_ORDERING_OFF"); //$NON-NLS-1$
				bidiCharacterAttributes.setEnabled(false);
				bidiCharacterAttributesYes.setEnabled(false);
				bidiCharacterAttributesNo.setEnabled(false);
				// An empty charAttrs means the attribute setting does not apply, as opposed to
				// "false", which means the user answered No.
				setCharAttrs(""); //$NON-NLS-1$
			}
		} else if (event.getSource() == bidiTextTypeVisual) { // Was clicked on
																// bidiTextTypeVisual
			bidiTextTypeVisual.setSelection(true);
			setTextTypeDisp("VISUAL_DISP"); //$NON-NLS-1$
			bidiTextTypeLogical.setSelection(false);

			// Enable the bidiCursorDirection group (In case we have
			// disabled it)
			bidiCursorDirection.setEnabled(true);
			bidiCursorDirectionLTR.setEnabled(true);
			bidiCursorDirectionRTL.setEnabled(true);
			if (bidiCursorDirectionRTL.getSelection()) {
				setCursorDir("CURSOR_RIGHTTOLEFT"); //$NON-NLS-1$
			} else {
				setCursorDir("CURSOR_LEFTTORIGHT"); //$NON-NLS-1$
			}

			// In case textTypeDisp=VISUAL_DISP Disable the bidiEnableSmartOrdering group
			bidiEnableSmartOrdering.setEnabled(false);
			// With visual text, smart ordering and character attributes do not apply, so their
			// values are cleared to the empty string rather than set to an OFF value.
			setSmartOrdering(""); //$NON-NLS-1$
			bidiCharacterAttributes.setEnabled(false);
			bidiCharacterAttributesYes.setEnabled(false);
			bidiCharacterAttributesNo.setEnabled(false);
			setCharAttrs(""); //$NON-NLS-1$

		} else if (event.getSource() == bidiCursorDirectionLTR) { // Was clicked
																	// on
																	// bidiCursorDirectionLTR
			bidiCursorDirectionLTR.setSelection(true);
			bidiCursorDirectionRTL.setSelection(false);
			setCursorDir("CURSOR_LEFTTORIGHT"); //$NON-NLS-1$

		} else if (event.getSource() == bidiCursorDirectionRTL) { // Was clicked
																	// on
																	// bidiCursorDirectionRTL
			bidiCursorDirectionRTL.setSelection(true);
			bidiCursorDirectionLTR.setSelection(false);
			setCursorDir("CURSOR_RIGHTTOLEFT"); //$NON-NLS-1$

		} else if (event.getSource() == bidiEnableSmartOrdering) { // Was
																	// clicked on
																	// bidiEnableSmartOrdering
			if (bidiEnableSmartOrdering.getSelection()) { // In case we just
															// enabled the
															// SmartOrdering
				bidiCharacterAttributes.setEnabled(true);
				bidiCharacterAttributesYes.setEnabled(true);
				bidiCharacterAttributesNo.setEnabled(true);
				setSmartOrdering("SMART_ORDERING_ON"); //$NON-NLS-1$
				// Re-asserting both selections keeps exactly one of Yes and No checked even if
				// neither was selected before.
				if (bidiCharacterAttributesYes.getSelection()) {
					bidiCharacterAttributesYes.setSelection(true);
					bidiCharacterAttributesNo.setSelection(false);
					setCharAttrs("true"); //$NON-NLS-1$
				} else {
					bidiCharacterAttributesYes.setSelection(false);
					bidiCharacterAttributesNo.setSelection(true);
					setCharAttrs("false"); //$NON-NLS-1$
				}
			} else { // In case we just disabled the SmartOrdering
				bidiCharacterAttributes.setEnabled(false);
				bidiCharacterAttributesYes.setEnabled(false);
				bidiCharacterAttributesNo.setEnabled(false);
				setSmartOrdering("SMART_ORDERING_OFF"); //$NON-NLS-1$
				setCharAttrs(""); //$NON-NLS-1$
			}

		} else if (event.getSource() == bidiCharacterAttributesYes) { // Was
																		// clicked
																		// on
																		// bidiCharacterAttributesYes
			bidiCharacterAttributesYes.setSelection(true);
			bidiCharacterAttributesNo.setSelection(false);
			setCharAttrs("true"); //$NON-NLS-1$

		} else if (event.getSource() == bidiCharacterAttributesNo) { // Was
																		// clicked
																		// on
																		// bidiCharacterAttributesNo
			bidiCharacterAttributesNo.setSelection(true);
			bidiCharacterAttributesYes.setSelection(false);
			setCharAttrs("false"); //$NON-NLS-1$
		}
	}

	/**
	 * Only sets the OK return code and closes. The option values were already captured on each
	 * selection event, so nothing is read from the widgets here.
	 */
	@Override
	public void okPressed() {
		setReturnCode(Window.OK);
		close();
	}

	/*
	 * Getters methods
	 */
	public String getTextTypeDisp() {
		return textTypeDisp;
	}

	public String getCursorDir() {
		return cursorDir;
	}

	public String getSmartOrdering() {
		return smartOrdering;
	}

	public String getCharAttrs() {
		return charAttrs;
	}

	/*
	 * Setters methods
	 */
	public void setTextTypeDisp(String textType) {
		this.textTypeDisp = textType;
	}

	public void setCursorDir(String cursorDir) {
		this.cursorDir = cursorDir;
	}

	public void setSmartOrdering(String smartOrdering) {
		this.smartOrdering = smartOrdering;
	}

	public void setCharAttrs(String charAttr) {
		this.charAttrs = charAttr;
	}

	/**
	 * EBCDIC code pages 1089 and 449 are treated as Arabic.
	 * 
	 * @param currentCodePageValue
	 * @return true if the code page is 1089 or 449
	 */
	public boolean isVTArabicCodePage(String currentCodePageValue) {
		// Only the exact strings "1089" and "449" match. A null code page throws
		// NullPointerException here, and createGUI passes myConn.getCodePage() in directly.
		if (currentCodePageValue.equals("1089") || currentCodePageValue.equals("449")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}

	/**
	 * In case we have Arabic codePage (1089, 449) we disable the groups
	 * "textType" + "cursorDirection"
	 */
	public void InitializeArabicVTSettings() {
		// Set the default TextTypeDisp to LOGICAL_DISP
		// In case textTypeDisp=LOGICAL_DISP Disable the textType group
		bidiTextTypeLogical.setSelection(true);
		bidiTextTypeVisual.setSelection(false);
		bidiTextTypeLogical.setEnabled(false);
		bidiTextTypeVisual.setEnabled(false);
		setTextTypeDisp("LOGICAL_DISP"); //$NON-NLS-1$

		// In case textTypeDisp=LOGICAL_DISP Disable the bidiCursorDirection
		// group
		bidiCursorDirection.setEnabled(false);
		bidiCursorDirectionLTR.setSelection(true);
		bidiCursorDirectionRTL.setSelection(false);
		bidiCursorDirectionLTR.setEnabled(false);
		bidiCursorDirectionRTL.setEnabled(false);
		setCursorDir("CURSOR_LEFTTORIGHT"); //$NON-NLS-1$

		// Enable the bidiEnableSmartOrdering group (In case we have
		// disabled it)
		bidiEnableSmartOrdering.setEnabled(true);
		// Any stored value other than ON or OFF, including an empty string, is treated as OFF.
		// Note that charAttrs keeps its initial empty string on the OFF paths.
		if (myConn.getSmartOrdering().equals("SMART_ORDERING_ON")) { //$NON-NLS-1$
			bidiEnableSmartOrdering.setSelection(true);
			setSmartOrdering("SMART_ORDERING_ON"); //$NON-NLS-1$
			bidiCharacterAttributes.setEnabled(true);
			bidiCharacterAttributesYes.setEnabled(true);
			bidiCharacterAttributesNo.setEnabled(true);
			if (myConn.getCharAttrs().equals("true")) { //$NON-NLS-1$
				bidiCharacterAttributesYes.setSelection(true);
				bidiCharacterAttributesNo.setSelection(false);
				setCharAttrs("true"); //$NON-NLS-1$
			} else {
				bidiCharacterAttributesNo.setSelection(true);
				bidiCharacterAttributesYes.setSelection(false);
				setCharAttrs("false"); //$NON-NLS-1$
			}
		} else if (myConn.getSmartOrdering().equals("SMART_ORDERING_OFF")) { //$NON-NLS-1$
			bidiEnableSmartOrdering.setSelection(false);
			setSmartOrdering("SMART_ORDERING_OFF"); //$NON-NLS-1$

			// Disables the groups "Response of character attributes" because
			// "Enable smart ordering" is not selected
			bidiCharacterAttributes.setEnabled(false);
			bidiCharacterAttributesYes.setEnabled(false);
			bidiCharacterAttributesNo.setEnabled(false);
		} else { // reset smart ordering in case it was cleared before
			bidiEnableSmartOrdering.setSelection(false);
			setSmartOrdering("SMART_ORDERING_OFF"); //$NON-NLS-1$
			// Disables the groups "Response of character attributes" because
			// "Enable smart ordering" is not selected
			bidiCharacterAttributes.setEnabled(false);
			bidiCharacterAttributesYes.setEnabled(false);
			bidiCharacterAttributesNo.setEnabled(false);
		}
	}

	/**
	 * Initializes the widgets from myConn for non-Arabic code pages. Unlike the Arabic case, both
	 * text type choices stay enabled.
	 */
	public void InitializeHeberwVTSettings() {
		// Any stored text type other than exactly "LOGICAL_DISP", including an empty one, is shown
		// as visual. In that case smart ordering is disabled and its value is left at the empty
		// string.
		if (!myConn.getTextTypeDisp().equals("LOGICAL_DISP")) { //$NON-NLS-1$
			// Enable the textType group
			bidiTextTypeLogical.setEnabled(true);
			bidiTextTypeVisual.setEnabled(true);
			bidiTextTypeLogical.setSelection(false);
			bidiTextTypeVisual.setSelection(true);
			setTextTypeDisp("VISUAL_DISP"); //$NON-NLS-1$

			// Enable the bidiCursorDirection group (In case we have
			// disabled it)
			bidiCursorDirection.setEnabled(true);
			bidiCursorDirectionLTR.setEnabled(true);
			bidiCursorDirectionRTL.setEnabled(true);
			if (myConn.getCursorDir().equals("CURSOR_RIGHTTOLEFT")) { //$NON-NLS-1$
				bidiCursorDirectionLTR.setSelection(false);
				bidiCursorDirectionRTL.setSelection(true);
				setCursorDir("CURSOR_RIGHTTOLEFT"); //$NON-NLS-1$
			} else {
				bidiCursorDirectionLTR.setSelection(true);
				bidiCursorDirectionRTL.setSelection(false);
				setCursorDir("CURSOR_LEFTTORIGHT"); //$NON-NLS-1$
			}

			// Disable the bidiEnableSmartOrdering group
			bidiEnableSmartOrdering.setEnabled(false);
			bidiCharacterAttributes.setEnabled(false);
			bidiCharacterAttributesYes.setEnabled(false);
			bidiCharacterAttributesNo.setEnabled(false);
		} else {
			// Enable the textType group
			bidiTextTypeLogical.setEnabled(true);
			bidiTextTypeVisual.setEnabled(true);
			bidiTextTypeLogical.setSelection(true);
			bidiTextTypeVisual.setSelection(false);
			setTextTypeDisp("LOGICAL_DISP"); //$NON-NLS-1$

			// Logical text forces left-to-right cursor direction, then disable the bidiCursorDirection group
			bidiCursorDirectionLTR.setSelection(true);
			bidiCursorDirectionRTL.setSelection(false);
			setCursorDir("CURSOR_LEFTTORIGHT"); //$NON-NLS-1$
			bidiCursorDirection.setEnabled(false);
			bidiCursorDirectionLTR.setEnabled(false);
			bidiCursorDirectionRTL.setEnabled(false);

			// Enable the bidiEnableSmartOrdering group (In case we have disabled it)
			bidiEnableSmartOrdering.setEnabled(true);
			if (myConn.getSmartOrdering().equals("SMART_ORDERING_ON")) { //$NON-NLS-1$
				bidiEnableSmartOrdering.setSelection(true);
				bidiCharacterAttributes.setEnabled(true);
				bidiCharacterAttributesYes.setEnabled(true);
				bidiCharacterAttributesNo.setEnabled(true);
				setSmartOrdering("SMART_ORDERING_ON"); //$NON-NLS-1$
				if (myConn.getCharAttrs().equals("true")) { //$NON-NLS-1$
					bidiCharacterAttributesYes.setSelection(true);
					bidiCharacterAttributesNo.setSelection(false);
					setCharAttrs("true"); //$NON-NLS-1$
				} else {
					bidiCharacterAttributesYes.setSelection(false);
					bidiCharacterAttributesNo.setSelection(true);
					setCharAttrs("false"); //$NON-NLS-1$
				}
			} else {  // reset smart ordering in case it was cleared before
				setSmartOrdering("SMART_ORDERING_OFF"); //$NON-NLS-1$
				bidiEnableSmartOrdering.setSelection(false);
				bidiCharacterAttributes.setEnabled(false);
				// In case 'Enable Smart ordering' is not selected - clear "Response of character attributes" buttons 
				bidiCharacterAttributesYes.setSelection(false);
				bidiCharacterAttributesNo.setSelection(true);
				bidiCharacterAttributesYes.setEnabled(false);
				bidiCharacterAttributesNo.setEnabled(false);
				setCharAttrs(""); //$NON-NLS-1$
			}
		}
	}
}
