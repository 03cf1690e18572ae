// Stand-in for com.ibm.etools.bms.BMSAttributes (IDE tooling plug-in, not on Maven Central): a field's ATTRB operand
// (protection, intensity, IC = cursor, FSET = modified), as the stand-in parser (importer.BMSParser) sets it.
package com.ibm.etools.bms;

public class BMSAttributes {
    private final BMSWriteableType writeable;
    private final BMSDisplayableType displayable;
    private final boolean cursor, modified;
    public BMSAttributes(int writeable, int displayable, boolean cursor, boolean modified) {
        this.writeable = new BMSWriteableType(writeable);
        this.displayable = new BMSDisplayableType(displayable);
        this.cursor = cursor;
        this.modified = modified;
    }
    public com.ibm.etools.bms.BMSDisplayableType getDisplayable() { return displayable; }
    public com.ibm.etools.bms.BMSWriteableType getWriteable() { return writeable; }
    public boolean isCursor() { return cursor; }
    public boolean isModified() { return modified; }
}
