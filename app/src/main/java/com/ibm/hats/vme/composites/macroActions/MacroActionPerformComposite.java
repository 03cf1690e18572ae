/*
 * Edits a perform action, whose single text field holds a method expression. validate converts the
 * GUI form of the text with MacroVariables.adjustNameFromGUI and tries to build an evaluable from
 * it against the context's variables; a VariableException marks the method as invalid.
 * getActionModels applies the same conversion before storing the method. init applies the reverse
 * conversion, MacroActionUtils.adjustVarNameForGUI, for display.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.MacroActionPerform;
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MacroActionPerformComposite extends AbstractMacroActionComposite implements ModifyListener {
	private Text actionText;

	public MacroActionPerformComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);
		
		// initialize the layout
		GridLayout layout = new GridLayout(2, false);
		this.setLayout(layout);
		
		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroActionPerformComposite.actionField")); //$NON-NLS-1$
		
		actionText = new Text(this, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 350;
		actionText.setLayoutData(data);
		actionText.addModifyListener(this);
		InfopopUtil.setHelp(actionText, "com.ibm.hats.doc.hats5430"); //$NON-NLS-1$
	}
	
	public MacroActionModel[] getActionModels() {
		// setup the MacroActionPerform and return the MacroActionModel
		MacroActionPerform action = (MacroActionPerform)MacroActionUtils.createMacroAction(MacroActionPerform.class, contextInfo);
		// This uses the same conversion as validate, so the stored method is exactly the text that
		// passed parsing.
		action.setMethod(MacroVariables.adjustNameFromGUI(actionText.getText()));
		return new MacroActionModel[] {
			MacroModelFactory.getInstance().createMacroActionModel(action)
		};
	}

	public void init(MacroActionModel actionModel) {
		if (actionModel.getHodMacroAction() instanceof MacroActionPerform) {
			MacroActionPerform action = (MacroActionPerform)actionModel.getHodMacroAction();
			// The listener is detached while the loaded method is displayed, so loading does not
			// trigger validate(true) and its messages.
			actionText.removeModifyListener(this);
			actionText.setText(MacroActionUtils.adjustVarNameForGUI(action.getMethod()));
			actionText.addModifyListener(this);
		}
	}

	public void validate(boolean showErrorMessages) {
		String error = null;
		
		// validate the action string
		if (actionText.getText().trim().equals("")) {
			// make sure an action was actually provided
			error = Messages.getString("MacroActionPerformComposite.actionNeededErrorMessage"); //$NON-NLS-1$
		} else {
			// make sure the method expression can be parsed
			try {
				String action = MacroVariables.adjustNameFromGUI(actionText.getText());
				// The parser receives the context's variables, start offset 0 and an empty Vector.
				// Only VariableException from createEvaluable is caught, so any other exception
				// propagates to the caller.
				MacroExpressionParser macroexpressionparser = new MacroExpressionParser(contextInfo.getVariables(), action, 0, new Vector());
				macroexpressionparser.createEvaluable();
			} catch (VariableException ve) {
				// parsing failed, so the method name is invalid
				error = Messages.getString("MacroActionPerformComposite.invalidMethodName"); //$NON-NLS-1$
			}
		}
		// Passing a null error clears any earlier message, so a valid expression removes the
		// previous complaint.
		if (showErrorMessages) {
			setErrorMessage(error);
		}
		setComplete(error == null);
	}
	
	/**
	 * Every keystroke re-parses the expression, so completeness always reflects the current text.
	 */
	public void modifyText(ModifyEvent e) {
		validate(true);
	}
}
