// Stand-in for com.ibm.etools.bms.BMSHighlightingType (IDE tooling plug-in, not on Maven Central): the BMS extended highlighting (0 off, 1 blink, 2 reverse, 3 underline),
// as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSHighlightingType {
    private final int value;
    public BMSHighlightingType(int value) { this.value = value; }
    public int getValue() { return value; }
}
