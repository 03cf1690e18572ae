// Stand-in for com.ibm.wdht.interop.InteropPlugin (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.interop;

public class InteropPlugin {
    public static boolean findProjectsToLink() { return false; }
    public static com.ibm.wdht.interop.ProjectInfo[] getHatsProjects() { return new com.ibm.wdht.interop.ProjectInfo[0]; }
    public static com.ibm.wdht.interop.ProjectInfo[] getWFProjects() { return new com.ibm.wdht.interop.ProjectInfo[0]; }
}
