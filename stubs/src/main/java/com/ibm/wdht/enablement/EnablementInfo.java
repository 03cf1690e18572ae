// Stand-in for com.ibm.wdht.enablement.EnablementInfo (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement;

public class EnablementInfo implements com.ibm.wdht.enablement.IEnablementInfo {
    public EnablementInfo(java.lang.String a0, int a1, com.ibm.wdht.enablement.LicenseInfo a2) { }
    public void setLicenseInfo(com.ibm.wdht.enablement.LicenseInfo a0) { }
}
