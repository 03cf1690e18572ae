// Stand-in for org.eclipse.gef.palette.PaletteGroup (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class PaletteGroup extends org.eclipse.gef.palette.PaletteContainer {
    public PaletteGroup(java.lang.String a0) { }
    public java.lang.Object addAll(java.util.List a0) { return null; }
}
