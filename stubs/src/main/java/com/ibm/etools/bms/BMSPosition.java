// Stand-in for com.ibm.etools.bms.BMSPosition (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSPosition {
    public int getColumn() { return 0; }
    public int getLine() { return 0; }
}
