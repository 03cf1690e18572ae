// Stand-in for org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.componentcore.internal.util;

public class ComponentUtilities {
    public static org.eclipse.core.resources.IFile findFile(org.eclipse.wst.common.componentcore.resources.IVirtualComponent component, org.eclipse.core.runtime.IPath path) {
        if (component == null || component.getRootFolder() == null || component.getRootFolder().getUnderlyingFolder() == null) return null;
        org.eclipse.core.resources.IFile f = component.getRootFolder().getUnderlyingFolder().getFile(path);
        return f.exists() ? f : null;
    }
    public static org.eclipse.wst.common.componentcore.ArtifactEdit getArtifactEditForRead(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { return null; }
}
