// Stand-in for com.ibm.etools.bms.BMSDisplayableType (IDE tooling plug-in, not on Maven Central): the BMS intensity of a field (0 NORM, 1 BRT, 2 DRK),
// as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSDisplayableType {
    private final int value;
    public BMSDisplayableType(int value) { this.value = value; }
    public int getValue() { return value; }
}
