// Stand-in for org.eclipse.wst.common.componentcore.resources.IVirtualFolder (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualFolder {
    default java.lang.Object createLink(org.eclipse.core.runtime.Path a0, int a1, org.eclipse.core.runtime.IProgressMonitor a2) { return null; }
    default org.eclipse.core.resources.IContainer getUnderlyingFolder() { return null; }
}
