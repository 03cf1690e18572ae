package com.ibm.hats.vme.misc;

import com.ibm.eNetwork.beans.HOD.MacroAction;

/**
 * Marker action class used by the Action GUI for the multiple prompts action.
 */
public class MacroActionPromptAll extends MacroAction {
}
