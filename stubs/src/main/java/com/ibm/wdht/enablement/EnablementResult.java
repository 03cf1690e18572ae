// Stand-in for com.ibm.wdht.enablement.EnablementResult (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.enablement;

public class EnablementResult {
    public EnablementResult(java.lang.String a0, Object a1) { }
}
