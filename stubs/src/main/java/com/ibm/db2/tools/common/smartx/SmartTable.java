// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: SmartTable, an AssistTable whose "N*" columns are edited in SmartFields;
// configureCellEditor gives a cell its constraints, and diagnosis listeners hear when all the
// checked cells together turn valid or not.
package com.ibm.db2.tools.common.smartx;

import com.ibm.db2.tools.common.AssistTable;
import com.ibm.db2.tools.common.smartx.event.DiagnosisEvent;
import com.ibm.db2.tools.common.smartx.event.DiagnosisListener;
import com.ibm.db2.tools.common.smartx.support.SmartConstraints;
import com.ibm.db2.tools.common.smartx.support.SmartTableModel;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class SmartTable extends AssistTable {
    private static final long serialVersionUID = 1L;
    private final Map<DiagnosisListener, Object> listeners = new LinkedHashMap<>();
    private final List<SmartField> fields = new ArrayList<>();
    private boolean lastValid = true;

    public SmartTable(Frame parentFrame, SmartTableModel model, String[] columnLabels, String fieldFormat,
        boolean enabled) {
        super(parentFrame, model, columnLabels, fieldFormat, enabled);
    }

    protected JTextField createEditor(String format) {
        if (format.length() > 1 && Character.isDigit(format.charAt(0))) {
            SmartField f = new SmartField();
            f.setRequired(isRequired());
            f.setOnValidityChange(this::diagnose);
            fields.add(f);
            return f;
        }
        return super.createEditor(format);
    }

    /** Gives the cell's SmartField the constraints. */
    public void configureCellEditor(SmartConstraints constraints, Object extra, int column, int row) {
        JComponent c = getEditingComponent(row, column);
        if (c instanceof SmartField) ((SmartField) c).setConstraints(constraints);
        diagnose();
    }

    /** The listener hears of changes in validity with the context object in each event. */
    public void addDiagnosisListener(DiagnosisListener l, Object context) {
        listeners.put(l, context);
    }

    /** True when every checked cell holds a valid value. */
    public boolean isValueValid() {
        for (SmartField f : fields) if (!f.isValueValid()) return false;
        return true;
    }

    private void diagnose() {
        boolean now = isValueValid();
        if (now == lastValid) return;
        lastValid = now;
        Map<DiagnosisListener, Object> snapshot = new LinkedHashMap<>(listeners);
        DiagnosisEvent e = new DiagnosisEvent(this, now, snapshot);
        for (DiagnosisListener l : snapshot.keySet()) l.diagnosisChanged(e);
    }
}
