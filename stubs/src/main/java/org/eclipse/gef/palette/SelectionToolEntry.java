// Stand-in for org.eclipse.gef.palette.SelectionToolEntry (GEF classic, not on Maven Central): the palette's selection tool (no tool runs: its tool is none).
package org.eclipse.gef.palette;

public class SelectionToolEntry extends ToolEntry {
    public SelectionToolEntry() { super("Select", null, null, null, null); }
}
