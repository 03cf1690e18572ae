// Stand-in for org.eclipse.gef.palette.PaletteEntry (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class PaletteEntry {
    public static final int PERMISSION_NO_MODIFICATION = 0;
}
