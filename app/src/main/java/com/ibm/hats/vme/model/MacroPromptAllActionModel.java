/*
 * A prompt-all action wrapper that adds no behavior of its own: both constructors pass straight to
 * MacroPromptActionModel, which supplies a default prompt info and the name fallback.
 */
package com.ibm.hats.vme.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.hats.common.MacroPromptInfo;

/**
 * Represents an action of type ACTION_PROMPTALL
 */
public class MacroPromptAllActionModel extends MacroPromptActionModel {

	private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	public MacroPromptAllActionModel(MacroAction hodMacroAction,
			MacroScreenModel screenModel) {
		super(hodMacroAction, screenModel);
	}

	public MacroPromptAllActionModel(MacroAction hodMacroAction,
			MacroScreenModel screenModel, MacroPromptInfo promptInfo) {
		super(hodMacroAction, screenModel, promptInfo);
	}

}
