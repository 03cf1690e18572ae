// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: DiagnosisListener, told when the values of a smart widget turn valid or not.
package com.ibm.db2.tools.common.smartx.event;

import java.util.EventListener;

public interface DiagnosisListener extends EventListener {
    void diagnosisChanged(DiagnosisEvent e);
}
