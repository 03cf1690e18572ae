// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): CommonBaseEventLogRecord, a java.util.logging record that carries a Common Base Event.
package org.eclipse.hyades.logging.java;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class CommonBaseEventLogRecord extends LogRecord {
    private static final long serialVersionUID = 1L;
    private final transient CommonBaseEvent event;

    public CommonBaseEventLogRecord(CommonBaseEvent event) {
        this(event, Level.INFO);
    }

    public CommonBaseEventLogRecord(CommonBaseEvent event, Level level) {
        super(level, event == null ? null : event.getMsg());
        this.event = event;
        if (event != null && event.getCreationTimeAsLong() != 0) setMillis(event.getCreationTimeAsLong());
    }

    public CommonBaseEvent getCommonBaseEvent() { return event; }
}
