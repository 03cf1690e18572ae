// Stand-in for org.eclipse.gef.palette.PaletteGroup (GEF classic, not on Maven Central): a named group of palette entries.
package org.eclipse.gef.palette;

public class PaletteGroup extends PaletteContainer {
    public PaletteGroup(String label) { super(label); }
}
