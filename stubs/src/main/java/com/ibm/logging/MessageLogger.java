// Stand-in for the logging toolkit com.ibm.logging: MessageLogger, a logger for messages (to
// be read by an administrator): it makes MessageEvent records and by default passes the
// information, warning, error and fatal types.
package com.ibm.logging;

public class MessageLogger extends Logger {
    private static final long serialVersionUID = 1L;

    public MessageLogger() {
        super();
    }

    public MessageLogger(String name) {
        super(name);
    }

    protected long defaultMask() {
        return IRecordType.TYPE_DEFAULT_MESSAGE;
    }

    protected LogRecord newRecord() {
        return new MessageEvent();
    }
}
