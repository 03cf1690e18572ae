// Stand-in for org.eclipse.wst.server.core.IServerWorkingCopy (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core;

public interface IServerWorkingCopy {
    default java.lang.Object modifyModules(Object a0, org.eclipse.wst.server.core.IModule[] a1, Object a2) { return null; }
    default java.lang.Object save(boolean a0, Object a1) { return null; }
}
