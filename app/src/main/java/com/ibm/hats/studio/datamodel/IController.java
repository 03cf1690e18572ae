package com.ibm.hats.studio.datamodel;

import org.eclipse.core.runtime.IStatus;

/**
 * interface name : IController
 * this interface deals between the model and the view. pretty much the same
 * collaboration between the controller and view in MVC.
 * 
 */
public interface IController {
    public Object getData(String dataId);
    
    public boolean getBooleanData(String dataId);

    public String getStringData(String dataId);

    public int getIntData(String dataId);

    public void setValidator(IValidator validator);
    
    /**
     * Returns the status without notifying listeners; valueChanged does the same work and also
     * fires events.
     */
    public IStatus setValue(String dataId, Object value);

    public IStatus setValues(String[] dataIds, Object[] values);
    
    public void valueChanged(String dataId, Object value);
    
    /**
     * Validates all values before writing any; see setValues.
     */
    public void valuesChanged(String[] dataIds, Object[] values);
    
    /**
     * True makes every set call return CANCEL and leave the model untouched.
     */
    public void setModelLock(boolean value);

    public boolean isModelLock();

    public void addModelChangedListener(IModelChangedListener listener);

    public void removeModelChangedListener(IModelChangedListener listener);

    public void addErrorListener(IErrorListener listener);

    public void removeErrorListener(IErrorListener listener);

}
