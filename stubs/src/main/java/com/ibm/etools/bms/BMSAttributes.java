// Stand-in for com.ibm.etools.bms.BMSAttributes (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms;

public class BMSAttributes {
    public com.ibm.etools.bms.BMSDisplayableType getDisplayable() { return null; }
    public com.ibm.etools.bms.BMSWriteableType getWriteable() { return null; }
    public boolean isCursor() { return false; }
    public boolean isModified() { return false; }
}
