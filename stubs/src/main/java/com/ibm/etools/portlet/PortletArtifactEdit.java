// Stand-in for com.ibm.etools.portlet.PortletArtifactEdit (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet;

public class PortletArtifactEdit {
    public void dispose() { }
    public com.ibm.etools.portlet.PortletAppModel getPortletAppModel() { return null; }
    public static com.ibm.etools.portlet.PortletArtifactEdit getPortletArtifactEditForRead(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { return null; }
    public static com.ibm.etools.portlet.PortletArtifactEdit getPortletArtifactEditForWrite(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { return null; }
    public org.eclipse.core.resources.IProject getProject() { return null; }
    public java.lang.Object saveIfNecessary(org.eclipse.core.runtime.IProgressMonitor a0) { return null; }
}
