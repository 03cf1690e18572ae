/*
 * Receives ModelChangedEvents that Controller raises after values are stored successfully.
 */
package com.ibm.hats.studio.datamodel;

/**
 * Interface name : IModelChangedListener
 * 
 */
public interface IModelChangedListener {
    public void modelChanged(ModelChangedEvent event);
}
