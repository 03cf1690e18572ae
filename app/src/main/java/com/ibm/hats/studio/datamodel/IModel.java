package com.ibm.hats.studio.datamodel;

import org.eclipse.core.runtime.IStatus;

/**
 * interface name : IModel
 * 
 * this interface corresponds to Model in MVC. this interface will be used by
 * Controller not by view.
 * 
 */
public interface IModel {

    /**
     * The status message is read as the id of the changed data, so implementations should put the
     * data id there.
     */
    public IStatus updateData(String dataId, Object value);
    
    public Object getData(String dataId);
}
