/*
 * Keeps model values in a map keyed by data id, written by updateData and read by typed getters
 * that fall back to false, an empty string or -1 when a value is missing or unparsable. Subclasses
 * fill initial values in setDefault.
 */
package com.ibm.hats.studio.datamodel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * class name : AbstractModel
 * class function :
 * Abstract implementation of IModel
 *
 */
public abstract class AbstractModel implements IModel {

    protected HashMap data;

    public AbstractModel() {
        data = new HashMap();
        // Runs after the map exists, so setDefault can write into it.
        setDefault();
    }

    public IStatus updateData(String dataId, Object value) {
        // hook for update data.
        data.put(dataId, value);
        // The status message is the data id, which Controller.gatherChangedIds reads to report
        // what changed.
        return new Status(IStatus.OK,"com.ibm.hats", IStatus.OK, dataId, null);
    }

    public Object getData(String dataId) {
        return data.get(dataId);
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
            // A null value throws here and is caught, so missing and non-numeric values such as
            // "12a" both return -1.
            return Integer.parseInt(getData(dataId).toString());
        } catch (Exception e) { }
        return -1;
    }



    public abstract void setDefault();

    public void debug() {
        System.out.println("****** Debug : " + data.size() + " *****");
        Iterator temp = data.entrySet().iterator();
        Map.Entry entity = null;
        while (temp.hasNext()) {
            entity = (Map.Entry)temp.next();
            System.out.println(entity.getKey() + "=" + entity.getValue());
        }
    }

}
