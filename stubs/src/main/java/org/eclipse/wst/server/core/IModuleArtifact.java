// Stand-in for org.eclipse.wst.server.core.IModuleArtifact (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public interface IModuleArtifact {
    default org.eclipse.wst.server.core.IModule getModule() { return null; }
}
