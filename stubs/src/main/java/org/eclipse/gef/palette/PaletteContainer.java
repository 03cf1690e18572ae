// Stand-in for org.eclipse.gef.palette.PaletteContainer (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class PaletteContainer extends org.eclipse.gef.palette.PaletteEntry {
}
