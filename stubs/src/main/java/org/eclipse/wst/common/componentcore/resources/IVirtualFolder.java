// Stand-in for org.eclipse.wst.common.componentcore.resources.IVirtualFolder (Eclipse WTP, not on Maven Central): a
// folder of a module, mapped onto a workspace folder.
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualFolder {
    org.eclipse.core.resources.IContainer getUnderlyingFolder();
    void createLink(org.eclipse.core.runtime.IPath projectRelativePath, int updateFlags,
        org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException;
}
