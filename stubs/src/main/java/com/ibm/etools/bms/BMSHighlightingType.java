// Stand-in for com.ibm.etools.bms.BMSHighlightingType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSHighlightingType {
    public int getValue() { return 0; }
}
