// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: EllipsisDialog, the dialog an AssistField's "..." button opens to edit its value.
package com.ibm.db2.tools.common.support;

import com.ibm.db2.tools.common.AssistField;
import java.awt.Point;

public interface EllipsisDialog {
    /** Shows the dialog at the location for the field. */
    void setVisible(Point location, AssistField sender);

    Object getValue();

    void setValue(Object value);
}
