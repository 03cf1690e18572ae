/*
 * Maps numeric CICS EPI return codes, event codes and end reasons to their constant names for
 * messages. Each table is indexed directly by the code, so an entry's position is its value; each
 * getter falls back to a fixed string when the code is at or past the table's end.
 */
package com.ibm.eNetwork.ECL.cics;

public class EPIStrings {
    public static String[] strRC = {
        "EPI_NORMAL", //       = 0;
        "EPI_ERR_NOT_INIT", // = 1;
        "EPI_ERR_BAD_INDEX", //= 2;
        "EPI_ERR_FAILED", //   = 3;
        "EPI_ERR_VERSION", //  = 4;
        "EPI_ERR_IS_INIT", //  = 5;
        "EPI_ERR_NO_SYSTEMS", //  = 6;
        "EPI_ERR_MORE_SYSTEMS", //  = 7;
        "EPI_ERR_MAX_TERMS", //  = 8;
        "EPI_ERR_SYSTEM", //       = 9;
        "EPI_ERR_TRAN_ACTIVE", //  = 10;
        "EPI_ERR_NO_DATA", //  = 11;
        "EPI_ERR_TTI_ACTIVE", //  = 12;
        "EPI_ERR_ATI_ACTIVE", //  = 13;
        "EPI_ERR_NO_CONVERSE", //     = 14;
        "EPI_ERR_ATI_STATE", //  = 15;
        "EPI_ERR_NO_EVENT", //  = 16;
        "EPI_ERR_MORE_EVENTS", //   = 17;
        "EPI_ERR_MORE_DATA", //     = 18;
        "EPI_ERR_WAIT", //  = 19;
        "EPI_ERR_SERVER_DOWN", //         = 20;
        "EPI_ERR_SENSE_CODE", //    = 21;
        "EPI_ERR_SECURITY", //  = 22;
        "EPI_ERR_IN_CALLBACK", // = 23;
        "EPI_ERR_NULL_PARM" // = 24;
    };
    public static String strRCUnknown = "Cics_Rc unknown";
    public static String[] strEvent = {
        "EPI_NOEVENT", //     = 0;
        "EPI_EVENT_SEND", //      = 1;
        "EPI_EVENT_CONVERSE", //  = 2;
        "EPI_EVENT_END_TRAN", //  = 3;
        "EPI_EVENT_START_ATI", // = 4;
        "EPI_EVENT_END_TERM", //  = 5;
        "EPI_EVENT_HELP" //      = 6;
    };
    public static String strEventUnknown = "EPI event unknown";
    public static String[] strEndReason = {
        " ",
        "EPI_END_SIGNOFF", //     = 1;
        "EPI_END_SHUTDOWN", //    = 2;
        "EPI_END_OUTSERVICE", //  = 3;
        "EPI_END_UNKNOWN", //     = 4;
        "EPI_END_FAILED" //       = 5;
    };

    public static String getStringRC(int rc) {
        String rcStr = strRCUnknown;
        // Only the upper bound is checked; for example rc 24 gives EPI_ERR_NULL_PARM and 25 gives
        // strRCUnknown.
        if (rc < strRC.length)
            rcStr = strRC[rc];
        return rcStr;
    }

    public static String getStringEvent(int event) {
        String eventStr = strEventUnknown;
        // For example event 3 gives EPI_EVENT_END_TRAN, and 7 or higher gives strEventUnknown.
        if (event < strEvent.length)
            eventStr = strEvent[event];
        return eventStr;
    }

    public static String getStringEndReason(int reason) {
        // Out-of-range reasons give an underscore rather than a named unknown message.
        String reasonStr = "_";
        if (reason < strEndReason.length)
            reasonStr = strEndReason[reason];
        return reasonStr;
    }

}
