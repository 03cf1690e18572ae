// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: CommonUIManager, sets the Swing defaults the widgets rely on (once).
package com.ibm.db2.tools.common;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

public final class CommonUIManager {
    private static boolean initialized;

    private CommonUIManager() {}

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        if (UIManager.getBorder("Table.focusCellHighlightBorder") == null) {
            UIManager.put("Table.focusCellHighlightBorder", BorderFactory.createLineBorder(java.awt.Color.BLACK));
        }
    }
}
