// Stand-in for org.eclipse.wst.common.componentcore.ArtifactEdit (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.componentcore;

public class ArtifactEdit {
    public java.lang.Object getContentModelRoot() { return null; }
}
