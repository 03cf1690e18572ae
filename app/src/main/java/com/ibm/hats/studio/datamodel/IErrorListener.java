/*
 * Receives ErrorEvents that Controller raises when validation or update fails.
 */
package com.ibm.hats.studio.datamodel;

/**
 * Interface name : IErrorListener
 * 
 */
public interface IErrorListener {
    public void errorReceived(ErrorEvent event);
}
