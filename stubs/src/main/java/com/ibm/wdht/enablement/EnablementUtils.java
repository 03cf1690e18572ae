// Stand-in for com.ibm.wdht.enablement.EnablementUtils (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement;

public class EnablementUtils {
    public static com.ibm.wdht.enablement.LicenseInfo getMasterLicenseInfo() { return null; }
    public static boolean isEnablementAllowedForResourceType(int a0) { return false; }
    public static boolean updateLicenseInfo(org.eclipse.core.resources.IFile a0, com.ibm.wdht.enablement.LicenseInfo a1) { return false; }
}
