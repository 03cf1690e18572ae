// Stand-in for com.ibm.etools.bms.BMSPSType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms;

public class BMSPSType {
    public java.lang.Object getSuffix() { return null; }
}
