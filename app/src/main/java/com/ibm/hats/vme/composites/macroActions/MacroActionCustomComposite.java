/*
 * Edits a custom macro action as two text fields, an ID and an argument string, and turns them
 * into one action model. init fills the fields from an existing model while validation is switched
 * off. After that, each edit runs validate through modifyText, which marks the parent wizard page
 * complete only when the ID holds non-blank text. getActionModels builds a fresh action from the
 * current field text, passing both values through MacroActionUtils.formatMacroString when the
 * context enables variables.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionCustom;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;

/**
 * Macroaction composite to create custom action models. 
 * 
 */
public class MacroActionCustomComposite extends AbstractMacroActionComposite implements ModifyListener, FocusListener {
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private Text idText;
	private Text argumentsText;
	private Link helpLink;

	/**
	 * Set while init runs, so the modify events fired by setText do not validate and post an error
	 * while the fields are being filled; the finally block resets it even if init throws.
	 */
	private boolean skipValidation = false;
	
	public MacroActionCustomComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);

		GridLayout layout = new GridLayout(2, false);
		setLayout(layout);

		// Action ID
		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroActionCustomComposite.idField")); //$NON-NLS-1$
		idText = new Text(this, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 300;
		idText.setLayoutData(data);
		idText.addModifyListener(this);
		idText.addFocusListener(this);
		InfopopUtil.setHelp(idText, "com.ibm.hats.doc.hats5425");

		// Arguments
		label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroActionCustomComposite.argumentsField")); //$NON-NLS-1$
		argumentsText = new Text(this, SWT.BORDER);
		data = new GridData();
		data.widthHint = 300;
		argumentsText.setLayoutData(data);
		argumentsText.addModifyListener(this);
		argumentsText.addFocusListener(this);
		InfopopUtil.setHelp(argumentsText, "com.ibm.hats.doc.hats5426");
	}

	public MacroActionModel [] getActionModels () {
		MacroActionCustom action = (MacroActionCustom)MacroActionUtils.createMacroAction(MacroActionCustom.class, contextInfo);
		// When variables are in use, the raw text goes through formatMacroString; otherwise it is
		// stored as typed. The arguments on the next line follow the same rule.
		action.setID(isUseVariables() ? MacroActionUtils.formatMacroString(idText.getText()) : idText.getText());
		action.setArgs(isUseVariables() ? MacroActionUtils.formatMacroString(argumentsText.getText()) : argumentsText.getText());
		// The result is always exactly one model, wrapping the newly created action.
		return new MacroActionModel [] {
			MacroModelFactory.getInstance().createMacroActionModel(action)
		};
	}

	public void init (MacroActionModel actionModel) {
		try
		{
			skipValidation = true;
			MacroAction action = actionModel.getHodMacroAction();
			// An action that is not a MacroActionCustom leaves both fields unchanged.
			if (action instanceof MacroActionCustom) {
				MacroActionCustom mac = (MacroActionCustom)action;
				// A null ID or null arguments become empty strings, so the field shows blank
				// rather than failing.
				this.idText.setText(mac.getID() != null ? mac.getID() : ""); //$NON-NLS-1$
				this.argumentsText.setText(mac.getArgs() != null ? mac.getArgs() : ""); //$NON-NLS-1$
			}
		} catch (Exception ex) {
		}
		finally
		{
			skipValidation = false;
		}
	}

	public void validate (boolean showErrorMessages) {
		if(skipValidation)
			return;
		
		String error = null;

		// Only the ID is required: text such as "   " is empty after trim and fails, while empty
		// arguments are accepted.
		if (idText.getText().trim().equals("")) { //$NON-NLS-1$
			error = Messages.getString("MacroActionCustomComposite.invalidActionId"); //$NON-NLS-1$
		}
		
		// Completion is updated even when messages are hidden; when they are shown, a null error
		// clears any earlier message.
		setComplete(error == null);
		if (showErrorMessages) {
			setErrorMessage(error);
		}
	}
	
	public void modifyText (ModifyEvent event) {
		// Every edit to either field revalidates and shows the error at once.
		validate(true);
	}

	public void focusGained (FocusEvent event) {
		// Selecting all text on focus lets typing replace the current value.
		if (event.getSource() instanceof Text) {
			((Text)event.getSource()).selectAll();
		}
	}

	public void focusLost (FocusEvent event) {
		
	}
}
