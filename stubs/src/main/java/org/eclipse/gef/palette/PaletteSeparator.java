// Stand-in for org.eclipse.gef.palette.PaletteSeparator (GEF classic, not on Maven Central): a line between palette entries (no label).
package org.eclipse.gef.palette;

public class PaletteSeparator extends PaletteEntry {
    private final String id;
    public PaletteSeparator() { this("separator"); }
    public PaletteSeparator(String id) { this.id = id; }
    public String getId() { return id; }
}
