// Stand-in for org.eclipse.wst.server.core.ServerUtil (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core;

public class ServerUtil {
    /**
     * Always null in this stub. WTP's gives the project's module when it has one.
     */
    public static org.eclipse.wst.server.core.IModule getModule(Object a0) { return null; }
}
