/*
 * Carries a print job's status to listeners: an event type plus, from the four-argument
 * constructor, a code and extra text.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * PrintJobEvent is used to send print job status
 */

public class PrintJobEvent extends HODEvent {

    private int type;
    private int code;
    private String extraInformation;

    /**
     * The event constructor.
     */
    public PrintJobEvent(Object Source, int event, int eventCode, String ei) {
        super(Source);
        type = event;
        code = eventCode;
        extraInformation = ei;
    }

    /**
     * The event constructor.
     */
    public PrintJobEvent(Object Source, int event) {
        // With this constructor, code stays 0 and extraInformation stays null.
        super(Source);
        type = event;
    }

    /**
     * Returns the type passed as event, not eventCode.
     */
    public int getEvent() {
       return type;
    }

    public int getEventCode() {
       return code;
    }

    public String getEventExtraInformation() {
      return extraInformation;
    }
}
