// Stand-in for org.eclipse.gef.palette.PaletteRoot (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class PaletteRoot extends org.eclipse.gef.palette.PaletteContainer {
    public java.lang.Object addAll(java.util.List a0) { return null; }
    public void setDefaultEntry(org.eclipse.gef.palette.ToolEntry a0) { }
}
