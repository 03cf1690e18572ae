// Stand-in for org.eclipse.wst.server.core.ServerPort (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public class ServerPort {
    public int getPort() { return 0; }
}
