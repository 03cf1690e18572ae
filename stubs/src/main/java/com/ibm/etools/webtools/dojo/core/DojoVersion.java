// Stand-in for com.ibm.etools.webtools.dojo.core.DojoVersion (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webtools.dojo.core;

public class DojoVersion {
    public short getMajor() { return 0; }
    public short getMinor() { return 0; }
}
