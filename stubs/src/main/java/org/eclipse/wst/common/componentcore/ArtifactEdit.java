// Stand-in for org.eclipse.wst.common.componentcore.ArtifactEdit (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore;

public class ArtifactEdit {
    public java.lang.Object getContentModelRoot() { return null; }
}
