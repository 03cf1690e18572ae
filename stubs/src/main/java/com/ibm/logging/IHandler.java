// Stand-in for the logging toolkit com.ibm.logging: IHandler, where a logger writes its
// records (console, files).
package com.ibm.logging;

public interface IHandler {
    void handleRecord(ILogRecord record);
    void start();
    void stop();
    void closeDevice();
}
