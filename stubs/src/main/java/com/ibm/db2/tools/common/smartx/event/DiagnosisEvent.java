// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: DiagnosisEvent, whether the values are now valid, and the context each listener registered.
package com.ibm.db2.tools.common.smartx.event;

import java.util.EventObject;
import java.util.Map;

public class DiagnosisEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final boolean valid;
    private final transient Map<DiagnosisListener, Object> contexts;

    public DiagnosisEvent(Object source, boolean valid, Map<DiagnosisListener, Object> contexts) {
        super(source);
        this.valid = valid;
        this.contexts = contexts;
    }

    public boolean isValueValid() { return valid; }

    /** The context object the listener gave when it registered. */
    public Object getContext(Object listener) {
        return contexts == null ? null : contexts.get(listener);
    }
}
