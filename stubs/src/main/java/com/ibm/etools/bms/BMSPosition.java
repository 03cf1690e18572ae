// Stand-in for com.ibm.etools.bms.BMSPosition (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms;

public class BMSPosition {
    public int getColumn() { return 0; }
    public int getLine() { return 0; }
}
