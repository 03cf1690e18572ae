// Stand-in for com.ibm.wdht.interop.ConnectionInfo (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.interop;

public class ConnectionInfo {
    public ConnectionInfo(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.util.Properties a5) { }
}
