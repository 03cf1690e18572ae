// Stand-in for the logging toolkit com.ibm.logging: MessageEvent, the record a MessageLogger
// makes; its text is a key of its message file, or literal text when it has none.
package com.ibm.logging;

public class MessageEvent extends LogRecord {
    private static final long serialVersionUID = 1L;
}
