package com.ibm.eNetwork.HOD.icons.config;

import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataPanelSession;

/**
 * Configuration rules of the terminal icons (display sessions) that span the pages of the
 * session settings.
 */
public class TerminalIconConfig {

    private TerminalIconConfig() {
    }

    /**
     * Ties the alternate terminal choice ("guiEmulation": "false", "true" chosen by the user,
     * "admin" chosen by the administrator) to the session settings: a user may not change a
     * choice the administrator made, so outside admin mode the field is disabled while its value
     * is "admin".
     *
     * @param session the session settings the field is on
     * @param useGUIEmulation the alternate terminal field (null when the page has none)
     * @param bAdminMode whether the settings are edited by the administrator
     */
    public static void setSlave(DataPanelSession session, Data useGUIEmulation, boolean bAdminMode) {
        // Without the session or the field there is nothing to tie.
        if (session == null || useGUIEmulation == null)
            return;
        // This only disables: an administrator may still change the value, and nothing here
        // enables the field again.
        if (!bAdminMode && "admin".equals(useGUIEmulation.getValue()))
            useGUIEmulation.setEnabled(false);
    }
}
