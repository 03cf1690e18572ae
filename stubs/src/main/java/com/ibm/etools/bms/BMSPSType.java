// Stand-in for com.ibm.etools.bms.BMSPSType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSPSType {
    public java.lang.Object getSuffix() { return null; }
}
