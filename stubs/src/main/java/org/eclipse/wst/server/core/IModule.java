// Stand-in for org.eclipse.wst.server.core.IModule (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public interface IModule {
    default org.eclipse.core.resources.IProject getName() { return null; }
    default org.eclipse.core.resources.IProject getProject() { return null; }
    default java.lang.Object getRootFolder() { return null; }
}
