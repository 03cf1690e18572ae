// Stand-in for com.ibm.etools.bms.BMSShiftOutShiftInType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms;

public class BMSShiftOutShiftInType {
    public int getValue() { return 0; }
}
