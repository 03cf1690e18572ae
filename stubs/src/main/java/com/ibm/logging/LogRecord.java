// Stand-in for the logging toolkit com.ibm.logging: LogRecord, the plain record a Logger makes
// (type, time, text or message key, parameters, and named attributes).
package com.ibm.logging;

import java.util.Hashtable;

public class LogRecord extends Hashtable<String, Object> implements ILogRecord {
    private static final long serialVersionUID = 1L;
    private long type;
    private long timeStamp = System.currentTimeMillis();
    private String traceMethod;
    private String text = "";
    private String[] parameters;
    private String messageFile;
    private transient ILogRecord next;

    public LogRecord() {
        setAttribute("threadID", Thread.currentThread().getName());
    }

    public long getType() { return type; }
    public void setType(long type) { this.type = type; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public String getTraceMethod() { return traceMethod; }
    public void setTraceMethod(String traceMethod) { this.traceMethod = traceMethod; }
    public String getText() { return text; }
    public void setText(String text) { if (text != null) this.text = text; }
    public String[] getParameters() { return parameters; }
    public void setParameters(String[] parms) { this.parameters = parms; }
    public String getMessageFile() { return messageFile; }
    public void setMessageFile(String msgFile) { this.messageFile = msgFile; }
    public ILogRecord getNext() { return next; }
    public void setNext(ILogRecord record) { this.next = record; }

    public Object getAttribute(String name) {
        return name == null ? null : get(name);
    }

    public void setAttribute(String name, Object attrib) {
        if (name != null && attrib != null) put(name, attrib);
    }
}
