package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * Brings the stored properties of a bean from an older version of their format to the current
 * one. The version is kept in the properties under BEAN_VERSION.
 */
public interface Migrator {

    /** The key of the stored format version. */
    public static final String BEAN_VERSION = HODPanelBean.BEAN_VERSION_STRING;

    /**
     * Migrates the properties in place.
     *
     * @return whether the properties were changed
     */
    public boolean migrate(Properties props);

    /** The format version of the properties; -1 when none is stored. */
    public int getVersion(Properties props);
}
