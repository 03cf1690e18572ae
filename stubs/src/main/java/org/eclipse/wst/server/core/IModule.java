// Stand-in for org.eclipse.wst.server.core.IModule (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core;

public interface IModule {
    default java.lang.String getName() { return null; }
    default org.eclipse.core.resources.IProject getProject() { return null; }
    default java.lang.Object getRootFolder() { return null; }
}
