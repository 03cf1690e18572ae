// Stand-in for org.eclipse.wst.server.core.IServer (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public interface IServer {
    default org.eclipse.wst.server.core.IServerWorkingCopy createWorkingCopy() { return null; }
    default java.lang.Object getAdapter(java.lang.Class a0) { return null; }
    default java.lang.String getHost() { return null; }
    default org.eclipse.wst.server.core.IModule[] getModules() { return null; }
    default org.eclipse.core.resources.IProject getName() { return null; }
    default org.eclipse.wst.server.core.ServerPort[] getServerPorts(Object a0) { return null; }
    default org.eclipse.wst.server.core.IServerType getServerType() { return null; }
}
