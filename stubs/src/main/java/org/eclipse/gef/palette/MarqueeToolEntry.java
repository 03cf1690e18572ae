// Stand-in for org.eclipse.gef.palette.MarqueeToolEntry (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class MarqueeToolEntry extends org.eclipse.gef.palette.ToolEntry {
}
