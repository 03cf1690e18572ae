/*
 * Lays out a DataPanel's visible data objects with AWT. One routine, layout(), serves preferred
 * size, minimum size and the actual layout. The sizing calls only measure. layoutContainer also
 * sets component bounds and writes each DataGroup's bounds rectangle. Every column is as wide as
 * its widest cell over all visible rows, so the rows line up. A group's rows are shifted right by
 * GROUP_INDENT, and the group's top and bottom space comes from the LabelPanel insets for the
 * panel font. maxDataWidth is kept across calls and caps the field column.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

import com.ibm.eNetwork.HOD.awt.LabelPanel;

/**
 * Lays out the rows of a data panel: each visible data object is one row with its admin check
 * box (in admin mode), its label, its field and its optional third component, in columns. Rows
 * inside a data group are indented and boxed, with room above for the group label.
 */
public class DataPanelLayout implements LayoutManager {
    private static final int HGAP = 8;
    private static final int VGAP = 4;
    private static final int GROUP_INDENT = 10;

    private final DataPanel panel;
    private int maxDataWidth = Integer.MAX_VALUE;

    public DataPanelLayout(DataPanel panel) {
        this.panel = panel;
    }

    /** The widest a data field may be laid out, in pixels. */
    public void setMaxDataWidth(int width) {
        // A zero or negative width removes the cap, so setMaxDataWidth(0) means the field column
        // is unlimited.
        maxDataWidth = (width <= 0) ? Integer.MAX_VALUE : width;
    }

    public int getMaxDataWidth() {
        return maxDataWidth;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Keeps the order of getDataObjects() and skips hidden data. It returns an empty vector when
     * the panel has no data objects.
     */
    private Vector rows() {
        Vector v = new Vector();
        Vector data = panel.getDataObjects();
        if (data == null)
            return v;
        for (int i = 0; i < data.size(); i++) {
            Data d = (Data) data.elementAt(i);
            if (d.isVisible())
                v.addElement(d);
        }
        return v;
    }

    /**
     * A null or hidden component counts as 0 by 0. A column whose cells are all absent therefore
     * gets width 0, and layout skips it.
     */
    private static Dimension pref(Component c) {
        return (c == null || !c.isVisible()) ? new Dimension(0, 0) : c.getPreferredSize();
    }

    private int fontHeight() {
        Font f = panel.getFont();
        // Falls back to 14 pixels when the panel has no font yet.
        return f == null ? 14 : panel.getFontMetrics(f).getHeight();
    }

    /** The group that starts at the row, or null. */
    private DataGroup groupStarting(Data d) {
        Vector groups = panel.getGroups();
        if (groups == null)
            return null;
        for (int i = 0; i < groups.size(); i++) {
            DataGroup g = (DataGroup) groups.elementAt(i);
            // Matches firstProperty to the row's property name ignoring case. The first matching
            // group in the list wins.
            if (g.firstProperty != null && g.firstProperty.equalsIgnoreCase(d.getPropertyName()))
                return g;
        }
        return null;
    }

    // column widths: admin, label, field, third
    private int[] columns(Vector rows) {
        int[] w = new int[4];
        for (int i = 0; i < rows.size(); i++) {
            Data d = (Data) rows.elementAt(i);
            w[0] = Math.max(w[0], pref(d.getAdminFieldComponent()).width);
            w[1] = Math.max(w[1], pref(d.getLabelField()).width);
            // The field column is capped by maxDataWidth. For example, a field that prefers 300
            // with a cap of 200 gives a column of 200.
            w[2] = Math.max(w[2], Math.min(maxDataWidth, pref(d.getDataField()).width));
            w[3] = Math.max(w[3], pref(d.getThirdComponent()).width);
        }
        return w;
    }

    private int rowHeight(Data d) {
        int h = pref(d.getLabelField()).height;
        h = Math.max(h, pref(d.getDataField()).height);
        h = Math.max(h, pref(d.getAdminFieldComponent()).height);
        h = Math.max(h, pref(d.getThirdComponent()).height);
        return h;
    }

    /** Lays out (when doLayout) and returns the size needed. */
    private Dimension layout(Container parent, boolean doLayout) {
        Insets in = parent.getInsets();
        Vector rows = rows();
        int[] w = columns(rows);
        Insets gi = LabelPanel.getInsets(fontHeight(), true, "");
        int x0 = in.left;
        int y = in.top;
        int maxRight = 0;
        DataGroup group = null;
        int groupLeft = 0, groupRows = 0, groupTop = 0;
        for (int i = 0; i < rows.size(); i++) {
            Data d = (Data) rows.elementAt(i);
            DataGroup starting = groupStarting(d);
            // A group start is only taken when no group is open, so a group starting inside
            // another is not opened. groupRows then counts down over the visible rows laid out.
            if (starting != null && group == null) {
                group = starting;
                groupRows = starting.count;
                groupTop = y;
                groupLeft = x0;
                y += gi.top;
            }
            int indent = (group != null) ? GROUP_INDENT : 0;
            int h = rowHeight(d);
            int x = x0 + indent;
            Component[] cells = { d.getAdminFieldComponent(), d.getLabelField(), d.getDataField(), d.getThirdComponent() };
            for (int c = 0; c < cells.length; c++) {
                // An empty column is skipped together with its HGAP, so no gap is left for it.
                if (w[c] == 0)
                    continue;
                Component comp = cells[c];
                if (doLayout && comp != null) {
                    Dimension p = pref(comp);
                    // For the field column this expression always equals w[2], so every field is
                    // stretched to the column width. Other cells keep their preferred width,
                    // capped by the column.
                    int cw = (c == 2) ? Math.min(w[2], Math.max(p.width, w[2])) : Math.min(w[c], p.width);
                    // Centres the cell vertically in the row. For example, a row of 24 and a cell
                    // of 20 start 2 pixels down.
                    comp.setBounds(x, y + (h - p.height) / 2, cw, p.height);
                }
                x += w[c] + HGAP;
            }
            maxRight = Math.max(maxRight, x - HGAP + indent);
            y += h + VGAP;
            // The group closes after its last counted row, and its bottom inset is added. A count
            // of 1, or of zero or less, closes it after the first row.
            if (group != null && --groupRows <= 0) {
                y += gi.bottom;
                if (doLayout)
                    group.bounds = new java.awt.Rectangle(groupLeft, groupTop, 0, y - groupTop - VGAP);
                group = null;
            }
        }
        // A group still open at the end, with fewer visible rows than its count, ends at the
        // current y, which includes the last VGAP.
        if (group != null && doLayout)
            group.bounds = new java.awt.Rectangle(groupLeft, groupTop, 0, y - groupTop);
        int width = maxRight + in.right;
        if (doLayout) {
            // boxes span the rows' full width
            Vector groups = panel.getGroups();
            for (int i = 0; groups != null && i < groups.size(); i++) {
                DataGroup g = (DataGroup) groups.elementAt(i);
                if (g.bounds != null && g.bounds.height > 0)
                    g.bounds.width = Math.max(0, width - in.right - g.bounds.x);
            }
        }
        // The height includes the VGAP after the last row.
        return new Dimension(width, y + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layout(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        // The minimum size is the same as the preferred size.
        return layout(parent, false);
    }

    public void layoutContainer(Container parent) {
        layout(parent, true);
        parent.repaint();
    }
}
