// Stand-in for org.eclipse.wst.server.core.ServerCore (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public class ServerCore {
    public static org.eclipse.wst.server.core.IServer[] getServers() { return null; }
}
