package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The work behind the FileTransfer bean (the toolbar, the dialogs and the transfer macros), as
 * the bean sees it. The bean loads the implementation,
 * com.ibm.eNetwork.beans.HOD.ft.FileTransferWork, by name, so that the bean class itself does
 * not link to the dialogs.
 */
public interface FTWorkIntf extends CommListener, ActionListener {

    /** Releases the references and disposes the dialogs. */
    public void dispose();

    /** Whether the bean runs inside a builder tool (true) or an application. */
    public void setBeanEnvironment(boolean environment);

    /** The default transfer mode ("text" or "binary") of a host type. */
    public String getDefaultMode(String hostType);

    /** The clear setting of a host type; false for OS/400 and unknown host types. */
    public boolean getClearValue(String hostType);

    /** The transfer options of a host type, file type and direction ("SEND" or "RECEIVE"). */
    public String getOptions(String hostType, String fileType, String direction);

    /**
     * Parent of the dialogs the work object opens.
     */
    public void setParentFrame(Frame dialogParent);

    public void setIOProvider(IOProvider p);

    public IOProvider getIOProvider();

    public void removeIOProvider(IOProvider p);

    public void buttonBarSetStipes(boolean stripes);

    /** Tells the work object that the bean's host type changed. */
    public void setHostType(String hostType);

    /** Tells the work object that the bean's host code page changed. */
    public void setCodePage(String codePage);

    /** The host code pages the transfer dialogs list. */
    public Enumeration listCodePages();

    /** The PC code pages that go with the bean's host code page. */
    public Enumeration listPCCodePages();

    /**
     * FileTransfer calls this only after the property is stored.
     */
    public void setButtonTextVisible(boolean visible);

    /**
     * FileTransfer forwards its own listener methods here, so these listeners belong to the work
     * object. As an ActionListener, this object also receives FileTransfer.showDialog commands
     * such as "HOD_SHOW_SEND".
     */
    public void addActionListener(ActionListener l);

    public void removeActionListener(ActionListener l);

    /**
     * FileTransfer adds each trace listener to itself and here, so the bean and the transfer
     * macros trace to the same listeners.
     */
    public void addTraceListener(TraceListener listener);

    public void removeTraceListener(TraceListener listener);

    public void addHelpListener(HelpListener listener);

    public void removeHelpListener(HelpListener listener);

    public int getHelpContext();

    /**
     * Fills xferList with one Properties entry for each transfer in the list's macro code and
     * returns which directions were found (0 none, 1 send, 2 receive, 3 both).
     */
    public int extractList(Properties oneXfer, Vector xferList);

    /** Copies the entries of one direction (1 send, 2 receive) into a new list. */
    public Vector extractOneDirection(Vector directionList, int direction);

    /** Records the transfers of the list into a macro and returns it under "code". */
    public Properties createTransferList(Vector list);

    /**
     * FileTransfer has methods of the same names that give its own trace level and pass messages
     * to its traceMessage.
     */
    public int getFTTraceLevel();

    public void traceMessageFT(String message);
}
