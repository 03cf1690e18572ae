// Stand-in for com.ibm.wdht.interop.InteropPlugin (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.interop;

public class InteropPlugin {
    public static boolean findProjectsToLink() { return false; }
    public static com.ibm.wdht.interop.ProjectInfo[] getHatsProjects() { return null; }
    public static com.ibm.wdht.interop.ProjectInfo[] getWFProjects() { return null; }
}
