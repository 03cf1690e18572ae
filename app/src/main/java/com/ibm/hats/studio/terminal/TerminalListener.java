/*
 * Callback contract with one method that receives a TerminalEvent.
 */
package com.ibm.hats.studio.terminal;

public interface TerminalListener {
    public void terminalEvent(TerminalEvent event);
}
