package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.FSM;

/**
 * The command state machine of an FTP session: whether a user command is running. Inputs:
 * I_COMMAND (a command was taken from the command queue), I_SUCCESS and I_FAILURE (the running
 * command ended). Outputs (FTPSession.fsmTransition): A_BUSY runs the command and marks the
 * session busy, A_SUCCESS and A_ERROR end it and mark the session free, A_NOOP drops the event.
 * A command taken while another runs is passed on as well (the protocol queues host operations
 * itself and runs them in order).
 */
class CommandFSM extends FSM {

    static final String IDLE = "IDLE";
    static final String BUSY = "BUSY";

    static final String[] STATES = { IDLE, BUSY };

    static final String[] INPUTS = { "I_COMMAND", "I_SUCCESS", "I_FAILURE" };

    CommandFSM(FTPSession session) {
        super("FTPCommand", STATES, INPUTS);
        // The session receives the actions (A_BUSY, A_SUCCESS, A_ERROR, A_NOOP) of the
        // transitions.
        ftpSession = session;

        addTransition(IDLE, "I_COMMAND", BUSY, "A_BUSY");
        // A result that arrives while no command runs is dropped, and the state stays IDLE.
        addTransition(IDLE, "I_SUCCESS", IDLE, "A_NOOP");
        addTransition(IDLE, "I_FAILURE", IDLE, "A_NOOP");

        // A command taken while busy runs at once through A_BUSY; this machine does not queue it.
        addTransition(BUSY, "I_COMMAND", BUSY, "A_BUSY");
        addTransition(BUSY, "I_SUCCESS", IDLE, "A_SUCCESS");
        addTransition(BUSY, "I_FAILURE", IDLE, "A_ERROR");

        // The machine starts with no command running.
        setState(IDLE);
    }
}
