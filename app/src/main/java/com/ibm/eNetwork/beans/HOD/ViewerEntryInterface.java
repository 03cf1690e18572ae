package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Icon;

/**
 * An entry of the file list of a directory viewer: a file or directory with its icon.
 */
public interface ViewerEntryInterface {
    /** The file name. */
    public String getName();

    /** The file name in visual (display) order. */
    public String getNameV();

    /**
     * Size, date and attributes are returned as strings for the list, not as numbers or dates.
     */
    public String getSize();

    public String getDate();

    public String getAttributes();

    /** The entry type (file, directory, link, ...). */
    public int getType();

    public void setType(int type);

    public Icon getIcon();

    public void setIcon(Icon icon);
}
