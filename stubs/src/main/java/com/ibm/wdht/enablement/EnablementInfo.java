// Stand-in for com.ibm.wdht.enablement.EnablementInfo (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; an enablement entry of a resource that holds its licence info
package com.ibm.wdht.enablement;

public class EnablementInfo implements com.ibm.wdht.enablement.IEnablementInfo {
    private com.ibm.wdht.enablement.LicenseInfo licenseInfo;

    public EnablementInfo(java.lang.String a0, int a1, com.ibm.wdht.enablement.LicenseInfo a2) { licenseInfo = a2; }
    public void setLicenseInfo(com.ibm.wdht.enablement.LicenseInfo a0) { licenseInfo = a0; }
    public com.ibm.wdht.enablement.LicenseInfo getLicenseInfo() { return licenseInfo; }
}
