/*
 * Edits a mouse-click macro action through row and column text fields, plus a scrollable host
 * screen preview when the context supplies a host screen. Typing in the fields moves the preview's
 * selection, and clicking the preview rewrites the fields. Each side detaches its own listener
 * while writing to the other, so neither change echoes back. validate runs after each change to
 * set completeness and the error message. getActionModels turns the field text into an integer, or
 * into a SmartMacroVariable when it starts with "$", and init loads an existing action into the
 * fields and the selection.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.CursorPositionVerifier;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MacroActionMouseClickComposite extends AbstractMacroActionComposite implements HostScreenListener, ModifyListener, FocusListener {
	private HostScreenComposite hostScreenComposite;
	private Label rowLabel, columnLabel;
	private Text rowText, columnText;
	
	public MacroActionMouseClickComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);
		
		// initialize the layout
		GridLayout layout = new GridLayout((contextInfo.getHostScreen() != null ? 2 : 1), false);
		setLayout(layout);
		GridData data = new GridData();
		setLayoutData(data);
		
		// The preview is built only when a host screen exists; otherwise the layout has one column
		// and only the row and column controls appear.
		if (getHostScreen() != null) {
			HScrolledComposite sc = new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
			sc.setLayout(new GridLayout());
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.BEGINNING;
			gridData.verticalAlignment = GridData.BEGINNING;
			sc.setLayoutData(gridData);
			sc.setBackground(getBackground());
			
			// Per the constructor's parameter names, this enables selection with font size 8, copy
			// and highlight menu items, and no wizard-start menu items.
			hostScreenComposite = new CustomHostScreenComposite(sc, getHostScreen(), true, 8, true, false, true);
			hostScreenComposite.setHostScreen(getHostScreen());
			hostScreenComposite.setSelectionRectangular(false);
			sc.setContent(hostScreenComposite);
			
			hostScreenComposite.setLayout(new GridLayout());
			
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
			gridData.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
			hostScreenComposite.setLayoutData(gridData);
			// Select first unprotected field
			IScreenFieldList fields = getHostScreen().getFieldList();
	        // Starts the selection at the first unprotected field so the preview opens on an input
	        // position; a screen with no unprotected field keeps its default selection.
	        if (fields != null) {
	            int count = fields.getFieldCount();
	            for (int i=0; i<count; i++) {
	                HsrScreenField field = fields.getField(i);
	                if (field.isProtected() == false) {
	                    hostScreenComposite.setSelection(field.getStartRow(), field.getStartCol(), field.getStartRow(), field.getStartCol());
	                    break;
	                }
	            }
	            
	        }
	        // The listener is attached only after the initial selection, so that selection is
	        // never reported to selectionChanged and the text fields start empty.
	        hostScreenComposite.addHostScreenListener(this);
		}
	
		// initialize the row and column controls
		Composite c = new Composite(this, SWT.NONE);
		layout = new GridLayout(4, false);
		layout.marginHeight = 0;
		c.setLayout(layout);
		c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		rowLabel = new Label(c, SWT.NONE);
		rowLabel.setText(Messages.getString("MacroActionMouseClickComposite.rowField")); //$NON-NLS-1$
				data = new GridData();
		rowLabel.setLayoutData(data);
		
		rowText = new Text(c, SWT.BORDER);
		data = new GridData();
		data.widthHint = 30;
		rowText.setLayoutData(data);
		// row cannot be 0
		rowText.addVerifyListener(new CursorPositionVerifier(1, 40));
		rowText.addModifyListener(this);
		rowText.addFocusListener(this);
		InfopopUtil.setHelp(rowText, "com.ibm.hats.doc.hats5418"); //$NON-NLS-1$
		
		columnLabel = new Label(c, SWT.NONE);
		columnLabel.setText(Messages.getString("MacroActionMouseClickComposite.columnField")); //$NON-NLS-1$
				data = new GridData();
		columnLabel.setLayoutData(data);
		
		columnText = new Text(c, SWT.BORDER);
		data = new GridData();
		data.widthHint = 30;
		columnText.setLayoutData(data);
		// column cannot be 0
		columnText.addVerifyListener(new CursorPositionVerifier(1, 132));
		columnText.addModifyListener(this);
		columnText.addFocusListener(this);
		InfopopUtil.setHelp(columnText, "com.ibm.hats.doc.hats5418"); //$NON-NLS-1$
	}
	
	private static class CustomHostScreenComposite extends HostScreenComposite {
		public CustomHostScreenComposite(Composite parent, HostScreen hostScreen, boolean allowSelection, int fontSize, boolean showCopyMenuItems, boolean showStartWizardMenuItems, boolean addHiliteToMenu) {
			super(parent, hostScreen, allowSelection, fontSize, showCopyMenuItems, showStartWizardMenuItems, addHiliteToMenu);
		}
		/**
		 * Delegates to the two-argument form with false and the inverse of the enabled state, so
		 * the rendered image follows whether the composite is enabled.
		 */
		public void createScreenImage() {
			createScreenImage(false, !getEnabled());
		}
	}
	
	public MacroActionModel[] getActionModels() {
		// setup the MacroActionMouseClick and return the MacroActionModel
		MacroActionMouseClick action = (MacroActionMouseClick)MacroActionUtils.createMacroAction(MacroActionMouseClick.class, contextInfo);
		// Text beginning with "$" is stored as a variable reference. Any other text goes through
		// Integer.parseInt, which throws NumberFormatException on empty or non-numeric text, so
		// the fields must already satisfy validate.
		if (rowText.getText().startsWith("$")) {
			action.setRow(new SmartMacroVariable(rowText.getText()));
		} else {
			action.setRow(Integer.parseInt(rowText.getText()));
		}
		if (columnText.getText().startsWith("$")) {
			action.setCol(new SmartMacroVariable(columnText.getText()));
		} else {
			action.setCol(Integer.parseInt(columnText.getText()));
		}
		return new MacroActionModel[] {
			MacroModelFactory.getInstance().createMacroActionModel(action)
		};
	}

	/**
	 * Validates first, then syncs the preview only when both fields are non-empty. A "$" variable
	 * leaves its coordinate at 0, so row "$r$" with column "5" selects (0,5). The host screen
	 * listener is removed around setSelection so the move cannot come back through
	 * selectionChanged and overwrite the text being typed. Parse failures are swallowed and leave
	 * the previous selection.
	 */
	public void modifyText(ModifyEvent event) {
		validate(true);
		if (hostScreenComposite != null) {
			if ((event.getSource() == rowText || event.getSource() == columnText) && !(rowText.getText().trim().equals("")) && !(columnText.getText().trim().equals(""))) {
				try {
					int row = 0, col = 0;
					if (!rowText.getText().startsWith("$")) {
						row = Integer.parseInt(rowText.getText());
					}
					if (!columnText.getText().startsWith("$")) {
						col = Integer.parseInt(columnText.getText());
					}
					hostScreenComposite.removeHostScreenListener(this);
					hostScreenComposite.setSelection(row, col, row, col);
					hostScreenComposite.addHostScreenListener(this);
				} catch (Exception e) {
					// invalid text entered into rowText or columnText
				}
			}
		}
	}

	public void mouseMoved(HostScreenMouseEvent event) {
		// do nothing
	}

	/**
	 * Modify listeners are removed while the fields are written, so modifyText does not push the
	 * values back into the preview; validate is called explicitly at the end instead.
	 */
	public void selectionChanged(HostScreenSelectionEvent event) {
		// get the row and column that was clicked
		rowText.removeModifyListener(this);
		rowText.setText(hostScreenComposite.getStartRow() + "");
		rowText.addModifyListener(this);
		columnText.removeModifyListener(this);
		// The column is mirrored for a bidi right-to-left screen in a non-mirrored studio, or for
		// a left-to-right screen in a mirrored studio. For example, on an 80-column screen with
		// start column 10, this gives 80 - 10 + 1 = 71, which is also written as the host screen's
		// cursor column.
		if ((isBidi() && isRTLScreen() && !StudioFunctions.isMirroredHATS()) || (!isRTLScreen() & StudioFunctions.isMirroredHATS())) {
			int sizeCols = hostScreenComposite.getHostScreen().GetSizeCols();
			int startCol = hostScreenComposite.getStartCol();
			int rtlCol = sizeCols - startCol + 1;
			columnText.setText(rtlCol + "");
			hostScreenComposite.getHostScreen().SetCursorCol(rtlCol);
		} else {
			columnText.setText(hostScreenComposite.getStartCol() + "");
		}
		columnText.addModifyListener(this);
		// setup the message
		validate(true);
	}

	public void selectionCommitted(HostScreenSelectionEvent event) {
		// do nothing
	}

	/**
	 * A literal coordinate is read as a number and also drives the preview selection. A "$" raw
	 * value is shown as-is, and its selection coordinate stays 0. Because the modify listeners
	 * stay attached, each setText also runs modifyText and validation.
	 */
	public void init(MacroActionModel actionModel) {
		try {
			MacroAction action = actionModel.getHodMacroAction();
			if (action instanceof MacroActionMouseClick) {
				MacroActionMouseClick mamc = (MacroActionMouseClick)action;
				int row=0, col=0;
				if (!mamc.getRowRaw().startsWith("$")) {
					row = mamc.getRow();
					rowText.setText(row+"");
				} else {
					rowText.setText(mamc.getRowRaw()+"");
				}
				if (!mamc.getColRaw().startsWith("$")) {
					col = mamc.getCol();
					columnText.setText(col+"");
				} else {
					columnText.setText(mamc.getColRaw()+"");
				}
				if (hostScreenComposite!=null) {
					hostScreenComposite.setSelection(row, col, row, col);
				}
			}
		} catch (Exception ex) {
			// should not occur
			System.out.println("Should not occur #1");
		}
	}

	/**
	 * The checks run in order: empty fields, then an unterminated variable, then the
	 * cursor-position check, which runs only if neither earlier check failed. Warnings and errors
	 * are cleared before the new error is shown, so a stale message never survives a successful
	 * edit.
	 */
	public void validate(boolean showErrorMessages) {
		String error = null;
		
		String rowTextValue = rowText.getText().trim();
		String colTextValue = columnText.getText().trim();
		if (rowTextValue.equals("") || colTextValue.equals("")) {
			error = Messages.getString("MacroActionMouseClickComposite.supplyRowColumn"); //$NON-NLS-1$
		} else {
			if (CursorPositionVerifier.openVariable(new String[]{rowTextValue , colTextValue})) {
				//A variable is being used, so just check the dollars.
				error = Messages.getString("MacroActionMouseClickComposite.supplyEndingDollar");
			}
		}
		
		// check to make sure that a valid row/column was found
		if (error == null && !CursorPositionVerifier.validCursorPositions(new String[]{rowTextValue , colTextValue})) {
			error = Messages.getString("MacroActionPromptComposite.invalidRowColumn"); //$NON-NLS-1$	
		}
		setComplete(error == null);
		if (showErrorMessages) {
			setErrorMessage(null);
			setWarningMessage(null);
			if (error != null) {
				setErrorMessage(error);
			}
		}
	}

	/**
	 * Selecting all text on focus lets typing replace the whole coordinate instead of appending to
	 * it.
	 */
	public void focusGained(FocusEvent event) {
		if (event.getSource() instanceof Text) {
			((Text)event.getSource()).selectAll();
		}		
	}

	public void focusLost(FocusEvent event) {
		// do nothing
	}
}
