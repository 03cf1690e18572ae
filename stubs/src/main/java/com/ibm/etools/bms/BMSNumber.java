// Stand-in for com.ibm.etools.bms.BMSNumber (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSNumber {
    public int getNumber() { return 0; }
}
