// Stand-in for com.ibm.wdht.enablement.EnablementResourceTypeDescriptor (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement;

public class EnablementResourceTypeDescriptor implements com.ibm.wdht.enablement.IEnablementResourceTypeDescriptor {
    public EnablementResourceTypeDescriptor(java.lang.String a0, int a1) { }
}
