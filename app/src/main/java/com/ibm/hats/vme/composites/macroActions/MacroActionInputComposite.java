/*
 * Builds the editor panel for a macro input action, which types a string either at a given row and
 * column or at the current cursor. When the context supplies a host screen, a clickable screen
 * preview sits beside the form and stays in step with the row and column fields both ways: picking
 * a cell fills the fields, and typing numbers moves the selection. init loads an existing
 * MacroActionInput into the widgets, validate checks the form after each edit and sets completion,
 * error and warning messages, and getActionModels reads the widgets back into a new
 * MacroActionInput wrapped in a model. The skipValidation flag and the brief removal of listeners
 * stop these paths from setting each other off while fields are being written.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.MacroInputStringText;
import com.ibm.hats.vme.misc.CursorPositionVerifier;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Registers itself as the listener for its own checkboxes, its text fields and the host screen
 * preview, so one instance ties all the widget events together.
 */
public class MacroActionInputComposite extends AbstractMacroActionComposite
		implements SelectionListener, HostScreenListener, ModifyListener {

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/**
	 * Stays null when the context has no host screen, which is why every method checks it before
	 * use.
	 */
	private HostScreenComposite hostScreenComposite;

	private Button useCurrentLocationCheckbox;
	private Label rowLabel;
	private Text rowText;
	private Label columnLabel;
	private Text columnText;
	private MacroInputStringText inputStringText;
	private Button translateCheckbox;
	private Button moveCursorCheckbox;
	private Button encryptCheckbox;
	
	/**
	 * Set only while init fills the widgets, so the validate calls fired by each setText return at
	 * once instead of reporting on a half-loaded form.
	 */
	private boolean skipValidation = false;

	public MacroActionInputComposite(Composite parent,
			MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);

		// Two grid columns leave room for the screen preview on the left; without a host screen
		// the form fills a single column.
		GridLayout layout = new GridLayout(contextInfo.getHostScreen() != null ? 2 : 1,
				false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		GridData data = new GridData();
		setLayoutData(data);

		if (getHostScreen() != null) {
			// Create host screen composite
			HScrolledComposite sc = new HScrolledComposite(this, SWT.H_SCROLL
					| SWT.V_SCROLL);
			sc.setLayout(new GridLayout());
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = SWT.BEGINNING;
			gridData.verticalAlignment = SWT.BEGINNING;
			sc.setLayoutData(gridData);
			sc.setBackground(getBackground());
			hostScreenComposite = new CustomHostScreenComposite(sc,
					getHostScreen(), true, 8, true, false, true);
			hostScreenComposite.setHostScreen(getHostScreen());
			hostScreenComposite.setSelectionRectangular(false);
			sc.setContent(hostScreenComposite);
			hostScreenComposite.setLayout(new GridLayout());
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
			gridData.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
			hostScreenComposite.setLayoutData(gridData);

			// Starts the preview on the first unprotected field, as a single cell whose start and
			// end are the same position; if every field is protected or there is no field list,
			// nothing is selected.
			IScreenFieldList fields = getHostScreen().getFieldList();
			if (fields != null) {
				int count = fields.getFieldCount();
				for (int i = 0; i < count; i++) {
					HsrScreenField field = fields.getField(i);
					if (!field.isProtected()) {
						hostScreenComposite.setSelection(field.getStartRow(),
								field.getStartCol(), field.getStartRow(), field
										.getStartCol());
						break;
					}
				}
			}

			// The listener is added only after the preselection, so that initial selection is not
			// copied into the row and column fields.
			hostScreenComposite.addHostScreenListener(this);
		}

		Composite c = new Composite(this, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		c.setLayout(layout);
		c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		useCurrentLocationCheckbox = new Button(c, SWT.CHECK);
		useCurrentLocationCheckbox
				.setText(Messages.getString("MacroActionInputComposite.insertAtCursor"));
		data = new GridData();
		data.horizontalSpan = 2;
		useCurrentLocationCheckbox.setLayoutData(data);
		useCurrentLocationCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(useCurrentLocationCheckbox, "com.ibm.hats.doc.hats5412"); //$NON-NLS-1$

		rowLabel = new Label(c, SWT.NONE);
		rowLabel.setText(Messages.getString("MacroActionInputComposite.rowField")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 18;
		rowLabel.setLayoutData(data);

		rowText = new Text(c, SWT.BORDER);
		data = new GridData();
		data.widthHint = 30;
		rowText.setLayoutData(data);
		rowText.addVerifyListener(new CursorPositionVerifier(1, 40));
		rowText.addModifyListener(this);
		InfopopUtil.setHelp(rowText, "com.ibm.hats.doc.hats5413");

		columnLabel = new Label(c, SWT.NONE);
		columnLabel
				.setText(Messages.getString("MacroActionInputComposite.columnField")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 18;
		columnLabel.setLayoutData(data);

		columnText = new Text(c, SWT.BORDER);
		data = new GridData();
		data.widthHint = 30;
		columnText.setLayoutData(data);
		columnText.addVerifyListener(new CursorPositionVerifier(1, 132));
		columnText.addModifyListener(this);
		InfopopUtil.setHelp(columnText, "com.ibm.hats.doc.hats5413");

		Label label = new Label(c, SWT.NONE);
		label
				.setText(Messages
						.getString("MacroActionInputComposite.stringField")); //$NON-NLS-1$

		inputStringText = new MacroInputStringText(c, SWT.BORDER);
		inputStringText.addModifyListener(this);
		InfopopUtil.setHelp(inputStringText, "com.ibm.hats.doc.hats5414");

		label = new Label(c, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		translateCheckbox = new Button(c, SWT.CHECK);
		translateCheckbox
				.setText(Messages.getString("MacroActionInputComposite.translateHostKeys")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		translateCheckbox.setLayoutData(data);
		translateCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(translateCheckbox, "com.ibm.hats.doc.hats5415");

		moveCursorCheckbox = new Button(c, SWT.CHECK);
		moveCursorCheckbox
				.setText(Messages.getString("MacroActionInputComposite.moveCursor")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalIndent = 18;
		moveCursorCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(moveCursorCheckbox, "com.ibm.hats.doc.hats5416");

		encryptCheckbox = new Button(c, SWT.CHECK);
		encryptCheckbox
				.setText(Messages.getString("MacroActionInputComposite.encryptString")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		encryptCheckbox.setLayoutData(data);
		encryptCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(encryptCheckbox, "com.ibm.hats.doc.hats5417");

		// Focus goes to the string field, the one value that must always be filled in.
		inputStringText.setFocus();
	}

	// *******************************************************
	// SelectionListener methods

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Reacts only to the insert-at-cursor and translate checkboxes; the encrypt checkbox reaches
	 * updateEnableStates through the final call below.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == useCurrentLocationCheckbox) {
			// When insert-at-cursor is turned off and both position fields are empty, they are
			// seeded from the screen's cursor: a cursor at row 5, column 12 fills in "5" and "12".
			// A cursor row or column of zero or less leaves them empty.
			if (useCurrentLocationCheckbox.getSelection() == false) {
				if (hostScreenComposite != null && getHostScreen() != null) {
					if (rowText.getText().trim().equals("")
							&& columnText.getText().trim().equals("")) {
						int row = getHostScreen().getCursorRow();
						int col = getHostScreen().getCursorCol();
						if (row > 0
								&& col > 0) {
							rowText.setText(row + ""); //$NON-NLS-1$
							columnText.setText(col + ""); //$NON-NLS-1$
						}
					}
				}
			}
		} else if (event.getSource() == translateCheckbox) {
			// Translating host keys turns on move-cursor, and updateEnableStates then greys that
			// checkbox out so it cannot be cleared while translation is on.
			if (translateCheckbox.getSelection() == true) {
				moveCursorCheckbox.setSelection(true);
			}
		}

		updateEnableStates();
	}

	/**
	 * Derives every enabled state from the current checkbox values, so it can be called any number
	 * of times and in any order after the checkboxes are set.
	 */
	protected void updateEnableStates() {
		if (hostScreenComposite != null)
			hostScreenComposite.setEnabled(!useCurrentLocationCheckbox
					.getSelection());
		rowLabel.setEnabled(!useCurrentLocationCheckbox.getSelection());
		rowText.setEnabled(!useCurrentLocationCheckbox.getSelection());
		columnLabel.setEnabled(!useCurrentLocationCheckbox.getSelection());
		columnText.setEnabled(!useCurrentLocationCheckbox.getSelection());
		moveCursorCheckbox.setEnabled(!translateCheckbox.getSelection());
		inputStringText.setHandleKeystrokes(translateCheckbox.getSelection());
		// An echo character of '\0' turns masking off in SWT, so the string is masked with '*'
		// only while encrypt is checked.
		inputStringText.getStringText().setEchoChar(
				encryptCheckbox.getSelection() ? '*' : '\0');
	}

	/**
	 * Builds a fresh action from the widgets each time it is called rather than editing the one
	 * passed to init.
	 */
	public MacroActionModel[] getActionModels() {

		MacroActionInput mai = (MacroActionInput) MacroActionUtils
				.createMacroAction(MacroActionInput.class, contextInfo);
		// With insert-at-cursor checked, the row and column are never set, so the action keeps
		// whatever values createMacroAction gave it.
		if (useCurrentLocationCheckbox.getSelection() == false) {
			// Text beginning with "$" is stored as a variable reference; anything else goes
			// through parseInt, which throws NumberFormatException on empty or non-numeric text,
			// the same cases validate reports as errors.
			if (rowText.getText().startsWith("$")) { //$NON-NLS-1$
				mai.setRow(new SmartMacroVariable(rowText.getText()));
			} else {
				mai.setRow(Integer.parseInt(rowText.getText()));
			}
			if (columnText.getText().startsWith("$")) { //$NON-NLS-1$
				mai.setCol(new SmartMacroVariable(columnText.getText()));
			} else {
				mai.setCol(Integer.parseInt(columnText.getText()));
			}
		}
		mai.setText(inputStringText.getText());
		mai.setTranslateHostKeys(translateCheckbox.getSelection());
		// Move-cursor is forced true whenever translate is on, matching the checkbox that
		// widgetSelected ticked and then disabled.
		mai.setMoveCursor(moveCursorCheckbox.getSelection()
				|| translateCheckbox.getSelection());
		mai.setEncrypted(encryptCheckbox.getSelection());

		return new MacroActionModel[] { MacroModelFactory.getInstance()
				.createMacroActionModel(mai) };
	}

	/**
	 * Validates on every edit, then, for row or column edits only, moves the preview selection to
	 * match once both fields hold text.
	 */
	public void modifyText(ModifyEvent event) {
		validate(true);
		if (hostScreenComposite != null 
				&& (event.getSource() == rowText || event.getSource() == columnText)) {
			if (rowText.getText().trim().equals("") == false 
					&& columnText.getText().trim().equals("") == false) {
				try {
					int row = 0;
					int col = 0;
					
					// A "$" variable cannot be placed on the screen, so that coordinate stays 0:
					// row "3" with a variable column selects (3, 0). Partial or non-numeric text
					// makes parseInt throw, and the catch below leaves the selection unchanged.
					if (rowText.getText().startsWith("$") == false)
						row = Integer.parseInt(rowText.getText());
					if (columnText.getText().startsWith("$") == false)
						col = Integer.parseInt(columnText.getText());
					// The listener is detached so the selection change does not fire
					// selectionChanged, which would rewrite the fields being typed into.
					hostScreenComposite.removeHostScreenListener(this);
					hostScreenComposite.setSelection(row, col, row, col);
					hostScreenComposite.addHostScreenListener(this);
				} catch (Exception ex) {
				}
			}
		}
	}

	// *****************************************************
	// HostScreenListener methods

	public void mouseMoved(HostScreenMouseEvent e) {
	}

	public void selectionChanged(HostScreenSelectionEvent e) {
		// Each field's modify listener is removed around its setText so modifyText does not push
		// the value back onto the preview; validate is then called once, after both fields are
		// filled.
		rowText.removeModifyListener(this);
		rowText.setText(hostScreenComposite.getStartRow() + ""); //$NON-NLS-1$
		rowText.addModifyListener(this);
		columnText.removeModifyListener(this);
		// Shows a mirrored column number for a right-to-left screen in a non-mirrored viewer, or
		// for a left-to-right screen in the mirrored viewer.
		if (isBidi() && isRTLScreen() && !StudioFunctions.isMirroredHATS() ||
		        // Mirrored screen (HATS default view). Screen is in LTR but we want to display the same position as if
		        // we are running in RTL locale
		        !isRTLScreen() & StudioFunctions.isMirroredHATS()) { // Running in mirrored viewer in LTR mode
		    int sizeCols = hostScreenComposite.getHostScreen().GetSizeCols();
		    int startCol = hostScreenComposite.getStartCol();
		    // Counts from the right edge: on an 80-column screen, start column 1 becomes 80 and
		    // column 80 becomes 1. The same mirrored value is also written to the host screen's
		    // cursor column.
		    int rtlCol = sizeCols - startCol + 1;
            columnText.setText(rtlCol + ""); //$NON-NLS-1$
            hostScreenComposite.getHostScreen().SetCursorCol(rtlCol);
        } else {
            columnText.setText(hostScreenComposite.getStartCol() + ""); //$NON-NLS-1$
		}		
		columnText.addModifyListener(this);
		validate(true);
	}

	public void selectionCommitted(HostScreenSelectionEvent e) {
	}

	/**
	 * Only MacroActionInput actions are loaded; any other type leaves the widgets as they are but
	 * still updates the enabled states.
	 */
	public void init(MacroActionModel actionModel) {
		// the set methods call validate repeatedly
		// so skip validation until we are finished
		try {
			skipValidation = true;

			MacroAction action = actionModel.getHodMacroAction();
	
			if (action instanceof MacroActionInput) {
				MacroActionInput mai = (MacroActionInput) action;

				int row = 0;
				int col = 0;
				// A raw value beginning with "$" is shown as typed; otherwise the numeric value is
				// shown and kept in row or col for the checks below.
				if (mai.getRowRaw().startsWith("$") == false) {
					row = mai.getRow();
					rowText.setText(row + ""); //$NON-NLS-1$
				} else {
					rowText.setText(mai.getRowRaw() + ""); //$NON-NLS-1$
				}
				if (mai.getColRaw().startsWith("$") == false) {
					col = mai.getCol();
					columnText.setText(col + ""); //$NON-NLS-1$
				} else {
					columnText.setText(mai.getColRaw() + ""); //$NON-NLS-1$
				}
				
				// Chooses insert-at-cursor when both fields are empty, or when both numbers are
				// zero or less, as row 0, column 0 is. Any "$" variable keeps explicit
				// positioning, and a mix such as row 0, column 5 also stays explicit.
				boolean useCurrentLocation = false;
				String rowTextValue = rowText.getText().trim();
				String colTextValue = columnText.getText().trim();
				if (rowTextValue.equals("") && colTextValue.equals("")) {
					useCurrentLocation = true;
				} else if (rowTextValue.startsWith("$") || colTextValue.startsWith("$")) {
					useCurrentLocation = false;
				} else {
					if (row <= 0 && col <= 0) {
						useCurrentLocation = true;
					}
				}
				if (useCurrentLocation) {
					useCurrentLocationCheckbox.setSelection(true);
				} else {
					useCurrentLocationCheckbox.setSelection(false);
					// For a variable coordinate row or col is still 0, so the preview selects
					// column 0 or row 0 in that place.
					if (hostScreenComposite != null)
						hostScreenComposite.setSelection(row, col, row, col);
				}
				
				inputStringText.setText(mai.getTextRaw());
				// Places the caret after the loaded text instead of at its start.
				inputStringText.setSelection(inputStringText.getText().length());

				translateCheckbox.setSelection(mai.isTranslateHostKeys());
				moveCursorCheckbox.setSelection(mai.isMoveCursor());
				encryptCheckbox.setSelection(mai.isEncrypted());
				
			}
		} catch (Exception ex) {
		} finally {
			skipValidation = false;
		}

		updateEnableStates();
	}

	/**
	 * A HostScreenComposite whose screen image follows its enabled state.
	 */
	private static class CustomHostScreenComposite extends
			HostScreenComposite {
		public CustomHostScreenComposite(Composite parent,
				HostScreen hostScreen, boolean allowSelection, int fontSize,
				boolean showCopyMenuItems, boolean showStartWizardMenuItems,
				boolean addHiliteToMenu) {
			super(parent, hostScreen, allowSelection, fontSize, showCopyMenuItems,
					showStartWizardMenuItems, addHiliteToMenu);
		}

		/**
		 * Passes false and the inverse of getEnabled, so the image built depends on whether
		 * updateEnableStates last enabled or disabled the preview.
		 */
		@Override
		public void createScreenImage() {
			createScreenImage(false, !getEnabled());
		}
	}

	/**
	 * Runs the checks in a fixed order and keeps the first error found, so a position error hides
	 * any problem with the string.
	 */
	public void validate(boolean showErrorMessages) {
		if (skipValidation) {
			return;
		}
        
		String error = null;
        String warning = null;

        // Position checks run only for explicit placement: empty fields, an unclosed "$" variable,
        // then positions CursorPositionVerifier rejects; each gives its own message.
        if (useCurrentLocationCheckbox.getSelection() == false) {
            String rowTextValue = rowText.getText().trim();
            String colTextValue = columnText.getText().trim();
            if (rowTextValue.equals("") || colTextValue.equals("")) {
                error = Messages.getString("MacroActionInputComposite.invalidRowColumn");
            } else if (CursorPositionVerifier.openVariable(new String[] {
                    rowTextValue, colTextValue })) {
                error = Messages.getString("MacroActionMouseClickComposite.supplyEndingDollar"); //$NON-NLS-1$
            } else if (!CursorPositionVerifier.validCursorPositions(new String[] {
                    rowTextValue, colTextValue })) {
                error = Messages.getString("MacroActionPromptComposite.invalidRowColumn");
            } else if (getHostScreen() != null && !rowTextValue.startsWith("$") && !colTextValue.startsWith("$")) {
                int row = Integer.parseInt(rowTextValue);
                int col = Integer.parseInt(colTextValue);
                HsrScreenField field = getHostScreen().getFieldAtPos(row, col);
                if(field != null && field.isProtected())
                    warning = Messages.getString("MacroActionInputComposite.protectedFieldMessage");
            }
        }
		if (error == null) {

			if (inputStringText.getText().equals("")) {
				error = Messages.getString("MacroActionInputComposite.invalidString");
			} else {
				// With variables in use, the string is parsed as a macro expression against the
				// context's variables; a VariableException becomes an error with a hint about
				// quotes, and any other exception is ignored and the string accepted.
				if (isUseVariables()) {
					try {
						MacroExpressionParser macroexpressionparser = new MacroExpressionParser(
								contextInfo.getVariables(), 
								inputStringText.getText(), 
								0, 
								new Vector());
						macroexpressionparser.createEvaluable();
					} catch (VariableException variableException) {
						error = variableException.getMessage() + ". "
								+ Messages.getString("MacroActionInputComposite.invalidExpressionQuotes");
					} catch (Exception ex) {
					}
				}
			}
		}

		// Completion is set whether or not messages are shown, so a silent validate(false) still
		// updates the page state.
		setComplete(error == null);

		// Both messages are cleared first so a fixed problem's text does not linger, and a warning
		// is shown only when there is no error, so a later string error hides a protected-field
		// warning.
		if (showErrorMessages) {
			setErrorMessage(null);
			setWarningMessage(null);

			if (error != null)
				setErrorMessage(error);
            if (warning != null && error == null)
                    setWarningMessage(warning);
		}
	}
	
}
