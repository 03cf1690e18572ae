// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: UIButtonbarLayout, lays out buttons at one size (the largest), in a row aligned to the right
// or, when vertical, in a column at the top.
package com.ibm.db2.tools.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class UIButtonbarLayout implements LayoutManager {
    private static final int GAP = 5;
    private final boolean vertical;

    public UIButtonbarLayout(boolean vertical) {
        this.vertical = vertical;
    }

    public void addLayoutComponent(String name, Component comp) {}

    public void removeLayoutComponent(Component comp) {}

    private Dimension cell(Container parent) {
        int w = 0, h = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            w = Math.max(w, d.width);
            h = Math.max(h, d.height);
        }
        return new Dimension(w, h);
    }

    private int count(Container parent) {
        int n = 0;
        for (Component c : parent.getComponents()) if (c.isVisible()) n++;
        return n;
    }

    public Dimension preferredLayoutSize(Container parent) {
        Dimension c = cell(parent);
        int n = count(parent);
        Insets in = parent.getInsets();
        int gaps = Math.max(0, n - 1) * GAP;
        return vertical
            ? new Dimension(c.width + in.left + in.right, n * c.height + gaps + in.top + in.bottom)
            : new Dimension(n * c.width + gaps + in.left + in.right, c.height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Dimension c = cell(parent);
        Insets in = parent.getInsets();
        int n = count(parent);
        int x = vertical ? in.left : parent.getWidth() - in.right - (n * c.width + Math.max(0, n - 1) * GAP);
        int y = in.top;
        for (Component comp : parent.getComponents()) {
            if (!comp.isVisible()) continue;
            comp.setBounds(x, y, c.width, c.height);
            if (vertical) y += c.height + GAP; else x += c.width + GAP;
        }
    }
}
