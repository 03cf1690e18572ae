// Stand-in for com.ibm.wdht.interop.ConnectionInfo (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.interop;

public class ConnectionInfo {
    public ConnectionInfo(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.util.Properties a5) { }
}
