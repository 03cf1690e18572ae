/*
 * A table for editing selector names in which a mouse click on a different cell commits the cell
 * edit in progress. Plain-string edits to the first column are wrapped in a new name-column
 * object, so the stored value keeps its original name.
 */
package com.ibm.sqlassist.support;

import com.ibm.db2.tools.common.smartx.SmartTable;
import com.ibm.db2.tools.common.smartx.support.SmartTableModel;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ColumnNSelectorEditorTable extends SmartTable implements MouseListener {
    public ColumnNSelectorEditorTable(Frame parentFrame, SmartTableModel model, String[] columnLabels, String tooltipText, boolean enabled) {
        super(parentFrame, model, columnLabels, tooltipText, enabled);
    }

    public void mouseClicked(MouseEvent evt) {
        Object obj = evt.getSource();
        Point p = evt.getPoint();
        int row = rowAtPoint(p);
        int col = columnAtPoint(p);
        // Clicking the cell already being edited leaves the edit open. A click on any other cell,
        // or on empty space where rowAtPoint or columnAtPoint returns -1, commits it.
        if (isEditing() && (editingRow != row || editingColumn != col))
            stopCellEditing();
    }

    public void setValueAt(Object val, int row, int col) {
        if (col == 0 && val instanceof String) {
            // The cast assumes column 0 already holds a ColumnNSelectorEditorNameColumn. Copying
            // the old name and original name, then setting only the name, keeps the original name
            // across edits.
            ColumnNSelectorEditorNameColumn oldVal = (ColumnNSelectorEditorNameColumn) getValueAt(row, col);
            ColumnNSelectorEditorNameColumn newVal = new ColumnNSelectorEditorNameColumn(oldVal.getName(), oldVal.getOriginalName());
            newVal.setName((String) val);
            super.setValueAt(newVal, row, col);
        } else
            super.setValueAt(val, row, col);
    }
}
