// Stand-in for org.eclipse.wst.server.core.ServerCore (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core;

public class ServerCore {
    public static org.eclipse.wst.server.core.IServer[] getServers() { return new org.eclipse.wst.server.core.IServer[0]; }
}
