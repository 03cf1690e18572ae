// Stand-in for com.ibm.etools.bms.BMSShiftOutShiftInType (IDE tooling plug-in, not on Maven Central): the BMS SOSI setting (0 no, 1 yes),
// as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSShiftOutShiftInType {
    private final int value;
    public BMSShiftOutShiftInType(int value) { this.value = value; }
    public int getValue() { return value; }
}
