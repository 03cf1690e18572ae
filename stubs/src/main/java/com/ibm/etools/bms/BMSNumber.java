// Stand-in for com.ibm.etools.bms.BMSNumber (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms;

public class BMSNumber {
    public int getNumber() { return 0; }
}
