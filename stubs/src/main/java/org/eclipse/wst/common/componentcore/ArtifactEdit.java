// Stand-in for org.eclipse.wst.common.componentcore.ArtifactEdit (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.componentcore;

public class ArtifactEdit {
    public static ArtifactEdit getArtifactEditForWrite(org.eclipse.core.resources.IProject project) { return new ArtifactEdit(); }
    public void saveIfNecessary(org.eclipse.core.runtime.IProgressMonitor monitor) { }
    public void dispose() { }
    public java.lang.Object getContentModelRoot() { return null; }
}
