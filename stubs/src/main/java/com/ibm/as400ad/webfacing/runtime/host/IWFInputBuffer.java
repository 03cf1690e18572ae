// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: IWFInputBuffer, data the runtime sends to the host.
package com.ibm.as400ad.webfacing.runtime.host;

public interface IWFInputBuffer extends com.ibm.etools.iseries.webfacing.runtime.host.core.IWFInputBuffer {
}
