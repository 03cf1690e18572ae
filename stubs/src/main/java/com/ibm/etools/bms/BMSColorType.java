// Stand-in for com.ibm.etools.bms.BMSColorType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSColorType {
    public int getValue() { return 0; }
}
