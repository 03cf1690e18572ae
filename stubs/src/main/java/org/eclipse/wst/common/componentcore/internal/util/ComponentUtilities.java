// Stand-in for org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.componentcore.internal.util;

public class ComponentUtilities {
    public Object findFile(Object a0, Object a1) { return null; }
    public static org.eclipse.wst.common.componentcore.ArtifactEdit getArtifactEditForRead(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { return null; }
}
