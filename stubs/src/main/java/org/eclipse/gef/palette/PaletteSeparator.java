// Stand-in for org.eclipse.gef.palette.PaletteSeparator (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.palette;

public class PaletteSeparator extends org.eclipse.gef.palette.PaletteEntry {
    public PaletteSeparator(java.lang.String a0) { }
    public void setUserModificationPermission(int a0) { }
}
