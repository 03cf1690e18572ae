package com.ibm.eNetwork.HOD;

/**
 * Receives the HOD functions chosen from menus, tool bar buttons and keys.
 */
public interface FunctionListener extends java.util.EventListener {
    /**
     * Called for each function the user picks from a menu, tool bar button or key.
     */
    public void HODFunction(FunctionEvent event);
}
