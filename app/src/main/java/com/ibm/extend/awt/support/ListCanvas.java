package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;

import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The list view of a DataContainer: the top level items, one a row, with their icons in the
 * "list with icons" view.
 */
public class ListCanvas extends ItemCanvas {

    public ListCanvas(DataContainer container, HScrollbar hScroll) {
        super(container, hScroll);
    }

    protected boolean isTree() {
        return false;
    }

    protected int paintRow(Graphics g, FontMetrics fm, ContainerItem item, int y, int rowHeight) {
        // Adding xOffset back makes the width independent of scrolling, which updateScrollbar
        // needs to compare it with the canvas width.
        return paintIconAndText(g, fm, item, text(item.getDescription()), GAP - xOffset, y, rowHeight) + xOffset;
    }
}
