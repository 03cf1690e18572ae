package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told when a macro fails to parse.
 */
public interface MacroParseListener extends EventListener {
    /**
     * Called with the event describing the parse failure.
     */
    public void parseFailed(MacroParseEvent event);
}
