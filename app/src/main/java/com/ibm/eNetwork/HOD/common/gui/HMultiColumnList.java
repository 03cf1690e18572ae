package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;

import javax.swing.JTable;

import com.ibm.webrunner.widget.MultiColumnListbox;

/**
 * A list of rows with several columns and a title over each column (see
 * {@link MultiColumnListbox}), with the selection calls of a plain list: {@link #select},
 * {@link #deselectAll}, and the row height.
 */
public class HMultiColumnList extends MultiColumnListbox {

    public HMultiColumnList() {
        super();
    }

    public HMultiColumnList(String[] titles) {
        super(titles);
    }

    /** Selects the row. */
    public void select(int row) {
        // Rows outside 0 to getRowCount()-1, including -1 for no row, are ignored.
        if (row >= 0 && row < getRowCount())
            selectRow(row);
    }

    public void deselect(int row) {
        if (row >= 0 && row < getRowCount())
            deselectRow(row);
    }

    public void deselectAll() {
        deselectAllRows();
    }

    /** The height of a row in pixels. */
    public int getRowHeight() {
        // With no viewport, or a view that is not a JTable, 16 pixels is assumed.
        Component view = (getViewport() != null) ? getViewport().getView() : null;
        if (view instanceof JTable)
            return ((JTable) view).getRowHeight();
        return 16;
    }
}
