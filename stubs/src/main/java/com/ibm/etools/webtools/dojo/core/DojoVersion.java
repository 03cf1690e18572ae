// Stand-in for com.ibm.etools.webtools.dojo.core.DojoVersion (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webtools.dojo.core;

public class DojoVersion {
    public short getMajor() { return 0; }
    public short getMinor() { return 0; }
}
