// Stand-in for org.eclipse.wst.server.core.ServerUtil (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public class ServerUtil {
    public static org.eclipse.wst.server.core.IModule getModule(Object a0) { return null; }
}
