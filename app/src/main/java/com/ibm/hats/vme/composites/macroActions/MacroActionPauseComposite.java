/*
 * Edits a pause action's duration in a single text field whose keystrokes are filtered by an
 * IntegerVerifier. Every edit revalidates, which only requires the field to be non-empty.
 * getActionModels parses the text as a long timeout, and init loads an existing timeout without
 * triggering validation.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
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
import org.eclipse.swt.widgets.Text;

public class MacroActionPauseComposite extends AbstractMacroActionComposite implements ModifyListener, FocusListener {
	private Text durationText;
	
	public MacroActionPauseComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);
		
		// initialize the layout
		GridLayout layout = new GridLayout(2, false);
		setLayout(layout);
		
		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroActionPauseComposite.durationField")); //$NON-NLS-1$
		
		durationText = new Text(this, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 60;
		durationText.setLayoutData(data);
		durationText.addModifyListener(this);
		durationText.addVerifyListener(new IntegerVerifier(false));
		durationText.addFocusListener(this);
		InfopopUtil.setHelp(durationText, "com.ibm.hats.doc.hats5424"); //$NON-NLS-1$
	}
	
	public MacroActionModel[] getActionModels() {
		// setup the pause action and return the MacroActionModel
		MacroActionPause map = (MacroActionPause)MacroActionUtils.createMacroAction(MacroActionPause.class, contextInfo);
		// Long.parseLong throws NumberFormatException on empty text, so this depends on validate
		// having reported the page complete.
		map.setTimeout(Long.parseLong(durationText.getText()));
		return new MacroActionModel[] {
			MacroModelFactory.getInstance().createMacroActionModel(map)
		};
	}

	public void init(MacroActionModel actionModel) {
		MacroAction action = actionModel.getHodMacroAction();
		if (action != null && action instanceof MacroActionPause) {
			// The listener is detached while the loaded timeout is written, so loading does not
			// run validate(true) and show a message.
			durationText.removeModifyListener(this);
			durationText.setText(((MacroActionPause)action).getTimeout() + "");
			durationText.addModifyListener(this);
		}
	}

	public void validate(boolean showErrorMessages) {
		String error = null;
		// Only emptiness is checked here; the characters themselves are restricted by the verifier
		// as they are typed.
		if (durationText.getText().trim().equals("")) {
			error = Messages.getString("MacroActionPauseComposite.invalidPauseTime"); //$NON-NLS-1$
		}
		setComplete(error == null);
		if (showErrorMessages) {
			setErrorMessage(error);
		}
	}

	public void modifyText(ModifyEvent e) {
		validate(true);
	}

	/**
	 * Selecting the whole duration on focus lets a new value replace the old one.
	 */
	public void focusGained(FocusEvent event) {
		if (event.getSource() == durationText) {
			durationText.selectAll();
		}
	}

	public void focusLost(FocusEvent event) {
	}
}
