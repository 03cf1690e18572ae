/*
 * Lays the items out in a grid of CELL_WIDTH-wide cells, each an icon over its text. Each paint
 * works out the column count from the current width and tells the container the first item index
 * of every row and how many whole rows fit. It then skips to the container's first visible row and
 * draws cells until a row starts below the view, adding a Selectable hot spot for each cell.
 */
package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * The icon view of a DataContainer: the top level items in a grid, left to right and top to
 * bottom, each a 32 pixel icon over its text. The container scrolls the grid by rows; it is told
 * the index of the first item of each row (setIconStarts) and each cell is a Selectable spot.
 */
public class IconCanvas extends HCanvas implements ViewCanvas {

    private static final int ICON = 32;
    private static final int CELL_WIDTH = 80;

    private final DataContainer container;
    /**
     * Set by each paint and read by getItemRows. Before the first paint it is 1, so each item
     * counts as its own row.
     */
    private int columns = 1;

    public IconCanvas(DataContainer container) {
        this.container = container;
    }

    private int itemCount() {
        ContainerItem root = container.getRoot();
        return (root == null) ? 0 : root.getVisibleItemCount(false);
    }

    public int getItemRows() {
        // Rounds up. For example, 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        return (itemCount() + columns - 1) / columns;
    }

    private Color color(int which, Color dflt) {
        Color c = container.getColor(which);
        return (c == null) ? dflt : c;
    }

    protected void paintComponent(Graphics g) {
        Dimension size = getSize();
        g.setColor(color(DataContainer.Background_Color, Color.white));
        g.fillRect(0, 0, size.width, size.height);
        g.setFont(container.getFont());
        FontMetrics fm = g.getFontMetrics();
        int cellHeight = ICON + fm.getHeight() + 8;
        // There is always at least one column, even when the view is narrower than a cell. For
        // example, a width of 250 gives 3 columns.
        columns = Math.max(1, size.width / CELL_WIDTH);

        int n = itemCount();
        int rows = (n + columns - 1) / columns;
        int[] starts = new int[rows];
        for (int r = 0; r < rows; r++)
            starts[r] = r * columns;
        container.setIconStarts(starts);
        container.setLines(Math.max(1, size.height / cellHeight));

        ContainerItem root = container.getRoot();
        if (root == null)
            return;
        ContainerItem item = root.getFirstVisible(false);
        // The container's first visible index counts rows here, so that many rows of items are
        // skipped. For example, row 2 with 3 columns skips 6 items.
        for (int i = container.getFirstVisibleItem() * columns; i > 0 && item != null; i--)
            item = item.getNextVisible(false);
        for (int k = 0; item != null; k++, item = item.getNextVisible(false)) {
            int x = (k % columns) * CELL_WIDTH;
            int y = (k / columns) * cellHeight;
            // Only a row that starts below the view ends drawing; a row cut off at the bottom is
            // still drawn.
            if (y >= size.height)
                break;
            String s = (item.getDescription() == null) ? "" : item.getDescription().toString();
            // The width is capped at CELL_WIDTH - 4 so the centred text and its selection band
            // stay inside the cell; longer text is still drawn in full.
            int textW = Math.min(fm.stringWidth(s), CELL_WIDTH - 4);
            int textX = x + (CELL_WIDTH - textW) / 2;
            int textTop = y + ICON + 6;
            if (item.isSelected()) {
                g.setColor(color(DataContainer.Selected_Background_Color, Color.blue));
                g.fillRect(textX - 2, textTop, textW + 4, fm.getHeight());
            }
            Image image = item.getImage();
            if (image != null)
                g.drawImage(image, x + (CELL_WIDTH - ICON) / 2, y + 4, ICON, ICON, container);
            g.setColor(item.isSelected() ? color(DataContainer.Selected_Foreground_Color, Color.white)
                : color(DataContainer.Foreground_Color, Color.black));
            g.drawString(s, textX, Utilities.baseLineFromTop(fm, textTop, fm.getHeight()));
            if (item == container.getCursoredObject())
                g.drawRect(x + 1, y + 1, CELL_WIDTH - 3, cellHeight - 3);
            container.addHotSpot(x, y, CELL_WIDTH, cellHeight, item, DataContainer.Selectable, this);
        }
    }
}
