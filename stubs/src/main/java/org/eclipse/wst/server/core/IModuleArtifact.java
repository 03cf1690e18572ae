// Stand-in for org.eclipse.wst.server.core.IModuleArtifact (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core;

public interface IModuleArtifact {
    default org.eclipse.wst.server.core.IModule getModule() { return null; }
}
