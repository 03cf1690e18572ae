// Stand-in for com.ibm.etools.bms.BMSWriteableType (IDE tooling plug-in, not on Maven Central): the BMS protection of a field (0 ASKIP, 1 PROT, 2 UNPROT, 3 UNPROT with NUM),
// as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSWriteableType {
    private final int value;
    public BMSWriteableType(int value) { this.value = value; }
    public int getValue() { return value; }
}
