package com.ibm.HostPublisher.MelvoVio;

import java.util.EventObject;

/**
 * Event used to indicate a request is complete.
 * 
 */
public class RequestCompleteEvent extends EventObject
{
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";

    /**
     * The source is the object whose request has completed. EventObject rejects a null source.
     */
    public RequestCompleteEvent(Object source)
    {
        super(source);
    }
}
