// Stand-in for com.ibm.etools.portlet.util.PortletProjectFactory (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.util;

public class PortletProjectFactory {
    public PortletProjectFactory(java.lang.String a0, boolean a1, java.lang.String a2) { }
    private com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport fModeSupport;
    public java.lang.Object createPortletSpecifics(org.eclipse.core.runtime.IProgressMonitor a0) { return null; }
    public org.eclipse.wst.common.frameworks.datamodel.IDataModel getDataModel() { return null; }
    public com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport getModeSupport() { return fModeSupport; }
    public void setClassPrefix(java.lang.String a0) { }
    public void setGenerateCustomClass(boolean a0) { }
    public void setModeSupport(com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport a0) { this.fModeSupport = a0; }
    public void setPackagePrefix(java.lang.String a0) { }
    public void setPortletName(java.lang.String a0) { }
    public void setProjectName(java.lang.String a0) { }
    public void setSilentMode(boolean a0) { }
    public void setTargetRuntime(java.lang.String a0) { }
}
