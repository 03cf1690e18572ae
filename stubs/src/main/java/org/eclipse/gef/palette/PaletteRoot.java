// Stand-in for org.eclipse.gef.palette.PaletteRoot (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.palette;

public class PaletteRoot extends org.eclipse.gef.palette.PaletteContainer {
    public java.lang.Object addAll(java.util.List a0) { return null; }
    public void setDefaultEntry(org.eclipse.gef.palette.ToolEntry a0) { }
}
