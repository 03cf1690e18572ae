// Stand-in for com.ibm.etools.portlet.util.PortletProjectFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.util;

public class PortletProjectFactory {
    public PortletProjectFactory(java.lang.String a0, boolean a1, java.lang.String a2) { }
    public java.lang.Object createPortletSpecifics(org.eclipse.core.runtime.IProgressMonitor a0) { return null; }
    public org.eclipse.wst.common.frameworks.datamodel.IDataModel getDataModel() { return null; }
    public com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport getModeSupport() { return null; }
    public void setClassPrefix(java.lang.String a0) { }
    public void setGenerateCustomClass(boolean a0) { }
    public void setModeSupport(com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport a0) { }
    public void setPackagePrefix(java.lang.String a0) { }
    public void setPortletName(java.lang.String a0) { }
    public void setProjectName(java.lang.String a0) { }
    public void setSilentMode(boolean a0) { }
    public void setTargetRuntime(java.lang.String a0) { }
}
