// Stand-in for com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.wizard.ext;

public class CommonPortletModeSupport {
    public java.lang.Object addSupportedMode(java.lang.String a0, java.lang.String a1) { return null; }
}
