// Stand-in for org.eclipse.wst.server.core.IServer (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core;

public interface IServer {
    default org.eclipse.wst.server.core.IServerWorkingCopy createWorkingCopy() { return null; }
    default java.lang.Object getAdapter(java.lang.Class a0) { return null; }
    default java.lang.String getHost() { return null; }
    default org.eclipse.wst.server.core.IModule[] getModules() { return new org.eclipse.wst.server.core.IModule[0]; }
    default java.lang.String getName() { return null; }
    default org.eclipse.wst.server.core.ServerPort[] getServerPorts(Object a0) { return new org.eclipse.wst.server.core.ServerPort[0]; }
    default org.eclipse.wst.server.core.IServerType getServerType() { return null; }
}
