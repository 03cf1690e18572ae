// Stand-in for org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core.model;

public class ModuleArtifactAdapterDelegate {
}
