// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: SmartTableModel, the model of a SmartTable.
package com.ibm.db2.tools.common.smartx.support;

import com.ibm.db2.tools.common.support.AssistTableModel;

public class SmartTableModel extends AssistTableModel {
    private static final long serialVersionUID = 1L;

    public SmartTableModel(String[] columnLabels) {
        super(columnLabels);
    }
}
