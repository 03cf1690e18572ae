/*
 * Shows and edits a macro's general settings on a property page of the macro editor: description,
 * author, creation date, pause between actions, timeout between screens, the prompt flag, the
 * default connection and auto-connect. createContents builds the widgets in a two-column grid,
 * fills the connection list from the project, and then init copies the model's current values into
 * the widgets. createUpdateCommand compares each widget with the stored value and bundles one
 * PropertyChangeEvent per differing setting into a single ChangeMacroPropertiesCommand. The two
 * timing checkboxes enable or disable their number fields through updateEnableStates.
 */
package com.ibm.hats.vme.properties;

import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.ChangeMacroPropertiesCommand;
import com.ibm.hats.vme.editparts.MacroEditPart;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.model.MacroModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GeneralMacroPropertiesPage extends AbstractVmePropertiesPage
		implements SelectionListener {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	private Text nameText;
	private Text descriptionText;
	private Text authorText;
	private Text creationDateText;
	private Button pauseBetweenActionsCheckbox;
	private Label pauseBetweenActionsLabel;
	private Text pauseBetweenActionsText;
	private Button timeoutBetweenScreensCheckbox;
	private Label timeoutBetweenScreensLabel;
	private Text timeoutBetweenScreensText;
	private Button showAllPromptsCheckbox;
	private Combo connectionCombo;
	private Button autoConnectCheckbox;

	public GeneralMacroPropertiesPage() {
		super();
		// Hides the Restore Defaults and Apply buttons of the page.
		noDefaultAndApplyButton();
	}

	/**
	 * In the two-column grid, single-cell rows hold a caption and then its control, while rows
	 * spanning both columns hold checkboxes or blank spacers.
	 */
	protected Control createContents(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		top.setLayout(layout);

		nameText = createField(top, Messages
				.getString("GeneralMacroPropertiesPage.name"),
				true, -1);
		nameText.setEditable(false);
		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats0517");

		descriptionText = createField(
				top,
				Messages
						.getString("GeneralMacroPropertiesPage.descriptionField"),
				false, -1);
		InfopopUtil
				.setHelp(descriptionText, "com.ibm.hats.doc.hats0572");

		authorText = createField(
				top,
				Messages
						.getString("GeneralMacroPropertiesPage.authorField"),
				false, -1);
		InfopopUtil.setHelp(authorText, "com.ibm.hats.doc.hats0518");

		creationDateText = createField(
				top,
				Messages
						.getString("GeneralMacroPropertiesPage.createDateField"),
				false, -1);
		InfopopUtil.setHelp(creationDateText, "com.ibm.hats.doc.hats0519");

		// create separator
		Label separator = new Label(top, SWT.NONE);
		// The empty label is a blank spacer row spanning both columns, not a drawn line.
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);

		pauseBetweenActionsCheckbox = new Button(top, SWT.CHECK);
		pauseBetweenActionsCheckbox
				.setText(Messages
						.getString("GeneralMacroPropertiesPage.pauseBetweenActionsCheckbox"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		pauseBetweenActionsCheckbox.setLayoutData(gd);
		pauseBetweenActionsCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(pauseBetweenActionsCheckbox,
				"com.ibm.hats.doc.hats0520");

		pauseBetweenActionsLabel = new Label(top, SWT.NONE);
		pauseBetweenActionsLabel
				.setText(Messages
						.getString("GeneralMacroPropertiesPage.timeInMsField"));
		gd = new GridData();
		// The caption is indented 18 pixels so that it reads as belonging to the checkbox above
		// it.
		gd.horizontalIndent = 18;
		pauseBetweenActionsLabel.setLayoutData(gd);

		pauseBetweenActionsText = new Text(top, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 60;
		pauseBetweenActionsText.setLayoutData(gd);
		// The verifier limits what can be typed, and createUpdateCommand later turns this text
		// into a number with Integer.parseInt.
		pauseBetweenActionsText.addVerifyListener(new IntegerVerifier(false,
				true));
		InfopopUtil.setHelp(pauseBetweenActionsText,
				"com.ibm.hats.doc.hats0520");

		timeoutBetweenScreensCheckbox = new Button(top, SWT.CHECK);
		timeoutBetweenScreensCheckbox
				.setText(Messages
						.getString("GeneralMacroPropertiesPage.timeoutBetweenScreensCheckbox"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		timeoutBetweenScreensCheckbox.setLayoutData(gd);
		timeoutBetweenScreensCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(timeoutBetweenScreensCheckbox,
				"com.ibm.hats.doc.hats0535");

		timeoutBetweenScreensLabel = new Label(top, SWT.NONE);
		timeoutBetweenScreensLabel
				.setText(Messages
						.getString("GeneralMacroPropertiesPage.timeInMsField"));
		gd = new GridData();
		gd.horizontalIndent = 18;
		timeoutBetweenScreensLabel.setLayoutData(gd);

		timeoutBetweenScreensText = new Text(top, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 60;
		timeoutBetweenScreensText.setLayoutData(gd);
		timeoutBetweenScreensText.addVerifyListener(new IntegerVerifier(false,
				true));
		InfopopUtil.setHelp(timeoutBetweenScreensText,
				"com.ibm.hats.doc.hats0535");

		// add separator
		separator = new Label(top, SWT.NONE);
		gd = new GridData();
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);
		showAllPromptsCheckbox = new Button(top, SWT.CHECK);
		showAllPromptsCheckbox
				.setText(Messages
						.getString("GeneralMacroPropertiesPage.showAllPromptsCheckbox"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		showAllPromptsCheckbox.setLayoutData(gd);
		InfopopUtil.setHelp(showAllPromptsCheckbox,
				"com.ibm.hats.doc.hats0536");

		// add separator
		separator = new Label(top, SWT.NONE);
		gd = new GridData();
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);
		Label connectionLabel = new Label(top, SWT.NONE);
		connectionLabel
				.setText(Messages
						.getString("GeneralMacroPropertiesPage.connectionField"));
		// Read-only, so the user can only pick one of the listed connections.
		connectionCombo = new Combo(top, SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		connectionCombo.setLayoutData(gd);
		InfopopUtil.setHelp(connectionCombo,
				"com.ibm.hats.doc.hats0537");

		// This must run before init, which looks up the stored default connection among these
		// items.
		fillConnectionCombo();

		// add separator
		separator = new Label(top, SWT.NONE);
		gd = new GridData();
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);

		// add auto connect checkbox
		autoConnectCheckbox = new Button(top, SWT.CHECK);
		autoConnectCheckbox
				.setText(Messages
						.getString("NewBlankMacroWizardPage.autoConnect"));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		autoConnectCheckbox.setLayoutData(gd);
		InfopopUtil.setHelp(autoConnectCheckbox,
				"com.ibm.hats.doc.hats0516");

		// init reads the model and the macro file into the widgets, so it has to run only after
		// every widget exists.
		init();

		return top;
	}

	/**
	 * The page's element is the macro's edit part, and its model supplies both getHodMacroScreens
	 * and getHatsMacro data.
	 */
	protected MacroModel getMacroModel() {
		MacroEditPart mep = (MacroEditPart) getElement();
		return (MacroModel) mep.getModel();
	}

	/**
	 * Null strings show as empty text. A timing checkbox is ticked only when its stored value is
	 * above 0, while its field shows the number even when it is 0; for example, a pause of 0 gives
	 * an unticked box with the text 0.
	 */
	protected void init() {
		MacroModel model = getMacroModel();
		nameText.setText(model.getHodMacroScreens().getName() != null ? model
				.getHodMacroScreens().getName() : ""); //$NON-NLS-1$
		descriptionText
				.setText(model.getHodMacroScreens().getDescription() != null ? model
						.getHodMacroScreens().getDescription()
						: ""); //$NON-NLS-1$
		authorText.setText(model.getHodMacroScreens().getAuthor() != null ? model
				.getHodMacroScreens().getAuthor()
				: ""); //$NON-NLS-1$
		creationDateText
				.setText(model.getHodMacroScreens().getDate() != null ? model
						.getHodMacroScreens().getDate() : ""); //$NON-NLS-1$
		pauseBetweenActionsCheckbox.setSelection(model.getHodMacroScreens()
				.getPauseTime() > 0);
		pauseBetweenActionsText.setText(model.getHodMacroScreens()
				.getPauseTime()
				+ ""); //$NON-NLS-1$
		timeoutBetweenScreensCheckbox.setSelection(model.getHodMacroScreens()
				.getTimeout() > 0);
		timeoutBetweenScreensText.setText(model.getHodMacroScreens()
				.getTimeout()
				+ ""); //$NON-NLS-1$
		showAllPromptsCheckbox.setSelection(model.getHodMacroScreens()
				.isInitialPrompt());

		String defaultConnectionName = model.getHatsMacro()
				.getDefaultConnection();
		// indexOf gives -1 when the stored default is not among the project's connections, and the
		// combo then keeps no selection.
		int index = connectionCombo.indexOf(defaultConnectionName);
		if (index != -1) {
			connectionCombo.select(index);
		}
		autoConnectCheckbox.setSelection(VmeUtils.isAutoConnect(getMacroFile()));

		// Enablement is set from the checkboxes just filled in, because setSelection fires no
		// selection event.
		updateEnableStates();
	}

	/**
	 * Each event carries the model's value as the old value and the widget's value as the new one.
	 * With no differences the result is null, which the base class treats as nothing to run.
	 */
	protected Command createUpdateCommand() {
		List properties = new ArrayList();
		MacroScreens hodMacroScreens = getMacroModel().getHodMacroScreens();
		if (!descriptionText.getText().equals(hodMacroScreens.getDescription())) {
			properties.add(new PropertyChangeEvent(this,
					"macroDescription", hodMacroScreens
							.getDescription(), descriptionText.getText()));
		}
		if (!authorText.getText().equals(hodMacroScreens.getAuthor())) {
			properties.add(new PropertyChangeEvent(this,
					"macroAuthor", hodMacroScreens.getAuthor(),
					authorText.getText()));
		}
		if (!creationDateText.getText().equals(hodMacroScreens.getDate())) {
			properties.add(new PropertyChangeEvent(this,
					"macroCreationDate", hodMacroScreens.getDate(),
					creationDateText.getText()));
		}
		// An unchecked box stores 0 whatever the text holds. A checked box with an empty field
		// keeps the stored value.
		int current = pauseBetweenActionsCheckbox.getSelection() ? (pauseBetweenActionsText
				.getText().length() == 0 ? hodMacroScreens.getPauseTime() : Integer
				.parseInt(pauseBetweenActionsText.getText())) : 0;
		// For example, box ticked with field 500 and stored 300 gives an event from 300 to 500.
		// Box unticked with stored 300 gives 300 to 0. Box ticked with an empty field gives no
		// event.
		if (current != hodMacroScreens.getPauseTime()) {
			properties.add(new PropertyChangeEvent(
					this,
					"macroPauseBetweenScreens",
					new Integer(hodMacroScreens.getPauseTime()),
					new Integer(current)));
		}
		current = timeoutBetweenScreensCheckbox.getSelection() ? (timeoutBetweenScreensText
				.getText().length() == 0 ? hodMacroScreens.getTimeout() : Integer
				.parseInt(timeoutBetweenScreensText.getText())) : 0;
		if (current != hodMacroScreens.getTimeout()) {
			properties.add(new PropertyChangeEvent(
					this,
					"macroTimeoutBetweenScreens",
					new Integer(hodMacroScreens.getTimeout()), new Integer(
							current)));
		}
		// The prompt flag maps straight to the checkbox, with the values wrapped as Boolean
		// objects for the event.
		if (showAllPromptsCheckbox.getSelection() != hodMacroScreens
				.isInitialPrompt()) {
			properties
					.add(new PropertyChangeEvent(
							this,
							"macroPromptFirst",
							new Boolean(hodMacroScreens.isInitialPrompt()),
							new Boolean(showAllPromptsCheckbox.getSelection())));
		}

		// The combo's displayed text is compared with the stored default connection name.
		if (!connectionCombo.getText().equals(
				getMacroModel().getHatsMacro().getDefaultConnection())) {
			properties.add(new PropertyChangeEvent(this,
					"macroConnection", getMacroModel().getHatsMacro()
							.getDefaultConnection(), connectionCombo.getText()));
		}

		// auto connect
		if (autoConnectCheckbox.getSelection() != VmeUtils
				.isAutoConnect(getMacroFile())) {
			// Auto-connect is read from the macro file through VmeUtils rather than from the
			// model. Because the two values differ here, the old value is simply the negation of
			// the new one.
			properties.add(new PropertyChangeEvent(this,
					"autoConnect", new Boolean(!autoConnectCheckbox
							.getSelection()), new Boolean(autoConnectCheckbox
							.getSelection())));
		}

		// All changes go into one command, so a single undo reverts them together.
		if (properties.size() > 0) {
			return new ChangeMacroPropertiesCommand(getMacroFile(),
					getMacroModel(), (PropertyChangeEvent[]) properties
							.toArray(new PropertyChangeEvent[properties.size()]));
		}
		return null;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Enablement is refreshed first. Ticking a timing box then puts its default in the field, 300
	 * for the pause or 60000 for the timeout, replacing what was typed, while unticking leaves the
	 * text as it is.
	 */
	public void widgetSelected(SelectionEvent e) {
		updateEnableStates();

		if (e.getSource().equals(pauseBetweenActionsCheckbox)
				&& pauseBetweenActionsCheckbox.getSelection()) {
			pauseBetweenActionsText.setText("300"); //$NON-NLS-1$
		}
		if (e.getSource().equals(timeoutBetweenScreensCheckbox)
				&& timeoutBetweenScreensCheckbox.getSelection()) {
			timeoutBetweenScreensText.setText("60000"); //$NON-NLS-1$
		}
	}

	/**
	 * Each label and text box follows the selection of its own checkbox.
	 */
	protected void updateEnableStates() {
		pauseBetweenActionsLabel
				.setEnabled(pauseBetweenActionsCheckbox.getSelection());
		pauseBetweenActionsText
				.setEnabled(pauseBetweenActionsCheckbox.getSelection());
		timeoutBetweenScreensLabel
				.setEnabled(timeoutBetweenScreensCheckbox.getSelection());
		timeoutBetweenScreensText
				.setEnabled(timeoutBetweenScreensCheckbox.getSelection());
	}

	/**
	 * Ticks all three checkboxes and fills in the same timing values that widgetSelected uses.
	 */
	protected void performDefaults() {
		pauseBetweenActionsCheckbox.setSelection(true);
		pauseBetweenActionsText.setText("300"); //$NON-NLS-1$
		timeoutBetweenScreensCheckbox.setSelection(true);
		timeoutBetweenScreensText.setText("60000"); //$NON-NLS-1$
		showAllPromptsCheckbox.setSelection(true);
		super.performDefaults();
	}

	/**
	 * Fills the connections into the combo
	 */
	protected void fillConnectionCombo() {
		// The combo is cleared first so repeated calls do not duplicate entries. The connections
		// come from the editor's project and are added in sorted order.
		connectionCombo.removeAll();
		Vector connections = StudioFunctions.getConnections(getProject());
		connections = StudioFunctions.sortStringVector(connections);
		for (int i = 0; i < connections.size(); i++) {
			connectionCombo.add((String) connections.elementAt(i));
		}
	}

}
