// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: HelpManager, shows a help topic. The tools' help system is not installed here, so showing
// help fails with an exception the callers catch.
package com.ibm.db2.tools.common.uamanager;

import java.awt.Component;

public final class HelpManager {
    private HelpManager() {}

    public static void showHelp(String helpId, Component parent, String helpPath) {
        throw new UnsupportedOperationException("no help system for " + helpPath + helpId);
    }
}
