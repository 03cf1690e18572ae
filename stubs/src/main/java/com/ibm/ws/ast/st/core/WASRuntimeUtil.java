// Stand-in for com.ibm.ws.ast.st.core.WASRuntimeUtil (application server tooling, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ws.ast.st.core;

public class WASRuntimeUtil {
    public static boolean isFeaturePackInstalled(java.lang.Object a0, java.lang.String a1) { return false; }
}
