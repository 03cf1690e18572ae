/*
 * Turns SQLAssist statement-type strings into localized text from the "dba" message set, using a
 * fixed lookup table.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.sqlassist.common.SQLAssistStrings;

public class DbaMessages {

    /**
     * Column 0 is the statement-type key and column 1 the dba message key; rows are scanned in
     * order.
     */
    private final static String[][] keysTable = new String[][] {
        {SQLAssistStrings.SQLTypeSelect,
         "Select_Text"},
        {SQLAssistStrings.SQLTypeSelect,
         "SelectUnique_Text"},
        {SQLAssistStrings.SQLTypeInsert,
         "Insert_Text"},
        {SQLAssistStrings.SQLTypeUpdate,
         "Update_Text"},
        {SQLAssistStrings.SQLTypeDelete,
         "Delete_Text"}
    };

    public static String getString(String key) {
        if (key == null) {
            return null;
        }
        BaseEnvironment env = Environment.createEnvironment();
        for (int i = 0; i < keysTable.length; i++) {
            // The first matching row wins, so where two rows share SQLTypeSelect the earlier row
            // decides. An unmatched key returns null.
            if (key.equals(keysTable[i][0])) {
                return env.getMessage("dba", keysTable[i][1]);
            }
        }
        return null;
    }
}
