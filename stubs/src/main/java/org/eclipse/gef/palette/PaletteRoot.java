// Stand-in for org.eclipse.gef.palette.PaletteRoot (GEF classic, not on Maven Central): the top of a palette, with its default tool entry.
package org.eclipse.gef.palette;

public class PaletteRoot extends PaletteContainer {
    private ToolEntry defaultEntry;
    public ToolEntry getDefaultEntry() { return defaultEntry; }
    public void setDefaultEntry(ToolEntry entry) { defaultEntry = entry; }
}
