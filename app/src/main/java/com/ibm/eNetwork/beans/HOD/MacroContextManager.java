package com.ibm.eNetwork.beans.HOD;

import java.util.Hashtable;

/**
 * The contexts of the macros in chains, by macro: which root macro a chained macro belongs to
 * and which child the root plays now, so stopping the root stops the child as well.
 */
public class MacroContextManager {
    /**
     * Static and shared by all macros; Hashtable synchronizes each call. An entry holds its macro
     * until removeMacroContext is called.
     */
    private static final Hashtable contexts = new Hashtable();

    private MacroContextManager() {
    }

    /**
     * A null macro or context is ignored; a second context for the same macro replaces the first.
     */
    public static void createMacroContext(Macro macro, MacroContext context) {
        if (macro != null && context != null)
            contexts.put(macro, context);
    }

    public static void removeMacroContext(Macro macro) {
        if (macro != null)
            contexts.remove(macro);
    }

    public static MacroContext getMacroContext(Macro macro) {
        return macro == null ? null : (MacroContext) contexts.get(macro);
    }

    /** The root macro of the chain the macro is in, or null when it is in none. */
    public static Macro getMyOriginalMacro(Macro macro) {
        MacroContext c = getMacroContext(macro);
        return c == null ? null : c.getOwner();
    }
}
