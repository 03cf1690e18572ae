// Stand-in for the logging toolkit com.ibm.logging: the toolkit's own message texts, read
// through LogUtil.msgs.
package com.ibm.logging;

import java.util.ListResourceBundle;

public class LogMessages extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            {"NULL_OBJECT", "null"},
            {"TYPE_INFO", "Information"},
            {"TYPE_WARN", "Warning"},
            {"TYPE_ERR", "Error"},
            {"TYPE_FATAL", "Fatal"},
            {"TYPE_API", "API"},
            {"TYPE_CALLBACK", "Callback"},
            {"TYPE_ENTRY", "Entry"},
            {"TYPE_EXIT", "Exit"},
            {"TYPE_ERROR_EXC", "Error exception"},
            {"TYPE_MISC_DATA", "Miscellaneous data"},
            {"TYPE_OBJ_CREATE", "Object create"},
            {"TYPE_OBJ_DELETE", "Object delete"},
            {"TYPE_PRIVATE", "Private"},
            {"TYPE_PUBLIC", "Public"},
            {"TYPE_STATIC", "Static"},
            {"TYPE_SVC", "Service"},
            {"TYPE_PERF", "Performance"},
            {"TYPE_LEVEL1", "Level 1"},
            {"TYPE_LEVEL2", "Level 2"},
            {"TYPE_LEVEL3", "Level 3"},
        };
    }
}
