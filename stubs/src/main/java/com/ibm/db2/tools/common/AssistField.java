// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: AssistField, a text field for a table cell; a required field is not valid while empty.
package com.ibm.db2.tools.common;

import javax.swing.JTextField;

public class AssistField extends JTextField {
    private static final long serialVersionUID = 1L;
    private boolean required;

    public AssistField() {
        super();
    }

    public boolean isRequired() { return required; }

    public void setRequired(boolean required) { this.required = required; }

    /** True when the value is acceptable: here, present unless the field is required. */
    public boolean isValueValid() {
        return !required || getText().trim().length() > 0;
    }
}
