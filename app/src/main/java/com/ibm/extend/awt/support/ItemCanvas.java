package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * What the row views (list, tree, details) share: one item a row from the container's first
 * visible item down, the row of a selected item in the selection colours, the cursored item
 * framed, each row a Selectable hot spot of the container, and a horizontal scrollbar that moves
 * the rows sideways when they are wider than the view.
 */
abstract class ItemCanvas extends HCanvas implements ViewCanvas {

    protected static final int ICON_SIZE = 16;
    protected static final int GAP = 4;

    protected final DataContainer container;
    protected final HScrollbar hScroll;
    /** Pixels the rows are moved left. */
    protected int xOffset;

    ItemCanvas(DataContainer container, HScrollbar hScroll) {
        this.container = container;
        this.hScroll = hScroll;
    }

    /** Whether the rows are listed in tree order (children of expanded items). */
    protected abstract boolean isTree();

    /** Paints one row; returns the width it needs. */
    protected abstract int paintRow(Graphics g, FontMetrics fm, ContainerItem item, int y, int rowHeight);

    /** Whether icons are shown (the "with icons" views). */
    protected boolean withIcons() {
        // The view is a set of bits, and the Icon_View bit marks the variants that show icons.
        return (container.getView() & DataContainer.Icon_View) != 0;
    }

    protected int rowHeight(FontMetrics fm) {
        int h = fm.getHeight() + 2;
        // A row is at least tall enough for a 16 pixel icon plus 2 pixels.
        return withIcons() ? Math.max(h, ICON_SIZE + 2) : h;
    }

    public int getItemRows() {
        ContainerItem root = container.getRoot();
        return (root == null) ? 0 : root.getVisibleItemCount(isTree());
    }

    /** The container's horizontal scrollbar of this view moved. */
    public void horizontalScroll() {
        // With no scrollbar the rows are never moved sideways.
        xOffset = (hScroll == null) ? 0 : hScroll.getValue();
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Dimension size = getSize();
        g.setColor(color(DataContainer.Background_Color, Color.white));
        g.fillRect(0, 0, size.width, size.height);
        g.setFont(container.getFont());
        FontMetrics fm = g.getFontMetrics();
        // The header is painted first, and the rows start below its height.
        int top = paintHeader(g, fm);
        int rowHeight = rowHeight(fm);
        // The number of whole rows that fit under the header, at least 1. A height of 200 with a
        // 20 pixel header and 18 pixel rows gives 10.
        int lines = Math.max(1, (size.height - top) / rowHeight);
        container.setLines(lines);

        int maxWidth = 0;
        ContainerItem root = container.getRoot();
        if (root != null) {
            boolean tree = isTree();
            ContainerItem item = root.getFirstVisible(tree);
            // This skips the rows scrolled off the top, in the same order (tree or flat) that
            // getItemRows counts.
            for (int i = container.getFirstVisibleItem(); i > 0 && item != null; i--)
                item = item.getNextVisible(tree);
            // A last row that is only partly visible is still painted and still gets a hot spot.
            for (int y = top; item != null && y < size.height; y += rowHeight) {
                boolean selected = item.isSelected();
                if (selected) {
                    g.setColor(color(DataContainer.Selected_Background_Color, Color.blue));
                    // The selection band is filled before paintRow so the row's text lands on top
                    // of it.
                    g.fillRect(0, y, size.width, rowHeight);
                }
                g.setColor(selected ? color(DataContainer.Selected_Foreground_Color, Color.white)
                    : color(DataContainer.Foreground_Color, Color.black));
                // The width is measured over the painted rows only, so the scrollbar range follows
                // what is on screen.
                maxWidth = Math.max(maxWidth, paintRow(g, fm, item, y, rowHeight));
                if (item == container.getCursoredObject()) {
                    // The frame always uses the plain foreground colour, even on a selected row.
                    g.setColor(color(DataContainer.Foreground_Color, Color.black));
                    g.drawRect(0, y, size.width - 1, rowHeight - 1);
                }
                container.addHotSpot(0, y, size.width, rowHeight, item, DataContainer.Selectable, this);
                item = item.getNextVisible(tree);
            }
        }
        // This must come after the loop, because the needed width comes from paintRow.
        updateScrollbar(maxWidth, size.width);
    }

    /** Paints what goes above the rows (the column titles); returns its height. */
    protected int paintHeader(Graphics g, FontMetrics fm) {
        return 0;
    }

    protected void updateScrollbar(int needed, int width) {
        if (hScroll == null)
            return;
        // When the rows fit, the offset goes back to 0 and the scrollbar is turned off.
        if (needed <= width) {
            xOffset = 0;
            hScroll.setEnabled(false);
            hScroll.setValues(0, width, 0, width);
        } else {
            hScroll.setEnabled(true);
            // The offset is kept within the scroll range: needing 500 pixels in a 300 wide view
            // allows at most 200. The clamped value is used from the next paint.
            xOffset = Math.min(xOffset, needed - width);
            hScroll.setValues(xOffset, width, 0, needed);
        }
    }

    protected Color color(int which, Color dflt) {
        Color c = container.getColor(which);
        return (c == null) ? dflt : c;
    }

    /** Draws the item's icon (when it has an image) and its text from x; returns the x after. */
    protected int paintIconAndText(Graphics g, FontMetrics fm, ContainerItem item, String text, int x, int y,
                                   int rowHeight) {
        if (withIcons()) {
            Image image = item.getImage();
            if (image != null)
                g.drawImage(image, x, y + (rowHeight - ICON_SIZE) / 2, ICON_SIZE, ICON_SIZE, container);
            // The icon slot is kept even when there is no image, so the texts line up.
            x += ICON_SIZE + GAP;
        }
        if (text != null) {
            g.drawString(text, x, Utilities.baseLineFromTop(fm, y, rowHeight));
            x += fm.stringWidth(text);
        }
        // The returned x includes a trailing GAP.
        return x + GAP;
    }

    protected static String text(Object o) {
        return (o == null) ? "" : o.toString();
    }
}
