/*
 * Models a conditional macro action as the wrapped HOD if action plus two arrays of child action
 * models, one for the if branch and one for the else branch. The constructor builds each child
 * through the MacroModelFactory singleton with the same screen model. setScreenModel pushes a new
 * screen model down to every child, so the whole tree stays on one screen. clone gives the copy
 * its own wrapped action and its own arrays, but the child models inside them are the same
 * objects.
 */
package com.ibm.hats.vme.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.hats.vme.misc.MacroActionUtils;

public class MacroIfActionModel extends MacroActionModel {
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroActionModel[] trueActionModels;

	private MacroActionModel[] falseActionModels;

	private MacroActionModel originalActionModel;

	public MacroIfActionModel(MacroActionIf hodMacroAction, MacroScreenModel screenModel) {
		super(hodMacroAction, screenModel);

		// create the true actions
		MacroAction[] trueActions = MacroActionUtils.toArray(hodMacroAction.getIfMacroActions());
		trueActionModels = new MacroActionModel[trueActions.length];
		for (int i = 0; i < trueActions.length; i++) {
			trueActionModels[i] = MacroModelFactory.getInstance().createMacroActionModel(trueActions[i], screenModel);
		}

		// create the else actions
		MacroAction[] falseActions = MacroActionUtils.toArray(hodMacroAction.getElseMacroActions());
		falseActionModels = new MacroActionModel[falseActions.length];
		for (int i = 0; i < falseActions.length; i++) {
			falseActionModels[i] = MacroModelFactory.getInstance().createMacroActionModel(falseActions[i], screenModel);
		}
	}

	public MacroActionModel[] getTrueActionModels() {
		return trueActionModels;
	}

	public MacroActionModel[] getFalseActionModels() {
		return falseActionModels;
	}

	public void setTrueActionModels(MacroActionModel[] trueActionModels) {
		this.trueActionModels = trueActionModels;
	}

	public void setFalseActionModels(MacroActionModel[] falseActionModels) {
		this.falseActionModels = falseActionModels;
	}

	public Object clone() throws CloneNotSupportedException {
		MacroIfActionModel newModel = (MacroIfActionModel) super.clone();
		// The wrapped action is copied while the screen model is shared.
		newModel.setHodMacroAction((MacroAction) getHodMacroAction().clone());
		newModel.setScreenModel(getScreenModel());

		// Fresh arrays are made so the copy's branches can be reordered or replaced without
		// touching this model. System.arraycopy copies references, though, so edits made to a
		// child model show in both.
		if (trueActionModels != null) {
			newModel.trueActionModels = new MacroActionModel[trueActionModels.length];
			System.arraycopy(trueActionModels, 0, newModel.trueActionModels, 0, trueActionModels.length);
		}

		if (falseActionModels != null) {
			newModel.falseActionModels = new MacroActionModel[falseActionModels.length];
			System.arraycopy(falseActionModels, 0, newModel.falseActionModels, 0, falseActionModels.length);
		}

		return newModel;
	}

	/**
	 * The null checks cover arrays cleared through the setters. Every child in a non-null array is
	 * moved to the new screen model, and any nested if model passes it further down.
	 */
	public void setScreenModel(MacroScreenModel screenModel) {
		super.setScreenModel(screenModel);

		if (trueActionModels != null) {
			for (int i = 0; i < trueActionModels.length; i++) {
				trueActionModels[i].setScreenModel(screenModel);
			}
		}

		if (falseActionModels != null) {
			for (int i = 0; i < falseActionModels.length; i++) {
				falseActionModels[i].setScreenModel(screenModel);
			}
		}
	}

	public MacroActionModel getOriginalActionModel() {
		return originalActionModel;
	}

	public void setOriginalActionModel(MacroActionModel originalActionModel) {
		this.originalActionModel = originalActionModel;
	}
}
