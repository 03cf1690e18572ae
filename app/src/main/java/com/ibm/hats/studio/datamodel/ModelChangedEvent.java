/*
 * Carries to listeners the ids Controller reports as changed, keeping the given array uncopied.
 */
package com.ibm.hats.studio.datamodel;

/**
 * Class name : ModelChangedEvent
 * 
 */
public class ModelChangedEvent {

    public String[] dataIds;
    public ModelChangedEvent(String[] dataIds) {
        this.dataIds = dataIds;
    }
}
