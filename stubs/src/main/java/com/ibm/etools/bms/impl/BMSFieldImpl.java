// Stand-in for com.ibm.etools.bms.impl.BMSFieldImpl (IDE tooling plug-in, not on Maven Central): a DFHMDF field, its
// label and operands (POS, LENGTH, ATTRB, COLOR, HILIGHT, INITIAL/XINIT/GINIT, GRPNAME, OCCURS, PICIN, PICOUT, PS,
// SOSI) as the stand-in parser (importer.BMSParser) sets them; no LENGTH means the length of the initial value.
package com.ibm.etools.bms.impl;

import com.ibm.etools.bms.BMSAttributes;
import com.ibm.etools.bms.BMSColorType;
import com.ibm.etools.bms.BMSHighlightingType;
import com.ibm.etools.bms.BMSPSType;
import com.ibm.etools.bms.BMSPosition;
import com.ibm.etools.bms.BMSShiftOutShiftInType;

public class BMSFieldImpl {
    private final String label;
    private final BMSPosition position;
    private final BMSAttributes attributes;
    private int length = -1, occurs = 1;
    private java.lang.String fInitialValue, xinitialValue, ginitialValue, group, pictureInput, pictureOutput;
    private BMSColorType color;
    private BMSHighlightingType highlighting;
    private BMSPSType programmedSymbol;
    private BMSShiftOutShiftInType shiftOutShiftIn;

    public BMSFieldImpl(String label, BMSPosition position, BMSAttributes attributes) {
        this.label = label;
        this.position = position;
        this.attributes = attributes;
    }
    public com.ibm.etools.bms.BMSAttributes getAttributes() { return attributes; }
    public com.ibm.etools.bms.BMSColorType getColor() { return color; }
    public java.lang.String getGinitialValue() { return ginitialValue; }
    public java.lang.String getGroup() { return group; }
    public com.ibm.etools.bms.BMSHighlightingType getHighlighting() { return highlighting; }
    public java.lang.String getInitialValue() { return fInitialValue; }
    public java.lang.String getLabel() { return label; }
    public int getLength() {
        if (length >= 0) return length;
        if (xinitialValue != null) return xinitialValue.length() / 2;
        if (ginitialValue != null) return ginitialValue.length() * 2;
        return fInitialValue == null ? 0 : fInitialValue.length();
    }
    public int getOccurs() { return occurs; }
    public java.lang.String getPictureInput() { return pictureInput; }
    public java.lang.String getPictureOutput() { return pictureOutput; }
    public com.ibm.etools.bms.BMSPosition getPosition() { return position; }
    public com.ibm.etools.bms.BMSPSType getProgrammedSymbol() { return programmedSymbol; }
    public com.ibm.etools.bms.BMSShiftOutShiftInType getShiftOutShiftIn() { return shiftOutShiftIn; }
    public java.lang.String getXinitialValue() { return xinitialValue; }
    public void setInitialValue(java.lang.String a0) { this.fInitialValue = a0; }

    public void setLength(int length, int occurs) {
        this.length = length;
        this.occurs = occurs;
    }
    public void setValues(String initial, String xinit, String ginit, String group, String picin, String picout) {
        this.fInitialValue = initial;
        this.xinitialValue = xinit;
        this.ginitialValue = ginit;
        this.group = group;
        this.pictureInput = picin;
        this.pictureOutput = picout;
    }
    public void setLook(BMSColorType color, BMSHighlightingType highlighting, BMSPSType ps, BMSShiftOutShiftInType sosi) {
        this.color = color;
        this.highlighting = highlighting;
        this.programmedSymbol = ps;
        this.shiftOutShiftIn = sosi;
    }
}
