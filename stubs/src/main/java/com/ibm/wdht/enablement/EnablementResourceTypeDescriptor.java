// Stand-in for com.ibm.wdht.enablement.EnablementResourceTypeDescriptor (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.enablement;

public class EnablementResourceTypeDescriptor implements com.ibm.wdht.enablement.IEnablementResourceTypeDescriptor {
    public EnablementResourceTypeDescriptor(java.lang.String a0, int a1) { }
}
