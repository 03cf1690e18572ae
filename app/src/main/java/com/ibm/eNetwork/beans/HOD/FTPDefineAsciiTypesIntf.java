package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.help.HelpListener;

/**
 * The dialog that edits the list of file types sent in ASCII mode, as the FTP panels see it:
 * the types as a comma-separated string, how the dialog was closed, and its help.
 */
public interface FTPDefineAsciiTypesIntf {
    /** Adds the types of a comma-separated string such as "txt, htm" to the list. */
    public void setAsciiTypes(String types);

    /** The listed types, joined with commas, for example "txt,htm". */
    public String getAsciiTypes();

    /**
     * These two tell how the dialog was last closed: cancelled, or confirmed with OK.
     */
    public boolean isCanceled();

    public boolean isOK();

    public void addHelpListener(HelpListener l);

    public void removeHelpListener(HelpListener l);

    /** The dialog itself, to show it. */
    public HDialog getDialog();
}
