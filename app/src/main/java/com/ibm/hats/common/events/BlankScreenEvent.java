package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

/**
 * This class represents a blank screen event. A blank screen event occurs
 * when a screen of the host application is determined to be blank.
 */
public class BlankScreenEvent
       extends HScreenEvent {
    
    private static final String Copyright =
    "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    private static final String CLASSNAME = "com.ibm.hats.common.events.BlankScreenEvent"; //$NON-NLS-1$
    
    /**
     * Registered as this class's type key in HEvent's registry, so it must be unique among event
     * types.
     */
    public static final String EVENT_TYPE = "blankScreen"; //$NON-NLS-1$

    public BlankScreenEvent() { 
    }
    
    public BlankScreenEvent(Document doc) {
        super(doc) ;
    }
    
    public BlankScreenEvent(String name, String description, HActionList actions) 
    {
        super(name, description, actions) ;
    }
    
    public String getType() {
        return EVENT_TYPE;
    }
}
