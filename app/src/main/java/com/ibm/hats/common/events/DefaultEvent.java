/*
 * An event whose getType always reports "default"; each constructor hands its DOM document, or its
 * name, description and action list, straight to HEvent.
 */
package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

/**
 * This class represents a default event.
 */
public class DefaultEvent extends HEvent {
    
    private static final String Copyright =
    "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$


    /**
     * getType returns this constant whichever constructor built the instance.
     */
    public static final String EVENT_TYPE = "default"; //$NON-NLS-1$

    public DefaultEvent() {
    }
    
    public DefaultEvent(Document doc) {
        super(doc) ;
    }
    
    public DefaultEvent(String name, String description, HActionList actions) {
        super(name, description, actions) ;
    }
    
    public String getType() {
        return EVENT_TYPE;
    }
}
