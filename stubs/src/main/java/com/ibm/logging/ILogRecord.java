// Stand-in for the logging toolkit com.ibm.logging: ILogRecord, what a logger hands to its
// handlers and formatters.
package com.ibm.logging;

public interface ILogRecord {
    long getType();
    void setType(long type);
    long getTimeStamp();
    void setTimeStamp(long timeStamp);
    String getTraceMethod();
    void setTraceMethod(String traceMethod);
    String getText();
    void setText(String text);
    String[] getParameters();
    void setParameters(String[] parms);
    String getMessageFile();
    void setMessageFile(String msgFile);
    Object getAttribute(String name);
    void setAttribute(String name, Object attrib);
    ILogRecord getNext();
    void setNext(ILogRecord record);
}
