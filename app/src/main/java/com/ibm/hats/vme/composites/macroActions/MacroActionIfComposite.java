/*
 * Edits an if macro action: a condition text field plus two tabs, each holding a
 * ScreenActionsComposite of nested actions for the true and the false branch. getActionModels
 * builds a new if action and its model, then copies each branch's nested models into the model and
 * their underlying macro actions into the if action, so the two stay aligned. init loads the
 * condition and both branch lists from an existing if model. validate checks the condition by
 * trying to set it on a throwaway action, and edits to the condition run validate through
 * modifyText.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.ScreenActionsComposite;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroIfActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Macroaction composite to create if action models. 
 * 
 */
public class MacroActionIfComposite extends AbstractMacroActionComposite implements ModifyListener, FocusListener {
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private Text conditionText;
	private TabFolder folder;
	private TabItem trueItem;
	private ScreenActionsComposite trueActionsComposite;
	private TabItem falseItem; 
	private ScreenActionsComposite falseActionsComposite;

	public MacroActionIfComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);

		GridLayout layout = new GridLayout(2, false);
		setLayout(layout);

		// Condition
		Label label = new Label(this, SWT.NONE);
		label.setText(Messages.getString("MacroActionIfComposite.conditionField")); //$NON-NLS-1$
		conditionText = new Text(this, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 250;
		conditionText.setLayoutData(data);
		conditionText.addModifyListener(this);
		conditionText.addFocusListener(this);
		InfopopUtil.setHelp(conditionText, "com.ibm.hats.doc.hats5423");		
		
		// Tabs
		folder = new TabFolder(this, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		folder.setLayoutData(data);
		
		// Tab 1 : true condition
		trueItem = new TabItem(folder, SWT.NONE);
		trueItem.setText(Messages.getString("MacroActionIfComposite.ifTrueTab")); //$NON-NLS-1$
		Composite c = new Composite(folder, SWT.NONE);
		c.setLayout(new GridLayout(1, false));
		// Each branch editor is built with false as its third argument and sits in its own
		// single-column composite, which becomes the tab's control.
		trueActionsComposite = new ScreenActionsComposite(c, SWT.NONE, false);
		trueItem.setControl(c);

		// Tab 2 : false condition
		falseItem = new TabItem(folder, SWT.NONE);
		falseItem.setText(Messages.getString("MacroActionIfComposite.ifFalseTab")); //$NON-NLS-1$		
		c = new Composite(folder, SWT.NONE);
		c.setLayout(new GridLayout(1, false));
		falseActionsComposite = new ScreenActionsComposite(c, SWT.NONE, false);
		falseItem.setControl(c);
	}

	public MacroActionModel [] getActionModels () {
		MacroActionIf ifAction = (MacroActionIf)MacroActionUtils.createMacroAction(MacroActionIf.class, contextInfo);
		// The model is created before the condition and branches are set, then filled in; the cast
		// assumes the factory returns a MacroIfActionModel for a MacroActionIf.
		MacroIfActionModel actionModel = (MacroIfActionModel)MacroModelFactory.getInstance().createMacroActionModel(ifAction);
		try {
			// An unparsable condition is only printed here and does not stop the build; validate
			// is what keeps the page incomplete for such text.
			ifAction.setCondition(conditionText.getText());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		MacroActionModel [] trueActionModels = trueActionsComposite.getActionModels();
		// The HOD action needs the raw MacroAction objects, in the same order as the models, while
		// the model keeps the models themselves; for example, three true models give a
		// three-element vector.
		Vector trueActions = new Vector();
		for (int i = 0; i < trueActionModels.length; i++) {
			trueActions.add(trueActionModels[i].getHodMacroAction());
		}
		actionModel.setTrueActionModels(trueActionModels);
		ifAction.setIfActions(trueActions);

		// The else branch is built the same way as the true branch and feeds setElseActions.
		MacroActionModel [] falseActionModels = falseActionsComposite.getActionModels();
		Vector falseActions = new Vector();
		for (int i = 0; i < falseActionModels.length; i++) {
			falseActions.add(falseActionModels[i].getHodMacroAction());
		}
		actionModel.setFalseActionModels(falseActionModels);
		ifAction.setElseActions(falseActions);
		
		return new MacroActionModel [] {
			actionModel
		};
	}

	public void init (MacroActionModel actionModel) {
		if (actionModel.getHodMacroAction() instanceof MacroActionIf) {
			MacroActionIf action = (MacroActionIf)actionModel.getHodMacroAction();
			// The cast relies on any model whose HOD action is a MacroActionIf being a
			// MacroIfActionModel.
			MacroIfActionModel ifActionModel = (MacroIfActionModel)actionModel;
			if (action.getCondition() != null) {
				// The listener is removed while setText runs so loading the condition does not
				// trigger validate; a null condition leaves the field as it is.
				conditionText.removeModifyListener(this);
				conditionText.setText(action.getCondition());
				conditionText.addModifyListener(this);
			}
			
			// Both branch editors receive this composite's context info along with their nested
			// models.
			trueActionsComposite.init(ifActionModel.getTrueActionModels(), this.contextInfo);
			falseActionsComposite.init(ifActionModel.getFalseActionModels(), this.contextInfo);
		}
	}

	public void validate (boolean showErrorMessages) {
		String error = null;

		// A blank or whitespace-only condition is reported as missing before any parsing is tried.
		if (conditionText.getText().trim().equals("")) { //$NON-NLS-1$
			error = Messages.getString("MacroActionIfComposite.conditionRequired"); //$NON-NLS-1$
		} else {
			try {
				// The throwaway action only shows whether setCondition throws; any exception marks
				// the condition invalid, and the action is then discarded.
				MacroActionIf dummy = new MacroActionIf();
				dummy.setCondition(conditionText.getText());
			} catch (Exception ex) {
				error = Messages.getString("MacroActionIfComposite.invalidCondition"); //$NON-NLS-1$
			}
		}

		// Completion depends on the condition alone; the nested branch actions are not checked
		// here.
		setComplete(error == null);
		if (showErrorMessages) {
			setErrorMessage(error);
		}
	}
	
	public void modifyText (ModifyEvent event) {
		// Every edit to the condition revalidates and shows the message at once.
		validate(true);
	}

	public void focusGained (FocusEvent event) {
		// Selecting all text on focus lets typing replace the current condition.
		if (event.getSource() instanceof Text) {
			((Text)event.getSource()).selectAll();
		}
	}

	public void focusLost (FocusEvent event) {
		
	}
}
