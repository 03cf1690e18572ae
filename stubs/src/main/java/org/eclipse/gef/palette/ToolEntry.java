// Stand-in for org.eclipse.gef.palette.ToolEntry (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class ToolEntry extends org.eclipse.gef.palette.PaletteEntry {
    public void setLabel(java.lang.String a0) { }
    public void setToolClass(java.lang.Class a0) { }
}
