// Stand-in for com.ibm.wdht.enablement.IEnablementInfo (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.enablement;

public interface IEnablementInfo {
    default com.ibm.wdht.enablement.LicenseInfo getLicenseInfo() { return null; }
}
