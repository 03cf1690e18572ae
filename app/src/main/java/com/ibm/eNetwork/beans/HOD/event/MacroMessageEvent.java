package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;

/**
 * A message that a macro message action shows to the user, with its title.
 */
public class MacroMessageEvent extends HODEvent {
    private String message;
    private String title;

    /**
     * Message and title are stored as given and may be null.
     */
    public MacroMessageEvent(Macro source, String message, String title) {
        super(source);
        this.message = message;
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
