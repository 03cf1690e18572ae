// Stand-in for org.eclipse.gef.palette.PaletteSeparator (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class PaletteSeparator extends org.eclipse.gef.palette.PaletteEntry {
    public PaletteSeparator(java.lang.String a0) { }
    public void setUserModificationPermission(int a0) { }
}
