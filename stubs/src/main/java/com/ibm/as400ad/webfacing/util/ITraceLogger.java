// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: ITraceLogger, the runtime's trace: debug and error lines with a level.
package com.ibm.as400ad.webfacing.util;

public interface ITraceLogger {
    void dbg(int level, String message);

    void err(int level, String message);

    void err(int level, Throwable t, String message);
}
