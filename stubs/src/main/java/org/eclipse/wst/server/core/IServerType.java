// Stand-in for org.eclipse.wst.server.core.IServerType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public interface IServerType {
    default java.lang.String getId() { return null; }
}
