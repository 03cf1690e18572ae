// Stand-in for org.eclipse.wst.common.componentcore.resources.IVirtualComponent (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualComponent {
    default java.util.Properties getMetaProperties() { return null; }
    default org.eclipse.core.resources.IProject getProject() { return null; }
    default org.eclipse.wst.common.componentcore.resources.IVirtualReference[] getReferences() { return null; }
    default org.eclipse.wst.common.componentcore.resources.IVirtualComponent[] getReferencingComponents() { return null; }
    default org.eclipse.wst.common.componentcore.resources.IVirtualFolder getRootFolder() { return null; }
    default void setMetaProperties(java.util.Properties a0) { }
    default void setMetaProperty(java.lang.String a0, java.lang.String a1) { }
}
