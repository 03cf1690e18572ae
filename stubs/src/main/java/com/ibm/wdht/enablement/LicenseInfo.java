// Stand-in for com.ibm.wdht.enablement.LicenseInfo (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.enablement;

public class LicenseInfo {
    public LicenseInfo(java.util.Properties a0) { }
    public LicenseInfo() { }
    public boolean isUnlimited() { return false; }
}
