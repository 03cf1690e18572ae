// Stand-in for com.ibm.etools.bms.BMSMapset (IDE tooling plug-in, not on Maven Central): a DFHMSD map set (its label,
// its COLOR, HILIGHT and SOSI operands, the defaults of its maps) and its DFHMDI maps in source order.
package com.ibm.etools.bms;

public class BMSMapset {
    private final String name;
    private final java.util.List<BMSMap> maps = new java.util.ArrayList<BMSMap>();
    private BMSColorType color;
    private BMSHighlightingType highlighting;
    private BMSShiftOutShiftInType shiftOutShiftIn;
    public BMSMapset(String name) { this.name = name; }
    public String getName() { return name; }
    public java.util.List<BMSMap> getMaps() { return maps; }
    public com.ibm.etools.bms.BMSColorType getColor() { return color; }
    public com.ibm.etools.bms.BMSHighlightingType getHighlighting() { return highlighting; }
    public com.ibm.etools.bms.BMSShiftOutShiftInType getShiftOutShiftIn() { return shiftOutShiftIn; }
    public void setDefaults(BMSColorType color, BMSHighlightingType highlighting, BMSShiftOutShiftInType sosi) {
        this.color = color;
        this.highlighting = highlighting;
        this.shiftOutShiftIn = sosi;
    }
}
