// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: AssistManager, the library's settings (locale policy) and flag helper.
package com.ibm.db2.tools.common.support;

public final class AssistManager {
    private static String localePolicy = "OS";

    private AssistManager() {}

    /** How the widgets choose their locale; "OS" means the default locale of this system. */
    public static void setLocalePolicy(String policy) {
        localePolicy = policy == null ? "OS" : policy;
    }

    /** The flags with the flag bit(s) set when on, cleared when not. */
    public static int setFlag(int flags, int flag, boolean on) {
        return on ? flags | flag : flags & ~flag;
    }
}
