package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.util.Properties;

/**
 * Saves and loads a named set of properties (for example a file transfer list), asking the user
 * where when needed.
 */
public interface IOProvider {
    /**
     * Saves the properties.
     * @return the name they were saved under, or null when nothing was saved
     */
    public String put(Properties props);

    /**
     * Loads a set of properties.
     * @param props the properties the loaded ones are added to
     * @return the properties loaded, or null when nothing was loaded
     */
    public Properties get(Properties props);

    /** The name of the set last saved or loaded. */
    public String getCurrentListName();

    /**
     * Tells the provider the direction of the list (true for send) and the frame its dialogs
     * belong to; providers without dialogs ignore it.
     */
    default void setHODAttrs(boolean send, HFrame frame) {
    }
}
