// Stand-in for com.ibm.etools.bms.impl.BMSFieldImpl (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.bms.impl;

public class BMSFieldImpl {
    private java.lang.String fInitialValue;
    public com.ibm.etools.bms.BMSAttributes getAttributes() { return null; }
    public com.ibm.etools.bms.BMSColorType getColor() { return null; }
    public java.lang.String getGinitialValue() { return null; }
    public java.lang.String getGroup() { return null; }
    public com.ibm.etools.bms.BMSHighlightingType getHighlighting() { return null; }
    public java.lang.String getInitialValue() { return fInitialValue; }
    public java.lang.String getLabel() { return null; }
    public int getLength() { return 0; }
    public int getOccurs() { return 1; }
    public java.lang.String getPictureInput() { return null; }
    public java.lang.String getPictureOutput() { return null; }
    public com.ibm.etools.bms.BMSPosition getPosition() { return null; }
    public com.ibm.etools.bms.BMSPSType getProgrammedSymbol() { return null; }
    public com.ibm.etools.bms.BMSShiftOutShiftInType getShiftOutShiftIn() { return null; }
    public java.lang.String getXinitialValue() { return null; }
    public void setInitialValue(java.lang.String a0) { this.fInitialValue = a0; }
}
