// Stand-in for the logging toolkit com.ibm.logging: Formatter, turns a record into text (date,
// time, logging class and method, the message filled in from its catalog or parameters, a
// stack trace or hex dump). A handler hands each record to the first formatter that takes the
// record's class.
package com.ibm.logging;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Formatter extends LogObject {
    private static final long serialVersionUID = 1L;

    /** The line separator put between the lines of one record. */
    protected String lineSep = System.getProperty("line.separator");

    private final Vector<String> recordClasses = new Vector<>();
    private String separator = " ";
    private transient SimpleDateFormat dateFormat;
    private transient SimpleDateFormat timeFormat;

    public Formatter() {
        super("Formatter", "Formatter");
        init();
    }

    /** Sets the defaults: the record classes taken, date and time formats. */
    public void init() {
        lineSep = System.getProperty("line.separator");
        setDateFormat("yyyy.MM.dd");
        setTimeFormat("HH:mm:ss.SSS");
        addRecordClass("com.ibm.logging.LogRecord");
    }

    public void addRecordClass(String className) {
        if (className != null && !recordClasses.contains(className)) recordClasses.addElement(className);
    }

    public void removeRecordClass(String className) {
        recordClasses.removeElement(className);
    }

    /** True when records of the class are formatted by this formatter. */
    public boolean takesRecordClass(String className) {
        return recordClasses.contains(className);
    }

    public synchronized void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
    }

    public synchronized void setTimeFormat(String pattern) {
        timeFormat = new SimpleDateFormat(pattern);
    }

    public synchronized String getDate(long timeStamp) {
        return dateFormat.format(new Date(timeStamp));
    }

    public synchronized String getTime(long timeStamp) {
        return timeFormat.format(new Date(timeStamp));
    }

    public String getSeparator() {
        return separator;
    }

    /** One record as text: date, time, type bits, class.method, message. */
    public String format(ILogRecord record) {
        String sep = getSeparator();
        StringBuilder b = new StringBuilder(128);
        b.append(getDate(record.getTimeStamp())).append(sep);
        b.append(getTime(record.getTimeStamp())).append(sep);
        b.append(Long.toHexString(record.getType())).append(sep);
        Object cls = record.getAttribute("loggingClass");
        Object method = record.getAttribute("loggingMethod");
        if (cls != null && !"".equals(cls)) {
            b.append(cls);
            if (method != null && !"".equals(method)) b.append('.').append(method).append("()");
            b.append(sep);
        }
        b.append(getText(record));
        return b.toString();
    }

    /**
     * The message of the record: the text looked up in its message file, or the text itself with
     * its parameters filled in; then a stack trace or hex dump of data it carries.
     */
    protected String getText(ILogRecord record) {
        String text = record.getText();
        String[] parms = record.getParameters();
        String file = record.getMessageFile();
        String msg;
        if (file != null) {
            msg = new MessageCatalog(file).getMessage(text, parms);
        } else if (parms != null && parms.length > 0 && text != null) {
            try {
                msg = MessageFormat.format(text, (Object[]) parms);
            } catch (IllegalArgumentException e) {
                msg = text;
            }
        } else {
            msg = text;
        }
        StringBuilder b = new StringBuilder(msg == null ? "" : msg);
        Object trace = record.getAttribute("throwableTrace");
        if (trace != null) b.append(lineSep).append(trace);
        Object data = record.getAttribute("hexData");
        if (data instanceof byte[]) b.append(lineSep).append(bytesToHex((byte[]) data));
        return b.toString();
    }

    /** Hex dump of the data, 16 bytes a line. */
    protected String bytesToHex(byte[] data) {
        StringBuilder b = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) b.append(i % 16 == 0 ? lineSep : " ");
            b.append(Character.forDigit((data[i] >> 4) & 0xf, 16)).append(Character.forDigit(data[i] & 0xf, 16));
        }
        return b.toString().toUpperCase();
    }
}
