// Stand-in for com.ibm.etools.bms.BMSPosition (IDE tooling plug-in, not on Maven Central): a field's POS=(line,column)
// within its map (1-origin, the attribute byte's place), as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSPosition {
    private final int line, column;
    public BMSPosition(int line, int column) { this.line = line; this.column = column; }
    public int getColumn() { return column; }
    public int getLine() { return line; }
}
