// Stand-in for com.ibm.wdht.interop.ProjectInfo (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.interop;

public class ProjectInfo {
    public ProjectInfo(java.lang.String a0, com.ibm.wdht.interop.ConnectionInfo a1, java.lang.String a2) { }
}
