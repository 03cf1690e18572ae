// Stand-in for the WebFacing runtime (com.ibm.etools.iseries.webfacing), which serves 5250
// applications of an IBM i server as web pages; that runtime and its server are not present here: IWFInputBuffer, data sent to the host: its length and a way to write it.
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.IOException;
import java.io.OutputStream;

public interface IWFInputBuffer {
    int length();

    void toStream(OutputStream out) throws IOException;
}
