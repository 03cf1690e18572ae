// Stand-in for com.ibm.wdht.interop.ProjectInfo (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.interop;

public class ProjectInfo {
    public ProjectInfo(java.lang.String a0, com.ibm.wdht.interop.ConnectionInfo a1, java.lang.String a2) { }
}
