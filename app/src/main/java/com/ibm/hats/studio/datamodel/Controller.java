package com.ibm.hats.studio.datamodel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.ListenerList;

/**
 * Class name : Controller
 * This is the basic implementation of the IController
 *
 */
public class Controller implements IController {

    private IModel model;
    private IValidator validator;
    private ListenerList errorListeners;
    private ListenerList modelChangedListeners;
    private boolean isLock;

    public Controller(IModel model) {
        this.model = model;
        errorListeners = new ListenerList();
        modelChangedListeners = new ListenerList();
        isLock = false;
    }

    protected IModel getModel() {
        return this.model;
    }

    public Object getData(String dataId) {
        return model.getData(dataId);
    }

    public boolean getBooleanData(String dataId) {
        try {
            return Boolean.valueOf(getData(dataId).toString()).booleanValue();
        } catch (Exception e) { }
        return false;
    }

    public String getStringData(String dataId) {
        Object data = getData(dataId);
        if (data == null) {
            return "";
        }
        return data.toString();
    }

    public int getIntData(String dataId) {
        try {
            return Integer.parseInt(getData(dataId).toString());
        } catch (Exception e) { }
        return -1;
    }

    public void setValidator(IValidator validator) {
        this.validator = validator;
    }

    /**
     * Validation is all-or-nothing: if any value fails, no value is written and every failing
     * status is returned together. Expects dataIds and values to have the same length; a shorter
     * values array throws.
     */
    public IStatus setValues(String[] dataIds, Object[] values) {
        // Step 1 : Verify if the model status.
        // it is on lock mode, can't update all
        if (isModelLock()) {
            // A locked model yields CANCEL, which valueChanged and valuesChanged treat as a silent
            // no-op, with no error event.
            return Status.CANCEL_STATUS;
        }

        // Step 2 : validator.
        if (validator != null) {
            MultiStatus multiStatus = new MultiStatus("com.ibm.hats", IStatus.OK, "", null);
            IStatus status = null;
            for (int i = 0; i < dataIds.length; i++) {
                status = validator.validate(dataIds[i], values[i]);
                if (!status.isOK()) {
                    multiStatus.add(status);
                }
            }
            if (!multiStatus.isOK()) {
                return multiStatus;
            }
        }

        // Step3 : update model.
        MultiStatus multiStatus = new MultiStatus("com.ibm.hats", IStatus.OK, "", null);
        IStatus status = null;
        for (int i = 0; i < dataIds.length; i++) {
            status = model.updateData(dataIds[i], values[i]);
            if (!status.isOK()) {
                multiStatus.add(status);
            }
        }
        return multiStatus;
    }

    /**
     * Listeners get either one error event or one model-changed event listing all the given ids,
     * never both.
     */
    public void valuesChanged(String[] dataIds, Object[] values) {
        IStatus status = setValues(dataIds, values);

        // if status is cancel, then don't do anything, just return.
        if (status.getSeverity() == Status.CANCEL) {
            return;
        }

        // if status is not ok, then, pass the error to the listener.
        if (!status.isOK()) {
            fireErrorEvent(status);
            return;
        }

        // if everything is fine, then update the view
        fireModelChangedEvent(dataIds);
    }

    public IStatus setValue(String dataId, Object value) {
        //Step 1 : Verify if the model status.
        if (isModelLock()) {
            return Status.CANCEL_STATUS;
        }

        IStatus status = null;

        //Step2 :validate

        if (validator != null) {
            status = validator.validate(dataId, value);
            if (!status.isOK()) {
                return status;
            }
        }

        //Step3 :Setting the value to model

        return model.updateData(dataId, value);

    }


    /**
     * Unlike valuesChanged, the changed ids come from the returned status, so a model can report
     * extra ids as child statuses.
     */
    public void valueChanged(String dataId, Object value) {
        IStatus status = setValue(dataId, value);

        // if status is cancel, then don't do anything, just return.
        if (status.getSeverity() == Status.CANCEL) {
            return;
        }

        // if status is not ok, then, pass the error to the listener.
        if (!status.isOK()) {
            fireErrorEvent(status);
            return;
        }

        //       if everything is fine, then update the view
        // fire the modelChangedEvent for each dataId changed.
        fireModelChangedEvent(gatherChangedIds(status));
    }


    /**
     * Index 0 is the top status message, then one entry per child. For example, a status "a" with
     * children "b" and "c" gives {"a","b","c"}.
     */
    protected String[] gatherChangedIds(IStatus status) {
        IStatus[] children = status.getChildren();
        String[] changedIds = new String[children.length + 1];
        changedIds[0] = status.getMessage();
        for (int i = 1; i < changedIds.length; i++) {
            changedIds[i] = children[i-1].getMessage();
        }
        return changedIds;
    }

    public void addErrorListener(IErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeErrorListener(IErrorListener listener) {
        errorListeners.remove(listener);
    }

    /**
     * Only the top-level code, message and exception are passed on; child statuses of a
     * MultiStatus are not reported individually.
     */
    private void fireErrorEvent(IStatus status) {
        ErrorEvent errorEvent = new ErrorEvent(status.getCode(), status.getMessage(), status.getException());
        Object[] listeners = errorListeners.getListeners();
        for (int i=0;i<listeners.length; i++) {
            ((IErrorListener) listeners[i]).errorReceived(errorEvent);
        }
    }

    public void addModelChangedListener(IModelChangedListener listener) {
        modelChangedListeners.add(listener);
    }

    public void removeModelChangedListener(IModelChangedListener listener) {
        modelChangedListeners.remove(listener);
    }

    private void fireModelChangedEvent(String[] dataId) {
        ModelChangedEvent event = new ModelChangedEvent(dataId);
        Object[] listeners = modelChangedListeners.getListeners();
        for (int i=0;i<listeners.length; i++) {
            ((IModelChangedListener) listeners[i]).modelChanged(event);
        }
    }

    /**
     * While locked, every setValue and setValues call is refused; reads still work.
     */
    public boolean isModelLock() {
        return isLock;
    }

    public void setModelLock(boolean value) {
        isLock = value;
    }
}
