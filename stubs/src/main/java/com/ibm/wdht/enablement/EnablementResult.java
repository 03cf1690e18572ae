// Stand-in for com.ibm.wdht.enablement.EnablementResult (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement;

public class EnablementResult {
    public EnablementResult(java.lang.String a0, Object a1) { }
}
