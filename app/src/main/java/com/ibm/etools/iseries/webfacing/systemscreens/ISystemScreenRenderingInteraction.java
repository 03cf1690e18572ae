package com.ibm.etools.iseries.webfacing.systemscreens;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * This interface should be implemented by any class needing to interact with
 * the rendering engine for System Displays
 *
 */
public interface ISystemScreenRenderingInteraction
{

    /**
     * Callers pass the outbound bytes through processOutboundDataStream before
     * renderOutboundDataStream when application actions are to apply; getInboundDataStream builds
     * the reply from the request's fields and AID.
     */
    public static final String Copyright = "(C) Copyright IBM Corp. 2005.  All Rights Reserved.";
    
    /**
     * Sends a datastream to the rendering engine and returns a string
     * containing the resulting HTML.
     *
     * @param datastream
     * @return the resulting HTML
     */
    public String renderOutboundDataStream(byte[] datastream);
    
    /**
     * Sends the datastream to be processed by any application specific actions.
     * 
     * @param dsToProcess
     * @return the processed datastream
     */
    public byte[] processOutboundDataStream(byte[] dsToProcess);

    /**
     * Get an "inbound" datastream from the HTTP request.  This includes fields as well as
     * the AID value.
     * 
     * @param req
     * @return the inbound datastream
     */
    public byte[] getInboundDataStream(HttpServletRequest req);
    
    /**
     * Injects a collection of key nodes.
     * 
     * @param keys
     */
    public void setKeys(Collection keys);
    
    /**
     * Returns a collection of key nodes.
     * 
     * @return the keys
     */
    public Collection getKeys();
    
    /**
     * The EBCDIC CCSID of the display; HtmlOutputContainer reads it once when constructed and uses
     * it to pick bidirectional scripts.
     */
    public int getCCSID();
}
