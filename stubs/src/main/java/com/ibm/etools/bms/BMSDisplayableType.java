// Stand-in for com.ibm.etools.bms.BMSDisplayableType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSDisplayableType {
    public int getValue() { return 0; }
}
