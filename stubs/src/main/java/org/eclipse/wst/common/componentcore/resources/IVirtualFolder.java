// Stand-in for org.eclipse.wst.common.componentcore.resources.IVirtualFolder (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualFolder {
    default org.eclipse.core.resources.IContainer getUnderlyingFolder() { return null; }
}
