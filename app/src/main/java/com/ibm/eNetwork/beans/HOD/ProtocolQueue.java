/*
 * Translates events from the FTP protocol layer into the session's input stream and its bean
 * events. dispatchFTPEvent sorts each event by type. Status events become numeric reply codes fed
 * to session.processInput and then, usually, are re-fired as FTPStatusEvent. Transfer progress and
 * file list events are wrapped and fired straight to the session's listeners. parseStatus reads
 * the code at the front of a status message and maps some error prefixes to private negative
 * codes, which the dispatcher maps again to 603, 607 or 608.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.FTPEventQueue;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.StatusEvent;

import java.util.EventObject;
import java.util.Vector;

class ProtocolQueue extends FTPEventQueue {
    /**
     * Sentinel that parseStatus returns when no code can be read; the dispatcher compares against
     * it by reference before feeding the session.
     */
    static final String NO_STATUS = "-1";
    FTPSession session;

    /**
     * Negative codes, either read from the head of a message or substituted by parseStatus for
     * text-prefixed errors; dispatchFTPEvent maps each one to a session code.
     */
    private static final String ERROR1 = "-101";
    private static final String ERROR2 = "-202";
    private static final String ERROR3 = "-303";
    private static final String ERROR4 = "-404";
    private static final String ERROR5 = "-505";
    /**
     * Matched by substring search in ignore, so any event id contained in this text is dropped,
     * not only the two whole names.
     */
    private static final String IGNORE_LIST = "RMTE_CANT_NLST|RMTE_NLST";

    public ProtocolQueue(int size, FTPSession s) {
        super(size);
        session = s;
    }

    public ProtocolQueue(FTPSession s) {
        super();
        session = s;
    }

    /**
     * Leaves session null; dispatching any non-null event afterwards dereferences it, so it must
     * be assigned first.
     */
    public ProtocolQueue() {
        this(null);
    }

    /**
     * Order matters for status events: disconnect, completion and progress ids return early,
     * before the ignore check, so they are never filtered, and only the remaining ids reach code
     * parsing.
     */
    public void dispatchFTPEvent(Object event) {
        try {
            EventObject evento = (EventObject) event;
            if (evento != null) {
                if (evento instanceof StatusEvent) {
                    StatusEvent StatEvent = (StatusEvent) evento;
                    String event_id = StatEvent.getEvent_id();
                    if (event_id != null) {
                        // See if the server disconnected and throw the input processor an ending string
                        if (isServerDisconnected(event_id)) {
                            // 626 tells the input processor the connection is gone; no status
                            // event is fired for it.
                            session.processInput("626");
                            return;
                        }
                        // check different events to see if we want to throw
                        // away the event or do something else with it.
                        if (event_id.equalsIgnoreCase("COMMAND_COMPLETE")) {
                            session.processInput("604");
                            return;
                        }
                        if (event_id.equalsIgnoreCase("RMTI_RECV_PROGRESS")) {
                            // The info vector is read as remote name, local name, bytes copied and
                            // total bytes, in that order. An element of the wrong type raises
                            // ClassCastException, which is caught at the end, and the event is
                            // dropped.
                            Vector the_info = StatEvent.getInfo();
                            if (the_info != null) {
                                String RemoteFN = (String) the_info.elementAt(0);
                                String LocalFN = (String) the_info.elementAt(1);
                                long bytes_copied = ((Long) the_info.elementAt(2)).longValue();
                                long total_bytes = ((Long) the_info.elementAt(3)).longValue();
                                // The final flag true marks a receive; the send branch below
                                // passes false.
                                FTPFileProgressEvent p = new FTPFileProgressEvent(session, bytes_copied,
                                        total_bytes, RemoteFN, LocalFN, true);
                                session.fireFileProgressEvent(p);
                            }
                            return;
                        }
                        if (event_id.equalsIgnoreCase("RMTI_SEND_PROGRESS")) {
                            Vector the_info = StatEvent.getInfo();
                            if (the_info != null) {
                                String RemoteFN = (String) the_info.elementAt(0);
                                String LocalFN = (String) the_info.elementAt(1);
                                long bytes_copied = ((Long) the_info.elementAt(2)).longValue();
                                long total_bytes = ((Long) the_info.elementAt(3)).longValue();
                                FTPFileProgressEvent p = new FTPFileProgressEvent(session, bytes_copied,
                                        total_bytes, RemoteFN, LocalFN, false);
                                session.fireFileProgressEvent(p);
                            }
                            return;
                        }
                        // Some events result in IGNORED status
                        if (ignore(event_id))
                            return;
                    }
                    // Also reached when the event id is null, because only the id checks are
                    // skipped.
                    String status_event = StatEvent.getEvent_id();
                    String status_msg = StatEvent.getMessage();
                    String args[] = new String[3];
                    args[0] = StatEvent.getArg(0);
                    args[1] = StatEvent.getArg(1);
                    args[2] = StatEvent.getArg(2);
                    String status = parseStatus(status_msg);
                    FTPStatusEvent f;
                    // Example: a message "-101 ..." parses to ERROR1, builds the event with 1 as
                    // its last argument and feeds 603 to the session. ERROR4 and ERROR5 keep 0 as
                    // the last argument but feed 607 and 608.
                    if (status.equalsIgnoreCase(ERROR1)) {
                        f = new FTPStatusEvent(this, status_event, status_msg, args,
                                1)
                                ;
                        status = "603";
                    } else if (status.equalsIgnoreCase(ERROR2)) {
                        f = new FTPStatusEvent(this, status_event, status_msg, args,
                                2)
                                ;
                        status = "603";

                    } else if (status.equalsIgnoreCase(ERROR3)) {
                        f = new FTPStatusEvent(this, status_event, status_msg, args,
                                3)
                                ;
                        status = "603";

                    } else if (status.equalsIgnoreCase(ERROR4))  {
                        f = new FTPStatusEvent(this,status_event,status_msg,args,0);
                        status = "607";
                    } else if (status.equalsIgnoreCase(ERROR5))  {
                        f = new FTPStatusEvent(this,status_event,status_msg,args,0);
                        status = "608";


                    } else f = new FTPStatusEvent(this, status_event, status_msg, args, 0);
                    // Insert message into the input process stream in order to incorporate
                    // status with transactions.
                    if (status != NO_STATUS)
                        session.processInput(status);
                    // Over SSH, 221 and 230 still go into the input stream but are not fired to
                    // status listeners.
                    if (session.isSSH()) {
                        if (status.equalsIgnoreCase("221") ||
                                status.equalsIgnoreCase("230"))
                            return;
                    }
                    session.fireStatusEvent(f);
                } else if (evento instanceof RemoteFileListEvent) {
                    RemoteFileListEvent rfile = (RemoteFileListEvent) evento;
                    FTPFileListEvent f = new FTPFileListEvent(this, false,
                            ViewerEntry.promote_FI_to_VE(rfile.getRemoteFileInfo()),
                            rfile.getRemoteDir(),
                            rfile.getRemoteFileList());
                    session.fireFileListEvent(f);
                } else if (evento instanceof LocalFileListEvent) {
                    LocalFileListEvent lfile = (LocalFileListEvent) evento;
                    FTPFileListEvent f = new FTPFileListEvent(this, true,
                            ViewerEntry.promote_FI_to_VE(lfile.getLocalFileInfo()),
                            lfile.getLocalDir());
                    session.fireFileListEvent(f);
                }
            }
        } catch (ClassCastException ex) {
            // events of an unexpected type are dropped
        }
    }

    private static boolean ignore(String evid) {
        return (IGNORE_LIST.indexOf(evid) >= 0);
    }

    /**
     * Reads three characters, or four if the message starts with '-', and keeps them only if they
     * parse as an integer. Example: "226 Transfer complete" gives "226", "-303 x" gives "-303",
     * and "SSLERROR y" fails to parse and maps to ERROR4. Messages under three characters, and
     * unparseable text with no known prefix, give NO_STATUS.
     */
    private static String parseStatus(String status_msg) {
        String status = NO_STATUS;
        if (status_msg == null || status_msg.length() < 3) {
            return status;
        }
        int length = (status_msg.charAt(0) == '-') ? 4 : 3;
        // Never read past the end of the message: a bare "226" or "-101" is read whole.
        if (length >= status_msg.length()) {
            length = status_msg.length();
        }

        // trim lets a short code followed by a space parse, for example "42 x" read as "42 "
        // becomes 42.
        String code = status_msg.substring(0, length).trim();
        // check to see if we could map our error to the status code
        try {
            Integer.parseInt(code);
            status = code;
        } catch (NumberFormatException nfe) {
            // Prefix tests are case-sensitive because they use startsWith.
            if (status_msg.startsWith("ERROR")) status = ERROR2;
            else if (status_msg.startsWith("SSLERROR")) status = ERROR4;
            else if (status_msg.startsWith("PROXYERROR")) status = ERROR5;
        }
        return status;
    }

    /**
     * Any of these three ids, compared ignoring case, counts as a lost server connection.
     */
    private static boolean isServerDisconnected(String event_id) {
        if (event_id.equalsIgnoreCase("RMTE_READ_CTRL")) {
            return true;
        }
        if (event_id.equalsIgnoreCase("RMTE_NO_FTP_SVR")) {
            return true;
        }
        if (event_id.equalsIgnoreCase("RMTE_BROKEN_PIPE")) {
            return true;
        }
        return false;
    }


}
