/*
 * Wraps a HOD macro action together with the screen model that holds it, and serves as the base
 * for the action models in this package. Equality is decided by the wrapped action alone. clone
 * relies on the superclass and leaves each subclass to copy the wrapped action.
 */
package com.ibm.hats.vme.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;

public class MacroActionModel extends PropertyAwareModelObject implements MacroModelConstants, Cloneable {
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroAction hodMacroAction;

	private MacroScreenModel screenModel;

	public MacroActionModel(MacroAction hodMacroAction, MacroScreenModel screenModel) {
		this.hodMacroAction = hodMacroAction;
		this.screenModel = screenModel;
	}

	public MacroAction getHodMacroAction() {
		return hodMacroAction;
	}

	public void setHodMacroAction(MacroAction hodMacroAction) {
		this.hodMacroAction = hodMacroAction;
	}

	/**
	 * Two models are equal only when this one's wrapped action is non-null and equals the other's,
	 * so a model with a null action equals nothing, not even itself.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof MacroActionModel) {
			return getHodMacroAction() != null ? getHodMacroAction().equals(((MacroActionModel) obj).getHodMacroAction())
				: false;
		}

		return false;
	}

	public MacroScreenModel getScreenModel() {
		return screenModel;
	}

	public void setScreenModel(MacroScreenModel screenModel) {
		this.screenModel = screenModel;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
