package com.ibm.hats.studio.datamodel;

import org.eclipse.core.runtime.IStatus;

/**
 * this interface validates the data for IModel
 * 
 *
 */
public interface IValidator {

    public IModel getModel();
    
    /**
     * A non-OK status stops the value from being written.
     */
    public IStatus validate(String dataId, Object value);

}
