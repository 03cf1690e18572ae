package com.ibm.eNetwork.ECL;

import java.util.Enumeration;

/**
 * The directory of user-defined character (UDC) tables of the DBCS code pages. The class that
 * implements it is loaded by name, so that it is only needed where UDC support is installed.
 */
public interface UDCDirectoryInterface
{
    /**
     * Creates the directory.
     * @param editable whether tables may be created and changed
     * @param path where the tables are kept ("" for the default)
     */
    public UDCDirectoryInterface _createUDCDirectory(boolean editable, String path);

    /**
     * Returns the names of the UDC tables for a host code page (empty when there are none).
     */
    public Enumeration getUDCList(int codePage);
}
