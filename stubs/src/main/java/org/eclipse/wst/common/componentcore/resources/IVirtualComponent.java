// Stand-in for org.eclipse.wst.common.componentcore.resources.IVirtualComponent (Eclipse WTP, not on Maven Central):
// the deployable module view of a project.
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualComponent {
    org.eclipse.core.resources.IProject getProject();
    String getName();
    IVirtualFolder getRootFolder();
    IVirtualReference[] getReferences();
    IVirtualComponent[] getReferencingComponents();
    java.util.Properties getMetaProperties();
    void setMetaProperties(java.util.Properties properties);
    void setMetaProperty(String name, String value);
}
