package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/**
 * The last filter of the remap chain: it receives the keys the key map did not turn into
 * functions. A key mapped to a function of the "menu" group (a menu command) is consumed here, so
 * the menu's own accelerator handling is the only one that acts on it; every key is then passed
 * on.
 */
public class MenuFilter extends KeyFilter {

    public static final String GROUP_MENU = "menu";

    private final Data data;

    public MenuFilter(Data data) {
        super();
        this.data = data;
    }

    public void processKeyEvent(KeyEvent e) {
        // Only presses are looked up. Typed and released events of the same key, and every event
        // when there is no data, pass on unconsumed.
        if (data != null && e.getID() == KeyEvent.KEY_PRESSED) {
            String function = data.getMapping(Data.hashKey(e));
            if (function != null && GROUP_MENU.equals(data.getGroup(function)))
                e.consume();
        }
        // Consumed or not, every event goes on to the next listener.
        fireKeyEvent(e);
    }
}
