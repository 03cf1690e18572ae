package com.ibm.hats.runtime.connmgr;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;

/**
 * MacroPromptValue is used to store values entered in a macro prompt.
 */
public class  MacroPromptValue {

    private static final String Copyright =
        "(C) Copyright Example Software 2003.";
   /**
    * Package-private fields, so only classes in this package read or fill them.
    */
   String result;
   MacroActionPrompt mActPrompt;
}
