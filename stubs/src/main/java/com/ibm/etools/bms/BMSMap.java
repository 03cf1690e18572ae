// Stand-in for com.ibm.etools.bms.BMSMap (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms;

public class BMSMap {
    public com.ibm.etools.bms.BMSColorType getColor() { return null; }
    public com.ibm.etools.bms.BMSNumber getColumn() { return null; }
    public com.ibm.etools.bms.BMSHighlightingType getHighlighting() { return null; }
    public com.ibm.etools.bms.BMSNumber getLine() { return null; }
    public com.ibm.etools.bms.BMSShiftOutShiftInType getShiftOutShiftIn() { return null; }
}
