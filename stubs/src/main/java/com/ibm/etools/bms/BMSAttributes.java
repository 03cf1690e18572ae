// Stand-in for com.ibm.etools.bms.BMSAttributes (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.bms;

public class BMSAttributes {
    public com.ibm.etools.bms.BMSDisplayableType getDisplayable() { return null; }
    public com.ibm.etools.bms.BMSWriteableType getWriteable() { return null; }
    public boolean isCursor() { return false; }
    public boolean isModified() { return false; }
}
