package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

/**
 * A change of the presentation space, passed on from the ECL presentation space event. Type 0 is
 * a change made by the user, type 1 one made by the host; start and end are the 1-based
 * positions of the changed area.
 */
public class PSEvent extends HODEvent {
    /** The type of the change: 0 made by the user, 1 made by the host. */
    public int type;
    private ECLPSEvent event;
    private boolean startPrinter;

    public PSEvent(Object source, ECLPSEvent event) {
        // Without the flag, the update does not ask to start the printer.
        this(source, event, false);
    }

    /**
     * @param startPrinter true when the host asked, with this update, to start the printer
     */
    public PSEvent(Object source, ECLPSEvent event, boolean startPrinter) {
        super(source);
        this.event = event;
        // A null event gives type 0, the same as a change by the user. Every getter that reads
        // through event then throws NullPointerException, because it calls a method on null.
        this.type = (event == null) ? 0 : event.GetType();
        this.startPrinter = startPrinter;
    }

    public ECLPSEvent getECLPSEvent() {
        return event;
    }

    public ECLPS getPS() {
        return event.GetPS();
    }

    public int getType() {
        return type;
    }

    public int getStart() {
        return event.GetStart();
    }

    public int getEnd() {
        return event.GetEnd();
    }

    public int getStartRow() {
        return event.GetStartRow();
    }

    public int getStartCol() {
        return event.GetStartCol();
    }

    public int getEndRow() {
        return event.GetEndRow();
    }

    public int getEndCol() {
        return event.GetEndCol();
    }

    public boolean getCursorVisible() {
        return event.GetCursorVisible();
    }

    public int getRingCounter() {
        return event.GetRingCounter();
    }

    /**
     * True when the host asked with this update to start printing the screen.
     */
    public boolean isStartPrinter() {
        return startPrinter;
    }
}
