package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;
import java.util.Vector;

/**
 * Where macros are kept: lists them, and reads, writes and removes each by name. A macro is
 * handed over as properties (its name and its script text among them).
 */
public interface MacroIOProvider {
    /** The names of the macros kept. */
    public Vector listMacros();

    /** The macro of the name, or null. */
    public Properties getMacro(String name);

    /**
     * MacroManager removes any macro of the same name before calling this, so the provider is not
     * relied on to replace one.
     */
    public void putMacro(Properties macro);

    public void removeMacro(String name);
}
