package com.ibm.eNetwork.HOD;

import java.awt.event.WindowAdapter;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.help.HelpListener;

/**
 * The dialog in which the user names the file a session's history (screen log) is written to,
 * and chooses whether logging is on and whether the file is overwritten.
 */
public interface HistoryFileDialogIntf {

    /** Sets the dialog up, with the adapter told of its window events. */
    void init(WindowAdapter adapter);

    /**
     * Sets the dialog up without a window adapter.
     */
    void init();

    /**
     * Releases the dialog and its window; the adapter is passed in again here.
     */
    void dispose(WindowAdapter adapter);

    HFrame getFrame();

    void setVisible(boolean visible);

    /** The file chosen. */
    String getFileName();

    /**
     * Whether the user turned logging on in the dialog.
     */
    boolean isLoggingActive();

    boolean isOverwrite();

    /** Takes a name off the list of files used before. */
    void removeFileNameFromList(String name);

    void addHelpListener(HelpListener l);

    void removeHelpListener(HelpListener l);
}
