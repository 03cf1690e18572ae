// Stand-in for com.ibm.etools.bms.BMSShiftOutShiftInType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSShiftOutShiftInType {
    public int getValue() { return 0; }
}
