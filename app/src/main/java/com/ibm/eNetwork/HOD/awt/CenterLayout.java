/*
 * Places the visible children of a container in one row, or a column when built with vertical
 * true, spaced by a fixed gap and centered as a group. Sizing and layout share one helper that
 * sums children along the main axis and takes the largest across it, so the reported size and the
 * positions agree.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the components of a container one after another in a row (or, with VERTICAL, a
 * column) and centers the group in the container, a gap of pixels apart.
 */
public class CenterLayout implements LayoutManager {
    public static final int HORIZONTAL = 0;

    private final int gap;
    private final boolean vertical;

    /** @param gap the pixels between the components */
    public CenterLayout(int gap) {
        this(gap, false);
    }

    public CenterLayout(int gap, boolean vertical) {
        this.gap = gap;
        this.vertical = vertical;
    }

    /**
     * Nothing is stored per component; each call walks the container's children afresh.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private Dimension size(Container parent, boolean preferred) {
        int w = 0, h = 0, n = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            if (vertical) {
                w = Math.max(w, d.width);
                h += d.height;
            } else {
                w += d.width;
                h = Math.max(h, d.height);
            }
            n++;
        }
        // Gaps go only between visible children: widths 20, 30 and 40 with gap 5 give 90 + 2 * 5 =
        // 100 in a row.
        if (n > 1) {
            if (vertical)
                h += gap * (n - 1);
            else
                w += gap * (n - 1);
        }
        Insets in = parent.getInsets();
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        Dimension need = size(parent, true);
        int availW = parent.getWidth() - in.left - in.right;
        int availH = parent.getHeight() - in.top - in.bottom;
        int usedW = need.width - in.left - in.right;
        int usedH = need.height - in.top - in.bottom;
        // Leftover space is split evenly; when the container is smaller than needed the offset
        // clamps to 0, so the group starts at the inset and runs past the far edge. A 200 wide
        // parent with no insets and a 100 wide group starts at x = 50.
        int x = in.left + Math.max(0, (availW - usedW) / 2);
        int y = in.top + Math.max(0, (availH - usedH) / 2);
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            Dimension d = c.getPreferredSize();
            if (vertical) {
                // Across the main axis each child is centered on its own and cut to the space
                // available.
                c.setBounds(in.left + Math.max(0, (availW - d.width) / 2), y, Math.min(d.width, availW), d.height);
                y += d.height + gap;
            } else {
                c.setBounds(x, in.top + Math.max(0, (availH - d.height) / 2), d.width, Math.min(d.height, availH));
                x += d.width + gap;
            }
        }
    }
}
