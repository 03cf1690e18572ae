// Stand-in for com.ibm.etools.portlet.cooperative.utils.C2APortletEnabler (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.cooperative.utils;

public class C2APortletEnabler {
    public com.ibm.etools.portlet.cooperative.project.C2AMessageInfo getMessageInfo(com.ibm.etools.portlet.cooperative.project.C2APortletInfo a0, org.eclipse.core.resources.IFile a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, boolean a5) { return null; }
    public com.ibm.etools.portlet.cooperative.project.C2APortletInfo getPortletInfo(java.lang.String a0) { return null; }
}
