// Stand-in for org.eclipse.gef.palette.ToolEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.palette;

public class ToolEntry extends org.eclipse.gef.palette.PaletteEntry {
    public void setLabel(java.lang.String a0) { }
    public void setToolClass(java.lang.Class a0) { }
}
