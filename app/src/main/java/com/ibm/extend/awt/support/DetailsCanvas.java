package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * One pane of the details view of a DataContainer: the top level items, one a row, in columns
 * under the column titles (setColumnData). An item's description gives the cells: an Object[]
 * one a column, otherwise the first column. Each column is as wide as its widest cell; a column's
 * attributes say how its cells are aligned and whether a vertical line ends it. With a split bar
 * the view is two panes, each showing a range of the columns. The titles are Column_Title spots,
 * each cell a column spot of the container.
 */
public class DetailsCanvas extends ItemCanvas {

    private int firstColumn = 0;
    /**
     * -1 means up to the last column.
     */
    private int lastColumn = -1;
    private int[] widths;

    public DetailsCanvas(DataContainer container, HScrollbar hScroll) {
        super(container, hScroll);
    }

    /** The columns this pane shows, first to last (-1: to the last column). */
    public void setColumns(int first, int last) {
        firstColumn = first;
        lastColumn = last;
        repaint();
    }

    protected boolean isTree() {
        return false;
    }

    private int columnCount() {
        Object[] titles = container.getTitles();
        // Without titles there is one column, which shows the description.
        return (titles == null) ? 1 : titles.length;
    }

    private int lastShown() {
        int n = columnCount();
        // A last column past the end also means the last column. For example, 3 titles and
        // lastColumn 7 give 2.
        return (lastColumn < 0 || lastColumn >= n) ? n - 1 : lastColumn;
    }

    private static Object cell(ContainerItem item, int column) {
        Object d = item.getDescription();
        if (d instanceof Object[]) {
            Object[] cells = (Object[]) d;
            // Missing cells read as null, so an item may have fewer cells than there are columns.
            return (column < cells.length) ? cells[column] : null;
        }
        return (column == 0) ? d : null;
    }

    /** Column widths from the titles and the cells of all rows. */
    private void measure(FontMetrics fm) {
        int n = columnCount();
        widths = new int[n];
        Object[] titles = container.getTitles();
        for (int c = 0; c < n; c++)
            widths[c] = (titles == null) ? 0 : fm.stringWidth(text(titles[c]));
        ContainerItem root = container.getRoot();
        if (root != null) {
            for (ContainerItem i = root.getFirstVisible(false); i != null; i = i.getNextVisible(false)) {
                for (int c = 0; c < n; c++) {
                    int w = fm.stringWidth(text(cell(i, c)));
                    // The first column also makes room for the icon.
                    if (c == 0 && withIcons())
                        w += ICON_SIZE + GAP;
                    widths[c] = Math.max(widths[c], w);
                }
            }
        }
        // This adds GAP padding on each side. A widest cell of 40 with a GAP of 4 gives 48.
        for (int c = 0; c < n; c++)
            widths[c] += 2 * GAP;
    }

    protected int paintHeader(Graphics g, FontMetrics fm) {
        // Widths are measured on each header paint, before paintRow reads them, even when there
        // are no titles.
        measure(fm);
        Object[] titles = container.getTitles();
        if (titles == null)
            return 0;
        int height = fm.getHeight() + 4;
        Color c = g.getColor();
        g.setColor(color(DataContainer.Foreground_Color, Color.black));
        // Columns start left of 0 by the horizontal scroll offset.
        int x = -xOffset;
        for (int col = firstColumn; col <= lastShown(); col++) {
            g.drawString(text(titles[col]), x + GAP, Utilities.baseLineFromTop(fm, 0, height));
            container.addTitleSpot(x, 0, widths[col], height, col, this);
            x += widths[col];
        }
        g.drawLine(0, height - 1, getSize().width, height - 1);
        g.setColor(c);
        return height;
    }

    protected int paintRow(Graphics g, FontMetrics fm, ContainerItem item, int y, int rowHeight) {
        int[] attributes = container.getAttributes();
        int x = -xOffset;
        for (int col = firstColumn; col <= lastShown(); col++) {
            // A column without an attribute gets 0, which is left aligned with no line.
            int attr = (attributes == null || col >= attributes.length) ? 0 : attributes[col];
            String s = text(cell(item, col));
            int w = widths[col];
            int textX = x + GAP;
            int textW = fm.stringWidth(s);
            if (col == 0 && withIcons()) {
                textX = paintIconAndText(g, fm, item, null, x + GAP, y, rowHeight);
            } else if ((attr & 3) == DataContainer.Right_Justify) {
                textX = x + w - GAP - textW;
            } else if ((attr & 3) == DataContainer.Center_Justify) {
                textX = x + (w - textW) / 2;
            }
            g.drawString(s, textX, Utilities.baseLineFromTop(fm, y, rowHeight));
            if ((attr & DataContainer.Vertical_Line) != 0) {
                Color c = g.getColor();
                g.setColor(color(DataContainer.Vertical_Line_Color, Color.gray));
                // The line is drawn on the last pixel of the column.
                g.drawLine(x + w - 1, y, x + w - 1, y + rowHeight);
                g.setColor(c);
            }
            container.addColumnSpot(x, y, w, rowHeight, col, this);
            x += w;
        }
        // The scroll offset is added back, so the result is the total width of the shown columns.
        // Widths 50 and 70 give 120 at any offset.
        return x + xOffset;
    }
}
