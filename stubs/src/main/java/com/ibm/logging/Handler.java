// Stand-in for the logging toolkit com.ibm.logging: Handler, formats each record with the
// first of its formatters that takes the record's class (or a default one) and writes the
// text to its device.
package com.ibm.logging;

import java.util.Vector;

public abstract class Handler extends LogObject implements IHandler {
    private static final long serialVersionUID = 1L;
    private final Vector<Formatter> formatters = new Vector<>();
    private transient Formatter defaultFormatter;
    private volatile boolean started = true;

    protected Handler(String name, String description) {
        super(name, description);
    }

    public void addFormatter(Formatter f) {
        if (f != null && !formatters.contains(f)) formatters.addElement(f);
    }

    public void removeFormatter(Formatter f) {
        formatters.removeElement(f);
    }

    public void start() { started = true; }

    public void stop() { started = false; }

    public boolean isStarted() { return started; }

    public void handleRecord(ILogRecord record) {
        if (!started || record == null) return;
        String text = formatterFor(record).format(record);
        synchronized (this) {
            writeText(text);
        }
    }

    protected Formatter formatterFor(ILogRecord record) {
        String cls = record.getClass().getName();
        for (Formatter f : formatters) {
            if (f.takesRecordClass(cls)) return f;
        }
        if (defaultFormatter == null) defaultFormatter = new Formatter();
        return defaultFormatter;
    }

    /** Writes one formatted record (no line end yet) to the device. */
    protected abstract void writeText(String text);
}
