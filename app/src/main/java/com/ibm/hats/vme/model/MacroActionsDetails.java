/*
 * Carries a single screen model reference, set at construction and replaceable through its setter,
 * with no other state or behavior.
 */
package com.ibm.hats.vme.model;

public class MacroActionsDetails {
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroScreenModel screenModel;

	public MacroActionsDetails(MacroScreenModel screenModel) {
		this.screenModel = screenModel;
	}

	public MacroScreenModel getScreenModel() {
		return screenModel;
	}

	public void setScreenModel(MacroScreenModel screenModel) {
		this.screenModel = screenModel;
	}
}
