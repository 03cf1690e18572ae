// Stand-in for the logging toolkit com.ibm.logging: Logger, makes records, passes those that
// all its filters allow to each of its handlers. It starts with one AnyMaskFilter (the default
// trace types) and logs only while isLogging is set.
package com.ibm.logging;

import java.util.Enumeration;
import java.util.Vector;

public class Logger extends LogObject {
    private static final long serialVersionUID = 1L;

    /** Records are made and written only while this is true. */
    public boolean isLogging = false;

    private final Vector<IHandler> handlers = new Vector<>();
    private final Vector<IFilter> filters = new Vector<>();
    private final Vector<String> suppressedKeys = new Vector<>();
    private String messageFile;
    private String organization;
    private String product;
    private String component;
    private String client;
    private String server;

    public Logger() {
        this(null, null);
    }

    public Logger(String name) {
        this(name, null);
    }

    public Logger(String name, String description) {
        super(name, description);
        filters.addElement(new AnyMaskFilter("DefaultFilter", "DefaultFilter", defaultMask()));
    }

    /** Record types that the default filter lets through. */
    protected long defaultMask() {
        return IRecordType.TYPE_DEFAULT_TRACE;
    }

    public boolean isLogging() { return isLogging; }

    public void addHandler(IHandler h) {
        if (h != null && !handlers.contains(h)) handlers.addElement(h);
    }

    public void removeHandler(IHandler h) { handlers.removeElement(h); }

    /** A snapshot of the handlers, so the caller may remove them while it walks it. */
    public Enumeration<IHandler> getHandlers() {
        return new Vector<>(handlers).elements();
    }

    public void addFilter(IFilter f) {
        if (f != null && !filters.contains(f)) filters.addElement(f);
    }

    public void removeAllFilters() { filters.removeAllElements(); }

    public Enumeration<IFilter> getFilters() {
        return new Vector<>(filters).elements();
    }

    public String getMessageFile() { return messageFile; }

    public void setMessageFile(String messageFile) { this.messageFile = messageFile; }

    /** Message keys that are not written. */
    public Vector<String> getSuppressedKeys() { return suppressedKeys; }

    public String getOrganization() { return organization; }

    public String getProduct() { return product; }

    public String getComponent() { return component; }

    public void setComponent(String component) { this.component = component; }

    public String getClient() { return client; }

    public String getServer() { return server; }

    /** Writes the record through the handlers when logging is on and every filter allows it. */
    public void log(ILogRecord record) {
        if (!isLogging || record == null) return;
        for (IFilter f : getFilterArray()) {
            if (!f.isLoggable(record)) return;
        }
        for (IHandler h : getHandlerArray()) {
            h.handleRecord(record);
        }
    }

    /** Logs literal text of the type for the class and method. */
    public void text(long type, Object cls, String method, String text) {
        text(type, cls, method, text, null);
    }

    /** Logs text of the type for the class and method, with parameters filled in for {0}, {1}... */
    public void text(long type, Object cls, String method, String text, Object[] parms) {
        if (!isLogging) return;
        LogRecord r = newRecord();
        r.setType(type);
        r.setTraceMethod("Text");
        String clsName = cls == null ? null : (cls instanceof String ? (String) cls : cls.getClass().getName());
        r.setAttribute("loggingClass", clsName);
        r.setAttribute("loggingMethod", method);
        r.setAttribute("organization", organization);
        r.setAttribute("product", product);
        r.setAttribute("component", component);
        r.setAttribute("client", client);
        r.setAttribute("server", server);
        r.setText(text);
        if (parms != null) {
            String[] p = new String[parms.length];
            for (int i = 0; i < parms.length; i++) {
                Object o = parms[i];
                p[i] = o == null ? LogUtil.msgs.getMessage("NULL_OBJECT")
                    : o instanceof ILoggable ? ((ILoggable) o).toLogString() : o.toString();
            }
            r.setParameters(p);
        }
        log(r);
    }

    /** The kind of record this logger makes. */
    protected LogRecord newRecord() {
        return new LogRecord();
    }

    private IFilter[] getFilterArray() { return filters.toArray(new IFilter[0]); }

    private IHandler[] getHandlerArray() { return handlers.toArray(new IHandler[0]); }
}
