// Stand-in for org.eclipse.wst.common.componentcore.resources.IVirtualReference (Eclipse WTP, not on Maven Central): a
// module's reference to another module.
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualReference {
    IVirtualComponent getReferencedComponent();
}
