/*
 * Extract-all action model that adds nothing of its own. Both constructors pass straight to
 * MacroExtractActionModel, so info lookup, defaults and naming behave the same.
 */
package com.ibm.hats.vme.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.hats.common.MacroExtractInfo;

public class MacroExtractAllActionModel extends MacroExtractActionModel {
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public MacroExtractAllActionModel(MacroAction hodMacroAction, MacroScreenModel screenModel) {
		super(hodMacroAction, screenModel);
	}

	public MacroExtractAllActionModel(MacroAction hodMacroAction, MacroScreenModel screenModel, MacroExtractInfo extractInfo) {
		super(hodMacroAction, screenModel, extractInfo);
	}

}
