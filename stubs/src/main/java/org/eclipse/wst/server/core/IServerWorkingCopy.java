// Stand-in for org.eclipse.wst.server.core.IServerWorkingCopy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public interface IServerWorkingCopy {
    default java.lang.Object modifyModules(Object a0, org.eclipse.wst.server.core.IModule[] a1, Object a2) { return null; }
    default java.lang.Object save(boolean a0, Object a1) { return null; }
}
