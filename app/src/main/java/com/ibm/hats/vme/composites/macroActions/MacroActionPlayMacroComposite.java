/*
 * Provides an SWT form for editing a play-macro action. The user picks a macro from the project,
 * sees its description, chooses one of its screens (or a default entry) as the start screen, and
 * sets whether variables are transferred. The constructor builds the two-column layout and fills
 * the macro list. init loads an existing action into the widgets, and getActionModels builds a
 * fresh action from the current widget state. Selecting a macro reloads its description and screen
 * list and resets the start screen; each combo selection then refreshes enable states and
 * revalidates.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.beans.HOD.MacroActionPlayMacro;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;

import java.util.Vector;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * Composite for editing Play Macro action.
 */
public class MacroActionPlayMacroComposite extends AbstractMacroActionComposite
		implements SelectionListener, ModifyListener {

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	// Widgets
	private Combo macroCombo;
	/**
	 * The description and start-screen labels are kept as fields, unlike the macro name label, so
	 * updateEnableStates can grey them out together with their controls.
	 */
	private Label macroDescriptionLabel;
	private Text macroDescriptionText;
	private Label startScreenLabel;
	private Combo startScreenCombo;
	private Button transferVariablesCheckbox;

	/**
	 * Class constructor.
	 * 
	 * @param parent
	 * @param contextInfo
	 */
	public MacroActionPlayMacroComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);

		// init the layout
		GridLayout layout = new GridLayout(2, false);
		// Two columns: a label on the left and its control on the right; the spacer and checkbox
		// span both.
		setLayout(layout);
		Label label;

		// Macro
		label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroActionPlayMacroComposite.nameField")); //$NON-NLS-1$
		macroCombo = new Combo(this, SWT.BORDER | SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		macroCombo.setLayoutData(data);
		macroCombo.addSelectionListener(this);
		macroCombo.setVisibleItemCount(10);
		InfopopUtil.setHelp(macroCombo, "com.ibm.hats.doc.hats5419"); //$NON-NLS-1$

		// Macro Description
		macroDescriptionLabel = new Label(this, SWT.NONE);
		macroDescriptionLabel.setText(Messages
				.getString("MacroActionPlayMacroComposite.descriptionField")); //$NON-NLS-1$
		macroDescriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		macroDescriptionText = new Text(this, SWT.WRAP | SWT.V_SCROLL | SWT.READ_ONLY | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		// Fixed height for the description box; longer text scrolls through V_SCROLL rather than
		// growing the form.
		data.heightHint = 40;
		macroDescriptionText.setLayoutData(data);
		InfopopUtil.setHelp(macroDescriptionText,
				"com.ibm.hats.doc.hats5420"); //$NON-NLS-1$

		// Start screen
		startScreenLabel = new Label(this, SWT.NONE);
		startScreenLabel
				.setText(Messages.getString("MacroActionPlayMacroComposite.startScreenField")); //$NON-NLS-1$
		startScreenCombo = new Combo(this, SWT.BORDER | SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		startScreenCombo.setLayoutData(data);
		startScreenCombo.addSelectionListener(this);
		startScreenCombo.setVisibleItemCount(10);
		InfopopUtil.setHelp(startScreenCombo, "com.ibm.hats.doc.hats5421"); //$NON-NLS-1$

		// blank line
		label = new Label(this, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		// transfer variables field
		transferVariablesCheckbox = new Button(this, SWT.CHECK);
		transferVariablesCheckbox.setText(Messages
				.getString("MacroActionPlayMacroComposite.transferVariables")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		transferVariablesCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(transferVariablesCheckbox, "com.ibm.hats.doc.hats5422"); //$NON-NLS-1$

		// Only the macro list is filled here; no macro is selected until init runs or the user
		// picks one, so the start screen list is still empty.
		fillMacroCombo();
	}

	@Override
	public MacroActionModel[] getActionModels() {
		MacroActionPlayMacro action = (MacroActionPlayMacro) MacroActionUtils
				.createMacroAction(MacroActionPlayMacro.class, contextInfo);
		action.setName(macroCombo.getText());
		// Index 0 is always the default-screen entry added by fillStartScreenCombo, so only a real
		// screen is stored. For items [default, Logon, Menu], selecting index 2 stores "Menu",
		// while index 0 stores null.
		if (startScreenCombo.getItemCount() != 0 && startScreenCombo.getSelectionIndex() > 0) {
			action.setStartScreen(startScreenCombo.getText());
		} else {
			action.setStartScreen(null);
		}
		// The checkbox is stored as the string "Transfer" or "No Transfer"; init also accepts
		// "true" as checked.
		action.setXferVarType(transferVariablesCheckbox.getSelection() ? "Transfer" //$NON-NLS-1$
				: "No Transfer"); //$NON-NLS-1$

		// Always returns exactly one model, wrapping the new action.
		return new MacroActionModel[] { MacroModelFactory.getInstance().createMacroActionModel(
				action) };
	}

	@Override
	public void init(MacroActionModel actionModel) {
		// For any other action type the widgets keep their current values, but enable states are
		// still refreshed below.
		if (actionModel.getHodMacroAction() instanceof MacroActionPlayMacro) {
			MacroActionPlayMacro action = (MacroActionPlayMacro) actionModel.getHodMacroAction();
			if (action.getName() != null) {
				// If setText leaves nothing selected, the name is appended and selected, so a
				// macro missing from the project list still shows.
				macroCombo.setText(action.getName());
				if (macroCombo.getSelectionIndex() == -1) {
					macroCombo.add(action.getName());
					macroCombo.select(macroCombo.getItemCount() - 1);
				}
			}
			// This must run before the start screen is matched, because it rebuilds
			// startScreenCombo from the chosen macro.
			handleMacroSelected();
			// A null, blank or "*DEFAULT*" start screen maps to the default entry at index 0.
			if (action.getStartScreen() == null || action.getStartScreen().trim().equals("") || //$NON-NLS-1$
					action.getStartScreen().trim().equals("*DEFAULT*")) { //$NON-NLS-1$
				startScreenCombo.select(0);
			} else {
				for (int i = 0; i < startScreenCombo.getItemCount(); i++) {
					// Items are trimmed before comparing, but the stored name is not. If nothing
					// matches, for example a screen no longer in the macro, the check below falls
					// back to index 0.
					if (startScreenCombo.getItem(i).trim().equals(action.getStartScreen())) {
						startScreenCombo.select(i);
						break;
					}
				}
				if (startScreenCombo.getSelectionIndex() == -1) {
					startScreenCombo.select(0);
				}
			}
			String xferType = action.getXferVarType();
			boolean transfer = false;
			if (xferType != null) {
				// Only "Transfer" or "true" checks the box; null or any other value leaves it
				// unchecked.
				transfer = xferType.equals("Transfer") //$NON-NLS-1$
						|| xferType.equals("true"); //$NON-NLS-1$
			}
			transferVariablesCheckbox.setSelection(transfer);
		}
		updateEnableStates();
	}

	@Override
	public void validate(boolean showErrorMessages) {
		String error = null;
		// The macro is checked first, and the start screen only if a macro is present, so at most
		// one message is reported.
		if (macroCombo.getText().equals("")) { //$NON-NLS-1$
			error = Messages.getString("MacroActionPlayMacroComposite.selectMacro"); //$NON-NLS-1$
		}
		if (error == null && startScreenCombo.getText().equals("")) { //$NON-NLS-1$
			error = Messages.getString("MacroActionPlayMacroComposite.selectStartScreen"); //$NON-NLS-1$
		}
		// Completion is always updated; the message is shown only when requested, so silent checks
		// do not clear or overwrite what the user sees.
		setComplete(error == null);
		if (showErrorMessages) {
			setErrorMessage(error);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent
	 * )
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// no op
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent
	 * )
	 */
	public void widgetSelected(SelectionEvent event) {
		// A new macro has different screens, so the start screen is reset to the default entry. A
		// start-screen selection skips this and only refreshes enable states and validation.
		if (event.getSource() == macroCombo) {
			handleMacroSelected();
			startScreenCombo.select(0);
		}

		updateEnableStates();

		validate(true);
	}

	/**
	 * Fill up the macro combo.
	 */
	protected void fillMacroCombo() {
		Vector v = StudioFunctions.getMacros(contextInfo.getProject());
		for (int i = 0; i < v.size(); ++i) {
			String name = (String) v.get(i);
			// The extension is stripped case-insensitively, so "Logon.HMA" is listed as "Logon";
			// ".hma" is added back when the macro is loaded.
			if (name.toLowerCase().endsWith(".hma")) { //$NON-NLS-1$
				name = name.substring(0, name.length() - 4);
			}
			macroCombo.add(name);
		}
	}

	/**
	 * Refresh gui when macro is selected.
	 */
	protected void handleMacroSelected() {
		updateMacroDescription();
		fillStartScreenCombo();
	}

	/**
	 * Update the displayed macro description.
	 */
	protected void updateMacroDescription() {
		// Cleared first so a macro without a description, or one that fails to load, does not keep
		// the previous macro's text.
		macroDescriptionText.setText(""); //$NON-NLS-1$
		try {
			// Failures in this block, such as a missing macro, are swallowed and leave the box
			// empty.
			HMacro macro = HatsPlugin.getDefault().getResourceLoader().getMacro(
					contextInfo.getProject().getName(),
					macroCombo.getText() + "." + "hma"); //$NON-NLS-1$ //$NON-NLS-2$
			if (macro.getHODMacro().getMacroDescription() != null
					&& !macro.getHODMacro().getMacroDescription().trim().equals("")) { //$NON-NLS-1$
				macroDescriptionText.setText(macro.getHODMacro().getMacroDescription());
			}
		} catch (Exception ex) {
			// ignore if can't find macro
		}
	}

	/**
	 * Fill up the start screen combo.
	 */
	protected void fillStartScreenCombo() {
		startScreenCombo.removeAll();

		// Added right after removeAll so the default entry is always index 0, which
		// getActionModels, init and widgetSelected all rely on.
		startScreenCombo.add(Messages
				.getString("MacroActionPlayMacroComposite.defaultScreenName")); //$NON-NLS-1$

		// Without a selected macro the list holds only the default entry.
		if (macroCombo.getSelectionIndex() != -1) {
			try {
				HMacro macro = HatsPlugin.getDefault().getResourceLoader().getMacro(
						contextInfo.getProject().getName(),
						macroCombo.getText() + "." + "hma"); //$NON-NLS-1$ //$NON-NLS-2$
				MacroScreens screens = macro.getHODMacro().getParsedMacro();
				int size = screens.size();
				for (int i = 0; i < size; i++) {
					MacroScreen screen = screens.get(i);
					// Null screens and screens without a name are skipped, so item positions need
					// not match screen indexes.
					if (screen != null && screen.getName() != null) {
						startScreenCombo.add(screen.getName());
					}
				}
			} catch (Exception ex) {
				// On failure the list keeps the default entry plus any screens added before the
				// exception.
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Update enable states of controls based on selections.
	 */
	protected void updateEnableStates() {

		// The controls below stay disabled until a macro item is selected.
		boolean macroSelected = macroCombo.getSelectionIndex() != -1
				&& macroCombo.getItemCount() > 0;

		macroDescriptionLabel.setEnabled(macroSelected);
		macroDescriptionText.setEnabled(macroSelected);
		startScreenLabel.setEnabled(macroSelected);
		startScreenCombo.setEnabled(macroSelected);
		transferVariablesCheckbox.setEnabled(macroSelected);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		// Rebuilds the description and screen list. The rebuild clears the start screen selection,
		// and unlike widgetSelected this handler does not reselect index 0.
		handleMacroSelected();
	}
}
