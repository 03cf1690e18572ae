package com.ibm.eNetwork.beans.HOD.event;

import java.awt.event.KeyEvent;

/**
 * Keys to be sent to the host: plain text or mnemonics such as "[enter]", with the key event
 * they came from (null when they did not come from the keyboard).
 */
public class SendKeyEvent extends HODEvent {
    private String keys;
    private KeyEvent keyEvent;

    public SendKeyEvent(Object source, String keys) {
        // Keys that did not come from the keyboard carry no key event, so getKeyEvent gives null.
        this(source, keys, null);
    }

    public SendKeyEvent(Object source, String keys, KeyEvent keyEvent) {
        super(source);
        this.keys = keys;
        this.keyEvent = keyEvent;
    }

    public String getKeys() {
        return keys;
    }

    /**
     * The keys can be replaced after the event is made, so a later getKeys returns the new text.
     */
    public void setKeys(String keys) {
        this.keys = keys;
    }

    public KeyEvent getKeyEvent() {
        return keyEvent;
    }
}
