// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: MultiLineLabel, a label whose text wraps over several lines.
package com.ibm.db2.tools.common;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MultiLineLabel extends JTextArea {
    private static final long serialVersionUID = 1L;

    public MultiLineLabel(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
        setBorder(null);
        if (UIManager.getFont("Label.font") != null) setFont(UIManager.getFont("Label.font"));
    }
}
