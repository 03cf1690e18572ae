/*
 * Provides a scrollable SWT form that edits an insert action, whose value comes either from a
 * typed string or from a global variable name picked or typed in a combo, plus an optional row and
 * column on the host screen. Each constructor builds the widgets first and then creates a fresh
 * InsertAction with fill "concatenate" and source "string". setAction copies an existing action
 * into the widgets, and the getters read the user's choices back. isInputValid checks those
 * choices against the screen bounds, which start at the largest supported size until setHostScreen
 * replaces them. The Advanced button opens InsertIndexedVarDialog on the same action object, so
 * fill and index settings made there are what getFill and getIndex later return.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.InsertAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.InsertIndexedVarDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.wizards.pages.ActionDefinePage;

import java.text.MessageFormat;
import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Text;

public class InsertActionComposite extends HActionComposite implements
		SelectionListener {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.InsertActionComposite"; //$NON-NLS-1$

	// GUI Constants
	private static final int TEXT_LIMIT = 3;

	private static final int INT_TEXT_WIDTH_HINT = 24;

	private static final int STR_TEXT_WIDTH_HINT = 200;

	private static final int HORIZONTAL_INDENT = 20;

	/**
	 * Host screen set by setHostScreen; isInputValid reads it for protection checks whenever
	 * position fields are shown, so setHostScreen must run before validation in that mode.
	 */
	private HostScreen myHostScreen;

	/**
	 * Upper bounds for row and column validation, seeded with the maximum supported sizes and
	 * narrowed by setHostScreen to the real screen, for example 24 by 80.
	 */
	private int iScreenRows;
	private int iScreenCols;

	// GUI fields
	private Button stringSourceButton;
	private Text stringSourceField;
	private Button gvSourceButton;
	private Combo gvSourceCombo;
	private Button advancedButton;

	/**
	 * True when the row and column group is built; rowField and colField are only created in that
	 * case, so every method touching them needs this mode.
	 */
	private boolean useHostScreenFields;

	private Label rowLabel;
	private Label colLabel;
	private Text rowField;
	private Text colField;

	public InsertActionComposite(Composite parent, boolean useHostScreenFields) {
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		this.useHostScreenFields = useHostScreenFields;
		// initGUI runs before myAction is assigned, so nothing it calls may read the action.
		initGUI();
		// Create me an action
		myAction = new InsertAction();
		((InsertAction) myAction).setFillProperty("concatenate"); //$NON-NLS-1$
		((InsertAction) myAction).setSourceProperty("string"); //$NON-NLS-1$

		iScreenRows = CommonFunctions.getMaxSupportedRows();
		iScreenCols = CommonFunctions.getMaxSupportedCols();
	}

	/**
	 * Same as the first constructor but lets the caller choose the SWT style instead of forcing
	 * both scroll bars.
	 */
	public InsertActionComposite(Composite parent, int style,
			boolean useHostScreenFields) {
		super(parent, style);
		this.useHostScreenFields = useHostScreenFields;
		initGUI();
		// Create me an action
		myAction = new InsertAction();
		((InsertAction) myAction).setFillProperty("concatenate"); //$NON-NLS-1$
		((InsertAction) myAction).setSourceProperty("string"); //$NON-NLS-1$

		iScreenRows = CommonFunctions.getMaxSupportedRows();
		iScreenCols = CommonFunctions.getMaxSupportedCols();
	}

	/**
	 * Lays out widgets in creation order on a two-column grid, where most controls span both
	 * columns and the variable combo shares a row with the Advanced button. Both source radio
	 * buttons share this composite as parent, so SWT keeps them mutually exclusive. The string
	 * source is selected by default and enableFields brings the enabled state in line with it.
	 */
	private void initGUI() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		mainLayout.numColumns = 2;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;
		this.setLayout(mainLayout);

		Label instructionLabel = new Label(this, SWT.WRAP);
		instructionLabel.setText(HatsPlugin.getString("Insert_action_text")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = 400;
		instructionLabel.setLayoutData(gridData);

		Label lHorizontalRule1 = new Label(this, SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		lHorizontalRule1.setLayoutData(gridData);

		stringSourceButton = new Button(this, SWT.RADIO | SWT.LEFT);
		stringSourceButton
				.setText(HatsPlugin.getString("Insert_action_string_label")); //$NON-NLS-1$
		stringSourceButton.addSelectionListener(this);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		stringSourceButton.setLayoutData(gridData);
		InfopopUtil.setHelp(stringSourceButton, "com.ibm.hats.doc.hats1451"); //$NON-NLS-1$
		

		stringSourceField = new Text(this, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = STR_TEXT_WIDTH_HINT;
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		stringSourceField.setLayoutData(gridData);
		InfopopUtil.setHelp(stringSourceField, "com.ibm.hats.doc.hats1451"); //$NON-NLS-1$
		

		gvSourceButton = new Button(this, SWT.RADIO | SWT.LEFT);
		gvSourceButton.setText(HatsPlugin.getString("Insert_action_gv_label")); //$NON-NLS-1$
		gvSourceButton.addSelectionListener(this);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gvSourceButton.setLayoutData(gridData);
		InfopopUtil.setHelp(gvSourceButton, "com.ibm.hats.doc.hats1452"); //$NON-NLS-1$
		

		gvSourceCombo = new Combo(this, SWT.DROP_DOWN);
		gridData = new GridData();
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		gridData.widthHint = STR_TEXT_WIDTH_HINT;
		gvSourceCombo.setLayoutData(gridData);
		InfopopUtil.setHelp(gvSourceCombo, "com.ibm.hats.doc.hats1452"); //$NON-NLS-1$
		

		advancedButton = new Button(this, SWT.PUSH | SWT.CENTER);
		advancedButton
				.setText(HatsPlugin.getString("Insert_action_advanced_button")); //$NON-NLS-1$
		advancedButton.addSelectionListener(this);
		advancedButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(advancedButton, "com.ibm.hats.doc.hats1452"); //$NON-NLS-1$
		

		Label lHorizontalRule2 = new Label(this, SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		lHorizontalRule2.setLayoutData(gridData);		

		if (useHostScreenFields) {
			initPositionComposite();
		}

		stringSourceButton.setSelection(true);
		enableFields();
	}

	/**
	 * Builds a four-column group so the row label, row field, column label and column field sit on
	 * one line; each field gets an IntegerVerifier to filter what is typed.
	 */
	private void initPositionComposite() {
		Group group = new Group(this, SWT.NULL);
		group.setText(HatsPlugin.getString("Insert_action_position_label")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		group.setLayoutData(gridData);
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 4;
		groupLayout.marginWidth = 4;
		groupLayout.numColumns = 4;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing = 4;
		groupLayout.verticalSpacing = 4;
		group.setLayout(groupLayout);

		// Row and column position fields
		rowLabel = new Label(group, SWT.LEFT);
		rowLabel.setText(HatsPlugin.getString("Insert_action_row_label")); //$NON-NLS-1$
		rowLabel.setLayoutData(new GridData());

		rowField = new Text(group, SWT.BORDER | SWT.SINGLE);
		rowField.setTextLimit(TEXT_LIMIT);
		GridData gridDataTRow = new GridData();
		gridDataTRow.widthHint = INT_TEXT_WIDTH_HINT;
		rowField.setLayoutData(gridDataTRow);
		rowField.addVerifyListener(new IntegerVerifier(false, false));

		colLabel = new Label(group, SWT.LEFT);
		colLabel.setText(HatsPlugin.getString("Insert_action_col_label")); //$NON-NLS-1$
		colLabel.setLayoutData(new GridData());

		colField = new Text(group, SWT.BORDER | SWT.SINGLE);
		colField.setTextLimit(TEXT_LIMIT);
		GridData gridDataTCol = new GridData();
		gridDataTCol.widthHint = INT_TEXT_WIDTH_HINT;
		colField.setLayoutData(gridDataTCol);

		InfopopUtil.setHelp(rowField, "com.ibm.hats.doc.hats1454"); //$NON-NLS-1$
		InfopopUtil.setHelp(colField, "com.ibm.hats.doc.hats1454"); //$NON-NLS-1$

		colField.addVerifyListener(new IntegerVerifier(false, false));

	}

	/**
	 * Fills the variable combo and preselects the first name; an empty array clears it instead,
	 * leaving nothing selected. Call this before setAction so a stored variable name can be
	 * matched against the items.
	 */
	public void setGlobalVariableArray(String[] array) {
		if (array.length > 0) {
			gvSourceCombo.setItems(array);
			gvSourceCombo.select(0);
		} else {
			gvSourceCombo.removeAll();
		}
	}

	@Override
	public void setAction(HAction action) {
		// Works on a clone of the given action's properties, so later edits here, including those
		// from the advanced dialog, do not change the caller's action.
		myAction = new InsertAction((Properties) action.getProperties().clone());

		if (!((InsertAction) myAction).getSourceProperty().equals("string")) { //$NON-NLS-1$
			String s = ((InsertAction) myAction).getValueProperty();

			gvSourceCombo.deselectAll();
			// Selects the combo item that exactly equals the stored name; if none matches, the
			// name is put in the editable text so a variable not in the list is still shown.
			for (int i = 0; i < gvSourceCombo.getItemCount(); i++) {
				if (gvSourceCombo.getItem(i).equals(s)) {
					gvSourceCombo.select(i);
					break;
				}
			}

			if (gvSourceCombo.getSelectionIndex() == -1) {
				gvSourceCombo.setText(s);
			}

			gvSourceButton.setSelection(true);
			stringSourceButton.setSelection(false);
		} else {
			stringSourceButton.setSelection(true);
			// For right-to-left fields the stored value goes through a logical-to-visual and then
			// a visual-to-logical conversion in Arabic screen mode before it is displayed;
			// getGVName applies a round trip with other flags when reading it back.
			if ((stringSourceField.getStyle() & SWT.RIGHT_TO_LEFT) != 0) {
				String str=((InsertAction) myAction).getValueProperty(); 
				HatsBIDIServices hatsBidi = new HatsBIDIServices(); 
				if (hatsBidi != null) {
					hatsBidi.setArabicScreen(true);
				    str=hatsBidi.convertLogicalToVisual(str,false,true,false);  
				    str=hatsBidi.convertVisualToLogical(str, true, true, true);
				}
				stringSourceField.setText(str);
			} else {
				stringSourceField.setText(((InsertAction) myAction)
						.getValueProperty());
			}
			gvSourceButton.setSelection(false);
		}

		// Row and column are written from the action only when the position fields exist.
		if (useHostScreenFields) {
			rowField.setText(String.valueOf(((InsertAction) myAction)
					.getRowProperty()));
			colField.setText(String.valueOf(((InsertAction) myAction)
					.getColumnProperty()));
		}

		enableFields();
	}

	/**
	 * Replaces the default maximum bounds with this screen's actual size, for example 24 rows by
	 * 80 columns, which isInputValid then enforces.
	 */
	public void setHostScreen(HostScreen hs) {
		myHostScreen = hs;
		iScreenRows = myHostScreen.getSizeRows();
		iScreenCols = myHostScreen.getSizeCols();
	}

	/**
	 * Reports the source from the string radio alone, so any state other than the string radio
	 * being selected counts as "variable".
	 */
	public String getGVSource() {
		if (stringSourceButton.getSelection()) {
			return "string"; //$NON-NLS-1$
		} else {
			return "variable"; //$NON-NLS-1$
		}
	}

	/**
	 * Returns the typed string, converted for right-to-left fields, when the string source is
	 * selected; otherwise returns the combo text as entered, without trimming.
	 */
	public String getGVName() {
		if (stringSourceButton.getSelection()) {
			if ((stringSourceField.getStyle() & SWT.RIGHT_TO_LEFT) != 0) {
				String str=stringSourceField.getText(); 
			    HatsBIDIServices hatsBidi = new HatsBIDIServices(); 
			    if (hatsBidi != null) {
				    hatsBidi.setArabicScreen(true);
				    str=hatsBidi.convertLogicalToVisual(str,true,false,false);  
				    str=hatsBidi.convertVisualToLogical(str, false, false, true);
				}
				return str;
			} else {
				return stringSourceField.getText();
			}
		} else {
			return gvSourceCombo.getText();
		}
	}

	/**
	 * Returns -1 when the field cannot be parsed, for example when it is empty: "12" gives 12, ""
	 * gives -1.
	 */
	public int getRow() {
		try {
			return (Integer.valueOf(rowField.getText())).intValue();
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	public void setRow(int i) {
		rowField.setText(String.valueOf(i));
	}

	public int getCol() {
		try {
			return (Integer.valueOf(colField.getText())).intValue();
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	public void setCol(int i) {
		colField.setText(String.valueOf(i));
	}

	/**
	 * Reads the fill from the working action, so it reflects any choice made in the advanced
	 * dialog; a missing value falls back to "concatenate".
	 */
	public String getFill() {
		String s = ((InsertAction) myAction).getFillProperty();

		if (s == null) {
			return "concatenate"; //$NON-NLS-1$
		} else {
			return s;
		}
	}

	/**
	 * A missing index becomes an empty string rather than null.
	 */
	public String getIndex() {
		String s = ((InsertAction) myAction).getIndexProperty();

		if (s == null) {
			return ""; //$NON-NLS-1$
		} else {
			return s;
		}
	}

	public boolean isShared() {
		return ((InsertAction) myAction).getSharedProperty();
	}

	/**
	 * Verifies the input for this composite. If the input is not correct an
	 * error message describing the problem is set.
	 */
	@Override
	public boolean isInputValid() {
		// An empty string is rejected, but a string of spaces passes because this text is not
		// trimmed; a variable name, by contrast, must be non-blank after trimming.
		if (stringSourceButton.getSelection()
				&& stringSourceField.getText().equals("")) { //$NON-NLS-1$
			setErrorMessage(HatsPlugin.getString("Insert_action_invalid2_text")); //$NON-NLS-1$
			return false;
		} else if (gvSourceButton.getSelection()
				&& gvSourceCombo.getText().trim().equals("")) { //$NON-NLS-1$
			setErrorMessage(HatsPlugin.getString("Insert_action_invalid3_text")); //$NON-NLS-1$
			return false;
		}

		try {
			// Position checks apply only when the row and column fields are shown.
			if (useHostScreenFields) {
				int iCol, iRow, iPos;
				iCol = (Integer.valueOf(colField.getText())).intValue();
				iRow = (Integer.valueOf(rowField.getText())).intValue();

				// Both values must lie in 1..bound. On a 24 by 80 screen, row 25 or column 0 fails
				// and the message is formatted with "24" and "80".
				if (iRow <= 0 || iRow > iScreenRows || iCol <= 0
						|| iCol > iScreenCols) {
					Object[] obj = { String.valueOf(iScreenRows),
							String.valueOf(iScreenCols) };
					setErrorMessage(MessageFormat.format(HatsPlugin
							.getString("Insert_action_invalid1_text"), obj)); //$NON-NLS-1$
					return false;
				} else {
					// check if the location is writeable.
					iPos = HostScreenFunctions.convertRowColToPos(iRow, iCol,
							myHostScreen.getSizeCols());

					// Asks the user a yes/no question about writing to a protected position.
					// Answering no rejects the input with the error cleared, so no message is
					// shown; answering yes accepts it.
					if (myHostScreen.isProtected(iPos)) {
						boolean b = MessageDialog
								.openQuestion(
										getShell(),
										HatsPlugin
												.getString("Insert_action_invalid_title"), HatsPlugin.getString("Insert_action_invalid4_text")); //$NON-NLS-1$ //$NON-NLS-2$

						if (b == false) {
							setErrorMessage(null);
							return false;
						}
					}
				}
			}

		} catch (NumberFormatException e) {
			Object[] obj = { String.valueOf(iScreenRows),
					String.valueOf(iScreenCols) };
			setErrorMessage(MessageFormat.format(HatsPlugin
					.getString("Insert_action_invalid1_text"), obj)); //$NON-NLS-1$
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * The dialog receives myAction itself, so any changes it makes land on this composite's
	 * action. Every selection is then passed on to the owning page, when one is set, so it can
	 * react to the change.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().equals(advancedButton)) {

			InsertIndexedVarDialog dialog = new InsertIndexedVarDialog(
					this.getShell(), HatsPlugin
							.getString("Insert_action_fill_group"), //$NON-NLS-1$
					(InsertAction) myAction);

			if (dialog.open() == Window.OK) {

			}
		} else {
			enableFields();
		}

		if (page != null) {
			((ActionDefinePage) page).widgetSelected(e);
		}
	}

	/**
	 * Only the controls of the selected source are enabled: the string source leaves just the text
	 * field active, and the variable source enables the combo and the Advanced button.
	 */
	private void enableFields() {
		if (stringSourceButton.getSelection() == true) {
			stringSourceField.setEnabled(true);
			gvSourceCombo.setEnabled(false);
			advancedButton.setEnabled(false);
			// useHostScreenFields fields are always enabled
		} else if (gvSourceButton.getSelection() == true) {
			stringSourceField.setEnabled(false);
			gvSourceCombo.setEnabled(true);
			advancedButton.setEnabled(true);
			// useHostScreenFields fields are always enabled
		}
	}

	/**
	 * Adds the modify listener to the source fields and, if shown, the
	 * position fields.
	 */
	public void addModifyListener(ModifyListener listener) {
		stringSourceField.addModifyListener(listener);
		gvSourceCombo.addModifyListener(listener);

		if (useHostScreenFields) {
			rowField.addModifyListener(listener);
			colField.addModifyListener(listener);
		}
	}

	/**
	 * Mirrors addModifyListener, detaching the listener from the same set of widgets under the
	 * same position-field condition.
	 */
	public void removeModifyListener(ModifyListener listener) {
		stringSourceField.removeModifyListener(listener);
		gvSourceCombo.removeModifyListener(listener);

		if (useHostScreenFields) {
			rowField.removeModifyListener(listener);
			colField.removeModifyListener(listener);
		}
	}

	/**
	 * Sets the initial focus on the field of the selected source.
	 */
	@Override
	public void setInitialFocus() {
		// Focuses the combo whenever the string radio is not selected.
		if (stringSourceButton.getSelection()) {
			stringSourceField.setFocus();
		} else {
			gvSourceCombo.setFocus();
		}

	}
}
