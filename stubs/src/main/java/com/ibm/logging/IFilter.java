// Stand-in for the logging toolkit com.ibm.logging: IFilter, decides which records a logger
// passes on to its handlers.
package com.ibm.logging;

public interface IFilter {
    boolean isLoggable(ILogRecord record);
}
