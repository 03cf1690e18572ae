// Stand-in for the WebFacing runtime (com.ibm.etools.iseries.webfacing), which serves 5250
// applications of an IBM i server as web pages; that runtime and its server are not present here: IForeignDataStreamHandler, a handler the runtime gives a host data stream it does not
// render itself, and the browser's reply to it.
package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.runtime.controller.WFApplication;
import com.ibm.as400ad.webfacing.runtime.controller.WFClient;
import com.ibm.as400ad.webfacing.runtime.core.WFException;
import java.io.DataInputStream;
import java.io.IOException;
import javax.servlet.http.HttpServletRequest;

public interface IForeignDataStreamHandler {
    void handleDataStream(int protocol, WFClient client, WFApplication application, DataInputStream in)
        throws WFException, IOException;

    void handleBrowserData(int protocol, WFClient client, HttpServletRequest request) throws WFException, IOException;
}
