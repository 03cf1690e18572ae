package com.ibm.hats.runtime;

import com.ibm.hats.util.HatsMsgs;

import java.util.Locale;

/**
 * Static lookup of localized print page strings from the "runtime" message component.
 */
public class PrintNLS {
    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
      
    static final String MSG_COMPONENT = "runtime";

    /**
     * One shared HatsMsgs instance, cached for the locale last asked for. A call with a different
     * locale replaces it, so alternating locales rebuild it each time. The getters are
     * synchronized on the class.
     */
    static HatsMsgs m = null;

    /**
     * Returns the PrintTitle String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintTitle(Locale l) {
	// Rebuilds the cache when it is empty or when the locale differs. A null locale throws
	// NullPointerException here.
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_TITLE");
    }

    /**
     * Returns the PrintHeading String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintHeading(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_HEADING");
    }

    /**
     * Returns the PrintSessionStatus String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintSessionStatus(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_SESSION_STATUS");
    }

    /**
     * Returns the PrintSessionStatusConnected String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintSessionStatusConnected(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_SESSION_STATUS_CONNECTED");
    }

    /**
     * Returns the PrintSessionStatusDisconnected String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintSessionStatusDisconnected(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_SESSION_STATUS_DISCONNECTED");
    }

    /**
     * Returns the PrintSessionDisconnectedMsg String for the Locale.
     * 
     * @param l The Locale
     * @param host The host
     * @param port The port
     * @return String
     */
    public static synchronized String getPrintSessionDisconnectedMsg(Locale l, String host, String port) {
	// Host and port are passed as message arguments in that order.
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_SESSION_DISCONNECTED_MSG", host, port);
    }

    /**
     * Returns the ReconnectCaption String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintReconnectCaption(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_RECONNECT_CAPTION");
    }

    /**
     * Returns the PrintLUName String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintLUName(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_LUNAME");
    }

    /**
     * Returns the PrintLUNameNotAvailable String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintLUNameNotAvailable(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_LUNAME_NOT_AVAILABLE");
    }

    /**
     * Returns the PrintLUNameNotAvailableDetail String for the Locale.
     * 
     * @param l The Locale
     * @param lu The LU name
     * @return String
     */
    public static synchronized String getPrintLUNameNotAvailableDetail(Locale l, String lu) {
	// The LU name is the single message argument.
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_LUNAME_NOT_AVAILABLE_DETAIL", lu);
    }

    /**
     * Returns the PrintRefreshList String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintRefreshList(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_REFRESH_LIST");
    }

    /**
     * Returns the PJFileName String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJFileName(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_FILE_NAME");
    }

    /**
     * Returns the PJDateTime String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJDateTime(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_DATE_TIME");
    }

    /**
     * Returns the PJPages String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJPages(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_PAGES");
    }

    /**
     * Returns the PJSize String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJSize(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_SIZE");
    }

    /**
     * Returns the PJStatus String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJStatus(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_STATUS");
    }

    /**
     * Returns the PJStatusReady String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJStatusReady(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_STATUS_READY");
    }

    /**
     * Returns the PJStatusSpooling String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJStatusSpooling(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_STATUS_SPOOLING");
    }

    /**
     * Returns the PJStatusCancelling String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJStatusCancelling(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_STATUS_CANCELLING");
    }

    /**
     * Returns the PJStatusError String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJStatusError(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_STATUS_ERROR");
    }

    /**
     * Returns the PJAction String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJAction(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_ACTION");
    }

    /**
     * Returns the PJActionView String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJActionView(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_ACTION_VIEW");
    }

    /**
     * Returns the PJActionDelete String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintPJActionDelete(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_PJ_ACTION_DELETE");
    }

    /**
     * Returns the PJDeleteAllJobsCaption String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintDeleteAllJobsCaption(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_DELETE_ALL_JOBS_CAPTION");
    }

    /**
     * Returns the PJCloseWindowCaption String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintCloseWindowCaption(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_CLOSE_WINDOW_CAPTION");
    }

    /**
     * Returns the PJResumeApplicationCaption String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintResumeApplicationCaption(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_RESUME_APPLICATION_CAPTION");
    }

    /**
     * Returns the PJTotalJobs String for the Locale.
     * 
     * @param l The Locale
     * @return String
     */
    public static synchronized String getPrintTotalJobs(Locale l) {
	if ((m == null) || (!l.equals(m.getLocale()))) {
	    m = new HatsMsgs(MSG_COMPONENT, l);
	}
	return m.get("PRINT_TOTAL_JOBS");
    }

    
}
