/*
 * Shows a modal dialog that edits one MacroPromptInfo bean for a macro prompt. The constructor
 * resolves the host connection spec from the connection file's base name. createDialogArea builds
 * the name, default value and password fields, a row/column group and a prompt handler composite,
 * plus a text-direction group and a bidi orientation group when the connection's code page and
 * session type call for them. It then loads the bean into the widgets. Selection, modify and
 * property listeners keep field contents and enabled states in step with the handler composite.
 * okPressed validates the fields, copies them into the composite's bean and closes with OK;
 * otherwise it shows the collected messages.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.MacroPromptInfoComposite;
import com.ibm.hats.studio.composites.bidi.MacroHostScreenOrientationBidiEnablementComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.misc.SWTWidgetGen;
import com.ibm.hats.studio.terminal.PromptExtractNameValidator;
import com.ibm.hats.vme.Messages;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class InsertMacroPromptDialog extends Dialog implements FocusListener, ModifyListener,
		SelectionListener, IPropertyChangeListener {
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	public final static String CLASS_NAME = "com.ibm.hats.studio.dialogs.InserMacroPromptDialog"; //$NON-NLS-1$
	/**
	 * Bean being edited; okPressed replaces it with the handler composite's bean before copying
	 * the fields in, so getMacroPromptInfo returns that object after OK.
	 */
	private MacroPromptInfo promptInfo;
	private IProject project;
	/**
	 * Local user pool of the resolved connection, handed to the handler composite; it stays null
	 * if loading the connection throws.
	 */
	LocalUserPool lup;
	private Text promptNameText;
	private Text promptValueText;
	private Text rowText;
	private Text colText;
	private Button passwordProtectButton;

	private MacroPromptInfoComposite promptInfoComposite;
	/**
	 * group1 holds row/column, group2 the prompt handler and group3 the text direction; group3 and
	 * promptOrientationGroup exist only under the conditions checked in createDialogArea.
	 */
	private Group group1, group2, group3, promptOrientationGroup;
	/**
	 * Created only by initOrientationComposite; okPressed and setMacroPromptInfo touch them only
	 * under the same VT bidi condition that creates them.
	 */
	private Button RTLImplicitOrient, LTRImplicitOrient;
	private Button okButton;
	/**
	 * Read once in configureShell, so setTitle takes effect only if called before the shell is
	 * created.
	 */
	private String title = HatsPlugin.getString("INSERT_MACRO_PROMPT_DIALOG"); //$NON-NLS-1$
	private HodPoolSpec myConnection;
	/**
	 * Attached as a second modify listener on the prompt name field, next to this dialog's own
	 * listener.
	 */
	private PromptExtractNameValidator nameValidator;

	private HatsBIDIServices hatsBidi = null;

	/**
	 * Default constructor
	 * 
	 * @param parent
	 *            The parent shell
	 * @param promptInfo
	 *            the MacroPromptInfo bean to edit
	 */
	public InsertMacroPromptDialog(Shell parent, MacroPromptInfo promptInfo, IProject project, IFile connectionFile) {
		super(parent);
		this.promptInfo = promptInfo;
		this.project = project;
		myConnection = null;
		// The connection name is the file name up to its first dot, e.g. "main.hco" gives "main";
		// a name with no dot makes indexOf return -1 and substring throw, outside the try block.
		String myConnectionName = connectionFile.getName();
		myConnectionName = myConnectionName.substring(0, myConnectionName.indexOf(".")); //$NON-NLS-1$
		try{
			ResourceLoader resLoader=HatsPlugin.getDefault().getResourceLoader();
			// Looks the connection up by project name and base name through the plugin's resource
			// loader and expects a HodPoolSpec.
			myConnection=(HodPoolSpec)resLoader.getConnection (project.getName(),myConnectionName);
			ResourceProvider.getDocumentFromStream(connectionFile.getContents());
		// Reached only if the lookup and the stream read succeed; any exception before it leaves
		// lup null.
		lup=myConnection.getLocalUserPool();
		}
		catch (Exception e){
			// Failures are only printed, so the dialog is still constructed.
			e.printStackTrace();
		}
		nameValidator = new PromptExtractNameValidator();
	}

	// @see org.eclipse.jface.window.Window#configureShell(Shell)
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	/**
	 * Wraps the bidi orientation composite in a group and registers this dialog for its
	 * selections, so widgetSelected can flip the value field's direction.
	 */
	private Group createEnableBidiDataTransformation(Composite c) {
		Group group = SWTWidgetGen
				.createGroup(
						c,
						Messages
								.getString("EnableBidiPromptOrientationComposite.GroupName"), 1, //$NON-NLS-1$
						new GridData(GridData.FILL_HORIZONTAL));
		promptBidiHostScreenOrientation = new MacroHostScreenOrientationBidiEnablementComposite(group);
		promptBidiHostScreenOrientation.addSelectionListener(this);
		return group;
	}
	/**
	 * Stays null unless isBIDI held while the dialog area was built; okPressed and widgetSelected
	 * check it for null.
	 */
	MacroHostScreenOrientationBidiEnablementComposite promptBidiHostScreenOrientation;

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = ((Composite) super.createDialogArea(parent));
		GridLayout layout = new GridLayout();
		// Two equal columns: labels on the left, inputs on the right; the groups span both.
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;

		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		createLabel(composite, HatsPlugin.getString("INSERT_MACRO_PROMPT_NAME")); //$NON-NLS-1$
		promptNameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		promptNameText.setLayoutData(data);
		promptNameText.addFocusListener(this);
		promptNameText.addModifyListener(this);
		promptNameText.addModifyListener(this.nameValidator);
		InfopopUtil.setHelp(promptNameText, "com.ibm.hats.doc.hats0561"); //$NON-NLS-1$
		
		createLabel(composite, HatsPlugin
				.getString("INSERT_MACRO_PROMPT_DEFAULT_VALUE")); //$NON-NLS-1$
		// The right-to-left style can only be chosen at creation, so it is set here when a bidi
		// connection already has "rtl" stored; widgetSelected later switches direction with
		// setOrientation.
		if (isBIDI() && promptInfo!=null && promptInfo.getScreenOrientation()!=null && promptInfo.getScreenOrientation().equalsIgnoreCase("rtl"))//$NON-NLS-1$
			promptValueText = new Text(composite, SWT.SINGLE|SWT.BORDER|SWT.RIGHT_TO_LEFT);
		else
			promptValueText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		promptValueText.setLayoutData(data);
		promptValueText.addFocusListener(this);
		InfopopUtil.setHelp(promptValueText, "com.ibm.hats.doc.hats0562"); //$NON-NLS-1$

		passwordProtectButton = new Button(composite, SWT.CHECK);
		passwordProtectButton.setText(HatsPlugin
				.getString("INSERT_MACRO_PROMPT_PASSWORD")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		passwordProtectButton.setLayoutData(data);
		InfopopUtil.setHelp(passwordProtectButton, "com.ibm.hats.doc.hats0563"); //$NON-NLS-1$

		// The text-direction radios appear only when the code page is in the VT bidi list and the
		// session is a logical VT one.
		if (isVTBIDICodePageConnection() && isVTLogicalConnectionType()) {
			initOrientationComposite(composite);
		}
		
		initPositionComposite(composite);

		initInfoComposite(composite);

		// Must follow initInfoComposite, because setMacroPromptInfo fills the widgets only when
		// promptInfoComposite is non-null. It also needs the radios, which are created above under
		// the same condition.
		setMacroPromptInfo(promptInfo);

		promptNameText.setFocus();

		// Same enabling rule as at the end of widgetSelected: the name is locked when it comes
		// from the user list, and the value is also locked when the value comes from a string.
		promptNameText.setEnabled(!promptInfoComposite
				.isInsertFromUserListProperty());
		promptValueText.setEnabled(!promptInfoComposite
				.isInsertFromUserListProperty()
				&& !promptInfoComposite.isInsertFromString());

		if (isBIDI()) {
			promptOrientationGroup = createEnableBidiDataTransformation(composite);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			promptOrientationGroup.setLayoutData(data);

			// No screen capture is tied to this dialog, so the orientation shown comes from the
			// prompt bean alone.
			String captureOrientation = MacroHostScreenOrientationBidiEnablementComposite.NO_SCREEN_CAPTURE_ASSOCIATED;
			String promptOrientation;
			// A stored orientation wins; with null or "" it falls back to the RTL flag, e.g.
			// getIsRTLScreenValue() true gives "rtl".
			if (promptInfo.getScreenOrientation() != null
					&& !promptInfo.getScreenOrientation().equals("")  //$NON-NLS-1$
					)
				promptOrientation = promptInfo.getScreenOrientation();
			else
				promptOrientation = ((promptInfo.getIsRTLScreenValue()) ? "rtl" : "ltr"); //$NON-NLS-1$ //$NON-NLS-2$
			// Default selection is turned on only for code page "424" and a prompt whose name is
			// exactly "".
			if (myConnection.getCodePage().equalsIgnoreCase("424") //$NON-NLS-1$
					&& "".equals(promptInfo.getName()))  //$NON-NLS-1$
				promptBidiHostScreenOrientation.setDefaultSelection(true);
			promptBidiHostScreenOrientation.initHostBidiScreenOrientationFields(
							captureOrientation, promptOrientation);
			// Fixes the Tab order across the fields and groups; group3, when present, is not
			// listed.
			composite.setTabList(new Control[] { promptNameText,
					promptValueText, passwordProtectButton, group1, group2,
					promptOrientationGroup });
		} else {
			composite
					.setTabList(new Control[] { promptNameText, promptValueText,
							passwordProtectButton, group1, group2 });
		}
		return composite;
	}

	/**
	 * Creates the <em>OK</em> and <em>Cancel</em> buttons.
	 */
	public Control createButtonBar(Composite parent) {
		Composite composite = (Composite) super.createButtonBar(parent);
		// The OK button exists only after super.createButtonBar, and JFace builds the dialog area
		// first. enableOkButton ignored the earlier name updates while okButton was null, so the
		// initial state is set here.
		okButton = getButton(IDialogConstants.OK_ID);
		enableOkButton();		
		return composite;
	}

	/**
	 * Helper method to create a label
	 * 
	 * @param parent
	 *            The parent composite
	 * @param text
	 *            The label text
	 * @return The new <code>Label</code> instance
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.RIGHT | SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}

	private void initPositionComposite(Composite parentComposite) {
		// position group (row/col)
		group1 = new Group(parentComposite, SWT.NONE);
		group1.setText(HatsPlugin.getString("MACRO_POSITION_GROUP")); //$NON-NLS-1$
		GridData gridDataGroup = new GridData(
				GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 2;
		gridDataGroup.grabExcessVerticalSpace = false;
		gridDataGroup.grabExcessHorizontalSpace = true;
		group1.setLayoutData(gridDataGroup);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.makeColumnsEqualWidth = false;
		group1.setLayout(groupLayout);

		// Row
		createLabel(group1, HatsPlugin.getString("INSERT_MACRO_PROMPT_ROW")); //$NON-NLS-1$
		rowText = new Text(group1, SWT.SINGLE | SWT.BORDER);
		// At most three digits, with the IntegerVerifier bounded by the supported row count; the
		// column field below does the same with the column count.
		rowText.setTextLimit(3);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.widthHint = 24;
		rowText.setLayoutData(data);
		rowText.addFocusListener(this);
		rowText.addVerifyListener(
				new IntegerVerifier(0, CommonFunctions.getMaxSupportedRows()));

		// Column
		createLabel(group1, HatsPlugin.getString("INSERT_MACRO_PROMPT_COL")); //$NON-NLS-1$
		colText = new Text(group1, SWT.SINGLE | SWT.BORDER);
		colText.setTextLimit(3);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.widthHint = 24;
		colText.setLayoutData(data);
		colText.addFocusListener(this);
		colText.addVerifyListener(
				new IntegerVerifier(0, CommonFunctions.getMaxSupportedCols()));

		InfopopUtil.setHelp(rowText, "com.ibm.hats.doc.hats0564"); //$NON-NLS-1$
		InfopopUtil.setHelp(colText, "com.ibm.hats.doc.hats0564"); //$NON-NLS-1$
	}

	/**
	 * Initialize the prompt handler composite
	 * 
	 * @param parentComposite
	 */
	private void initInfoComposite(Composite parentComposite) {
		// prompt handler group
		// Enter Data, Insert from String, etc
		group2 = new Group(parentComposite, SWT.NONE);
		group2.setText(HatsPlugin.getString("INSERT_MACRO_PROMPT_HANDLER")); //$NON-NLS-1$
		GridData gridDataGroup = new GridData(
				GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 2;
		gridDataGroup.grabExcessVerticalSpace = false;
		gridDataGroup.grabExcessHorizontalSpace = true;
		group2.setLayoutData(gridDataGroup);

		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 1;
		group2.setLayout(groupLayout);

		promptInfoComposite = new MacroPromptInfoComposite(group2, promptInfo,
				project, lup,myConnection);
		promptInfoComposite.setLayoutData(new GridData());

		promptInfoComposite.addSelectionListener(this);
		promptInfoComposite.addPropertyChangeListener(this);
	}

	private boolean isBIDI() {
		// Exact string comparison of the code page against these three values; any other spelling,
		// such as a leading space, is not treated as bidi.
		return myConnection.getCodePage().equals("420") //$NON-NLS-1$
				|| myConnection.getCodePage().equals("424") //$NON-NLS-1$
				|| myConnection.getCodePage().equals("803"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		// validate required fields
		Vector msgs = validate();
		// Nothing is written to the bean unless validate returned no messages.
		if (msgs.size() == 0) {
			promptInfo = promptInfoComposite.getMacroPromptInfo();

			// set the bean properties
			promptInfo.setName(promptNameText.getText());
			String valueText = promptValueText.getText();
			// Only a "_userid" prompt filled from the user list on a bidi code page is converted.
			// A bare HostScreen is set to the connection's code page, parsed as an int, just to
			// reach its bidi services.
			if (isBIDI() && promptNameText.getText().equals("_userid") //$NON-NLS-1$
					&& promptInfoComposite.isInsertFromUserListProperty()) {
			// If we are dealing with a user name on a BIDI machine,
			// we need to convert the text to visual.
				HostScreen hs = new HostScreen();
				hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
				valueText = hs.getHsrBidiServices()
						.convertLogicalToVisual(valueText, true, true);
			}
			promptInfo.setDefaultValue(valueText);

			// For the insert-from-string handler, the string overwrites the default value set just
			// above.
			if (promptInfo != null && promptInfoComposite.isInsertFromString())
				promptInfo.setDefaultValue(promptInfoComposite
						.getInsertFromString());
			promptInfo.setIsPassword(passwordProtectButton.getSelection());

			if (isVTBIDICodePageConnection() && isVTLogicalConnectionType()) {
				promptInfo.setIsLTRImplicitOrient(LTRImplicitOrient.getSelection());
			}

			// Falls back to -1 if parsing fails, though validate has already required a
			// non-negative integer here; the column below works the same way.
			int row = -1;

			try {
				row = Integer.parseInt(rowText.getText());
			} catch (Exception e) {
			}

			promptInfo.setRow(row);

			int col = -1;

			try {
				col = Integer.parseInt(colText.getText());
			} catch (Exception e) {
			}

			promptInfo.setColumn(col);

			// Orientation and inherit-GUI come from the bidi composite only when it was created.
			if (isBIDI() && promptBidiHostScreenOrientation != null) {
				promptInfo.setScreenOrientation(promptBidiHostScreenOrientation
						.getScreenOrientation());
				promptInfo.setInheritGUI(promptBidiHostScreenOrientation.getInheritGUI());
			}
			// Setting OK before close makes open() return Window.OK to the caller.
			setReturnCode(Window.OK);
			close();
		} else {
			// Each message ends in a newline, e.g. two messages "A" and "B" give "A\nB\n" in one
			// warning box.
			String message = ""; //$NON-NLS-1$
			for (int i = 0; i < msgs.size(); i++) {
				message += msgs.get(i) + "\n"; //$NON-NLS-1$
			}
			MessageDialog.openWarning(getShell(), getShell().getText(), message);
		}
	}

	/**
	 * Gets the promptInfo
	 * 
	 * @return Returns a MacroPromptInfo
	 */
	public MacroPromptInfo getMacroPromptInfo() {
		return promptInfo;
	}

	/**
	 * Sets the promptInfo
	 * 
	 * @param promptInfo
	 *            The promptInfo to set
	 */
	public void setMacroPromptInfo(MacroPromptInfo promptInfo) {
		// The bean is stored even before the widgets exist; the fields are filled only once
		// createDialogArea has built the handler composite. Row and column are shown as plain
		// numbers, so -1 shows as "-1", which validate rejects.
		this.promptInfo = promptInfo;
		if (promptInfoComposite != null) {
			// Prompt Name
			if (promptInfo.getName() != null)
				promptNameText.setText(promptInfo.getName());
			if (promptInfo.getDefaultValue() != null)
				promptValueText.setText(promptInfo.getDefaultValue());
			rowText.setText(promptInfo.getRow() + ""); //$NON-NLS-1$
			colText.setText(promptInfo.getColumn() + ""); //$NON-NLS-1$
			passwordProtectButton.setSelection(promptInfo.isPassword());
			promptInfoComposite.setMacroPromptInfo(promptInfo);
			if (isVTBIDICodePageConnection() && isVTLogicalConnectionType()) {
				// Both radios mirror the one LTR flag, so exactly one is selected.
				RTLImplicitOrient.setSelection(!promptInfo.getIsLTRImplicitOrient());
				LTRImplicitOrient.setSelection(promptInfo.getIsLTRImplicitOrient());
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		// An orientation change flips the value field's direction and writes the orientation into
		// the current bean right away, before OK is pressed.
		if (isBIDI() && promptBidiHostScreenOrientation != null) {
			if (promptBidiHostScreenOrientation.getScreenOrientation()
					.equalsIgnoreCase("rtl")) //$NON-NLS-1$
				promptValueText.setOrientation(SWT.RIGHT_TO_LEFT);
			else
				promptValueText.setOrientation(SWT.LEFT_TO_RIGHT);
			promptInfo
					.setScreenOrientation(promptBidiHostScreenOrientation
							.getScreenOrientation());
		}

		// For insert-from-string, an empty string is seeded from the current default value text.
		// For the user-list handler, the property name and value, when non-null, overwrite the
		// name and value fields.
		if (promptInfoComposite.isInsertFromString()) {
			String s = promptInfoComposite.getInsertFromString();
			if (s == null || s.equals(""))// //$NON-NLS-1$
				promptInfoComposite.setInsertFromString(promptValueText
						.getText());
		} else if (promptInfoComposite.isInsertFromUserListProperty()) {
			String userPropName = promptInfoComposite
					.getInsertUserPropertyName();
			if (userPropName != null)
				promptNameText.setText(userPropName);
			String userPropValue = promptInfoComposite
					.getInsertUserPropertyValue();
			if (userPropValue != null)
				promptValueText.setText(userPropValue);
		}
		// Enabled states are recomputed after every selection so they match the handler mode just
		// chosen.
		promptValueText.setEnabled(!promptInfoComposite
				.isInsertFromUserListProperty()
				&& !promptInfoComposite.isInsertFromString());
		promptNameText.setEnabled(!promptInfoComposite
				.isInsertFromUserListProperty());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent event) {
		// Selecting all on focus lets typing replace the whole value.
		if (event.getSource() instanceof Text) {
			Text t = (Text) event.getSource();
			t.selectAll();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent event) {
	}

	/**
	 * Method to validate the data entered in the screen. If validated
	 * successfully, a <code>Vector</code> with no elements is returned.
	 * Otherwise, a <code>Vector</code> with all the error messages is
	 * returned.
	 * 
	 * @return a <code>Vector</code> of error messages.
	 */
	private Vector validate() {
		// Collects one message per failed rule: blank name, then row, then column; "abc" and "-1"
		// both count as invalid. The handler composite's messages are appended through
		// combineVectors.
		Vector v = new Vector();

		// name field not blank
		if (promptNameText.getText().equals("")) { //$NON-NLS-1$
			v.add(HatsPlugin.getString("INSERT_MACRO_EXTRACT_NAME_REQUIRED")); //$NON-NLS-1$
		}

		// row value a non-negative number
		try {
			int i = Integer.parseInt(rowText.getText());
			if (i < 0) {
				throw new Exception();
			}
		} catch (Exception e) {
			v.add(HatsPlugin.getString("INSERT_MACRO_PROMPT_ROW_INVALID")); //$NON-NLS-1$
		}

		// col value a non-negative number
		try {
			int i = Integer.parseInt(colText.getText());
			if (i < 0) {
				throw new Exception();
			}
		} catch (Exception e) {
			v.add(HatsPlugin.getString("INSERT_MACRO_PROMPT_COL_INVALID")); //$NON-NLS-1$
		}

		// validate the prompt handler settings
		v = CommonFunctions.combineVectors(v, promptInfoComposite.validate());

		return v;
	}

	/**
	 * Sets the title used for the dialog shell
	 */
	public void setTitle(String newTitle) {
		// Only stores the text; configureShell applies it when the shell is created.
		title = newTitle;
	}
	/**
	 * Initialize the orientation composite
	 * 
	 * @param parentComposite
	 */
	private void initOrientationComposite(Composite parentComposite) {
		// "Text Direction" group
		group3 = new Group(parentComposite, SWT.NONE);
		group3.setText(HatsPlugin.getString("INSERT_MACRO_PROMPT_TEXT_DIRECTION")); //$NON-NLS-1$
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 2;
		gridDataGroup.grabExcessVerticalSpace = false;
		gridDataGroup.grabExcessHorizontalSpace = true;
		group3.setLayoutData(gridDataGroup);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		group3.setLayout(groupLayout);

		
		// LTR starts selected and RTL unselected, and setMacroPromptInfo then overwrites both from
		// the bean.
		LTRImplicitOrient = new Button(group3, SWT.RADIO);
		LTRImplicitOrient.setText(HatsPlugin.getString("INSERT_MACRO_PROMPT_TEXT_LTR_DIRECTION")); //$NON-NLS-1$
		LTRImplicitOrient.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		LTRImplicitOrient.setSelection(true); 
		LTRImplicitOrient.addSelectionListener(this);
		LTRImplicitOrient.setVisible(true);  

		RTLImplicitOrient= new Button(group3, SWT.RADIO);
		RTLImplicitOrient.setText(HatsPlugin.getString("INSERT_MACRO_PROMPT_TEXT_RTL_DIRECTION")); //$NON-NLS-1$
		RTLImplicitOrient.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		RTLImplicitOrient.setSelection(false);   
		RTLImplicitOrient.addSelectionListener(this);
		RTLImplicitOrient.setVisible(true); 
	}
	private boolean isVTLogicalConnectionType() {
		// Session type "3" counts as VT here, and only a text display type other than
		// "VISUAL_DISP" is treated as logical.
		if (!("3".equals(myConnection.getSessionType()))) { //$NON-NLS-1$
			// not a VT connection
			return false;
		} else if ("VISUAL_DISP".equals(myConnection.getTextTypeDisp())) { //$NON-NLS-1$
			return false;
		} else {
			return true;
		}
	}
	private boolean isVTBIDICodePageConnection() {
		// Exact string match against these five code pages; this list is separate from the three
		// checked by isBIDI.
		if (myConnection.getCodePage().equals("1089") //$NON-NLS-1$
				|| myConnection.getCodePage().equals("449") //$NON-NLS-1$
				|| myConnection.getCodePage().equals("916") //$NON-NLS-1$
				|| myConnection.getCodePage().equals("1349") //$NON-NLS-1$
				|| myConnection.getCodePage().equals("1134")) { //$NON-NLS-1$
			return true;
		} else {
			// not a BIDI connection
			return false;
		}
	}
	/**
	 * Registered only on the prompt name field, so only name edits re-evaluate the OK button.
	 */
	public void modifyText(ModifyEvent e) {
		enableOkButton();
	}
	/**
	 * Returns early while the button bar is not built yet. Only the empty string disables OK, so a
	 * name of " " enables it, and validate accepts it too.
	 */
	private void enableOkButton() {
		if (okButton == null)
			return;
		if (promptNameText.getText().equals("")) {//$NON-NLS-1$
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// When the handler composite reports a changed default, its new value, cast to String,
		// replaces the value field's text.
		if (e.getProperty().equals(MacroPromptInfoComposite.DEFAULT_CHANGED)) {
				promptValueText.setText((String) e.getNewValue());
		}
	}
	/**
	 * Holds whatever HatsBIDIServices the caller supplies; it is null until setHatsBidi is called.
	 */
	public HatsBIDIServices getHatsBidi() {
		return hatsBidi;
	}
	public void setHatsBidi(HatsBIDIServices hatsBidi) {
		this.hatsBidi = hatsBidi;
	}

}
