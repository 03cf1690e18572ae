// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: AssistTableModel, a table model of rows under labelled columns.
package com.ibm.db2.tools.common.support;

import javax.swing.table.DefaultTableModel;

public class AssistTableModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;

    public AssistTableModel(String[] columnLabels) {
        super(columnLabels, 0);
    }

    /** Removes every row. */
    public void clear() {
        setRowCount(0);
    }
}
