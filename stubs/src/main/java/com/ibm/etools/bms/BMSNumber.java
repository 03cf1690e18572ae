// Stand-in for com.ibm.etools.bms.BMSNumber (IDE tooling plug-in, not on Maven Central): a numeric operand (a map's
// LINE or COLUMN), as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSNumber {
    private final int number;
    public BMSNumber(int number) { this.number = number; }
    public int getNumber() { return number; }
}
