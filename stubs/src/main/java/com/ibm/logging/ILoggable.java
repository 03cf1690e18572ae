// Stand-in for the logging toolkit com.ibm.logging: ILoggable, an object that gives its own
// text when it is a parameter of a log record.
package com.ibm.logging;

public interface ILoggable {
    String toLogString();
}
