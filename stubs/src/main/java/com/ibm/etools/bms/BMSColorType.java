// Stand-in for com.ibm.etools.bms.BMSColorType (IDE tooling plug-in, not on Maven Central): the BMS colour (0 default, 1 blue, 2 red, 3 green, 4 pink, 5 turquoise, 6 yellow, 7 neutral),
// as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSColorType {
    private final int value;
    public BMSColorType(int value) { this.value = value; }
    public int getValue() { return value; }
}
