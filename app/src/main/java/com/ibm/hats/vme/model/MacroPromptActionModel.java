package com.ibm.hats.vme.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;

/**
 * Represents an action of type ACTION_PROMPT.
 */
public class MacroPromptActionModel extends MacroActionModel implements
		IHandlerActionModel {

	private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	
	private MacroPromptInfo promptInfo;
	private MacroActionModel originalActionModel;

	public MacroPromptActionModel(MacroAction hodMacroAction,
			MacroScreenModel screenModel) {
		// When screenModel is null or hodMacroAction is not a MacroActionPrompt no prompt
		// info is looked up and the other constructor substitutes a default; otherwise the
		// macro model chain must be non-null.
		this(hodMacroAction, screenModel, (screenModel == null
				|| !(hodMacroAction instanceof MacroActionPrompt)   ?  null : screenModel
				.getMacroModel().getHatsMacro().getPromptInfo(
						((MacroActionPrompt) hodMacroAction).getName())));
	}

	public MacroPromptActionModel(MacroAction hodMacroAction,
			MacroScreenModel screenModel, MacroPromptInfo promptInfo) {
		super(hodMacroAction, screenModel);
		// make sure it has some promptInfo to be used, since we are expecting
		// it to have one
		if (promptInfo == null) {
			promptInfo = MacroPromptInfo.buildDefault();
		}
		// fall back to the prompt action's own name when the prompt info has none
		String promptName = promptInfo.getName();
		// Only a MacroActionPrompt supplies a name, so a PROMPTALL action or any other type leaves
		// the default name blank.
		if ((promptName == null || "".equals(promptName)) && hodMacroAction instanceof MacroActionPrompt) {
			promptInfo.setName(((MacroActionPrompt) hodMacroAction).getName()); 
		}
		this.promptInfo = promptInfo;
	}

	public MacroPromptInfo getPromptInfo() {
		return promptInfo;
	}

	public void setPromptInfo(MacroPromptInfo promptInfo) {
		this.promptInfo = promptInfo;
	}

	public MacroActionModel getOriginalActionModel() {
		return originalActionModel;
	}

	public void setOriginalActionModel(MacroActionModel originalActionModel) {
		this.originalActionModel = originalActionModel;
	}

	public Object clone() throws CloneNotSupportedException {
		MacroPromptActionModel newModel = (MacroPromptActionModel) super.clone();
		// The prompt info is mutable and gets renamed in place, so a copy keeps edits on the clone
		// from reaching the source model.
		newModel.promptInfo = (MacroPromptInfo) promptInfo.clone();
		newModel.setHodMacroAction((MacroAction)getHodMacroAction().clone());
		// The clone keeps the same screen model; the caller reassigns it when the clone is placed
		// on another screen.
		newModel.setScreenModel(getScreenModel());
	    return newModel;
	}

	/**
	 * Prompt actions extract nothing, so callers must handle a null result.
	 */
	public MacroExtractInfo getExtractInfo() {	
		return null;
	}

	public String getName() {
		// This cast fails when the wrapped action is not a MacroActionPrompt.
		return ((MacroActionPrompt) getHodMacroAction()).getName();
	}
	
	public String getNameRaw() {
		return ((MacroActionPrompt) getHodMacroAction()).getNameRaw();
	}

}
