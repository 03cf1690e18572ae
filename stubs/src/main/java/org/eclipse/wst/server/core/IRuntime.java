// Stand-in for org.eclipse.wst.server.core.IRuntime (Eclipse WTP server tools, not on Maven Central): a server
// runtime defined in the IDE (an installed server the projects target), as ServerCore lists them.
package org.eclipse.wst.server.core;

public interface IRuntime {
    default String getId() { return null; }
    default String getName() { return getId(); }
    default org.eclipse.core.runtime.IPath getLocation() { return null; }
    default IRuntimeType getRuntimeType() { return null; }
    default boolean isStub() { return false; }
}
