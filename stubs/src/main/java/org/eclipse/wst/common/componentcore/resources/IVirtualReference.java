// Stand-in for org.eclipse.wst.common.componentcore.resources.IVirtualReference (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualReference {
    default org.eclipse.wst.common.componentcore.resources.IVirtualComponent getReferencedComponent() { return null; }
}
