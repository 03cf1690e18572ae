package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/**
 * The plain (English) names of key codes, for traces: the KeyEvent constant name without its
 * "VK_" ("F1", "ENTER"), or the toolkit's text for codes without a constant.
 */
public class KeyText {

    private KeyText() {
    }

    public static String getKeyText(int keyCode) {
        // Data.keyName gives null for codes it has no name for.
        String name = Data.keyName(keyCode);
        // Codes without a name fall back to the toolkit's own text for the key.
        return (name != null) ? name : KeyEvent.getKeyText(keyCode);
    }
}
