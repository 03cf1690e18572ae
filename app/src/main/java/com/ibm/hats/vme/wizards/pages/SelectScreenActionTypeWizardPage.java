package com.ibm.hats.vme.wizards.pages;

import com.ibm.eNetwork.beans.HOD.MacroActionCustom;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPerform;
import com.ibm.eNetwork.beans.HOD.MacroActionPlayMacro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionVarUpdate;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionExtractAll;
import com.ibm.hats.vme.misc.MacroActionPromptAll;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.misc.MacroActionUtils.MacroActionConfigInfo;
import com.ibm.hats.vme.wizards.AddActionWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Add screen action wizard page.
 *
 */
public class SelectScreenActionTypeWizardPage extends WizardPage implements SelectionListener {

	private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/** 
	 * List of buttons for action selection.
	 */
	private List buttons;

	/**
	 * Whether the If action is offered for selection.
	 */
	private boolean allowIf;

	/**
	 * Create a new wizard page for selection of an add screen action.
	 * @param allowIf	whether the If action is offered for selection
	 */
	public SelectScreenActionTypeWizardPage(boolean allowIf) {
		super("selecttype"); //$NON-NLS-1$

		this.allowIf = allowIf;

		setTitle(com.ibm.hats.vme.Messages.getString("SelectScreenActionTypeWizardPage.title")); //$NON-NLS-1$
		setDescription(com.ibm.hats.vme.Messages.getString("SelectScreenActionTypeWizardPage.description")); //$NON-NLS-1$

		buttons = new ArrayList();
	}

	/**
	 * Create the control.
	 */
	public void createControl(Composite parent) {		
		final Composite container = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.horizontalSpacing = 30;
		container.setLayout(gridLayout);

		Class defaultActionClass = null;
		try {
			// Try and get the previous action class from the preference store
			String className = HatsPlugin.getDefault().getPreferenceStore().getString("previousNewAction"); //$NON-NLS-1$
			// A missing or empty preference, or a class that no longer loads, falls through to the
			// catch, so Prompt is preselected by default.
			defaultActionClass = Class.forName(className);
		}catch(Exception ex) {
			defaultActionClass = MacroActionPrompt.class;
		}

		// The order of this array sets the order of the radio buttons. A null entry would become a
		// blank label spanning both columns, acting as a row separator.
		Class[] actionClasses = { MacroActionInput.class, MacroActionPrompt.class, MacroActionPromptAll.class, MacroActionExtract.class, MacroActionExtractAll.class, MacroActionMouseClick.class,
				MacroActionPlayMacro.class, MacroActionIf.class, MacroActionPause.class, MacroActionCustom.class, MacroActionVarUpdate.class, MacroActionPerform.class };

		Control[] createdControls;
		MacroActionConfigInfo configInfo;

		for (int i = 0; i < actionClasses.length; i++) {

			if (actionClasses[i] == null) {
				Label spacer = new Label(container, SWT.NONE);
				GridData spacerGridData = new GridData();
				spacerGridData.horizontalSpan = 2;
				spacer.setLayoutData(spacerGridData);
			} else if (allowIf || !actionClasses[i].equals(MacroActionIf.class)) {

				configInfo = MacroActionUtils.getConfigInfo(actionClasses[i]);
				// Action types without config info get no button at all, rather than a disabled
				// one.
				if (configInfo != null) {
					createdControls = createButton(container, configInfo);
					final Button b = (Button)createdControls[0];
					final Label l = (Label)createdControls[1];
					buttons.add(b);
					// A type with no composite class has nothing to configure, so its button and
					// description label are shown greyed out.
					b.setEnabled(configInfo.getCompositeClass() != null);
					l.setEnabled(b.isEnabled());
					b.setImage(configInfo.getImage());

					// Select the previous action type
					if (configInfo.getActionClass().equals(defaultActionClass)) {
						b.setSelection(true);
					}


				}
			}
		}

		setControl(container);

		// The page is validated once after building, so the preselected action is checked against
		// the context before the user clicks anything.
		validate();
	}

	/**
	 * Create a new radio button.
	 * @param parent	parent composite
	 * @param configInfo	info about the action type
	 */
	protected Control[] createButton(Composite parent, MacroActionConfigInfo configInfo) {
		final Button b = new Button(parent, SWT.RADIO);
		b.setText(configInfo.getOptionCaption());
		// The page listens to every button, so each change in selection re-runs validation.
		b.addSelectionListener(this);
		// The config info stored here is what getSelectedMacroActionConfigInfo hands back for the
		// selected button.
		b.setData(configInfo);
		InfopopUtil.setHelp(b, configInfo.getInfopopId());

		final Label l = new Label(parent, SWT.NONE);
		l.setText(configInfo.getOptionDescription());
		
		return new Control[] { b, l };
	}

	/**
	 * Callback for widget default selection.
	 * Left empty.
	 */
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	/**
	 * Callback for widget selection - refresh page state.
	 */
	public void widgetSelected(SelectionEvent arg0) {
		validate();
	}

	/**
	 * Get the config info of the currently selected action type.
	 */
	public MacroActionConfigInfo getSelectedMacroActionConfigInfo() {
		Iterator it = buttons.iterator();
		while (it.hasNext()) {
			final Button b = (Button)it.next();
			if (b.getSelection()) {
				return (MacroActionConfigInfo)b.getData();
			}
		}
		// This returns null when no radio button is selected, for example when the remembered
		// action had no button.
		return null;
	}

	/**
	 * Validate and update page state.
	 */
	protected void validate() {
		final String error; 
		MacroActionConfigInfo info = getSelectedMacroActionConfigInfo();
		// This assumes the page sits in an AddActionWizard; any other wizard causes a
		// ClassCastException here.
		MacroActionContextInfo contextInfo = ((AddActionWizard)getWizard()).getContextInfo();
		if (info != null) {
			// The screen check comes before the variables check, so when both fail only the
			// missing-screen error is shown.
			if (contextInfo.getHostScreen() == null && MacroActionUtils.requiresScreen(info.getActionClass())) {
				error = com.ibm.hats.vme.Messages.getString("MacroActionCreationTool.screenRequired"); //$NON-NLS-1$
			} else if (!contextInfo.isUseVariables() && MacroActionUtils.requiresVariableSupport(info.getActionClass())) {
				error = com.ibm.hats.vme.Messages.getString("MacroActionCreationTool.variablesRequired"); //$NON-NLS-1$
			} else {
				error = null;
			}
		} else {
			// Having no selection is not treated as an error, but the page stays incomplete until
			// an action is chosen.
			error = null;
		}

		setErrorMessage(error);
		setPageComplete(error == null && info != null);
	}
}
