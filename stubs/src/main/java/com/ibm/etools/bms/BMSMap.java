// Stand-in for com.ibm.etools.bms.BMSMap (IDE tooling plug-in, not on Maven Central): a DFHMDI map (its label, LINE,
// COLUMN, SIZE=(lines,columns), COLOR, HILIGHT and SOSI operands) and its DFHMDF fields in source order.
package com.ibm.etools.bms;

public class BMSMap {
    private final String name;
    private final java.util.List<com.ibm.etools.bms.impl.BMSFieldImpl> fields = new java.util.ArrayList<com.ibm.etools.bms.impl.BMSFieldImpl>();
    private BMSNumber line, column;
    private int lines = 24, columns = 80;
    private BMSColorType color;
    private BMSHighlightingType highlighting;
    private BMSShiftOutShiftInType shiftOutShiftIn;
    public BMSMap(String name) { this.name = name; }
    public String getName() { return name; }
    public java.util.List<com.ibm.etools.bms.impl.BMSFieldImpl> getFields() { return fields; }
    public com.ibm.etools.bms.BMSColorType getColor() { return color; }
    public com.ibm.etools.bms.BMSNumber getColumn() { return column; }
    public com.ibm.etools.bms.BMSHighlightingType getHighlighting() { return highlighting; }
    public com.ibm.etools.bms.BMSNumber getLine() { return line; }
    public com.ibm.etools.bms.BMSShiftOutShiftInType getShiftOutShiftIn() { return shiftOutShiftIn; }
    /** SIZE: the map's lines and columns (24 by 80 when the source gives none). */
    public int getLines() { return lines; }
    public int getColumns() { return columns; }
    public void setPlace(BMSNumber line, BMSNumber column, int lines, int columns) {
        this.line = line;
        this.column = column;
        this.lines = lines;
        this.columns = columns;
    }
    public void setDefaults(BMSColorType color, BMSHighlightingType highlighting, BMSShiftOutShiftInType sosi) {
        this.color = color;
        this.highlighting = highlighting;
        this.shiftOutShiftIn = sosi;
    }
}
