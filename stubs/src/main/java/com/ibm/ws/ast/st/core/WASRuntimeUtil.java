// Stand-in for com.ibm.ws.ast.st.core.WASRuntimeUtil (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ws.ast.st.core;

public class WASRuntimeUtil {
    public static boolean isFeaturePackInstalled(java.lang.Object a0, java.lang.String a1) { return false; }
}
