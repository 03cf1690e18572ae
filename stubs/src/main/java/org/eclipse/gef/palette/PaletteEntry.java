// Stand-in for org.eclipse.gef.palette.PaletteEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.palette;

public class PaletteEntry {
    public static final int PERMISSION_NO_MODIFICATION = 0;
}
