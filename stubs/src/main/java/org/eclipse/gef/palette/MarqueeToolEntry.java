// Stand-in for org.eclipse.gef.palette.MarqueeToolEntry (GEF classic, not on Maven Central): the palette's marquee selection tool (no tool runs: its tool is none).
package org.eclipse.gef.palette;

public class MarqueeToolEntry extends ToolEntry {
    public MarqueeToolEntry() { super("Marquee", null, null, null, null); }
}
