package com.ibm.eNetwork.beans.HOD.intf;

import java.util.Properties;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;

/**
 * The color remap bean as its users see it: its model, its listeners and its current
 * properties.
 */
public interface ColorRemapIntf {
    public void addColorRemapListener(ColorRemapListener listener);

    public void removeColorRemapListener(ColorRemapListener listener);

    public ColorRemapModel getColorRemapModel();

    /**
     * The settings in effect at the time of the call, as a Properties table.
     */
    public Properties getCurProperties();
}
