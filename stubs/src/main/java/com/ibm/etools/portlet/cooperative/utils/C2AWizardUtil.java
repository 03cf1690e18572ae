// Stand-in for com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.cooperative.utils;

public class C2AWizardUtil {
    public C2AWizardUtil(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { }
    public com.ibm.etools.portlet.cooperative.utils.C2APortletEnabler getC2APortletEnabler() { return null; }
    public org.eclipse.wst.common.componentcore.resources.IVirtualComponent getModule() { return null; }
    public java.lang.String getWSDLFileName(java.lang.String a0) { return null; }
}
