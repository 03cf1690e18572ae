// Stand-in for org.eclipse.gef.palette.PaletteDrawer (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class PaletteDrawer extends org.eclipse.gef.palette.PaletteContainer {
    public static final int INITIAL_STATE_OPEN = 0;
    public PaletteDrawer(java.lang.String a0, org.eclipse.jface.resource.ImageDescriptor a1) { }
    public java.lang.Object addAll(java.util.List a0) { return null; }
    public void setInitialState(int a0) { }
}
