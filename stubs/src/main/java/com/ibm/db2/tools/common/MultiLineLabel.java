// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: MultiLineLabel, a label whose text wraps over several lines.
package com.ibm.db2.tools.common;

import java.awt.Dimension;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MultiLineLabel extends JTextArea {
    private static final long serialVersionUID = 1L;
    private int forcedWidth = -1;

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

    /** Wraps the text at this width (pixels) and asks for that width. */
    public void setForcedWidth(int width) {
        this.forcedWidth = width;
        setSize(new Dimension(width, Short.MAX_VALUE));
        revalidate();
    }

    public Dimension getPreferredSize() {
        if (forcedWidth <= 0) return super.getPreferredSize();
        setSize(new Dimension(forcedWidth, Short.MAX_VALUE));
        Dimension d = super.getPreferredSize();
        return new Dimension(forcedWidth, d.height);
    }
}
