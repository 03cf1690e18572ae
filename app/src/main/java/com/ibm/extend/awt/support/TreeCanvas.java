package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;
import com.ibm.extend.util.Item;

import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The tree view of a DataContainer: the items in tree order, each indented by its depth. An item
 * with children has a box with + (collapsed) or - (expanded), a Tree_Button hot spot that the
 * container turns into expand and collapse. With Tree_Lines, lines join the items to their
 * parents. The box's spot is added before the row's, so a click on it does not select the row.
 */
public class TreeCanvas extends ItemCanvas {

    private static final int INDENT = 16;
    private static final int BOX = 9;

    private int treeLines = DataContainer.Tree_Lines;

    public TreeCanvas(DataContainer container, HScrollbar hScroll) {
        super(container, hScroll);
    }

    public void setTreeLines(int treeLines) {
        this.treeLines = treeLines;
        repaint();
    }

    public int getTreeLines() {
        return treeLines;
    }

    protected boolean isTree() {
        return true;
    }

    protected int paintRow(Graphics g, FontMetrics fm, ContainerItem item, int y, int rowHeight) {
        int depth = 0;
        // Depth is the number of ancestors up the parent chain, and each one indents the row by
        // INDENT pixels.
        for (Item p = item.getParent(); p != null; p = p.getParent())
            depth++;
        int x0 = GAP - xOffset + depth * INDENT;
        int midY = y + rowHeight / 2;
        int boxX = x0;
        int boxY = midY - BOX / 2;

        if (treeLines == DataContainer.Tree_Lines) {
            java.awt.Color c = g.getColor();
            g.setColor(color(DataContainer.Vertical_Line_Color, java.awt.Color.gray));
            // from the parent's column down to this item, and on to the next sibling
            int lineX = boxX + BOX / 2;
            // A first item at the top level gets no stub, because no line comes into it.
            if (depth > 0 || item.getPrevious() != null)
                g.drawLine(lineX - INDENT, midY, lineX, midY);
            if (depth > 0) {
                // The line in the parent's column runs to the row's bottom when a sibling follows;
                // otherwise it stops at the middle and forms an elbow.
                g.drawLine(lineX - INDENT, y, lineX - INDENT, item.getNext() != null ? y + rowHeight : midY);
            }
            // the parents' lines that go on past this row
            int px = lineX - INDENT;
            // The parent's column is drawn above. Further out, an ancestor's column goes on
            // through this row only if that ancestor has a next sibling. The topmost ancestor is
            // never drawn.
            for (Item p = item.getParent(); p != null && p.getParent() != null; p = p.getParent()) {
                px -= INDENT;
                if (p.getNext() != null)
                    g.drawLine(px, y, px, y + rowHeight);
            }
            g.setColor(c);
        }

        if (item.getChildCount() > 0) {
            java.awt.Color c = g.getColor();
            g.setColor(color(DataContainer.Background_Color, java.awt.Color.white));
            // The box is filled with the background colour so that lines under it are hidden.
            g.fillRect(boxX, boxY, BOX, BOX);
            g.setColor(c);
            g.drawRect(boxX, boxY, BOX - 1, BOX - 1);
            g.drawLine(boxX + 2, midY, boxX + BOX - 3, midY);
            // The vertical bar turns the - into a +, and it is only drawn while the children are
            // hidden.
            if (!item.isChildrenVisible())
                g.drawLine(boxX + BOX / 2, boxY + 2, boxX + BOX / 2, boxY + BOX - 3);
            container.addHotSpot(boxX, boxY, BOX, BOX, item, DataContainer.Tree_Button, this);
        }
        // The text starts past the box slot even for items without children, so siblings line up.
        return paintIconAndText(g, fm, item, text(item.getDescription()), x0 + BOX + GAP, y, rowHeight) + xOffset;
    }
}
