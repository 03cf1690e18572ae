package com.ibm.eNetwork.HOD.common;

/**
 * Told of each transition of a finite state machine that has an output, with the output.
 */
public interface FSMListener {
    /**
     * The fsm argument tells which machine moved, so one listener can serve several machines.
     */
    public void fsmTransition(FSM fsm, String output);
}
