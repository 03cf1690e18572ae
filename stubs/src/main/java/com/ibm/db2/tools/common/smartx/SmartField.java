// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: SmartField, a field that checks its text against SmartConstraints as it
// is typed and tells a listener when it turns valid or not.
package com.ibm.db2.tools.common.smartx;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.smartx.support.SmartConstraints;
import java.awt.Color;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SmartField extends AssistField {
    private static final long serialVersionUID = 1L;
    private SmartConstraints constraints;
    private boolean valid = true;
    private transient Runnable onChange;

    public SmartField() {
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { check(); }
            public void removeUpdate(DocumentEvent e) { check(); }
            public void changedUpdate(DocumentEvent e) { check(); }
        });
    }

    public void setConstraints(SmartConstraints constraints) {
        this.constraints = constraints;
        check();
    }

    public boolean isValueValid() {
        return valid;
    }

    void setOnValidityChange(Runnable r) {
        this.onChange = r;
    }

    private void check() {
        boolean now = constraints == null ? super.isValueValid() : constraints.isValid(getText())
            && super.isValueValid();
        setForeground(now ? javax.swing.UIManager.getColor("TextField.foreground") : Color.RED);
        if (now != valid) {
            valid = now;
            if (onChange != null) onChange.run();
        }
    }
}
