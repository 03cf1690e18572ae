// Stand-in for org.eclipse.gef.palette.PaletteContainer (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.palette;

public class PaletteContainer extends org.eclipse.gef.palette.PaletteEntry {
}
