package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.FSM;

/**
 * The connection state machine of an FTP session. Its inputs are the session's own signals and
 * the reply codes the protocol reports (ProtocolQueue turns each status message into its code):
 * <pre>
 *   600 reset (login cancelled, connect failed, connection closed)   601 connect   602 disconnect
 *   603 error reported by the protocol   604 command complete   605 reconnect
 *   606 set-up after login done   607 SSL error   608 proxy error   626 server disconnected
 *   220 server ready   230 logged in   530 login refused   421 service closing   221 goodbye
 * </pre>
 * Its outputs name the session actions (FTPSession.fsmTransition): CONNECT, CONNECTED, READY,
 * POST606, COMPLETE, ERROR, ERRORPENDING, LOGINFAIL, CLIENTAUTHPEND, PROXYAUTHPEND, DISCONNECT,
 * DISCONNECTED, CONNCLOSE, RECONNECT and NOOP. Each state has a communication status, the
 * ECLConnection values the session reports (getCommStatus).
 */
class FTPFSM extends FSM {

    static final String DISCONNECTED = "DISCONNECTED";
    static final String CONNECTING = "CONNECTING";
    static final String LOGGING_IN = "LOGGING_IN";
    static final String READY = "READY";
    static final String DISCONNECTING = "DISCONNECTING";

    static final String[] STATES = { DISCONNECTED, CONNECTING, LOGGING_IN, READY, DISCONNECTING };

    static final String[] INPUTS = { "600", "601", "602", "603", "604", "605", "606", "607", "608", "626",
        "220", "230", "530", "421", "221" };

    FTPFSM(FTPSession session) {
        // STATES and INPUTS list every state and input the machine accepts.
        super("FTPConnect", STATES, INPUTS);
        ftpSession = session;

        // not connected: a connect or reconnect starts one, the rest changes nothing
        addTransition(DISCONNECTED, "601", CONNECTING, "CONNECT");
        addTransition(DISCONNECTED, "605", CONNECTING, "RECONNECT");
        addTransition(DISCONNECTED, "600", DISCONNECTED, "NOOP");
        addTransition(DISCONNECTED, "602", DISCONNECTED, "NOOP");

        // connecting: waiting for the server's greeting
        addTransition(CONNECTING, "220", LOGGING_IN, "CONNECTED");
        // A 230 with no greeting first means the login is already accepted, so the machine goes
        // straight to READY.
        addTransition(CONNECTING, "230", READY, "READY");
        // A refused login goes to DISCONNECTING, not DISCONNECTED, to wait for the goodbye or the
        // close.
        addTransition(CONNECTING, "530", DISCONNECTING, "LOGINFAIL");
        connectFailures(CONNECTING);

        // greeted: waiting for the login to be accepted
        addTransition(LOGGING_IN, "230", READY, "READY");
        addTransition(LOGGING_IN, "530", DISCONNECTING, "LOGINFAIL");
        // A repeated greeting changes nothing.
        addTransition(LOGGING_IN, "220", LOGGING_IN, "NOOP");
        connectFailures(LOGGING_IN);

        // logged in: commands run and end
        addTransition(READY, "604", READY, "COMPLETE");
        addTransition(READY, "603", READY, "ERROR");
        addTransition(READY, "606", READY, "POST606");
        addTransition(READY, "602", DISCONNECTING, "DISCONNECT");
        // The server ending the connection, or closing its service, goes straight to DISCONNECTED
        // with CONNCLOSE. 221 is the orderly goodbye.
        addTransition(READY, "626", DISCONNECTED, "CONNCLOSE");
        addTransition(READY, "421", DISCONNECTED, "CONNCLOSE");
        addTransition(READY, "221", DISCONNECTED, "DISCONNECTED");
        // A reset drops to DISCONNECTED and runs no action.
        addTransition(READY, "600", DISCONNECTED, "NOOP");
        // A connect while already logged in is ignored.
        addTransition(READY, "601", READY, "NOOP");
        addTransition(READY, "230", READY, "NOOP");

        // disconnecting: waiting for the goodbye or the end of the connection
        addTransition(DISCONNECTING, "221", DISCONNECTED, "DISCONNECTED");
        // An error while disconnecting ends the connection.
        addTransition(DISCONNECTING, "603", DISCONNECTED, "DISCONNECTED");
        addTransition(DISCONNECTING, "626", DISCONNECTED, "CONNCLOSE");
        addTransition(DISCONNECTING, "600", DISCONNECTED, "NOOP");
        // Completions and further disconnect requests while disconnecting are ignored.
        addTransition(DISCONNECTING, "604", DISCONNECTING, "NOOP");
        addTransition(DISCONNECTING, "602", DISCONNECTING, "NOOP");

        // Starts disconnected, so getCommStatus gives 2 before any connect.
        setState(DISCONNECTED);
    }

    /** While a connection is being made: failures end it, the user may give up. */
    private void connectFailures(String state) {
        // Each failure cause has its own output, so FTPSession.fsmTransition can tell them apart.
        // All of them land in DISCONNECTED at once.
        addTransition(state, "603", DISCONNECTED, "ERRORPENDING");
        addTransition(state, "626", DISCONNECTED, "ERRORPENDING");
        addTransition(state, "421", DISCONNECTED, "ERRORPENDING");
        addTransition(state, "607", DISCONNECTED, "CLIENTAUTHPEND");
        addTransition(state, "608", DISCONNECTED, "PROXYAUTHPEND");
        // A user disconnect during connect waits in DISCONNECTING for the end.
        addTransition(state, "602", DISCONNECTING, "DISCONNECT");
        addTransition(state, "600", DISCONNECTED, "NOOP");
        // A command completion while connecting keeps the state.
        addTransition(state, "604", state, "NOOP");
    }

    /**
     * The ECLConnection status of the state: 2 inactive, 3 pending active (connecting and
     * logging in), 5 ready, 1 pending inactive (disconnecting).
     */
    int getCommStatus() {
        String s = getState();
        if (READY.equals(s))
            return 5;
        if (CONNECTING.equals(s) || LOGGING_IN.equals(s))
            return 3;
        if (DISCONNECTING.equals(s))
            return 1;
        // DISCONNECTED, and any state not listed above, gives 2.
        return 2;
    }
}
